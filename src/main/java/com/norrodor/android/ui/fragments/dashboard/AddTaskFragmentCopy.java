/*
 * Collects the inputs for a new task and submits them through AddTaskPresenter, which reports back
 * through onAddTaskSuccess or onAddTaskFailure. Input arrives by several routes: typed text from
 * the two EditTexts, priority from a dialog result in onActivityResult, assignee ids from the
 * callbackk_created callback, and the eight date and time strings from the callbackk calendar
 * callback. These fields are the state that the callbacks and the add-task click share. The
 * add-task click converts the date strings, builds an Entity, shows a blocking progress dialog and
 * calls the presenter. Views must be bound in onCreateView before init wires the listeners.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.addtask.AddTaskContract;
import com.norrodor.android.core.addtask.AddTaskPresenter;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.CalendarTabFragment;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.ui.fragments.taskdetail.SelectPriorityFragmentDailogue;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.util.AnalyticsHelper;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.ResizeWidthAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Create-task screen. It collects a title, a description, assignee ids, a priority and up to four
 * optional date/time pairs, and converts them into an Entity. The host must be a
 * DashboardActivity, because several methods cast the activity or context to it.
 */
public class AddTaskFragmentCopy extends NTaskBaseFragment implements View.OnClickListener, AddTaskContract.View {
    private EditText taskTitle, ettaskdetail;
    private Button addTask;
    private AddTaskPresenter addTaskPresenter;
    private Context context;
    private ImageButton addRemoveAssignee;
    private TextView taskPriority;
    private RelativeLayout assigneeTile;
    private RelativeLayout priorityTile;
    private LinearLayout LinearLayoutMainStartDate, LinearLayoutMainEndDate, LinearLayoutMainPlannedStartDate, LinearLayoutMainPlannedEndDate, LinearLayoutMainActualStartDate, LinearLayoutMainActualEndDate;
    private TextView TextViewPlannedStartDate, TextViewPlannedEndDate, TextViewActualStartDate, TextViewActualEndDate;
    private View ViewLineStart, ViewLineEnd;
    /**
     * Assignee ids sent with the new task. The assignee callback replaces it, and so does a result
     * with request code 123; nothing here appends to it.
     */
    private List<String> listofAssignees = new ArrayList<>();
    /**
     * Starts at 3, which setPriorityBackground maps to "Medium". It is changed only through
     * setPriorityBackground, so it always holds 1 to 4 unless code outside this class changes it.
     */
    private int priorityValue = 3;
    private RecyclerView recyclerViewHorizontalImages_Created;
    /**
     * Passed to the assignee dialog as its initial selection.
     */
    ArrayList<String> passidlist_assigned_to = new ArrayList<String>();
    ArrayList<String> passidlist_created_by = new ArrayList<String>();
    ArrayList<String> images = new ArrayList<String>();
    ArrayList<String> images_created = new ArrayList<String>();
    ArrayList<String> name_created = new ArrayList<String>();
    ArrayList<String> name = new ArrayList<String>();
    private HorizontalImageLoader_Filter imageAdapter;
    /**
     * Empty means "not set". Dates are expected in the "MMMM d, yyyy" form and times in the "hh:mm
     * a" form, because those are the patterns every conversion below parses with.
     * callbackk.setDates writes all eight at once.
     */
    String actualstartdate = "", actualstarttime = "", actualenddate = "", actualendtime = "", plannedstartdate = "", plannedstarttime = "", plannedenddate = "", plannedendtime = "";
    /**
     * Created on the add-task click and dismissed by whichever presenter callback arrives.
     */
    private ProgressDialog loadingDialog;

    public static AddTaskFragmentCopy newInstance() {
        Bundle args = new Bundle();
        AddTaskFragmentCopy fragment = new AddTaskFragmentCopy();
        // The bundle is empty; the fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for fabVisibility, which casts it to DashboardActivity, and for the list refresh in
        // onAddTaskSuccess.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null checks cover a missing activity or action bar, but the cast still requires the
        // host to be a DashboardActivity.
        if (getActivity() != null && ((DashboardActivity) getActivity()).getSupportActionBar() != null)
            ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Create Task");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_add_task, container, false);
        // Must run before init, which dereferences every bound view.
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here and again in onResume, so on first display it runs twice. Each call
        // replaces the presenter, and the setOn...Listener calls replace earlier listeners rather
        // than adding to them.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "AddTask");
        init();
    }

    @Override
    protected void bindViews(View view) {
        // Each id must exist in fragment_add_task. A missing one leaves its field null, and init
        // then throws when it sets a listener.
        taskTitle = view.findViewById(R.id.task_title);
        ettaskdetail = view.findViewById(R.id.task_detail);
        addTask = view.findViewById(R.id.add_task);
        addRemoveAssignee = view.findViewById(R.id.show_assignee);
        taskPriority = view.findViewById(R.id.task_priority);
        assigneeTile = view.findViewById(R.id.assignee_list);
        priorityTile = view.findViewById(R.id.priority_view);
        recyclerViewHorizontalImages_Created = view.findViewById(R.id.images_list_recycle);
        LinearLayoutMainStartDate = view.findViewById(R.id.LinearLayoutMainStartDate);
        LinearLayoutMainEndDate = view.findViewById(R.id.LinearLayoutMainEndDate);
        LinearLayoutMainPlannedStartDate = view.findViewById(R.id.LinearLayoutMainPlannedStartDate);
        LinearLayoutMainPlannedEndDate = view.findViewById(R.id.LinearLayoutMainPlannedEndDate);
        LinearLayoutMainActualStartDate = view.findViewById(R.id.LinearLayoutMainActualStartDate);
        LinearLayoutMainActualEndDate = view.findViewById(R.id.LinearLayoutMainActualEndDate);
        TextViewPlannedStartDate = view.findViewById(R.id.TextViewPlannedStartDate);
        TextViewPlannedEndDate = view.findViewById(R.id.TextViewPlannedEndDate);
        TextViewActualStartDate = view.findViewById(R.id.TextViewActualStartDate);
        TextViewActualEndDate = view.findViewById(R.id.TextViewActualEndDate);
        ViewLineStart = view.findViewById(R.id.ViewLineStart);
        ViewLineEnd = view.findViewById(R.id.ViewLineEnd);
    }

    @Override
    protected void init() {
        // Hides the dashboard's floating action button through the host activity while this screen
        // is up.
        fabVisibility(false);
        // A fresh presenter bound to this view. Its results come back through the
        // AddTaskContract.View methods below.
        addTaskPresenter = new AddTaskPresenter(this);
        addTask.setOnClickListener(this);
        // Both date rows are handled by showCalendar in onClick.
        LinearLayoutMainStartDate.setOnClickListener(this);
        LinearLayoutMainEndDate.setOnClickListener(this);
        assigneeTile.setOnClickListener(this);
        addRemoveAssignee.setOnClickListener(this);
        taskPriority.setOnClickListener(this);
        priorityTile.setOnClickListener(this);
        // Focus changes animate the detail field with ResizeWidthAnimation over 500 ms. The
        // constructor gets 500 on gaining focus and 180 on losing it.
        ettaskdetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ResizeWidthAnimation anim = new ResizeWidthAnimation(ettaskdetail, 500);
                    anim.setDuration(500);
                    ettaskdetail.startAnimation(anim);
                } else {
                    ResizeWidthAnimation anim = new ResizeWidthAnimation(ettaskdetail, 180);
                    anim.setDuration(500);
                    ettaskdetail.startAnimation(anim);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // task_priority and priority_view both open the priority dialog, and show_assignee and
        // assignee_list both open the assignee dialog, so either tile or its inner control works.
        switch (v.getId()) {
            case R.id.task_priority:
                showTaskPriorityDialog();
                break;
            case R.id.show_assignee:
                showAddAssigneeCreationDialog();
                break;
            case R.id.priority_view:
                showTaskPriorityDialog();
                break;
            case R.id.assignee_list:
                showAddAssigneeCreationDialog();
                break;
            case R.id.add_task:
                // The title is trimmed only for this emptiness test; the untrimmed text is what
                // gets stored.
                if (!taskTitle.getText().toString().trim().equals("")) {
                    try {
                        Entity newTask = new Entity();
                        newTask.setTaskTitle(taskTitle.getText().toString());
                        newTask.setDescription(ettaskdetail.getText().toString());
                        // The list itself is handed to the entity.
                        newTask.setAssigneeList(listofAssignees);
                        // A priority of 0 is never sent, so the task keeps whatever default
                        // Entity has.
                        if (priorityValue != 0) {
                            newTask.setPriority(priorityValue);
                        }
                        Log.e("starttime", actualstarttime + " ....");
                        Log.e("endtime", actualendtime + " ....");
                        // Each of the four date pairs follows the same rule. A date without a time
                        // is parsed with the date-only pattern. A date with a time is parsed as
                        // "date time" and also stored as a separate time field. For example, a
                        // time of "09:30 AM" is stored as "09:30:00 AM".
                        if (!actualstartdate.equals("")) {
                            if (actualstarttime.equals("")) {
                                newTask.setActualStartDate(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
                            } else {
                                newTask.setActualStartDate(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                                newTask.setActualStartTime(DateUtils.changeStringFormat(actualstarttime, "hh:mm a", "hh:mm:ss a"));
                            }
                            Log.e("getActualStartDateStrin", newTask.getActualStartDate());
                        }
                        // The actual end pair fills the ActualDueDate and ActualDueTime fields,
                        // using the same rule as the start pair.
                        if (!actualenddate.equals("")) {
                            if (actualendtime.equals("")) {
                                newTask.setActualDueDate(DateUtils.changeStringFormat(actualenddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
                            } else {
                                newTask.setActualDueDate(DateUtils.changeStringFormat(actualenddate + " " + actualendtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                                newTask.setActualDueTime(DateUtils.changeStringFormat(actualendtime, "hh:mm a", "hh:mm:ss a"));
                            }
                            Log.e("getActualDueDate", newTask.getActualDueDate());
                        }
                        // Planned dates go to the plain StartDate/StartTime and DueDate/DueTime
                        // fields, while actual dates go to the Actual-prefixed ones.
                        if (!plannedstartdate.equals("")) {
                            if (plannedstarttime.equals("")) {
                                newTask.setStartDate(DateUtils.changeStringFormat(plannedstartdate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
                            } else {
                                newTask.setStartDate(DateUtils.changeStringFormat(plannedstartdate + " " + plannedstarttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                                newTask.setStartTime(DateUtils.changeStringFormat(plannedstarttime, "hh:mm a", "hh:mm:ss a"));
                            }
                        }
                        if (!plannedenddate.equals("")) {
                            if (plannedendtime.equals("")) {
                                newTask.setDueDate(DateUtils.changeStringFormat(plannedenddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
                            } else {
                                newTask.setDueDate(DateUtils.changeStringFormat(plannedenddate + " " + plannedendtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                                newTask.setDueTime(DateUtils.changeStringFormat(plannedendtime, "hh:mm a", "hh:mm:ss a"));
                            }
                        }
                        // cancelable is false, so the user cannot dismiss it; it stays until
                        // onAddTaskSuccess or onAddTaskFailure dismisses it.
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        // Sends the built entity. The reply arrives later through onAddTaskSuccess
                        // or onAddTaskFailure.
                        addTaskPresenter.addTask(getActivity(), newTask);

                    } catch (Exception e) {
                        // Any exception while building the entity, such as from a date conversion,
                        // is only printed, and the click ends without a toast.
                        e.printStackTrace();
                    }
                } else {
                    // Also shown when the title is only whitespace, because the test trims it.
                    showToast("Please enter task name", Toast.LENGTH_LONG);
                }

                break;
            case R.id.LinearLayoutMainStartDate:
                // For both date rows, showCalendar only snapshots the current dates into the
                // shared Constants slot.
                showCalendar();

                break;
            case R.id.LinearLayoutMainEndDate:

                showCalendar();
                break;
        }
    }


    private void showCalendar() {

        setDatesToTaskDetailObj();
    }

    /**
     * Repeats the add-task conversions exactly, so any change to the date patterns has to be made
     * in both places. The result is an Entity holding only dates and times.
     */
    private void setDatesToTaskDetailObj() {
        Entity data = new Entity();

        if (!actualstartdate.equals("")) {
            if (actualstarttime.equals("")) {
                data.setActualStartDate(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
            } else {
                data.setActualStartDate(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                data.setActualStartTime(DateUtils.changeStringFormat(actualstarttime, "hh:mm a", "hh:mm:ss a"));
            }
        }
        if (!actualenddate.equals("")) {
            if (actualendtime.equals("")) {
                data.setActualDueDate(DateUtils.changeStringFormat(actualenddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));

            } else {
                data.setActualDueDate(DateUtils.changeStringFormat(actualenddate + " " + actualendtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                data.setActualDueTime(DateUtils.changeStringFormat(actualendtime, "hh:mm a", "hh:mm:ss a"));

            }
        }
        if (!plannedstartdate.equals("")) {
            if (plannedstarttime.equals("")) {
                data.setStartDate(DateUtils.changeStringFormat(plannedstartdate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
            } else {
                data.setStartDate(DateUtils.changeStringFormat(plannedstartdate + " " + plannedstarttime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));

                data.setStartTime(DateUtils.changeStringFormat(plannedstarttime, "hh:mm a", "hh:mm:ss a"));
            }
        }
        if (!plannedenddate.equals("")) {
            if (plannedendtime.equals("")) {
                data.setDueDate(DateUtils.changeStringFormat(plannedenddate, "MMMM d, yyyy", "M/dd/yyyy hh:mm:ss a"));
            } else {
                data.setDueDate(DateUtils.changeStringFormat(plannedenddate + " " + plannedendtime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm:ss a"));
                data.setDueTime(DateUtils.changeStringFormat(plannedendtime, "hh:mm a", "hh:mm:ss a"));
            }
        }
        // A static slot shared across the app. Each call overwrites it, and callbackk.callbackk
        // reads it back.
        Constants.getTaskByIdData = data;
    }

    private void addDueDate() {
        DialogFragment datePicker = DatePickerFragment.newInstance();
        // Request code 112 is the one onActivityResult checks for a date result.
        datePicker.setTargetFragment(AddTaskFragmentCopy.this, 112);
        datePicker.show(getFragmentManager(), "datePicker");
    }


    @Override
    public void onAddTaskSuccess(Entity data) {
        // Finds the task board by its "taskboardtabs" tag and the list tab inside its adapter,
        // then refreshes that list. The casts throw if the board is not in the activity's fragment
        // manager.
        TasksListFragment tasksListFragment = (TasksListFragment) ((TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs")).adapter.getFragmentByClassName(TasksListFragment.class);
        tasksListFragment.refresh((Activity) context);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The pop removes this screen from the back stack before the task detail tabs are added on
        // top under the "adddetail" entry, so Back from the detail returns past the create screen.
        popCurrentFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance("", 0)).addToBackStack("adddetail");
        ft.commit();
        if (getActivity() != null && ((DashboardActivity) getActivity()).getSupportActionBar() != null)
            ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Tasks");
    }

    private void popCurrentFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAddTaskFailure(String message) {
        // Dismisses the progress dialog and shows the presenter's message; the form keeps its
        // inputs so the user can retry.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(message, Toast.LENGTH_LONG);
    }

    private void showAddAssigneeCreationDialog() {
        FragmentManager fm = getFragmentManager();
        // The selection comes back through callbackk_created, not through onActivityResult, so
        // this dialog gets no target fragment.
        AddRemAssigneeOptions_Filter addAssignFragmentDialogue = AddRemAssigneeOptions_Filter.newInstance("Assignee", callbackk_created, passidlist_assigned_to, "", true);

        addAssignFragmentDialogue.show(fm, "fragment_add_assignee");
    }

    private void showTaskPriorityDialog() {
        FragmentManager fm = getFragmentManager();
        // Passes the priority tile's current text, which after a choice is a label such as
        // "Medium" rather than a number. Request code 322 routes the result to onActivityResult.
        SelectPriorityFragmentDailogue priorityDialogue = SelectPriorityFragmentDailogue.newInstance(taskPriority.getText().
                toString(), "");
        priorityDialogue.setTargetFragment(AddTaskFragmentCopy.this, 322);
        priorityDialogue.show(fm, "fragment_priority");
    }

    /**
     * Receives the chosen ids and team data from the assignee dialog, stores the ids for
     * submission and redraws the avatar strip.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk_created = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String assignees, ArrayList<String> idlist, List<TeamMembers> listTeamMembers) {

            // Cleared first so the strip shows only the latest selection.
            images_created.clear();
            name_created.clear();

            passidlist_created_by = idlist;
            // listofAssignees and passidlist_created_by both refer to the idlist object exactly as
            // received.
            listofAssignees = passidlist_created_by;
            try {
                // Looks only at the first team in listTeamMembers. Each member whose userId is
                // among the chosen ids contributes a picture and a name, in member order.
                for (int j = 0; j < listTeamMembers.get(0).getMembers().size(); j++) {

                    for (int i = 0; i < passidlist_created_by.size(); i++) {
                        if (passidlist_created_by.get(i).equals(listTeamMembers.get(0).getMembers().get(j).getUserId())) {

                            // A picture URL that already contains the base URL is used as it is;
                            // otherwise the base is prefixed. For example, a base "B" and a
                            // picture "P" give "BP".
                            if (listTeamMembers.get(0).getMembers().get(j).getPictureUrl().contains(listTeamMembers.get(0).getMembers().get(j).getBaseUrl())) {
                                images_created.add(listTeamMembers.get(0).getMembers().get(j).getPictureUrl());
                            } else {
                                images_created.add(listTeamMembers.get(0).getMembers().get(j).getBaseUrl() + listTeamMembers.get(0).getMembers().get(j).getPictureUrl());

                            }
                            name_created.add(listTeamMembers.get(0).getMembers().get(j).getFullName());

                        }
                    }
                }
            } catch (Exception e) {

            }

            // The old adapter is dropped, and a new adapter and horizontal layout manager are
            // installed on every selection.
            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);

            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name_created, images_created);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);

        }

        @Override
        public void assigneesSelected(ArrayList<String> idlist, List<TeamMember> idlist_assigned_to, String assignees_names) {

        }

    };

    /**
     * Calendar callback. setDates takes all eight date and time strings at once and redraws the
     * four date rows from them.
     */
    CalendarTabFragment.CallBack callbackk = new CalendarTabFragment.CallBack() {

        @Override
        public void setDates(String actualstartdateC, String actualstarttimeC, String actualenddateC, String actualendtimeC, String plannedstartdateC, String plannedstarttimeC, String plannedenddateC, String plannedendtimeC, boolean isActualDatesSet, boolean isPlannedDatesSet) {
            actualstartdate = actualstartdateC;
            actualstarttime = actualstarttimeC;
            actualenddate = actualenddateC;
            actualendtime = actualendtimeC;
            plannedstartdate = plannedstartdateC;
            plannedstarttime = plannedstarttimeC;
            plannedenddate = plannedenddateC;
            plannedendtime = plannedendtimeC;


            // A connector line shows only when both the actual and planned dates on that side are
            // set. INVISIBLE keeps its layout space, so the rows do not shift.
            if (!actualstartdate.equals("") && !plannedstartdate.equals("")) {
                ViewLineStart.setVisibility(View.VISIBLE);
            } else {
                ViewLineStart.setVisibility(View.INVISIBLE);

            }
            if (!actualenddate.equals("") && !plannedenddate.equals("")) {
                ViewLineEnd.setVisibility(View.VISIBLE);
            } else {
                ViewLineEnd.setVisibility(View.INVISIBLE);

            }

            // Each row is visible only when its date is non-empty. The text is parsed with the
            // date-only pattern when no time was given, then reformatted for display.
            if (!actualstartdate.equals("")) {
                LinearLayoutMainActualStartDate.setVisibility(View.VISIBLE);
                if (actualstarttime.equals("")) {
                    TextViewActualStartDate.setText(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy", "MMM dd  hh:mm a"));
                } else {
                    TextViewActualStartDate.setText(DateUtils.changeStringFormat(actualstartdate + " " + actualstarttime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }
            } else {
                LinearLayoutMainActualStartDate.setVisibility(View.INVISIBLE);

            }
            if (!actualenddate.equals("")) {
                LinearLayoutMainActualEndDate.setVisibility(View.VISIBLE);
                if (actualendtime.equals("")) {
                    TextViewActualEndDate.setText(DateUtils.changeStringFormat(actualenddate, "MMMM d, yyyy", "MMM dd hh:mm a"));

                } else {
                    TextViewActualEndDate.setText(DateUtils.changeStringFormat(actualenddate + " " + actualendtime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }
            } else {
                LinearLayoutMainActualEndDate.setVisibility(View.INVISIBLE);

            }

            if (!plannedstartdate.equals("")) {
                LinearLayoutMainPlannedStartDate.setVisibility(View.VISIBLE);
                if (plannedstarttime.equals("")) {
                    TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(plannedstartdate, "MMMM d, yyyy", "MMM dd hh:mm a"));
                } else {
                    TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(plannedstartdate + " " + plannedstarttime, "MMMM d, yyyy hh:mm a", "MMM dd hh:mm a"));

                }
            } else {
                LinearLayoutMainPlannedStartDate.setVisibility(View.INVISIBLE);

            }
            if (!plannedenddate.equals("")) {
                LinearLayoutMainPlannedEndDate.setVisibility(View.VISIBLE);
                if (plannedendtime.equals("")) {
                    TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(plannedenddate, "MMMM d, yyyy", "MMM dd  hh:mm a"));

                } else {
                    TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(plannedenddate + " " + plannedendtime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                }
            } else {

                LinearLayoutMainPlannedEndDate.setVisibility(View.INVISIBLE);

            }


        }

        @Override
        public void callbackk(String msg) {

            // Reads back the snapshot that setDatesToTaskDetailObj stored. String.valueOf turns a
            // null field into "null", which is mapped to empty, and any exception, such as a null
            // snapshot, also yields empty. The two actual dates then hold the values as the
            // snapshot stores them.
            Entity data = Constants.getTaskByIdData;
            try {
                actualstartdate = String.valueOf(data.getActualStartDate());
                if (actualstartdate.equals("null")) {
                    actualstartdate = "";
                }
            } catch (Exception e) {
                actualstartdate = "";
            }
            try {
                actualenddate = String.valueOf(data.getActualDueDate());
                if (actualenddate.equals("null")) {
                    actualenddate = "";
                }
            } catch (Exception e) {
                actualenddate = "";
            }

            if (actualstartdate.contains("/") && actualenddate.contains("/")) {
            } else if (actualstartdate.contains("/") && !actualenddate.contains("/")) {
            } else if (!actualstartdate.contains("/") && actualenddate.contains("/")) {
            } else if (actualstartdate.equals("") && actualenddate.equals("")) {
            } else if (!actualstartdate.equals("") && actualenddate.equals("")) {
            }

        }

    };

    private void fabVisibility(boolean visibility) {
        ((DashboardActivity) context).enableFab(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 321 and 322 are handled the same way: a non-zero priority is shown as a
        // number and then turned into a label by setPriorityBackground. A zero keeps the previous
        // choice.
        if (requestCode == 321) {
            int priorityValue = data.getExtras().getInt("priorityValue");
            if (priorityValue != 0) {
                taskPriority.setText("");
                taskPriority.setText(String.valueOf(priorityValue));
                setPriorityBackground(String.valueOf(priorityValue));
            }

        }
        if(requestCode==123){
            // A result with code 123 replaces the assignee ids with its "assigneelist" extra.
            listofAssignees=data.getStringArrayListExtra("assigneelist");
        }
        if(requestCode==112){
            data.getStringExtra("dateValue");

        }
        if (requestCode == 322) {
            int priorityValue = data.getExtras().getInt("priorityValue");
            if (priorityValue != 0) {
                taskPriority.setText("");
                taskPriority.setText(String.valueOf(priorityValue));
                setPriorityBackground(String.valueOf(priorityValue));
            }

        }
    }

    /**
     * Maps "1" to Critical, "2" to High, "3" to Medium and "4" to Low, updating priorityValue, the
     * background and the text colour. High and Critical share a drawable and differ only in
     * colour. Any other string changes nothing, leaving the number text set by the caller. For
     * example, a result of 2 first shows "2" and then "High" with priorityValue set to 2.
     */
    private void setPriorityBackground(String priority) {
        if (priority.equals("4")) {
            taskPriority.setText("Low");
            priorityValue = 4;
            taskPriority.setBackground(getResources().getDrawable(R.drawable.dotted_square_lowprio));
            taskPriority.setTextColor(getResources().getColor(R.color.lowpriority_color));
        } else if (priority.equals("3")) {
            taskPriority.setText("Medium");
            priorityValue = 3;
            taskPriority.setBackground(getResources().getDrawable(R.drawable.dotted_square_mediumprio));
            taskPriority.setTextColor(getResources().getColor(R.color.mediumpriority_color));
        } else if (priority.equals("2")) {
            taskPriority.setText("High");
            priorityValue = 2;
            taskPriority.setBackground(getResources().getDrawable(R.drawable.dotted_square_highprio));
            taskPriority.setTextColor(getResources().getColor(R.color.highpriority_color));
        } else if (priority.equals("1")) {
            taskPriority.setText("Critical");
            priorityValue = 1;
            taskPriority.setBackground(getResources().getDrawable(R.drawable.dotted_square_highprio));
            taskPriority.setTextColor(getResources().getColor(R.color.criticalpriority_color));
        }
    }
}
