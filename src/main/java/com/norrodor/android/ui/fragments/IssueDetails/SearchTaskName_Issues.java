/*
 * Shows a full-screen dialog listing tasks that can be linked to an issue. init asks the presenter
 * for tasks, and onSearchSuccessMeeting narrows them to the issue's project and hands them to an
 * adapter. The adapter's selections arrive through taskSelectionCallBack and are kept in id and
 * projectId. Pressing submit forwards those two values to the static CallBack given to newInstance
 * and closes the dialog. Back closes without reporting, and the query button swaps the dialog for
 * the filter screen.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.core.searchtaskname.SearchTaskNamePresenter;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.adapters.SearchTaskNameMeetingsAdapter;
import com.norrodor.android.ui.fragments.taskdetail.AddFilterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SearchTaskName_Issues extends DialogFragment implements SearchTaskNameContract.View {

    private RecyclerView listOfSearch;
    ImageView back, submit;
    /**
     * Static: set by newInstance and shared by every instance, so the latest call wins.
     */
    public static CallBack callBack;
    static IssuesDetail issue;
    private SearchTaskNameContract.Presenter searchTaskPresenter;
    private SearchTaskNameAdapter_Issues taskListAdapter;
    private SearchTaskNameMeetingsAdapter taskListAdapter1;
    private ProgressDialog loadingDialog;
    private Button taskQuery;
    /**
     * Selected task IDs reported by the adapter. Each report replaces this reference.
     */
    List<String> id = new ArrayList<>();
    /**
     * Stays empty until the adapter reports a selection.
     */
    private String projectId ="";

    public SearchTaskName_Issues() {
    }

    /**
     * Keeps call_back and issue in static fields rather than in a Bundle, so the fragment itself
     * carries no arguments and newInstance must run before the dialog is used.
     */
    public static SearchTaskName_Issues newInstance(CallBack call_back, IssuesDetail issue_) {
        final SearchTaskName_Issues fragment = new SearchTaskName_Issues();
        callBack = call_back;
        issue = issue_;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search_taskname_issues, container, false);
        bindViews(view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Removes the title bar. This must happen before the dialog's content is set, which is why
        // it is done while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stretches the window to fill the screen and gives it a transparent background, so only
        // the inflated layout's own drawing shows.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // init also runs from onViewCreated, which comes first. Each call builds a new presenter,
        // repeats the task request and sets the listeners again.
        init();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void bindViews(View view) {


        listOfSearch = view.findViewById(R.id.userTasks);
        back = view.findViewById(R.id.back);
        submit = view.findViewById(R.id.submit);
        taskQuery = view.findViewById(R.id.queryvalue);


        LinearLayoutManager mLinearManager = new LinearLayoutManager(getActivity());
        listOfSearch.setLayoutManager(mLinearManager);
    }

    protected void init() {

        loadingDialog = new ProgressDialog(getActivity());


        // The presenter reports back through this fragment's SearchTaskNameContract.View methods
        // below.
        searchTaskPresenter = new SearchTaskNamePresenter(SearchTaskName_Issues.this);
        searchTaskPresenter.getTasks_Issues(getActivity());

        taskQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host activity to be DashboardActivity. The filter screen
                // is added over the dashboard's main content and can be popped with back; this
                // dialog closes so the screen shows.
                FragmentManager fragmentManager = ((DashboardActivity) getActivity()).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment taskAddFilterFragment = AddFilterFragment.newInstance();
                fragmentTransaction.add(R.id.content_dashboard_main, taskAddFilterFragment).addToBackStack("addFilters");
                fragmentTransaction.commit();
                dismiss();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever taskSelectionCallBack last delivered. If the adapter never reported, these
                // are still their initial values.
                callBack.searchtask(projectId, id);
                getDialog().dismiss();
            }
        });

    }

    @Override
    public void onSearchSuccess(List<TaskSearchResultModel> tasks) {
        // Only hides the loading dialog. This result list is not displayed.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

    }

    SearchTaskNameAdapter_Issues.CallBack taskSelectionCallBack = new SearchTaskNameAdapter_Issues.CallBack() {
        @Override
        public void searchtask( String projectId, List<String> searchTaskIDs) {
            // Stores the list reference as given, not a copy, along with the project ID of the
            // reporting row.
            id = searchTaskIDs;
            SearchTaskName_Issues.this.projectId = projectId;
        }
    };

    @Override
    public void onSearchSuccessMeeting(List<TasksinProject> tasks) {

        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        List<TasksinProject> filteredtasks = new ArrayList<>();

        // With a non-empty issue project ID, only tasks in that project are kept. For example, an
        // issue in P1 with tasks in P1, in P2 and in no project leaves just the P1 task. Without a
        // project ID, every task is shown.
        if (tasks.size() > 0) {
            if (issue != null && issue.getProjectId() != null && !issue.getProjectId().equals("")) {
                filteredtasks = tasks.stream()
                        .filter(p -> p.getProjectId() != null && !p.getProjectId().equals("")
                                && p.getProjectId().equals(issue.getProjectId()))
                        .collect(Collectors.toList());

            } else {
                filteredtasks = tasks;
            }
        }
        else {
            filteredtasks = tasks;
        }

        // No adapter is set for an empty result, so any earlier list stays on screen. A filter
        // that removes every task still sets an adapter with an empty list.
        if (tasks.size() > 0) {
            taskListAdapter = new SearchTaskNameAdapter_Issues(getActivity(), filteredtasks, taskSelectionCallBack, issue);
            listOfSearch.setAdapter(taskListAdapter);
        }

    }

    @Override
    public void onGetAvailableTasksFailure() {

    }

    @Override
    public void onSearchFailure() {
        // Failure only closes the loading dialog. No message is shown.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public interface CallBack {
        void searchtask( String projectId ,List<String> searchTaskIDs);
    }

}
