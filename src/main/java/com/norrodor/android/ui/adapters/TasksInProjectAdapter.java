/*
 * Recycler adapter that shows a list of strings, one row per string, in the task_added_name text
 * view of tasks_in_project_row. updateList swaps in a copy of the given titles but does not
 * notify, so rows change only after the caller raises a notify call.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of the titles of the tasks chosen for a new project. TasksAdapter pushes the
 * current titles through updateList and then notifies.
 */
public class TasksInProjectAdapter extends RecyclerView.Adapter<TasksInProjectAdapter.MyViewHolder> {
    Context context;
    List<String> taskNames = new ArrayList<>();

    public TasksInProjectAdapter(Context context) {
        this.context = context;
    }

    public void updateList(List<String> taskNames) {
        // The copy keeps later edits to the caller's list out of the adapter until the next
        // updateList; a null argument throws NullPointerException here.
        this.taskNames = new ArrayList<>(taskNames);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tasks_in_project_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes taskNames directly, so row 0 shows the first title pushed by
        // updateList.
        holder.taskName.setText(taskNames.get(position));
    }

    @Override
    public int getItemCount() {
        return taskNames.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView taskName;

        public MyViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.task_added_name);
        }
    }
}
