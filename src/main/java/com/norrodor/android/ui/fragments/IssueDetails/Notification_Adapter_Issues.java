/*
 * RecyclerView adapter for an issue's notification rows. Each row shows the notification's
 * description and its creation time, turned from a UTC timestamp into the device's time zone. When
 * the notification's creator matches an assignee of the shared Constants.issuesDetail, the row
 * also loads that assignee's image and puts the full name before the text. getDate does the time
 * conversion, writing into a field that it also returns.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.IssueDetail.NotificationIssues;
import com.norrodor.android.model.IssuesMain.IssueAssigneeVM;
import com.norrodor.android.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Notification_Adapter_Issues extends RecyclerView.Adapter<Notification_Adapter_Issues.MyViewHolder> {
    Context context;
    /**
     * Rows to show. The list passed to the constructor is used as it is, and its size is the item
     * count.
     */
    List<NotificationIssues> notficationData = new ArrayList<>();
    /**
     * Replaced on every bind by the assignee list of the shared issue detail.
     */
    List<IssueAssigneeVM> imagesList = new ArrayList<>();
    /**
     * Holds the last value getDate produced; each call overwrites it before returning.
     */
    String date = "";

    public Notification_Adapter_Issues(Context context, List<NotificationIssues> notficationData) {
        this.context = context;
        this.notficationData = notficationData;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notificaton_task, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Holders are never reused, so an image or text set for one row cannot show up in another
        // row that finds no matching creator.
        holder.setIsRecyclable(false);

        // Shared static state, expected to hold the issue whose notifications are listed.
        IssuesDetail issuesDetail = Constants.issuesDetail;

        try {
            // Read before any text is set, so an exception at this point skips the whole row
            // through the outer catch and leaves it blank.
            imagesList = issuesDetail.getIssueAssigneeVM();
            try {
                // Plain description and date first; they are replaced below if the creator is
                // found among the assignees.
                holder.notificationText.setText((notficationData.get(position).getDescription()));
                holder.datetime.setText(getDate(notficationData.get(position).getCreatedDate()));
            } catch (Exception e) {

            }
            // Linear scan of the assignees by user id. A later match overwrites an earlier one,
            // and with no match the image view keeps its layout default.
            for (int i = 0; i < imagesList.size(); i++) {
                if (imagesList.get(i).getUserId().equals(notficationData.get(position).getCreatedBy())) {
                    Glide.with(context)
                            .load(imagesList.get(i).getImageUrl())
                            .dontAnimate()
                            .placeholder(R.drawable.image_holder)
                            .into(holder.userImage);
                    holder.notificationText.setText((imagesList.get(i).getFullName() + " " + notficationData.get(position).getDescription()));
                    holder.datetime.setText(getDate(notficationData.get(position).getCreatedDate()));
                }
            }

        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return notficationData.size();
    }

    /**
     * Expects a UTC timestamp with milliseconds and a literal trailing Z. It returns the time in
     * the device's default zone as full month name, day and year, then 12-hour time with AM or PM.
     * Any parse failure, including a null input, gives the fixed fallback text instead.
     */
    private String getDate(String s) {
        Date d = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Without this, the quoted Z is only matched as text, and the time would be read in
            // the device's zone rather than as UTC.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            d = sdf.parse(s);
            sdf = new SimpleDateFormat("MMMM d, yyyy - hh:mm a");
            // Switches to the device's zone for output, so the shown time is local.
            sdf.setTimeZone(TimeZone.getDefault());
            date = sdf.format(d);
        } catch (Exception e) {
            date = "00-00-0000 00:00";
        }
        return date;
    }

    /**
     * Holds the row's message, time and creator image views; character is looked up but not set by
     * this adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView notificationText;
        public TextView datetime;
        public TextView character;
        public ImageView userImage;

        public MyViewHolder(View v) {
            super(v);
            this.notificationText = v.findViewById(R.id.notification_message);
            this.datetime = v.findViewById(R.id.datetime);
            this.character = v.findViewById(R.id.character);

            this.userImage = v.findViewById(R.id.user_image);

        }
    }

}
