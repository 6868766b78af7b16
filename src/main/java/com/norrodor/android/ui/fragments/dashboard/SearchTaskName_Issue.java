/*
 * Fragment that lists tasks for choosing. When its view is created it disables the dashboard
 * button, sets the title and asks a new presenter for the available tasks. The results land in one
 * of two success methods, each of which installs its own adapter only when the list is non-empty.
 * A button layers a filter screen over the dashboard content. Picking a task in the meetings
 * adapter sends the task's name and id to the static callback and pops the back stack.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.core.searchtaskname.SearchTaskNamePresenter;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.SearchTaskNameAdapter;
import com.norrodor.android.ui.adapters.SearchTaskNameMeetingsAdapter;
import com.norrodor.android.ui.fragments.taskdetail.AddFilterFragment;

import java.util.List;

public class SearchTaskName_Issue extends NTaskBaseFragment implements SearchTaskNameContract.View {

    private SearchTaskNameContract.Presenter searchTaskPresenter;

    private SearchTaskNameAdapter taskListAdapter;

    private SearchTaskNameMeetingsAdapter meetingTaskListAdapter;
    private RecyclerView listOfSearch;
    private Button taskQuery;
    public static CallBack callBack;
    /**
     * The callback goes into a static field instead of the fragment's arguments. Every call
     * replaces it for all instances, and the no-arg constructor leaves it as it was.
     */
    public static SearchTaskName_Issue newInstance(CallBack callBack1) {
        SearchTaskName_Issue fragment = new SearchTaskName_Issue();
        callBack = callBack1;
        return fragment;
    }

    public SearchTaskName_Issue() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_taskname_issues_create, container,
                false);
        // bindViews runs before the view is returned, so init, which runs later from
        // onViewCreated, finds the list and button already looked up.
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected void bindViews(View parent) {


        listOfSearch = parent.findViewById(R.id.userTasks);
        taskQuery = parent.findViewById(R.id.queryvalue);
       // The layout manager is attached here, before any adapter arrives from the presenter.
       LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
       listOfSearch.setLayoutManager(layoutManager);
    }

    /**
     * The host must be a DashboardActivity, because init casts getActivity() to that type.
     */
    @Override
    protected void init() {
        ((DashboardActivity) getActivity()).enableFab(false);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Search Tasks");
        searchTaskPresenter = new SearchTaskNamePresenter(this);
        searchTaskPresenter.getAvailableTasks(getActivity());
        taskQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = ((DashboardActivity) view.getContext()).getSupportFragmentManager()
                        .beginTransaction();
                // The transaction uses add rather than replace, so the filter screen sits on top
                // of the current content. The "addFilters" back stack entry lets Back remove it.
                transaction.add(R.id.content_dashboard_main, AddFilterFragment.newInstance())
                        .addToBackStack("addFilters");
                transaction.commit();
            }
        });

    }

    @Override
    public void onSearchSuccess(List<TaskSearchResultModel> response) {
        // An empty result leaves whatever adapter was set before, or none, so the list is not
        // cleared.
        if (response.size() > 0) {
            taskListAdapter = new SearchTaskNameAdapter(getActivity(), response);
            listOfSearch.setAdapter(taskListAdapter);
        }
    }

    @Override
    public void onSearchFailure() {
    }

    public interface CallBack{
        void searchtask(String name,String taskid);
    }
    @Override
    public void onSearchSuccessMeeting(List<TasksinProject> response) {
        if (response.size() > 0) {
            // The field callBack1 is passed in, not the static callBack, so a selection goes
            // through the relay below.
            meetingTaskListAdapter = new SearchTaskNameMeetingsAdapter(getActivity(), response,callBack1);
            listOfSearch.setAdapter(meetingTaskListAdapter);
        }
    }
    SearchTaskNameMeetingsAdapter.CallBack callBack1 = new SearchTaskNameMeetingsAdapter.CallBack() {
        @Override
        public void searchtask(String name, String taskid) {
            // The static callBack must have been set through newInstance with a non-null value
            // before a task is picked. After forwarding, the most recent back stack entry is
            // popped.
            callBack.searchtask(name,taskid);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };
    @Override
    public void onGetAvailableTasksFailure() {
    }

}
