/*
 * Binds dashboard project rows showing name, effort, task count and percentage progress, and
 * routes gestures to other screens. A tap adds a ProjectDetail fragment for that project over the
 * dashboard's content container with a back-stack entry, and a long press opens the
 * CopyDeleteProjects dialog with the project's owner flag and id. The adapter keeps the caller's
 * list by reference and reads it on every bind.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.CopyDeleteProjects;
import com.norrodor.android.ui.fragments.dashboard.ProjectDetail;

import java.util.List;

public class ProjectListMainAdapter extends RecyclerView.Adapter<ProjectListMainAdapter.MyViewHolder> {

    List<ProjectDataModel> allProjectsData;
    Context context;

    public ProjectListMainAdapter(Context context, List<ProjectDataModel> allProjectsData) {
        this.context = context;
        this.allProjectsData = allProjectsData;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.projectdata_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.projectName.setText(allProjectsData.get(position).getProjectName());
        holder.projectEffort.setText(allProjectsData.get(position).getTotalEffort());
        // The count label appears only for a positive task count; INVISIBLE keeps its space so the
        // row layout stays aligned. Three tasks show as "3 Tasks".
        if (allProjectsData.get(position).getTotalTasks() > 0) {
            holder.numberOfTasks.setVisibility(View.VISIBLE);
            holder.numberOfTasks.setText(Integer.toString(allProjectsData.get(position).getTotalTasks()) + " Tasks");
        } else {
            holder.numberOfTasks.setVisibility(View.INVISIBLE);
        }
        holder.projectPercentCompleted.setText(allProjectsData.get(position).getProjectProgress());
        // The progress text must be an integer with an optional percent sign: "45%" becomes 45 for
        // the bar, while "45.5%" or an empty string makes parseInt throw NumberFormatException,
        // which nothing here catches.
        holder.progressBar.setProgress(Integer.parseInt(allProjectsData.get(position).getProjectProgress().replace("%", "")));
        holder.projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casting the view's context to DashboardActivity requires this adapter to be
                // hosted by that activity; any other host throws ClassCastException on tap.
                FragmentManager fragmentManager = ((DashboardActivity) view.getContext()).getSupportFragmentManager();
                FragmentTransaction mTransaction = fragmentManager.beginTransaction();
                // add rather than replace stacks the detail fragment over the current one inside
                // content_dashboard_main, and addToBackStack lets Back remove it again.
                mTransaction.add(R.id.content_dashboard_main, ProjectDetail.newInstance(allProjectsData.get(position), allProjectsData.get(position).getProjectId(), allProjectsData.get(position).getTotalTasks()))
                        .addToBackStack("addprojectdetail");
                mTransaction.commit();
            }
        });
        holder.projectView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Here the constructor's context is cast instead of the view's, so that context
                // must be an AppCompatActivity.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                // The owner flag is handed over as a string produced by String.valueOf, together
                // with the project id.
                CopyDeleteProjects copyDeleteProjects = CopyDeleteProjects.newInstance(String.valueOf(allProjectsData.get(position).getIsOwner()), allProjectsData.get(position).getProjectId());
                copyDeleteProjects.show(fm, "Dialog");
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return allProjectsData.size();
    }

    /**
     * Finds the row's views once per inflated layout so each bind only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout projectView;
        TextView projectName, projectEffort, projectDueDate, projectPercentCompleted, numberOfTasks;
        ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            projectName = view.findViewById(R.id.projectname);
            numberOfTasks = view.findViewById(R.id.project_tasks);
            projectEffort = view.findViewById(R.id.time_effort_project);
            projectPercentCompleted = view.findViewById(R.id.project_percent_complete);
            progressBar = view.findViewById(R.id.progressbar_project_view);
            projectDueDate = view.findViewById(R.id.project_duedate);
            projectView = view.findViewById(R.id.projectname_view);
        }
    }

}
