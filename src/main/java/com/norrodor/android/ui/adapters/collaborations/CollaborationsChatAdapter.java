/*
 * Shows collaboration chats in a RecyclerView, one row per CollaborationsChatModel in the list
 * given to the constructor. onCreateViewHolder inflates the row layout, and the ViewHolder looks
 * up its child views once per inflated row. onBindViewHolder then fills in the title, last
 * message, time status and pin icon for the row's position. A tap on any row calls the
 * CollaborationChatClickListener and then rebinds every row.
 */
package com.norrodor.android.ui.adapters.collaborations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.collaborations.CollaborationsChatModel;

import java.util.List;

public class CollaborationsChatAdapter extends RecyclerView.Adapter<CollaborationsChatAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Kept by reference, not copied, so the row count and bound data follow whatever the caller's
     * list holds when the RecyclerView next asks.
     */
    private List<CollaborationsChatModel> collabChats;
    private CollaborationsChatAdapter.CollaborationChatClickListener collaborationChatClickListener;
    // Last inflated item view
    View view;
    public CollaborationsChatAdapter(List<CollaborationsChatModel> collabChats, CollaborationChatClickListener collaborationChatClickListener) {
        this.collabChats = collabChats;
        this.collaborationChatClickListener = collaborationChatClickListener;
    }

    @Override
    public CollaborationsChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches each row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collaborations_item_chat, parent, false);
        return new CollaborationsChatAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollaborationsChatAdapter.ViewHolder holder, final int position) {
        CollaborationsChatModel collabChatModel = collabChats.get(position);
        // Bind data to the UI
        holder.tvChatTitle.setText(collabChatModel.getChatTitle());
        holder.tvChatLastMsg.setText(collabChatModel.getChatLastMsg());
        holder.tvLastMsgTimeStatus.setText(collabChatModel.getChatTimeStatus());
        // A pinned flag equal to false hides the icon with GONE, freeing its space, and any other
        // value shows it; both branches set visibility because a recycled holder keeps the state
        // of its previous row.
        if(collabChatModel.getPinnedChat().equals(false)){
            holder.ivvPinIcon.setVisibility(View.GONE);
        } else {
            holder.ivvPinIcon.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind, so a recycled row never keeps the callback of
        // its old position.
        holder.itemView.setOnClickListener(view -> {
            collaborationChatClickListener.onChatClick();
            // Rebinds all rows after the callback returns, so changes the listener made to the
            // models appear on screen.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return collabChats.size();
    }

    @Override
    public void onClick(View v) {
    }

    // Holds the views of a single chat item
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChatTitle;
        private TextView tvChatLastMsg;
        private ImageView ivvChatIcon;
        private TextView tvLastMsgTimeStatus;
        private ImageView ivvPinIcon;

        public ViewHolder(View view) {
            super(view);
            tvChatTitle = view.findViewById(R.id.TextViewCollabChatTitle);
            tvChatLastMsg = view.findViewById(R.id.TextViewCollabChatMsg);
            ivvChatIcon = view.findViewById(R.id.ImageViewCollabProject);
            tvLastMsgTimeStatus = view.findViewById(R.id.TextViewChatStatus);
            ivvPinIcon = view.findViewById(R.id.ImageViewPin);
        }
    }

    /**
     * Called with no arguments for a tap on any row, so an implementer cannot tell from this call
     * which chat was tapped.
     */
    public interface CollaborationChatClickListener {
        void onChatClick();
    }
}
