/*
 * Runs a bottom-sheet form that collects a task's title, description, assignees, project,
 * priority, status and its planned and actual date ranges, then builds an Entity from them when
 * the add button is tapped. Each choice is made in a separate dialog. Calendar, project and
 * assignee answers come back through callback objects held in fields. Priority, status and
 * description answers come back through onActivityResult. The picked values wait in this
 * fragment's fields until the add handler reads them all at once. The isFromTasksListing argument
 * decides where the finished Entity goes: straight to the OnTaskAddedListener, or to
 * AddTaskPresenter, whose outcome returns through onAddTaskSuccess or onAddTaskFailure.
 */
package com.norrodor.android.ui.fragments.dashboard;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.addtask.AddTaskContract;
import com.norrodor.android.core.addtask.AddTaskPresenter;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.CalendarTabFragment;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.task.filter.HorizontalAssigneesAdapter;
import com.norrodor.android.ui.fragments.CalendarFragment;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.ui.fragments.taskdetail.SelectPriorityFragmentDailogue;
import com.norrodor.android.ui.fragments.taskdetail.SetDescriptionDialogueFragment;
import com.norrodor.android.ui.fragments.taskdetail.dialogs.SelectStatusDialogueNew;
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListDialogFragment;
import com.norrodor.android.util.AnalyticsHelper;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every tappable row and as the view side of the add-task
 * contract, so the presenter reports back through the two onAddTask methods below.
 */
public class AddTaskFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, AddTaskContract.View {
    /**
     * Captured in onAttach and used for toasts and the delayed keyboard call, so those work only
     * while the fragment is attached.
     */
    private Context context;
    private AddTaskPresenter addTaskPresenter;
    private LinearLayout assigneeTile;
    private ImageButton addRemoveAssignee;
    private TextView taskPriority;
    private RelativeLayout priorityTile;
    private EditText etTitle;
    private TextView tvTaskdetail;
    private Button btAddTask;
    /**
     * Ids of the chosen assignees, sent as the task's assignee list. The assignee callback
     * replaces the whole list rather than adding to it.
     */
    private List<String> listofAssignees = new ArrayList<>();
    private RecyclerView recyclerViewHorizontalImages_Created;
    private HorizontalAssigneesAdapter imageAdapter;
    /**
     * Priority code sent with the task. setPriorityBackground sets it to 1 Critical, 2 High, 3
     * Medium or 4 Low. It starts at 3, so a task created without opening the priority dialog is
     * sent as Medium.
     */
    private int priorityValue = 3;
    RelativeLayout rlStatus, rlPriority, rlAddProject;
    int statusValue;
    LinearLayout layoutMain;
    /**
     * Status chosen in the status dialog. It stays null until that dialog returns, and the add
     * handler then falls back to status "0".
     */
    StatusList taskStatusList;
    private ImageView ivExpandCollapse, ivPriorityColor, ivStatusColor, ivAddAssignee;
    /**
     * Ids handed to the assignee dialog as its starting selection.
     */
    ArrayList<String> passidlist_assigned_to = new ArrayList<>();
    List<String> passidlist_created_by = new ArrayList<>();
    private TextView tvProjectT;
    private TextView tvStatus;
    /**
     * Read from the arguments in init. It decides whether the add button passes the task to the
     * listener or saves it through the presenter.
     */
    private boolean isFromTasksListing = false;
    /**
     * Resolved in onAttach from the target fragment, or from the host context when there is no
     * target.
     */
    OnTaskAddedListener taskAddedListener;
    private LinearLayout LinearLayoutMainActualDate, LinearLayoutMainPlannedDate, LinearLayoutMainStartDateTitle;
    private TextView TextViewActualDateTitle, TextViewActualEndDate, TextViewActualStartDate, TextViewPlannedDateTitle, TextViewPlannedEndDate, TextViewPlannedStartDate;
    /**
     * Date and time strings for the actual and planned ranges, as the calendar dialogs return
     * them. Dates are parsed as "MMMM d, yyyy" and times as "hh:mm a". An empty string means not
     * set, and every reader checks for empty before parsing.
     */
    String actualstartdate = "";
    String actualstarttime = "";
    String actualenddate = "";
    String actualendtime = "";
    String plannedstartdate = "";
    String plannedstarttime = "";
    String plannedenddate = "";
    String plannedendtime = "";

    /**
     * Callback to whatever opened the form. onCreateTaskClick receives the built but unsaved task
     * when the form was opened from the task listing. onTaskaddedClick fires after the presenter
     * reports a successful save.
     */
    public interface OnTaskAddedListener {
        void onCreateTaskClick(Entity task);

        void onTaskaddedClick();
    }

    private TextView tvPriorityText;
    /**
     * Current status value handed to the status dialog as its preselection. The dialog's
     * "statusValue" extra replaces it.
     */
    String taskValueStatus = "0";
    /**
     * Selected project. When projectId is empty, no project id is put on the task.
     */
    public String projectName = "";
    public String projectId = "";

    /**
     * Keeps the flag in the arguments bundle so it survives re-creation of the fragment. init
     * reads it back and defaults to false.
     */
    public static AddTaskFragment newInstance(boolean isFromTasksListing) {
        Bundle args = new Bundle();
        args.putBoolean("isFromTasksListing", isFromTasksListing);
        AddTaskFragment fragment = new AddTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The target fragment is checked before the host context. A fragment that opens this sheet
     * with setTargetFragment therefore gets the callbacks even when the host activity also
     * implements the interface. If the chosen source does not implement OnTaskAddedListener, the
     * cast fails here at attach time, and the exception is rethrown with a longer message, rather
     * than failing later at the first callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null) {
                taskAddedListener = (OnTaskAddedListener) getTargetFragment();
            } else {
                taskAddedListener = (OnTaskAddedListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    /**
     * Only inflates and binds views. Listeners and starting state are set up in init, which needs
     * these references to exist first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_task, container,
                false);
        bindViews(view);
        return view;
    }

    /**
     * init waits until the activity exists, so getContext and the shared preferences are available
     * when it runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * init runs again on every resume. Everything in it is repeated each time the sheet returns to
     * the foreground: listener registration, the presenter, the plan check and the keyboard focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "AddTask");
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Caches every view the form touches. This must run before init, which uses all of these
     * fields directly.
     */
    @Override
    protected void bindViews(View view) {
        etTitle = view.findViewById(R.id.task_title);
        tvTaskdetail = view.findViewById(R.id.task_detail);
        btAddTask = view.findViewById(R.id.ButtonAddNewTask);
        addRemoveAssignee = view.findViewById(R.id.show_assignee);
        taskPriority = view.findViewById(R.id.task_priority);
        assigneeTile = view.findViewById(R.id.assignee_list);
        priorityTile = view.findViewById(R.id.priority_view);
        rlAddProject = view.findViewById(R.id.RelativeLayoutProject);
        layoutMain = view.findViewById(R.id.LayoutMain);
        recyclerViewHorizontalImages_Created = view.findViewById(R.id.images_list_recycle);
        LinearLayoutMainActualDate = view.findViewById(R.id.LinearLayoutMainActualDate);
        LinearLayoutMainPlannedDate = view.findViewById(R.id.LinearLayoutMainPlannedDate);
        LinearLayoutMainStartDateTitle = view.findViewById(R.id.LinearLayoutMainStartDateTitle);
        TextViewPlannedDateTitle = view.findViewById(R.id.TextViewPlannedDateTitle);
        TextViewActualDateTitle = view.findViewById(R.id.TextViewActualDateTitle);
        TextViewPlannedStartDate = view.findViewById(R.id.TextViewPlannedStartDate);
        TextViewPlannedEndDate = view.findViewById(R.id.TextViewPlannedEndDate);
        TextViewActualStartDate = view.findViewById(R.id.TextViewActualStartDate);
        TextViewActualEndDate = view.findViewById(R.id.TextViewActualEndDate);
        rlStatus = view.findViewById(R.id.RelativeLayoutStatus);
        rlPriority = view.findViewById(R.id.RelativeLayoutPriority);
        ivStatusColor = view.findViewById(R.id.ImageViewStatusColor);
        tvStatus = view.findViewById(R.id.TextViewStatus);
        ivPriorityColor = view.findViewById(R.id.ImageViewPriorityColor);
        tvPriorityText = view.findViewById(R.id.TextViewPriorityText);
        tvProjectT = view.findViewById(R.id.TextViewProjectT);
        ivAddAssignee = view.findViewById(R.id.ImageViewAddAssignee);
        ivExpandCollapse = view.findViewById(R.id.ImageViewExpandCollapse);

    }

    /**
     * The arguments are read and the presenter is created before any listener is attached, so no
     * click can reach onClick without them.
     */
    @Override
    protected void init() {
        if (getArguments() != null) {
            isFromTasksListing = getArguments().getBoolean("isFromTasksListing", false);
        }
        addTaskPresenter = new AddTaskPresenter(this);
        btAddTask.setOnClickListener(this);
        LinearLayoutMainStartDateTitle.setOnClickListener(this);
        LinearLayoutMainPlannedDate.setOnClickListener(this);
        LinearLayoutMainActualDate.setOnClickListener(this);
        TextViewPlannedDateTitle.setOnClickListener(this);
        TextViewActualDateTitle.setOnClickListener(this);
        assigneeTile.setOnClickListener(this);
        addRemoveAssignee.setOnClickListener(this);
        taskPriority.setOnClickListener(this);
        priorityTile.setOnClickListener(this);
        rlAddProject.setOnClickListener(this);
        rlPriority.setOnClickListener(this);
        rlStatus.setOnClickListener(this);
        ivExpandCollapse.setOnClickListener(this);
        tvTaskdetail.setOnClickListener(this);
        // The project row depends on the stored "userPlan". A null value becomes "", so only a
        // plan exactly equal to "Free" hides the row. Any other value, including a missing one,
        // shows it.
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
        String userPlan = sharedPrefUtils.getString("userPlan");
        if (userPlan == null) {
            userPlan = "";
        }
        if (userPlan != null && !userPlan.equals("Free")) {
            rlAddProject.setVisibility(View.VISIBLE);
        } else {
            rlAddProject.setVisibility(View.GONE);
        }
        etTitle.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#85898B")));
        // The add button's enabled state follows the title length. Any character enables it, even
        // spaces alone, which is why the click handler trims and rejects a blank title again.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setEnabledButton(btAddTask, true);
                } else {
                    setEnabledButton(btAddTask, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        expandDialog();
        // Focus and the soft keyboard are requested 200 ms later on the main thread, using the
        // context captured in onAttach.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etTitle.requestFocus();
                showKeyboard(etTitle, context);
            }
        }, 200);
    }

    /**
     * One dispatcher for every row. Most cases open a picker dialog whose answer arrives later
     * through a callback field or onActivityResult; only the add button acts at once.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        FragmentManager fm = getFragmentManager();
        switch (id) {
            case R.id.ButtonAddNewTask:
                // The blank check uses the trimmed text, but the untrimmed title is stored. For
                // example, "  Call  " passes and is sent with its spaces.
                if (!etTitle.getText().toString().trim().equals("")) {
                    try {
                        Entity taskDetails = new Entity();
                        taskDetails.setTaskTitle(etTitle.getText().toString());
                        taskDetails.setDescription(tvTaskdetail.getText().toString());
                        taskDetails.setAssigneeList(listofAssignees);
                        if (!projectId.equals("")) {
                            taskDetails.setProjectId(projectId);
                        }
                        // setPriorityBackground never stores 0 and the default is 3, so this
                        // condition holds unless the field is changed elsewhere.
                        if (priorityValue != 0) {
                            taskDetails.setPriority(priorityValue);
                        }
                        // Until the status dialog returns, taskStatusList is null. The call then
                        // throws and the catch sends status "0" instead.
                        try {
                            taskDetails.setStatus(taskStatusList.getStatusId());
                        } catch (Exception e) {
                            taskDetails.setStatus("0");
                        }
                        Log.e("starttime", actualstarttime + " ....");
                        Log.e("endtime", actualendtime + " ....");
                        // All four date fields follow the same rule. A date with no time is parsed
                        // with the date-only pattern. A date with a time is joined to it with a
                        // space and parsed with both. The result is rewritten as "M/dd/yyyy
                        // hh:mm:ss a". When a time exists it is also sent on its own, so "02:30
                        // PM" becomes "02:30:00 PM". An empty date is skipped and its Entity field
                        // is left unset.
                        if (!actualstartdate.equals("")) {
                            if (actualstarttime.equals("")) {
                                taskDetails.setActualStartDate(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
                            } else {
                                taskDetails.setActualStartDate(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                                taskDetails.setActualStartTime(DateUtils.changeStringFormat(actualstarttime, "hh:mm a", "hh:mm:ss a"));
                            }
                            Log.e("getActualStartDateStrin", taskDetails.getActualStartDate());
                        }
                        if (!actualenddate.equals("")) {

                            if (actualendtime.equals("")) {
                                taskDetails.setActualDueDate(DateUtils.changeStringFormat(actualenddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
                            } else {
                                taskDetails.setActualDueDate(DateUtils.changeStringFormat(actualenddate + " " + actualendtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                                taskDetails.setActualDueTime(DateUtils.changeStringFormat(actualendtime, "hh:mm a", "hh:mm:ss a"));
                            }
                            Log.e("getActualDueDate", taskDetails.getActualDueDate());
                        }
                        if (!plannedstartdate.equals("")) {
                            if (plannedstarttime.equals("")) {
                                taskDetails.setStartDate(DateUtils.changeStringFormat(plannedstartdate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
                            } else {
                                taskDetails.setStartDate(DateUtils.changeStringFormat(plannedstartdate + " " + plannedstarttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                                taskDetails.setStartTime(DateUtils.changeStringFormat(plannedstarttime, "hh:mm a", "hh:mm:ss a"));
                            }
                        }
                        if (!plannedenddate.equals("")) {
                            if (plannedendtime.equals("")) {
                                taskDetails.setDueDate(DateUtils.changeStringFormat(plannedenddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
                            } else {
                                taskDetails.setDueDate(DateUtils.changeStringFormat(plannedenddate + " " + plannedendtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                                taskDetails.setDueTime(DateUtils.changeStringFormat(plannedendtime, "hh:mm a", "hh:mm:ss a"));
                            }
                        }
                        // Every tap produces a new client id, so two taps that both reach the
                        // presenter create two distinct tasks.
                        try {
                            taskDetails.setClientId(nTask.createUUID());
                            // From the listing, the unsaved task goes to the listener and the
                            // sheet closes at once. Otherwise the presenter saves it, and the
                            // sheet stays open until onAddTaskSuccess dismisses it or
                            // onAddTaskFailure shows the message.
                            if (isFromTasksListing) {
                                taskAddedListener.onCreateTaskClick(taskDetails);
                                getDialog().dismiss();
                            } else {
                                addTaskPresenter.addTask(getActivity(), taskDetails);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "Please enter task name", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.priority_view:
                showTaskPriorityDialog();
                break;
            case R.id.assignee_list:
                showAddAssigneeCreationDialog();
                break;
            case R.id.show_assignee:
                showAddAssigneeCreationDialog();
                break;
            case R.id.task_priority:
                showTaskPriorityDialog();
                break;
            case R.id.RelativeLayoutPriority:
                showTaskPriorityDialog();
                break;
            case R.id.RelativeLayoutProject:
                // The current projectId is passed so the list can start from the existing
                // selection. The answer comes back through callBack, not through onActivityResult.
                ProjectListDialogFragment projects = ProjectListDialogFragment.newInstance(callBack, projectId);
                projects.setTargetFragment(AddTaskFragment.this, 116);
                projects.show(fm, "projectListFragment");
                break;
            // The filled row and the empty-state title both open the same picker. The stored range
            // is converted to "yyyy-MM-dd" for the calendar, while the times are passed as they
            // are. The last argument tells the callback which pair of fields to write: false for
            // actual, true for planned.
            case R.id.LinearLayoutMainActualDate:
            case R.id.TextViewActualDateTitle:
                showCalendar2(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMM dd, yyyy hh:mm a", "yyyy-MM-dd"), DateUtils.changeStringFormat(actualenddate + " " + actualendtime, "MMM dd, yyyy hh:mm a", "yyyy-MM-dd"), actualstarttime, actualendtime, "Actual Dates", false);
                break;
            case R.id.LinearLayoutMainPlannedDate:
            case R.id.TextViewPlannedDateTitle:
                showCalendar2(DateUtils.changeStringFormat(plannedstartdate + " " + plannedstarttime, "MMM dd, yyyy hh:mm a", "yyyy-MM-dd"), DateUtils.changeStringFormat(plannedenddate + " " + plannedendtime, "MMM dd, yyyy hh:mm a", "yyyy-MM-dd"), plannedstarttime, plannedendtime, "Planned Dates", true);
                break;
            case R.id.RelativeLayoutStatus:
                // The current status value is sent as the preselection. The chosen status returns
                // through onActivityResult.
                SelectStatusDialogueNew ssdn = SelectStatusDialogueNew.newInstance(taskValueStatus);
                ssdn.setTargetFragment(AddTaskFragment.this, 111);
                ssdn.show(fm, "fragment_status");
                break;
            case R.id.ImageViewExpandCollapse:
                expandCollapse(v);
                break;
            case R.id.task_detail:
                try {
                    // The dialog opens prefilled with the current description text. The edited
                    // text returns through onActivityResult under request code 854.
                    SetDescriptionDialogueFragment descF = SetDescriptionDialogueFragment.newInstance(tvTaskdetail.getText().toString());
                    descF.setTargetFragment(AddTaskFragment.this, 854);
                    descF.show(fm, "setDescriptionDialogueFragment");
                } catch (Exception e) {

                }
                break;

            default:
                break;
        }
    }

    /**
     * After a 300 ms delay, adds the given fragment to the dashboard content container with a
     * back-stack entry named by clss, then commits.
     */
    private void waitingForAnimation(final FragmentTransaction ft, final Fragment fragment, final String clss) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ft.add(R.id.content_dashboard_main, fragment).addToBackStack(clss).commit();
            }
        }, 300);
    }

    /**
     * Opens the range calendar for either the planned or the actual pair. The anonymous callback
     * writes the four returned strings into the fields selected by is_planned, then refreshes the
     * labels through setDatesLocal. This keeps the stored fields and the shown text in step.
     */
    private void showCalendar2(String actualstartdate, String actualenddate, String actualstarttime, String actualendtime, String titlet, boolean isplanned) {
        CalendarFragment cf = CalendarFragment.newInstance(actualstartdate, actualenddate, actualstarttime, actualendtime, titlet, isplanned, new CalendarFragment.CallBack() {
            @Override
            public void calendar(String actualstartdateq, String actualenddateq, String actualstarttimeq, String actualendtimeq, boolean is_planned) {
                if (is_planned) {
                    plannedstartdate = actualstartdateq;
                    plannedstarttime = actualstarttimeq;
                    plannedenddate = actualenddateq;
                    plannedendtime = actualendtimeq;
                } else {
                    AddTaskFragment.this.actualstartdate = actualstartdateq;
                    AddTaskFragment.this.actualstarttime = actualstarttimeq;
                    AddTaskFragment.this.actualenddate = actualenddateq;
                    AddTaskFragment.this.actualendtime = actualendtimeq;
                }
                setDatesToTaskDetailObj();
                setDatesLocal(actualstartdateq, actualenddateq, actualstarttimeq, actualendtimeq, is_planned);
            }
        });
        cf.setTargetFragment(this, 0);
        cf.show(getFragmentManager(), "dialog");
    }

    /**
     * Opens the tabbed calendar. Its answers arrive through callbackk.setDates, which writes all
     * eight date fields in one call.
     */
    private void showCalendar() {
        setDatesToTaskDetailObj();
        CalendarTabFragment cf = CalendarTabFragment.newInstance(true, true, true, callbackk);
        cf.setTargetFragment(this, 0);
        cf.show(getFragmentManager(), "dialog");
    }

    /**
     * Shows one range. If both dates are empty, the empty-state title is shown. Otherwise the
     * detail row is shown, with each end either "Set Date" or the value reformatted as "MMM dd
     * hh:mm a". The start date is compared without trimming and the end date after trimming, so an
     * end value of only spaces counts as unset.
     */
    private void setDatesLocal(String originalStringActualStartDate, String originalStringActualEndDate, String originalStringActualStartTime, String originalStringActualEndTime, boolean showingPlanned) {
        if (showingPlanned) {
            if (originalStringActualStartDate.equals("") && originalStringActualEndDate.equals("")) {
                LinearLayoutMainPlannedDate.setVisibility(View.GONE);
                TextViewPlannedDateTitle.setVisibility(View.VISIBLE);
            } else {
                TextViewPlannedDateTitle.setVisibility(View.GONE);
                LinearLayoutMainPlannedDate.setVisibility(View.VISIBLE);

            }

            if (originalStringActualStartDate.equals("")) {
                TextViewPlannedStartDate.setText("Set Date");
            } else {
                if (originalStringActualStartTime.equals("")) {
                    TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(originalStringActualStartDate, "MMMM d, yyyy", "MMM dd  hh:mm a"));
                } else {
                    TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(originalStringActualStartDate + " " + originalStringActualStartTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }
            }

            if (originalStringActualEndDate.trim().equals("")) {
                TextViewPlannedEndDate.setText("Set Date");
            } else {
                if (originalStringActualEndTime.equals("")) {
                    TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(originalStringActualEndDate, "MMMM d, yyyy", "MMM dd  hh:mm a"));

                } else {
                    TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(originalStringActualEndDate + " " + originalStringActualEndTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));

                }
            }
        } else {
            if (originalStringActualStartDate.equals("") && originalStringActualEndDate.trim().equals("")) {
                LinearLayoutMainActualDate.setVisibility(View.GONE);
                TextViewActualDateTitle.setVisibility(View.VISIBLE);
            } else {
                LinearLayoutMainActualDate.setVisibility(View.VISIBLE);
                TextViewActualDateTitle.setVisibility(View.GONE);

            }

            if (originalStringActualStartDate.equals("")) {
                TextViewActualStartDate.setText("Set Date");
            } else {
                if (originalStringActualStartTime.equals("")) {
                    TextViewActualStartDate.setText(DateUtils.changeStringFormat(originalStringActualStartDate, "MMMM d, yyyy", "MMM dd  hh:mm a"));
                } else {
                    TextViewActualStartDate.setText(DateUtils.changeStringFormat(originalStringActualStartDate + " " + originalStringActualStartTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }
            }

            if (originalStringActualEndDate.trim().equals("")) {
                TextViewActualEndDate.setText("Set Date");
            } else {
                if (originalStringActualEndTime.equals("")) {
                    TextViewActualEndDate.setText(DateUtils.changeStringFormat(originalStringActualEndDate, "MMMM d, yyyy", "MMM dd  hh:mm a"));

                } else {
                    TextViewActualEndDate.setText(DateUtils.changeStringFormat(originalStringActualEndDate + " " + originalStringActualEndTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));

                }
            }
        }
    }

    /**
     * Applies the add button's conversion rules to the current eight date fields, building the
     * Entity locally.
     */
    private void setDatesToTaskDetailObj() {
        Entity taskDetails = new Entity();

        if (!actualstartdate.equals("")) {
            if (actualstarttime.equals("")) {
                taskDetails.setActualStartDate(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
            } else {
                taskDetails.setActualStartDate(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                taskDetails.setActualStartTime(DateUtils.changeStringFormat(actualstarttime, "hh:mm a", "hh:mm:ss a"));
            }
        }
        if (!actualenddate.equals("")) {
            if (actualendtime.equals("")) {
                taskDetails.setActualDueDate(DateUtils.changeStringFormat(actualenddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
            } else {
                taskDetails.setActualDueDate(DateUtils.changeStringFormat(actualenddate + " " + actualendtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                taskDetails.setActualDueTime(DateUtils.changeStringFormat(actualendtime, "hh:mm a", "hh:mm:ss a"));
            }
        }
        if (!plannedstartdate.equals("")) {
            if (plannedstarttime.equals("")) {
                taskDetails.setStartDate(DateUtils.changeStringFormat(plannedstartdate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
            } else {
                taskDetails.setStartDate(DateUtils.changeStringFormat(plannedstartdate + " " + plannedstarttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                taskDetails.setStartTime(DateUtils.changeStringFormat(plannedstarttime, "hh:mm a", "hh:mm:ss a"));
            }
        }
        if (!plannedenddate.equals("")) {
            if (plannedendtime.equals("")) {
                taskDetails.setDueDate(DateUtils.changeStringFormat(plannedenddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
            } else {
                taskDetails.setDueDate(DateUtils.changeStringFormat(plannedenddate + " " + plannedendtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                taskDetails.setDueTime(DateUtils.changeStringFormat(plannedendtime, "hh:mm a", "hh:mm:ss a"));
            }
        }
    }

    /**
     * Receives answers from the tabbed calendar opened by showCalendar.
     */
    CalendarTabFragment.CallBack callbackk = new CalendarTabFragment.CallBack() {
        @Override
        public void callbackk(String datess) {
            // Reads the cached task in Constants.getTaskByIdData. String.valueOf turns a null date
            // into the text "null", which is mapped back to "". Any exception, such as no cached
            // task, also leaves the field empty.
            Entity taskDetails = Constants.getTaskByIdData;
            try {
                actualstartdate = String.valueOf(taskDetails.getActualStartDate());
                if (actualstartdate.equals("null")) {
                    actualstartdate = "";
                }
            } catch (Exception e) {
                actualstartdate = "";
            }
            try {
                actualenddate = String.valueOf(taskDetails.getActualDueDate());

                if (actualenddate.equals("null")) {
                    actualenddate = "";
                }
            } catch (Exception e) {
                actualenddate = "";
            }


            if ((actualstartdate.contains("/") && actualenddate.contains("/"))) {
            } else if (actualstartdate.contains("/") && (!actualenddate.contains("/"))) {
            } else if (actualenddate.contains("/") && (!actualstartdate.contains("/"))) {
            } else if (actualstartdate.equals("")) {
            } else if (actualenddate.equals("")) {
            }
        }

        // Copies all eight values, then shows each range's detail row unless both of its dates are
        // empty. Unlike setDatesLocal, an empty single date here keeps its label's previous text
        // instead of writing "Set Date".
        @Override
        public void setDates(String actualstartdateq, String actualstarttimeq, String actualenddateq, String actualendtimeq, String plannedstartdateq, String plannedstarttimeq, String plannedenddateq, String plannedendtimeq, boolean isActualDatesSet, boolean isPlannedDatesSet) {
            actualstartdate = actualstartdateq;
            actualstarttime = actualstarttimeq;
            actualenddate = actualenddateq;
            actualendtime = actualendtimeq;
            plannedstartdate = plannedstartdateq;
            plannedstarttime = plannedstarttimeq;
            plannedenddate = plannedenddateq;
            plannedendtime = plannedendtimeq;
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

            if (!actualstartdate.equals("")) {
                if (actualstarttime.equals("")) {
                    TextViewActualStartDate.setText(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy", "MMM dd  hh:mm a"));
                } else {
                    TextViewActualStartDate.setText(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }
            }
            if (!actualenddate.equals("")) {
                if (actualendtime.equals("")) {
                    TextViewActualEndDate.setText(DateUtils.changeStringFormat(actualenddate, "MMMM d, yyyy", "MMM dd hh:mm a"));
                } else {
                    TextViewActualEndDate.setText(DateUtils.changeStringFormat(actualenddate + " " + actualendtime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }
            }
            if (!plannedstartdate.equals("")) {
                if (plannedstarttime.equals("")) {
                    TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(plannedstartdate, "MMMM d, yyyy", "MMM dd hh:mm a"));
                } else {
                    TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(plannedstartdate + " " + plannedstarttime, "MMMM d, yyyy hh:mm a", "MMM dd hh:mm a"));
                }
            }
            if (!plannedenddate.equals("")) {

                if (plannedendtime.equals("")) {
                    TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(plannedenddate, "MMMM d, yyyy", "MMM dd  hh:mm a"));
                } else {
                    TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(plannedenddate + " " + plannedendtime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }
            }
        }
    };
    /**
     * Receives the project picker's answers. Only projectSelectedListener changes the id sent with
     * the task.
     */
    ProjectListDialogFragment.CallBack callBack = new ProjectListDialogFragment.CallBack() {
        @Override
        public void projectlist(String name) {
            // Updates the label only; no project name or id is stored.
            tvProjectT.setText(name);
        }

        @Override
        public void projectSelectedListener(String projectName, String projectId) {
            AddTaskFragment.this.projectName = projectName;
            AddTaskFragment.this.projectId = projectId;
            if (AddTaskFragment.this.projectName.equals("")) {
                tvProjectT.setText("Add to Project");
            } else {
                tvProjectT.setText(AddTaskFragment.this.projectName);
            }
        }
    };

    /**
     * Opens the date picker under request code 112.
     */
    private void addDueDate() {
        DialogFragment datePicker = DatePickerFragment.newInstance();
        datePicker.setTargetFragment(this, 112);
        datePicker.show(getFragmentManager(), "datePicker");
    }

    /**
     * The presenter saved the task: show a toast, tell the listener so the caller can react, then
     * close the sheet.
     */
    @Override
    public void onAddTaskSuccess(Entity task) {
        Toast.makeText(context, "Task Added", Toast.LENGTH_SHORT).show();
        taskAddedListener.onTaskaddedClick();
        getDialog().dismiss();
    }

    private void popCurrentFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * The sheet stays open so the user can retry with the same input.
     */
    @Override
    public void onAddTaskFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the assignee filter titled "Assignee", with the ids in passidlist_assigned_to as the
     * starting selection. The selection comes back through callbackk_created.
     */
    private void showAddAssigneeCreationDialog() {
        FragmentManager fm = getFragmentManager();
        AddRemAssigneeOptions_Filter addAssigneeDialogFragment =
                AddRemAssigneeOptions_Filter.newInstance("Assignee", callbackk_created, passidlist_assigned_to, "", true);
        addAssigneeDialogFragment.show(fm, "fragment_add_assignee");
    }

    AddRemAssigneeOptions_Filter.CallBack callbackk_created = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assigneesSelected(ArrayList<String> passidlist, List<TeamMember> listt, String createdby_closed) {
            passidlist_created_by = passidlist;
            listofAssignees = passidlist_created_by;
            // The icon depends on the size of the member list, not the id list.
            if (listt.size() > 0) {
                ivAddAssignee.setImageResource(R.drawable.ic_addassigneecircle_createtask);
            } else {
                ivAddAssignee.setImageResource(R.drawable.ic_addassignee_create_task);
            }
            // The adapter is detached first, then a new adapter, layout manager and animator are
            // built. The avatar strip is redrawn from scratch for every selection.
            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalAssigneesAdapter(getActivity(), listt);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(
                    getActivity(), RecyclerView.HORIZONTAL, false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);
        }

        @Override
        public void assignees(String selected, ArrayList<String> passidlist, List<TeamMembers> listt) {

        }
    };

    /**
     * Sends the current priority label text and the fixed value "3". The answer returns through
     * onActivityResult under request code 322.
     */
    private void showTaskPriorityDialog() {
        FragmentManager fm = getFragmentManager();
        SelectPriorityFragmentDailogue selectPriorityFragmentDailogue =
                SelectPriorityFragmentDailogue.newInstance(taskPriority.getText().toString(), "3");
        selectPriorityFragmentDailogue.setTargetFragment(this, 322);
        selectPriorityFragmentDailogue.show(fm, "fragment_priority");
    }

    /**
     * Branches on the request code, and for status on the result code. Each handled branch reads
     * extras from data, so data must be non-null for those codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets the raw number and then lets setPriorityBackground replace it with the label. For
        // example, 2 is first shown as "2" and then as "High". A value of 0 changes nothing.
        if (requestCode == 321) {
            int priorityValue = data.getExtras().getInt("priorityValue");
            if (priorityValue != 0) {
                tvPriorityText.setText("");
                tvPriorityText.setText(String.valueOf(priorityValue));
                setPriorityBackground(String.valueOf(priorityValue));
            }
        }
        // Replaces the assignee ids with the "assigneelist" extra.
        if (requestCode == 123) {
            listofAssignees = data.getStringArrayListExtra("assigneelist");
        }
        if (requestCode == 112) {
            data.getStringExtra("dateValue");
        }
        // A priority of 0 is ignored. Other values go through setPriorityBackground, where
        // anything outside 1 to 4 changes nothing.
        if (requestCode == 322) {
            int priorityValue = data.getExtras().getInt("priorityValue");
            if (priorityValue != 0) {
                setPriorityBackground(String.valueOf(priorityValue));
            }
        } else if (resultCode == 111) {
            taskValueStatus = data.getStringExtra("statusValue");
            taskStatusList = (StatusList) data.getSerializableExtra("status");
            tvStatus.setText(taskStatusList.getStatusTitle());
            ivStatusColor.setBackgroundColor(Color.parseColor(taskStatusList.getStatusColor()));
            rlStatus.getBackground().setColorFilter(Color.parseColor(taskStatusList.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
            // An alpha of 60 out of 255 leaves the tinted row background about 24 percent opaque.
            // The priority row uses the same value.
            rlStatus.getBackground().setAlpha(60);
        } else if (requestCode == 854) {
            // An empty result is ignored, so it cannot clear an existing description. Non-empty
            // text is rendered as HTML.
            String resultDescCallback = data.getExtras().getString("descText");
            if (!resultDescCallback.equals("")) {
                tvTaskdetail.setText(Html.fromHtml(resultDescCallback));
            }
        }
    }

    /**
     * Maps a code string to a label, the stored priorityValue and a color. For example, "2" gives
     * "High", priorityValue 2 and highpriority_color, applied to the icon with SRC_IN and to the
     * row background with SRC_ATOP at alpha 60. Any other string leaves the label, the value and
     * the colors unchanged.
     */
    private void setPriorityBackground(String value) {
        if (value.equals("4")) {
            tvPriorityText.setText("Low");
            priorityValue = 4;
            ivPriorityColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.lowpriority_color), android.graphics.PorterDuff.Mode.SRC_IN);
            rlPriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.lowpriority_color), PorterDuff.Mode.SRC_ATOP);
            rlPriority.getBackground().setAlpha(60);
        } else if (value.equals("3")) {
            tvPriorityText.setText("Medium");
            priorityValue = 3;
            ivPriorityColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.mediumpriority_color), android.graphics.PorterDuff.Mode.SRC_IN);
            rlPriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.mediumpriority_color), PorterDuff.Mode.SRC_ATOP);
            rlPriority.getBackground().setAlpha(60);
        } else if (value.equals("2")) {
            tvPriorityText.setText("High");
            priorityValue = 2;
            ivPriorityColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.highpriority_color), android.graphics.PorterDuff.Mode.SRC_IN);
            rlPriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.highpriority_color), PorterDuff.Mode.SRC_ATOP);
            rlPriority.getBackground().setAlpha(60);
        } else if (value.equals("1")) {
            tvPriorityText.setText("Critical");
            priorityValue = 1;
            ivPriorityColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.criticalpriority_color), android.graphics.PorterDuff.Mode.SRC_IN);
            rlPriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.criticalpriority_color), PorterDuff.Mode.SRC_ATOP);
            rlPriority.getBackground().setAlpha(60);
        }
    }
}
