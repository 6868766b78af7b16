/*
 * Shows one avatar per attendee entry. Each entry's toString is matched against imagesList user
 * ids, stopping at the first match. Index 0 of imageUrls and the match's own fields decide between
 * an untinted initial and a loaded image. When nothing matched, imageUrls is empty and the
 * placeholder image is shown. Tapping the image calls the CallBack's onClickListener without
 * saying which row was tapped.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalMeetingAttendeeImageLoader extends RecyclerView.Adapter<HorizontalMeetingAttendeeImageLoader.MyViewHolder> {
    private Context context;
    /**
     * Entries of any type; only their toString is compared with Assignee user ids.
     */
    private List<Object> AssigneeList;
    List<Assignee> imagesList = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();
    private CallBack showEmailAddress;

    public HorizontalMeetingAttendeeImageLoader(Context context, List<Object> AssigneeList, CallBack showEmailAddress) {
        this.context = context;
        this.AssigneeList = AssigneeList;
        this.showEmailAddress = showEmailAddress;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;
        TextView character;

        public MyViewHolder(View view) {
            super(view);
            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horzontal_imageview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Entity getTaskByIdData = Constants.getTaskByIdData;
        Assignee match = null;
        try {
            for (int j = 0; j < imagesList.size(); j++) {

                    if (AssigneeList.get(position).toString().equals(imagesList.get(j).getUserId())) {
                        match = imagesList.get(j);

                        if (imagesList.get(j).getImageUrl().equals("")) {
                            imageUrls.add("placeholder");

                        } else {

                            imageUrls.add(imagesList.get(j).getImageUrl());
                        }
                        // The break stops at the first match, so imageUrls holds at most one URL
                        // and index 0 belongs to match.
                        break;
                    }
            }
        } catch (Exception ex) {
        }

        try {

            // With no match, get(0) on the empty list throws and the catch shows the placeholder.
            // Unlike in HorizontalImageLoader, the initial here gets no tint.
            if (imageUrls.get(0).equals("placeholder") || match.getImageUrl().equals("") || match.getImageUrl().endsWith("ProfileImages/")) {

                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                holder.character.setText(match.getFullName().substring(0, 1));
            } else {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(imageUrls.get(0))
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.assigneeImage);

            }

        } catch (Exception ex) {
            // Both visibilities are reset, because the holder may last have shown an initial.
            holder.character.setVisibility(View.GONE);
            holder.assigneeImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.image_holder).into(holder.assigneeImage);
        }
        // Emptied so the next bind's index 0 refers to its own match.
        imageUrls.clear();
        // Only the image view gets a listener, so a row that shows an initial does not respond to
        // taps.
        holder.assigneeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmailAddress.onClickListener();
            }
        });
    }

    @Override
    public int getItemCount() {
        return AssigneeList.size();
    }

}
