/*
 * Shows project tasks as checkboxes and tracks the ids and titles of tasks the user checks in it.
 * A checkbox change updates the task's checked flag and both lists. It then passes the title list
 * to the TasksInProjectAdapter supplied at construction and redraws that adapter. filter narrows
 * the rows by title from a snapshot made in the constructor and writes the result into the list
 * the caller supplied. getItem exposes the checked ids.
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

public class TasksAdapterCopy extends RecyclerView.Adapter<TasksAdapterCopy.MyViewHolder> {
    Context context;
    List<TasksinProject> projectTaskList;
    /**
     * Copy of the tasks as they were at construction. Every filter call starts from this copy, so
     * anything added to the caller's list afterwards is lost on the next filter.
     */
    List<TasksinProject> projectTaskListCopy;
    /**
     * Ids checked since construction, kept in check order. Tasks already checked beforehand appear
     * here only after they are toggled.
     */
    ArrayList<String> taskIds = new ArrayList<>();
    ArrayList<String> taskName = new ArrayList<>();
    ArrayList<Boolean> selectedItems = new ArrayList<>();
    TasksInProjectAdapter tasksSelectedAdapter;

    public TasksAdapterCopy(Context context, List<TasksinProject> projectTaskList, TasksInProjectAdapter tasksSelectedAdapter) {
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
        // Detaching the listener first means the setChecked calls below only restore state. They
        // cannot trigger the previous row's listener and change the lists.
        holder.taskName.setOnCheckedChangeListener(null);
        holder.taskName.setText(projectTaskList.get(position).getTaskTitle());
        // The checked state lives on the model and is updated by the listener, so recycled rows
        // show the right state when rebound.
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
                    // The title list is passed to the selected-tasks adapter after each change and
                    // that adapter is redrawn.
                    tasksSelectedAdapter.updateList(taskName);
                    tasksSelectedAdapter.notifyDataSetChanged();
                } else {
                    projectTaskList.get(position).setChecked(false);
                    // Removing by value takes out the first equal entry only, so the order of the
                    // remaining ids is kept.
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
     * The caller receives the live list itself, so the result keeps changing as rows are checked
     * and unchecked.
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
            // Filters the full copy of the tasks by a case-insensitive substring, so each text
            // is matched against all tasks. Empty text shows the whole copy.
            for (TasksinProject object : projectTaskListCopy) {
                if (object.getTaskTitle().toLowerCase().contains(text.toString().toLowerCase())) {
                    newlist.add(object);
                }
            }
        } else {
            newlist.addAll(projectTaskListCopy);
        }
        // The caller's list is cleared and refilled in place, so any other holder of that list
        // sees the filtered tasks.
        projectTaskList.clear();
        projectTaskList.addAll(newlist);
        notifyDataSetChanged();
        newlist.clear();
    }
}
