/*
 * Shows a searchable list of projects in a dialog and, when one is tapped, hands the project's id
 * and name back to the target fragment with the result code given to newInstance, then closes.
 * init asks the presenter for all projects, and onGetProjectSuccess replaces the list, rebuilds
 * the adapter and ties the search box filter to it. A separate path starts in onFinish, called
 * from the status mapping dialog, which passes ids held in shared preferences to the presenter.
 * onProjectSetSuccess then stores the last tapped project name, refreshes the project list tab and
 * removes this dialog.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class ProjectListCustomFiledsFragment extends DialogFragment implements ProjectListContract.View, View.OnClickListener, dialogProjectStatusMapping.onFinishListener {

    /**
     * Name of the last tapped project; onProjectSetSuccess saves it, and it stays empty until a
     * project is clicked.
     */
    String projectname="";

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
    public static CallBack callBack;
    private List<ProjectDataModel> contactsList = new ArrayList<>();
    private ApiInterface apiService;

    private TextView createProjectTitle;
    /**
     * Result code sent back with a tapped project; onCreate replaces this default with the value
     * from the arguments.
     */
    private int resultCode = 4485;

    public interface CallBack {
        void projectlist(String status);
    }


    public ProjectListCustomFiledsFragment() {
        // Required empty public constructor
    }

    /**
     * The code is kept in the arguments so onCreate can read it back after recreation; onCreate
     * calls getArguments without a null check, so this factory is the expected way to create the
     * dialog.
     */
    public static ProjectListCustomFiledsFragment newInstance(int requestCode) {

        Bundle args = new Bundle();
        args.putInt("resultCode",requestCode);
        ProjectListCustomFiledsFragment fragment = new ProjectListCustomFiledsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resultCode = getArguments().getInt("resultCode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_project_list_custom_field, container);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews(view);
        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, once the dialog window exists, to span the full width while its height
        // follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Builds a watcher that filters the adapter on each text change and keeps it in textwatch so
     * onGetProjectSuccess can remove it; the value passed as textWatcher is replaced.
     */
    private void setEditTextListener(EditText editText, TextWatcher textWatcher) {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence searchText, int start, int before, int count) {

                // Reads the field on each keystroke, so filtering applies to whichever adapter
                // onGetProjectSuccess installed last.
                searchProjectAdapter.filter(searchText);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        textwatch = textWatcher;
        editText.addTextChangedListener(textWatcher);

    }

    /**
     * Adapter listener that reports a project to the target fragment with the fixed result code
     * 116 under the keys projectName and projectId, and leaves the dialog open.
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
     * Click handler given to every adapter built here. It remembers the name, sends the id and
     * name to the target fragment with the target request code and the resultCode from the
     * arguments, then dismisses. With no target fragment the result is dropped but the dialog
     * still closes.
     */
    ProjectListDialogFragment.ProjectCLicked project = new ProjectListDialogFragment.ProjectCLicked() {
        @Override
        public void clickCallBack(String selectedId,String projectname) {
            ProjectListCustomFiledsFragment.this.projectname = projectname;
            Fragment targetFragment = getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("projectId",selectedId);
            intent.putExtra("ProjectName", projectname);

            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), resultCode, intent);
            }
            getDialog().dismiss();

        }
    };

    protected void bindViews(View view) {
        projectNameRecycleView = view.findViewById(R.id.rv_searchproject_result);
        addProject = view.findViewById(R.id.add_project);
        createProjectTitle = view.findViewById(R.id.project_notcreated);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        projectNameRecycleView.setLayoutManager(layoutManager);
        projectName = view.findViewById(R.id.search_projectlist);
        btDone = view.findViewById(R.id.ButtonDone);

    }

    /**
     * The adapter built here covers the still-empty contactsList and is not set on the
     * RecyclerView; onGetProjectSuccess builds the adapter that is shown.
     */
    protected void init() {
        projectListPresenter = new ProjectListPresenter(this);
        projectListPresenter.getAllProjects(getActivity());

        searchProjectAdapter = new ProjectListAdapter(getActivity(), contactsList, project,null);
        addProject.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());
        setEditTextListener(projectName, textwatch);
        btDone.setOnClickListener(this);
    }


    @Override
    public void onGetProjectSuccess(List<ProjectDataModel> contactsList) {
        // clear empties the old list object, which the adapter from init still holds, before the
        // field switches to the presenter's list.
        this.contactsList.clear();
        this.contactsList = contactsList;

        searchProjectAdapter = new ProjectListAdapter(getActivity(), this.contactsList, project,null);
        searchProjectAdapter.notifyDataSetChanged();

        projectNameRecycleView.setAdapter(searchProjectAdapter);
        searchProjectAdapter.setListener(mListener);


        // With no projects the search watcher is detached, so typing no longer reaches the adapter
        // filter.
        if (this.contactsList.size() == 0) {
            projectName.removeTextChangedListener(textwatch);
        }

    }

    @Override
    public void onGetProjectFailure() {

        // In this class loadingDialog is only shown by onFinish, so this closes that progress
        // dialog if it is still open.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onProjectSetSuccess() {
        // Stores the last tapped project name under the tasknametemp key, or an empty string if
        // none was tapped.
        SharedPrefUtils sharedPrefUtils=new SharedPrefUtils(getActivity());
        sharedPrefUtils.saveString("tasknametemp",projectname);

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Task successfully assigned to the selected project", Toast.LENGTH_SHORT).show();
        // Any exception while finding the taskboardtabs fragment or its ListOfProjects page, such
        // as a missing tag or a fragment of another class, is caught; it skips both the refresh
        // and the removal of this dialog.
        try {
            TaskBoardTabsFragment fragment = (TaskBoardTabsFragment)getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
            ListOfProjects myProjectView = (ListOfProjects)  fragment.adapter.getFragmentByClassName(ListOfProjects.class);
            myProjectView.refresh();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroy() {
        // Clears the subscriptions held in disposable before the fragment is torn down.
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonDone:
                getDialog().dismiss();
                break;
        }

    }

    /**
     * Called by the status mapping dialog. It shows a non-cancelable progress dialog that replaces
     * the one from init, then calls the presenter's getTaskData with the taskID and userId strings
     * from shared preferences plus status and temp. onProjectSetSuccess and onGetProjectFailure
     * dismiss the progress dialog if it is showing.
     */
    @Override
    public void onFinish(String status,String temp) {
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        projectListPresenter.getTaskData(getActivity(), new SharedPrefUtils(getActivity()).getString("taskID"), new SharedPrefUtils(getActivity()).getString("userId"), status, temp);
    }

}
