/*
 * A bottom sheet form that gathers a new risk's title, status, severity, likelihood, dates,
 * assignees and linked task, then submits it through RisksMainPresenter. Each field row opens its
 * own picker. Status, severity, likelihood and date pickers report back through onActivityResult
 * with this fragment as their target. Task and assignee pickers report through callback objects
 * held in fields. The picked values build up in string fields and lists until the create button
 * reads them in one pass. The presenter answers through the RisksMainContract.View methods: on
 * success the sheet either hands the new risk to the caller's callback or asks the parent to
 * refresh its list, then dismisses itself.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.RisksMain.RisksMainContract;
import com.norrodor.android.core.RisksMain.RisksMainPresenter;
import com.norrodor.android.core.RisksMain.Risks_Get;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.fragments.IssueDetails.Severity_Issues_Details;
import com.norrodor.android.ui.fragments.RiskDetails.AddRemAssigneeOptions_Risks;
import com.norrodor.android.ui.fragments.RiskDetails.Status_Select_Dialogue;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.TaskListDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for its own picker rows and as the presenter's view. Of the
 * contract methods, only the create outcomes do any work here.
 */
public class CreateRisk extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, RisksMainContract.View {

    RelativeLayout assignedto;
    ImageView select_assigned;
    RelativeLayout status;
    RelativeLayout identified;
    RelativeLayout inreview;
    ImageView select_status;
    RelativeLayout severity;
    RelativeLayout critical_rel;
    RelativeLayout moderate_rel;
    RelativeLayout major_rel;
    RelativeLayout minor_rel;

    ImageView select_severity;
    RelativeLayout likelihood;

    RelativeLayout critical_priority;
    RelativeLayout high_priority;
    RelativeLayout medium_priority;
    RelativeLayout low_priority;

    ImageView select_priority;
    RelativeLayout startdate;
    ImageView select_start_date;
    ImageView select_end_date;
    RelativeLayout enddate;
    RelativeLayout selecttask;

    ImageView task;
    TextView startDateValue;
    TextView dueDateValue;
    Button create_risk;
    TextView selectedtask_name;
    EditText issuename;
    RelativeLayout rejected;
    RelativeLayout agreed;
    private ImageView ivExpandCollapse;
    /**
     * Created in init, with this sheet as its view, so results come back to the contract methods
     * below.
     */
    private RisksMainPresenter riskspre;
    /**
     * Read from the arguments bundle in onActivityCreated; null when the sheet was built without
     * arguments.
     */
    private String taskId, taskTitle;
    /**
     * True whenever any arguments bundle exists, which only the three-argument factory supplies.
     * It fixes the linked task and changes where a success is reported.
     */
    private boolean isTaskSelected;
    public static CallBack callBack;
    /**
     * Set only by the three-argument factory and invoked only from onRiskCreateSuccess, so a sheet
     * from newInstance() never calls back.
     */
    private CallBack ownCallBack;
    private HorizontalImageLoader_Filter imageAdapter;
    private RecyclerView recyclerViewHorizontalImages;
    /**
     * Shown when create is pressed and dismissed by either create outcome, so both outcome methods
     * rely on it having been set first.
     */
    private ProgressDialog loadingDialog;

    /**
     * Each selection string stays empty until its picker answers, and whatever it holds at submit
     * time is sent as is.
     */
    String severity_text ="";
    String status_text ="";
    String priority_text ="";
    String start_date ="";
    String end_date ="";
    String task_text ="";
    String owner_Id ="";

    /**
     * Replaced wholesale by the assignee callback; its first entry becomes the risk owner at
     * submit.
     */
    ArrayList<String> passidlist_assigned_to =new ArrayList<>();
    /**
     * Parallel to images: entry i of each describes the same member, as the horizontal avatar
     * adapter expects.
     */
    ArrayList<String> name = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();

    /**
     * Holds at most one task id, because every writer clears the list before adding.
     */
    ArrayList<String> tasks = new ArrayList<>();

    /**
     * The text shown here is also the likelihood value sent to the presenter, so its wording is
     * part of the request.
     */
    TextView likelihood_text;
    /**
     * Builds a sheet with no arguments, so isTaskSelected stays false and the task row remains
     * pickable.
     */
    public static CreateRisk newInstance() {
        return new CreateRisk();
    }

    /**
     * Stores the task id and title as arguments. The mere presence of this bundle is what later
     * marks the sheet as opened for a fixed task.
     */
    public static CreateRisk newInstance(String taskId, String taskTitle, CallBack callBack) {
        // The sheet keeps its own callback and reads it only when a task was passed in. The
        // static copy is cleared when the sheet that set it is destroyed.
        CreateRisk.callBack = callBack;
        CreateRisk frag = new CreateRisk();
        frag.ownCallBack = callBack;
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        args.putString("taskTitle", taskTitle);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Comparing by reference leaves in place a callback that a later sheet has set when an
        // older sheet is destroyed.
        if (callBack == ownCallBack) {
            callBack = null;
        }
        ownCallBack = null;
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This step must run before init(), because init branches on isTaskSelected and reads
        // taskTitle.
        if(getArguments() != null){
            taskId = getArguments().getString("taskId");
            taskTitle = getArguments().getString("taskTitle");
            isTaskSelected = true;
        }else{
            isTaskSelected = false;
        }
        init();
    }

    public CreateRisk() {
        // Required empty public constructor
    }
    /**
     * Views are bound here, before onActivityCreated calls init, which assumes every bound field
     * is already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_risk, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Every field looked up here is used by init or onActivityResult, so a missing id in the
     * layout leaves a null that fails there.
     */
    @Override
    protected void bindViews(View view) {
        assignedto = view.findViewById(R.id.assignedto);
        select_assigned =view.findViewById(R.id.select_assigned);
        status =view.findViewById(R.id.status);
        identified =view.findViewById(R.id.identified);
        inreview =view.findViewById(R.id.inreview);
        select_status =view.findViewById(R.id.select_status);
        severity =view.findViewById(R.id.severity);
        critical_rel =view.findViewById(R.id.critical_rel);
        moderate_rel =view.findViewById(R.id.moderate_rel);
        major_rel =view.findViewById(R.id.major_rel);
        minor_rel =view.findViewById(R.id.minor_rel);
        select_severity =view.findViewById(R.id.select_severity);
        likelihood =view.findViewById(R.id.likelihood);
        critical_priority =view.findViewById(R.id.critical_priority);
        high_priority =view.findViewById(R.id.high_priority);
        medium_priority =view.findViewById(R.id.medium_priority);
        low_priority =view.findViewById(R.id.low_priority);
        select_priority =view.findViewById(R.id.select_priority);
        startdate =view.findViewById(R.id.startdate);
        startDateValue = view.findViewById(R.id.startDateValue);
        dueDateValue = view.findViewById(R.id.dueDateValue);
        select_start_date =view.findViewById(R.id.select_start_date);
        select_end_date =view.findViewById(R.id.select_end_date);
        enddate =view.findViewById(R.id.enddate);
        selecttask =view.findViewById(R.id.selecttask);
        selectedtask_name =view.findViewById(R.id.selectedtask_name);
        task =view.findViewById(R.id.task);
        create_risk =view.findViewById(R.id.create_risk);
        likelihood_text= view.findViewById(R.id.likelihood_text);
        issuename =view.findViewById(R.id.issuename);
        rejected =view.findViewById(R.id.rejected);
        agreed =view.findViewById(R.id.agreed);
        recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        ivExpandCollapse = view.findViewById(R.id.ImageViewExpandCollapse);
    }

    /**
     * Wires every row to its picker and the create button to the presenter. It must follow
     * bindViews and the argument read.
     */
    @Override
    protected void init() {
        ivExpandCollapse.setOnClickListener(this);
        // Hides the dashboard's floating button while the sheet is open. fabVisibility casts the
        // host, so the sheet must live in DashboardActivity.
        fabVisibility(false);
        riskspre = new RisksMainPresenter(this);

        // With a fixed task, the row shows its title and gets no click listener, so the linked
        // task cannot be changed.
        if(isTaskSelected){
            selectedtask_name.setVisibility(View.VISIBLE);
            selectedtask_name.setText(taskTitle);
            selecttask.setVisibility(View.VISIBLE);
            selecttask.setClickable(false);
        }else{
            selecttask.setOnClickListener(this);
        }

        status.setOnClickListener(this);
        severity.setOnClickListener(this);
        likelihood.setOnClickListener(this);
        startdate.setOnClickListener(this);
        enddate.setOnClickListener(this);

        assignedto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getFragmentManager();
                // Passes the current id list so the assignee picker can start from the existing
                // selection.
                AddRemAssigneeOptions_Risks addremassigneeoption = AddRemAssigneeOptions_Risks.newInstance(callbackk,passidlist_assigned_to);
                addremassigneeoption.show(fm, "fragment_add_assignee");
            }
        });
        create_risk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text watcher enables the button for any non-empty text, spaces included.
                // This trimmed check is what actually blocks a blank title.
                if(issuename.getText().toString().trim().equals("")){
                    issuename.setError("Required");
                }else{
                    loadingDialog = new ProgressDialog(getActivity());
                    // The dialog is neither cancelable nor cancelable on outside touch, so it
                    // blocks the form until a create outcome dismisses it.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

                    try {
                        // Converts the shown "dd MMM, yyyy" text to "MM/dd/yyyy hh:mm:ss a". Any
                        // exception from the conversion is swallowed, and start_date keeps its
                        // earlier value, which starts as "".
                        if(startDateValue.getText().toString() !=null){
                            start_date = DateUtils.changeStringFormat(startDateValue.getText().toString(), "dd MMM, yyyy", "MM/dd/yyyy hh:mm:ss a");
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if(dueDateValue.getText().toString()!=null){
                            end_date = DateUtils.changeStringFormat(dueDateValue.getText().toString(), "dd MMM, yyyy", "MM/dd/yyyy hh:mm:ss a");
                        }
                    } catch (Exception e) {
                    }

                    // The first selected assignee becomes the owner
                    owner_Id = "";
                    try {
                        // With no assignee, get(0) throws, the exception is swallowed, and
                        // owner_Id stays "".
                        owner_Id = passidlist_assigned_to.get(0);
                    } catch (Exception e) {
                    }
                    // A fixed task overrides whatever the list held, so the request always carries
                    // exactly that one id.
                    if(isTaskSelected){
                        tasks.clear();
                        tasks.add(taskId);
                    }

                    // Sends the raw title, the task list, the owner, severity, the shown
                    // likelihood text and status. Any selection never made goes as "" or, for
                    // tasks, an empty list.
                    riskspre.CreateRisk(getActivity(),issuename.getText().toString(),tasks,owner_Id,severity_text,likelihood_text.getText().toString(),status_text);
                }
            }
        });
        expandDialog();

        issuename.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#85898B")));
        // Only enables or disables the button. Validation of the title itself happens in the
        // create click handler.
        issuename.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    setEnabledButton(create_risk,true);
                } else {
                    setEnabledButton(create_risk,false);
                }
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    private void fabVisibility(boolean value){
        ((DashboardActivity)getActivity()).enableFab(value);
    }

    /**
     * Each picker targets this fragment with a number that onActivityResult matches: 321 for
     * status, 123 for severity, 333 for likelihood, and 112 and 116 for the start and end dates.
     */
    @Override
    public void onClick(View view) {

        FragmentManager fm = getFragmentManager();
        switch (view.getId()) {
            case R.id.ImageViewExpandCollapse:
                expandCollapse(view);
                break;
            case R.id.status:
                Status_Select_Dialogue statusDialog = Status_Select_Dialogue.newInstance();
                statusDialog.setTargetFragment(CreateRisk.this, 321);
                statusDialog.show(fm, "fragment_options_meeting");
                break;

            case R.id.severity:
                // The severity picker gets 123 both as its argument and as its request code, and
                // the result handler expects 123 back as the result code.
                Severity_Issues_Details severityDialog = Severity_Issues_Details.newInstance(123);
                severityDialog.setTargetFragment(CreateRisk.this, 123);
                severityDialog.show(fm, "statusList");
                break;
            case R.id.likelihood:
                Likelihood_Select_Dialogue_Risk likelihoodDialog = Likelihood_Select_Dialogue_Risk.newInstance();
                likelihoodDialog.setTargetFragment(CreateRisk.this, 333);
                likelihoodDialog.show(fm, "likelihood");
                break;
            case R.id.startdate:
                // Start and end share one picker class and the same tag. Only the request code
                // tells the two results apart.
                DialogFragment newFragment1 = DatePickerFragment.newInstance();
                newFragment1.setTargetFragment(this, 112);
                newFragment1.show(getFragmentManager(), "datePicker");
                break;
            case R.id.enddate:
                DialogFragment newFragment = DatePickerFragment.newInstance();
                newFragment.setTargetFragment(this, 116);
                newFragment.show(getFragmentManager(), "datePicker");
                break;
            case R.id.selecttask:
                // Preselects the task that is already linked, or passes null when none is, so the
                // picker opens with no selection.
                String taskId = null;
                if (tasks.size() > 0) {
                    taskId = tasks.get(0);
                }
                TaskListDialogFragment taskListDialogFragment = TaskListDialogFragment.newInstance(callBack1 ,taskId);
                taskListDialogFragment.setTargetFragment(CreateRisk.this, 8599);
                taskListDialogFragment.show(fm, "searcx");
                break;
        }

    }
    /**
     * A null task or an empty id clears the link and restores the placeholder label, so tasks
     * never holds an empty id.
     */
    TaskListDialogFragment.CallBack callBack1 = new TaskListDialogFragment.CallBack() {
        @Override
        public void tasklistSelectedSuccess(TasksinProject tasksinProject) {
            if (tasksinProject != null && !tasksinProject.getTaskId().equals("")) {
                tasks.clear();
                tasks.add(tasksinProject.getTaskId());
                selectedtask_name.setText(tasksinProject.getTaskTitle());
            } else {
                tasks.clear();
                selectedtask_name.setText("Select Task");
            }
        }
    };
    /**
     * Rebuilds the avatar strip from scratch on each answer. It is driven by the ids the picker
     * returns, matched against the first team's members.
     */
    AddRemAssigneeOptions_Risks.CallBack callbackk = new AddRemAssigneeOptions_Risks.CallBack() {
        @Override
        public void assignees(String id, ArrayList<String> passidlist_assigned_toget, List<TeamMembers> teamMembers) {
            images.clear();
            name.clear();
            // The received list is kept by reference. Its order, not the avatar order, decides
            // which id becomes the owner.
            passidlist_assigned_to=passidlist_assigned_toget;
            if(passidlist_assigned_to.size()>0)
            {
                select_assigned.setVisibility(View.GONE);
            }
            else
            {
                select_assigned.setVisibility(View.VISIBLE);
            }
            // The outer loop runs over members, so avatars follow member order. For members [A, B,
            // C] with ids selected [C, A], names become [A, C]. An id not found in the first
            // team's members gets no avatar, and an empty teamMembers list makes get(0) throw.
            for (int i=0;i<teamMembers.get(0).getMembers().size();i++) {
                for (int a = 0; a < passidlist_assigned_to.size(); a++) {
                    if (passidlist_assigned_to.get(a).equals(teamMembers.get(0).getMembers().get(i).getUserId())) {
                        images.add(teamMembers.get(0).getMembers().get(i).getBaseUrl() + teamMembers.get(0).getMembers().get(i).getPictureUrl());
                        name.add(teamMembers.get(0).getMembers().get(i).getFullName());
                    }
                }
            }

            // A new adapter is attached each time, built over the freshly filled name and image
            // lists.
            recyclerViewHorizontalImages.setAdapter(null);
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);

            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name, images);

            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages.setAdapter(imageAdapter);
        }
    };

    // Status, likelihood and severity pickers answer through the result code, date pickers through the request code
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A value outside the four known statuses changes no row but is still stored in
        // status_text, and the placeholder icon is hidden regardless.
        if (resultCode == 321) {
            String Status = data.getStringExtra("priorityValue");
            select_status.setVisibility(View.GONE);
            if(Status.equals("Identified")){
                identified.setVisibility(View.VISIBLE);
                inreview.setVisibility(View.GONE);
                rejected.setVisibility(View.GONE);
                agreed.setVisibility(View.GONE);
            }
            if(Status.equals("In Review")){
                identified.setVisibility(View.GONE);
                inreview.setVisibility(View.VISIBLE);
                rejected.setVisibility(View.GONE);
                agreed.setVisibility(View.GONE);
            }
            if(Status.equals("Rejected")){
                identified.setVisibility(View.GONE);
                inreview.setVisibility(View.GONE);
                rejected.setVisibility(View.VISIBLE);
                agreed.setVisibility(View.GONE);
            }
            if(Status.equals("Agreed")){
                identified.setVisibility(View.GONE);
                inreview.setVisibility(View.GONE);
                rejected.setVisibility(View.GONE);
                agreed.setVisibility(View.VISIBLE);
            }
            status_text =Status;
        }

        // The picker's "yyyy-MM-dd" value is shown as "dd MMM, yyyy"; the create handler parses
        // this shown text back, so the two patterns must stay in step.
        if (requestCode == 112) {
            select_start_date.setVisibility(View.GONE);
            String DateValue = data.getStringExtra("dateValue");
            startDateValue.setText(DateUtils.changeStringFormat(DateValue, "yyyy-MM-dd", "dd MMM, yyyy"));
        }

        if (requestCode == 116) {
            select_end_date.setVisibility(View.GONE);
            String DateValue = data.getStringExtra("dateValue");
            dueDateValue.setText(DateUtils.changeStringFormat(DateValue, "yyyy-MM-dd", "dd MMM, yyyy"));
        }

        if (resultCode == 333) {
            // A missing extra defaults to 2, which shows "26-50%". A value outside 1 to 4 leaves
            // the old text but still hides the placeholder icon.
            int Priority = data.getIntExtra("priorityValue", 2);
            select_priority.setVisibility(View.GONE);
            switch (Priority) {
                case 1:
                    likelihood_text.setText("0-25%");
                    break;

                case 2:
                    likelihood_text.setText("26-50%");
                    break;

                case 3:
                    likelihood_text.setText("51-75%");
                    break;

                case 4:
                    likelihood_text.setText("76-100%");
                    break;
            }
        }

        // The severity string is stored before matching, so an unknown value is still sent at
        // submit even though no row changes and the placeholder icon stays visible.
        if (resultCode == 123) {
            String Priority = data.getStringExtra("priorityValue");
            severity_text =Priority;
            if (Priority.equals("Critical")) {
                critical_rel.setVisibility(View.VISIBLE);
                minor_rel.setVisibility(View.GONE);
                major_rel.setVisibility(View.GONE);
                moderate_rel.setVisibility(View.GONE);
                select_severity.setVisibility(View.GONE);
            }
            if (Priority.equals("Major")) {
                critical_rel.setVisibility(View.GONE);
                minor_rel.setVisibility(View.GONE);
                major_rel.setVisibility(View.VISIBLE);
                moderate_rel.setVisibility(View.GONE);
                select_severity.setVisibility(View.GONE);

            }

            if (Priority.equals("Moderate")) {
                critical_rel.setVisibility(View.GONE);
                minor_rel.setVisibility(View.GONE);
                major_rel.setVisibility(View.GONE);
                select_severity.setVisibility(View.GONE);
                moderate_rel.setVisibility(View.VISIBLE);
            }

            if (Priority.equals("Minor")) {
                critical_rel.setVisibility(View.GONE);
                minor_rel.setVisibility(View.VISIBLE);
                major_rel.setVisibility(View.GONE);
                moderate_rel.setVisibility(View.GONE);
                select_severity.setVisibility(View.GONE);

            }

        }
        // Called after the local handling, so this fragment's own branches run first for every
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the blocking progress dialog first. The toast sits in a try so a detached host cannot
     * stop the routing and dismissal that follow.
     */
    @Override
    public void onRiskCreateSuccess(String msg, Risks risks) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }catch (Exception e){

        }
        // A sheet opened for a task reports only to its caller, passing null for custom fields.
        // Otherwise the parent list is told to reload.
        if(isTaskSelected){
            if (ownCallBack != null) {
                ownCallBack.riskCallback(risks,null);
            }
        }else{
            refreshList();
        }
        // The sheet closes only on success; on failure it stays open with the entered values so
        // the user can retry.
        getDialog().dismiss();
    }

    /**
     * Posts a result under key "12" with updateList set to true. Only a listener registered for
     * that key on the parent fragment manager receives it.
     */
    private void refreshList(){
        if(getParentFragmentManager() != null){
            Bundle bundle = new Bundle();
            bundle.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", bundle);
        }
    }

    /**
     * Dismisses the progress dialog and shows the message, leaving every field as the user set it.
     */
    @Override
    public void onRiskCreateFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }catch (Exception e){

        }
    }

    /**
     * The remaining contract callbacks cover deletion, analytics, listing and saved filters. This
     * sheet only ever asks the presenter to create a risk, so they stay empty.
     */
    @Override
    public void onDeleteFailure(String error) {

    }

    @Override
    public void onGetRiskAnalyticsFailure(String error) {

    }

    @Override
    public void onRiskslistFailure(String error) {

    }

    @Override
    public void onGetRiskAnalyticsSuccess(List<RiskAnalytic> riskAnalyticList) {

    }

    @Override
    public void OngetSavedFilterSuccess(userRiskFilter userRiskFilterModel) {

    }

    @Override
    public void onDeleteSuccess(userRiskFilter userRiskFilterModel) {

    }

    @Override
    public void OngetSavedFilterFailure(String error) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userRiskFilter userRiskFilterModel) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String error) {

    }


    @Override
    public void onRiskslistSuccess(Risks_Get risks_get) {

    }

    /**
     * Receives the created risk. This sheet always passes null as the second argument.
     */
    public interface CallBack{
        void riskCallback(Risks Risks, List customFields);
    }
}
