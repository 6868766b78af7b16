/*
 * Lists projects by name for picking and reports a tapped project's id and name through the
 * ProjectCLicked callback. filter rebuilds the shown list from a snapshot taken in the
 * constructor, matching names by substring without regard to case. When the shown list is empty, a
 * single placeholder row reads "No projects found" and ignores taps.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.projectlist.ProjectListContract;
import com.norrodor.android.model.Projects;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.RecyclerVH> {

	private AdapterListener mListener;
	Projects allProjectCopy;
	List<ProjectDataModel> allProjectsData;
	Context context;
	private ArrayList<ProjectDataModel> projectSnapshot = new ArrayList<>();
	private ProjectListContract.Presenter projectListPresenter;
	private ArrayList<String> projectName = new ArrayList<>();
	String taskname = "";
	ArrayList<ProjectDataModel> temp = new ArrayList<>();
	private ArrayList<ProjectDataModel> myList = null;
	private ArrayList<ProjectDataModel> arraylist = null;
	ProjectListDialogFragment.ProjectCLicked project;

	public TaskListAdapter(Context context, List<ProjectDataModel> projectDataModels, ProjectListDialogFragment.ProjectCLicked project) {
		this.context = context;
		this.allProjectsData = projectDataModels;
		this.project=project;
		// projectSnapshot is copied once here and is the source for every search. allProjectsData is
		// the caller's list and is rewritten by filter.
		projectSnapshot.addAll(projectDataModels);
	}

	public void setListener(AdapterListener mListener) {
		this.mListener = mListener;
	}

	@NonNull
	@Override
	public RecyclerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.projectlist_row, parent, false);
		return new RecyclerVH(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerVH vh, final int position) {
		// getItemCount reports one row when the list is empty, so position 0 here can be the
		// placeholder rather than a project.
		if (allProjectsData.size() > 0) {
			vh.projectName.setText(allProjectsData.get(position).getProjectName());
		}
		else{
			vh.projectName.setText("No projects found");
		}
		vh.viewGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size check keeps a tap on the placeholder from reading index 0 of an empty
				// list.
				if (allProjectsData.size() > 0) {
					project.clickCallBack(allProjectsData.get(position).getProjectId(),allProjectsData.get(position).getProjectName());
				}

			}
		});
	}

	@Override
	public int getItemCount() {
		// Three matching projects give 3 rows; no matches give 1 placeholder row.
		return allProjectsData.size() > 0 ? allProjectsData.size() : 1;
	}

	public void filter(CharSequence charSequence) {
		ArrayList<ProjectDataModel> filteredProjectList = new ArrayList<>();
		// An empty or null query restores every project from the snapshot.
		if (TextUtils.isEmpty(charSequence)){
			filteredProjectList.addAll(projectSnapshot);
		}else{
			for (ProjectDataModel allProject : projectSnapshot) {
				// Both sides are lower-cased, so the query "ap" matches both "Mapping" and
				// "Apple".
				if (allProject.getProjectName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
					filteredProjectList.add(allProject);
				}
			}
		}
		// The caller's list is emptied and refilled in place rather than replaced, so the caller
		// also sees the filtered contents.
		allProjectsData.clear();
		allProjectsData.addAll(filteredProjectList);
		notifyDataSetChanged();
		// Clearing the temporary list afterwards leaves allProjectsData as it is, since addAll has
		// already placed the references there.
		filteredProjectList.clear();
	}

	public class RecyclerVH extends RecyclerView.ViewHolder {

		TextView projectName;
		RelativeLayout viewGroup;

		public RecyclerVH(@NonNull View itemView) {
			super(itemView);
			projectName = itemView.findViewById(R.id.project_name);
			viewGroup = itemView.findViewById(R.id.projectView);

		}
	}

	public interface AdapterListener {
		void onClick(String projectId,String projectName);
	}
}
