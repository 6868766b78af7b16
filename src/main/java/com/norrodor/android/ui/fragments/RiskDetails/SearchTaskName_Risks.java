/*
 * Shows a full-screen dialog listing tasks a user can link to a risk, narrowed to the risk's
 * project when it has one. newInstance stores the caller's callback and the risk in static fields.
 * init builds a presenter and asks it for tasks, and the results are handled in the View methods
 * below. The adapter reports each selection through adapterCallBack, which overwrites projectID
 * and id. Submit hands those to the caller's callback and closes, while the query button opens the
 * filter screen in the dashboard instead.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.core.searchtaskname.SearchTaskNamePresenter;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.IssueDetails.SearchTaskNameAdapter_Risks;
import com.norrodor.android.ui.fragments.taskdetail.AddFilterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SearchTaskName_Risks extends DialogFragment implements SearchTaskNameContract.View {

    private Button taskQuery;
    private RecyclerView listOfSearch;
    private SearchTaskNameContract.Presenter searchTaskPresenter;
    private ProgressDialog loadingDialog;
    private SearchTaskNameAdapter_Risks taskListAdapter;
    ImageView back,submit;
    /**
     * Task ids last reported by the adapter; stays an empty list until the adapter reports a
     * selection.
     */
    List<String> id= new ArrayList<>();
    /**
     * Set only by newInstance and static, so every instance shares the latest callback and risk,
     * and one of them must be set before the dialog is used.
     */
    public static CallBack callBack;
    String projectID="";
    static RisksDetail risk;


    /**
     * The fragment carries no arguments of its own; callback and risk reach it only through the
     * static fields.
     */
    public static SearchTaskName_Risks newInstance(CallBack callback, RisksDetail outterDetail) {
        SearchTaskName_Risks fragment = new SearchTaskName_Risks();
        callBack = callback;
        risk=outterDetail;
        return fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_taskname_issues, container, false);
        bindViews(view);
        return view;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets its content, so it is done here on the
        // freshly created dialog, before the view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        // -1 is MATCH_PARENT for both width and height, giving a full-screen dialog; the
        // transparent background lets the layout draw its own.
        getDialog().getWindow().setLayout(-1, -1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listOfSearch.setLayoutManager(layoutManager);

    }

    protected void init() {

        loadingDialog = new ProgressDialog(getActivity());
        ((DashboardActivity) getActivity()).enableFab(false);
        searchTaskPresenter = new SearchTaskNamePresenter(this);
        searchTaskPresenter.getTasks_Issues(getActivity());

        taskQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen goes into the dashboard's main container on the "addFilters"
                // back stack entry, not inside this dialog, which closes so the screen shows.
                FragmentManager fm = ((DashboardActivity) getActivity()).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.content_dashboard_main, AddFilterFragment.newInstance()).addToBackStack("addFilters");
                ft.commit();
                dismiss();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the adapter never reported a selection, this passes the defaults: an empty
                // project id and an empty list.
                callBack.searchtask(projectID,id);
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onSearchSuccess(List<TaskSearchResultModel> searchResultModels) {
        // The progress dialog is closed only if it is showing, so this is harmless when it was
        // never shown.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSearchSuccessMeeting(List<TasksinProject> searchResultModels) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        List<TasksinProject> tasksList =new ArrayList<>();

        // Only show tasks belonging to the risk's project when one is set
        if(searchResultModels.size()>0 && risk!=null && risk.getProjectId()!=null && !risk.getProjectId().equals("")){
            // Example: for a risk in project "P1" and tasks in "P1", "P2" and one with no project,
            // only the "P1" task is kept.
            tasksList=searchResultModels.stream().filter(x->x.getProjectId()!=null && !x.getProjectId().equals("") && x.getProjectId().equals(risk.getProjectId())).collect(Collectors.toList());
        }
        else{
            // With no risk, or a risk whose project id is null or empty, every returned task is
            // listed unfiltered.
            tasksList=searchResultModels;
        }


        // The check uses the unfiltered size: when tasks exist but none match the project, an
        // adapter with an empty list is still set; when no tasks come back, the list keeps
        // whatever adapter it already had.
        if (searchResultModels.size() > 0) {
            taskListAdapter = new SearchTaskNameAdapter_Risks(getActivity(), tasksList,adapterCallBack,risk);
            listOfSearch.setAdapter(taskListAdapter);
        }
    }

    @Override
    public void onSearchFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetAvailableTasksFailure() {
    }

    /**
     * Each report replaces the stored project id and id list instead of adding to them, so submit
     * sends only the latest selection.
     */
    SearchTaskNameAdapter_Risks.CallBack adapterCallBack=new SearchTaskNameAdapter_Risks.CallBack() {
        @Override
        public void searchtask(String projectId, List<String> id) {
            SearchTaskName_Risks.this.id=id;
            SearchTaskName_Risks.this.projectID=projectId;
        }
    };

    /**
     * Implemented by the caller to receive the chosen project id and task ids when submit is
     * pressed.
     */
    public interface CallBack{
        void searchtask(String projectId, List<String> id);
    }

}
