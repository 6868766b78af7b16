/*
 * Binds each activity log entry to a row that shows its message and its created date in a display
 * format. For every row it looks up the entry's creator among the assignees of
 * Constants.issuesDetail. On a match it loads that user's picture with Glide, puts their full name
 * before the message and shows their first initial. The entry list passed to the constructor is
 * shared with the caller, so the row count follows that list's size.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.IssueDetail.ActivityLog;
import com.norrodor.android.model.IssuesMain.IssueAssigneeVM;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivitylogAdapter_Issues extends RecyclerView.Adapter<ActivitylogAdapter_Issues.MyViewHolder> {

    private List<ActivityLog> activityLog = new ArrayList<>();
    List<IssueAssigneeVM> imagesList = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<String>();

    private Context context;

    public ActivitylogAdapter_Issues(Context context, List<ActivityLog> activityLog, List<IssueAssigneeVM> assignees) {
        this.context = context;
        this.activityLog = activityLog;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_activitylog, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A non-recyclable holder stays out of the recycled pool, so a row with no matching
        // assignee cannot show a picture or initial left over from another row.
        holder.setIsRecyclable(false);

            // Assignees are read from Constants.issuesDetail on every bind, not from the list
            // given to the constructor.
            imagesList = Constants.issuesDetail.getIssueAssigneeVM();
            holder.activityLogText.setText(String.valueOf(Html.fromHtml(activityLog.get(position).getMessage())));
            // DateUtils converts the server timestamp pattern, which ends in a literal Z, into a
            // short weekday, month, day and year form.
            holder.logDate.setText(DateUtils.changeStringFormat(activityLog.get(position).getCreatedDate(), "yyyy-MM-dd'T'hh:mm:ss.SSS'Z'", "EEE, MMM dd, yyyy"));
            // Prefix the message with the author's name and show their picture and initial
            for (int j = 0; j < imagesList.size(); j++) {
                Log.e("imagesListId", imagesList.get(j).getUserId() + "   , " + activityLog.get(position).getCreatedBy());
                // contains is a substring test on the assignee's user id, so the id does not have
                // to equal createdBy exactly. If several assignees match, the last match's
                // picture, name and initial are the ones shown.
                if (imagesList.get(j).getUserId().contains(activityLog.get(position).getCreatedBy())) {
                    Glide.with(context).load(imagesList.get(j).getImageUrl()).into(holder.image);
                    // On a match, the plain message set above is replaced by the full name, a
                    // space and the same message.
                    holder.activityLogText.setText(imagesList.get(j).getFullName()+" " + String.valueOf(Html.fromHtml(activityLog.get(position).getMessage()))
                    );
                    // trim drops leading spaces before substring(0, 1), so a name stored with
                    // leading blanks still yields its first letter.
                    holder.character.setText(imagesList.get(j).getFullName().trim().substring(0, 1));
                }
            }


    }

    @Override
    public int getItemCount() {
        return activityLog.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView logDate;
        public CircleImageView image;
        public TextView activityLogText, character;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.user_image);
            activityLogText = view.findViewById(R.id.log_message);
            logDate = view.findViewById(R.id.log_date);
            character = view.findViewById(R.id.character);
        }
    }
}
