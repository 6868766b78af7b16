/*
 * Builds a risk filter from several picker dialogs, then either applies it through the presenter
 * or saves it under a name. Each picker reports back through a callback field. The callback stores
 * the chosen values in a list or date-string field and toggles the matching chips and placeholder
 * labels. The search button gathers the selected task ids and the stored selections and calls the
 * presenter; the resulting risk list reaches onRiskslistSuccess and is handed to the static
 * callBack set by newInstance. bindViews must run in onCreateView before init runs in
 * onActivityCreated, because init attaches listeners to the bound views.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.norrodor.android.core.RisksMain.RisksMainContract;
import com.norrodor.android.core.RisksMain.RisksMainPresenter;
import com.norrodor.android.core.RisksMain.Risks_Get;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.core.searchtaskname.SearchTaskNamePresenter;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.RiskFilter;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.UserTaskData;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.dialogs.dialogMCSelectTasks;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters: RisksMainPresenter for searching and saving filters,
 * SearchTaskNamePresenter for loading tasks. It is also the target of the multi-choice task
 * dialog, which calls onMultiChoiceSave.
 */
public class Fragment_Filter_Risks extends NTaskBaseFragment implements View.OnClickListener,
        RisksMainContract.View, SearchTaskNameContract.View, dialogMCSelectTasks.onMultiChoiceSaveListener {

    /**
     * Static, so every instance shares it and each newInstance call replaces it. Both
     * onRiskslistSuccess and the saved-filter callback forward risk lists through this field.
     */
    public static CallBackk callBack;

    LinearLayout colorLayout;
    /**
     * Stores the caller's callback in the static field before creating the fragment, so the new
     * instance reports to the most recent caller. The clear-filter button reuses this by passing
     * the current callBack to a fresh instance.
     */
    public static Fragment_Filter_Risks newInstance(CallBackk _callback) {
        callBack = _callback;
        return new Fragment_Filter_Risks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout params are not resolved against
        // container. bindViews then fills the view fields that init dereferences later.
        View view = inflater.inflate(R.layout.fragment_filters_risks, null);
        bindViews(view);
        return view;
    }

    RelativeLayout status, assignedto, notstarted, inprogress, review, completed, cancel, likelihood, critical, high,
            medium, low, rejected, severity;
    Button savefilter, search;
    ImageView twoo, threee, fourr, fivee, sixx, sevenn, eightt, ninee, onee;
    Switch recurrence;
    /**
     * Mirrors the recurrence switch's checked state; only the switch's click listener in init
     * writes it.
     */
    Boolean recurr = false;
    TextView clear_filter;
    TextView select_status, select_likelihood, select_assigned, select_members;
    RecyclerView recyclerViewHorizontalImages, recyclerViewHorizontalImages_Created;
    int numberOfTasksSet;
    /**
     * Request code of the save-filter click.
     * onActivityResult only saves a filter for this code.
     */
    private static final int REVIEW = 111;
    /**
     * Labels chosen in the status, severity and likelihood dialogs. Likelihood values are range
     * strings such as "26-50". Each callback replaces the list reference with the one the dialog
     * returned, and search and save both read these lists as they stand at that moment.
     */
    ArrayList<String> values_status = new ArrayList<>();
    ArrayList<String> values_severity = new ArrayList<>();
    ArrayList<String> values_likelihood = new ArrayList<>();

    /**
     * User ids picked as creators and as assignees; search sends both, and the saved filter stores
     * both.
     */
    ArrayList<String> passidlist_created_by = new ArrayList<>();
    ArrayList<String> passidlist_assigned_to = new ArrayList<>();

    /**
     * Parallel lists of picture URLs and full names for the two horizontal avatar strips. The
     * creator callback owns the _created pair, the assignee callback owns images/name, and each
     * callback clears its pair before refilling it.
     */
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> images_created = new ArrayList<>();
    ArrayList<String> name_created = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();

    /**
     * Reassigned by whichever member callback ran last, so it refers to the adapter of the most
     * recently rebuilt strip.
     */
    private HorizontalImageLoader_Filter imageAdapter;


    TextView dates_start_actual;
    TextView dates_start_planned;
    RelativeLayout startdate, enddate, startdate_view, enddate_view;
    TextView select_start_date;
    TextView dates_start_actual_end;
    TextView dates_start_planned_end;
    TextView select_end_date;
    TextView select_severity;
    RelativeLayout criticall, major, moderate, minor, identified, inreview, agreed, saved_filtersd;

    /**
     * Date strings from the start-date picker (first four) and the end-date picker (the _End
     * four). An empty string means nothing chosen. Each group is sent back to its picker as extras
     * and decides whether its summary row or its "select" prompt is shown.
     */
    String startdate_actualV = "";
    String enddate_actualV = "";
    String startdate_plannedV = "";
    String enddate_plannedV = "";
    String startdate_actualV_End = "";
    String enddate_actualV_End = "";
    String startdate_plannedV_End = "";
    String enddate_plannedV_End = "";

    /**
     * Receives the risks of a filter picked on the saved-filter screen. It first pops the top
     * back-stack entry, which is the saved-filter fragment added by saved_filtersd, and then
     * forwards the list unchanged to the static callBack.
     */
    Fragment_Saved_Filter_Risks.CallBackk callBac = new Fragment_Saved_Filter_Risks.CallBackk() {
        @Override
        public void update(List<RisksMain> body) {
            getActivity().getSupportFragmentManager().popBackStack();

            callBack.update(body);

        }
    };


    /**
     * Receives the four strings chosen in the start-date calendar and stores them, so the next
     * launch of the picker is prefilled. A value containing a comma is treated as the "MMM dd,
     * yyyy" pattern and shortened to "MMM dd". When both ends have one, they are joined as "start
     * - end"; when only one has one, that single date is shown; when both are empty, the text is
     * cleared.
     */
    CalendarTabActivity_Start_Filter.CallBack call = new CalendarTabActivity_Start_Filter.CallBack() {
        @Override
        public void callbackk(String start_date_actual, String end_date_actual, String start_date_planned, String end_date_planned) {
            startdate_actualV = start_date_actual;
            enddate_actualV = end_date_actual;
            startdate_plannedV = start_date_planned;
            enddate_plannedV = end_date_planned;

            // A non-empty value without a comma, paired with an empty or comma-free partner,
            // matches none of these branches, so the label keeps its previous text.
            if (start_date_actual.contains(",") && end_date_actual.contains(",")) {
                dates_start_actual.setText(DateUtils.changeStringFormat(start_date_actual, "MMM dd, yyyy", "MMM dd") + " - " + DateUtils.changeStringFormat(end_date_actual, "MMM dd, yyyy", "MMM dd"));
            } else if (start_date_actual.contains(",") && end_date_actual.contains(",") == false) {
                dates_start_actual.setText(DateUtils.changeStringFormat(start_date_actual, "MMM dd, yyyy", "MMM dd"));

            } else if (end_date_actual.contains(",") && start_date_actual.contains(",") == false) {
                dates_start_actual.setText(DateUtils.changeStringFormat(end_date_actual, "MMM dd, yyyy", "MMM dd"));

            } else if (start_date_actual.equals("") && end_date_actual.equals("")) {
                dates_start_actual.setText("");
            }

            // The summary row is shown when any of the four values is non-empty; only when all
            // four are empty does the "select start date" prompt come back.
            if (start_date_actual.equals("") && end_date_actual.equals("") && start_date_planned.equals("") && end_date_planned.equals("")) {
                startdate_view.setVisibility(View.GONE);
                select_start_date.setVisibility(View.VISIBLE);
            } else {
                startdate_view.setVisibility(View.VISIBLE);
                select_start_date.setVisibility(View.GONE);
            }

            // Planned dates follow the same comma rules as the actual dates above, but write to
            // the planned label.
            if (start_date_planned.contains(",") && end_date_planned.contains(",")) {
                dates_start_planned.setText(DateUtils.changeStringFormat(start_date_planned, "MMM dd, yyyy", "MMM dd") + " - " + DateUtils.changeStringFormat(end_date_planned, "MMM dd, yyyy", "MMM dd"));
            } else if (start_date_planned.contains(",") && end_date_planned.contains(",") == false) {
                dates_start_planned.setText(DateUtils.changeStringFormat(start_date_planned, "MMM dd, yyyy", "MMM dd"));

            } else if (end_date_planned.contains(",") && start_date_planned.contains(",") == false) {
                dates_start_planned.setText(DateUtils.changeStringFormat(end_date_planned, "MMM dd, yyyy", "MMM dd"));

            } else if (start_date_planned.equals("") && end_date_planned.equals("")) {
                dates_start_planned.setText("");
            }

            if (start_date_actual.equals("") && end_date_actual.equals("") && start_date_planned.equals("") && end_date_planned.equals("")) {
                startdate_view.setVisibility(View.GONE);
                select_start_date.setVisibility(View.VISIBLE);
            } else {
                startdate_view.setVisibility(View.VISIBLE);
                select_start_date.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Same handling as call, but for the end-date picker. It writes the _End fields and toggles
     * enddate_view and select_end_date.
     */
    CalendarTabActivity_Start_Filter.CallBack call_end = new CalendarTabActivity_Start_Filter.CallBack() {
        @Override
        public void callbackk(String start_date_actual, String end_date_actual, String start_date_planned, String end_date_planned) {
            startdate_actualV_End = start_date_actual;
            enddate_actualV_End = end_date_actual;
            startdate_plannedV_End = start_date_planned;
            enddate_plannedV_End = end_date_planned;

            if (start_date_actual.contains(",") && end_date_actual.contains(",")) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(start_date_actual, "MMM dd, yyyy", "MMM dd") + " - " + DateUtils.changeStringFormat(end_date_actual, "MMM dd, yyyy", "MMM dd"));
            } else if (start_date_actual.contains(",") && end_date_actual.contains(",") == false) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(start_date_actual, "MMM dd, yyyy", "MMM dd"));

            } else if (end_date_actual.contains(",") && start_date_actual.contains(",") == false) {
                dates_start_actual_end.setText(DateUtils.changeStringFormat(end_date_actual, "MMM dd, yyyy", "MMM dd"));

            } else if (start_date_actual.equals("") && end_date_actual.equals("")) {
                dates_start_actual_end.setText("");
            }

            if (start_date_actual.equals("") && end_date_actual.equals("") && start_date_planned.equals("") && end_date_planned.equals("")) {
                enddate_view.setVisibility(View.GONE);
                select_end_date.setVisibility(View.VISIBLE);
            } else {
                enddate_view.setVisibility(View.VISIBLE);
                select_end_date.setVisibility(View.GONE);
            }

            if (start_date_planned.contains(",") && end_date_planned.contains(",")) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(start_date_planned, "MMM dd, yyyy", "MMM dd") + " - " + DateUtils.changeStringFormat(end_date_planned, "MMM dd, yyyy", "MMM dd"));
            } else if (start_date_planned.contains(",") && end_date_planned.contains(",") == false) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(start_date_planned, "MMM dd, yyyy", "MMM dd"));

            } else if (end_date_planned.contains(",") && start_date_planned.contains(",") == false) {
                dates_start_planned_end.setText(DateUtils.changeStringFormat(end_date_planned, "MMM dd, yyyy", "MMM dd"));

            } else if (start_date_planned.equals("") && end_date_planned.equals("")) {
                dates_start_planned_end.setText("");
            }

            if (start_date_actual.equals("") && end_date_actual.equals("") && start_date_planned.equals("") && end_date_planned.equals("")) {
                enddate_view.setVisibility(View.GONE);
                select_end_date.setVisibility(View.VISIBLE);
            } else {
                enddate_view.setVisibility(View.VISIBLE);
                select_end_date.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Status picker result. It stores the list and refreshes both the status and likelihood
     * prompts, showing a prompt while its list is empty. It then hides all four status chips and
     * re-shows only those whose exact label is present. For example, ["In Review", "Agreed"]
     * leaves just inreview and agreed visible.
     */
    SelectStatusDialogue_Filter_Risks.CallBack callBack1 = new SelectStatusDialogue_Filter_Risks.CallBack() {
        @Override
        public void update(ArrayList<String> _risk_status) {
            values_status = _risk_status;
            if (values_status.size() == 0) {
                select_status.setVisibility(View.VISIBLE);
            } else {
                select_status.setVisibility(View.GONE);

            }
            if (values_likelihood.size() == 0) {
                select_likelihood.setVisibility(View.VISIBLE);
            } else {
                select_likelihood.setVisibility(View.GONE);

            }

            // Hiding every chip first ensures that a status removed from the selection also
            // disappears from the screen.
            identified.setVisibility(View.GONE);
            inreview.setVisibility(View.GONE);
            rejected.setVisibility(View.GONE);
            agreed.setVisibility(View.GONE);
            // Matching uses List.contains, so labels must equal the dialog's strings exactly,
            // including case and spacing.
            if (_risk_status.contains("Identified")) {
                identified.setVisibility(View.VISIBLE);
            }
            if (_risk_status.contains("In Review")) {
                inreview.setVisibility(View.VISIBLE);
            }
            if (_risk_status.contains("Rejected")) {
                rejected.setVisibility(View.VISIBLE);
            }
            if (_risk_status.contains("Agreed")) {
                agreed.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Severity picker result. It stores the list, shows the prompt only when the list is empty,
     * then shows one chip per exact label found: "Critical" maps to criticall, and "Major",
     * "Moderate" and "Minor" map to their views.
     */
    SelectSeverityDialogue_Filter.CallBack callBack_Severity = new SelectSeverityDialogue_Filter.CallBack() {
        @Override
        public void update(ArrayList<String> _issue_severity) {
            values_severity = _issue_severity;
            if (values_severity.size() == 0) {
                select_severity.setVisibility(View.VISIBLE);
            } else {
                select_severity.setVisibility(View.GONE);
            }
            major.setVisibility(View.GONE);
            minor.setVisibility(View.GONE);
            moderate.setVisibility(View.GONE);
            criticall.setVisibility(View.GONE);
            if (_issue_severity.contains("Critical")) {
                criticall.setVisibility(View.VISIBLE);
            }
            if (_issue_severity.contains("Major")) {
                major.setVisibility(View.VISIBLE);
            }
            if (_issue_severity.contains("Moderate")) {
                moderate.setVisibility(View.VISIBLE);
            }
            if (_issue_severity.contains("Minor")) {
                minor.setVisibility(View.VISIBLE);
            }

        }
    };
    /**
     * Likelihood picker result. Ranges map to views in order: "0-25" to critical, "26-50" to high,
     * "51-75" to medium and "76-100" to low. For example, ["0-25", "76-100"] shows critical and
     * low only. The status prompt is refreshed here as well.
     */
    SelectLikelihoodDialogue_Filter.CallBack callBack2_likelihood = new SelectLikelihoodDialogue_Filter.CallBack() {
        @Override
        public void update(ArrayList<String> _likelihood) {
            values_likelihood = _likelihood;
            if (values_status.size() == 0) {
                select_status.setVisibility(View.VISIBLE);
            } else {
                select_status.setVisibility(View.GONE);
            }
            if (values_likelihood.size() == 0) {
                select_likelihood.setVisibility(View.VISIBLE);
            } else {
                select_likelihood.setVisibility(View.GONE);
            }
            critical.setVisibility(View.GONE);
            high.setVisibility(View.GONE);
            medium.setVisibility(View.GONE);
            low.setVisibility(View.GONE);

            if (_likelihood.contains("0-25")) {
                critical.setVisibility(View.VISIBLE);
            }
            if (_likelihood.contains("26-50")) {
                high.setVisibility(View.VISIBLE);
            }
            if (_likelihood.contains("51-75")) {
                medium.setVisibility(View.VISIBLE);
            }
            if (_likelihood.contains("76-100")) {
                low.setVisibility(View.VISIBLE);
            }

        }
    };


    /**
     * Creator selection arrives through assignees(), with the chosen ids and a list of member
     * groups. Only the first group is searched, so teamMembers must hold at least one group. The
     * strip is rebuilt from the members whose userId appears among the chosen ids.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk_created = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String type, ArrayList<String> assignees, List<TeamMembers> teamMembers) {
            images_created.clear();
            name_created.clear();
            passidlist_created_by = assignees;

            if (passidlist_created_by.size() > 0) {
                select_members.setVisibility(View.GONE);
            } else {
                select_members.setVisibility(View.VISIBLE);

            }
            // Walks members in the group's order and, for each one, every selected id. The avatars
            // therefore follow member order, not pick order, and an id chosen twice adds that
            // member twice. With 10 members and 3 ids this makes 30 comparisons.
            for (int i = 0; i < teamMembers.get(0).getMembers().size(); i++) {
                for (int ii = 0; ii < passidlist_created_by.size(); ii++) {
                    if (passidlist_created_by.get(ii).equals(teamMembers.get(0).getMembers().get(i).getUserId())) {
                        // Builds each avatar URL by plain concatenation of the member's base URL
                        // and picture path, with no separator added.
                        images_created.add(teamMembers.get(0).getMembers().get(i).getBaseUrl() + teamMembers.get(0).getMembers().get(i).getPictureUrl());
                        name_created.add(teamMembers.get(0).getMembers().get(i).getFullName());
                    }
                }
            }

            // Detaches the old adapter before attaching a new one over the same, now refilled,
            // lists, so the strip redraws from the first item.
            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name_created, images_created);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);
        }

        @Override
        public void assigneesSelected(ArrayList<String> assignees_selected, List<TeamMember> teamMembers, String type) {

        }
    };
    /**
     * Assignee selection arrives through assigneesSelected(). Unlike the creator path, every
     * TeamMember passed in is shown without matching against ids, so the strip mirrors exactly the
     * member list the dialog returns.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String type, ArrayList<String> assignees, List<TeamMembers> teamMembers) {

        }

        @Override
        public void assigneesSelected(ArrayList<String> assignees_selected, List<TeamMember> teamMembers, String type) {
            images.clear();
            name.clear();
            passidlist_assigned_to = assignees_selected;

            if (passidlist_assigned_to.size() > 0) {
                select_assigned.setVisibility(View.GONE);
            } else {
                select_assigned.setVisibility(View.VISIBLE);

            }
            for (int i = 0; i < teamMembers.size(); i++) {
                images.add(teamMembers.get(i).getBaseUrl() + teamMembers.get(i).getPictureUrl());
                name.add(teamMembers.get(i).getFullName());
            }


            recyclerViewHorizontalImages.setAdapter(null);
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name, images);
            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages.setAdapter(imageAdapter);
        }
    };


    /**
     * Holds the task list last shown in the task dialog; each entry's isSelected flag decides
     * whether its id is sent on search or saved with a filter.
     */
    private List<TasksinProject> selectedTasksList = new ArrayList<>();
    RelativeLayout rlSelectTasks;
    /**
     * Implemented by the host screen to receive risk lists, either from an applied filter or from
     * a chosen saved filter.
     */
    public interface CallBackk {
        void update(List<RisksMain> body);
    }

    /**
     * Created in init; both search and save go through it, and its results arrive in the
     * RisksMainContract.View methods below.
     */
    public RisksMainPresenter presenter;
    private SearchTaskNameContract.Presenter searchTaskPresenter;
    private TextView tvSelectedTasks;
    UserTaskData userTaskDataSet;

    /**
     * init runs here rather than in onCreateView, after bindViews has set every view field that it
     * touches.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onClick(View v) {
        // Handles the start-date, end-date and save-filter clicks. The search click registered
        // with this listener in init is later replaced there by its own listener.
        switch (v.getId()) {
            case R.id.startdate:
                // The instance is built only to hand call to the CalendarTabActivity_Start_Filter
                // constructor and to obtain its class for the Intent. The four current dates
                // travel as extras so the picker opens with the existing range.
                CalendarTabActivity_Start_Filter calendarTabActivity = new CalendarTabActivity_Start_Filter(call);
                Intent intent = new Intent(getActivity(),
                        calendarTabActivity.getClass());
                intent.putExtra("ActualStart", startdate_actualV);
                intent.putExtra("ActualEnd", enddate_actualV);
                intent.putExtra("PlannedStart", startdate_plannedV);
                intent.putExtra("PlannedEnd", enddate_plannedV);
                startActivity(intent);
                break;
            case R.id.enddate:
                // Same launch as the start-date case, but with call_end and the _End values, so
                // the two pickers never overwrite each other's fields.
                CalendarTabActivity_Start_Filter calendarTabActivity_end = new CalendarTabActivity_Start_Filter(call_end);
                Intent intent1 = new Intent(getActivity(),
                        calendarTabActivity_end.getClass());
                intent1.putExtra("ActualStart", startdate_actualV_End);
                intent1.putExtra("ActualEnd", enddate_actualV_End);
                intent1.putExtra("PlannedStart", startdate_plannedV_End);
                intent1.putExtra("PlannedEnd", enddate_plannedV_End);
                startActivity(intent1);
                break;

            case R.id.savefilter:
                // Setting this fragment as target lets the dialog's result reach
                // onActivityResult below.
                DialogFragment newFragment = Save_Filter_Dialogue.newInstance("Save Filter", "", REVIEW);
                newFragment.setTargetFragment(this, REVIEW);
                newFragment.show(getFragmentManager(), "NoticeDialogFragment");
                break;

        }
    }

    @Override
    protected void init() {
        presenter = new RisksMainPresenter(this);
        searchTaskPresenter = new SearchTaskNamePresenter(this);
        startdate.setOnClickListener(this);
        enddate.setOnClickListener(this);
        savefilter.setOnClickListener(this);
        search.setOnClickListener(this);

        // Applies the same all-four-empty rule as the calendar callbacks, so the initial state
        // matches what a picker result would produce.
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

        // Replaces the listener set by setOnClickListener(this) above, so a search click runs this
        // body, not onClick. It collects the ids of tasks flagged selected and calls the presenter
        // with creators, "1", severity, assignees, likelihood, status, null and the task ids. The
        // reply arrives in onRiskslistSuccess or onRiskslistFailure.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> tasks = new ArrayList<>();
                for (int i = 0; i < selectedTasksList.size(); i++) {
                    if (selectedTasksList.get(i).isSelected()) {
                        tasks.add(selectedTasksList.get(i).getTaskId());
                    }
                }
                presenter.searchIssues_Apply_Filter(getActivity(),
                        passidlist_created_by, "1", values_severity, passidlist_assigned_to, values_likelihood, values_status, null, tasks);

            }
        });

        ((DashboardActivity) getActivity()).enableFab(false);
        if (values_status.size() == 0) {
            select_status.setVisibility(View.VISIBLE);
        } else {
            select_status.setVisibility(View.GONE);

        }
        if (values_likelihood.size() == 0) {
            select_likelihood.setVisibility(View.VISIBLE);
        } else {
            select_likelihood.setVisibility(View.GONE);

        }
        // Each picker receives its callback and the current list, so it can show the existing
        // choices; its answer comes back through the matching callback field.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getFragmentManager();
                SelectStatusDialogue_Filter_Risks selectStatusDialogue = SelectStatusDialogue_Filter_Risks.newInstance(callBack1, values_status);
                selectStatusDialogue.show(fm, "fragment_risk");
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

        likelihood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                SelectLikelihoodDialogue_Filter selectLikelihoodDialogue = SelectLikelihoodDialogue_Filter.newInstance(callBack2_likelihood, values_likelihood);
                selectLikelihoodDialogue.show(fm, "fragment_status");
            }
        });
        assignedto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                // Passes the current assignee ids along with the "Assigned to" title; the answer
                // comes back through callbackk.assigneesSelected.
                AddRemAssigneeOptions_Filter dialog = AddRemAssigneeOptions_Filter.newInstance("Assigned to", callbackk, passidlist_assigned_to, "", true);
                dialog.show(fm, "fragment_add_assignee");
            }
        });
        // Clearing pops this fragment and adds a fresh instance under "filterr" with the same
        // static callBack. Every selection, date and task list therefore returns to its field
        // default, while results still go to the same host.
        clear_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().getSupportFragmentManager().popBackStack();

                // Reads the activity from the clicked view's context, so that context must be the
                // DashboardActivity.
                FragmentTransaction fragmentTransaction = (((DashboardActivity) v.getContext())).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.container2, Fragment_Filter_Risks.newInstance(callBack)).addToBackStack("filterr");
                fragmentTransaction.commit();            }
        });

        // Opens the saved-filter list in container2 with callBac. Picking a saved filter pops that
        // screen and forwards its risks to the host.
        saved_filtersd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = (((DashboardActivity) v.getContext())).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.container2, Fragment_Saved_Filter_Risks.newInstance(callBac)).addToBackStack("savedfilter");
                fragmentTransaction.commit();
            }
        });
        // Keeps recurr equal to the switch's checked state after each click.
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

        // The first tap fetches tasks with an empty query, and the result arrives in
        // onSearchSuccessMeeting. Once a list exists, the dialog reopens with that same list, so
        // the earlier isSelected flags are kept.
        rlSelectTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTasksList.size() > 0) {
                    showSelectTaskDialog(selectedTasksList);
                } else {
                    searchTaskPresenter.getTasks(getActivity(), "");
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String text = data.getStringExtra("name");
        Boolean checkDefault = data.getBooleanExtra("check_default", false);
        // Result of the save-filter dialog: store the current selections under the chosen name
        if (requestCode == REVIEW) {
            // Only tasks flagged selected are saved, matching exactly what the search button
            // sends.
            List<String> tasks = new ArrayList<>();
            for (int i = 0; i < selectedTasksList.size(); i++) {
                if (selectedTasksList.get(i).isSelected()) {
                    tasks.add(selectedTasksList.get(i).getTaskId());
                }
            }
            // Copies the current selection lists into a RiskFilter named by the dialog text and
            // wraps it in a userRiskFilter for the presenter. The outcome shows as a toast in the
            // save success or failure callback.
            RiskFilter reminderFilter = new RiskFilter();
            reminderFilter.setAssignees(passidlist_assigned_to);
            reminderFilter.setCreatedBy(passidlist_created_by);
            reminderFilter.setStatus(values_status);
            reminderFilter.setLikeHood(values_likelihood);
            reminderFilter.setFilterName(text);
            reminderFilter.setSeverity(values_severity);
            reminderFilter.setDefaultFilter(checkDefault);
            reminderFilter.setTask(tasks);
            userRiskFilter defaultReminderFilter = new userRiskFilter();
            defaultReminderFilter.setRiskfilter(reminderFilter);
            presenter.SaveDefaultFilter(getActivity(), defaultReminderFilter);
        }
    }

    @Override
    protected void bindViews(View view) {

        status = view.findViewById(R.id.status);
        recurrence = view.findViewById(R.id.recurrence_checkbox);
        savefilter = view.findViewById(R.id.savefilter);
        search = view.findViewById(R.id.search);
        clear_filter = view.findViewById(R.id.clear_filter);
        notstarted = view.findViewById(R.id.notstarted);
        inprogress = view.findViewById(R.id.inprogress);
        review = view.findViewById(R.id.review);
        completed = view.findViewById(R.id.completed);
        cancel = view.findViewById(R.id.cancel);
        likelihood = view.findViewById(R.id.likelihood);
        critical = view.findViewById(R.id.critical);
        high = view.findViewById(R.id.high);
        medium = view.findViewById(R.id.medium);
        low = view.findViewById(R.id.low);
        select_status = view.findViewById(R.id.select_status);
        select_likelihood = view.findViewById(R.id.select_likelihood);
        assignedto = view.findViewById(R.id.assignedto);
        recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        recyclerViewHorizontalImages_Created = view.findViewById(R.id.images_list_recycle_created);

        rlSelectTasks = view.findViewById(R.id.RelativeLayoutSelectTask);
        tvSelectedTasks = view.findViewById(R.id.TextViewSelectedTasks);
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
        severity = view.findViewById(R.id.severity);
        select_severity = view.findViewById(R.id.select_severity);
        criticall = view.findViewById(R.id.criticall);
        major = view.findViewById(R.id.major);
        moderate = view.findViewById(R.id.moderate);
        minor = view.findViewById(R.id.minor);
        identified = view.findViewById(R.id.identified);
        inreview = view.findViewById(R.id.inreview);
        rejected = view.findViewById(R.id.rejected);
        agreed = view.findViewById(R.id.agreed);

    }


    @Override
    public void onGetRiskAnalyticsSuccess(List<RiskAnalytic> riskAnalyticList) {

    }

    @Override
    public void onGetRiskAnalyticsFailure(String message) {

    }

    @Override
    public void onRiskCreateSuccess(String message, Risks model) {

    }

    @Override
    public void onRiskCreateFailure(String message) {

    }

    @Override
    public void onRiskslistSuccess(Risks_Get model) {
        callBack.update(model.getIssues());

    }


    @Override
    public void onRiskslistFailure(String message) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userRiskFilter body) {
        Toast.makeText(getActivity(), "Successfully Saved", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {
        Toast.makeText(getActivity(), "Error while saving the filter", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OngetSavedFilterSuccess(userRiskFilter body) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(userRiskFilter body) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onSearchSuccess(List<TaskSearchResultModel> searchResultModel) {
    }

    @Override
    public void onSearchFailure() {
    }

    @Override
    public void onGetAvailableTasksFailure() {

    }

    @Override
    public void onSearchSuccessMeeting(List<TasksinProject> tasksinProjectList) {
        if (tasksinProjectList.size() > 0)
            showSelectTaskDialog(tasksinProjectList);
    }

    private void showSelectTaskDialog(List<TasksinProject> tasksinProjectList) {
        // Serialises the task list to JSON for the dialog. Setting this fragment as target with
        // request code 0 is what lets the dialog call onMultiChoiceSave here.
        String jsonTasksinProjectList = new Gson().toJson(tasksinProjectList);
        DialogFragment newFragment = dialogMCSelectTasks.newInstance(jsonTasksinProjectList, 1, "Select Task ");
        newFragment.setTargetFragment(Fragment_Filter_Risks.this, 0);
        newFragment.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onMultiChoiceSave(List<TasksinProject> selectedPosition, int selectedTasks) {
        selectedTasksList = selectedPosition;
        tvSelectedTasks.setText(nTask.getSelectedTextFromTasksinProjectList(selectedTasksList, "Select Task"));

    }
}
