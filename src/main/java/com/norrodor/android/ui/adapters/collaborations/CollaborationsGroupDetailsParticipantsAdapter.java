/*
 * Shows group participants as rows holding a full name and an avatar, which is either a remote
 * photo loaded with Glide or the name's first letter on a tinted background. The constructor
 * stores the given list as both items and itemsFiltered, so the two fields refer to one list, and
 * binding and counting read itemsFiltered. updateDataList replaces that list's contents in place
 * and redraws every row. Each ViewHolder finds its child views once per inflated row.
 */
package com.norrodor.android.ui.adapters.collaborations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CollaborationsGroupDetailsParticipantsAdapter extends RecyclerView.Adapter<CollaborationsGroupDetailsParticipantsAdapter.ViewHolder> {
    private List<TeamMember> itemsFiltered;
    private List<TeamMember> items = new ArrayList<>();
    CallBackList_Filter assigneeCallBack;
    Context context;
    public CollaborationsGroupDetailsParticipantsAdapter(boolean showCheckBox, boolean allowMultiple, Context context, List<TeamMember> itemsFiltered, CallBackList_Filter assigneeCallBack) {
        this.itemsFiltered = new ArrayList<>();
        this.itemsFiltered = itemsFiltered;
        // Both fields now point to the caller's list, so updateDataList clears and refills the
        // caller's own list as well.
        this.items = itemsFiltered;
        this.context = context;
        this.assigneeCallBack = assigneeCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.groupdetails_item_participants_design, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeamMember item = itemsFiltered.get(position);
        holder.text.setText(item.getFullName());
        // A null or empty image URL falls back to the letter avatar; both branches set the
        // visibility of both views because holders are recycled between rows with and without
        // photos.
        if (item.getImageUrl() != null && !item.getImageUrl().equals("")) {
            holder.image.setVisibility(View.VISIBLE);
            holder.character.setVisibility(View.GONE);
            // The placeholder shows while the image loads, and dontAnimate skips Glide's fade-in
            // when the loaded image replaces it.
            Glide.with(context)
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.image_holder).dontAnimate()
                    .into(holder.image);

        } else {
            holder.image.setVisibility(View.GONE);
            // Takes the first character after trimming, so a full name of "  ana lee" shows "a"
            // with its case unchanged; a blank full name makes substring(0, 1) throw.
            String userName = item.getFullName().trim().substring(0, 1);
            holder.character.setText(userName);
            holder.character.setVisibility(View.VISIBLE);
            // The tint comes from nTask.getRandomColor given the member's full name, and it is
            // applied to the background of the letter view on every bind of that row.
            DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(itemsFiltered.get(position).getFullName()));

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Replaces the shown participants with those in list and redraws all rows; because of the
     * shared list, the list given to the constructor changes too.
     */
    public void updateDataList(List<TeamMember> list) {
        // Because items and itemsFiltered are one list, it is cleared, filled, cleared and filled
        // again, and ends holding one copy of list. list is copied first, so this holds even when
        // list is that same shared list.
        List<TeamMember> copy = new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
        itemsFiltered.clear();
        itemsFiltered.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts itemsFiltered, which is the same list as items, so both fields always agree on
        // the size.
        return itemsFiltered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkItem;
        public TextView text;
        public TextView character;
        public CircleImageView image;
        private RelativeLayout rlMain;
        private ImageView ivTick;
        private View ViewBorder;
        public ViewHolder(View itemView) {
            super(itemView);
            checkItem = itemView.findViewById(R.id.assigne_name);
            text = itemView.findViewById(R.id.text);
            character = itemView.findViewById(R.id.character);
            image = itemView.findViewById(R.id.photo);
            rlMain = itemView.findViewById(R.id.RelativeLayoutMain);
            ivTick = itemView.findViewById(R.id.ImageViewTick);
            ViewBorder = itemView.findViewById(R.id.ViewBorder);
        }
    }
}
