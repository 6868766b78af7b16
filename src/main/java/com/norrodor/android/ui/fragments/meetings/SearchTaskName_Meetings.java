/*
 * A bottom sheet that lists tasks the user can pick for a meeting. Once the view exists, init
 * creates the presenter and asks it for available tasks. The presenter answers through
 * onSearchSuccessMeeting or onSearchSuccess, which fill the same RecyclerView with different
 * adapters. Picking a row in the meetings adapter goes through callBack1 to the static callBack
 * passed to newInstance and then closes the sheet. callBack is static, so every instance reports
 * to whichever callback was passed most recently.
 */
package com.norrodor.android.ui.fragments.meetings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.core.searchtaskname.SearchTaskNamePresenter;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.SearchTaskNameAdapter;
import com.norrodor.android.ui.adapters.SearchTaskNameMeetingsAdapter;
import com.norrodor.android.ui.fragments.taskdetail.AddFilterFragment;

import java.util.List;

public class SearchTaskName_Meetings extends NTaskBaseBottomSheetDialogFragment implements SearchTaskNameContract.View {

    private RecyclerView listOfSearch;
    private SearchTaskNameContract.Presenter searchTaskPresenter;
    private Button taskQuery;
    private SearchTaskNameAdapter taskListAdapter;
    private SearchTaskNameMeetingsAdapter taskListAdapter1;
    /**
     * Kept static rather than in arguments, so it is not part of the fragment's saved state, and
     * each newInstance call overwrites it for all instances.
     */
    public static CallBack callBack;
    /**
     * The adapter calls this when a task row is picked; it forwards the id and name, then
     * dismisses, so one pick ends the sheet.
     */
    SearchTaskNameMeetingsAdapter.CallBack callBack1 = new SearchTaskNameMeetingsAdapter.CallBack() {
        @Override
        public void searchtask(String id, String name) {
            callBack.searchtask(id, name);
            getDialog().dismiss();
        }
    };

    public static SearchTaskName_Meetings newInstance(CallBack callBack12) {
        SearchTaskName_Meetings fragment = new SearchTaskName_Meetings();
        callBack = callBack12;
        return fragment;
    }

    public SearchTaskName_Meetings() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_taskname_meetings, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after onCreateView has bound the views, because it attaches listeners to them.
        init();
    }

    @Override
    protected void bindViews(View rootView) {
        listOfSearch = rootView.findViewById(R.id.userTasks);
        taskQuery = rootView.findViewById(R.id.queryvalue);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The list needs a layout manager before either success callback sets an adapter, or it
        // shows no rows.
        listOfSearch.setLayoutManager(linearLayoutManager);
        btDone = rootView.findViewById(R.id.ButtonDone);
    }

    Button btDone;


    @Override
    protected void init() {
        searchTaskPresenter = new SearchTaskNamePresenter(this);
        // Results arrive asynchronously through the contract callbacks below, not as a return
        // value.
        searchTaskPresenter.getAvailableTasks(getActivity());
        taskQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires this sheet to be hosted by DashboardActivity, whose layout
                // supplies content_dashboard_main.
                FragmentTransaction fragmentTransaction = ((DashboardActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                Fragment fragment = AddFilterFragment.newInstance();
                // add keeps the current content under the filter screen. Back returns to it
                // through the "addFilters" entry. This sheet closes so the screen shows.
                fragmentTransaction.add(R.id.content_dashboard_main, fragment).addToBackStack("addFilters");
                fragmentTransaction.commit();
                dismiss();
            }
        });
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

    }

    @Override
    public void onGetAvailableTasksFailure() {

    }

    @Override
    public void onSearchSuccess(List<TaskSearchResultModel> resultModel) {
        // An empty result leaves the current adapter, if any, in place rather than clearing the
        // list.
        if (resultModel.size() > 0) {
            taskListAdapter = new SearchTaskNameAdapter(getActivity(), resultModel);
            listOfSearch.setAdapter(taskListAdapter);
        }
    }

    @Override
    public void onSearchFailure() {

    }

    @Override
    public void onSearchSuccessMeeting(List<TasksinProject> resultModel) {
        if (resultModel.size() > 0) {
            // Unlike the generic adapter above, this one receives callBack1, so only these rows
            // report a pick back to the caller.
            taskListAdapter1 = new SearchTaskNameMeetingsAdapter(getActivity(), resultModel, callBack1);
            listOfSearch.setAdapter(taskListAdapter1);
        }
    }

    public interface CallBack {
        void searchtask(String id, String name);
    }
}
