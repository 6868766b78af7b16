/*
 * RecyclerView adapter listing project tasks with check boxes, used to link one task to an issue.
 * The constructor matches the candidate tasks against the tasks already on the issue by task id,
 * which seeds the checked-id list `data`. The flag `isallowedToAddNewTask` stays true while any id
 * is checked, and it blocks checking a second row. Every check change, and every bind of a
 * pre-checked row, reports the row's project id and the whole `data` list through
 * `CallBack.searchtask`.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.TasksinProject;

import java.util.ArrayList;
import java.util.List;

public class SearchTaskNameAdapter_Issues extends RecyclerView.Adapter<SearchTaskNameAdapter_Issues.MyViewHolder> {
    Context context;
    List<TasksinProject> queryResult;
    /**
     * Static, so each new adapter overwrites this value for every instance.
     */
    static IssuesDetail issue;
    /**
     * Ids of the checked tasks. The same list object is handed to the callback on each change.
     */
    List<String> data = new ArrayList<>();
    /**
     * Static as well, so the most recently constructed adapter's callback receives events from all
     * instances.
     */
    public static CallBack callBack;
    List<TasksinProject> issueTaskVM = new ArrayList<>();
    /**
     * True while `data` holds at least one id; while it is true, checking another row is refused.
     */
    boolean isallowedToAddNewTask = false;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView taskName;
        public View separator;
        CheckBox check;
        public RelativeLayout taskNameView;
        public MyViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.taskname);
            separator = view.findViewById(R.id.view);
            check = view.findViewById(R.id.check);
            taskNameView = view.findViewById(R.id.taskname_view);
        }
    }


    public SearchTaskNameAdapter_Issues(Context context, List<TasksinProject> queryResult,
                                        CallBack callBack, IssuesDetail issue) {
        this.context = context;
        this.queryResult = queryResult;
        this.callBack = callBack;
        this.issue = issue;
        data.clear();
        // A null issue or null task list throws here; the catch leaves `issueTaskVM` empty, so no
        // row starts checked.
        try {
            issueTaskVM.addAll(this.issue.getIssueTaskVM());
        } catch (Exception e) {

        }

        try {
            // Example: an issue linked to T2, with candidates [T1, T2, T3], gives `data` = [T2]
            // and sets the flag. A task id listed twice among the candidates would be added twice.
            for (int i = 0; i < issueTaskVM.size(); i++) {
                for (int j = 0; j < queryResult.size(); j++) {
                    if (queryResult.get(j).getTaskId().equals(issueTaskVM.get(i).getTaskId())) {
                        data.add(queryResult.get(j).getTaskId());
                    }
                }
            }
        } catch (Exception e) {

        }
        isallowedToAddNewTask = !data.isEmpty();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_taskname_issues, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.taskName.setText(queryResult.get(position).getTaskTitle());
        // Holders are not recycled, so a checked box is never reused for a different row.
        holder.setIsRecyclable(false);
        // A pre-checked row fires the callback on every bind, so scrolling it back into view
        // reports the same selection again.
        if (data.contains(queryResult.get(position).getTaskId())) {
            isallowedToAddNewTask = true;
            holder.check.setChecked(true);
            callBack.searchtask(queryResult.get(position).getProjectId(), data);
        }

        // Tapping the row itself does nothing; only the check box changes the selection.
        holder.taskNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One checked task at a time: while the flag is set, checking another row is
                // reverted with a toast. Unchecking a row removes that row's id and clears the flag
                // once no id remains.
                if (holder.check.isChecked()) {
                    if (!isallowedToAddNewTask) {
                        isallowedToAddNewTask = true;
                        data.add(queryResult.get(position).getTaskId());
                        callBack.searchtask(queryResult.get(position).getProjectId(), data);
                    } else {
                        holder.check.setChecked(false);
                        Toast.makeText(context, "Permission conflict! You cannot link this task to this issue, " +
                                "because it is already linked to another project. Unlink that association between " +
                                "the task and the project and then try again.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Removes the id by value (the `Object` overload), one occurrence only.
                    data.remove(queryResult.get(position).getTaskId());
                    isallowedToAddNewTask = !data.isEmpty();
                    callBack.searchtask(queryResult.get(position).getProjectId(), data);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per candidate task.
        return queryResult.size();
    }

    /**
     * Receives the toggled row's project id in the first parameter and the current checked task
     * ids in the second.
     */
    public interface CallBack {
        void searchtask(String searchtask, List<String> data);
    }
}
