/*
 * Collects task-filter choices (statuses, priorities, assignees, creators, projects, and
 * actual/planned date ranges for start and end) and turns them into a request map or a saved
 * filter. Each picker (a dialog, a calendar activity or the project presenter) reports back
 * through an anonymous callback field that stores the selection in instance fields and toggles
 * placeholder text against summary rows or image chips. Search reads those fields into a HashMap
 * and hands it to the static callBack set by newInstance, while Save Filter routes through a
 * target-fragment dialog to onActivityResult, which builds a TaskFilter. onCreateView binds views
 * before onActivityCreated runs init, which wires every listener and relies on those bound fields.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.core.SaveFilter.FIlterMainPresenter;
import com.norrodor.android.core.SaveFilter.FilterMainContract;
import com.norrodor.android.core.sort.SortingContract;
import com.norrodor.android.core.sort.SortingPresenter;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import com.norrodor.android.model.TaskFilter;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.advancefilter.AdvanceFilterResponse;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.model.userTaskFilter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.dialogs.dialogMCSelectProject;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Filter extends NTaskBaseFragment implements View.OnClickListener, SortingContract.View, FilterMainContract.View, dialogMCSelectProject.onMultiChoiceSaveListener {

    RelativeLayout status;
    Button savefilter;
    RelativeLayout saved_filtersd;
    Button search;
    RelativeLayout rlSelectProject;
    TextView clear_filter;
    TextView select_status;
    TextView select_priority;
    TextView select_assigned;
    TextView select_start_date;
    Boolean recurr = false;
    /**
     * Status codes returned by the status dialog, such as "0" to "4"; they pick which status rows
     * are shown and are sent under "Status" when non-empty.
     */
    ArrayList<String> values_status = new ArrayList<>();
    /**
     * Handed to the priority dialog when it opens and sent under "Priority" by search when it
     * holds any entries.
     */
    ArrayList<String> values_priority = new ArrayList<>();
    /**
     * User ids chosen in the Assigned To dialog; the callback replaces this reference with the
     * dialog's list rather than copying into it.
     */
    ArrayList<String> passidlist_assigned_to = new ArrayList<>();
    /**
     * User ids chosen in the Created By dialog; sent under "Creator" by search and set as
     * createdBy on a saved filter.
     */
    ArrayList<String> passidlist_created_by = new ArrayList<>();
    /**
     * Chip picture URLs for the assigned-to row, each made of a member's base URL followed by
     * their picture path; index i matches index i of name.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Created-by counterparts of images and name, filled in the same member order by
     * callbackk_created.
     */
    ArrayList<String> images_created = new ArrayList<>();
    ArrayList<String> name_created = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    /**
     * One adapter reference shared by both chip rows; whichever assignee callback ran last leaves
     * its adapter here.
     */
    private HorizontalImageLoader_Filter imageAdapter;
    private RecyclerView recyclerViewHorizontalImages;
    private RecyclerView recyclerViewHorizontalImages_Created;
    TextView select_members;
    RelativeLayout priority;
    RelativeLayout critical;
    RelativeLayout high;
    RelativeLayout medium;
    RelativeLayout low;
    RelativeLayout notstarted;
    RelativeLayout inprogress;
    RelativeLayout review;
    RelativeLayout completed;
    RelativeLayout cancel;
    RelativeLayout assignedto;
    RelativeLayout createdby;
    RelativeLayout startdate;
    TextView dates_start_actual;
    TextView dates_start_planned;
    RelativeLayout startdate_view;
    int numberOfTasksSet;
    /**
     * Loads the project list; its result arrives in onGetAllProjectsSuccess, which opens the
     * project picker.
     */
    public SortingPresenter dashboardPresenter;
    private FilterMainContract.Presenter presenter;
    /**
     * Request code given to the save dialog and matched in onActivityResult to recognise its
     * result.
     */
    private static final int REVIEW = 111;
    /**
     * Projects returned by the multi-choice dialog; search keeps only those whose getSelected is
     * true.
     */
    private List<ProjectDataModel> selectedProjectsList = new ArrayList<>();

    private CallBack showEmailAddress;

    /**
     * Stores the callback in the static field before returning a new fragment, so the last call
     * wins for every instance; clear filter re-creates the fragment by passing the current static
     * value back in.
     */
    public static Fragment_Filter newInstance(CallBackk callback) {
        callBack = callback;
        return new Fragment_Filter();
    }

    TextView tvSelectedProject;

    /**
     * Start-date picker values in "MMM dd, yyyy" form; an empty string means that bound is unset
     * and is left out of the request.
     */
    String startdate_actualV = "";
    String enddate_actualV = "";
    String startdate_plannedV = "";
    String enddate_plannedV = "";

    /**
     * End-date picker values, kept apart from the start-date ones and filled only by call_end.
     */
    String startdate_actualV_End = "";
    String enddate_actualV_End = "";
    String startdate_plannedV_End = "";
    String enddate_plannedV_End = "";


    /**
     * Receiver of every built filter map, from search and from a chosen saved filter; being
     * static, it outlives and is shared across instances.
     */
    public static CallBackk callBack;

    /**
     * Inflates with no parent and binds views here, because init in onActivityCreated reads the
     * bound fields and would fail on nulls otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(
                R.layout.fragment_filters, null);

        bindViews(view);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();


    }


    /**
     * Receives a saved filter's map, forwards it unchanged to callBack, then pops the most recent
     * back-stack entry when one exists.
     */
    Fragment_Saved_Filter.CallBackk callBac = new Fragment_Saved_Filter.CallBackk() {

        @Override
        public void update(HashMap<String, Object> hashmap) {


            callBack.update(hashmap);

            if (getFragmentManager().getBackStackEntryCount() > 0) {

                getActivity().getSupportFragmentManager().popBackStack();


            }

        }
    };


    /**
     * Called with the start-date picker's four strings; stores them and rebuilds the actual and
     * planned labels under the start-date row.
     */
    CalendarTabActivity_Start_Filter.CallBack call = new CalendarTabActivity_Start_Filter.CallBack() {

        @Override
        public void callbackk(String start, String end, String startplanned, String endplanned) {

            startdate_actualV = start;
            enddate_actualV = end;
            startdate_plannedV = startplanned;
            enddate_plannedV = endplanned;

            // A set date is detected by its comma, which the "MMM dd, yyyy" form always contains;
            // two set dates become "MMM dd - MMM dd", one becomes a single "MMM dd", two empties
            // clear the label, and any other pair leaves the label unchanged.
            if (start.contains(",") && end.contains(",")) {
                dates_start_actual.setText(DateUtils.changeStringFormat(start, "MMM dd, yyyy", "MMM dd")
                        + " - " + DateUtils.changeStringFormat(end, "MMM dd, yyyy", "MMM dd"));

            } else if (start.contains(",") && !end.contains(",")) {
                dates_start_actual.setText(DateUtils.changeStringFormat(start, "MMM dd, yyyy", "MMM dd"));
            } else if (end.contains(",") && !start.contains(",")) {
                dates_start_actual.setText(DateUtils.changeStringFormat(end, "MMM dd, yyyy", "MMM dd"));
            } else if (start.equals("") && end.equals("")) {
                dates_start_actual.setText("");
            }

            // If any of the four values is non-empty the summary view replaces the placeholder;
            // all four empty restores the placeholder.
            if (start.equals("") && end.equals("") && startplanned.equals("") && endplanned.equals("")) {
                startdate_view.setVisibility(View.GONE);
                select_start_date.setVisibility(View.VISIBLE);
            } else {
                startdate_view.setVisibility(View.VISIBLE);
                select_start_date.setVisibility(View.GONE);
            }


            if (startplanned.contains(",") && endplanned.contains(",")) {
                dates_start_planned.setText(DateUtils.changeStringFormat(startplanned, "MMM dd, yyyy", "MMM dd")
                        + " - " + DateUtils.changeStringFormat(endplanned, "MMM dd, yyyy", "MMM dd"));

            } else if (startplanned.contains(",") && !endplanned.contains(",")) {
                dates_start_planned.setText(DateUtils.changeStringFormat(startplanned, "MMM dd, yyyy", "MMM dd"));
            } else if (endplanned.contains(",") && !startplanned.contains(",")) {
                dates_start_planned.setText(DateUtils.changeStringFormat(endplanned, "MMM dd, yyyy", "MMM dd"));
            } else if (startplanned.equals("") && endplanned.equals("")) {
                dates_start_planned.setText("");
            }

            if (start.equals("") && end.equals("") && startplanned.equals("") && endplanned.equals("")) {
                startdate_view.setVisibility(View.GONE);
                select_start_date.setVisibility(View.VISIBLE);
            } else {
                startdate_view.setVisibility(View.VISIBLE);
                select_start_date.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Same handling as call but for the end-date picker, writing the _End fields and the end-date
     * labels and views.
     */
    CalendarTabActivity_Start_Filter.CallBack call_end = new CalendarTabActivity_Start_Filter.CallBack() {

        @Override
        public void callbackk(String start, String end, String startplanned, String endplanned) {

            startdate_actualV_End = start;
            enddate_actualV_End = end;
            startdate_plannedV_End = startplanned;
            enddate_plannedV_End = endplanned;


            if (start.contains(",") && end.contains(",")) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(start, "MMM dd, yyyy", "MMM dd")
                        + " - " + DateUtils.changeStringFormat(end, "MMM dd, yyyy", "MMM dd"));

            } else if (start.contains(",") && !end.contains(",")) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(start, "MMM dd, yyyy", "MMM dd"));
            } else if (end.contains(",") && !start.contains(",")) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(end, "MMM dd, yyyy", "MMM dd"));
            } else if (start.equals("") && end.equals("")) {
                dates_start_actual_end.setText("");
            }

            if (start.equals("") && end.equals("") && startplanned.equals("") && endplanned.equals("")) {
                enddate_view.setVisibility(View.GONE);
                select_end_date.setVisibility(View.VISIBLE);
            } else {
                enddate_view.setVisibility(View.VISIBLE);
                select_end_date.setVisibility(View.GONE);
            }


            if (startplanned.contains(",") && endplanned.contains(",")) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(startplanned, "MMM dd, yyyy", "MMM dd")
                        + " - " + DateUtils.changeStringFormat(endplanned, "MMM dd, yyyy", "MMM dd"));

            } else if (startplanned.contains(",") && !endplanned.contains(",")) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(startplanned, "MMM dd, yyyy", "MMM dd"));
            } else if (endplanned.contains(",") && !startplanned.contains(",")) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(endplanned, "MMM dd, yyyy", "MMM dd"));
            } else if (startplanned.equals("") && endplanned.equals("")) {
                dates_start_planned_end.setText("");
            }

            if (start.equals("") && end.equals("") && startplanned.equals("") && endplanned.equals("")) {
                enddate_view.setVisibility(View.GONE);
                select_end_date.setVisibility(View.VISIBLE);
            } else {
                enddate_view.setVisibility(View.VISIBLE);
                select_end_date.setVisibility(View.GONE);
            }
        }
    };


    /**
     * End-date row views, bound in bindViews and updated by call_end and init.
     */
    RelativeLayout enddate_view;
    RelativeLayout enddate;
    TextView dates_start_actual_end;
    TextView dates_start_planned_end;
    TextView select_end_date;

    /**
     * Receives the status selection, replaces values_status, refreshes both placeholders and shows
     * only the status rows whose code is present.
     */
    SelectStatusDialogue_Filter.CallBack callBack1 = new SelectStatusDialogue_Filter.CallBack() {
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


            // Every row is hidden first so statuses removed from the selection disappear; for
            // example, values "1" and "3" leave only the in-progress and completed rows visible.
            notstarted.setVisibility(View.GONE);

            inprogress.setVisibility(View.GONE);

            review.setVisibility(View.GONE);

            completed.setVisibility(View.GONE);

            cancel.setVisibility(View.GONE);


            if (values.contains("0")) {
                notstarted.setVisibility(View.VISIBLE);

            }
            if (values.contains("1")) {
                inprogress.setVisibility(View.VISIBLE);

            }
            if (values.contains("2")) {
                review.setVisibility(View.VISIBLE);

            }
            if (values.contains("3")) {
                completed.setVisibility(View.VISIBLE);

            }
            if (values.contains("4")) {
                cancel.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void onSelectedStatusList(List<StatusList> selectedList) {

        }
    };


    SelectPriorityDialogue_Filter.CallBack callBack2_priority = new SelectPriorityDialogue_Filter.CallBack() {
        @Override
        public void update(List<String> values) {


        }
    };

    /**
     * Rebuilds the created-by chips: clears the parallel lists, adopts the new id list, toggles
     * the placeholder, then matches ids against the members of the first team.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk_created = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String assig, ArrayList<String> selectedAssignee, List<TeamMembers> teamMembers) {
            images_created.clear();
            name_created.clear();
            passidlist_created_by = selectedAssignee;
            if (passidlist_created_by.size() > 0) {
                select_members.setVisibility(View.GONE);
            } else {
                select_members.setVisibility(View.VISIBLE);

            }
            // The try block swallows failures such as an empty teamMembers list, leaving the chip
            // lists empty instead of crashing. Chips follow member order, not selection order:
            // selecting u2 then u1 from members u1, u2 yields u1 first.
            try {
                for (int i = 0; i < teamMembers.get(0).getMembers().size(); i++) {
                    for (int j = 0; j < passidlist_created_by.size(); j++) {
                        if (passidlist_created_by.get(j).equals(teamMembers.get(0).getMembers().get(i).getUserId())) {
                            images_created.add(teamMembers.get(0).getMembers().get(i).getBaseUrl() + teamMembers.get(0).getMembers().get(i).getPictureUrl());
                            name_created.add(teamMembers.get(0).getMembers().get(i).getFullName());
                        }
                    }

                }

            } catch (Exception e) {

            }

            // The old adapter is detached and a new adapter and horizontal layout manager are
            // installed on every callback, so the row always shows exactly the current lists.
            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name_created, images_created);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);
        }

        @Override
        public void assigneesSelected(ArrayList<String> selectedAssignee, List<TeamMember> teamMembers, String type) {


        }

    };

    /**
     * Rebuilds the assigned-to chips the same way as callbackk_created, filling images and name
     * from the first team's members.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String assig, ArrayList<String> selectedAssignee, List<TeamMembers> teamMembers) {
            images.clear();
            name.clear();
            passidlist_assigned_to = selectedAssignee;
            if (passidlist_assigned_to.size() > 0) {
                select_assigned.setVisibility(View.GONE);
            } else {
                select_assigned.setVisibility(View.VISIBLE);

            }

            // No try block here, so an empty teamMembers list makes get(0) throw.
            for (int i = 0; i < teamMembers.get(0).getMembers().size(); i++) {
                for (int j = 0; j < passidlist_assigned_to.size(); j++) {
                    if (passidlist_assigned_to.get(j).equals(teamMembers.get(0).getMembers().get(i).getUserId())) {
                        images.add(teamMembers.get(0).getMembers().get(i).getBaseUrl() + teamMembers.get(0).getMembers().get(i).getPictureUrl());
                        name.add(teamMembers.get(0).getMembers().get(i).getFullName());
                    }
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
        public void assigneesSelected(ArrayList<String> selectedAssignee, List<TeamMember> teamMembers, String type) {


        }

    };


    /**
     * Applies plan-based layout, creates both presenters, restores date-row visibility from the
     * fields and attaches every click handler; needs bindViews to have run.
     */
    @Override
    protected void init() {


        String plan = new SharedPrefUtils(getContext()).getString("userPlan");

        // For the two plan values shown, the save button and saved-filters entry are hidden and
        // search is stretched to full width.
        if (plan.equals("Premium") || plan.equals("PremiumTrial"))
        {
            savefilter.setVisibility(View.GONE);
            // LinearLayout parameters are used, so search's parent must be a LinearLayout for
            // these to apply.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            search.setLayoutParams(layoutParams);
            saved_filtersd.setVisibility(View.GONE);
        }


        // Presenters are created before the listeners that call them can fire.
        dashboardPresenter = new SortingPresenter(this);
        presenter = new FIlterMainPresenter(this);
        // These views route to the onClick switch; search is given its own listener further down,
        // which replaces this one.
        startdate.setOnClickListener(this);
        enddate.setOnClickListener(this);

        savefilter.setOnClickListener(this);
        search.setOnClickListener(this);

        // Date fields persist while the instance lives, so when the view is re-created the summary
        // rows come back as they were left.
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

        // Builds the request map: list keys only when their list is non-empty, the four date
        // objects always (possibly with no dates set) and "pageNo" as the string "1".
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only projects flagged selected contribute ids; an empty or never-set selection
                // omits "Project".
                PlannedStart plannedStart = new PlannedStart();
                List<String> projectIds = new ArrayList<>();
                for (int i = 0; i < selectedProjectsList.size(); i++) {
                    if (selectedProjectsList.get(i).getSelected()) {
                        projectIds.add(selectedProjectsList.get(i).getProjectId());
                    }
                }
                // Only non-empty strings are converted from "MMM dd, yyyy" to "MM/dd/yyyy H:mm:ss
                // a"; an empty one leaves that bound unset on the date object.
                if (!startdate_plannedV.equals(""))
                    plannedStart.setStartDate(DateUtils.changeStringFormat(startdate_plannedV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                if (!enddate_plannedV.equals(""))
                    plannedStart.setEndDate(DateUtils.changeStringFormat(enddate_plannedV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));

                ActualStart actualStart = new ActualStart();
                if (!startdate_actualV.equals(""))
                    actualStart.setStartDate(DateUtils.changeStringFormat(startdate_actualV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                if (!enddate_actualV.equals(""))
                    actualStart.setEndDate(DateUtils.changeStringFormat(enddate_actualV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));


                ActualEnd actualEnd = new ActualEnd();
                if (!startdate_actualV_End.equals(""))
                    actualEnd.setStartDate(DateUtils.changeStringFormat(startdate_actualV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                if (!enddate_actualV_End.equals(""))
                    actualEnd.setEndDate(DateUtils.changeStringFormat(enddate_actualV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));

                PlannedEnd plannedEnd = new PlannedEnd();
                if (!startdate_plannedV_End.equals(""))
                    plannedEnd.setStartDate(DateUtils.changeStringFormat(startdate_plannedV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
                if (!enddate_plannedV_End.equals(""))
                    plannedEnd.setEndDate(DateUtils.changeStringFormat(enddate_plannedV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));


                HashMap<String, Object> hashmap = new HashMap<>();


                try {
                    if (projectIds.size() > 0)
                        hashmap.put("Project", projectIds);
                } catch (Exception ex) {
                }
                try {
                    if (passidlist_created_by.size() > 0)
                        hashmap.put("Creator", passidlist_created_by);
                } catch (Exception ex) {
                }


                try {
                    if (values_status.size() > 0)
                        hashmap.put("Status", values_status);
                } catch (Exception ex) {
                }


                try {
                    if (values_priority.size() > 0)
                        hashmap.put("Priority", values_priority);
                } catch (Exception ex) {
                }


                hashmap.put("PlannedStart", plannedStart);
                hashmap.put("ActualStart", actualStart);
                hashmap.put("pageNo", "1");

                try {
                    if (passidlist_assigned_to.size() > 0)
                        hashmap.put("Assignee", passidlist_assigned_to);
                } catch (Exception ex) {
                }


                hashmap.put("ActualEnd", actualEnd);
                hashmap.put("PlannedEnd", plannedEnd);

                // Hands the finished map to the static callBack; a null callBack would throw here.
                callBack.update(hashmap);

            }
        });


        ((DashboardActivity) getActivity()).enableFab(false);


        // Placeholders reflect the lists as they stand when init runs.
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


        status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                DialogFragment statusDialogue = SelectStatusDialogue_Filter.newInstance(callBack1, null, null);
                statusDialogue.show(fm, "fragment_status");
            }
        });

        priority.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                // The current priority list is passed in so the dialog receives the existing
                // selection.
                DialogFragment priorityDialogue = SelectPriorityDialogue_Filter.newInstance(callBack2_priority, values_priority);
                priorityDialogue.show(fm, "fragment_status");
            }
        });

        assignedto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                // Passes the current assigned ids and callbackk, which receives the new selection;
                // Created By below uses callbackk_created and the same dialog tag.
                DialogFragment assignedToDialogue = AddRemAssigneeOptions_Filter.newInstance("Assigned To", callbackk, passidlist_assigned_to, "", true);
                assignedToDialogue.show(fm, "fragment_add_assignee");
            }
        });

        createdby.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                DialogFragment createdByDialogue = AddRemAssigneeOptions_Filter.newInstance("Created By", callbackk_created, passidlist_created_by, "", true);
                createdByDialogue.show(fm, "fragment_add_assignee");
            }
        });

        // Project loading is asynchronous: presenter result, then onGetAllProjectsSuccess, then
        // the picker dialog, then onMultiChoiceSave.
        rlSelectProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dashboardPresenter.getAllProjects(getActivity());
            }
        });

        // Resets by popping this fragment and adding a fresh instance with the same static
        // callBack; all choices live in instance fields, so the new one starts blank.
        clear_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                getActivity().getSupportFragmentManager().popBackStack();
                FragmentTransaction fr = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                fr.add(R.id.container, newInstance(callBack)).addToBackStack("filterr");
                fr.commit();


            }
        });


        showEmailAddress = new CallBack() {
            @Override
            public void onClickListener() {
            }
        };


        // Opens the saved-filters screen with callBac, which forwards the chosen filter map and
        // pops the back stack.
        saved_filtersd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                FragmentTransaction fr = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                fr.add(R.id.ContainerTasks, Fragment_Saved_Filter.newInstance(callBac))
                        .addToBackStack("savedfilter");
                fr.commit();


            }
        });


    }

    /**
     * Handles the save button and the two date rows; other views have their own listeners set in
     * init.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.savefilter:
                // The target fragment and REVIEW let the dialog's result reach onActivityResult,
                // where the "name" extra becomes the filter name.
                DialogFragment dialog = Save_Filter_Dialogue.newInstance("Save Filter", "", REVIEW);

                dialog.setTargetFragment(this, REVIEW);

                dialog.show(getFragmentManager(), "NoticeDialogFragment");


                break;
            case R.id.startdate:
                // An instance is built with call and only its class names the Intent target;
                // startActivity is used, so values return through call rather than through an
                // activity result.
                CalendarTabActivity_Start_Filter calendarTabActivity = new CalendarTabActivity_Start_Filter(call);
                Intent intent = new Intent(getActivity(), calendarTabActivity.getClass());
                intent.putExtra("ActualStart", startdate_actualV);
                intent.putExtra("ActualEnd", enddate_actualV);
                intent.putExtra("PlannedStart", startdate_plannedV);
                intent.putExtra("PlannedEnd", enddate_plannedV);
                startActivity(intent);
                break;


            // The end picker gets the _End values under the same four extra keys, so the calendar
            // screen reads them as its own start and end fields.
            case R.id.enddate:
                CalendarTabActivity_Start_Filter calendarTabActivity_end = new CalendarTabActivity_Start_Filter(call_end);
                Intent endIntent = new Intent(getActivity(), calendarTabActivity_end.getClass());
                endIntent.putExtra("ActualStart", startdate_actualV_End);
                endIntent.putExtra("ActualEnd", enddate_actualV_End);
                endIntent.putExtra("PlannedStart", startdate_plannedV_End);
                endIntent.putExtra("PlannedEnd", enddate_plannedV_End);
                startActivity(endIntent);
                break;

        }


    }


    /**
     * Resolves every view from fragment_filters; it must run before init and before any callback
     * touches these fields.
     */
    @Override
    protected void bindViews(View view) {
        review = view.findViewById(R.id.review);
        completed = view.findViewById(R.id.completed);
        cancel = view.findViewById(R.id.cancel);
        notstarted = view.findViewById(R.id.notstarted);
        inprogress = view.findViewById(R.id.inprogress);
        status = view.findViewById(R.id.status);
        savefilter = view.findViewById(R.id.savefilter);
        search = view.findViewById(R.id.search);
        clear_filter = view.findViewById(R.id.clear_filter);
        priority = view.findViewById(R.id.priority);
        critical = view.findViewById(R.id.critical);
        high = view.findViewById(R.id.high);

        medium = view.findViewById(R.id.medium);

        low = view.findViewById(R.id.low);

        select_status = view.findViewById(R.id.select_status);
        select_priority = view.findViewById(R.id.select_priority);

        assignedto = view.findViewById(R.id.assignedto);
        recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        recyclerViewHorizontalImages_Created = view.findViewById(R.id.images_list_recycle_created);

        createdby = view.findViewById(R.id.createdby);
        rlSelectProject = view.findViewById(R.id.RelativeLayoutSelectProject);

        select_members = view.findViewById(R.id.select_members);
        select_assigned = view.findViewById(R.id.select_assigned);

        startdate = view.findViewById(R.id.startdate);
        dates_start_actual = view.findViewById(R.id.dates_start_actual);
        dates_start_planned = view.findViewById(R.id.dates_start_planned);

        startdate_view = view.findViewById(R.id.startdate_view);

        select_start_date = view.findViewById(R.id.select_start_date);

        dates_start_actual_end = view.findViewById(R.id.dates_start_actual_end);
        dates_start_planned_end = view.findViewById(R.id.dates_start_planned_end);

        enddate_view = view.findViewById(R.id.enddate_view);
        select_end_date = view.findViewById(R.id.select_end_date);

        enddate = view.findViewById(R.id.enddate);

        saved_filtersd = view.findViewById(R.id.saved_filtersd);

        tvSelectedProject = view.findViewById(R.id.TextViewSelectedProject);


    }


    /**
     * Receives the assembled filter map from search or from a chosen saved filter.
     */
    public interface CallBackk {


        void update(HashMap<String, Object> hashmap);

    }

    /**
     * Builds a named TaskFilter from the same fields search uses. The Intent is read before the
     * request code is checked, so a null Intent throws for any request code.
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intentdata) {
        super.onActivityResult(requestcode, resultcode, intentdata);
        String filterName = intentdata.getStringExtra("name");
        if (requestcode == REVIEW) {

            PlannedStart plannedStart = new PlannedStart();
            if (!startdate_plannedV.equals(""))
                plannedStart.setStartDate(DateUtils.changeStringFormat(startdate_plannedV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            if (!enddate_plannedV.equals(""))
                plannedStart.setEndDate(DateUtils.changeStringFormat(enddate_plannedV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));

            ActualStart actualStart = new ActualStart();
            if (!startdate_actualV.equals(""))
                actualStart.setStartDate(DateUtils.changeStringFormat(startdate_actualV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            if (!enddate_actualV.equals(""))
                actualStart.setEndDate(DateUtils.changeStringFormat(enddate_actualV, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));


            ActualEnd actualEnd = new ActualEnd();
            if (!startdate_actualV_End.equals(""))
                actualEnd.setStartDate(DateUtils.changeStringFormat(startdate_actualV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            if (!enddate_actualV_End.equals(""))
                actualEnd.setEndDate(DateUtils.changeStringFormat(enddate_actualV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));

            PlannedEnd plannedEnd = new PlannedEnd();
            if (!startdate_plannedV_End.equals(""))
                plannedEnd.setStartDate(DateUtils.changeStringFormat(startdate_plannedV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));
            if (!enddate_plannedV_End.equals(""))
                plannedEnd.setEndDate(DateUtils.changeStringFormat(enddate_plannedV_End, "MMM dd, yyyy", "MM/dd/yyyy H:mm:ss a"));


            // Unlike search, lists are set even when empty and no project ids are included.
            TaskFilter taskFilter = new TaskFilter();
            taskFilter.setAssignees(passidlist_assigned_to);
            taskFilter.setCreatedBy(passidlist_created_by);
            taskFilter.setStatus(values_status);
            taskFilter.setPriority(values_priority);


            taskFilter.setPlannedStart(plannedStart);
            taskFilter.setActualStart(actualStart);

            taskFilter.setActualEnd(actualEnd);
            taskFilter.setPlannedEnd(plannedEnd);
            taskFilter.setFilterName(filterName);


            new userTaskFilter().setTaskfilter(taskFilter);
        }
    }

    @Override
    public void onGetTaskAdvanceFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }

    @Override
    public void onGetTaskAdvanceFilterFailure(String msg) {

    }

    @Override
    public void onSaveAdvanceFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }

    @Override
    public void onSaveAdvanceFilterFailure(String msg) {

    }

    @Override
    public void onDeleteSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    @Override
    public void onSearchFilterSuccess(TaskMain taskMain) {

    }

    @Override
    public void onSearchFilterFailure(String msg) {

    }

    @Override
    public void onSettDefaultFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }

    @Override
    public void onSettDefaultFilterFailure(String msg) {

    }

    /**
     * Passes the loaded projects straight to the picker dialog.
     */
    @Override
    public void onGetAllProjectsSuccess(List<ProjectDataModel> projectDataModels) {
        showSelectProjectDialog(projectDataModels);
    }

    @Override
    public void onGetAllProjectsFailure(String error) {

    }

    /**
     * An empty list shows nothing; otherwise the list is serialised with Gson and the dialog
     * targets this fragment so it can call onMultiChoiceSave.
     */
    private void showSelectProjectDialog(List<ProjectDataModel> projectDataModels) {
        if (projectDataModels.size() > 0) {

            String json = new Gson().toJson(projectDataModels);

            dialogMCSelectProject dialog = dialogMCSelectProject.newInstance(json,
                    1, "Select Project ");
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "dialog");

        }
    }

    /**
     * Replaces the stored selection, which search reads later through each project's selected
     * flag, and rebuilds the label through the nTask helper with "Select Task" as its second
     * argument.
     */
    @Override
    public void onMultiChoiceSave(List<ProjectDataModel> selectedProjects, int requestCode) {
        selectedProjectsList = selectedProjects;
        tvSelectedProject.setText(nTask.getSelectedTextFromProjectDataModelList(selectedProjects, "Select Task"));
    }

}
