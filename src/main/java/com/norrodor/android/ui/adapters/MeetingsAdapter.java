/*
 * Binds a list of MeetingData to meeting rows in a RecyclerView. onCreateViewHolder inflates one
 * row layout for every position and wraps it in MyViewHolder, and onBindViewHolder casts back to
 * that holder and fills it from meetingList at the same index. Each row shows its time range and,
 * when the meeting has a usable display name, its title, total duration in minutes, day, short
 * month, weekday and at most one status badge with status colours. The constructor keeps the lists
 * it is given instead of copying them, so later changes to them show on the next bind.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.Attendee;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.UpcomingMeeting;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeetingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LAYOUT_ONE = 0;
    private static final int LAYOUT_TWO = 1;
    /**
     * Backing list for every row; the constructor replaces this empty list with the caller's list.
     */
    List<MeetingData> meetingList = new ArrayList<>();
    List<Attendee> att = new ArrayList<>();
    List<UpcomingMeeting> upcoming = new ArrayList<>();
    String upcomingcheck;
    ArrayList<String> imageUrls = new ArrayList<>();
    Context context;
    List<Assignee> imagesList = new ArrayList<>();
    String check = "0";

    public MeetingsAdapter(Context context, List<MeetingData> meetings, List<UpcomingMeeting> upcomingMeetings) {
        this.context = context;
        this.meetingList = meetings;
        this.upcoming = upcomingMeetings;
    }

    /**
     * Fills one row from meetingList.get(position). The cast to MyViewHolder holds because
     * onCreateViewHolder creates no other holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // Holders are kept out of reuse because the published and in-review branches change tints
        // and text colours that no other branch resets, so a reused row could keep another
        // meeting's colours.
        holder1.setIsRecyclable(false);

        MyViewHolder holder = (MyViewHolder) holder1;
        // All three badges start hidden, so the status chain below leaves at most one visible, and
        // none for an unknown or null status.
        holder.btMeetingStatus.setVisibility(View.GONE);
        holder.btMeetingStatusPublished.setVisibility(View.GONE);
        holder.btMeetingStatusInReview.setVisibility(View.GONE);

        // The end time is joined as-is, so a row with start S and end E reads "S - E", even when E
        // is null.
        if (meetingList.get(position).getStartTime() != null) {

            holder.tvMeetingTime.setText(meetingList.get(position).getStartTime() + " - " + meetingList.get(position).getEndTime());
        }
        // Rows whose display name is null or the literal text "null" get only the time line;
        // title, duration, date and badge stay as the layout defines them.
        if (meetingList.get(position).getMeetingDisplayName() != null && !meetingList.get(position).getMeetingDisplayName().equals("null")) {
            check = "0";
            try {
                // Duration is shown in whole minutes: 1 hour and 30 minutes gives 60 + 30 = 90,
                // shown as "90". Any exception while reading or converting the parts is printed
                // and leaves the duration text unchanged.
                int hoursToMinutes = Integer.valueOf(meetingList.get(position).getDurationHours() * 60);
                int totalMinutes = Integer.valueOf(hoursToMinutes) + Integer.valueOf(meetingList.get(position).getDurationMins());
                holder.tvMeetingDuration.setText(String.valueOf(totalMinutes));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.tv_meetingItem.setText(meetingList.get(position).getMeetingDisplayName());
            if (meetingList.get(position).getStartDate() != null) {
                // The start date must match the pattern yyyy-MM-dd'T'HH:mm:ss; the parts below are
                // formatted from the parsed Date in the device locale.
                Date startDate = DateUtils.parseStringToDate(meetingList.get(position).getStartDate(), "yyyy-MM-dd'T'HH:mm:ss");

                String dayOfWeek = (String) DateFormat.format("E", startDate);
                String dayOfMonth = (String) DateFormat.format("dd", startDate);
                String shortMonthName = (String) DateFormat.format("MMM", startDate);
                String year = (String) DateFormat.format("yyyy", startDate);
                String hourFormat = (String) DateFormat.format("hh:mm a", startDate);

                // Only the two-digit day, the short month name and the short weekday are put on
                // screen.
                holder.tv_meetingItemDate.setText(dayOfMonth);
                holder.tvMeetingMonth.setText(shortMonthName);
                holder.tvMeetingDayName.setText(dayOfWeek);
            }

            // Status is compared ignoring case, so "Overdue" and "OVERDUE" both match; a null status
            // matches none.
            if ("overdue".equalsIgnoreCase(meetingList.get(position).getStatus())) {
                // Overdue, upcoming and cancelled share the one generic badge and differ only in
                // its label.
                holder.btMeetingStatus.setVisibility(View.VISIBLE);
                holder.btMeetingStatus.setText("Overdue");
            } else if ("published".equalsIgnoreCase(meetingList.get(position).getStatus())) {
                // Published and in-review each have their own badge and also tint the day and date
                // containers and recolour the day, month and date texts with one shared colour
                // pair per status.
                holder.btMeetingStatusPublished.setVisibility(View.VISIBLE);
                holder.llMainDay.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
                holder.llMainDate.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
                holder.tvMeetingDayName.setTextColor(Color.parseColor("#00BE86"));
                holder.tvMeetingMonth.setTextColor(Color.parseColor("#00BE86"));
                holder.tv_meetingItemDate.setTextColor(ColorStateList.valueOf(Color.parseColor("#00BE86")));

            } else if ("upcoming".equalsIgnoreCase(meetingList.get(position).getStatus())) {
                holder.btMeetingStatus.setVisibility(View.VISIBLE);
                holder.btMeetingStatus.setText("Upcoming");

            } else if ("cancelled".equalsIgnoreCase(meetingList.get(position).getStatus())) {
                holder.btMeetingStatus.setVisibility(View.VISIBLE);
                holder.btMeetingStatus.setText("Cancelled");
            } else if ("inreview".equalsIgnoreCase(meetingList.get(position).getStatus())) {
                holder.btMeetingStatusInReview.setVisibility(View.VISIBLE);
                holder.llMainDay.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF0DF")));
                holder.llMainDate.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF0DF")));
                holder.tvMeetingDayName.setTextColor(Color.parseColor("#E59638"));
                holder.tvMeetingMonth.setTextColor(Color.parseColor("#E59638"));
                holder.tv_meetingItemDate.setTextColor(ColorStateList.valueOf(Color.parseColor("#E59638")));
            }

            try {
                if (meetingList.get(position).getLocation().equals("")) {

                } else {

                }
            } catch (Exception e) {

            }


        }
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, so the row count changes when that list is changed
        // elsewhere.
        return meetingList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not read; every row gets the same layout, which is what the cast in
        // onBindViewHolder relies on.
        View v2 = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.meetinglist_row_taskdetail, viewGroup, false);
        return new MeetingsAdapter.MyViewHolder(v2);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }


    /**
     * Holds the views of one meeting row, looked up once by id when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_meetingItem, tv_meetingItemDate, tvMeetingMonth, tvMeetingDuration, tvMeetingDayName, tvMeetingTime;
        public MaterialButton btMeetingStatus, btMeetingStatusPublished, btMeetingStatusInReview;
        public LinearLayout llMainDate, llMainDay;
        MaterialCardView mCardView;
        public TextView location;

        public MyViewHolder(View view) {
            super(view);
            tv_meetingItem = view.findViewById(R.id.TextViewMeetingTitle);
            tv_meetingItemDate = view.findViewById(R.id.TextViewMeetingDate);
            tvMeetingMonth = view.findViewById(R.id.TextViewMeetingMonth);
            tvMeetingDayName = view.findViewById(R.id.TextViewMeetingDay);
            tvMeetingDuration = view.findViewById(R.id.TextViewMeetingDuration);
            tvMeetingTime = view.findViewById(R.id.TextViewMeetingTime);
            btMeetingStatus = view.findViewById(R.id.ButtonMeetingStatus);
            mCardView = view.findViewById(R.id.MaterialCardViewMain);
            btMeetingStatusPublished = view.findViewById(R.id.ButtonMeetingStatusPublished);
            btMeetingStatusInReview = view.findViewById(R.id.ButtonMeetingStatusInReview);

            llMainDate = view.findViewById(R.id.LinearLayoutMeetingDate);
            llMainDay = view.findViewById(R.id.LinearLayoutMeetingDay);
        }
    }

    /**
     * Holds views of a row layout with a count, three round avatar images, title, date, location
     * and month-day text, all looked up by id.
     */
    public class ViewHolderToday extends RecyclerView.ViewHolder {

        public TextView count, tv_meetingItem, tv_meetingItemDate, month_day;

        public TextView location;
        ImageView calender;
        CircleImageView first, second, third;

        public ViewHolderToday(View view) {
            super(view);
            count = view.findViewById(R.id.textView18);
            first = view.findViewById(R.id.circleImageView8);
            second = view.findViewById(R.id.circleImageView7);
            third = view.findViewById(R.id.circleImageView9);
            tv_meetingItem = view.findViewById(R.id.meetinglist_text);
            tv_meetingItemDate = view.findViewById(R.id.meetinglist_date);
            location = view.findViewById(R.id.textView17);
            month_day = view.findViewById(R.id.textView19);
            calender = view.findViewById(R.id.imageView11);


        }
    }
}
