/*
 * Adapter for a horizontal row of assignee avatars. Each position holds a user id, which is
 * matched against the meeting's attendees to show that attendee's photo or, failing that, the
 * first letter of the name. The assignee ids decide the row count, and the meeting only supplies
 * the attendee lookup.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalImageLoader_MeetingDetails extends RecyclerView.Adapter<HorizontalImageLoader_MeetingDetails.MyViewHolder> {

    private Context context;
    /**
     * User ids in display order; their count is the item count.
     */
    private List<String> AssigneeList;
    /**
     * Replaced with the meeting's attendee list on every bind.
     */
    List<MeetingAttendee> imagesList = new ArrayList<>();
    RecentMeetingData Meetingsdataa;
    private CallBack showEmailAddress;

    public HorizontalImageLoader_MeetingDetails(Context context, List<String> NewAssigneeList, RecentMeetingData meetingsData) {

        this.context = context;
        this.AssigneeList = NewAssigneeList;
        this.Meetingsdataa = meetingsData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horzontal_imageview, parent, false);

        return new MyViewHolder(view);

    }


    /**
     * The row's attendee is the one whose user id is the assignee id at this position.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MeetingAttendee attendee = null;
        try {
            imagesList = Meetingsdataa.getMeetingAttendees();
            // The loop does not stop at a match, so with duplicate user ids the last matching
            // attendee wins.
            for (int i = 0; i < imagesList.size(); i++) {
                if (AssigneeList.get(position).toString().equals(imagesList.get(i).getUserId())) {
                    attendee = imagesList.get(i);
                }
            }
        } catch (Exception e) {

        }
        try {
            // An image is loaded only when the attendee URL is non-empty and does not end in
            // "ProfileImages/". Any other case shows the initial letter; no matching attendee
            // shows the placeholder image.
            if (!attendee.getImageUrl().equals("") && !attendee.getImageUrl().endsWith("ProfileImages/")) {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(attendee.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.assigneeImage);
            } else {
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                // An empty name gives an empty badge; otherwise the badge shows the first
                // character, so a name starting with M shows "M".
                holder.character.setText(attendee.getFullName().isEmpty() ? "" : attendee.getFullName().substring(0, 1));
            }
        } catch (Exception e) {
            // A null attendee throws on getImageUrl and ends up here.
            holder.character.setVisibility(View.GONE);
            holder.assigneeImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.image_holder).dontAnimate().into(holder.assigneeImage);
        }
        holder.assigneeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return AssigneeList.size();
    }

    /**
     * Holds the round image and the letter view; every bind path makes exactly one of them
     * visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;
        TextView character;

        public MyViewHolder(View view) {
            super(view);

            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
        }
    }
}
