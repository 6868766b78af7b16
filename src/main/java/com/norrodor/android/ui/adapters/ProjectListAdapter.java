/*
 * Shows a selectable, searchable list of projects and reports each selection change through a
 * ProjectCLicked callback. The constructor copies the incoming rows into projectSnapshot, and
 * filter rebuilds the displayed rows from that snapshot, writing into the same list object the
 * caller passed in. Selection is tracked by project id in selectedId; a tap toggles it, calls the
 * callback and rebinds every row so the check icon follows the id. The selected model itself is
 * only captured while its row is being bound.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.projectlist.ProjectListContract;
import com.norrodor.android.model.Projects;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.RecyclerVH> {

    Context context;
    List<ProjectDataModel> allProjectsData;
    private ProjectListContract.Presenter projectListPresenter;
    private AdapterListener mListener;
    /**
     * Unfiltered copy taken at construction; each filter pass starts from here, so clearing the
     * displayed list does not lose any project.
     */
    private ArrayList<ProjectDataModel> projectSnapshot = new ArrayList<>();
    private ArrayList<String> projectName = new ArrayList<>();
    Projects allProjectCopy;
    String taskname = "";
    ArrayList<ProjectDataModel> temp = new ArrayList<>();
    private ArrayList<ProjectDataModel> myList = null;
    private ArrayList<ProjectDataModel> arraylist = null;
    ProjectListDialogFragment.ProjectCLicked project;
    /**
     * Null means nothing was preselected; tapping the selected row again sets it to an empty
     * string rather than null.
     */
    private String selectedId = null;
    ProjectDataModel selectedProjectModel = null;

    public ProjectListAdapter(Context context, List<ProjectDataModel> allProjectsData, ProjectListDialogFragment.ProjectCLicked project, String projectId) {
        this.context = context;
        this.allProjectsData = allProjectsData;
        this.project = project;
        projectSnapshot.addAll(allProjectsData);
        this.selectedId = projectId;
    }

    public void setListener(AdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.projectlist_row, parent, false);
        return new RecyclerVH(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerVH vh, final int position) {
        if (allProjectsData.size() > 0) {
            vh.projectName.setText(allProjectsData.get(position).getProjectName());
            // A row is checked only when its id equals selectedId. This is the only place
            // selectedProjectModel gets a non-null value, so getSelectedProject returns null until
            // the selected row has been bound at least once.
            if (selectedId != null && allProjectsData.get(position).getProjectId().equals(selectedId)) {
                vh.ivCheckIcon.setVisibility(View.VISIBLE);
                selectedProjectModel = allProjectsData.get(position);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so row text does not shift
                // when the check moves.
                vh.ivCheckIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            vh.projectName.setText("No projects found");
        }
        // The listener keeps the bind-time position; each change made by this adapter calls
        // notifyDataSetChanged, which rebinds rows and replaces these listeners.
        vh.viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected row clears the selection and sends an empty id and name;
                // tapping any other row selects it and sends its id and name. With selectedId
                // "p1", tapping p1 sends ("", "") and tapping p2 sends ("p2", p2's name).
                if (selectedId != null && selectedId.equals(allProjectsData.get(position).getProjectId())) {
                    selectedId = "";
                    selectedProjectModel = null;
                    project.clickCallBack("", "");
                    notifyDataSetChanged();
                } else {
                    selectedId = allProjectsData.get(position).getProjectId();
                    project.clickCallBack(allProjectsData.get(position).getProjectId(), allProjectsData.get(position).getProjectName());
                    // Rebinding every row moves the check icon and, when the newly selected row is
                    // rebound, sets selectedProjectModel to its model.
                    notifyDataSetChanged();
                }

            }
        });
    }

    public ProjectDataModel getSelectedProject() {
        return selectedProjectModel;
    }

    @Override
    public int getItemCount() {
        return allProjectsData.size();
    }

    /**
     * Keeps snapshot projects whose name contains the query, both lowercased; a null or empty
     * query restores all of them. For example, "web" keeps "Web App" and "Old Website" but drops
     * "Mobile".
     */
    public void filter(CharSequence charText) {
        ArrayList<ProjectDataModel> filteredList = new ArrayList<>();
        if (!TextUtils.isEmpty(charText)) {
            for (ProjectDataModel projectModel : this.projectSnapshot) {
                if (projectModel.getProjectName().toLowerCase().contains(charText.toString().toLowerCase())) {
                    filteredList.add(projectModel);
                }
            }
        } else {
            filteredList.addAll(this.projectSnapshot);

        }
        // Clears and refills the caller's list in place, so the caller sees the filtered rows too;
        // filteredList.clear below leaves them intact because addAll already copied the
        // references.
        allProjectsData.clear();
        allProjectsData.addAll(filteredList);

        notifyDataSetChanged();
        filteredList.clear();
    }

    public class RecyclerVH extends RecyclerView.ViewHolder {
        TextView projectName;
        ImageView ivCheckIcon;
        RelativeLayout viewGroup;

        public RecyclerVH(View itemView) {
            super(itemView);
            projectName = itemView.findViewById(R.id.project_name);
            viewGroup = itemView.findViewById(R.id.projectView);
            ivCheckIcon = itemView.findViewById(R.id.imageViewCheck);

        }
    }

    /**
     * Callback type stored by setListener.
     */
    public interface AdapterListener {

        void onClick(String recyclerViewId,
                     String assignedId);
    }
}
