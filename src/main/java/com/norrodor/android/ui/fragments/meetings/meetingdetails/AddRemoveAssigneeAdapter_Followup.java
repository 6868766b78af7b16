/*
 * Shows a meeting's attendees as rows of full name plus avatar and reports a tapped row's full
 * name, image URL and user id through a static CallBack. The constructor takes the attendee list
 * object as the display list and copies every attendee into filteredList as a snapshot. filter
 * rebuilds the display list from that snapshot and notifies the RecyclerView, which rebinds rows
 * so each click listener reads the row's current attendee.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackList;
import com.norrodor.android.R;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddRemoveAssigneeAdapter_Followup extends RecyclerView.Adapter<AddRemoveAssigneeAdapter_Followup.MyViewHolder> {
    List<String> FullName = new ArrayList<>();
    List<MeetingAttendee> imagesList = new ArrayList<>();

    RecentMeetingData Meetingsdata;

    private List<MeetingAttendee> filteredList = new ArrayList<>();
    Context context;
    CallBackList assigneeCallBack;

    /**
     * Static, so every instance reports clicks to the callback given to the most recently
     * constructed adapter.
     */
    static CallBack CallBackk;

    public AddRemoveAssigneeAdapter_Followup(Context context, RecentMeetingData Meetingsdata, CallBack Callback) {
        this.context = context;
        this.Meetingsdata = Meetingsdata;
        // imagesList is the object getMeetingAttendees returned, not a copy, and filter clears and
        // refills it in place; a null meeting throws here, outside the try.
        this.imagesList = Meetingsdata.getMeetingAttendees();
        AddRemoveAssigneeAdapter_Followup.CallBackk=Callback;
        try {
            // One full name per attendee.
            for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
                FullName.add(Meetingsdata.getMeetingAttendees().get(i).getFullName());
            }
            // filteredList is a separate list holding every attendee, so a narrower search
            // followed by a wider one can bring dropped rows back.
            filteredList.addAll(Meetingsdata.getMeetingAttendees());

        } catch (Exception e) {

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_listofassigness_followup, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The listener reads imagesList at the bound position when tapped; after filter,
        // notifyDataSetChanged rebinds rows so the position matches the filtered list.
        holder.mainrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddRemoveAssigneeAdapter_Followup.CallBackk.assignees(imagesList.get(position).getFullName(),imagesList.get(position).getImageUrl(),imagesList.get(position).getUserId());

            }
        });
        try {
            // The name is set before the image checks, so a null image URL, which throws at
            // equals, still leaves the name shown while the avatar and letter keep their earlier
            // visibility.
            holder.text.setText(imagesList.get(position).getFullName());

            // Loads the image only when the attendee's URL is non-empty and it
            // doesn't end with "ProfileImages/". Otherwise the first letter of the full name is
            // shown. An empty name throws there and is swallowed.
            if (!imagesList.get(position).getImageUrl().equals("")
                    && !imagesList.get(position).getImageUrl().endsWith("ProfileImages/")) {

                holder.character.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);

                Glide.with(context).load(imagesList.get(position).getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image);
            } else {

                holder.character.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);

                holder.character.setText(imagesList.get(position).getFullName().substring(0, 1));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // The row count follows the filtered attendee list.
            return imagesList.size();
        } catch (Exception e) {
            // Returns 0 if imagesList.size() throws, such as when the getter returned null.
            return 0;
        }
    }

    /**
     * Holds one row's views; the name, the letter shown in place of a photo, the photo and the
     * clickable root layout are the ones the adapter uses.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RadioButton checkItem;
        public TextView text, character;
        public CircleImageView image;
        RelativeLayout mainrel;

        public MyViewHolder(View view) {
            super(view);
            checkItem = view.findViewById(R.id.assigne_name);
            text = view.findViewById(R.id.text);
            character = view.findViewById(R.id.character);
            image = view.findViewById(R.id.photo);
            mainrel = view.findViewById(R.id.mainrel);
        }
    }
    public interface CallBack {
       void assignees(String userName, String ProfileImage, String UserId);
    }

    /**
     * Case-insensitive substring match on full name. It searches the full snapshot in
     * filteredList. Empty text restores from filteredList.
     */
    public void filter(CharSequence text) {
        List<MeetingAttendee> temp = new ArrayList();
        // For attendees "Ann Lee" and "Bob" and text "AN", both sides are lower-cased, "ann lee"
        // contains "an", and only Ann Lee remains.
        if (!TextUtils.isEmpty(text)) {
            for (MeetingAttendee d : filteredList) {
                if (d.getFullName().toLowerCase().contains(text.toString().toLowerCase())) {
                    temp.add(d);
                }
            }
        } else {
            temp.addAll(filteredList);
        }

        // Copied through temp because imagesList is cleared first; temp.clear() afterwards doesn't
        // affect imagesList, which already holds the elements.
        imagesList.clear();
        imagesList.addAll(temp);
        this.notifyDataSetChanged();
        temp.clear();
    }
}
