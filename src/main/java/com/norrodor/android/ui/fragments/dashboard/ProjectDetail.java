/*
 * Shows one project's name, progress, due date and per-status task counts, and lets permitted
 * users rename it or open its tasks and options. The two factories feed onCreate, which picks the
 * project id and, if one was given, a ready model. onCreateView binds the views, and
 * onActivityCreated runs init, which builds the presenter, reads permissions and sets up the
 * status list. init then either renders the model or asks the presenter to fetch it. The presenter
 * answers through the ProjectDetailContract.View callbacks: fetched details end in settData, and
 * onProjectFailure also recognises the title-updated message. The permission flags set in init
 * gate renaming and are passed to the options dialog.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.projectDetail.ProjectDetailContract;
import com.norrodor.android.core.projectDetail.ProjectDetailPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.SaveAdvanceFilter;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TaskFilter;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TypeSelectedValues;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.RecyclerAdapterStatusListProjectDetail;
import com.norrodor.android.ui.fragments.projectDetails.Dialogue_Options_Projects;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectDetail extends NTaskBaseFragment implements ProjectDetailContract.View, View.OnClickListener, RecyclerAdapterStatusListProjectDetail.onStatusClickListener {
    /**
     * Local permissions store, read only when no project-specific permissions are found.
     */
    myDbAdapterPermissions helper_project;
    private TextView percentCompleted;
    private ImageView editProjectName;
    private TextView dueDateText;
    private String projectId;
    private ProjectDetailContract.Presenter projectDetailView;
    private EditText projectName;
    private Button projectTasks;
    private ProgressBar projectPercentCompleted;
    private RecyclerView rvStatusList;
    private RecyclerAdapterStatusListProjectDetail adapter;
    ProjectDataModel projectDetail;
    ProgressDialog loadingDialog;
    private ImageView ivBack;
    /**
     * Read from the second factory's arguments; stays 0 otherwise.
     */
    int taskscount = 0;
    Context context;
    /**
     * These four flags start false and become true only in init, so a failure while reading
     * permissions leaves the matching actions denied.
     */
    boolean projectNameEdit = false;
    boolean unArchivePermission = false;
    boolean ArchivePermission = false;
    boolean DeleteProjectPermission = false;
    /**
     * Set only by the model-carrying factory. When it is non-null, init renders it without asking
     * the presenter.
     */
    ProjectDataModel projectDataModelObj = null;

    /**
     * Stores the id under projectId. With a null id the bundle is empty, and onCreate leaves
     * projectId null.
     */
    public static ProjectDetail newInstance(String projectId) {
        ProjectDetail fragment = new ProjectDetail();
        Bundle bundle = new Bundle();
        if (projectId != null) {
            bundle.putString("projectId", projectId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Uses different keys from the other factory (projectdetail, tasks, projectDataModelObj),
     * which onCreate reads only when projectId is absent.
     */
    public static ProjectDetail newInstance(ProjectDataModel project, String projectId, int tasks) {
        ProjectDetail fragment = new ProjectDetail();
        Bundle bundle = new Bundle();
        if (projectId != null) {
            bundle.putString("projectdetail", projectId);
        }
        bundle.putInt("tasks", tasks);
        bundle.putParcelable("projectDataModelObj",project);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_project_detail, container, false);
        setHasOptionsMenu(true);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // projectId wins when present; otherwise the second factory's keys are read. A bundle from
        // the first factory with a null id yields a null id, 0 tasks and no model.
        if (getArguments() != null && getArguments().getString("projectId") != null) {
            projectId = getArguments().getString("projectId");
        } else if (getArguments() != null) {
            projectId = getArguments().getString("projectdetail");
            taskscount = getArguments().getInt("tasks");
            projectDataModelObj = getArguments().getParcelable("projectDataModelObj");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        projectDetailView = new ProjectDetailPresenter(this);
        loadingDialog=new ProgressDialog(getActivity());
        helper_project=new myDbAdapterPermissions(getActivity());
        try{

            // Project-specific permissions come first, with the stored data as fallback. An
            // exception anywhere in the chain stops the assignments, so the flag where it failed
            // and every flag after it keep their previous value, which is false on first run.
            Permissions permission = nTask.isProjectPermission(projectId);

            if(permission==null){
                permission=helper_project.getData();
            }
            projectNameEdit=permission.getProject().getProjectDetails().getEditProjectName().getIsAllowEdit();
            DeleteProjectPermission=permission.getProject().getDelete().getCando();
            ArchivePermission=permission.getProject().getArchive().getCando();
            unArchivePermission=permission.getProject().getUnarchive().getCando();
        }catch(Exception e) {
            e.printStackTrace();
        }

        // Starts empty; settData supplies the status entries from the model's task count info.
        adapter = new RecyclerAdapterStatusListProjectDetail(getContext(), new ArrayList<>(), this);
        // Two spans in a horizontal grid: items fill two rows and the list scrolls sideways.
        rvStatusList.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false));
        rvStatusList.setAdapter(adapter);

        // Needs the adapter and the views bound above, so it has to come last. Without a model
        // (the id-only factory) the details are requested, and onProjectDetailSuccess fills them.
        if (projectDataModelObj != null) {
            settData(projectDataModelObj);
        } else {
            projectDetailView.getProjectDetail(getActivity(), projectId);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });
    }

    @Override
    protected void bindViews(View view) {
        percentCompleted = view.findViewById(R.id.percentage_completed);
        dueDateText = view.findViewById(R.id.duedate_value);
        projectName = view.findViewById(R.id.editText);
        editProjectName = view.findViewById(R.id.edit_project);
        projectTasks = view.findViewById(R.id.project_tasks);
        projectPercentCompleted = view.findViewById(R.id.progressbar_view);
        rvStatusList = view.findViewById(R.id.RecyclerViewStatusListProject);
        ivBack = view.findViewById(R.id.back);
    }

    /**
     * Renders a model and stores it in projectDetail, which the options menu waits for. Listeners
     * for the tasks and edit buttons are attached only here, so those buttons do nothing until
     * data arrives. The name field starts read-only.
     */
    private void settData(ProjectDataModel projectDetails) {
        projectTasks.setOnClickListener(this);
        editProjectName.setOnClickListener(this);
        this.projectDetail = projectDetails;
        projectName.setEnabled(false);
        adapter.updateDataList(projectDetails.getTaskCount().getTaskInfo());
        projectName.setText(projectDetails.getProjectName());
        // The label strips any percent sign before adding one, so both "40%" and "40" show "40%
        // Completed".
        percentCompleted.setText(String.valueOf(projectDetails.getProjectProgress()).replace("%", "") + "% Completed");
        // The bar takes the same number. A value that is not a whole number, such as "40.5",
        // throws NumberFormatException, which is swallowed, and the bar keeps its previous
        // progress.
        try {
            if (projectDetails.getProjectProgress().contains("%")) {
                int value = Integer.parseInt(projectDetails.getProjectProgress().replace("%", ""));
                projectPercentCompleted.setProgress(value);
            } else {
                projectPercentCompleted.setProgress(Integer.valueOf(projectDetails.getProjectProgress()));
            }
        } catch (Exception e) {

        }

        if (projectDetails.getDueDate() != null) {
            String projectDate = "";
            try {
                // compareDates yields a status label for the due date, and changeStringFormat
                // rewrites the date as weekday, month, day and year. A parse failure is caught and
                // leaves the due date text unchanged.
                projectDate = DateUtils.compareDates(projectDetails.getDueDate(), "MM/dd/yyyy hh:mm:ss a");
                String date = DateUtils.changeStringFormat(projectDetails.getDueDate(), "MM/dd/yyyy hh:mm:ss a", "EEE, MMM dd, yyyy");

                // Only the Overdue label gets the two-colour text and the progressbar_high
                // drawable; any other label is shown plainly with the main dashboard drawable.
                if (projectDate.equals("Overdue")) {
                    setTwoTextColor(dueDateText, date, projectDate);
                    projectPercentCompleted.setProgressDrawable(getActivity().getDrawable(R.drawable.progressbar_high));
                } else {
                    dueDateText.setText(date + " - " + projectDate);
                    projectPercentCompleted.setProgressDrawable(getActivity().getDrawable(R.drawable.progressbar_main_dashboard));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onProjectDetailSuccess(@NonNull ProjectDataModel projectDetails) {
        Log.e("getProjectName", projectDetails.getProjectName() + "");
        settData(projectDetails);
    }

    /**
     * Dismisses the rename progress dialog and shows the message. The title-updated text also
     * arrives here, and then the parent list is told to refresh.
     */
    @Override
    public void onProjectFailure(String error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        showToast(error, Toast.LENGTH_LONG);


        if (error.equals("Project title updated successfully")) {
            refreshList();
        }
    }

    /**
     * Writes "one - two" into tv, colouring the first part with text_color and the second with
     * cancelledbox; the separator keeps the view's default colour.
     */
    private void setTwoTextColor(TextView tv, String one, String two) {
        Spannable spanString1 = new SpannableString(one);
        ForegroundColorSpan textOne = new ForegroundColorSpan(getResources().getColor(R.color.text_color));
        spanString1.setSpan(textOne, 0, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanString1);
        tv.append(" - ");
        Spannable spanString = new SpannableString(two);
        ForegroundColorSpan textColor = new ForegroundColorSpan(getResources().getColor(R.color.cancelledbox));
        spanString.setSpan(textColor, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spanString);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pops this screen, then opens the task list filtered on this project.
            case R.id.project_tasks:
                getActivity().getSupportFragmentManager().popBackStack();
                fabVisibility(true);
                filterOnProjectId();
                break;

            // The button toggles between edit and save. When the field is already enabled, the
            // typed name is sent for this project behind a non-cancelable progress dialog, and the
            // field goes back to read-only. Otherwise the field is enabled with the cursor at the
            // end, the keyboard is requested and the icon becomes a tick. Without rename
            // permission only a toast is shown.
            case R.id.edit_project:
                if(projectNameEdit){
                    if (projectName.isEnabled()) {
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        projectDetailView.editProjectname(getActivity(), projectName.getText().toString(), projectId);
                        editProjectName.setBackground(getResources().getDrawable(R.drawable.edit_project));
                        projectName.setEnabled(false);

                    } else {
                        projectName.requestFocus();
                        projectName.setSelection(projectName.getText().length());
                        InputMethodManager imgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imgr.showSoftInput(projectName, InputMethodManager.SHOW_IMPLICIT);
                        editProjectName.setBackground(getResources().getDrawable(R.drawable.green_tick));
                        projectName.setEnabled(true);
                    }
                } else{
                    Toast.makeText(getActivity(),"Permission Denied",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void filterOnProjectId() {
        // Opens the task list filtered on this project, as the home page's tiles open theirs; it
        // is added over the project list, so Back returns to that list.
        SaveAdvanceFilter filter = new SaveAdvanceFilter();
        // A fresh TaskFilter must be set before getTaskFilter is used below; the project criterion
        // holds exactly this project's id.
        filter.setTaskFilter(new TaskFilter());
        TypeSelectedValues values = new TypeSelectedValues();
        values.setSelectedValues(Collections.singletonList(projectId));
        filter.getTaskFilter().setProject(values);
        // commitAllowingStateLoss lets the transaction run even after the activity's state is
        // saved, at the cost of losing it if that state is restored.
        getActivity().getSupportFragmentManager().beginTransaction().
                add(R.id.content_dashboard_main,
                        TasksListFragment.newInstance(filter),
                        "taskslist").addToBackStack("taskslist").commitAllowingStateLoss();
    }

    private void fabVisibility(boolean status) {
    }

    @Override
    public void onStatusCliked(String title) {
    }

    /**
     * Only asks the parent to refresh its list.
     */
    private void discardCurrentFragment() {
        refreshList();
    }


    @Override
    public void onProjectArchieveSuccess(String message) {

    }

    @Override
    public void onProjectArchieveFailure(String error) {

    }

    @Override
    public void onProjectUnArchieveSuccess(String message) {

    }

    @Override
    public void onProjectUnArchieveFailure(String error) {

    }

    @Override
    public void onProjectCopySuccess(String message) {

    }

    @Override
    public void onProjectCopyFailure(String error) {

    }

    /**
     * Posts updateList=true under the request key "12" on the parent fragment manager; whichever
     * listener is registered for that key receives it.
     */
    private void refreshList() {
        if (getParentFragmentManager() != null) {
            Bundle result = new Bundle();
            result.putBoolean("updateList", true);
            // Set fragment result
            getParentFragmentManager().setFragmentResult("12", result);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the project detail menu, whose dots item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.project_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }


    /**
     * The stored context is cast to AppCompatActivity when the options dialog is shown, so the
     * host has to be one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The dots item opens the options dialog only after a model has been rendered. It passes "1",
     * the project id, the delete and archive flags, the project's deleted state and the unarchive
     * flag. Before that, the tap is consumed and nothing is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.dots) {
            if (projectDetail != null) {
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                Dialogue_Options_Projects fragmentOptions = Dialogue_Options_Projects.newInstance("1", projectId,DeleteProjectPermission,ArchivePermission,projectDetail.getDeleted(),unArchivePermission);
                fragmentOptions.show(fragmentManager, "fragment_options_meeting");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
