/*
 * Binds each activity log entry to a row_activitylog row. The row shows the message and the
 * creation date, reformatted from a timestamp pattern to a weekday, month, day and year form. On
 * each bind it looks up the risk owners in Constants.risksDetail. Where an owner matches the
 * entry's creator, it loads that owner's picture with Glide, prefixes the message with the full
 * name and shows the name's first letter.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.IssueDetail.ActivityLog;
import com.norrodor.android.model.RiskDetail.RiskOwnerVM;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for showing activities list in {@link Activity_Risks}
 */
public class ActivitylogAdapter_Risks extends RecyclerView.Adapter<ActivitylogAdapter_Risks.MyViewHolder> {
    List<RiskOwnerVM> imagesList = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Kept by reference, so getItemCount always reports the caller's list size.
     */
    private List<ActivityLog> activityLog = new ArrayList<>();
    private Context context;

    /**
     * Instantiates a new Activitylog adapter.
     *
     * @param activityLog the activity log
     */
    public ActivitylogAdapter_Risks(Context context, List<ActivityLog> activityLog, List<RiskOwnerVM> assignees) {
        this.context = context;
        this.activityLog = activityLog;
    }


    /**
     * The {@link RecyclerView.Adapter} holder for activity log list
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Image.
         */
        public CircleImageView image;
        /**
         * The Activity log text.
         */
        public TextView activityLogText;
        /**
         * The Log date.
         */
        public TextView logDate;
        public TextView character;

        /**
         * Instantiates a new My view holder.
         *
         * @param view the view
         */
        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.user_image);
            activityLogText = view.findViewById(R.id.log_message);
            logDate = view.findViewById(R.id.log_date);
            character = view.findViewById(R.id.character);


        }


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_activitylog, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are not reused. A row whose creator matches no owner therefore never keeps the
        // picture, name or letter set for an earlier row.
        holder.setIsRecyclable(false);
        // Owners are read from the shared risksDetail at each bind; it must be set and its owner
        // list non-null.
        imagesList = Constants.risksDetail.getRiskOwnerVM();
        // The plain message is the default text; a matching owner below replaces it.
        holder.activityLogText.setText(String.valueOf(Html.fromHtml(activityLog.get(position).getMessage())));

        //logDate
        String date = DateUtils.changeStringFormat(activityLog.get(position).getCreatedDate(), "yyyy-MM-dd'T'hh:mm:ss.SSS'Z'", "EEE, MMM dd, yyyy");
        holder.logDate.setText(date);
        for (int i = 0; i < imagesList.size(); i++) {
            Log.e("imagesListId", imagesList.get(i).getUserId() + "   , " + activityLog.get(position).getCreatedBy());
            // An owner matches when its user id contains the creator id. Each match overwrites the
            // row, so the last matching owner in the list wins.
            if (imagesList.get(i).getUserId().contains(activityLog.get(position).getCreatedBy())) {
                Glide.with(context).load(imagesList.get(i).getImageUrl()).into(holder.image);
                holder.activityLogText.setText(imagesList.get(i).getFullName() + " " + Html.fromHtml(activityLog.get(position).getMessage()));
                // The full name must have at least one character for substring(0, 1).
                holder.character.setText(imagesList.get(i).getFullName().substring(0, 1));
            }
        }
    }

    @Override
    public int getItemCount() {
        return activityLog.size();
    }
}
