/*
 * Lists project tasks as checkable rows for linking a task to a risk. The constructor pre-selects
 * the tasks the risk already links to by collecting their IDs into data, and binding checks those
 * rows and reports them. Checkbox taps add or remove an ID in data. Each change is sent through
 * the static CallBack with the row's project ID and the same data list, so the receiver holds a
 * live reference that later taps change. A tap adds a task only while data is empty.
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
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.model.TasksinProject;

import java.util.ArrayList;
import java.util.List;

public class SearchTaskNameAdapter_Risks extends RecyclerView.Adapter<SearchTaskNameAdapter_Risks.MyViewHolder> {

    /**
     * IDs of the selected tasks. This exact list object is handed to the callback, not a copy.
     */
    List<String> data = new ArrayList<>();
    Context context;
    List<TasksinProject> queryResult;
    /**
     * Static, so each new adapter replaces the receiver for every instance.
     */
    public static CallBack callBack;
    static RisksDetail risk;
    List<TasksinProject> riskTaskVM = new ArrayList<>();


    public SearchTaskNameAdapter_Risks(Context context, List<TasksinProject> queryResult
    , CallBack callBack, RisksDetail risk) {
        this.context = context;
        this.queryResult = queryResult;
        this.callBack = callBack;
        this.risk = risk;
        data.clear();

        // If risk is null or its task list is null, the exception is swallowed and riskTaskVM
        // stays empty, so no row starts checked.
        try {
            riskTaskVM.addAll(this.risk.getIssueTaskVM());
        } catch (Exception ex) {
        }

        try {
            // Collects the IDs of query results that match a linked task. For example, if the risk
            // links T1 and the results are T1 and T2, data becomes [T1]. A null task ID throws,
            // which ends matching with only the IDs found so far.
            for (int i = 0; i < riskTaskVM.size(); i++) {
            for(int j=0; j< queryResult.size(); j++){
                if(queryResult.get(j).getTaskId().equals(riskTaskVM.get(i).getTaskId())) {
                    data.add(queryResult.get(j).getTaskId());
                }
            }
        }

        } catch (Exception e) {

        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_taskname_issues, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.taskName.setText(queryResult.get(position).getTaskTitle());
        // Holders are not recycled, so each row's checkbox state and the position captured by its
        // listeners stay tied to that row.
        holder.setIsRecyclable(false);
        if (data.contains(queryResult.get(position).getTaskId())) {
            holder.check.setChecked(true);
            // Fires on every bind of a pre-selected row, not just once.
            this.callBack.searchtask(this.queryResult.get(position).getProjectId(), this.data);
        }
        holder.taskNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.check.isChecked()) {

                    // A new selection is accepted only when nothing is selected. Otherwise the
                    // tick is undone and a message is shown.
                    if (data.size() == 0) {
                        data.add(queryResult.get(position)
                                .getTaskId());
                        callBack.searchtask(queryResult.get(position)
                                .getProjectId(), data);
                    } else {
                        holder.check.setChecked(false);
                        Toast.makeText(context, "Permission conflict! \nYou cannot link this task to this risk, because it is already linked to another project. Unlink that association between the task and the project and then try again.",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Removes the first matching ID, then reports the shortened list.
                    data.remove(queryResult.get(position)
                            .getTaskId());
                    callBack.searchtask(queryResult.get(position)
                            .getProjectId(), data);
                }
            }



        });
    }

    @Override
    public int getItemCount() {
        return queryResult.size();
    }

    public interface CallBack {
        void searchtask(String projectId, List<String> taskIds);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView taskName;
        public View separator;
        public RelativeLayout taskNameView;
        CheckBox check;

        public MyViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.taskname);
            separator = view.findViewById(R.id.view);
            check = view.findViewById(R.id.check);
            taskNameView = view.findViewById(R.id.taskname_view);
        }
    }
}
