/*
 * Shows the activity log of the issue held in Constants.issuesDetail as a scrolling list.
 * newInstance packs the task name and archived flag into arguments, and onCreate reads them back.
 * onCreateView inflates the layout and binds the RecyclerView. onActivityCreated then calls init,
 * which copies the log entries and assignees out of the shared detail into this fragment's lists
 * and attaches a new ActivitylogAdapter_Issues. init depends on the RecyclerView bound in
 * onCreateView, so it has to run after it.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrodor.android.R;
import com.norrodor.android.core.IssueDetails.IssuesDetailMainPresenter;
import com.norrodor.android.model.IssueDetail.ActivityLog;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.IssuesMain.IssueAssigneeVM;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class Activity_Issues extends NTaskBaseFragment {
    private RecyclerView recycleViewActivity;
    private ProgressBar loading;
    private ActivitylogAdapter_Issues activitylogAdapter;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * activityLog and assignees belong to this fragment and are passed by reference to the
     * adapter; init clears and refills them each time it runs.
     */
    List<ActivityLog> activityLog = new ArrayList<>();
    private String taskName;
    private boolean isArchived = false;
    IssuesDetailMainPresenter presenter;
    String issueid;
    List<IssueAssigneeVM> assignees = new ArrayList<>();

    /**
     * Values go into the argument Bundle so they survive the system recreating the fragment;
     * onCreate reads them back under the same keys.
     */
    public static Activity_Issues newInstance(String taskName, boolean isArchived) {
        Activity_Issues fragment = new Activity_Issues();
        Bundle args = new Bundle();
        args.putString("taskName", taskName);
        args.putBoolean("isArchived", isArchived);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built without newInstance, which leaves the
        // defaults: null strings and isArchived false.
        if (getArguments() != null) {
            taskName = getArguments().getString("taskName");
            issueid = getArguments().getString("taskName");
            isArchived = getArguments().getBoolean("isArchived");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activitylog_issues, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void init() {
        // Clearing first keeps a repeated init from duplicating rows.
        activityLog.clear();
        assignees.clear();
        IssuesDetail iss_detail = Constants.issuesDetail;
        // If Constants.issuesDetail or its activity log is null, addAll throws and the empty catch
        // leaves activityLog empty, so the list just shows no rows. The assignee copy below is
        // guarded in the same way, separately.
        try {
            activityLog.addAll(iss_detail.getActivityLog());
        } catch (Exception e){}
        try {
            assignees.addAll(iss_detail.getIssueAssigneeVM());
        } catch (Exception e){}

        Log.e("activityLog",String.valueOf(activityLog.size()));
        Log.e("assignees",String.valueOf(assignees.size()));

        // Each init builds a new adapter and layout manager, replacing any earlier ones on the
        // RecyclerView.
        activitylogAdapter = new ActivitylogAdapter_Issues(getActivity(), activityLog, assignees);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleViewActivity.setLayoutManager(layoutManager);
        recycleViewActivity.setAdapter(activitylogAdapter);
    }

    @Override
    protected void bindViews(View view) {
        recycleViewActivity = view.findViewById(R.id.recyclerview_activitylog);
    }
}
