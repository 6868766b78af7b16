/*
 * Shows project tasks as checkboxes and records the ids and titles of tasks checked through it.
 * Each checkbox change updates the task's checked flag and both lists. It then hands the title
 * list to the TasksInProjectAdapter given at construction and redraws that adapter. filter narrows
 * the rows by title against a snapshot taken at construction and writes the result into the
 * caller's list. getItem returns the checked ids.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.TasksinProject;

import java.util.ArrayList;
import java.util.List;

public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.MyViewHolder> {
    Context context;
    List<TasksinProject> projectTaskList;
    /**
     * Snapshot of the tasks at construction. filter rebuilds projectTaskList from this snapshot
     * alone, so tasks added to the caller's list later are dropped by the next filter call.
     */
    List<TasksinProject> projectTaskListCopy;
    /**
     * Ids of tasks checked since construction, in the order they were checked. A task that was
     * already checked when the adapter was built is not in this list until it is toggled.
     */
    ArrayList<String> taskIds = new ArrayList<>();
    ArrayList<String> taskName = new ArrayList<>();
    ArrayList<Boolean> selectedItems = new ArrayList<>();
    TasksInProjectAdapter tasksSelectedAdapter;

    public TasksAdapter(Context context, List<TasksinProject> projectTaskList, TasksInProjectAdapter tasksSelectedAdapter) {
        this.context = context;
        this.projectTaskList = projectTaskList;
        this.projectTaskListCopy = new ArrayList<>();
        this.projectTaskListCopy.addAll(projectTaskList);
        this.tasksSelectedAdapter = tasksSelectedAdapter;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.taskidname_row, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The listener is removed before setChecked. Otherwise, restoring a recycled row's state
        // would fire the old row's listener and change the id and title lists.
        holder.taskName.setOnCheckedChangeListener(null);
        holder.taskName.setText(projectTaskList.get(position).getTaskTitle());
        // The checkbox is drawn from the model's checked flag, which the listener below keeps
        // current, so a row scrolled away and back shows the same state.
        if (projectTaskList.get(position).isChecked()) {
            holder.taskName.setChecked(true);
        } else {
            holder.taskName.setChecked(false);
        }
        holder.taskName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    projectTaskList.get(position).setChecked(true);
                    taskIds.add(projectTaskList.get(position).getTaskId());
                    taskName.add(projectTaskList.get(position).getTaskTitle());
                    // The selected-tasks adapter is handed taskName after every change and
                    // redrawn, so it always reflects the current checked titles.
                    tasksSelectedAdapter.updateList(taskName);
                    tasksSelectedAdapter.notifyDataSetChanged();
                } else {
                    projectTaskList.get(position).setChecked(false);
                    // remove by value drops only the first equal entry, so the remaining ids stay
                    // in check order.
                    taskIds.remove(projectTaskList.get(position).getTaskId());
                    taskName.remove(projectTaskList.get(position).getTaskTitle());
                    tasksSelectedAdapter.updateList(taskName);
                    tasksSelectedAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return projectTaskList.size();
    }

    /**
     * Returns the live id list rather than a copy, so later checks and unchecks change what the
     * caller holds.
     */
    public ArrayList getItem() {
        return taskIds;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CheckBox taskName;
        public RelativeLayout viewGroup;

        public MyViewHolder(View view) {

            super(view);
            taskName = view.findViewById(R.id.taskname);
            viewGroup = view.findViewById(R.id.taskname_view);

        }
    }

    public void filter(CharSequence text) {
        ArrayList<TasksinProject> newlist = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Case-insensitive substring match over the snapshot, so each call filters the full
            // list. Empty text restores the snapshot.
            for (TasksinProject object : projectTaskListCopy) {
                if (object.getTaskTitle().toLowerCase().contains(text.toString().toLowerCase())) {
                    newlist.add(object);
                }
            }
        } else {
            newlist.addAll(projectTaskListCopy);
        }
        // projectTaskList is the caller's list, so it is refilled in place and the caller sees the
        // filtered contents.
        projectTaskList.clear();
        projectTaskList.addAll(newlist);
        notifyDataSetChanged();
        newlist.clear();
    }
}
