/*
 * Shows up to four meeting attendees as overlapping round avatars in a horizontal RecyclerView
 * row. The first three cells show either the attendee's picture, loaded with Glide, or the first
 * letter of their full name on a tinted badge. The fourth cell is a grey "+N" counter for the
 * attendees not pictured. The adapter keeps the caller's list and mutates it directly in clear and
 * updateDataList before redrawing every row.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norrodor.android.R;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.List;

public class ImageLoaderMeetings extends RecyclerView.Adapter<ImageLoaderMeetings.MyViewHolder> {
    private List<MeetingAttendee> items;
    private Context context;

    /**
     * Caches the avatar image, letter badge, container and name label from row_horzontal_imageview
     * so binding does not repeat the view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;
        TextView character, tvName;
        RelativeLayout rlContainer;

        public MyViewHolder(View view) {
            super(view);
            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
            rlContainer = view.findViewById(R.id.imagecontainer);
            tvName = view.findViewById(R.id.TextViewAssigneeName);

        }
    }


    /**
     * Stores the list reference itself, so clear and updateDataList change the caller's list too.
     */
    public ImageLoaderMeetings(Context context, List<MeetingAttendee> items) {
        this.context = context;
        this.items=items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horzontal_imageview, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * Empties the shared list, so the caller's list is emptied as well, then redraws all rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The name label is never shown in this row, so it is hidden on every bind, including
        // recycled views.
        holder.tvName.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.rlContainer.getLayoutParams();
        // Each cell after the first gets a -10 pixel left margin so it overlaps the previous
        // avatar; the first cell resets to 0 because a recycled view may carry the negative
        // margin.
        layoutParams.setMargins(position > 0 ? -10 : 0, 0, 0, 0);
        holder.rlContainer.setLayoutParams(layoutParams);
        // Any exception while binding, such as an empty full name reaching substring, is logged,
        // and the cell keeps whatever it showed before.
        try {
            // Position 3 is the last cell getItemCount allows, so it counts everyone from index 3
            // on: 6 attendees give "+3", and exactly 4 give "+1".
            if (position == 3) {
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                holder.character.setText("+" + ((items.size()) - 3));
                holder.character.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey));
            } else {
               // An empty URL or one ending in "ProfileImages/" is treated as having no picture
               // and falls back to the letter badge.
               if (items.get(position).getImageUrl().equals("")||items.get(position).getImageUrl().endsWith("ProfileImages/")) {
                   holder.character.setVisibility(View.VISIBLE);
                   holder.assigneeImage.setVisibility(View.GONE);
                   holder.character.setText(items.get(position).getFullName().substring(0, 1));
                   // The badge background is tinted with a colour computed by nTask.getRandomColor
                   // from the full name.
                   DrawableCompat.setTint(
                           holder.character.getBackground(),
                           nTask.getRandomColor(items.get(position).getFullName())
                   );
               } else {
                   holder.character.setVisibility(View.GONE);
                   holder.assigneeImage.setVisibility(View.VISIBLE);
                   // Glide shows image_holder while loading, skips the crossfade, and keeps both
                   // the original and the resized image in its disk cache.
                   Glide.with(context
                   ).load(items.get(position).getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.assigneeImage);
               }
            }
        } catch (Exception e ){e.printStackTrace();
            Log.e("error", e.toString());
        }

    }

    @Override
    public int getItemCount() {
        // Caps the count at four: three avatars plus the "+N" cell that position 3 renders.
        if (items.size() > 4) {
            return 4;
        } else {
            return items.size();
        }

    }

    /**
     * Clears the held list in place, copies the new entries into it, and redraws every row.
     */
    public void updateDataList(List<MeetingAttendee> dataList) {
        items.clear();
        items.addAll(dataList);
        notifyDataSetChanged();
    }
}
