/*
 * Draws a short row of overlapping avatars for reply users, capped at four slots, with the fourth
 * slot turned into a "+N" count badge. getItemCount sets the cap. onBindViewHolder chooses, by
 * position, between the badge, a disk-cached photo and a colored initial, and sets margins so each
 * later avatar overlaps the one before it. The constructor keeps the caller's list by reference,
 * so clear and updateDataList change that list too.
 */
package com.norrodor.android.ui.adapters.collaborations;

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
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.List;

public class CollaborationHorizontalReplyUserIdsAdapter extends RecyclerView.Adapter<CollaborationHorizontalReplyUserIdsAdapter.MyViewHolder> {

    /**
     * The caller's list, held by reference and changed in place by clear and updateDataList.
     */
    private List<TeamMember> items;
    private Context context;

    public CollaborationHorizontalReplyUserIdsAdapter(Context context, List<TeamMember> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CollaborationHorizontalReplyUserIdsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collaborations_row_horzontal_imageview, parent, false);
        return new CollaborationHorizontalReplyUserIdsAdapter.MyViewHolder(v);
    }

    /**
     * Empties the shared list, so the row draws nothing.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CollaborationHorizontalReplyUserIdsAdapter.MyViewHolder holder, final int position) {
        holder.tvName.setVisibility(View.GONE);
        // Every avatar after the first gets a negative left margin, so it overlaps its left
        // neighbor.
        if (position > 0) {
            // Overlap avatars slightly
            RelativeLayout.LayoutParams lpp = (RelativeLayout.LayoutParams) holder.rlContainer.getLayoutParams();
            // setMargins also sets the top, right and bottom margins to 0, in pixels.
            lpp.setMargins(-7, 0, 0, 0);
            holder.rlContainer.setLayoutParams(lpp);
        } else {
            // The first slot is reset to a zero left margin while keeping its other margins. A
            // recycled holder last used at a later position would otherwise keep the -7 overlap.
            RelativeLayout.LayoutParams lpp = (RelativeLayout.LayoutParams) holder.rlContainer.getLayoutParams();
            lpp.setMargins(0, lpp.topMargin, lpp.rightMargin, lpp.bottomMargin);
            holder.rlContainer.setLayoutParams(lpp);
        }
        try {
            // Worked example: with 7 members getItemCount gives 4 slots, and slot 3 shows "+" plus
            // 7 - 3 = "+4". With exactly 4 members, slot 3 shows "+1" instead of the fourth
            // avatar.
            if (position == 3) {
                // Last visible slot shows the count of remaining users
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                holder.character.setText("+" + (items.size() - 3));
                // The badge background is tinted grey, unlike the per-name tint of initials.
                holder.character.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey));
            } else if (items.get(position).getImageUrl() != null && !items.get(position).getImageUrl().equals("")) {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                // The photo is cached on disk with DiskCacheStrategy.ALL, so later binds reuse it.
                Glide.with(context).load(items.get(position).getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.assigneeImage);
            } else {
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                // The name is not trimmed here. An empty or missing name shows no initial.
                String fullName = items.get(position).getFullName();
                holder.character.setText(fullName == null || fullName.isEmpty() ? "" : fullName.substring(0, 1));
                DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(fullName == null ? "" : fullName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row at four slots however many users there are; fewer users give one slot each.
        if (items.size() > 4)
            return 4;
        else
            return items.size();
    }

    /**
     * Copies the new users into the shared list in place and redraws.
     */
    public void updateDataList(List<TeamMember> itemsFiltered) {
        items.clear();
        items.addAll(itemsFiltered);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView assigneeImage;
        TextView character;
        RelativeLayout rlContainer;
        /**
         * Looked up but always hidden on bind; no name is shown in this row.
         */
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
            rlContainer = view.findViewById(R.id.imagecontainer);
            tvName = view.findViewById(R.id.TextViewAssigneeName);
        }

    }
}
