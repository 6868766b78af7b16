/*
 * Shows search results as rows of task names and opens the chosen task's detail screen on tap. The
 * list passed in is held by reference, and binding uses each result's type to decide whether its
 * name and separator appear. A tap drives the dashboard's fragment back stack directly, so the
 * adapter only works inside DashboardActivity.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;

import java.util.List;

public class SearchTaskNameAdapter extends RecyclerView.Adapter<SearchTaskNameAdapter.MyViewHolder> {


    Context context;
    List<TaskSearchResultModel> queryResult;

    public SearchTaskNameAdapter(Context context, List<TaskSearchResultModel> cfData) {
        this.context = context;
        queryResult = cfData;
    }


    /**
     * Holds the name text, the separator line and the clickable row container.
     */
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

        // Entries whose type is not "Task" hide the separator and show no name text.
        if(queryResult.get(position).getType().equals("Task")) {
            holder.taskName.setText(queryResult.get(position).getName());
            holder.separator.setVisibility(View.VISIBLE);
        }else{
            holder.taskName.setText("");
            holder.separator.setVisibility(View.GONE);
        }

        // The listener is attached for every result type, including rows that show no name. It
        // uses the position captured at this bind.
        holder.taskNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DashboardActivity) view.getContext()).getSupportFragmentManager().popBackStack();
                FragmentTransaction ft = ((DashboardActivity) view.getContext()).getSupportFragmentManager()
                        .beginTransaction();
                // The detail fragment is added rather than replaced, with the result's id and 0.
                // It is recorded under adddetail so Back returns from it.
                ft.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(queryResult.get(position).getId(),0))
                        .addToBackStack("adddetail");
                ft.commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return queryResult.size();
    }
}
