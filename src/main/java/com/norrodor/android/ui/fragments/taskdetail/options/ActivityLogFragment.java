/*
 * Loads the activity log of one task through ActivityLogPresenter and shows all of its activities
 * in a single RecyclerView, with pull-to-refresh running the same request again. The task id
 * passed to newInstance is read in onCreate. init runs in onActivityCreated, after onCreateView
 * has bound the views, so the presenter callbacks can reach them. The presenter reports through
 * onGetSuccessMessage or onGetFailureMessage. Each of these hides the progress bar and the refresh
 * spinner, then unsubscribes the presenter.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrodor.android.R;
import com.norrodor.android.core.activitylog.ActivityLogContract;
import com.norrodor.android.core.activitylog.ActivityLogPresenter;
import com.norrodor.android.model.ActivityLogData;
import com.norrodor.android.model.ActivityNtask;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ActivitylogAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityLogFragment extends NTaskBaseFragment implements ActivityLogContract.View {

    private ActivitylogAdapter activitylogAdapter;
    private RecyclerView recycleViewActivity;
    private ProgressBar loading;
    private ActivityLogContract.Presenter logPresenter;
    private SwipeRefreshLayout swipeToRefresh;
    private String taskName;


    /**
     * The framework recreates fragments through a public no-argument constructor, so arguments
     * must travel in the bundle and not in the constructor.
     */
    public ActivityLogFragment() {

    }

    public static ActivityLogFragment newInstance(String taskId){
        ActivityLogFragment fragment = new ActivityLogFragment();
        Bundle bundle = new Bundle();
        // The task id is stored under the key "taskName", and onCreate reads it back under that
        // same key.
        bundle.putString("taskName", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views that init and the callbacks touch are already
        // bound.
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments taskName stays null, and that null is what goes to the presenter.
        if (getArguments() != null){
            taskName = getArguments().getString("taskName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activitylog, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void init() {
        // A new presenter is created with this fragment as its view, and the refresh listener
        // reuses it.
        logPresenter = new ActivityLogPresenter(this);
        logPresenter.getActivityLog(getActivity(), taskName);
        setSwipeRefreshListener();
    }

    @Override
    protected void bindViews(View view) {
        recycleViewActivity = view.findViewById(R.id.recyclerview_activitylog);
        loading = view.findViewById(R.id.progress_bar);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_logs);
    }

    @Override
    public void onGetSuccessMessage(List<ActivityLogData> logData) {
        recycleViewActivity.setVisibility(View.VISIBLE);
        List<ActivityNtask> tasklist;
        tasklist = new ArrayList<>();
        if(tasklist.size()>0)
            tasklist.clear();
        // Flatten the activities of every log entry into one list
        for(int i=0; i< logData.size(); i++) {
            // Keeps the original order: log entries with 3 and 2 activities give rows 0 to 2 from
            // the first and rows 3 to 4 from the second.
            for (int k = 0; k < logData.get(i).getActivities().size(); k++) {
                tasklist.add(logData.get(i).getActivities().get(k));
            }
        }
        removeProgressBar();
        removeSwipeToRefresh();
        // A new adapter is built on each success, so a refresh replaces the whole list instead of
        // adding to it.
        activitylogAdapter = new ActivitylogAdapter(getActivity(), tasklist);
        LinearLayoutManager coLayout = new LinearLayoutManager(getActivity());
        recycleViewActivity.setLayoutManager(coLayout);
        recycleViewActivity.setAdapter(activitylogAdapter);
        // Called after every result, success or failure, once the screen has been updated.
        logPresenter.unSubscribe();
    }

    private void removeProgressBar() {
        if (loading.getVisibility() == View.VISIBLE)
            loading.setVisibility(View.GONE);
    }

    @Override
    public void onGetFailureMessage(String failureMessage) {
        removeProgressBar();
        removeSwipeToRefresh();
        // The presenter's message is shown as is, and the list keeps whatever it showed before.
        showToast(failureMessage, Toast.LENGTH_LONG);
        logPresenter.unSubscribe();
    }

    private void removeSwipeToRefresh() {
        // Only turns the spinner off when it is running, covering both the first load and a
        // pull-to-refresh.
        if(swipeToRefresh.isRefreshing())
        {
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes again when the fragment is destroyed, which also covers a request that has
        // not answered yet.
        logPresenter.unSubscribe();
    }

    private void setSwipeRefreshListener(){
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends the same task id again, and the answer comes back through the same success
                // and failure callbacks, which stop the spinner.
                logPresenter.getActivityLog(getActivity(), taskName);
            }
        });
    }

}
