/*
 * Builds an issue filter from the user's choices on a dashboard screen, then either runs it as a
 * search or saves it as a named filter. Each criterion (status, severity, priority, issue type,
 * assignees, creators, tasks and two date ranges) is picked in its own dialog or calendar
 * activity. That picker's callback replaces a list or string field held by the fragment and shows
 * or hides the matching chips and placeholders. The search button and the save dialog's result
 * both turn those fields into request objects for IssuesMainPresenter, while tasks are fetched
 * through SearchTaskNamePresenter. Results go back to the caller through the static CallBackk set
 * by newInstance.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.IssuesMain.IssuesMainContract;
import com.norrodor.android.core.IssuesMain.IssuesMainPresenter;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.core.searchtaskname.SearchTaskNamePresenter;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.IssuesMain.IssueFilter;
import com.norrodor.android.model.IssuesMain.IssuesMain;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.UserTaskData;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.dialogs.dialogMCSelectTasks;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters and as the target of the multi-choice task dialog, so
 * results from network calls and from dialogs all arrive as callbacks on this one object and
 * update its fields.
 */
public class Fragment_Filter_Issues extends NTaskBaseFragment implements View.OnClickListener, IssuesMainContract.View, SearchTaskNameContract.View, dialogMCSelectTasks.onMultiChoiceSaveListener {

    /**
     * Request code used both when the save-filter dialog is given this fragment as target and when
     * onActivityResult checks which result arrived; the two must match or the save is skipped.
     */
    private static final int REVIEW = 111;

    /**
     * Static, so it is shared by every instance: the most recent newInstance call decides where
     * search results and saved-filter picks are delivered.
     */
    public static CallBackk callBack;
    RelativeLayout status, notstarted, inprogress, review, completed, cancel, priority, critical, high, medium, low, assignedto,
 createdby, startdate, enddate, saved_filtersd,open,close;
    TextView select_status, select_assigned, select_members, clear_filter, select_priority, dates_start_actual,
            dates_start_planned, select_severity, dates_start_actual_end, dates_start_planned_end, select_end_date, select_start_date;
    /**
     * Created in init; the search button, the save flow and the presenter result callbacks below
     * all depend on it, so none of them may run before init.
     */
    public IssuesMainPresenter presenter;
    /**
     * Loads the task list for the task picker; its result arrives in onSearchSuccessMeeting.
     */
    private SearchTaskNameContract.Presenter searchTaskPresenter;
    private RecyclerView recyclerViewHorizontalImages, recyclerViewHorizontalImages_Created;
    /**
     * Shared by both avatar rows; each assignee or creator callback replaces it with a fresh
     * adapter for its own RecyclerView.
     */
    private HorizontalImageLoader_Filter imageAdapter;
    RelativeLayout severity,criticall,major,moderate,minor;
    Button savefilter, search;
    RelativeLayout enddate_view, startdate_view;
    /**
     * Handed to the saved-filter screen. When a saved filter is picked, it first pops that screen
     * off the back stack and then forwards the resulting issue list to the outer caller, so the
     * filter form is shown again underneath.
     */
    Fragment_Saved_Filter_Issue.CallBackk callBac = new Fragment_Saved_Filter_Issue.CallBackk() {
        @Override
        public void update(List<IssuesMain> list) {
            getActivity().getSupportFragmentManager().popBackStack();
            callBack.update(list);
        }
    };

    RelativeLayout rlSelectTasks, rlIssueType, rlBug, rlFeature, rlImprovement;
    private TextView tvSelectedTasks;
    TextView tvSelectIssueType;
    int numberOfTasksSet;

    /**
     * Stores the receiver in the static field before building the fragment, so the callback must
     * be passed here for results to reach the caller; the fragment itself carries no arguments.
     */
    public static Fragment_Filter_Issues newInstance(CallBackk callBack1) {
        callBack = callBack1;
        return new Fragment_Filter_Issues();
    }

    Switch recurrence;
    Boolean recurr = false;

    /**
     * Criterion lists sent with every search and save. The status, severity, priority and
     * issue-type lists are replaced wholesale by the dialog callbacks rather than edited in place.
     */
    ArrayList<String> colorselect = new ArrayList<>();
    ArrayList<String> values_status = new ArrayList<>();
    ArrayList<String> values_severity = new ArrayList<>();
    ArrayList<String> values_priority = new ArrayList<>();
    ArrayList<String> values_issue_type = new ArrayList<>();

    /**
     * User ids chosen in the assignee and creator dialogs. They are also passed back into those
     * dialogs, which lets a reopened dialog start from the current choice.
     */
    ArrayList<String> passidlist_assigned_to = new ArrayList<>();
    ArrayList<String> passidlist_created_by = new ArrayList<>();
    /**
     * Parallel lists feeding the avatar rows: index i of the image list and index i of the name
     * list describe the same member.
     */
    ArrayList<String> images_created = new ArrayList<>();
    ArrayList<String> name_created = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();

    ArrayList<String> images = new ArrayList<>();
    /**
     * Start-date range as picked in the calendar activity, kept in the long "MMM dd, yyyy" form;
     * an empty string means that bound is not set and it is left out of the request.
     */
    String startdate_actualV = "", enddate_actualV = "", startdate_plannedV = "", enddate_plannedV = "";
    /**
     * Same four bounds for the end-date range, filled by call_end instead of call.
     */
    String startdate_actualV_End = "", enddate_actualV_End = "", startdate_plannedV_End = "", enddate_plannedV_End = "";
    UserTaskData userTaskDataSet;
    /**
     * Holds the tasks returned by the multi-choice dialog with their selection flags; only entries
     * whose isSelected is true become task ids in a request.
     */
    private List<TasksinProject> selectedTasksList = new ArrayList<>();

    /**
     * Only binds view references here; listeners are attached later in init, once the activity
     * exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filters_issues, null);
        bindViews(v);
        return v;
    }

    /**
     * Runs after onCreateView, so every field set by bindViews is non-null when init wires the
     * listeners.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Handles the three views registered with this fragment as listener in init; the other
     * controls use their own anonymous listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the calendar activity with the current start-range values as extras, so it
            // reopens on the earlier choice. The instance built here exists to hand it the call
            // callback and to supply the activity class for the intent.
            case R.id.startdate:
                CalendarTabActivity_Start_Filter calendarTabActivity = new CalendarTabActivity_Start_Filter(call);
                Intent i = new Intent(getActivity(), calendarTabActivity.getClass());
                i.putExtra("ActualStart", startdate_actualV);
                i.putExtra("ActualEnd", enddate_actualV);
                i.putExtra("PlannedStart", startdate_plannedV);
                i.putExtra("PlannedEnd", enddate_plannedV);
                startActivity(i);
                break;
            // Same as the start-date case, but it passes the end-range values and the call_end
            // callback, so the picked dates land in the *_End fields.
            case R.id.enddate:
                CalendarTabActivity_Start_Filter calendarTabActivity_end = new CalendarTabActivity_Start_Filter(call_end);
                Intent i_e = new Intent(getActivity(), calendarTabActivity_end.getClass());
                i_e.putExtra("ActualStart", startdate_actualV_End);
                i_e.putExtra("ActualEnd", enddate_actualV_End);
                i_e.putExtra("PlannedStart", startdate_plannedV_End);
                i_e.putExtra("PlannedEnd", enddate_plannedV_End);
                startActivity(i_e);
                break;
            // The save dialog returns its result to onActivityResult through the target-fragment
            // link with request code REVIEW.
            case R.id.savefilter:
                DialogFragment dialogFragment = Save_Filter_Dialogue.newInstance("Save Filter", "", REVIEW);
                dialogFragment.setTargetFragment(this, REVIEW);
                dialogFragment.show(getFragmentManager(), "NoticeDialogFragment");
                break;

        }
    }

    /**
     * Wires every control once. Listeners read the fragment's fields at click time, not at setup,
     * so later changes from the dialogs are always included.
     */
    @Override
    protected void init() {

        SharedPrefUtils pref = new SharedPrefUtils(getContext());
        String plan = pref.getString("userPlan");
        // For the Premium and PremiumTrial plans, the save button and the saved-filters entry are
        // hidden. The search button then gets a MATCH_PARENT width so it fills the row the save
        // button left empty.
        if (plan.equals("Premium")||plan.equals("PremiumTrial")){
            savefilter.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            search.setLayoutParams(layoutParams);
            saved_filtersd.setVisibility(View.GONE);
        }
        presenter = new IssuesMainPresenter(this);
        searchTaskPresenter = new SearchTaskNamePresenter(this);
        startdate.setOnClickListener(this);
        enddate.setOnClickListener(this);
        savefilter.setOnClickListener(this);


        // Each date block shows its summary view only when at least one of its four bounds is set;
        // otherwise the "select" placeholder is shown instead.
        if (startdate_actualV.equals("") && enddate_actualV.equals("") && startdate_plannedV.equals("") && enddate_plannedV.equals("")) {
            startdate_view.setVisibility(View.GONE);
            select_start_date.setVisibility(View.VISIBLE);
        } else {
            startdate_view.setVisibility(View.VISIBLE);
            select_start_date.setVisibility(View.GONE);
        }
        if (startdate_actualV_End.equals("") && enddate_actualV_End.equals("") && startdate_plannedV_End.equals("") && enddate_plannedV_End.equals("")) {
            enddate_view.setVisibility(View.GONE);
            select_end_date.setVisibility(View.VISIBLE);
        } else {
            enddate_view.setVisibility(View.VISIBLE);
            select_end_date.setVisibility(View.GONE);
        }
        // Builds the full request at click time from the current field values; the network result
        // arrives in onIssuelistSuccess.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each of the four range objects gets only the bounds the user set, reformatted
                // from "MMM dd, yyyy" to "MM/dd/yyyy H:mm:ss a". A bound left as an empty string
                // stays unset on the object, so picking only a start date sends a range with no
                // end.
                PlannedStart plannedStart = new PlannedStart();
                if (!startdate_plannedV.equals("")) {
                    plannedStart.setStartDate(DateUtils.changeStringFormat(startdate_plannedV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                }
                if (!enddate_plannedV.equals("")) {
                    plannedStart.setEndDate(DateUtils.changeStringFormat(enddate_plannedV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                }
                ActualStart actualStart = new ActualStart();
                if (!startdate_actualV.equals("")) {
                    actualStart.setStartDate(DateUtils.changeStringFormat(startdate_actualV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                }
                if (!enddate_actualV.equals("")) {
                    actualStart.setEndDate(DateUtils.changeStringFormat(enddate_actualV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                }
                ActualEnd actualEnd = new ActualEnd();
                if (!startdate_actualV_End.equals("")) {
                    actualEnd.setStartDate(DateUtils.changeStringFormat(startdate_actualV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                }
                if (!enddate_actualV_End.equals("")) {
                    actualEnd.setEndDate(DateUtils.changeStringFormat(enddate_actualV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                }
                PlannedEnd plannedEnd = new PlannedEnd();
                if (!startdate_plannedV_End.equals("")) {
                    plannedEnd.setStartDate(DateUtils.changeStringFormat(startdate_plannedV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                }
                if (!enddate_plannedV_End.equals("")) {
                    plannedEnd.setEndDate(DateUtils.changeStringFormat(enddate_plannedV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                }

                // Converts the dialog's task list into ids, dropping entries whose selection flag
                // is off; with no tasks picked this sends an empty list.
                List<String> selectedTaskIdsList = new ArrayList<>();
                for (int i = 0; i < selectedTasksList.size(); i++) {
                    if (selectedTasksList.get(i).isSelected()) {
                        selectedTaskIdsList.add(selectedTasksList.get(i).getTaskId());
                    }
                }
                // The argument order must match the presenter's Filter_Search signature: creators
                // first, then severity, status, colors, priority, the two start ranges, the
                // literal "1", assignees, the two end ranges, issue types and task ids.
                presenter.Filter_Search(getActivity(), passidlist_created_by, values_severity, values_status, colorselect, values_priority, plannedStart, actualStart, "1", passidlist_assigned_to, actualEnd, plannedEnd, values_issue_type, selectedTaskIdsList);
            }
        });

        // Initial placeholder state follows the current list sizes, so an empty list shows the
        // "select" hint.
        if (values_status.size() == 0) {
            select_status.setVisibility(View.VISIBLE);
        } else {
            select_status.setVisibility(View.GONE);
        }
        if (values_priority.size() == 0) {
            select_priority.setVisibility(View.VISIBLE);
        } else {
            select_priority.setVisibility(View.GONE);
        }
        // Each criterion dialog gets the current list, so it can show what is already chosen, plus
        // the callback that will replace that list.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getFragmentManager();
                SelectStatusDialogue_Filter_Issues selectStatusDialogue = SelectStatusDialogue_Filter_Issues.newInstance(callBack1, values_status);
                selectStatusDialogue.show(fm, "fragment_status");

            }
        });
        severity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getFragmentManager();
                SelectSeverityDialogue_Filter selectSeverityDialogue = SelectSeverityDialogue_Filter.newInstance(callBack_Severity, values_severity);
                selectSeverityDialogue.show(fm, "fragment_status");

            }
        });
        priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getFragmentManager();
                SelectPriorityDialogue_Filter selectPriorityDialogue = SelectPriorityDialogue_Filter.newInstance(callBack2_priority, values_priority);
                selectPriorityDialogue.show(fm, "fragment_status");
            }
        });
        // The assignee and creator dialogs are the same class, told apart only by title, callback
        // and id list.
        assignedto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getFragmentManager();
                AddRemAssigneeOptions_Filter selectOptionsDialogue = AddRemAssigneeOptions_Filter.newInstance("Assigned to", callbackk, passidlist_assigned_to, "", true);
                selectOptionsDialogue.show(fm, "fragment_add_assignee");

            }
        });
        // Creator selection; its result goes to callbackk_created and fills the second avatar row.
        createdby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                AddRemAssigneeOptions_Filter selectOptionsDialogue = AddRemAssigneeOptions_Filter.newInstance("Created By", callbackk_created, passidlist_created_by, "", true);
                selectOptionsDialogue.show(fm, "fragment_add_assignee");

            }
        });

        // Resets the form by popping this fragment and adding a fresh instance under the "filterr"
        // back-stack name. The new instance reuses the static callBack, so results still reach the
        // same caller.
        clear_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
                FragmentTransaction fragmentTransaction = ((DashboardActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.container1, Fragment_Filter_Issues.newInstance(callBack)).addToBackStack("filterr");
                fragmentTransaction.commit();
            }
        });
        // Adds the saved-filters screen on top of this one in the same container. callBac removes
        // it again once a filter has been chosen.
        saved_filtersd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = ((DashboardActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.container1, Fragment_Saved_Filter_Issue.newInstance(callBac)).addToBackStack("savedfilterrr");
                fragmentTransaction.commit();
            }

        });
        // Mirrors the switch's checked state into recurr on every tap.
        recurrence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recurrence.isChecked()) {
                    recurr = true;
                } else {
                    recurr = false;
                }
            }
        });
        // If tasks are already loaded, the dialog is reopened with them so earlier selections are
        // kept. Otherwise an empty-query task search is started, and onSearchSuccessMeeting opens
        // the dialog when the result arrives.
        rlSelectTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTasksList.size() > 0) {
                    showSelectTaskDialog(selectedTasksList);
                } else {
                    searchTaskPresenter.getTasks(getActivity(), "");
                }
            }
        });
        // Issue-type selection; callBack_IssueType replaces values_issue_type and toggles the Bug,
        // Feature and Improvement chips.
        rlIssueType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getFragmentManager();
                SelectIssueTypeDialogue_Filter selectIssueTypeDialogue = SelectIssueTypeDialogue_Filter.newInstance(callBack_IssueType, values_issue_type);
                selectIssueTypeDialogue.show(fm, "fragment_status");

            }
        });
    }

    /**
     * Receives the save dialog's result: the filter name from the "name" extra and the default
     * flag from "check_default", which falls back to false when that extra is absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String extra_value = data.getStringExtra("name");
        Boolean checkDefault = data.hasExtra("check_default") ? data.getBooleanExtra("check_default", false) : false;
        // Only REVIEW results trigger a save. The date ranges and task ids are built the same way
        // as in the search listener, so a saved filter matches what a search would send.
        if (requestCode == REVIEW) {
            PlannedStart plannedStart = new PlannedStart();
            if (!startdate_plannedV.equals("")) {
                plannedStart.setStartDate(DateUtils.changeStringFormat(startdate_plannedV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            }
            if (!enddate_plannedV.equals("")) {
                plannedStart.setEndDate(DateUtils.changeStringFormat(enddate_plannedV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            }
            ActualStart actualStart = new ActualStart();
            if (!startdate_actualV.equals("")) {
                actualStart.setStartDate(DateUtils.changeStringFormat(startdate_actualV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            }
            if (!enddate_actualV.equals("")) {
                actualStart.setEndDate(DateUtils.changeStringFormat(enddate_actualV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            }
            ActualEnd actualEnd = new ActualEnd();
            if (!startdate_actualV_End.equals("")) {
                actualEnd.setStartDate(DateUtils.changeStringFormat(startdate_actualV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            }
            if (!enddate_actualV_End.equals("")) {
                actualEnd.setEndDate(DateUtils.changeStringFormat(enddate_actualV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            }
            PlannedEnd plannedEnd = new PlannedEnd();
            if (!startdate_plannedV_End.equals("")) {
                plannedEnd.setStartDate(DateUtils.changeStringFormat(startdate_plannedV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            }
            if (!enddate_plannedV_End.equals("")) {
                plannedEnd.setEndDate(DateUtils.changeStringFormat(enddate_plannedV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            }

            List<String> selectedTaskIdsList = new ArrayList<>();
            for (int i = 0; i < selectedTasksList.size(); i++) {
                if (selectedTasksList.get(i).isSelected()) {
                    selectedTaskIdsList.add(selectedTasksList.get(i).getTaskId());
                }
            }


            // Copies the current criterion lists into the filter to be saved; the name and default
            // flag come from the dialog result read above.
            IssueFilter issueFilter = new IssueFilter();
            issueFilter.setAssignees(passidlist_assigned_to);
            issueFilter.setCreatedBy(passidlist_created_by);
            issueFilter.setStatus(values_status);
            issueFilter.setPriority(values_priority);
            issueFilter.setColorCode(colorselect);
            issueFilter.setPlannedStart(plannedStart);
            issueFilter.setActualStart(actualStart);
            issueFilter.setActualEnd(actualEnd);
            issueFilter.setPlannedEnd(plannedEnd);
            issueFilter.setFilterName(extra_value);
            issueFilter.setSeverity(values_severity);
            issueFilter.setDefaultFilter(checkDefault);
            issueFilter.setTask(selectedTaskIdsList);

            // The filter is wrapped in userIssueFilter before it goes to the presenter. The
            // outcome arrives in onSaveDefaultFilterSuccess or onSaveDefaultFilterFailure, which
            // only show a toast.
            userIssueFilter userFilter = new userIssueFilter();
            userFilter.setIssueFilter(issueFilter);
            presenter.SaveDefaultFilter(getActivity(), userFilter);


        }
    }

    /**
     * Assigns every view field from the inflated layout. It must run before init, because the
     * listeners, placeholders and date summaries all use these references.
     */
    @Override
    protected void bindViews(View v) {

        status = v.findViewById(R.id.status);
        notstarted = v.findViewById(R.id.notstarted);
        inprogress = v.findViewById(R.id.inprogress);
        review = v.findViewById(R.id.review);
        completed = v.findViewById(R.id.completed);
        cancel = v.findViewById(R.id.cancel);
        priority = v.findViewById(R.id.priority);
        critical = v.findViewById(R.id.critical);
        high = v.findViewById(R.id.high);
        medium = v.findViewById(R.id.medium);
        low = v.findViewById(R.id.low);

        select_status = v.findViewById(R.id.select_status);
        select_priority = v.findViewById(R.id.select_priority);
        recurrence = v.findViewById(R.id.recurrence_checkbox);
        savefilter = v.findViewById(R.id.savefilter);
        search = v.findViewById(R.id.search);
        assignedto = v.findViewById(R.id.assignedto);
        createdby = v.findViewById(R.id.createdby);
        recyclerViewHorizontalImages = v.findViewById(R.id.images_list_recycle);
        recyclerViewHorizontalImages_Created = v.findViewById(R.id.images_list_recycle_created);
        rlSelectTasks = v.findViewById(R.id.RelativeLayoutSelectTask);
        tvSelectedTasks = v.findViewById(R.id.TextViewSelectedTasks);
        rlIssueType = v.findViewById(R.id.issue_type);
        rlBug = v.findViewById(R.id.bug);
        rlFeature = v.findViewById(R.id.feature);
        rlImprovement = v.findViewById(R.id.improvement);
        tvSelectIssueType = v.findViewById(R.id.select_issue_type);
        select_assigned = v.findViewById(R.id.select_assigned);
        select_members = v.findViewById(R.id.select_members);
        clear_filter = v.findViewById(R.id.clear_filter);
        startdate = v.findViewById(R.id.startdate);
        dates_start_actual = v.findViewById(R.id.dates_start_actual);
        dates_start_planned = v.findViewById(R.id.dates_start_planned);
        startdate_view = v.findViewById(R.id.startdate_view);
        select_start_date = v.findViewById(R.id.select_start_date);
        dates_start_actual_end = v.findViewById(R.id.dates_start_actual_end);
        dates_start_planned_end = v.findViewById(R.id.dates_start_planned_end);
        enddate_view = v.findViewById(R.id.enddate_view);
        select_end_date = v.findViewById(R.id.select_end_date);
        enddate = v.findViewById(R.id.enddate);
        saved_filtersd = v.findViewById(R.id.saved_filtersd);
        severity = v.findViewById(R.id.severity);
        select_severity = v.findViewById(R.id.select_severity);
        criticall = v.findViewById(R.id.criticall);
        major = v.findViewById(R.id.major);
        moderate = v.findViewById(R.id.moderate);
        minor = v.findViewById(R.id.minor);
        open = v.findViewById(R.id.open);
        close = v.findViewById(R.id.close);
    }

    /**
     * Receives the four start-range strings from the calendar activity. They are stored first, so
     * later searches and saves use them, and then the two summary labels and the block's
     * visibility are refreshed.
     */
    CalendarTabActivity_Start_Filter.CallBack call = new CalendarTabActivity_Start_Filter.CallBack() {
        @Override
        public void callbackk(String sds_actual, String ede_actual, String sds_planned, String ede_planned) {

            startdate_actualV = sds_actual;
            enddate_actualV = ede_actual;
            startdate_plannedV = sds_planned;
            enddate_plannedV = ede_planned;

            // A value containing a comma is taken as a filled "MMM dd, yyyy" date. With both
            // bounds set, the label shows two short dates joined by " - "; with one bound, it
            // shows that date alone; with both empty, it is cleared. A non-empty value without a
            // comma leaves the label as it was.
            if (sds_actual.contains(",") && ede_actual.contains(",")) {
                dates_start_actual.setText(DateUtils.changeStringFormat(sds_actual, "MMM dd, yyyy", "MMM dd") + " - " + DateUtils.changeStringFormat(ede_actual, "MMM dd, yyyy", "MMM dd"));
            } else if (sds_actual.contains(",") && ede_actual.contains(",") == false) {
                dates_start_actual.setText(DateUtils.changeStringFormat(sds_actual, "MMM dd, yyyy", "MMM dd"));
            } else if (ede_actual.contains(",") && sds_actual.contains(",") == false) {
                dates_start_actual.setText(DateUtils.changeStringFormat(ede_actual, "MMM dd, yyyy", "MMM dd"));
            } else if (sds_actual.equals("") && ede_actual.equals("")) {
                dates_start_actual.setText("");
            }

            // The summary block is hidden and the placeholder shown only when all four strings are
            // empty.
            if (sds_actual.equals("") && ede_actual.equals("") && sds_planned.equals("") && ede_planned.equals("")) {
                startdate_view.setVisibility(View.GONE);
                select_start_date.setVisibility(View.VISIBLE);
            } else {
                startdate_view.setVisibility(View.VISIBLE);
                select_start_date.setVisibility(View.GONE);
            }
            if (sds_planned.contains(",") && ede_planned.contains(",")) {
                dates_start_planned.setText(DateUtils.changeStringFormat(sds_planned, "MMM dd, yyyy", "MMM dd") + " - " + DateUtils.changeStringFormat(ede_planned, "MMM dd, yyyy", "MMM dd"));
            } else if (sds_planned.contains(",") && ede_planned.contains(",") == false) {
                dates_start_planned.setText(DateUtils.changeStringFormat(sds_planned, "MMM dd, yyyy", "MMM dd"));
            } else if (ede_planned.contains(",") && sds_planned.contains(",") == false) {
                dates_start_planned.setText(DateUtils.changeStringFormat(ede_planned, "MMM dd, yyyy", "MMM dd"));
            } else if (sds_planned.equals("") && ede_planned.equals("")) {
                dates_start_planned.setText("");
            }

            if (sds_actual.equals("") && ede_actual.equals("") && sds_planned.equals("") && ede_planned.equals("")) {
                startdate_view.setVisibility(View.GONE);
                select_start_date.setVisibility(View.VISIBLE);
            } else {
                startdate_view.setVisibility(View.VISIBLE);
                select_start_date.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Counterpart of call for the end-date block. It writes the *_End fields and refreshes the
     * end-range labels and visibility with the same comma and empty rules.
     */
    CalendarTabActivity_Start_Filter.CallBack call_end = new CalendarTabActivity_Start_Filter.CallBack() {
        @Override
        public void callbackk(String sds_actual, String ede_actual, String sds_planned, String ede_planned) {
            startdate_actualV_End = sds_actual;
            enddate_actualV_End = ede_actual;
            startdate_plannedV_End = sds_planned;
            enddate_plannedV_End = ede_planned;

            if (sds_actual.contains(",") && ede_actual.contains(",")) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(sds_actual, "MMM dd, yyyy", "MMM dd") + " - " + DateUtils.changeStringFormat(ede_actual, "MMM dd, yyyy", "MMM dd"));
            } else if (sds_actual.contains(",") && ede_actual.contains(",") == false) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(sds_actual, "MMM dd, yyyy", "MMM dd"));
            } else if (ede_actual.contains(",") && sds_actual.contains(",") == false) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(ede_actual, "MMM dd, yyyy", "MMM dd"));
            } else if (sds_actual.equals("") && ede_actual.equals("")) {
                dates_start_actual_end.setText("");
            }

            if (sds_actual.equals("") && ede_actual.equals("") && sds_planned.equals("") && ede_planned.equals("")) {
                enddate_view.setVisibility(View.GONE);
                select_end_date.setVisibility(View.VISIBLE);
            } else {
                enddate_view.setVisibility(View.VISIBLE);
                select_end_date.setVisibility(View.GONE);
            }

            if (sds_planned.contains(",") && ede_planned.contains(",")) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(sds_planned, "MMM dd, yyyy", "MMM dd") + " - " + DateUtils.changeStringFormat(ede_planned, "MMM dd, yyyy", "MMM dd"));
            } else if (sds_planned.contains(",") && ede_planned.contains(",") == false) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(sds_planned, "MMM dd, yyyy", "MMM dd"));
            } else if (ede_planned.contains(",") && sds_planned.contains(",") == false) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(ede_planned, "MMM dd, yyyy", "MMM dd"));
            } else if (sds_planned.equals("") && ede_planned.equals("")) {
                dates_start_planned_end.setText("");
            }

            if (sds_actual.equals("") && ede_actual.equals("") && sds_planned.equals("") && ede_planned.equals("")) {
                enddate_view.setVisibility(View.GONE);
                select_end_date.setVisibility(View.VISIBLE);
            } else {
                enddate_view.setVisibility(View.VISIBLE);
                select_end_date.setVisibility(View.GONE);
            }

        }
    };


    /**
     * Replaces the status list with the dialog's result and refreshes both the status and priority
     * placeholders.
     */
    SelectStatusDialogue_Filter_Issues.CallBack callBack1 = new SelectStatusDialogue_Filter_Issues.CallBack() {
        @Override
        public void update(ArrayList<String> values) {
            values_status = values;

            if (values_status.size() == 0) {
                select_status.setVisibility(View.VISIBLE);
            } else {
                select_status.setVisibility(View.GONE);
            }

            if (values_priority.size() == 0) {
                select_priority.setVisibility(View.VISIBLE);
            } else {
                select_priority.setVisibility(View.GONE);
            }

            // Both status chips are hidden first, then shown again only for the exact strings
            // "Open" and "Closed", so deselected values disappear.
            open.setVisibility(View.GONE);
            close.setVisibility(View.GONE);

            if (values.contains("Open")) {
                open.setVisibility(View.VISIBLE);
            }
            if (values.contains("Closed")) {
                close.setVisibility(View.VISIBLE);
            }



        }
    };

    /**
     * Replaces the severity list and shows only the chips whose exact names ("Critical", "Major",
     * "Moderate", "Minor") are in it, after hiding all four.
     */
    SelectSeverityDialogue_Filter.CallBack callBack_Severity = new SelectSeverityDialogue_Filter.CallBack() {
        @Override
        public void update(ArrayList<String> values) {
            values_severity = values;

            if (values_severity.size() == 0) {
                select_severity.setVisibility(View.VISIBLE);
            } else {
                select_severity.setVisibility(View.GONE);
            }

            criticall.setVisibility(View.GONE);
            major.setVisibility(View.GONE);
            moderate.setVisibility(View.GONE);
            minor.setVisibility(View.GONE);

            if (values.contains("Critical")) {
                criticall.setVisibility(View.VISIBLE);
            }
            if (values.contains("Major")) {
                major.setVisibility(View.VISIBLE);
            }
            if (values.contains("Moderate")) {
                moderate.setVisibility(View.VISIBLE);
            }
            if (values.contains("Minor")) {
                minor.setVisibility(View.VISIBLE);
            }



        }
    };

    /**
     * Same hide-then-show pattern for the issue-type chips, driven by the exact strings "Bug",
     * "Feature" and "Improvement".
     */
    SelectIssueTypeDialogue_Filter.CallBack callBack_IssueType = new SelectIssueTypeDialogue_Filter.CallBack() {
        @Override
        public void update(ArrayList<String> values) {
            values_issue_type = values;

            if (values_issue_type.size() == 0) {
                tvSelectIssueType.setVisibility(View.VISIBLE);
            } else {
                tvSelectIssueType.setVisibility(View.GONE);
            }

            rlBug.setVisibility(View.GONE);
            rlFeature.setVisibility(View.GONE);
            rlImprovement.setVisibility(View.GONE);

            if (values.contains("Bug")) {
                rlBug.setVisibility(View.VISIBLE);
            }
            if (values.contains("Feature")) {
                rlFeature.setVisibility(View.VISIBLE);
            }
            if (values.contains("Improvement")) {
                rlImprovement.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Priority chips follow the hide-then-show pattern for "Critical", "High", "Medium" and "Low".
     * The status placeholder is refreshed here too.
     */
    SelectPriorityDialogue_Filter.CallBack callBack2_priority = new SelectPriorityDialogue_Filter.CallBack() {
        @Override
        public void update(List<String> values) {
            // The dialog's List is cast to ArrayList, so the dialog must hand back an ArrayList or
            // this line throws ClassCastException.
            values_priority = (ArrayList<String>) values;
            if (values_status.size() == 0) {
                select_status.setVisibility(View.VISIBLE);
            } else {
                select_status.setVisibility(View.GONE);
            }
            if (values_priority.size() == 0) {
                select_priority.setVisibility(View.VISIBLE);
            } else {
                select_priority.setVisibility(View.GONE);
            }

            critical.setVisibility(View.GONE);
            high.setVisibility(View.GONE);
            medium.setVisibility(View.GONE);
            low.setVisibility(View.GONE);

            if (values.contains("Critical")) {
                critical.setVisibility(View.VISIBLE);
            }
            if (values.contains("High")) {
                high.setVisibility(View.VISIBLE);
            }
            if (values.contains("Medium")) {
                medium.setVisibility(View.VISIBLE);
            }
            if (values.contains("Low")) {
                low.setVisibility(View.VISIBLE);
            }


        }
    };


    /**
     * Rebuilds the creator avatar row from scratch each time: the previous images and names are
     * cleared and the id list is replaced.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk_created = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assigneesSelected(ArrayList<String> values, List<TeamMember> team_members, String s) {
            images_created.clear();
            name_created.clear();
            passidlist_created_by = values;

            if (passidlist_created_by.size() > 0) {
                select_members.setVisibility(View.GONE);
            } else {
                select_members.setVisibility(View.VISIBLE);
            }
            // Matches ids and members by position: index w is used only when the id at w equals
            // the member's user id at w. The avatar URL is the member's base URL followed by the
            // picture path.
            for (int w = 0; w < team_members.size(); w++) {
                if (passidlist_created_by.get(w).equals(team_members.get(w).getUserId())) {
                    images_created.add(team_members.get(w).getBaseUrl() + team_members.get(w).getPictureUrl());
                    name_created.add(team_members.get(w).getFullName());
                }
            }

            // Detaching the old adapter and building a new one redraws the row from the freshly
            // filled lists.
            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name_created, images_created);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);
        }

        @Override
        public void assignees(String s, ArrayList<String> values, List<TeamMembers> team_members) {

        }
    };
    /**
     * Same flow as callbackk_created, but for assignees and the first avatar row. Its loop runs
     * over the id list rather than the member list.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assigneesSelected(ArrayList<String> values, List<TeamMember> team_members, String s) {
            images.clear();
            name.clear();
            passidlist_assigned_to = values;

            if (passidlist_assigned_to.size() > 0) {
                select_assigned.setVisibility(View.GONE);
            } else {
                select_assigned.setVisibility(View.VISIBLE);
            }
            for (int w = 0; w < passidlist_assigned_to.size(); w++) {
                if (passidlist_assigned_to.get(w).equals(team_members.get(w).getUserId())) {
                    images.add(team_members.get(w).getBaseUrl() + team_members.get(w).getPictureUrl());
                    name.add(team_members.get(w).getFullName());
                }
            }


            recyclerViewHorizontalImages.setAdapter(null);
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name, images);
            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages.setAdapter(imageAdapter);
        }

        @Override
        public void assignees(String s, ArrayList<String> values, List<TeamMembers> team_members) {

        }
    };


    /**
     * Delivers the filtered issues to whoever called newInstance last; the fragment itself stays
     * on the back stack.
     */
    @Override
    public void onIssuelistSuccess(Issues_Get issues) {
        callBack.update(issues.getIssues());
    }

    /**
     * Search failures and the other presenter results left empty below are ignored, so the user
     * gets no feedback for them.
     */
    @Override
    public void onIssuelistFailure(String message) {

    }

    @Override
    public void OngetSavedFilterSuccess(userIssueFilter user) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(userIssueFilter user) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }
    /**
     * Save outcomes only show a short toast; the form and its fields are left unchanged.
     */
    @Override
    public void onSaveDefaultFilterSuccess(userIssueFilter user) {
        Toast.makeText(getActivity(), "Successfully Saved", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {
        Toast.makeText(getActivity(), "Error while saving the filter", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIssueCreateSuccess(String message, Issues user) {

    }

    @Override
    public void onIssueCreateFailure(String message) {

    }

    @Override
    public void onSearchSuccess(List<TaskSearchResultModel> list) {
    }

    /**
     * Result of the empty-query task search started from rlSelectTasks. An empty list opens no
     * dialog.
     */
    @Override
    public void onSearchSuccessMeeting(List<TasksinProject> arrayListAddMeeting) {
        if (arrayListAddMeeting.size() > 0) {
            showSelectTaskDialog(arrayListAddMeeting);
        }
    }

    @Override
    public void onSearchFailure() {
    }

    @Override
    public void onGetAvailableTasksFailure() {

    }
    /**
     * Replaces the stored task list with the dialog's list, selection flags included, and updates
     * the label from it, falling back to "Select Task" text as built by nTask.
     */
    @Override
    public void onMultiChoiceSave(List<TasksinProject> selectedTask, int selectCode) {

        this.selectedTasksList = selectedTask;
        tvSelectedTasks.setText(nTask.getSelectedTextFromTasksinProjectList(selectedTasksList, "Select Task"));
    }

    /**
     * The dialog receives the tasks as JSON rather than as objects. With this fragment as target,
     * its choice comes back through onMultiChoiceSave.
     */
    private void showSelectTaskDialog(List<TasksinProject> items) {
        dialogMCSelectTasks dialog = dialogMCSelectTasks.newInstance(new Gson().toJson(items), 1, "Select Task ");
        dialog.setTargetFragment(Fragment_Filter_Issues.this, 0);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Implemented by the caller to receive issue lists, both from a search and from picking a
     * saved filter.
     */
    public interface CallBackk {
        void update(List<IssuesMain> values);
    }


}
