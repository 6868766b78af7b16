/*
 * Shows a single-choice list of project tasks. Each row shows the task title, and the row whose
 * task id equals selectedId also shows a check icon. Tapping a row selects or clears that task and
 * reports the result through the TaskCLicked callback, passing either the task or null. filter
 * narrows the rows by title against the snapshot taken at construction. It writes the result into
 * the list the caller passed in, so the caller's list changes along with the rows.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.projectlist.ProjectListContract;
import com.norrodor.android.model.Projects;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.TaskListDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapterMeeting extends RecyclerView.Adapter<TaskListAdapterMeeting.RecyclerVH> {

    Context context;
    List<TasksinProject> shownTasks;
    private ArrayList<TasksinProject> taskSnapshot = new ArrayList<>();
    private ArrayList<String> projectName = new ArrayList<>();
    String taskname = "";
    ArrayList<ProjectDataModel> temp = new ArrayList<>();
    private ArrayList<TasksinProject> myList = null;
    private ArrayList<TasksinProject> arraylist = null;
    TaskListDialogFragment.TaskCLicked taskCLicked;
    /**
     * Id of the task whose row shows the check. It starts as the caller's value. Tapping an
     * unchecked row sets it to that task's id, and tapping the checked row sets it to the empty
     * string.
     */
    String selectedId = null;

    Projects allProjectCopy;
    private ProjectListContract.Presenter projectListPresenter;

    /**
     * The adapter keeps the caller's list, and filter rewrites it in place. taskSnapshot is a
     * snapshot taken here, and it is what an empty filter text restores.
     */
    public TaskListAdapterMeeting(Context context, List<TasksinProject> shownTasks, TaskListDialogFragment.TaskCLicked taskClicked, String selectedId) {
        this.context = context;
        this.shownTasks = shownTasks;
        this.taskCLicked = taskClicked;
        this.taskSnapshot.addAll(shownTasks);
        this.selectedId = selectedId;
    }

    private AdapterListener mListener;

    public void setListener(AdapterListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.projectlist_row, parent, false);
        return new RecyclerVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerVH holder, int position) {
        if (shownTasks.size() > 0) {
            // The check is set from selectedId on every bind, not left from the holder's last
            // state. Holders are recycled, so a reused holder would otherwise keep another row's
            // check.
            if (selectedId != null && shownTasks.get(position).getTaskId().equals(selectedId)) {
                holder.ivCheckIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheckIcon.setVisibility(View.INVISIBLE);
            }
            holder.projectName.setText(shownTasks.get(position).getTaskTitle());
        } else {
            holder.projectName.setText("No projects found");
        }

        holder.viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's current visibility decides the toggle. A visible check means this row
                // is the selected one, so the tap clears it instead of selecting it again.
                if (holder.ivCheckIcon.getVisibility() == View.VISIBLE) {
                    holder.ivCheckIcon.setVisibility(View.INVISIBLE);
                    selectedId = "";
                    // null tells the callback that no task is selected any more.
                    taskCLicked.clickCallBack(null);
                } else {
                    selectedId = shownTasks.get(position).getTaskId();
                    holder.ivCheckIcon.setVisibility(View.VISIBLE);
                    taskCLicked.clickCallBack(shownTasks.get(position));
                    // Only this holder's icon was changed above, so every row is rebound to take
                    // the check off the previously selected row. Clearing a check needs no rebind,
                    // because only this row changes.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownTasks.size();
    }

    public class RecyclerVH extends RecyclerView.ViewHolder {

        //VIEW ITEMS
        TextView projectName;
        RelativeLayout viewGroup;
        ImageView ivCheckIcon;

        public RecyclerVH(@NonNull View itemView) {
            super(itemView);
            projectName = itemView.findViewById(R.id.project_name);
            viewGroup = itemView.findViewById(R.id.projectView);
            ivCheckIcon = itemView.findViewById(R.id.imageViewCheck);
        }
    }

    public void filter(CharSequence text) {
        ArrayList<TasksinProject> newlist = new ArrayList<>();
        // Matching is a case-insensitive substring test over the full snapshot, so each call
        // starts from every task. Empty or null text brings back the full snapshot.
        if (!TextUtils.isEmpty(text)) {
            for (TasksinProject object : taskSnapshot) {
                if (object.getTaskTitle().toLowerCase().contains(text.toString().toLowerCase())) {
                    newlist.add(object);
                }
            }
        } else {
            newlist.addAll(taskSnapshot);
        }
        // shownTasks is the caller's list, so it is cleared and refilled in place rather than
        // replaced. getItemCount reads it after notifyDataSetChanged.
        shownTasks.clear();
        shownTasks.addAll(newlist);
        notifyDataSetChanged();
        // addAll has already copied these references into shownTasks, so clearing newlist leaves
        // the shown rows intact.
        newlist.clear();
    }

    public interface AdapterListener {
        void onClick(String projectId, String cardId);
    }

}
