/*
 * Binds each ActivityNtask to a row_activitylog row. The message is turned from HTML into plain
 * text, and the creation date is reformatted for display. The author is looked up by the createdBy
 * id through nTask. When the author is found, the name is put before the message and either the
 * picture is loaded with Glide or the name's first letter is shown.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.ActivityNtask;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a task's activities: the author's picture or initial and name, the message and the date.
 */
public class ActivitylogAdapter extends RecyclerView.Adapter<ActivitylogAdapter.MyViewHolder> {

    /**
     * The constructor replaces this list with its argument. getItemCount returns 0 when that
     * argument is null, so no row is bound.
     */
    private List<ActivityNtask> activities = new ArrayList<>();
    private Context context;

    public ActivitylogAdapter(Context context, List<ActivityNtask> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_activitylog, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ActivityNtask activity = activities.get(position);
        // A null message becomes an empty string so the name prefix below never joins with "null".
        // For example, "<b>moved</b> the task" is shown as "moved the task".
        String message = activity.getMessage() == null ? "" : String.valueOf(Html.fromHtml(activity.getMessage()));
        holder.activityLogText.setText(message);
        // Reads the stored text as yyyy-MM-dd'T'HH:mm:ss and writes it back as weekday, month, day
        // and year.
        holder.logDate.setText(DateUtils.changeStringFormat(activity.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, MMM dd, yyyy"));
        // Both avatar views are hidden on every bind because holders are recycled. A row whose
        // author is not found, or who has neither a picture nor a non-blank name, shows no avatar.
        holder.image.setVisibility(View.GONE);
        holder.character.setVisibility(View.GONE);
        // If the lookup or image load throws, the stack trace is printed and the row keeps the
        // bare message and date set above.
        try {
            TeamMember member = nTask.getSelectedMemberFromList(context, activity.getCreatedBy());
            if (member != null && member.getFullName() != null) {
                holder.activityLogText.setText(member.getFullName() + " " + message);
                if (member.getImageUrl() != null && !member.getImageUrl().equals("")) {
                    holder.image.setVisibility(View.VISIBLE);
                    Glide.with(context).load(member.getImageUrl()).into(holder.image);
                } else if (!member.getFullName().trim().isEmpty()) {
                    holder.character.setVisibility(View.VISIBLE);
                    holder.character.setText(member.getFullName().trim().substring(0, 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return activities == null ? 0 : activities.size();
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
