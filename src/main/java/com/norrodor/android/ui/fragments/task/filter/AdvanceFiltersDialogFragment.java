/*
 * Shows a full-screen dialog where the user builds a task filter from eleven criteria, applies it,
 * or saves, lists, deletes and marks saved filters as default through a presenter. Tapping a
 * criterion row opens a picker for that criterion. The picker's callback writes the chosen objects
 * into that row's selectedDataList. getSelectedFilters turns every non-empty row into id lists
 * inside a SaveAdvanceFilter, which goes either to the static AdvanceFiltersCallBack (Apply) or to
 * the presenter (Save). filterMenuList, ProjectDataList and isProjDialogShowing are the shared
 * state all these paths read and write. The calls must run in order: newInstance stores the
 * callback and tag, onCreate reads the tag, onCreateView binds the views, then init wires
 * presenters and adapters.
 */
package com.norrodor.android.ui.fragments.task.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.SaveFilter.FIlterMainPresenter;
import com.norrodor.android.core.SaveFilter.FilterMainContract;
import com.norrodor.android.core.sort.SortingContract;
import com.norrodor.android.core.sort.SortingPresenter;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.advancefilter.AdvanceFilterResponse;
import com.norrodor.android.model.task.advancefilter.Entity;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.SaveAdvanceFilter;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TypeSelectedValues;
import com.norrodor.android.model.task.advancefilter.settDefaultfilter.SettDefaultAdvanceFilter;
import com.norrodor.android.model.task.advancefilter.settDefaultfilter.TaskFilter;
import com.norrodor.android.model.task.filter.TaskFiltersCreateNewModel;
import com.norrodor.android.model.task.filter.TaskFiltersDatesModel;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.ui.adapters.task.filter.TaskFiltersCreateNewAdapter;
import com.norrodor.android.ui.adapters.task.filter.TaskFiltersSavedAdapter;
import com.norrodor.android.ui.dialogs.dialogMCSelectProject;
import com.norrodor.android.ui.fragments.dashboard.AddRemAssigneeOptions_Filter;
import com.norrodor.android.ui.fragments.dashboard.Fragment_Filter;
import com.norrodor.android.ui.fragments.dashboard.Save_Filter_Dialogue;
import com.norrodor.android.ui.fragments.dashboard.SelectPriorityDialogue_Filter;
import com.norrodor.android.ui.fragments.dashboard.SelectStatusDialogue_Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One instance serves as the view for both presenters, as the listener for the project
 * multi-choice dialog and as the row-tap listener for the criteria adapter, so every result lands
 * back in this object and is routed by the row tag.
 */
public class AdvanceFiltersDialogFragment extends DialogFragment implements View.OnClickListener, FilterMainContract.View, SortingContract.View, dialogMCSelectProject.onMultiChoiceSaveListener, TaskFiltersCreateNewAdapter.OnCreateNewFilterListener {

    /**
     * Request code given both to the save-name dialog and to setTargetFragment; onActivityResult
     * builds and saves a filter only when this value comes back.
     */
    private static final int SAVEFILTER = 111;
    public static Fragment_Filter.CallBackk callBack;
    private Context context;
    /**
     * Cache of the projects last returned by the project picker, each carrying its selected flag.
     * It starts empty, so the first Project tap fetches from the server instead of opening the
     * dialog straight away.
     */
    private List<ProjectDataModel> ProjectDataList = new ArrayList<>();
    private List<TeamMember> selectedAssigneeList = new ArrayList<>();
    private String tagTask = "task";
    /**
     * Used only to fetch all projects when ProjectDataList is empty; the answer arrives in
     * onGetAllProjectsSuccess or onGetAllProjectsFailure.
     */
    public SortingPresenter dashboardPresenter;
    private FilterMainContract.Presenter filterPresenter;
    /**
     * Static, so the callback from the most recent newInstance call is the one every instance
     * sends Apply results to.
     */
    public static AdvanceFiltersCallBack callBackAdvanceFilters;
    // Type: tag
    private final String projectTag = "project";
    /**
     * Each tag names one criterion row; the picker callbacks, getSelectedFilters and
     * onCreateNewFilterClick all find rows by these strings. Because each is a final String set
     * from a literal, it is a constant the switch can use as a case label.
     */
    private final String assignedToTag = "assignedTo";
    private final String statusTag = "status";
    private final String priorityTag = "priority";
    private final String plannedStartDateTag = "plannedStartDate";
    private final String plannedEndDateTag = "plannedEndDate";
    private final String actualStartDateTag = "actualStartDate";
    private final String actualEndDateTag = "actualEndDate";
    private final String createdDateTag = "createdDate";
    private final String createdByTag = "createdBy";
    private final String updatedByTag = "updatedBy";

    /**
     * Seven date presets, as display label plus type string, shared by the four planned and actual
     * date pickers; the type string later becomes TypeSelectedValues.type.
     */
    List<TaskFiltersDatesModel> DateList;
    ///////////// Recyclerviews
    TaskFiltersSavedAdapter adapterSavedTaskFilter;
    LinearLayoutManager layoutManagerSavedTaskFilters;
    /**
     * One model per criterion. The element type of its selectedDataList depends on the tag:
     * ProjectDataModel, TeamMember, StatusList, String for priority, and exactly one
     * TaskFiltersDatesModel for each date row. getSelectedFilters casts on that basis.
     */
    List<TaskFiltersCreateNewModel> filterMenuList;
    /**
     * Draws filterMenuList and reports row taps back through onCreateNewFilterClick.
     */
    TaskFiltersCreateNewAdapter newTaskFilterAdapter;


    /**
     * Stops a second project dialog from opening on repeated taps. It is set only when the dialog
     * opens from the cached list and cleared in onMultiChoiceSave.
     */
    private boolean isProjDialogShowing = false;

    ////////////// VIEWS
    TextView tvSelectedProject;
    TextView tvClearFilter;
    Button btnDone;
    Button btSave;
    Button btApply;

    RecyclerView rvTaskFilterChips;
    RecyclerView rvTaskSavedFilters;
    RecyclerView rvTaskFilterMenu;

    RelativeLayout rlNoFilter;

    /**
     * Read from the arguments; it decides whether the criteria menu is filled and is sent as the
     * filter type when saving.
     */
    private String tag;

    /**
     * The tag goes into the argument bundle, but the callback goes into a static field, because a
     * Bundle cannot hold an arbitrary listener.
     */
    public static AdvanceFiltersDialogFragment newInstance(AdvanceFiltersCallBack callBackAdvanceFilters, String tag) {
        AdvanceFiltersDialogFragment fragment = new AdvanceFiltersDialogFragment();
        AdvanceFiltersDialogFragment.callBackAdvanceFilters = callBackAdvanceFilters;
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment being built through newInstance; otherwise getArguments returns
        // null and this line throws.
        tag = getArguments().getString("tag");
    }

    /**
     * Must run after bindViews, because it attaches listeners and adapters to the bound views.
     * getFiltersData must come before the menu adapter is built, since the adapter receives the
     * filterMenuList reference. The closing request fills the saved-filter list asynchronously.
     */
    protected void init() {
        dashboardPresenter = new SortingPresenter(this);
        filterPresenter = new FIlterMainPresenter(this);
        DateList = new ArrayList<>();
        // First argument is the label shown to the user, second is the type string sent to the
        // server.
        DateList.add(new TaskFiltersDatesModel("Today", "today"));
        DateList.add(new TaskFiltersDatesModel("Yesterday", "yesterday"));
        DateList.add(new TaskFiltersDatesModel("This Week", "currentWeek"));
        DateList.add(new TaskFiltersDatesModel("Next Week", "nextWeek"));
        DateList.add(new TaskFiltersDatesModel("This Month", "currentMonth"));
        DateList.add(new TaskFiltersDatesModel("Next Month", "nextMonth"));
        DateList.add(new TaskFiltersDatesModel("Custom", "custom"));
        btnDone.setOnClickListener(this);
        btSave.setOnClickListener(this);
        btApply.setOnClickListener(this);
        tvClearFilter.setOnClickListener(this);

        //////////// Saved Filters Adapter /////////////
        layoutManagerSavedTaskFilters = new LinearLayoutManager(getContext());
        layoutManagerSavedTaskFilters.setOrientation(RecyclerView.VERTICAL);
        rvTaskSavedFilters.setLayoutManager(layoutManagerSavedTaskFilters);
        // Starts empty; onGetTaskAdvanceFilterSuccess, onSaveAdvanceFilterSuccess and
        // onDeleteSuccess later replace its contents with the server's list.
        adapterSavedTaskFilter = new TaskFiltersSavedAdapter(new ArrayList<>(), new TaskFiltersSavedAdapter.OnSavedFilterClickListener() {
            @Override
            public void onMakeDefault(Entity taskFilter) {
                // The request carries only the filter id and the default flag; nothing else from
                // the saved entity is sent.
                TaskFilter defaultFilter = new TaskFilter();
                defaultFilter.setFilterId(taskFilter.getFilterId());
                defaultFilter.setDefaultFilter(true);
                SettDefaultAdvanceFilter settDefaultAdvanceFilter = new SettDefaultAdvanceFilter();
                settDefaultAdvanceFilter.setTaskFilter(defaultFilter);

                // Passes the literal "task" as the filter type, not the tag field.
                filterPresenter.SettDefaultFilter(getActivity(), "task", settDefaultAdvanceFilter);
            }

            @Override
            public void onDelete(Entity taskFilter) {
                // The presenter is called only when the user picks Yes. No, or cancelling the
                // dialog, leaves the filter untouched.
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to delete this Filter?");
                builder.setTitle("Confirmation");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", (dialog, id) -> {
                    filterPresenter.DeleteFilter(getActivity(), taskFilter.getFilterId(), "task");
                    dialog.cancel();
                });
                builder.setNegativeButton("No", (dialog, id) -> {
                    dialog.cancel();
                });
                final AlertDialog dialogs = builder.create();
                dialogs.show();
            }

            @Override
            public void onApply(Entity taskFilter) {
                // The saved filter is read back in the shape Apply hands on.
                SaveAdvanceFilter data = new SaveAdvanceFilter();
                // The Gson round trip copies every field whose JSON name matches between Entity
                // and the save-model TaskFilter; fields without a match are left at their
                // defaults.
                data.setTaskFilter(new Gson().fromJson(new Gson().toJson(taskFilter), com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TaskFilter.class));
                // Applying a saved filter does not touch the criteria rows, so whatever the user
                // picked on screen stays as it was.
                callBackAdvanceFilters.update(data);
                getDialog().dismiss();
            }
        });
        rvTaskSavedFilters.setAdapter(adapterSavedTaskFilter);
        getFiltersData();
        //////////// ADD Filter Menus /////////////
        LinearLayoutManager layoutManagerTaskFilterMenu = new LinearLayoutManager(getContext());
        layoutManagerTaskFilterMenu.setOrientation(RecyclerView.VERTICAL);
        rvTaskFilterMenu.setLayoutManager(layoutManagerTaskFilterMenu);
        newTaskFilterAdapter = new TaskFiltersCreateNewAdapter(filterMenuList, this);
        rvTaskFilterMenu.setAdapter(newTaskFilterAdapter);

        // Get all Saved Task Filters
        filterPresenter.getAdvanceFilters(getActivity(), "task");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here because onCreateView has already run bindViews and the activity is attached,
        // which both init and its presenter calls need.
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when the dialog window exists, so the window fills the screen in both
        // directions.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the Toasts shown from presenter callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taskfilters_bottomsheet_fragment, container);
        // The transparent window background lets the inflated layout's own background and shape
        // show instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews(view);
        return view;

    }

    /**
     * Always builds a new list of new models, so calling it again (as Clear does) drops every
     * selection. For any tag other than "task" the list stays empty, and no row lookup by tag can
     * succeed.
     */
    private void getFiltersData() {
        ////// Prepare Filters Menu
        filterMenuList = new ArrayList<>();
        if (tag.equals(tagTask)) {
            filterMenuList.add(new TaskFiltersCreateNewModel("Project", projectTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Assigned To", assignedToTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Status", statusTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Priority", priorityTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Planned Start Date", plannedStartDateTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Planned End Date", plannedEndDateTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Actual Start Date", actualStartDateTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Actual End Date", actualEndDateTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Created Date", createdDateTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Created By", createdByTag));
            filterMenuList.add(new TaskFiltersCreateNewModel("Updated By", updatedByTag));
        }
    }

    /**
     * Must run before init, which dereferences the buttons, recycler views and rlNoFilter assigned
     * here.
     */
    protected void bindViews(View view) {
        tvSelectedProject = view.findViewById(R.id.TextViewSelectedProject);
        tvClearFilter = view.findViewById(R.id.TextViewClearFilter);
        btnDone = view.findViewById(R.id.ButtonFiltersDone);
        btSave = view.findViewById(R.id.ButtonSaveFilter);
        btApply = view.findViewById(R.id.ButtonApplyFilter);
        rvTaskFilterChips = view.findViewById(R.id.RecyclerViewDropDownSelectedFilters);
        rvTaskSavedFilters = view.findViewById(R.id.RecyclerViewTaskFiltersSavedFilters);
        rlNoFilter = view.findViewById(R.id.RelativeLayoutNoFilter);
        rvTaskFilterMenu = view.findViewById(R.id.RecyclerViewTaskFiltersDropdown);
    }

    /**
     * Shared by the Assigned To, Created By and Updated By pickers. Each opens with its row tag as
     * the type, so "createdBy" comes back as type and fills only the Created By row.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackkAssigneeDialog = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String type, ArrayList<String> teamMemberIDs, List<TeamMembers> teamMembersList) {

        }

        @Override
        public void assigneesSelected(ArrayList<String> teamMemberIDs, List<TeamMember> assignedTeamMembersList, String type) {
            // Expects a row with this tag in filterMenuList; findFirst().get() throws
            // NoSuchElementException if there is none.
            TaskFiltersCreateNewModel model = filterMenuList.stream().filter(object -> object.getTag().equals(type)).findFirst().get();
            // Replaces the contents in place when a list exists, otherwise installs a new one.
            // Either way the row then holds exactly this selection, and an empty pick leaves an
            // empty list that getSelectedFilters skips.
            if (model.getSelectedDataList() != null) {
                model.getSelectedDataList().clear();
                model.getSelectedDataList().addAll(assignedTeamMembersList);
            } else {
                List<Object> list = new ArrayList<>();
                list.addAll(assignedTeamMembersList);
                model.setSelectedDataList(list);
            }
            // A full refresh is needed because the row was changed in place, not through the
            // adapter.
            newTaskFilterAdapter.notifyDataSetChanged();
        }


    };
    SelectStatusDialogue_Filter.CallBack callBackStatus = new SelectStatusDialogue_Filter.CallBack() {
        @Override
        public void onSelectedStatusList(List<StatusList> list) {

            // Stores whole StatusList objects; getSelectedFilters extracts their status ids only
            // when a filter is built.
            TaskFiltersCreateNewModel model = filterMenuList.stream().filter(object -> object.getTag().equals(statusTag)).findFirst().get();
            if (model.getSelectedDataList() != null) {
                model.getSelectedDataList().clear();
                model.getSelectedDataList().addAll(list);
            } else {
                List<Object> customList = new ArrayList<>();
                customList.addAll(list);
                model.setSelectedDataList(customList);
            }
            newTaskFilterAdapter.notifyDataSetChanged();
        }

        @Override
        public void update(ArrayList<String> customStatusId) {

        }
    };
    SelectPriorityDialogue_Filter.CallBack callBack2_priority = new SelectPriorityDialogue_Filter.CallBack() {
        @Override
        public void update(List<String> list) {
            // Priorities are stored as plain strings, so the same values are sent as-is and handed
            // back to the picker next time.
            TaskFiltersCreateNewModel model = filterMenuList.stream().filter(object -> object.getTag().equals(priorityTag)).findFirst().get();
            if (model.getSelectedDataList() != null) {
                model.getSelectedDataList().clear();
                model.getSelectedDataList().addAll(list);
            } else {
                List<Object> customList = new ArrayList<>();
                customList.addAll(list);
                model.setSelectedDataList(customList);
            }
            newTaskFilterAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Walks every row and turns each non-null, non-empty selection into a TypeSelectedValues on
     * the matching TaskFilter field. Rows with nothing picked leave their field unset. For
     * example, Status with ids "a" and "b" picked gives statusTitle with selectedValues ["a","b"]
     * and type "".
     */
    private SaveAdvanceFilter getSelectedFilters() {
        SaveAdvanceFilter data = new SaveAdvanceFilter();
        data.setTaskFilter(new com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TaskFilter());
        for (int i = 0; i < filterMenuList.size(); i++) {
            if (filterMenuList.get(i).getTag().equals(projectTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    // Raw cast that relies on the project picker being the only writer of this
                    // row; any other element type would fail with ClassCastException inside map.
                    List<ProjectDataModel> list = (List) filterMenuList.get(i).getSelectedDataList();
                    ids = list.stream().map(ProjectDataModel::getProjectId).collect(Collectors.toList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    typeSelectedValues.setSelectedValues(ids);
                    // List-based criteria send an empty type; only the date rows carry a type.
                    typeSelectedValues.setType("");
                    data.getTaskFilter().setProject(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(assignedToTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<TeamMember> list = (List) filterMenuList.get(i).getSelectedDataList();
                    ids = list.stream().map(TeamMember::getUserId).collect(Collectors.toList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    typeSelectedValues.setSelectedValues(ids);
                    typeSelectedValues.setType("");
                    data.getTaskFilter().setAssigneeList(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(statusTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<StatusList> list = (List) filterMenuList.get(i).getSelectedDataList();
                    ids = list.stream().map(StatusList::getStatusId).collect(Collectors.toList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    typeSelectedValues.setSelectedValues(ids);
                    typeSelectedValues.setType("");
                    data.getTaskFilter().setStatusTitle(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(priorityTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<Object> selectedData = filterMenuList.get(i).getSelectedDataList();
                    // Priority strings need no mapping and are copied straight into the id list.
                    ids.addAll((List) selectedData);

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    typeSelectedValues.setSelectedValues(ids);
                    typeSelectedValues.setType("");
                    data.getTaskFilter().setPriority(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(plannedStartDateTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<Object> selectedData = filterMenuList.get(i).getSelectedDataList();
                    // Only element 0 is read, because dateSelected always leaves exactly one date
                    // model in the row.
                    TaskFiltersDatesModel taskFiltersDatesModel = (TaskFiltersDatesModel) selectedData.get(0);
                    // addAll requires getCustomDatesList to return a list. A preset with no custom
                    // dates gives an empty list here, so, for example, "This Week" yields
                    // selectedValues [] and type "currentWeek".
                    ids.addAll(taskFiltersDatesModel.getCustomDatesList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    // Both branches leave selectedValues as a list, either filled or empty, so the
                    // field is never null for a chosen date.
                    if (ids.size() > 0)
                        typeSelectedValues.setSelectedValues(ids);
                    else
                        typeSelectedValues.setSelectedValues(new ArrayList<>());
                    typeSelectedValues.setType(taskFiltersDatesModel.getType());
                    // Planned Start Date is sent as startDate.
                    data.getTaskFilter().setStartDate(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(plannedEndDateTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<Object> selectedData = filterMenuList.get(i).getSelectedDataList();
                    TaskFiltersDatesModel taskFiltersDatesModel = (TaskFiltersDatesModel) selectedData.get(0);
                    ids.addAll(taskFiltersDatesModel.getCustomDatesList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    if (ids.size() > 0)
                        typeSelectedValues.setSelectedValues(ids);
                    else
                        typeSelectedValues.setSelectedValues(new ArrayList<>());
                    typeSelectedValues.setType(taskFiltersDatesModel.getType());
                    // Planned End Date is sent as dueDate.
                    data.getTaskFilter().setDueDate(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(actualStartDateTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<Object> selectedData = filterMenuList.get(i).getSelectedDataList();
                    TaskFiltersDatesModel taskFiltersDatesModel = (TaskFiltersDatesModel) selectedData.get(0);
                    ids.addAll(taskFiltersDatesModel.getCustomDatesList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    if (ids.size() > 0)
                        typeSelectedValues.setSelectedValues(ids);
                    else
                        typeSelectedValues.setSelectedValues(new ArrayList<>());
                    typeSelectedValues.setType(taskFiltersDatesModel.getType());
                    data.getTaskFilter().setActualStartDate(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(actualEndDateTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<Object> selectedData = filterMenuList.get(i).getSelectedDataList();
                    TaskFiltersDatesModel taskFiltersDatesModel = (TaskFiltersDatesModel) selectedData.get(0);
                    ids.addAll(taskFiltersDatesModel.getCustomDatesList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    if (ids.size() > 0)
                        typeSelectedValues.setSelectedValues(ids);
                    else
                        typeSelectedValues.setSelectedValues(new ArrayList<>());
                    typeSelectedValues.setType(taskFiltersDatesModel.getType());
                    // Actual End Date is sent as actualDueDate.
                    data.getTaskFilter().setActualDueDate(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(createdDateTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<Object> selectedData = filterMenuList.get(i).getSelectedDataList();
                    TaskFiltersDatesModel taskFiltersDatesModel = (TaskFiltersDatesModel) selectedData.get(0);
                    ids.addAll(taskFiltersDatesModel.getCustomDatesList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    if (ids.size() > 0)
                        typeSelectedValues.setSelectedValues(ids);
                    else
                        typeSelectedValues.setSelectedValues(new ArrayList<>());
                    typeSelectedValues.setType(taskFiltersDatesModel.getType());
                    data.getTaskFilter().setCreatedDate(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(createdByTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<TeamMember> list = (List) filterMenuList.get(i).getSelectedDataList();
                    ids = list.stream().map(TeamMember::getUserId).collect(Collectors.toList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    typeSelectedValues.setSelectedValues(ids);
                    typeSelectedValues.setType("");
                    // Created By and Updated By map TeamMember objects to user ids the same way as
                    // Assigned To.
                    data.getTaskFilter().setCreatedBy(typeSelectedValues);
                }
            } else if (filterMenuList.get(i).getTag().equals(updatedByTag)) {
                List<String> ids = new ArrayList<>();
                if (filterMenuList.get(i).getSelectedDataList() != null && filterMenuList.get(i).getSelectedDataList().size() > 0) {
                    List<TeamMember> list = (List) filterMenuList.get(i).getSelectedDataList();
                    ids = list.stream().map(TeamMember::getUserId).collect(Collectors.toList());

                    TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
                    typeSelectedValues.setSelectedValues(ids);
                    typeSelectedValues.setType("");
                    data.getTaskFilter().setUpdatedBy(typeSelectedValues);
                }
            }
        }
        // Every call returns a new object, so Apply and Save never share an instance.
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SAVEFILTER) {
            String filterName = data.getStringExtra("name");
            boolean isDefault = data.getBooleanExtra("check_default", false);
            SaveAdvanceFilter saveAdvanceFilter = getSelectedFilters();
            saveAdvanceFilter.getTaskFilter().setDefaultFilter(isDefault);
            saveAdvanceFilter.getTaskFilter().setFilterName(filterName);
            filterPresenter.SaveAdvanceFilter(getActivity(), tag, saveAdvanceFilter);
        }
    }

    @Override
    public void onCreateNewFilterClick(TaskFiltersCreateNewModel model) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        TaskFiltersCreateNewModel SelectedModel = filterMenuList.stream().filter(object -> object.getTag().equals(model.getTag())).findFirst().get();
        switch (model.getTag()) {
            case projectTag:
                // Clears every cached selected flag, then sets it again for the projects currently
                // in the row, matched by project id. With cache A, B, C and row B, only B opens as
                // checked.
                if (!isProjDialogShowing) {
                    if (ProjectDataList != null && ProjectDataList.size() != 0){
                        for (int ii = 0; ii < ProjectDataList.size(); ii++) {
                            ProjectDataList.get(ii).setSelected(false);
                        }
                    }
                    if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                        List<Object> list = SelectedModel.getSelectedDataList();
                        for (int i = 0; i < ProjectDataList.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (ProjectDataList.get(i).getProjectId().equals(((ProjectDataModel) list.get(j)).getProjectId()))
                                    ProjectDataList.get(i).setSelected(true);
                            }
                        }
                    }
                    // With no cache, the projects are fetched first and the dialog opens from
                    // onGetAllProjectsSuccess, without the pre-selection above and without setting
                    // the guard.
                    if (ProjectDataList == null || ProjectDataList.size() == 0) {
                        dashboardPresenter.getAllProjects(getActivity());
                    }else {
                        if (ProjectDataList.size() > 0) {
                            dialogMCSelectProject dialogProjectList = dialogMCSelectProject.newInstance(new Gson().toJson(ProjectDataList), 1, "Select Project ");
                            // Links the dialog to this fragment, which implements its
                            // onMultiChoiceSaveListener.
                            dialogProjectList.setTargetFragment(this, 0);
                            dialogProjectList.show(getFragmentManager(), "dialog");
                            isProjDialogShowing = true;
                        }
                    }
                }
                break;
            case assignedToTag:
                // The picker receives only the user ids of the current selection and returns full
                // TeamMember objects through callbackkAssigneeDialog.
                List<String> ids = new ArrayList<>();
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    ids = ((List<TeamMember>) (List) SelectedModel.getSelectedDataList()).stream().map(TeamMember::getUserId).collect(Collectors.toList());
                }
                AddRemAssigneeOptions_Filter addAsertDialog = AddRemAssigneeOptions_Filter.newInstance("Assigned to", callbackkAssigneeDialog, ids, model.getTag(), true);
                addAsertDialog.show(fm, "fragment_add_assignee");
                break;
            case statusTag:
                List<String> statusIds = new ArrayList<>();
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    statusIds = ((List<StatusList>) (List) SelectedModel.getSelectedDataList()).stream().map(StatusList::getStatusId).collect(Collectors.toList());
                }
                // Preselected status ids are passed so the picker opens with the current choice
                // checked.
                SelectStatusDialogue_Filter mfragment = SelectStatusDialogue_Filter.newInstance(callBackStatus, null, statusIds);
                mfragment.show(fm, "fragment_status");
                break;
            case priorityTag:
                List<String> priorityList = new ArrayList<>();
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    // Copied into a new list so the picker gets its own list, separate from the
                    // row's.
                    priorityList.addAll((List) SelectedModel.getSelectedDataList());
                }
                SelectPriorityDialogue_Filter mfragment2 = SelectPriorityDialogue_Filter.newInstance(callBack2_priority, priorityList);
                mfragment2.show(fm, "fragment_status");
                break;
            case plannedStartDateTag:
                // The row's current date model, or null when nothing is chosen, is passed so the
                // sheet can show the previous choice. The row tag is passed along so
                // callBackDateSelected fills the right row.
                TaskFiltersDatesModel datesModelPlansDate = null;
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    datesModelPlansDate = (TaskFiltersDatesModel) SelectedModel.getSelectedDataList().get(0);
                }
                TaskFiltersBottomSheetDates TaskFiltersBottomSheetDialogPlanedStartDate = TaskFiltersBottomSheetDates.newInstance(callBackDateSelected, model.getTextViewDropdownTitle(), DateList, datesModelPlansDate, model.getTag());
                TaskFiltersBottomSheetDialogPlanedStartDate.setTargetFragment(this, 0);
                TaskFiltersBottomSheetDialogPlanedStartDate.show(fm, plannedStartDateTag);
                break;
            case plannedEndDateTag:
                TaskFiltersDatesModel datesModelPlanedEndtDate = null;
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    datesModelPlanedEndtDate = (TaskFiltersDatesModel) SelectedModel.getSelectedDataList().get(0);
                }
                TaskFiltersBottomSheetDates TaskFiltersBottomSheetDialogEndDate = TaskFiltersBottomSheetDates.newInstance(callBackDateSelected, model.getTextViewDropdownTitle(), DateList, datesModelPlanedEndtDate, model.getTag());
                TaskFiltersBottomSheetDialogEndDate.setTargetFragment(this, 0);
                TaskFiltersBottomSheetDialogEndDate.show(fm, plannedEndDateTag);
                break;
            case actualStartDateTag:
                TaskFiltersDatesModel datesModelActualStartDate = null;
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    datesModelActualStartDate = (TaskFiltersDatesModel) SelectedModel.getSelectedDataList().get(0);
                }
                TaskFiltersBottomSheetDates TaskFiltersBottomSheetDialogActualStartDate = TaskFiltersBottomSheetDates.newInstance(callBackDateSelected, model.getTextViewDropdownTitle(), DateList, datesModelActualStartDate, model.getTag());
                TaskFiltersBottomSheetDialogActualStartDate.setTargetFragment(this, 0);
                TaskFiltersBottomSheetDialogActualStartDate.show(fm, actualStartDateTag);
                break;
            case actualEndDateTag:
                TaskFiltersDatesModel datesModelActualEndDate = null;
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    datesModelActualEndDate = (TaskFiltersDatesModel) SelectedModel.getSelectedDataList().get(0);
                }
                TaskFiltersBottomSheetDates TaskFiltersBottomSheetDialogActualEndDate = TaskFiltersBottomSheetDates.newInstance(callBackDateSelected, model.getTextViewDropdownTitle(), DateList, datesModelActualEndDate, model.getTag());
                TaskFiltersBottomSheetDialogActualEndDate.setTargetFragment(this, 0);
                TaskFiltersBottomSheetDialogActualEndDate.show(fm, actualEndDateTag);
                break;
            case createdDateTag:
                TaskFiltersDatesModel datesModelCreatedDate = null;
                // Created Date offers its own five presets, leaving out Next Week and Next Month
                // from the shared list.
                List<TaskFiltersDatesModel> filtersDatesModels = new ArrayList<>();
                filtersDatesModels.add(new TaskFiltersDatesModel("Today", "today"));
                filtersDatesModels.add(new TaskFiltersDatesModel("Yesterday", "yesterday"));
                filtersDatesModels.add(new TaskFiltersDatesModel("This Week", "currentWeek"));
                filtersDatesModels.add(new TaskFiltersDatesModel("This Month", "currentMonth"));
                filtersDatesModels.add(new TaskFiltersDatesModel("Custom", "custom"));
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    datesModelCreatedDate = (TaskFiltersDatesModel) SelectedModel.getSelectedDataList().get(0);
                }
                TaskFiltersBottomSheetDates TaskFiltersBottomSheetDialogCreateDate = TaskFiltersBottomSheetDates.newInstance(callBackDateSelected, model.getTextViewDropdownTitle(), filtersDatesModels, datesModelCreatedDate, model.getTag());
                TaskFiltersBottomSheetDialogCreateDate.setTargetFragment(this, 0);
                TaskFiltersBottomSheetDialogCreateDate.show(fm, createdDateTag);
                break;
            case createdByTag:
                List<String> createdByIds = new ArrayList<>();
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    createdByIds = ((List<TeamMember>) (List) SelectedModel.getSelectedDataList()).stream().map(TeamMember::getUserId).collect(Collectors.toList());
                }
                AddRemAssigneeOptions_Filter Craetedfragment = AddRemAssigneeOptions_Filter.newInstance("Created By", callbackkAssigneeDialog, createdByIds, model.getTag(), true);
                Craetedfragment.show(fm, createdByTag);
                break;
            case updatedByTag:
                List<String> updatedByIds = new ArrayList<>();
                if (SelectedModel.getSelectedDataList() != null && SelectedModel.getSelectedDataList().size() > 0) {
                    updatedByIds = ((List<TeamMember>) (List) SelectedModel.getSelectedDataList()).stream().map(TeamMember::getUserId).collect(Collectors.toList());
                }
                AddRemAssigneeOptions_Filter UpdatedfragmentFilter = AddRemAssigneeOptions_Filter.newInstance("Updated By", callbackkAssigneeDialog, updatedByIds, model.getTag(), true);
                UpdatedfragmentFilter.show(fm, updatedByTag);
                break;
        }
    }

    /**
     * Reached only through the fetch path. It does nothing for an empty list and does not set
     * isProjDialogShowing.
     */
    private void showSelectProjectDialog(List<ProjectDataModel> projectList) {
        if (projectList.size() > 0) {
            dialogMCSelectProject dialogProjectList = dialogMCSelectProject.newInstance(new Gson().toJson(projectList), 1, "Select Project ");
            dialogProjectList.setTargetFragment(this, 0);
            dialogProjectList.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Shared by all five date rows; the tag argument picks the row, and the chosen model replaces
     * any earlier one so the row holds a single element.
     */
    TaskFiltersBottomSheetDates.CallBackDateSelected callBackDateSelected = new TaskFiltersBottomSheetDates.CallBackDateSelected() {
        @Override
        public void dateSelected(TaskFiltersDatesModel taskFiltersDatesModel, String tag) {
            TaskFiltersCreateNewModel model = filterMenuList.stream().filter(object -> object.getTag().equals(tag)).findFirst().get();
            if (model.getSelectedDataList() != null) {
                model.getSelectedDataList().clear();
                model.getSelectedDataList().add(taskFiltersDatesModel);
            } else {
                List<Object> customList = new ArrayList<>();
                customList.add(taskFiltersDatesModel);
                model.setSelectedDataList(customList);
            }
            newTaskFilterAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onGetAllProjectsSuccess(List<ProjectDataModel> projectList) {
        showSelectProjectDialog(projectList);
    }

    @Override
    public void onMultiChoiceSave(List<ProjectDataModel> list, int forId) {
        isProjDialogShowing = false;
        ProjectDataList = list;
        List<ProjectDataModel> ProjectsSelectedList = list.stream().filter(ProjectDataModel::getSelected).collect(Collectors.toList());
        TaskFiltersCreateNewModel model = filterMenuList.stream().filter(object -> object.getTag().equals(projectTag)).findFirst().get();
        if (model.getSelectedDataList() != null) {
            model.getSelectedDataList().clear();
            model.getSelectedDataList().addAll(ProjectsSelectedList);
        } else {
            List<Object> customList = new ArrayList<>();
            customList.addAll(ProjectsSelectedList);
            model.setSelectedDataList(customList);
        }
        newTaskFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonFiltersDone:
                getDialog().dismiss();
                break;
            case R.id.ButtonSaveFilter:
                DialogFragment addView = Save_Filter_Dialogue.newInstance("Save Filter", "", SAVEFILTER);
                addView.setTargetFragment(this, SAVEFILTER);
                addView.show(getFragmentManager(), "NoticeDialogFragment");
                break;
            case R.id.TextViewClearFilter:
                // The field now points to new models and the adapter is given the same list, so
                // both the callbacks and the display drop the old selections.
                getFiltersData();
                newTaskFilterAdapter.updateDataList(filterMenuList);
                break;
            case R.id.ButtonApplyFilter:
                callBackAdvanceFilters.update(getSelectedFilters());
                getDialog().dismiss();
                break;

        }

    }

    @Override
    public void onSettDefaultFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }

    @Override
    public void onSettDefaultFilterFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess(AdvanceFilterResponse advanceFilterResponse) {
        adapterSavedTaskFilter.updateDataList(advanceFilterResponse.getEntity());
        rlNoFilter.setVisibility(advanceFilterResponse.getEntity().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDeleteFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearchFilterSuccess(TaskMain taskMain) {

    }

    @Override
    public void onSearchFilterFailure(String message) {

    }

    @Override
    public void onGetTaskAdvanceFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {
        // The placeholder is visible exactly when the server returns no saved filters.
        if (advanceFilterResponse.getEntity().size() > 0) {
            rlNoFilter.setVisibility(View.GONE);

            adapterSavedTaskFilter.updateDataList(advanceFilterResponse.getEntity());
        } else {
            rlNoFilter.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onGetTaskAdvanceFilterFailure(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveAdvanceFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {
        Toast.makeText(context, "Filter Saved", Toast.LENGTH_SHORT).show();
        if (advanceFilterResponse.getEntity().size() > 0) {
            rlNoFilter.setVisibility(View.GONE);
            adapterSavedTaskFilter.updateDataList(advanceFilterResponse.getEntity());
        } else {
            rlNoFilter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveAdvanceFilterFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetAllProjectsFailure(String message) {

    }

    /**
     * Receives the built filter, from either Apply or a saved filter's apply action, just before
     * the dialog closes.
     */
    public interface AdvanceFiltersCallBack {
        void update(SaveAdvanceFilter taskFilterCopy);
    }
}
