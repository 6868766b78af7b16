/*
 * Lists the occurrence dates of one meeting. Every row shows the same title, time and location,
 * plus its own day and month taken from meetingList. The first row shows a repeat icon that opens
 * a dialogCreateNextOccurance for its date, targeted at the hosting fragment. Later rows show a
 * badge chosen by the meeting's status instead. Dates arrive as "yyyy-MM-dd'T'HH:mm:ss" strings
 * and are reformatted through DateUtils.
 */
package com.norrodor.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.ui.dialogs.dialogCreateNextOccurance;
import com.norrodor.android.util.DateUtils;

import java.util.List;

public class Repeat_Schedule_Adapter extends RecyclerView.Adapter<Repeat_Schedule_Adapter.MyViewHolder> {
    Context context;
    List<String> meetingList;
    String meetingName, location,startTime,status,meetingId;
    Fragment fragment;


    public Repeat_Schedule_Adapter(Context context, List<String> meetingList, String meetingName, String location,String startTime,String status,Fragment fragment,String meetingId) {
        this.context = context;
        this.meetingList = meetingList;
        this.meetingName = meetingName;
        this.location = location;
        this.startTime = startTime;
        this.status = status;
        this.meetingId = meetingId;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_repeat,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Repeat_Schedule_Adapter.MyViewHolder holder, int position) {
        // Holders are kept out of the recycle pool. The status badges below are only ever made
        // visible, never hidden again, so a reused holder could otherwise carry a badge into
        // another row.
        holder.setIsRecyclable(false);
        holder.title.setText(meetingName);
        try {
            // A location equal to the text "null" counts as missing. An actual null throws in
            // equals, and the catch shows the start time alone. For example, "10:00" and "Hall B"
            // give "10:00 at Hall B".
            if (!location.equals("null") && !location.equals(null))
                holder.timeandloc.setText(startTime + " at " + location);
            else
                holder.timeandloc.setText(startTime);
        }catch (Exception e) {
            holder.timeandloc.setText(startTime);
        }
        try {
            // "dd" gives the two-digit day and "MMM" the short month name. If conversion throws,
            // the field keeps its layout text.
            holder.date.setText(changeDateFormat(meetingList.get(position),"yyyy-MM-dd'T'HH:mm:ss","dd"));
        }catch (Exception e){}
        try {
            holder.month.setText(changeDateFormat(meetingList.get(position),"yyyy-MM-dd'T'HH:mm:ss","MMM"));
        }catch (Exception e){}



        if(position == 0) {
            holder.repeat.setVisibility(View.VISIBLE);
        }else {
            holder.repeat.setVisibility(View.GONE);
            // The status is compared in lower case, so "Overdue" and "OVERDUE" both show the
            // overdue badge. Any other value shows no badge.
            if (status.toLowerCase().equals("upcoming")) holder.upcoming.setVisibility(View.VISIBLE);
            else if (status.toLowerCase().equals("published")) holder.published.setVisibility(View.VISIBLE);
            else if (status.toLowerCase().equals("overdue")) holder.overdue.setVisibility(View.VISIBLE);
            else if (status.toLowerCase().equals("inreview")) holder.inreview.setVisibility(View.VISIBLE);
        }


        holder.repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts this row's date to "MM/dd/yyyy hh:mm:ss a" for the dialog. The dialog
                // is given the hosting fragment as its target fragment and is shown through that
                // fragment's parent FragmentManager.
                String currentDate = changeDateFormat(meetingList.get(position),"yyyy-MM-dd'T'HH:mm:ss","MM/dd/yyyy hh:mm:ss a");
                dialogCreateNextOccurance dialogAddNewCalendar = dialogCreateNextOccurance.newInstance(meetingName, meetingId, currentDate);
                dialogAddNewCalendar.setTargetFragment(fragment,0);
                dialogAddNewCalendar.show(fragment.getParentFragmentManager(), "dialog");
            }
        });


    }

    @Override
    public int getItemCount() {
        return meetingList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, timeandloc, date,month;
        ImageView repeat;
        TextView published,overdue,upcoming,inreview;

        public MyViewHolder(View view) {
            super(view);
            title=view.findViewById(R.id.title);
            timeandloc=view.findViewById(R.id.timeandloc);
            date=view.findViewById(R.id.date);
            month=view.findViewById(R.id.month);
            repeat=view.findViewById(R.id.repeat);

            published=view.findViewById(R.id.published);
            overdue=view.findViewById(R.id.overdue);
            upcoming=view.findViewById(R.id.upcoming);
            inreview=view.findViewById(R.id.inreview);
        }
    }



    /**
     * Passes the date and both patterns straight to DateUtils.changeStringFormat and returns its
     * result.
     */
    private String changeDateFormat(String date,String Currentformat,String expectedFormat){
            return DateUtils.changeStringFormat(date,Currentformat,expectedFormat);
    }
}
