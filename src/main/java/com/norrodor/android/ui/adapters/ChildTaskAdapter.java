/*
 * A RecyclerView adapter that animates a task list opening and closing, one row per main-loop
 * pass. The constructor keeps the full list in childDataBk, while childData, the list that is
 * actually shown, starts empty. The expandList runnable copies the next backup item into
 * childData, and collapseList drops rows after the first. Both runnables redraw the list and then
 * post themselves again until their stop condition holds. They share childData, so running both at
 * once makes them work against each other.
 */
package com.norrodor.android.ui.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.task.maintask.UserTasks;

import java.util.ArrayList;
import java.util.List;

public class ChildTaskAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * A no-argument Handler is tied to the looper of the thread that builds the adapter, so the
     * runnables run on that thread, normally the UI thread.
     */
    final Handler handler = new Handler();

    private ArrayList<UserTasks> childData = new ArrayList<>();
    /**
     * The full item list that expandList takes items from, in order; childData.size() is used as
     * the index of the next item to copy.
     */
    private ArrayList<UserTasks> childDataBk;
    private String title;
    int pos;


    /**
     * The argument is copied into childDataBk, not childData, so getItemCount() returns 0 until
     * expandList runs.
     */
    public ChildTaskAdapter(List<UserTasks> childData, String title, int pos) {
        this.title = title;
        this.pos = pos;
        childDataBk = new ArrayList<>(childData);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View parent = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.taskboard_view_row_new, viewGroup, false);
        return new ListViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder listViewHolder, int i) {
        // The holder is only cast here; no field is filled, so each row shows the inflated layout
        // unchanged.
        final ListViewHolder holder = (ListViewHolder) listViewHolder;
    }

    /**
     * Removes one row per pass and always keeps index 0: with 4 rows it goes 4, 3, 2, 1 and then
     * stops posting itself.
     */
    Runnable collapseList = new Runnable() {
        @Override
        public void run() {
            if (getItemCount() > 1) {
                childData.remove(1);
                notifyDataSetChanged();
                // A zero delay still queues the next step behind pending messages, so each removal
                // can be drawn before the next one.
                handler.postDelayed(collapseList, 0);
            }
        }
    };

    Runnable expandList = new Runnable() {
        @Override
        public void run() {
            // The shown size is the index of the next backup item: with 1 of 4 shown, it adds
            // items 1, 2 and 3, then returns when the size reaches 4.
            int currentPosition = childData.size();
            if (currentPosition == childDataBk.size())
                return;
            if (currentPosition == 0) {
                childData.add(childDataBk.get(currentPosition));
            } else {
                childData.add(childDataBk.get(currentPosition));
            }
            notifyDataSetChanged();
            // Reposts until the size check above returns, adding one item per message-loop pass.
            handler.postDelayed(expandList, 0);
        }
    };

    @Override
    public int getItemCount() {
        return childData.size();
    }
    /**
     * Looks up every view in the taskboard_view_row_new row once, so binding does not need
     * findViewById.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        TextView nameTxt, tvTaskId, tvCreatedBy, dates, percentCompleted,character_profile_img1,character_profile_img2,timeentryvale;
        TextView character_profile_img;
        ImageView iv_markedStar,colorSelectedimg,ivMoreOptions;
        ProgressBar progressBar;
        RelativeLayout relativeLayoutDashboard, time,rlDate;

        public ListViewHolder(View itemView) {
            super(itemView);
            timeentryvale = itemView.findViewById(R.id.timeentryvale);
            character_profile_img = itemView.findViewById(R.id.character_profile_img);
            character_profile_img1 = itemView.findViewById(R.id.character_profile_img1);
            character_profile_img2 = itemView.findViewById(R.id.character_profile_img2);
            nameTxt = itemView.findViewById(R.id.name_of_task);
            tvTaskId = itemView.findViewById(R.id.TextViewTaskId);
            tvCreatedBy = itemView.findViewById(R.id.TextViewCreatedBy);
            dates = itemView.findViewById(R.id.dates);
            iv_markedStar = itemView.findViewById(R.id.mark_star);
            progressBar =  itemView.findViewById(R.id.progressbar_view);
            percentCompleted = itemView.findViewById(R.id.percent_complete_new);
            colorSelectedimg = itemView.findViewById(R.id.color_selected);
            relativeLayoutDashboard = itemView.findViewById(R.id.dashboard_groupview);
            time = itemView.findViewById(R.id.time);
            rlDate = itemView.findViewById(R.id.RelativeLayoutDate);
            ivMoreOptions = itemView.findViewById(R.id.ImageViewMoreOptions);

        }
    }

}
