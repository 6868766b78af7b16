/*
 * Shows the projects in a bottom sheet where the user marks one and confirms with Done, which
 * reports the chosen name and id through the static callBack and closes the sheet. A project id
 * may be preselected through newInstance, and the adapter receives it on each rebuild; taps only
 * record the id and name until Done is pressed. init requests all projects from the presenter, and
 * onGetProjectSuccess swaps in the returned list, rebuilds the adapter and ties the search box
 * filter to it. onFinish, called from the status mapping dialog, starts a separate presenter call.
 * When it succeeds, the name is stored, the project list tab is refreshed, this sheet is removed
 * and callBack.projectlist is notified.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.projectlist.ProjectListContract;
import com.norrodor.android.core.projectlist.ProjectListPresenter;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.adapters.ProjectListAdapter;
import com.norrodor.android.ui.dialogs.dialogProjectStatusMapping;
import com.norrodor.android.ui.fragments.dashboard.ListOfProjects;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.util.SharedPrefUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ProjectListDialogFragment extends BottomSheetDialogFragment implements ProjectListContract.View, View.OnClickListener, dialogProjectStatusMapping.onFinishListener {
    /**
     * Id of the marked project; it starts as the preselected argument or null, each tap replaces
     * it, and Done passes it to the callback.
     */
    private String selectedId;
    /**
     * Name of the marked project; for a preselected project it stays empty until Done fills it
     * from the adapter.
     */
    String projectname="";
    String projectId="";

    private ProjectListContract.Presenter projectListPresenter;
    private ProjectListAdapter searchProjectAdapter;
    private EditText projectName;
    private TextWatcher textwatch;
    private CompositeDisposable disposable = new CompositeDisposable();
    private PublishSubject<String> publishSubject = PublishSubject.create();
    private ProgressDialog loadingDialog;
    private ImageView addProject;
    private RecyclerView projectNameRecycleView;
    private Button btDone;
    /**
     * This is static and set by newInstance, so the most recent caller's listener receives every
     * result. The dialog that set it clears it when destroyed.
     */
    public static CallBack callBack;
    private CallBack mCallBack;
    private List<ProjectDataModel> contactsList = new ArrayList<>();
    private ApiInterface apiService;

    private TextView createProjectTitle;

    /**
     * projectSelectedListener receives the name and id when Done is pressed; projectlist receives
     * the name after onProjectSetSuccess.
     */
    public interface CallBack {
        void projectlist(String status);
        void projectSelectedListener(String status,String selectedID);
    }

    /**
     * Tap handler the adapter calls; both implementations in this package treat the first argument
     * as the project id and the second as its name.
     */
    public interface ProjectCLicked {
        void clickCallBack(String status,String projectName);

    }

    public ProjectListDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the preselected id in the arguments so onCreate restores it after recreation; the
     * listener fields are set only in the factories, so a recreated sheet has none.
     */
    public static ProjectListDialogFragment newInstance(CallBack listener,String selectedID) {
        callBack = listener;
        Bundle args = new Bundle();
        ProjectListDialogFragment fragment = new ProjectListDialogFragment();
        fragment.mCallBack = listener;
        args.putString("selectedId",selectedID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory without a preselection; with no arguments onCreate leaves selectedId null.
     */
    public static ProjectListDialogFragment newInstance(CallBack listener) {
        callBack = listener;
        ProjectListDialogFragment fragment = new ProjectListDialogFragment();
        fragment.mCallBack = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the listener-only factory was used, so selectedId then stays
        // null.
        if (getArguments() != null) {
            selectedId= getArguments().getString("selectedId",null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_dialog_project_list, container, false);

        bindViews(view);
        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void setEditTextListener(EditText editText, TextWatcher textWatcher) {
        // The chained assignment stores the new watcher in textwatch, so onGetProjectSuccess can
        // remove the same instance later; the value passed in is replaced.
        textWatcher = textwatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence searchText, int start, int before, int count) {

                // Uses the field, so filtering applies to the adapter installed most recently.
                searchProjectAdapter.filter(searchText);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        editText.addTextChangedListener(textWatcher);

    }

    /**
     * Reports a project to the target fragment with result code 116 without closing the sheet;
     * onGetProjectSuccess attaches it to each new adapter.
     */
    private ProjectListAdapter.AdapterListener mListener = new ProjectListAdapter.AdapterListener() {

        @Override
        public void onClick(String projectName, String projectId) {
            Fragment targetFragment = getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("projectName",projectName );
            intent.putExtra("projectId",projectId );
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), 116, intent);
            }
        }
    };

    /**
     * Only records the tapped project; nothing is sent until Done, so the last tap wins.
     */
    ProjectCLicked projectClick = new ProjectCLicked() {
        @Override
        public void clickCallBack(String selectedId,String projectname) {
            ProjectListDialogFragment.this.selectedId =selectedId;
            ProjectListDialogFragment.this.projectname = projectname;

        }
    };

    protected void bindViews(View view) {
        projectNameRecycleView = view.findViewById(R.id.rv_searchproject_result);
        addProject = view.findViewById(R.id.add_project);
        createProjectTitle = view.findViewById(R.id.project_notcreated);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        projectNameRecycleView.setLayoutManager(layoutManager);
        projectName = view.findViewById(R.id.search_projectlist);
        btDone = view.findViewById(R.id.buttonDone);

    }

    protected void init() {
        projectListPresenter = new ProjectListPresenter(this);
        projectListPresenter.getAllProjects(getActivity());

        // This adapter wraps the empty initial list and is not set on the RecyclerView; the
        // presenter's success callback builds and attaches the one shown, passing the same
        // selectedId.
        searchProjectAdapter = new ProjectListAdapter(getActivity(), contactsList, projectClick, selectedId);
        addProject.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());
        setEditTextListener(projectName, textwatch);
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Covers a preselected project the user never tapped. Example: opened with an id
                // and closed at once, projectname is still empty, so it is taken from the
                // adapter's getSelectedProject.
                if (selectedId != null && !selectedId.equals("")){
                    if (projectname.equals("")){
                        projectname = searchProjectAdapter.getSelectedProject().getProjectName();
                    }
                }

                // If nothing was preselected or tapped, the callback receives an empty name and a
                // null id. A dialog the system restored has no callback, so Done only closes it.
                if (callBack != null) {
                    callBack.projectSelectedListener(projectname,selectedId);
                }
                getDialog().dismiss();
            }
        });
    }


    @Override
    public void onGetProjectSuccess(List<ProjectDataModel> contactsList) {
        // clear empties the list object still held by the adapter from init before the field moves
        // to the presenter's list.
        this.contactsList.clear();
        this.contactsList = contactsList;

        searchProjectAdapter = new ProjectListAdapter(getActivity(), this.contactsList, projectClick, selectedId);
        searchProjectAdapter.notifyDataSetChanged();

        projectNameRecycleView.setAdapter(searchProjectAdapter);
        searchProjectAdapter.setListener(mListener);


        // Without projects the search watcher is removed, so typing no longer filters.
        if (this.contactsList.size() == 0) {
            projectName.removeTextChangedListener(textwatch);
        }

    }

    @Override
    public void onGetProjectFailure() {

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onProjectSetSuccess() {
        SharedPrefUtils sharedPrefUtils=new SharedPrefUtils(getActivity());
        sharedPrefUtils.saveString("tasknametemp",projectname);

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Task successfully assigned to the selected project", Toast.LENGTH_SHORT).show();
        // Exceptions while looking up the taskboardtabs fragment or its ListOfProjects page are
        // caught; this skips the refresh and the removal of this sheet, but the callback below is
        // still reached.
        try {
            TaskBoardTabsFragment fragment = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
            ListOfProjects myProjectView = (ListOfProjects)  fragment.adapter.getFragmentByClassName(ListOfProjects.class);
            myProjectView.refresh();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }catch (Exception e){

        }
        // Runs after the removal attempt and passes the last tapped name, or an empty string if
        // none was tapped.
        callBack.projectlist(projectname);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared before the superclass teardown.
        disposable.clear();
        super.onDestroy();
        // Clears the shared listener only if it is still this sheet's, so a newer sheet's listener
        // survives when an older one is destroyed.
        if (callBack == mCallBack) {
            callBack = null;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onFinish(String status,String temp) {
        // Shows a non-cancelable progress dialog, replacing the one from init, then calls the
        // presenter's getTaskData with the taskID and userId strings from shared preferences plus
        // status and temp. onProjectSetSuccess and onGetProjectFailure dismiss it if it is still
        // showing.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        projectListPresenter.getTaskData(getActivity(), new SharedPrefUtils(getActivity()).getString("taskID"), new SharedPrefUtils(getActivity()).getString("userId"), status, temp);
    }

}
