/*
 * Shows members as a name beside a photo or a colored initial, and reports a tap by passing that
 * member's full name to RecyclerViewClickListener. The caller's list is kept by reference and is
 * not filtered here, so changes the caller makes appear after a notify.
 */
package com.norrodor.android.ui.adapters.collaborations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CollaborationAssigneeAdapter extends RecyclerView.Adapter<CollaborationAssigneeAdapter.MyViewHolder> {

    private List<TeamMember> filteredList = new ArrayList<>();
    Context context;
    RecyclerViewClickListener recyclerViewClickListener;


    /**
     * The list is stored, not copied.
     */
    public CollaborationAssigneeAdapter(Context context, List<TeamMember> filteredList, RecyclerViewClickListener recyclerViewClickListener) {
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.context = context;
        this.filteredList = filteredList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listofassigness_comments, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.text.setText(filteredList.get(position).getFullName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read from filteredList at tap time, using the position captured when
                // the row was bound.
                recyclerViewClickListener.recyclerViewListClicked(filteredList.get(position).getFullName());
            }
        });

        // A non-empty image URL loads the photo with a placeholder. Otherwise the letter badge is
        // shown.
        if (filteredList.get(position).getImageUrl() != null && !filteredList.get(position).getImageUrl().equals("")) {
            holder.image.setVisibility(View.VISIBLE);
            holder.character.setVisibility(View.GONE);
            Glide.with(context).load(filteredList.get(position).getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
            // The avatar letter is the first character of the trimmed name, or empty when the name
            // is blank.
            String trimmedName = filteredList.get(position).getFullName().trim();
            holder.character.setText(trimmedName.isEmpty() ? "" : trimmedName.substring(0, 1));
            DrawableCompat.setTint(
                    holder.character.getBackground(), nTask.getRandomColor(filteredList.get(position).getFullName()));
            holder.character.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws here, and the catch turns that into zero rows.
        try {
            return filteredList.size();
        } catch (Exception e) {
            return 0;
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text, character;
        public CircleImageView image;

        public MyViewHolder(View view) {
            super(view);

            text = view.findViewById(R.id.text);
            character = view.findViewById(R.id.character);
            image = view.findViewById(R.id.photo);

        }

    }

    /**
     * Receives the full name of the tapped member.
     */
    public interface RecyclerViewClickListener {
        public void recyclerViewListClicked(String filteredList);
    }
}
