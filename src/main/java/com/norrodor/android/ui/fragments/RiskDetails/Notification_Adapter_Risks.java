/*
 * Lists a risk's notifications in a RecyclerView, one row per entry, each showing its description
 * and its creation time in the device's zone. Each bind also reads the owner list from the shared
 * Constants.risksDetail. When an owner's user id equals the notification's creator, the row loads
 * that owner's image with Glide and puts the owner's full name in front of the description.
 * getDate turns the stored UTC timestamp string into the display format.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.IssueDetail.NotificationIssues;
import com.norrodor.android.model.RiskDetail.RiskOwnerVM;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Notification_Adapter_Risks extends RecyclerView.Adapter<Notification_Adapter_Risks.MyViewHolder> {

    Context context;
    List<NotificationIssues> notficationData = new ArrayList<>();
    /**
     * Overwritten on every bind with the shared risk's owner list.
     */
    List<RiskOwnerVM> imagesList = new ArrayList<>();
    /**
     * Holds the most recent getDate result, placeholder included.
     */
    String date = "";

    public Notification_Adapter_Risks(Context context, List<NotificationIssues> notficationData) {
        this.context = context;
        this.notficationData = notficationData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notificaton_task, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are not recycled, so an image or text shown for one notification is never
        // carried into another position.
        holder.setIsRecyclable(false);
        RisksDetail notificationTaskDuedate = Constants.risksDetail;
        // Any exception during binding is swallowed, and whatever was already set stays. For
        // example, a null owner list still leaves the plain description and date from the inner
        // block.
        try {
            imagesList = notificationTaskDuedate.getRiskOwnerVM();

            try {
                // Plain text is set first, so the row has a description and date even when no
                // owner matches the creator.
                holder.notificationText.setText(notficationData.get(position).getDescription());
                holder.datetime.setText(getDate(notficationData.get(position).getCreatedDate()));

            } catch (Exception ex) {

            }
            for (int i = 0; i < imagesList.size(); i++) {
                // On a match the text becomes the full name, a space, and the description. If
                // several owners share the creator id, the last match in the list wins.
                if (imagesList.get(i).getUserId().equals(notficationData.get(position).getCreatedBy())) {

                    Glide.with(context).load(imagesList.get(i).getImageUrl()).dontAnimate().placeholder(R.drawable.image_holder).into(holder.userImage);
                    holder.notificationText.setText(imagesList.get(i).getFullName() + " " + notficationData.get(position).getDescription());
                    holder.datetime.setText(getDate(notficationData.get(position).getCreatedDate()));

                }
            }

        } catch (Exception ex) {

        }

    }

    @Override
    public int getItemCount() {
        return notficationData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView notificationText, datetime;
        public ImageView userImage;
        public TextView character;

        public MyViewHolder(View view) {
            super(view);
            notificationText = view.findViewById(R.id.notification_message);
            datetime = view.findViewById(R.id.datetime);
            character = view.findViewById(R.id.character);
            userImage = view.findViewById(R.id.user_image);
        }
    }

    /**
     * Parses the timestamp as UTC and formats it in the device's zone with a full month name and a
     * 12-hour clock with AM/PM. Null or unparsable input returns a fixed zero placeholder instead
     * of throwing.
     */
    private String getDate(String millis) {
        String dateFinal = "";
        try {


            // The Z is matched as a literal character, not as a zone, so the parser needs the
            // explicit UTC zone to read the time as UTC.
            SimpleDateFormat locFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            locFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));


            // Given String
            String inputString = millis;


            Date d = locFormatter.parse(inputString);


            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy - hh:mm a");
            dateFormat.setTimeZone(TimeZone.getDefault());
            String locTime = dateFormat.format(d);

            dateFinal = locTime;
            date = dateFinal;
        } catch (Exception ex) {
            // Any parse failure, including a null input, lands here.
            dateFinal = "00-00-0000 00:00";
            date = dateFinal;
        }
        return dateFinal;

    }
}
