/*
 * Each row shows one UserTaskEffort: its hours and minutes formatted by
 * nTask.getHoursMinutesString, and its creation time as a local date. The delete icon is visible
 * only when the entry's user id matches the id stored under "userId" in SharedPrefUtils. When the
 * effortdelP flag is true, tapping the icon opens the dialog with the row's displayed date and
 * time, the entry id, the user id and the adapter's own dialog callback. That callback removes
 * matching entries from both this list and the task held in Constants.getTaskByIdData, refreshes
 * the rows, then calls the constructor's callback.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.fragments.Delete_TimeEntry;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Shows a task's time entries with their time, date and a delete icon. Deletes go through the
 * Delete_TimeEntry dialog and are then reported to the callback passed to the constructor.
 */
public class DigitalTimerBreakDownAdapter extends RecyclerView.Adapter<DigitalTimerBreakDownAdapter.MyViewHolder> {
    /**
     * Held, not copied: the dialog callback removes entries from this very list and then hands it
     * to the caller's callback.
     */
    List<UserTaskEffort> items;
    Context context;
    /**
     * When false, tapping the delete icon shows a short toast instead of opening the dialog.
     */
    boolean effortdelP;
    /**
     * Static, so it holds the callback of the most recently built adapter. Each instance reports
     * its deletes to its own callback.
     */
    public static CallBack callBackk;
    private CallBack ownCallBack;
    String date = "";

    /**
     * context must be an AppCompatActivity, because the delete click casts it to reach the support
     * fragment manager.
     */
    public DigitalTimerBreakDownAdapter(List<UserTaskEffort> items, Context context, CallBack callBack, boolean effortdelP) {
        this.items = items;
        this.context = context;
        this.effortdelP = effortdelP;
        this.callBackk = callBack;
        this.ownCallBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeeffort_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String getHoursMinutesString = nTask.getHoursMinutesString(items.get(position).getHours(), items.get(position).getMinutes());
        holder.timeEffortValue.setText(getHoursMinutesString);
        // The delete icon shows only when the entry's user id equals the id of the signed-in
        // user.
        if (!items.get(position).getUserId().equals(new SharedPrefUtils(context).getString("userId"))) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }
        // getDate returns an empty string when the creation time cannot be parsed, so such rows
        // show no date.
        holder.timeeffort_date.setText(getDate(items.get(position).getCreatedDate()));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (effortdelP) {
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();

                    // The dialog receives the texts the row displays rather than the raw hours,
                    // minutes and timestamp. It also gets the adapter's dialog callback below, not
                    // the caller's CallBack.
                    Delete_TimeEntry.newInstance(holder.timeeffort_date.getText().toString(), holder.timeEffortValue.getText().toString(), items.get(position).getId(), callBack, String.valueOf(items.get(position).getUserId())).show(fm, "fragment_create_options");

                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }


            }

        });


    }

    /**
     * Entries match when their id contains effortId, not only when it equals it. The task in
     * Constants.getTaskByIdData is trimmed the same way and written back. The dialog reports date,
     * id and time. The caller receives time, id and the trimmed list, so the date is not passed
     * on.
     */
    Delete_TimeEntry.CallBack callBack = new Delete_TimeEntry.CallBack() {
        @Override
        public void deleteCallback(String date, String effortId, String time) {

            Entity getTaskByIdData = Constants.getTaskByIdData;
            for (int j = 0; j < items.size(); j++) {

                if (items.get(j).getId().contains(effortId)) {
                    items.remove(j);
                }
            }
            for (int i = 0; i < getTaskByIdData.getUserTaskEffort().size(); i++) {
                if (getTaskByIdData.getUserTaskEffort().get(i).getId().contains(effortId)) {
                    getTaskByIdData.getUserTaskEffort().remove(i);
                }

            }

            Constants.getTaskByIdData = getTaskByIdData;
            // The refresh runs before the caller is told, so the list the caller receives already
            // matches what is shown.
            notifyDataSetChanged();
            ownCallBack.deleteCallback(time, effortId, items);

        }
    };

    @Override
    public int getItemCount() {

        return items.size();

    }

    /**
     * Receives the deleted entry's displayed time, its id and the adapter's list after the
     * removal.
     */
    public interface CallBack {
        void deleteCallback(String time, String effortId, List<UserTaskEffort> items);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeEffortValue, timeeffort_date;
        ImageView delete;


        public MyViewHolder(View view) {
            super(view);

            timeEffortValue = view.findViewById(R.id.timeeffort_time);
            timeeffort_date = view.findViewById(R.id.timeeffort_date);
            delete = view.findViewById(R.id.delete);

        }
    }

    /**
     * Strips one leading and one trailing double quote if present, parses the rest as a UTC
     * timestamp and formats it in the device's zone with the full month name. DateFormat.parse may
     * stop before the end of the text, so trailing fractional seconds are ignored rather than
     * causing a failure. A time of 23:30 UTC shows as the next day on a device one or more hours
     * ahead of UTC. Any failure, including a null argument, yields an empty string.
     */
    private String getDate(String createdDate) {
        String formattedDate = "";
        Log.e("date is", createdDate + "");
        try {
            createdDate = createdDate.replaceAll("^\"|\"$", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = sdf.parse(createdDate);
            SimpleDateFormat sdfr = new SimpleDateFormat("d MMMM, yyyy");
            sdfr.setTimeZone(TimeZone.getDefault());
            formattedDate = sdfr.format(parsedDate);
            date = formattedDate;
        } catch (Exception e) {
            Log.e("e", e.getLocalizedMessage());
            date = "";
        }
        return formattedDate;
    }
}
