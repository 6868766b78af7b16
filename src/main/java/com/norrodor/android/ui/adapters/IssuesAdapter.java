/*
 * Binds issues into recycle_issues rows that show the title, the priority text and flag, an open
 * or closed colour bar, the due date and the severity. Each field is read from the item at the
 * bound position, and drawables are chosen by exact string match on priority and severity. Due
 * dates become month and day text through getDate, which hands its result back through the shared
 * date field that the bind step then reads. The assignee fields are instance state kept across
 * binds rather than per-row data.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.Issues;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class IssuesAdapter extends RecyclerView.Adapter<IssuesAdapter.MyViewHolder> {

    /**
     * Holds the most recent getDate result; onBindViewHolder calls getDate and only then reads
     * this field, so that order must be kept.
     */
    String date = "";
    /**
     * att holds user IDs and imagesList the assignees compared against them; imageUrls and names
     * receive the matches.
     */
    List<String> att = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    List<Assignee> imagesList = new ArrayList<>();
    private Context context;
    /**
     * Inside this class, Issues.get resolves to this field, because Java gives a variable in scope
     * precedence over the type with the same name.
     */
    private List<Issues> Issues;


    public IssuesAdapter(Context context, List<Issues> Issues) {
        this.context = context;
        this.Issues = Issues;
    }

    /**
     * Caches the recycle_issues views used in binding so they are not looked up on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivOpenClose, severity, flag;
        LinearLayout llPriority, llSeverity, llDate;
        TextView name_of_issue, priority, severity_name, date, count;
        TextView issue_id;

        public MyViewHolder(View view) {
            super(view);
            ivOpenClose = view.findViewById(R.id.ImageViewOpenClose);
            name_of_issue = view.findViewById(R.id.name_of_issue);
            priority = view.findViewById(R.id.priority);
            flag = view.findViewById(R.id.priority_image);
            severity = view.findViewById(R.id.severity_image);
            severity_name = view.findViewById(R.id.severity);
            date = view.findViewById(R.id.date);
            llDate = view.findViewById(R.id.LinearLayoutDate);
            llPriority = view.findViewById(R.id.LinearLayoutPriority);
            llSeverity = view.findViewById(R.id.LinearLayoutSeverity);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_issues, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.name_of_issue.setText(Issues.get(position).getTitle());
        // Priority text is shown as given; the switch below only chooses the flag icon.
        holder.priority.setText(Issues.get(position).getPriority());
        try {
            Log.e("Imageslist: ", String.valueOf(imagesList.size()));
            Log.e("Attendy: ", String.valueOf(att.size()));
            // Pairs every assignee in imagesList with matching user IDs in att. It appends the
            // image URL, or "placeholder" when empty, to imageUrls and the name to names. These are
            // fields, so entries add up on every bind. Any exception here is ignored.
            for (int i = 0; i < imagesList.size(); i++) {
                for (int j = 0; j < att.size(); j++) {
                    if (att.get(j).equals(imagesList.get(i).getUserId())) {
                        Log.e("Photoss", imagesList.get(i).getImageUrl());
                        if (imagesList.get(i).getImageUrl().equals("")) {
                            imageUrls.add("placeholder");
                            names.add(imagesList.get(i).getFullName());

                        } else {
                            imageUrls.add(imagesList.get(i).getImageUrl());
                            names.add(imagesList.get(i).getFullName());
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
        // Only the exact string "Open" shows red. Every other status, or none, shows green.
        if ("Open".equals(Issues.get(position).getStatus())) {
            holder.ivOpenClose.setBackgroundColor(context.getResources().getColor(R.color.red_task_delete));
        } else {
            holder.ivOpenClose.setBackgroundColor(context.getResources().getColor(R.color.green_text_color));
        }

        // A null or empty due date hides the date row; the other branch sets VISIBLE again because
        // a recycled row may have been hidden.
        if (Issues.get(position).getDueDate() == null || Issues.get(position).getDueDate().equals("")) {
            holder.llDate.setVisibility(View.GONE);

        } else {
            holder.llDate.setVisibility(View.VISIBLE);
            // On a parse failure getDate stores "", so the date row stays visible but empty.
            getDate(Issues.get(position).getDueDate());
            holder.date.setText(date);
        }

        // An unmatched priority leaves whatever flag the recycled view already showed; a null
        // priority throws NullPointerException here, because this switch has no try around it.
        switch (Issues.get(position).getPriority()) {
            case "Critical":
                holder.flag.setImageResource(R.drawable.critical_plain);
                break;
            case "High":
                holder.flag.setImageResource(R.drawable.high_plain);
                break;
            case "Medium":
                holder.flag.setImageResource(R.drawable.medium_plain);
                break;
            case "Low":
                holder.flag.setImageResource(R.drawable.low_plain);
                break;

            default:
                break;
        }
        try {
            // Switching on a null String throws NullPointerException. The icon and text are cleared
            // first, so a null or unknown severity shows neither.
            holder.severity.setImageDrawable(null);
            holder.severity_name.setText("");
            switch (Issues.get(position).getSeverity()) {
                case "Critical":

                    holder.severity.setImageResource(R.drawable.critical);
                    holder.severity_name.setText(Issues.get(position).getSeverity());
                    break;
                case "Major":

                    holder.severity.setImageResource(R.drawable.major);
                    holder.severity_name.setText(Issues.get(position).getSeverity());
                    break;
                case "Minor":
                    holder.severity.setImageResource(R.drawable.minor);
                    holder.severity_name.setText(Issues.get(position).getSeverity());
                    break;

                case "Moderate":

                    holder.severity.setImageResource(R.drawable.moderate);
                    holder.severity_name.setText(Issues.get(position).getSeverity());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }


    }

    @Override
    public int getItemCount() {
        return Issues.size();
    }

    /**
     * Reads "MM/dd/yyyy h:mm:ss a" as UTC and outputs the full month name and day, with no year,
     * in the device time zone. The zone shift can move the shown day across midnight.
     */
    private String getDate(String OurDate) {
        try {
            SimpleDateFormat parsingFormat = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a");
            parsingFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = parsingFormat.parse(OurDate);
            // The pattern has no year, so due dates in different years with the same month and day
            // look identical.
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM d");
            formatter.setTimeZone(TimeZone.getDefault());
            OurDate = formatter.format(date);
            this.date = OurDate;
        } catch (Exception e) {
            // On a failure both the return value and the field become "", and that empty text is
            // what the bind step shows.
            OurDate = "";
            date = OurDate;
        }

        return OurDate;
    }


}
