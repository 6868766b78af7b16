/*
 * Shows task search results in a vertical list and opens a filter screen on top of the dashboard.
 * onCreateView inflates the layout and gives the list a linear layout manager, then onViewCreated
 * builds the presenter and asks it for results for a fixed query, so bindViews must run before
 * init. The presenter reports back through the contract callbacks. Only onSearchSuccess changes
 * the screen, by wrapping a non-empty result list in a new adapter. The filter button pushes
 * AddFilterFragment onto the dashboard's back stack.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.core.searchtaskname.SearchTaskNamePresenter;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.adapters.SearchTaskNameAdapter;

import java.util.List;

public class SearchTaskName extends Fragment implements SearchTaskNameContract.View{

    private SearchTaskNameContract.Presenter searchTaskPresenter;
    private RecyclerView listOfSearch;
    private Button taskQuery;
    private SearchTaskNameAdapter taskListAdapter;

    public SearchTaskName() {
        // Required empty public constructor
    }

    public static SearchTaskName newInstance(){
        return new SearchTaskName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_search_taskname,container,false);

        bindViews(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void bindViews(View view) {

        listOfSearch = view.findViewById(R.id.userTasks);
        taskQuery = view.findViewById(R.id.queryvalue);

        // A RecyclerView lays out no items without a layout manager, so one is set here; the
        // adapter only arrives later, on a successful search.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        listOfSearch.setLayoutManager(layoutManager);

    }

    private void init() {

        // The presenter is given this view so its results come back through the callbacks below.
        searchTaskPresenter = new SearchTaskNamePresenter(this);
        String data = "copy";
        searchTaskPresenter.getSearchResult(getActivity(),data);

        taskQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click context is cast straight to DashboardActivity, so this button works
                // only while the fragment is hosted in that activity; any other host throws
                // ClassCastException.
                DashboardActivity dashboardActivity = (DashboardActivity) v.getContext();

                FragmentManager fm = dashboardActivity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = AddFilterFragment.newInstance();
                // add keeps this fragment underneath instead of replacing it, and the "addFilters"
                // back stack entry lets the back button pop the filter screen and return here.
                ft.add(R.id.content_dashboard_main ,fragment).addToBackStack("addFilters");
                ft.commit();
            }
        });

    }

    @Override
    public void onGetAvailableTasksFailure() {

    }

    @Override
    public void onSearchFailure() {

    }

    @Override
    public void onSearchSuccess(List<TaskSearchResultModel> taskSearchResultModelAdapters) {
        // An empty result creates no adapter, so the list keeps whatever it showed before, which
        // on the first load is nothing.
        if(taskSearchResultModelAdapters.size() > 0) {
            taskListAdapter = new SearchTaskNameAdapter(getActivity(), taskSearchResultModelAdapters);
            listOfSearch.setAdapter(taskListAdapter);

        }
    }

    @Override
    public void onSearchSuccessMeeting(List<TasksinProject> meetingsModels) {

    }
}
