/*
 * A task-filter screen that inflates its layout, binds its views and creates a FilterMainPresenter
 * once the activity exists. Tapping the save-filter control opens a name dialog that reports back
 * under the REVIEW request code. The result handler then builds a TaskFilter from the date
 * strings, id lists and status and priority lists held in fields, and passes it to the presenter
 * inside a userTaskFilter. On success the fragment pops itself and adds a fresh instance that
 * reuses the static callback. A separate multi-choice project dialog writes the chosen projects
 * back into selectedProjectsList and its label.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.core.SaveFilter.FIlterMainPresenter;
import com.norrodor.android.core.SaveFilter.FilterMainContract;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import com.norrodor.android.model.TaskFilter;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.userTaskFilter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.dialogs.dialogMCSelectProject;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Kanban_Board extends NTaskBaseFragment implements View.OnClickListener, FilterMainContract.View,
        dialogMCSelectProject.onMultiChoiceSaveListener {
    /**
     * Static, so it is shared by every instance; newInstance overwrites it, and the save-success
     * path reuses it when building the next instance.
     */
    public static CallBackk callBack;
    /**
     * Request code passed to the name dialog and set as its target request; onActivityResult acts
     * only when it comes back.
     */
    private static final int REVIEW = 111;
    RelativeLayout saved_filtersd;
    TextView dates_start_planned, dates_start_actual, dates_start_planned_end, dates_start_actual_end;
    RelativeLayout startdate_view, enddate_view;
    TextView select_start_date, select_end_date;
    TextView select_status, select_priority;
    RelativeLayout cancel, completed, review, inprogress, notstarted, status;
    RelativeLayout critical, high, medium, low, priority;
    Button search, savefilter;
    RelativeLayout assignedto, createdby, startdate, enddate, rlSelectProject;
    TextView clear_filter;
    TextView select_members, select_assigned;
    TextView tvSelectedProject;
    Boolean recurr = false;
    int numberOfTasksSet;
    Switch recurrence;
    private CallBack showEmailAddress;
    private FilterMainContract.Presenter presenter;
    private HorizontalImageLoader_Filter imageAdapter;
    /**
     * Selected statuses, priorities and user ids, copied as they are into the TaskFilter when a
     * filter is saved.
     */
    ArrayList<String> values_status = new ArrayList<>();
    ArrayList<String> values_priority = new ArrayList<>();
    ArrayList<String> passidlist_assigned_to = new ArrayList<>();
    ArrayList<String> passidlist_created_by = new ArrayList<>();
    /**
     * Each date is either empty, meaning unset, or text in "MMM dd, yyyy" form, the input pattern
     * the save path assumes when it converts them.
     */
    String startdate_actualV = "", enddate_actualV = "";
    String startdate_plannedV = "", enddate_plannedV = "";
    String startdate_actualV_End = "", enddate_actualV_End = "";
    String startdate_plannedV_End = "", enddate_plannedV_End = "";
    /**
     * Starts empty and is replaced wholesale by onMultiChoiceSave; the project dialog opens only
     * once this list holds at least one entry.
     */
    private List<ProjectDataModel> selectedProjectsList = new ArrayList<>();

    /**
     * Stores the callback in the static field before creating the fragment, so any later call
     * replaces it for all instances.
     */
    public static Fragment_Kanban_Board newInstance(CallBackk calll) {
        callBack = calll;
        return new Fragment_Kanban_Board();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_kanban_board, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists; the presenter must be created here before a save can
        // reach it.
        init();
    }

    @Override
    public void onClick(View view) {
        // Only the save-filter id is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.savefilter) {
            DialogFragment newFragment = Save_Filter_Dialogue.newInstance("Save Filter", "",
                    REVIEW);
            // Targeting this fragment with REVIEW is what sends the dialog's result back into
            // onActivityResult below.
            newFragment.setTargetFragment(this, REVIEW);
            newFragment.show(getFragmentManager(), "NoticeDialogFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name extra is read before the request code is checked, so data is expected to be
        // non-null whenever a result arrives.
        String filtername = data.getStringExtra("name");
        if (requestCode == REVIEW) {
            // Each of the four date ranges receives a start or end only when its field is
            // non-empty; unset sides keep whatever default the model object has.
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
            // The field lists are passed by reference, so later edits to them before the save
            // completes would show in this filter.
            TaskFilter filter = new TaskFilter();
            filter.setAssignees(passidlist_assigned_to);
            filter.setCreatedBy(passidlist_created_by);
            filter.setStatus(values_status);
            filter.setPriority(values_priority);
            filter.setPlannedStart(plannedStart);
            filter.setActualStart(actualStart);
            filter.setActualEnd(actualEnd);
            filter.setPlannedEnd(plannedEnd);
            filter.setFilterName(filtername);


            userTaskFilter tasksFilter = new userTaskFilter();
            tasksFilter.setTaskfilter(filter);
            // Hands the wrapped filter to the presenter along with the activity; the outcome comes
            // back through onSaveDefaultFilterSuccess or onSaveDefaultFilterFailure.
            presenter.SaveDefaultFilter(getActivity(), tasksFilter);
        }

    }


    @Override
    protected void init() {
        presenter = new FIlterMainPresenter(this);
    }


    /**
     * Only looks the views up; no click listeners are attached here.
     */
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
        priority = view.findViewById(R.id.priority);
        critical = view.findViewById(R.id.critical);
        high = view.findViewById(R.id.high);
        medium = view.findViewById(R.id.medium);
        low = view.findViewById(R.id.low);
        select_status = view.findViewById(R.id.select_status);
        select_priority = view.findViewById(R.id.select_priority);
        assignedto = view.findViewById(R.id.assignedto);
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
     * Left empty: this screen uses the presenter only to save, so load and delete results are
     * ignored.
     */
    @Override
    public void OngetSavedFilterSuccess(userTaskFilter listoftask) {

    }

    @Override
    public void OngetSavedFilterFailure(String error) {

    }

    @Override
    public void onDeleteSuccess(userTaskFilter listoftask) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userTaskFilter listoftask) {
        Toast.makeText(getActivity(), "Filter Successfully Saved", Toast.LENGTH_SHORT).show();
        // Pops the current back-stack entry, then adds a new instance under the "filterr"
        // back-stack name, reusing the static callback so it carries over. The cast needs the host
        // context to be a DashboardActivity.
        getActivity().getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = ((DashboardActivity) getContext()).getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, Fragment_Kanban_Board.newInstance(Fragment_Kanban_Board.callBack)).addToBackStack("filterr");
        transaction.commit();
    }
    @Override
    public void onSaveDefaultFilterFailure(String message) {
        // Shows the presenter's message as given and leaves the screen in place so the user can
        // retry.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteFailure(String message) {

    }

    /**
     * Contract for the static callback; it receives a string-keyed map of values.
     */
    public interface CallBackk {
        void update(HashMap<String, Object> map);
    }

    private void showSelectProjectDialog(List<ProjectDataModel> selectedProjectsList) {
        // Does nothing when the list is empty. Otherwise the current selection is sent to the
        // dialog as Gson JSON, with mode 1 and a title, and this fragment is set as its target.
        if (selectedProjectsList.size() > 0) {
            dialogMCSelectProject newMCSelectProjectFragment = dialogMCSelectProject.newInstance(new Gson().toJson(selectedProjectsList), 1,
                    "Select Project ");
            newMCSelectProjectFragment.setTargetFragment(this, 0);
            newMCSelectProjectFragment.show(getFragmentManager(), "dialog");
        }
    }

    @Override
    public void onMultiChoiceSave(List<ProjectDataModel> results, int index) {
        // Replaces the selection with the dialog's results and updates the label from them through
        // the nTask helper.
        this.selectedProjectsList = results;
        tvSelectedProject.setText(nTask.getSelectedTextFromProjectDataModelList(results, "Select Task"));
    }
}
