/*
 * Shows team members as a horizontal list of avatar rows, each with the member's full name (or
 * user name when the full name is null) and either a loaded picture or a tinted initial letter.
 * Each bind first works out a picture URL from the member's picture path or image URL, and that
 * decides which of the two avatar views is visible. Taps pass the bound member to the optional
 * callback. updateDataList refills the held list in place and redraws every row.
 */
package com.norrodor.android.ui.adapters.task.filter;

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
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.List;

public class HorizontalAssigneesAdapter extends RecyclerView.Adapter<HorizontalAssigneesAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so updateDataList's clear and addAll also change the list the
     * caller passed in.
     */
    List<TeamMember> items;
    private Context context;
    /**
     * Stays null with the two-argument constructor, and row taps then do nothing.
     */
    CallBackList_Filter callBack = null;


    public HorizontalAssigneesAdapter(Context context, List<TeamMember> items) {
        this.context = context;
        this.items = items;
    }

    public HorizontalAssigneesAdapter(Context context, List<TeamMember> items, CallBackList_Filter callBack) {
        this.context = context;
        this.items = items;
        this.callBack = callBack;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horzontal_imageview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (items.get(position).getFullName() != null) {
            holder.tvAssigneeName.setText(items.get(position).getFullName());
        } else {
            holder.tvAssigneeName.setText(items.get(position).getUserName());
        }

        String pictureUrl = null;
        // Empty strings count as missing. A picture path that already contains the base URL is
        // used as is; otherwise the base URL is prefixed, so base "B" with path "/p.png" gives
        // "B/p.png". With no picture path, a non-empty image URL is used unchanged.
        if (items.get(position).getPictureUrl() != null && !items.get(position).getPictureUrl().equals("")) {
            if (items.get(position).getPictureUrl().contains(items.get(position).getBaseUrl())) {
                pictureUrl = items.get(position).getPictureUrl();
            } else {
                pictureUrl = items.get(position).getBaseUrl() + items.get(position).getPictureUrl();
            }
        } else if (items.get(position).getImageUrl() != null && !items.get(position).getImageUrl().equals("")) {
            pictureUrl = items.get(position).getImageUrl();
        }
        // Exceptions are swallowed here. With a null or empty full name, the initial view is
        // already shown, blank and untinted.
        try {
            if (pictureUrl == null) {
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                // Holders are recycled, so the text and tint are cleared before the calls that can
                // throw, and the previous member's letter and colour never stay on the row.
                holder.character.setText("");
                DrawableCompat.setTintList(holder.character.getBackground(), null);
                holder.character.setText(items.get(position).getFullName().substring(0, 1));
                // The tint colour comes from nTask.getRandomColor, given the trimmed full name.
                DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(items.get(position).getFullName().trim()));
            } else {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                // The placeholder shows while the image loads, and dontAnimate loads the image
                // with no transition animation.
                Glide.with(context).load(pictureUrl).placeholder(R.drawable.image_holder).dontAnimate().into(holder.assigneeImage);
            }
        } catch (Exception es) {
        }

        // The position is captured when the row is bound, and the callback is checked for null at
        // click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (callBack != null) {
                        callBack.onItemClickListener(items.get(position), true);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The new items are copied into the existing list rather than replacing the reference, so the
     * caller's original list changes too.
     */
    public void updateDataList(List<TeamMember> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once, so binding doesn't search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;
        TextView character, tvAssigneeName;

        public MyViewHolder(View view) {
            super(view);
            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
            tvAssigneeName = view.findViewById(R.id.TextViewAssigneeName);
        }
    }
}
