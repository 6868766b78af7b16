/*
 * Binds task notification rows: each row shows the notification's description and an avatar for
 * its creator, either an image loaded with Glide or a tinted initial letter. The creator is looked
 * up with nTask.getSelectedMemberFromList using the notification's createdBy value. The adapter
 * reads the list it was given by reference, so getItemCount follows that list's current size. A
 * private helper turns UTC timestamps into a local display string.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.task.taskdetail.taskcomments.Notification;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.nTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Notification_Adapter_Tasks extends RecyclerView.Adapter<Notification_Adapter_Tasks.MyViewHolder> {

    /**
     * Replaced by the constructor argument, so the adapter shares the caller's list instead of
     * keeping its own.
     */
    List<Notification> notificationData = new ArrayList<>();
    List<Assignee> imagesList = new ArrayList<>();
    Context context;
    /**
     * Holds the last string produced by getDate, including its placeholder on failure.
     */
    String date = "";

    public Notification_Adapter_Tasks(Context context, List<Notification> notificationList) {
        this.context = context;
        this.notificationData = notificationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notificaton_task, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Entity data = Constants.getTaskByIdData;
        try {
            Log.e("Adapter Notis", new Gson().toJson(notificationData));
            Log.e("Adapter Notis Size", String.valueOf(notificationData.size()));
            holder.notificationText.setText(notificationData.get(position).getDescription());
            // The initial is shown only when the image URL is non-null and exactly empty; a null
            // URL falls to the else branch and is passed to Glide as it is.
            if (nTask.getSelectedMemberFromList(context, notificationData.get(position).getCreatedBy()).getImageUrl() != null && nTask.getSelectedMemberFromList(context, notificationData.get(position).getCreatedBy()).getImageUrl().equals("")) {
                holder.userImage.setVisibility(View.GONE);
                holder.character.setVisibility(View.VISIBLE);
                // Takes the first character of the trimmed full name; a blank name makes substring
                // throw, which lands in the catch block below.
                holder.character.setText(nTask.getSelectedMemberFromList(context, notificationData.get(position).getCreatedBy()).getFullName().trim().substring(0, 1));
                // Tints the circle's background drawable with the color nTask.getRandomColor
                // returns for the same trimmed name.
                DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(nTask.getSelectedMemberFromList(context, notificationData.get(position).getCreatedBy()).getFullName().trim()));
            } else {
                holder.userImage.setVisibility(View.VISIBLE);
                // Hiding the initial here keeps a recycled row that last showed a letter from
                // showing both avatar forms.
                Glide.with(context).load(nTask.getSelectedMemberFromList(context, notificationData.get(position).getCreatedBy()).getImageUrl()).into(holder.userImage);
                holder.character.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while binding, such as a null member from the lookup or an empty name,
            // ends here. Both avatar views are cleared and hidden so a recycled holder does not
            // keep the previous row's picture or letter, while the description may already be set.
            Log.e("Adapter Notis", "Could not bind creator for row " + position, e);
            holder.userImage.setImageDrawable(null);
            holder.userImage.setVisibility(View.GONE);
            holder.character.setText("");
            holder.character.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notificationData.size();
    }

    /**
     * Finds the row's views once per inflated layout so binding does not repeat the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView notificationText, character, datetime;
        public ImageView userImage;

        public MyViewHolder(View view) {
            super(view);
            notificationText = view.findViewById(R.id.notification_message);
            datetime = view.findViewById(R.id.datetime);
            character = view.findViewById(R.id.character);
            userImage = view.findViewById(R.id.user_image);
        }
    }

    private String getDate(String givenDate) {
        try {
            // The pattern quotes Z as a literal, so the parser cannot read a zone from the text;
            // the zone set on the next line decides which instant is parsed.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));// input timestamps are in UTC
            Date date = sdf.parse(givenDate);
            // Formats the same instant in the device's default zone and locale, giving full month
            // name, day, year and a 12-hour clock with an AM/PM marker.
            sdf = new SimpleDateFormat("MMMM d, yyyy - hh:mm a");
            sdf.setTimeZone(TimeZone.getDefault());
            this.date = sdf.format(date);
            return sdf.format(date);
        } catch (Exception e) {
            // Any parse failure, including null or differently shaped input, yields this fixed
            // placeholder instead of throwing.
            this.date = "00-00-0000 00:00";
            return "00-00-0000 00:00";
        }
    }

}
