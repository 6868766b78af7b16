/*
 * Lists a project's tasks by title and hands a tapped task back to the owner through the CallBack
 * given at construction. The adapter changes no screen itself; the receiver decides what to do
 * with the title and id. The list is held by reference and read on every bind.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.TasksinProject;

import java.util.List;

public class SearchTaskNameMeetingsAdapter extends RecyclerView.Adapter<SearchTaskNameMeetingsAdapter.MyViewHolder> {

    Context context;
    List<TasksinProject> queryResult;
    /**
     * Each adapter keeps its own callback, so clicks reach the callback supplied to that adapter.
     */
    public CallBack callBack;

    public SearchTaskNameMeetingsAdapter(Context context, List<TasksinProject> cfData, CallBack callBack) {
        this.context = context;
        queryResult = cfData;
        this.callBack = callBack;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView taskName;
        public View separator;
        public RelativeLayout taskNameView;
        public MyViewHolder(View view) {
            super(view);
            taskName =  view.findViewById(com.norrodor.android.R.id.taskname);
            separator = view.findViewById(com.norrodor.android.R.id.view);
            taskNameView = view.findViewById(com.norrodor.android.R.id.taskname_view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(com.norrodor.android.R.layout.row_taskname, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The separator's visibility is never set here, so every row keeps the layout's default
        // for it.
        holder.taskName.setText(queryResult.get(position).getTaskTitle());

        holder.taskNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the title first and the task id second, both read at the position
                // captured when the row was bound. A null callback would throw on tap.
                callBack.searchtask(queryResult.get(position).getTaskTitle(),queryResult.get(position).getTaskId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return queryResult.size();
    }

    /**
     * Implemented by whoever builds the adapter, to receive the chosen task's title and id.
     */
    public interface CallBack{
        void searchtask(String taskname,String taskID);
    }
}
