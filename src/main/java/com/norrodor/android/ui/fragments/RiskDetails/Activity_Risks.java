/*
 * Lists the activity log of the current risk in a RecyclerView. newInstance stores a name and an
 * archive flag in arguments that onCreate reads. onCreateView inflates the layout and binds the
 * list, and onActivityCreated, which follows it, runs init. init refills the log and owner lists
 * from the shared Constants.risksDetail and hands both to an ActivitylogAdapter_Risks with a
 * vertical LinearLayoutManager.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrodor.android.R;
import com.norrodor.android.core.IssueDetails.IssuesDetailMainPresenter;
import com.norrodor.android.model.IssueDetail.ActivityLog;
import com.norrodor.android.model.RiskDetail.RiskOwnerVM;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment used to show the activity log of the current risk.
 */
public class Activity_Risks extends NTaskBaseFragment {


    private RecyclerView recycleViewActivity;
    private ActivitylogAdapter_Risks activitylogAdapter;
    private String taskName;
    private ProgressBar loading;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Both lists are filled in place by init and passed to the adapter by reference.
     */
    List<ActivityLog> activityLog = new ArrayList<>();
    private boolean isArchived = false;
    String issueid;
    IssuesDetailMainPresenter presenter;

    List<RiskOwnerVM> assignees = new ArrayList<>();

    public static Activity_Risks newInstance(String taskName, boolean isArchived) {
        Activity_Risks fragment = new Activity_Risks();
        Bundle arguments = new Bundle();
        arguments.putString("taskName", taskName);
        arguments.putBoolean("isArchived", isArchived);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so recycleViewActivity is already bound when init uses it.
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // taskName and issueid both take the value stored under the taskName key.
            taskName = getArguments().getString("taskName");
            issueid = getArguments().getString("taskName");
            isArchived = getArguments().getBoolean("isArchived");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_activitylog_issues, container, false);

        bindViews(v);

        return v;
    }

    @Override
    protected void init() {
        // Clearing first keeps entries from doubling if init runs again for a recreated view.
        activityLog.clear();
        assignees.clear();

        RisksDetail riskDetails = Constants.risksDetail;

        // Each copy has its own try. A null risksDetail or a null list only prints a stack trace
        // and leaves that list empty, without stopping the other copy or the adapter setup.
        try {
            activityLog.addAll(riskDetails.getActivityLog());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            assignees.addAll(riskDetails.getRiskOwnerVM());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("activityLog", String.valueOf(activityLog.size()));
        Log.e("assignees", String.valueOf(assignees.size()));

        activitylogAdapter = new ActivitylogAdapter_Risks(getActivity(), activityLog, assignees);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleViewActivity.setLayoutManager(layoutManager);
        recycleViewActivity.setAdapter(activitylogAdapter);
    }

    @Override
    protected void bindViews(View v) {
        recycleViewActivity = v.findViewById(R.id.recyclerview_activitylog);
    }
}
