/*
 * A bottom-sheet form that collects an issue's title, type, status, priority, severity, assignees,
 * linked task and calendar dates, then submits them through IssuesMainPresenter.CreateIssue. The
 * argument-taking newInstance starts it in task-linked mode: the task is fixed, and the created
 * issue is reported through the given CallBack. The no-argument form lets the user pick a task,
 * and on success it posts a fragment result so an issue list can reload. onCreateView binds the
 * views and onActivityCreated reads the arguments before calling init, so init relies on both
 * having run. Each choice comes back from a child dialog, either through onActivityResult or
 * through an anonymous callback field, and is kept in plain fields that the create button reads at
 * submit time.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.IssuesMain.IssuesMainContract;
import com.norrodor.android.core.IssuesMain.IssuesMainPresenter;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.model.Project;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.CalendarTabFragment;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.task.filter.HorizontalAssigneesAdapter;
import com.norrodor.android.ui.fragments.IssueDetails.Severity_Issues_Details;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.TaskListDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.ui.fragments.taskdetail.SetDescriptionDialogueFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateIssue extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener,IssuesMainContract.View {

    /**
     * Static, so every instance shares it. Each call to the argument-taking newInstance replaces
     * it, and the sheet that set it clears it when destroyed. onIssueCreateSuccess notifies the
     * sheet's own ownCallBack instead, and only when isTaskSelected is true.
     */
    public static CallBack callBack;
    /**
     * Holds the callback passed to the argument-taking newInstance, for this instance only. It
     * lives in this field and not in the arguments bundle, so a sheet the framework rebuilds from
     * its arguments finds it null, and onIssueCreateSuccess then skips the callback. onDestroy
     * compares it with the static field to decide whether to clear that one.
     */
    private CallBack ownCallBack;
    /**
     * Values chosen in the pickers and sent on submit; an empty string means nothing was picked.
     * severity_text and status_text keep the picker's text exactly as returned, priority_text
     * holds one of four fixed labels, and start_date and end_date hold the request-format dates
     * built from the calendar's actual dates.
     */
    String severity_text="",status_text="",priority_text="",start_date="",end_date="",task_text="";
    /**
     * Member ids sent as assignees. The assignee callback replaces the whole list with the list
     * object the picker returns, and the current list is handed back to the picker each time it
     * reopens so it can show the existing selection.
     */
    ArrayList<String> passidlist_assigned_to = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    ArrayList<String> images= new ArrayList<>();
    /**
     * Task ids sent with the issue. Picking a task clears the list and stores that one id, and in
     * task-linked mode submit appends taskId only if it is absent, so the list holds at most one
     * id.
     */
    ArrayList<String> tasks= new ArrayList<>();
    private ProgressDialog loadingDialog;
    private Project project;
    /**
     * True whenever an arguments bundle exists, which only the argument-taking newInstance
     * creates, so it holds even when taskId itself is null. It decides the heading, whether the
     * task row is clickable, whether taskId is added on submit, and how success is reported.
     */
    private boolean isTaskSelected=false;
    /**
     * Sent as the issue type. It starts as "Bug" to match the bug icon and red tint that init
     * draws, and the type picker replaces it with the exact text it returns.
     */
    String issueType = "Bug";
    /**
     * Actual dates and times as the calendar reports them, for example "March 5, 2024" and "09:30
     * AM". Submit converts only these two pairs into start_date and end_date.
     */
    private String actualstartdate = "", actualstarttime = "", actualenddate = "", actualendtime = "";
    /**
     * Planned dates and times from the calendar. They feed only the planned-date labels and are
     * not passed to the presenter.
     */
    private String plannedstartdate = "", plannedstarttime = "", plannedenddate = "", plannedendtime = "";
    /**
     * Set in onAttach; init and the result handlers use it to load drawables, and the delayed
     * focus step uses it to open the keyboard.
     */
    private Context context;
    private TextView tvStatusTitle, tvPriorityTitle,tvSeverity, tvIssueType, tvProject, tvHeading;
    private ImageView ivStatus, ivPriority,ivExpandCollapse,ivSeverityColor,ivIssueType;
    private RelativeLayout rlIssueType;
    /**
     * Read from the arguments in onActivityCreated; in standalone mode both stay null.
     */
    private String taskTitle, taskId;
    RelativeLayout rlSeverity,rlStatus,rlpriority;
    ImageView select_start_date,select_end_date,select_priority;
    TextView startDateValue,dueDateValue;
    TextView taskdetail;
    /**
     * Each calendar section shows either its title placeholder or its row of start and end labels,
     * and setDates switches between them.
     */
    private TextView TextViewActualDateTitle;
    private TextView TextViewPlannedDateTitle;
    private LinearLayout LinearLayoutMainPlannedDate;
    private LinearLayout LinearLayoutMainActualDate;
    private LinearLayout LinearLayoutMainStartDateTitle;
    private TextView TextViewActualStartDate;
    private TextView TextViewActualEndDate;
    private TextView TextViewPlannedStartDate;
    private TextView TextViewPlannedEndDate;
    ImageView ivAddAssignee;

    Button create_issue;

    EditText etIssuename;
    private RecyclerView recyclerViewHorizontalImages_Created;
    private HorizontalAssigneesAdapter imageAdapter;
    private LinearLayout assignedto;
    /**
     * Created in init with this sheet as its view, so the result of CreateIssue arrives at
     * onIssueCreateSuccess or onIssueCreateFailure.
     */
    private IssuesMainPresenter issues;
    private TextView tvSelectTask;
    /**
     * Sets both the shared static callback and this instance's own callback before building the
     * arguments. The bundle is always created here, even when taskId and taskTitle are null, so
     * the sheet always starts in task-linked mode. project is stored only when present, and init
     * hides the project label when it is absent.
     */
    public static CreateIssue newInstance(String taskId, String taskTitle, Project project, CallBack callBack) {
        CreateIssue.callBack = callBack;
        CreateIssue meetingself_reminder = new CreateIssue();
        meetingself_reminder.ownCallBack = callBack;
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        bundle.putString("taskTitle", taskTitle);
        if (project != null) {
            bundle.putSerializable("project", project);
        }
        meetingself_reminder.setArguments(bundle);
        return meetingself_reminder;
    }
    /**
     * Leaves the arguments unset, so onActivityCreated finds them null and the sheet runs in
     * standalone mode: the task row can be picked, and success refreshes the list instead of
     * calling back.
     */
    public static CreateIssue newInstance() {
        return new CreateIssue();
    }
    @Override
    public void onAttach(Context context) {
        // The stored context outlives this call and is used after the view exists, so onAttach
        // must run before init.
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clears the static callback only while it still points at this sheet's own callback, so a
        // sheet opened later through newInstance keeps the callback it installed.
        if (callBack == ownCallBack) {
            callBack = null;
        }
        ownCallBack = null;
        super.onDestroy();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getString("taskId");
            taskTitle = getArguments().getString("taskTitle");
            if (getArguments().getSerializable("project") != null)
                project = (Project) getArguments().getSerializable("project");
            isTaskSelected=true;
        }else {
            isTaskSelected=false;
        }

        init();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_issue, container, false);
        bindViews(view);
        return view;
    }
    @Override
    protected void bindViews(View view) {
        assignedto= view.findViewById(R.id.assignedto);
        rlStatus = view.findViewById(R.id.status);
        rlSeverity = view.findViewById(R.id.severity);
        rlpriority =view.findViewById(R.id.priority);
        select_priority=view.findViewById(R.id.select_priority);
        startDateValue=view.findViewById(R.id.startDateValue);
        dueDateValue=view.findViewById(R.id.dueDateValue);
        select_start_date=view.findViewById(R.id.select_start_date);
        select_end_date=view.findViewById(R.id.select_end_date);
        tvSelectTask = view.findViewById(R.id.TextViewSelectTask);
        create_issue = view.findViewById(R.id.create_issue);
        etIssuename = view.findViewById(R.id.issuename);
        recyclerViewHorizontalImages_Created = view.findViewById(R.id.images_list_recycle);
        tvStatusTitle = view.findViewById(R.id.TextViewStatus);
        ivStatus = view.findViewById(R.id.ImageViewStatusColor);
        tvPriorityTitle = view.findViewById(R.id.TextViewPriorityText);
        ivPriority = view.findViewById(R.id.ImageViewPriorityColor);
        tvSeverity =view.findViewById(R.id.TextViewSeverity);
        ivSeverityColor=view.findViewById(R.id.ImageViewSeverityColor);
        rlIssueType = view.findViewById(R.id.RelativeLayoutType);
        tvIssueType = view.findViewById(R.id.TextViewTypeText);
        ivIssueType = view.findViewById(R.id.ImageViewTypeColor);
        tvProject = view.findViewById(R.id.TextViewSelectProject);
        ivAddAssignee = view.findViewById(R.id.ImageViewAddAssignee);
        taskdetail = view.findViewById(R.id.task_detail);
        LinearLayoutMainActualDate = view.findViewById(R.id.LinearLayoutMainActualDate);
        LinearLayoutMainPlannedDate = view.findViewById(R.id.LinearLayoutMainPlannedDate);
        LinearLayoutMainStartDateTitle = view.findViewById(R.id.LinearLayoutMainStartDateTitle);
        TextViewPlannedDateTitle = view.findViewById(R.id.TextViewPlannedDateTitle);
        TextViewActualDateTitle = view.findViewById(R.id.TextViewActualDateTitle);
        TextViewPlannedStartDate = view.findViewById(R.id.TextViewPlannedStartDate);
        TextViewPlannedEndDate = view.findViewById(R.id.TextViewPlannedEndDate);
        TextViewActualStartDate = view.findViewById(R.id.TextViewActualStartDate);
        TextViewActualEndDate = view.findViewById(R.id.TextViewActualEndDate);
        tvHeading = view.findViewById(R.id.TextViewHeading);
        ivExpandCollapse = view.findViewById(R.id.ImageViewExpandCollapse);

    }

    @Override
    protected void init() {
        fabVisibility(false);
        issues=new IssuesMainPresenter(this);
        // Task-linked mode shows the given title in the task row and attaches no listener, so the
        // task can't be changed. tasks stays empty until submit adds taskId.
        if(isTaskSelected){
            tvHeading.setText("Link New Issue");
            tvSelectTask.setVisibility(View.VISIBLE);
            tvSelectTask.setText(taskTitle);
            tvSelectTask.setVisibility(View.VISIBLE);
            tvSelectTask.setClickable(false);
        }
        else {
            // Standalone mode lets the task row open the task list picker through onClick.
            tvSelectTask.setOnClickListener(this);
        }
        // With a project, the label shows its name and can't be clicked; without one, it is
        // removed from the layout.
        if (project != null){
            tvProject.setClickable(false);
            tvProject.setText(project.getProjectName());
        }else{
            tvProject.setVisibility(View.GONE);
        }
        rlStatus.setOnClickListener(this);
        rlSeverity.setOnClickListener(this);
        rlpriority.setOnClickListener(this);
        rlIssueType.setOnClickListener(this);
        taskdetail.setOnClickListener(this);
        ivExpandCollapse.setOnClickListener(this);
        // The severity row starts with the Moderate icon and a green tint, while severity_text
        // stays empty until a severity is picked. Each row's tint is drawn over its background
        // with SRC_ATOP at alpha 60 of 255, the same way the result handlers draw it.
        ivSeverityColor.setImageResource(R.drawable.moderate);
        rlSeverity.getBackground().setColorFilter(Color.parseColor("#98c14a"),
                PorterDuff.Mode.SRC_ATOP);
        rlSeverity.getBackground().setAlpha(60);
        ivIssueType.setImageDrawable(context.getDrawable(R.drawable.ic_bug_report_black_24dp));
        rlIssueType.getBackground().setColorFilter(Color.parseColor("#D32F2F"),
                PorterDuff.Mode.SRC_ATOP);
        rlIssueType.getBackground().setAlpha(60);
        // Opens the assignee picker with the current id list, titled "Assignee"; the choice comes
        // back through callbackk.
        assignedto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                AddRemAssigneeOptions_Filter addRemAssigneeOptionsMain = AddRemAssigneeOptions_Filter.newInstance
                        ("Assignee", callbackk, passidlist_assigned_to , "", true);
                addRemAssigneeOptionsMain.show(fm, "fragment_add_assignee");
            }
        });
        create_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trims before checking, so a title of only spaces shows the error and sends
                // nothing, even though the text watcher has already enabled the button.
                if(etIssuename.getText().toString().trim().equals("")){
                    etIssuename.setError("Title Required");
                }
                else{
                    loadingDialog = new ProgressDialog(getActivity());
                    // Shown as not cancelable, so it stays on screen until onIssueCreateSuccess or
                    // onIssueCreateFailure dismisses it.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    try{
                        // Turns the calendar's actual start date and time into the request format.
                        // For example, "March 5, 2024" at "12:00 AM" becomes "03/05/2024 12:00:00
                        // AM". A parse failure is swallowed, and start_date keeps its previous
                        // value, which is "" at first.
                        if(!actualstartdate.isEmpty()){
                            start_date=DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy hh:mm a","MM/dd/yyyy hh:mm:ss a");
                        }
                    }catch (Exception e){}
                    try{
                        // Same conversion for the calendar's actual end date and time. This
                        // pattern must match the one CalendarTabFragment reports through setDates.
                        if(!actualenddate.isEmpty()){
                            end_date=DateUtils.changeStringFormat(actualenddate + " " + actualendtime, "MMMM d, yyyy hh:mm a","MM/dd/yyyy hh:mm:ss a" );
                        }
                    }catch (Exception e){}
                    // Adding the linked task only when absent means a retry after a failure does
                    // not send the same id twice.
                    if (isTaskSelected && !tasks.contains(taskId)){
                        tasks.add(taskId);
                    }
                    // The argument order is fixed by the presenter: severity, priority, assignee
                    // ids, title, due date, status, task ids, start date, type.
                    issues.CreateIssue(getActivity(), severity_text, priority_text, passidlist_assigned_to,
                            etIssuename.getText().toString(), end_date, status_text, tasks, start_date, issueType);
                }
            }
        });
        LinearLayoutMainPlannedDate.setOnClickListener(this);
        LinearLayoutMainActualDate.setOnClickListener(this);
        LinearLayoutMainStartDateTitle.setOnClickListener(this);
        LinearLayoutMainPlannedDate.setOnClickListener(this);
        LinearLayoutMainActualDate.setOnClickListener(this);
        etIssuename.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#85898B")));

        // Enables the create button whenever the title has any character, spaces included; the
        // trimmed check on click is what rejects blank titles.
        etIssuename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    setEnabledButton(create_issue, true);
                }else {
                    setEnabledButton(create_issue, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        expandDialog();
        // Focus and the keyboard are requested 300 ms later on the main thread, after expandDialog
        // has been called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                etIssuename.requestFocus();
                showKeyboard(etIssuename, context);
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getFragmentManager();
        switch (v.getId()){
            case R.id.ImageViewExpandCollapse:
                expandCollapse(v);
                break;
            // The three date rows all open the same calendar, whose choice comes back through
            // callbackkCalendar rather than onActivityResult.
            case R.id.LinearLayoutMainActualDate:
                showCalendar();
                break;
            case R.id.LinearLayoutMainPlannedDate:
                showCalendar();
                break;
            case R.id.LinearLayoutMainStartDateTitle:
                showCalendar();
                break;
            case R.id.RelativeLayoutType:
                Issue_Type_Dialogue_Issue_Details issue_type_dialogue=Issue_Type_Dialogue_Issue_Details.newInstance();
                issue_type_dialogue.setTargetFragment(this,446);
                issue_type_dialogue.show(fm,"fragment_status");

                break;
            case R.id.TextViewSelectTask:
                // Passes the currently chosen task id, or null when none is chosen, so the list
                // can mark it; the pick arrives through callBack1.
                String taskId = null;
                if(tasks.size() > 0){
                    taskId = tasks.get(0);
                }
                TaskListDialogFragment fragTaskList = TaskListDialogFragment.newInstance(callBack1, taskId);
                fragTaskList.setTargetFragment(this, 8599);
                fragTaskList.show(fm, "searcx");
                break;
            case R.id.enddate:
                // The chosen date comes back under request code 116 and fills the due-date label.
                DialogFragment newFragment_end = DatePickerFragment.newInstance();
                newFragment_end.setTargetFragment(this, 116);
                newFragment_end.show(getFragmentManager(), "datePicker");
                break;
            case R.id.priority:
                Priority_Create_Issue priority_create_issue = Priority_Create_Issue.newInstance();
                priority_create_issue.setTargetFragment(this,333);
                priority_create_issue.show(fm,"priority");
                break;
            case R.id.severity:
                // Passes 123 both as the picker's argument and as the request code; the handler
                // reads severity by result code 123.
                Severity_Issues_Details severity_issues_details = Severity_Issues_Details.newInstance(123);
                severity_issues_details.setTargetFragment(this,123);
                severity_issues_details.show(fm,"statusList");
                break;
            case R.id.startdate:
                // The chosen date comes back under request code 112 and fills the start-date
                // label.
                DialogFragment newFragment = DatePickerFragment.newInstance();
                newFragment.setTargetFragment(this, 112);
                newFragment.show(getFragmentManager(), "datePicker");
                break;
            case R.id.status:
                Status_Select_Dialogue_IssueCreate status_select_dialogue_issueCreate = Status_Select_Dialogue_IssueCreate.newInstance();
                status_select_dialogue_issueCreate.setTargetFragment(this, 321);
                status_select_dialogue_issueCreate.show(fm, "fragment_options_meeting");
                break;
            case R.id.task_detail:
                try{
                    // Opens the description editor with empty text; the edited text comes back
                    // under request code 854.
                    SetDescriptionDialogueFragment descDialogue = SetDescriptionDialogueFragment.newInstance("");
                    descDialogue.setTargetFragment(this, 854);
                    descDialogue.show(fm, "setDescriptionDialogueFragment");
                }catch (Exception e){}
                break;
        }
    }

    private void showCalendar() {
        // The calendar's target request code is 0, which onActivityResult does not handle; its
        // dates reach this sheet only through callbackkCalendar.
        CalendarTabFragment calendarTabFragment = CalendarTabFragment.newInstance(true, true, true,
                callbackkCalendar);
        calendarTabFragment.setTargetFragment(this, 0);
        calendarTabFragment.show(getFragmentManager(), "dialog");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(resultCode == 446) {
            String value = data.getStringExtra("value");
            issueType = value;
            tvIssueType.setText(value);
            // Compared in lower case, so "Bug" or "BUG" both give the bug look. Any value other
            // than bug or feature gets the up-arrow icon and green tint, and issueType keeps the
            // value as returned.
            if (value.toLowerCase().equals("bug")) {
                ivIssueType.setImageDrawable(context.getDrawable(R.drawable.ic_bug_report_black_24dp));
                rlIssueType.getBackground().setColorFilter(Color.parseColor("#D32F2F"),
                        PorterDuff.Mode.SRC_ATOP);
                rlIssueType.getBackground().setAlpha(60);
            }else if (value.toLowerCase().equals("feature")){
                ivIssueType.setImageDrawable(context.getDrawable(R.drawable.ic_star_black_24dp));
                rlIssueType.getBackground().setColorFilter(Color.parseColor("#fec450"),
                        PorterDuff.Mode.SRC_ATOP);
                rlIssueType.getBackground().setAlpha(60);
            }else {
                ivIssueType.setImageDrawable(context.getDrawable(R.drawable.ic_up_arrow));
                rlIssueType.getBackground().setColorFilter(Color.parseColor("#5bb75b"),
                        PorterDuff.Mode.SRC_ATOP);
                rlIssueType.getBackground().setAlpha(60);
            }
        }
        if (resultCode == 321){

            // The status picker returns its choice under the "priorityValue" key. Only "open" and
            // "closed", in any case, change the row's look, but status_text stores whatever value
            // came back.
            String priorityValue = data.getStringExtra("priorityValue");
            if (priorityValue.equalsIgnoreCase("open")){
                tvStatusTitle.setText("Open");
                ivStatus.setColorFilter(ContextCompat.getColor(getActivity(), R.color.open_status_color), PorterDuff.Mode.SRC_IN);
                rlStatus.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.open_status_color),
                        PorterDuff.Mode.SRC_ATOP);
                rlStatus.getBackground().setAlpha(60);
            }

            if (priorityValue.equalsIgnoreCase("closed")){
                tvStatusTitle.setText("Closed");
                ivStatus.setColorFilter(ContextCompat.getColor(getActivity(), R.color.close_status_color), PorterDuff.Mode.SRC_IN);
                rlStatus.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.close_status_color),
                        PorterDuff.Mode.SRC_ATOP);
                rlStatus.getBackground().setAlpha(60);
            }
            status_text=priorityValue;

        }
        // The date picker returns "yyyy-MM-dd", which is shown as "dd MMM, yyyy". For example,
        // "2024-03-05" is shown as "05 Mar, 2024". Submit sends the calendar's dates, not these
        // labels.
        if(requestCode == 112){
            // Hides the date picker icon so that the formatted label stands alone in the row.
            select_start_date.setVisibility(View.GONE);
            String dateValue = data.getStringExtra("dateValue");
            startDateValue.setText(DateUtils.changeStringFormat(dateValue , "yyyy-MM-dd","dd MMM, yyyy"));
        }
        if(requestCode == 116){
            select_end_date.setVisibility(View.GONE);
            String dateValue = data.getStringExtra("dateValue");
            dueDateValue.setText(DateUtils.changeStringFormat(dateValue , "yyyy-MM-dd","dd MMM, yyyy"));
        }
        if (resultCode == 333){
            // Priority arrives as a number: 1 Critical, 2 High, 3 Medium, 4 Low. A missing extra
            // counts as 2 and shows High, while any other number matches no case and leaves both
            // the row and priority_text as they were.
            int priorityValue = data.getIntExtra("priorityValue",2);
            switch (priorityValue){
                case 1:
                    try{
                        priority_text="Critical";
                        tvPriorityTitle.setText("Critical");
                        ivPriority.setColorFilter(ContextCompat.getColor(getActivity(), R.color.criticalpriority_color),
                                PorterDuff.Mode.SRC_IN);
                        rlpriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.criticalpriority_color),
                                PorterDuff.Mode.SRC_ATOP);
                        rlpriority.getBackground().setAlpha(60);
                    }catch (Exception e){}
                    break;
                case 2:
                    try{
                        tvPriorityTitle.setText("High");
                        ivPriority.setColorFilter(ContextCompat.getColor(getActivity(), R.color.highpriority_color),
                                PorterDuff.Mode.SRC_IN);

                        rlpriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.highpriority_color),
                                PorterDuff.Mode.SRC_ATOP);
                        rlpriority.getBackground().setAlpha(60);
                        priority_text="High";
                    }catch (Exception e){}
                    break;
                case 3:
                    try{
                        tvPriorityTitle.setText("Medium");
                        ivPriority.setColorFilter(ContextCompat.getColor(getActivity(), R.color.mediumpriority_color),
                                PorterDuff.Mode.SRC_IN);
                        rlpriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.mediumpriority_color),
                                PorterDuff.Mode.SRC_ATOP);
                        rlpriority.getBackground().setAlpha(60);
                        priority_text="Medium";
                    }catch (Exception e){}
                    break;
                case 4:
                    try{
                        tvPriorityTitle.setText("Low");
                        ivPriority.setColorFilter(ContextCompat.getColor(getActivity(), R.color.lowpriority_color),
                                PorterDuff.Mode.SRC_IN);
                        rlpriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.lowpriority_color),
                                PorterDuff.Mode.SRC_ATOP);
                        rlpriority.getBackground().setAlpha(60);
                        priority_text="Low";
                    }catch (Exception e){}
                    break;
            }
        }
        if(resultCode==123)
        {
            // Severity uses the same "priorityValue" key and is matched in exact case against
            // Critical, Major, Moderate and Minor. severity_text stores any value as returned, but
            // another spelling leaves the row's look unchanged.
            String priorityValue = data.getStringExtra("priorityValue");
            severity_text=priorityValue;

            if (priorityValue.equals("Critical")){
                tvSeverity.setText("Critical");
                ivSeverityColor.setImageResource(R.drawable.critical);
                rlSeverity.getBackground().setColorFilter(Color.parseColor("#dc143c"),
                        PorterDuff.Mode.SRC_ATOP);
                rlSeverity.getBackground().setAlpha(60);
            }
            if (priorityValue.equals("Major")){
                tvSeverity.setText("Major");
                ivSeverityColor.setImageResource(R.drawable.major);
                rlSeverity.getBackground().setColorFilter(Color.parseColor("#ff5b5a"),
                        PorterDuff.Mode.SRC_ATOP);
                rlSeverity.getBackground().setAlpha(60);
            }
            if (priorityValue.equals("Moderate")){
                tvSeverity.setText("Moderate");
                ivSeverityColor.setImageResource(R.drawable.moderate);
                rlSeverity.getBackground().setColorFilter(Color.parseColor("#98c14a"),
                        PorterDuff.Mode.SRC_ATOP);
                rlSeverity.getBackground().setAlpha(60);
            }
            if (priorityValue.equals("Minor")){
                tvSeverity.setText("Minor");
                ivSeverityColor.setImageResource(R.drawable.minor);
                rlSeverity.getBackground().setColorFilter(Color.parseColor("#7fd9ff"),
                        PorterDuff.Mode.SRC_ATOP);
                rlSeverity.getBackground().setAlpha(60);
            }

        }
        else if (requestCode == 854) {
            // The description is rendered as HTML; an empty result leaves the row's previous text
            // in place.
            String descText = data.getExtras().getString("descText");
            if (!descText.equals("")) {
                taskdetail.setText(Html.fromHtml(descText));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Receives the calendar's choice. setDates stores all eight date and time strings and then
     * refreshes both sections, while callbackk reloads only the actual dates from the cached task.
     */
    CalendarTabFragment.CallBack callbackkCalendar = new CalendarTabFragment.CallBack() {
        @Override
        public void setDates(String actualstartdate ,
                             String actualstarttime,
                             String actualenddate,
                             String actualendtime,
                             String plannedstartdate,
                             String plannedstarttime,
                             String plannedenddate,
                             String plannedendtime ,
                             boolean isActualDatesSet,
                             boolean isPlannedDatesSet) {
            CreateIssue.this.actualstartdate = actualstartdate;
            CreateIssue.this.actualstarttime = actualstarttime;
            CreateIssue.this.actualenddate = actualenddate;
            CreateIssue.this.actualendtime = actualendtime;
            CreateIssue.this.plannedstartdate = plannedstartdate;
            CreateIssue.this.plannedstarttime = plannedstarttime;
            CreateIssue.this.plannedenddate = plannedenddate;
            CreateIssue.this.plannedendtime = plannedendtime;
            // A section's date row shows only when its start or end date is set; when both are
            // empty, its title placeholder shows instead.
            if (actualstartdate.equals("") && actualenddate.equals("")) {
                LinearLayoutMainActualDate.setVisibility(View.GONE);
                TextViewActualDateTitle.setVisibility(View.VISIBLE);
            } else {
                LinearLayoutMainActualDate.setVisibility(View.VISIBLE);
                TextViewActualDateTitle.setVisibility(View.GONE);
            }

            if (plannedstartdate.equals("") && plannedenddate.equals("")) {
                LinearLayoutMainPlannedDate.setVisibility(View.GONE);
                TextViewPlannedDateTitle.setVisibility(View.VISIBLE);
            } else {

                TextViewPlannedDateTitle.setVisibility(View.GONE);
                LinearLayoutMainPlannedDate.setVisibility(View.VISIBLE);
            }

            // Each label is formatted as month abbreviation, two-digit day and time; for example,
            // "March 5, 2024" with "09:30 AM" becomes "Mar 05  09:30 AM". When the time is empty,
            // the date-only pattern is used for parsing.
            if (!CreateIssue.this.actualstartdate.equals("")) {
                if (CreateIssue.this.actualstarttime.equals("")) {
                    CreateIssue.this.TextViewActualStartDate.setText(DateUtils.changeStringFormat(CreateIssue.this.actualstartdate + " " +
                                    CreateIssue.this.actualstarttime,
                            "MMMM d, yyyy", "MMM dd  hh:mm a"));
                } else {
                    CreateIssue.this.TextViewActualStartDate.setText(DateUtils.changeStringFormat(CreateIssue.this.actualstartdate + " " +
                                    CreateIssue.this.actualstarttime,
                            "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }

            }
            if (!CreateIssue.this.actualenddate.equals("")) {
                if (CreateIssue.this.actualendtime.equals("")) {
                    CreateIssue.this.TextViewActualEndDate.setText(DateUtils.changeStringFormat(CreateIssue.this.actualenddate,
                            "MMMM d, yyyy", "MMM dd hh:mm a"));
                } else {
                    CreateIssue.this.TextViewActualEndDate.setText(DateUtils.changeStringFormat(CreateIssue.this.actualenddate + " " +
                                    CreateIssue.this.actualendtime,
                            "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }

            }
            if (!CreateIssue.this.plannedstartdate.equals("")) {
                if (CreateIssue.this.plannedstarttime.equals("")) {
                    CreateIssue.this.TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(CreateIssue.this.plannedstartdate,
                            "MMMM d, yyyy", "MMM dd hh:mm a"));
                } else {
                    CreateIssue.this.TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(CreateIssue.this.plannedstartdate + " " +
                                    CreateIssue.this.plannedstarttime,
                            "MMMM d, yyyy hh:mm a", "MMM dd hh:mm a"));
                }

            }
            if (!CreateIssue.this.plannedenddate.equals("")) {
                if (CreateIssue.this.plannedendtime.equals("")) {
                    CreateIssue.this.TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(CreateIssue.this.plannedenddate,
                            "MMMM d, yyyy", "MMM dd  hh:mm a"));
                } else {
                    CreateIssue.this.TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(CreateIssue.this.plannedenddate + " " +
                                    CreateIssue.this.plannedendtime,
                            "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }

            }


        }

        @Override
        public void callbackk(String value) {
            // Copies the actual start and due dates of the task cached in
            // Constants.getTaskByIdData. String.valueOf turns a null date into the text "null",
            // which is then reset to "". Any exception, such as a missing cached task, also leaves
            // "". The time fields are not touched here.
            Entity getTaskByIdData = Constants.getTaskByIdData;

            try {
                CreateIssue.this.actualstartdate = String.valueOf(getTaskByIdData.getActualStartDate());
                if (CreateIssue.this.actualstartdate.equals("null")) {
                    CreateIssue.this.actualstartdate = "";
                }
            } catch (Exception e) {
                CreateIssue.this.actualstartdate = "";
            }
            try {
                CreateIssue.this.actualenddate = String.valueOf(getTaskByIdData.getActualDueDate());
                if (CreateIssue.this.actualenddate.equals("null")) {
                    CreateIssue.this.actualenddate = "";
                }
            } catch (Exception e) {
                CreateIssue.this.actualenddate = "";
            }


            if (CreateIssue.this.actualstartdate.contains("/") && CreateIssue.this.actualenddate.contains("/")) {


            } else if (CreateIssue.this.actualstartdate.contains("/") && !CreateIssue.this.actualenddate.contains("/")) {


            } else if (CreateIssue.this.actualenddate.contains("/") && !CreateIssue.this.actualstartdate.contains("/")) {


            } else {
                if (CreateIssue.this.actualstartdate.equals("")) {

                } else {

                }

                if (CreateIssue.this.actualenddate.equals("")) {

                } else {

                }
            }
        }
    };

   AddRemAssigneeOptions_Filter.CallBack callbackk = new AddRemAssigneeOptions_Filter.CallBack() {
        // Stores the picker's id list as the assignee list, switches the add icon depending on
        // whether any member was chosen, and rebuilds the horizontal avatar list.
        @Override
        public void assigneesSelected(ArrayList<String> memberids, List<TeamMember> members, String title) {
            passidlist_assigned_to = memberids;

            if (members.size() > 0){
                ivAddAssignee.setImageResource(R.drawable.ic_addassigneecircle_createtask); }
            else{
                ivAddAssignee.setImageResource(R.drawable.ic_addassignee_create_task); }

            // The old adapter is detached first, and the layout manager and animator are set again
            // before the new adapter, built from the chosen members, is attached.
            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalAssigneesAdapter(getActivity(),members);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);

        }

        @Override
        public void assignees(String title, ArrayList<String> values, List<TeamMembers> members) {
        }
    };
    TaskListDialogFragment.CallBack callBack1 = new TaskListDialogFragment.CallBack() {
        // Keeps only the one picked task, replacing any earlier choice, and shows its title in the
        // task row.
        @Override
        public void tasklistSelectedSuccess(TasksinProject list) {
            tasks.clear();
            tasks.add(list.getTaskId());
            tvSelectTask.setText(list.getTaskTitle());
        }
    };

    /**
     * Implemented by whoever opens the sheet in task-linked mode. This sheet calls issueCallback
     * with the created issue and a null list.
     */
    public interface CallBack {
        void issueCallback(Issues item, List list);
    }

    @Override
    public void onIssueCreateSuccess(String message, Issues issues) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Wrapped so that a failing toast, such as on a sheet with no activity, still lets the
        // sheet be dismissed and the result be reported.
        try{
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }catch (Exception e){}
        getDialog().dismiss();
        // In task-linked mode, the creator is told through the callback given to newInstance.
        // Otherwise the issue list is told to reload through a fragment result.
        if(isTaskSelected){
            if (ownCallBack != null) {
                ownCallBack.issueCallback(issues, null);
            }
        }else{
            refreshList();
        }
    }

    private void refreshList() {
        // Posts a result under key "12" with "updateList" set to true to this sheet's parent
        // FragmentManager, where a listener registered for that key can reload its issues.
        if(getParentFragmentManager() !=null){
            Bundle resultBundle = new Bundle();
            resultBundle.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", resultBundle);
        }
    }

    @Override
    public void onIssueCreateFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Only CreateIssue is called on the presenter here, so the list and filter results of the
     * contract have nothing to do and are left empty.
     */
    @Override
    public void onIssuelistSuccess(Issues_Get item) {}

    @Override
    public void onIssuelistFailure(String message) {}

    @Override
    public void OngetSavedFilterSuccess(userIssueFilter list) {}

    @Override
    public void OngetSavedFilterFailure(String message) {}

    @Override
    public void onSaveDefaultFilterSuccess(userIssueFilter item) {}

    @Override
    public void onSaveDefaultFilterFailure(String message) {}

    @Override
    public void onDeleteSuccess(userIssueFilter item) {}

    @Override
    public void onDeleteFailure(String message) {}

    private void fabVisibility(boolean isVisible) {
    }

}
