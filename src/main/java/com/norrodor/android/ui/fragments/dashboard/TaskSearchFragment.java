/*
 * Shows a task search screen that filters an in-memory list of task entities passed in through the
 * fragment arguments, and can also ask presenters to reload tasks from the server with a parameter
 * map. The list starts with the tasks whose ids are stored as a JSON array in shared preferences.
 * Typing in the search box or tapping one of three chips replaces the shown rows with a filtered
 * subset, reversed and cut to at most three rows. Filter and sort panels are added as child
 * fragments on the back stack. Closing a panel pops it, shows a blocking wait dialog and reloads
 * page one, and the presenter replies arrive through the contract callbacks, which fill or append
 * to the adapter and dismiss the dialog and swipe spinner. init must run after bindViews because
 * it wires listeners on the bound views, and the presenter is dropped on detach, so refresh,
 * refreshArchive and the delayed searches check it for null.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.dashboard.DashboardContract;
import com.norrodor.android.core.groupSort.GroupSortContract;
import com.norrodor.android.core.sort.SortingPresenter;
import com.norrodor.android.core.tasklisting.TaskListingContract;
import com.norrodor.android.core.tasklisting.TaskListingPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.model.UserTaskData;
import com.norrodor.android.model.task.TaskGroup;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.model.task.maintask.UserTasks;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.tasklisting.TaskListingMain;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.taskdetail.DotsFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.util.AnalyticsHelper;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Serves as the view for both the task listing and dashboard contracts, and also receives view
 * clicks, load-more requests from TasksAdapter and task change events from the dots menu.
 */
public class TaskSearchFragment extends NTaskBaseFragment implements View.OnClickListener, TaskListingContract.View, DashboardContract.View, TasksAdapter.OnLoadMoreListener, DotsFragment.onTaskDotsListener {

    /**
     * Keys of the request parameter map built by getParams; IS_ARCHIVED is added only by
     * refreshArchive when it is asked for the archive tab.
     */
    private static final String QUERY = "Query";
    private static final String TITLE = "Title";
    private static final String PROJECT = "Project";
    private static final String ASSIGNEE = "Assignee";
    private static final String PRIORITY = "Priority";
    private static final String STATUS = "Status";
    private static final String IS_ARCHIVED = "isArchived";
    Button ButtonCancel;
    ImageView filtercross;
    RelativeLayout filter;
    /**
     * Task permission flags, read in init from the stored permissions and handed to the adapter;
     * if a lookup in init throws, that flag and every flag read after it keep their previous
     * value.
     */
    boolean deletePermission;
    boolean copyInWorkSpacePermission;
    boolean publicLinkPermission;
    boolean archievePermission;
    boolean unArchievePermission;
    Permissions permissions;
    myDbAdapterPermissions helper;
    FrameLayout container;
    /**
     * Set to 1 while a filter or sort panel is open and back to 0 when it is closed, by the two
     * panel toggles in init.
     */
    int checkfragment = 0;
    ImageView filtericon, sortcross, sorticon;
    RelativeLayout sorting;
    RelativeLayout normallist, fulllist;
    ImageView normallight, normaldark, fulllight, fullldark, kanbanlight, kanbandark;
    TextView pending_count;
    TextView tvNoTaskTitle;
    private RelativeLayout rlNoTasks;
    ImageView ivSortByIcon, ivGroupByIcon;
    RelativeLayout rlSorting, rlGroupBy;
    private AutoCompleteTextView assignedTo_filter, project_filter;
    private SwipeRefreshLayout swipeToRefresh;
    private RecyclerView recyclerViewTaskList;
    private TasksAdapter adapter;
    public ProgressDialog loadingDialog;
    private HashMap<String, Object> paramsMap;
    private String projectId;
    private AutoCompleteTextView taskPriority_filter;
    private AutoCompleteTextView status_filter;
    /**
     * lastPage is the page most recently requested and is reset to 1 whenever a fresh query
     * starts; onLoadMore compares it with totalPages to decide whether another page is asked for.
     */
    private int totalPages = 0;
    private int lastPage = 1;
    LinearLayoutManager mLayoutManager;
    private boolean sortingEnabled = false;
    private boolean filterEnabled = false;
    boolean TaskDetail = false;
    private EditText etFilter;
    /**
     * Chooses between the archive reload and the normal reload in the swipe listener; closing the
     * sort panel clears it.
     */
    boolean ArchiveActive = false;
    private boolean isListViewHolder = true;
    private int sortingType = 0;
    private int groupByType = 0;
    private boolean asc = true;
    List<TaskGroup> taskGroups = new ArrayList<>();
    private boolean isFromDashboard = false;
    /**
     * Cleared once onGetTasksSuccess has handled a reply; read and written from outside through
     * isLoading and setLoading.
     */
    private boolean isLoading = true;
    private List<UserTasks> sourceDataList = new ArrayList<>();
    int numberOfTasksSet;
    private Context context;
    /**
     * Tasks handed to newInstance; the chips, the text search and the recently viewed list all
     * filter only this local list, never the server replies.
     */
    List<Entity> entityList = new ArrayList<>();
    private Chip chipTaskAssignedToMe;
    private Chip chipTasksCreatedByMe;
    private Chip chipTasksRecentlyCompleted;
    private TextView tvRecentlyViewed;
    /**
     * dashboardPresenter is created in init and set to null in onDetach; the two other presenters
     * are public fields set from outside this class.
     */
    public TaskListingContract.Presenter dashboardPresenter;
    TaskMain userTaskDataSet;
    public SortingPresenter sortingPresenter;
    public GroupSortContract.Presenter groupSortPresenter;
    int refresh = 0;
    /**
     * Callback for a chosen sort column name and direction.
     */
    public interface OnSortSelectListener {
        void onSelected(String type, boolean ascending);
    }


    public TaskSearchFragment() {
    }

    /**
     * Reads the string stored under the "statusFilter" argument into projectId, leaving it null
     * when the fragment has no arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectId = getArguments().getString("statusFilter");
        }
    }

    /*Removes header items from the list*/
    private List<UserTasks> removeHeaderItems(List<UserTasks> allUserTasks) {
        // Uses the iterator's own remove so rows can be dropped during the loop without a
        // ConcurrentModificationException; the passed list itself is changed in place and the same
        // instance is returned.
        Iterator<UserTasks> iterator = allUserTasks.iterator();
        while (iterator.hasNext()) {
            UserTasks userTasks = iterator.next();
            if (userTasks.isListHeader()) {
                iterator.remove();
            }
        }
        return allUserTasks;
    }

    /**
     * Stores the task list as a Serializable argument; a List implementation that does not
     * implement Serializable makes the cast throw ClassCastException here.
     */
    public static TaskSearchFragment newInstance(List<Entity> taskList) {
        TaskSearchFragment fragment = new TaskSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable("entityList", (Serializable) taskList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the context used later for the shared preference reads in the chip and recently viewed
     * filters and for opening the keyboard.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null root so no parent is used for the layout parameters, then binds
        // every field before the view is returned.
        View view = inflater.inflate(R.layout.fragment_task_search, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init runs here, after onCreateView has bound all the views it wires listeners on.
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the refresh listener so the swipe layout no longer calls back into this
        // fragment after it is destroyed.
        swipeToRefresh.setOnRefreshListener(null);
    }

    @Override
    protected void bindViews(View view) {

        ButtonCancel = view.findViewById(R.id.ButtonCancel);
        etFilter = view.findViewById(R.id.EditTextFilter);
        recyclerViewTaskList = view.findViewById(R.id.recyclerview_dashborad);
        sorting = view.findViewById(R.id.sorting);
        normallist = view.findViewById(R.id.normallist);
        fulllist = view.findViewById(R.id.fulllist);
        // Nested scrolling is turned off for the task list.
        recyclerViewTaskList.setNestedScrollingEnabled(false);
        project_filter = view.findViewById(R.id.filter_project);
        assignedTo_filter = view.findViewById(R.id.filter_assignedto);
        taskPriority_filter = view.findViewById(R.id.filter_taskpriority);
        status_filter = view.findViewById(R.id.filter_status);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_dashboard);
        rlNoTasks = view.findViewById(R.id.RelativeLayoutNoTasks);


        container = view.findViewById(R.id.ContainerTasks);
        sorticon = view.findViewById(R.id.sorticon);
        sortcross = view.findViewById(R.id.sortcross);
        pending_count = view.findViewById(R.id.pending_count);
        tvNoTaskTitle = view.findViewById(R.id.textset);
        filtericon = view.findViewById(R.id.filtericon);
        filtercross = view.findViewById(R.id.filtercross);
        filter = view.findViewById(R.id.filter);
        normaldark = view.findViewById(R.id.normaldark);
        normallight = view.findViewById(R.id.normallight);
        fulllight = view.findViewById(R.id.fulllight);
        fullldark = view.findViewById(R.id.fullldark);
        kanbanlight = view.findViewById(R.id.kanbanlight);
        kanbandark = view.findViewById(R.id.kanbanldark);
        rlSorting = view.findViewById(R.id.sortingBy);
        rlGroupBy = view.findViewById(R.id.RelativeLayoutGroupBy);
        ivSortByIcon = view.findViewById(R.id.sortbyicon);
        ivGroupByIcon = view.findViewById(R.id.groupbyicon);

        chipTaskAssignedToMe = view.findViewById(R.id.ChipTaskAssignedToMe);
        chipTasksCreatedByMe = view.findViewById(R.id.ChipTasksCreatedByMe);
        chipTasksRecentlyCompleted = view.findViewById(R.id.ChipTasksRecentlyCompleted);
        tvRecentlyViewed = view.findViewById(R.id.TextViewRecentlyViewed);
    }

    @Override
    protected void init() {


        if (getArguments() != null) {
            // Unchecked cast of the list stored by newInstance; without arguments entityList stays
            // the empty list it was initialised with.
            entityList = (List<Entity>) getArguments().getSerializable("entityList");

        }
        helper = new myDbAdapterPermissions(getActivity());
        permissions = helper.getData();
        // Any exception in the permission chain, including a null permissions object or a missing
        // group, is caught and only logged, so the screen still opens with the remaining flags
        // unchanged.
        try {
            TaskDetail = permissions.getTask().getTaskDetail().getCando();
            archievePermission = permissions.getTask().getArchive().getCando();
            unArchievePermission = permissions.getTask().getUnarchive().getCando();
            deletePermission = permissions.getTask().getDelete().getCando();
            copyInWorkSpacePermission = permissions.getTask().getCopyInWorkSpace().getCando();
            publicLinkPermission = permissions.getTask().getPublicLink().getCando();
        } catch (Exception e) {
            Log.e("Exce", "" + e.toString());
        }
        // Created before the adapter and listeners because refresh, the load-more path and the
        // panel close actions all go through it.
        dashboardPresenter = new TaskListingPresenter(this);


        // A dialog that is never shown is created first, so the isShowing checks in the reply
        // callbacks find a non-null dialog even if no wait dialog was shown yet.
        loadingDialog = new ProgressDialog(getActivity());
        paramsMap = getParams();
        // The adapter starts empty and gets the permission flags, this fragment for its callbacks,
        // and a select listener; selecting a task adds the detail tabs fragment over the dashboard
        // content and onto the back stack, so Back returns to this search.
        adapter = new TasksAdapter(getActivity(), new ArrayList<>(), TaskDetail, archievePermission, unArchievePermission, publicLinkPermission, copyInWorkSpacePermission, deletePermission, this, isListViewHolder, this,
                new TasksAdapter.OnTaskSelectListener() {
                    @Override
                    public void onTaskSelected(Entity id) {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(id, "12")).addToBackStack("adddetail");
                        fragmentTransaction.commit();
                    }
                }, true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewTaskList.setLayoutManager(mLayoutManager);
        recyclerViewTaskList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTaskList.setAdapter(adapter);
        adapter.setRecyclerView(recyclerViewTaskList);
        adapter.setLinearLayoutManager(mLayoutManager);
        // Paging restarts at page 1 and the adapter is told that no extra page is loading.
        lastPage = 1;
        adapter.setMoreLoading(false);


        final SharedPrefUtils sharedPref = new SharedPrefUtils(getContext());
        String userPlan = sharedPref.getString("userPlan");
        // Free plans hide the filter button, so its panel can't be opened from this screen.
        if (userPlan != null && (userPlan.equals("Free") || userPlan.equals("Free 2018"))) {
            filter.setVisibility(View.GONE);
        }

        filter.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // The icon and cross visibility doubles as the open state of the panel: the plain
                // icon visible means the panel is closed and a tap opens it.
                if (filtericon.getVisibility() == View.VISIBLE) {
                    filtericon.setVisibility(View.GONE);
                    filtercross.setVisibility(View.VISIBLE);
                    // Only one panel is kept open: if the sort panel is open, its icons are reset
                    // and its fragment popped before the filter panel is added.
                    if (sortcross.getVisibility() == View.VISIBLE) {
                        sorticon.setVisibility(View.VISIBLE);
                        sortcross.setVisibility(View.GONE);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    filterEnabled = true;
                    checkfragment = 1;
                    FragmentTransaction fragmentTransaction = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                    // The filter panel reports its choice through callBac, which stores the new
                    // parameter map and runs the search.
                    fragmentTransaction.add(R.id.ContainerTasks, Fragment_Filter.newInstance(callBac)
                    ).addToBackStack("filterrTasks");

                    fragmentTransaction.commit();

                } else {
                    // Closing pops the panel and reloads page 1 through refresh, which resets
                    // paramsMap to defaults, so filters chosen earlier are dropped from the list
                    // request.
                    filtericon.setVisibility(View.VISIBLE);
                    filtercross.setVisibility(View.GONE);
                    getActivity().getSupportFragmentManager().popBackStack();
                    // The dialog is dismissed in onGetTasksSuccess, onSearchFilterSuccess or onSearchFilterFailure.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh(getActivity());
                    filterEnabled = false;
                    checkfragment = 0;
                    ((DashboardActivity) getActivity()).enableFab(true);

                }
            }
        });


        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same open and close pattern as the filter button, with the roles of the two
                // panels swapped.
                if (sorticon.getVisibility() == View.VISIBLE) {
                    sorticon.setVisibility(View.GONE);
                    sortcross.setVisibility(View.VISIBLE);
                    if (filtercross.getVisibility() == View.VISIBLE) {
                        filtericon.setVisibility(View.VISIBLE);
                        filtercross.setVisibility(View.GONE);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    sortingEnabled = true;
                    checkfragment = 1;
                    FragmentTransaction fragmentTransaction = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.ContainerTasks, Fragment_Sort.newInstance(callBack1)
                    ).addToBackStack("sorttTasks");

                    fragmentTransaction.commit();

                } else {
                    // Closing the sort panel also leaves archive mode, so later swipe refreshes
                    // take the normal reload path.
                    ArchiveActive = false;
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                    getActivity().getSupportFragmentManager().popBackStack();
                    checkfragment = 0;
                    sortingEnabled = false;
                    ((DashboardActivity) getActivity()).enableFab(true);
                    // Shown before refresh so the reply callbacks can dismiss it when the reload
                    // ends.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh(getActivity());
                }
            }
        });


        chipTaskAssignedToMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps tasks whose assignee list contains the stored user id, which is read from
                // shared preferences once for each task streamed; tasks with a null assignee list
                // are skipped.
                tvRecentlyViewed.setText(chipTaskAssignedToMe.getText().toString());
                List<Entity> taskList = entityList.stream().filter(entity ->
                        entity.getAssigneeList() !=null && entity.getAssigneeList().contains(new SharedPrefUtils(context).getString("userId"))
                ).collect(Collectors.toList());

                settDataList(taskList, "You do not have any task yet.");

                // Passes true for the tapped chip and false for the other two, so only this chip
                // is marked selected.
                setSelectedChip(true, chipTaskAssignedToMe, "");
                setSelectedChip(false, chipTasksCreatedByMe, "");
                setSelectedChip(false, chipTasksRecentlyCompleted, "");
            }
        });
        // The close icon deselects the chip and puts the recently viewed list back.
        chipTaskAssignedToMe.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedChip(false, chipTaskAssignedToMe, "");
                showRecentlyViewdTasks();
            }
        });

        chipTasksCreatedByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRecentlyViewed.setText(chipTasksCreatedByMe.getText().toString());
                // Keeps tasks whose creator id equals the stored user id exactly; null creator ids
                // are skipped.
                List<Entity> taskList = entityList.stream().filter(entity ->
                        entity.getCreatedById() !=null && entity.getCreatedById().equals(new SharedPrefUtils(context).getString("userId"))
                ).collect(Collectors.toList());

                settDataList(taskList, "You do not have any task yet.");
                setSelectedChip(true, chipTasksCreatedByMe, "");
                setSelectedChip(false, chipTaskAssignedToMe, "");
                setSelectedChip(false, chipTasksRecentlyCompleted, "");
            }
        });
        chipTasksCreatedByMe.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedChip(false, chipTasksCreatedByMe, "");
                showRecentlyViewdTasks();
            }
        });

        chipTasksRecentlyCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRecentlyViewed.setText(chipTasksRecentlyCompleted.getText().toString());

                // Keeps only tasks whose status string equals "3"; tasks with a null status are
                // skipped.
                List<Entity> taskList = entityList.stream().filter(entity ->
                          (entity.getStatus()!=null && entity.getStatus().equals("3"))
                ).collect(Collectors.toList());

                settDataList(taskList, "You do not have any task yet.");

                setSelectedChip(true, chipTasksRecentlyCompleted, "");
                setSelectedChip(false, chipTasksCreatedByMe, "");
                setSelectedChip(false, chipTaskAssignedToMe, "");
            }
        });
        chipTasksRecentlyCompleted.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedChip(false, chipTasksRecentlyCompleted, "");
                showRecentlyViewdTasks();
            }
        });

        ButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top entry of the activity's back stack.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });

        // The list first shows the recently viewed tasks, before any typing or chip tap.
        showRecentlyViewdTasks();
        // The keyboard action key shows Done for the search box.
        etFilter.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Runs on every keystroke over the local list; both sides are lowercased, so
                // typing "Rep" keeps a task titled "Weekly report", and an empty query keeps every
                // task that has a title, since contains("") is true.
                List<Entity> taskList = new ArrayList<>();
                if (entityList.size() > 0) {
                    // Case-insensitive match on the task title
                    String query = s.toString().toLowerCase();
                    taskList = entityList.stream().filter(entity ->
                            entity.getTaskTitle()!=null && entity.getTaskTitle().toLowerCase().contains(query))
                            .collect(Collectors.toList());
                }
              // Exactly one of the two settDataList calls runs: a non-empty match list is shown,
              // otherwise a fresh empty list brings up the no-match message.
              if (taskList.size() > 0){
                  settDataList(taskList, "No task with this name.");
              }
                tvRecentlyViewed.setText("Tasks");
                if (taskList.size() == 0) {
                    ArrayList<Entity> tasksEmpty = new ArrayList<>();
                    settDataList(tasksEmpty, "No task with this name.");
                }
                // Typing replaces any chip filter, so all three chips are deselected and the
                // header reads "Tasks".
                setSelectedChip(false, chipTasksRecentlyCompleted, "");
                setSelectedChip(false, chipTasksCreatedByMe, "");
                setSelectedChip(false, chipTaskAssignedToMe, "");
            }

        });

        // The search box gets focus and the keyboard opens at once; pull to refresh stays disabled
        // on this screen.
        etFilter.requestFocus();
        showKeyboard(etFilter, context);
        swipeToRefresh.setEnabled(false);
    }

    /**
     * Parses the stored JSON array of task ids with Gson into a string list and keeps the entities
     * whose task id is in it; the result follows entityList order, not the stored id order. With
     * no stored value the empty message is shown.
     */
    private void showRecentlyViewdTasks() {
        tvRecentlyViewed.setText("Recently Viewed");
        String recentlyViewedTaskIds = new SharedPrefUtils(context).getString("recently_viewed_task_ids", null);

        Gson gson = new Gson();
        if (recentlyViewedTaskIds != null) {
            List<String> ids = gson.fromJson(recentlyViewedTaskIds, new TypeToken<List<String>>() {
            }.getType());

            List<Entity> recentlyViewdTasks = entityList.stream().filter(entity -> ids.contains(entity.getTaskId())).collect(Collectors.toList());

            settDataList(recentlyViewdTasks, "You do not have any task yet.");
        } else {
            ArrayList<Entity> tasksEmpty = new ArrayList<>();
            settDataList(tasksEmpty, "You do not have any task yet.");
        }
    }

    /**
     * Reverses the given list in place, then gives the adapter at most its first three entries;
     * for example five matches A, B, C, D, E become E, D, C. An empty list gives the adapter an
     * empty list and shows the no-tasks panel with message s.
     */
    private void settDataList(List<Entity> taskList, String s) {
        if (taskList.size() > 0) {
            Collections.reverse(taskList);
            if (taskList.size() > 3) {
                List<Entity> tasks = taskList.stream().limit(3).collect(Collectors.toList());
                adapter.addAll(tasks);
            } else {
                adapter.addAll(taskList);
            }

            rlNoTasks.setVisibility(View.GONE);
        } else {
            ArrayList<Entity> tasksEmpty = new ArrayList<>();
            adapter.addAll(tasksEmpty);
            tvNoTaskTitle.setText(s);
            rlNoTasks.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh map on each call, with every search field empty and page 1, so a caller that
     * replaces paramsMap with it drops any earlier filter or sort values.
     */
    private HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TITLE, "");
        params.put(QUERY, "");
        params.put(PROJECT, "");
        params.put(ASSIGNEE, "");
        params.put(PRIORITY, "");
        params.put(STATUS, "");
        params.put("pageNo", 1);

        return params;
    }

    /**
     * Requests the current lastPage with the stored parameters; with true the archived flag is put
     * into paramsMap and stays there for later requests that reuse the map, while false leaves any
     * flag set earlier in place. A null presenter, as after onDetach, only logs.
     */
    public void refreshArchive(boolean isArhciveTab) {
        if (isArhciveTab) {
            if (dashboardPresenter != null) {

                paramsMap.put(IS_ARCHIVED, isArhciveTab);
                paramsMap.put("pageNo", lastPage);
                dashboardPresenter.getUserTasks(getActivity(), paramsMap);
            } else {
                Log.e("Presenter is null", "nuill");
            }
        } else {
            if (dashboardPresenter != null) {

                paramsMap.put("pageNo", lastPage);
                dashboardPresenter.getUserTasks(getActivity(), paramsMap);
            } else {
                Log.e("Presenter is null", "nuill");
            }
        }
    }

    @Override
    public void onGetTasksSuccess(TaskListingMain taskListingMain) {

        if (taskListingMain.getEntity().size() > 0) {
            rlNoTasks.setVisibility(View.GONE);
            if (lastPage > 1) {
                adapter.setProgressMore(false);
                adapter.addItemMore(taskListingMain.getEntity());
                adapter.setMoreLoading(false);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addAll(taskListingMain.getEntity());
            }
        } else {
            adapter.clear();
            adapter.setMoreLoading(false);
            rlNoTasks.setVisibility(View.VISIBLE);
        }
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        isLoading = false;

    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onGetArchivedTaskSuccess(List<Entity> taskMainList) {

    }

    @Override
    public void onGetArchivedTasksFailure(String message) {

    }

    @Override
    public void onGetFireBaseSuccess() {

    }

    @Override
    public void onGetMyTaskSuccess(UserTaskData userTaskData) {

    }

    @Override
    public void onGetTasksFailure(String message) {

    }

    @Override
    public void onMarkStarChange(boolean taskId) {

    }

    @Override
    public void onPermissionFAilure(String message) {

    }

    @Override
    public void onPermissionSuccess(Permissions permissions) {

    }

    @Override
    public void onProjectPermissionFailure(String message) {

    }

    @Override
    public void onProjectPermissionSuccess(List<ProjPermissionMain> projPermissionMain) {

    }

    @Override
    public void onSaveGroupByColumnFailure(String message) {

    }

    @Override
    public void onSaveGroupByColumnSuccess(String message) {

    }

    @Override
    public void onSaveSortColumnFailure(String message) {

    }

    @Override
    public void onSaveSortColumnSuccess(String message) {

    }

    @Override
    public void onSearchFilterSuccess(UserTaskData userTaskData, int count) {

    }

    @Override
    public void onSearchFilterSuccess(TaskMain taskMain) {
        // The reply's rows are not shown in this list; like onSearchFilterFailure, this ends the
        // spinner and the wait dialog that closing a panel or refreshing started.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSearchFilterFailure() {
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSignOutSuccess(String s) {

    }

    @Override
    public void onSignOutFailure(String s) {

    }

    @Override
    public void onTeamauthaccessSuccess(String message) {

    }

    @Override
    public void onTeamauthaccessFailure(String message) {

    }

    @Override
    public void onZoomauthaccessSuccess(String message) {

    }

    @Override
    public void onZoomauthaccessFailure(String message) {

    }

    /**
     * Takes the filter panel's parameter map as the new paramsMap, restarts paging at 1 and runs
     * the search through sortingPresenter before popping the panel.
     */
    Fragment_Filter.CallBackk callBac = new Fragment_Filter.CallBackk() {
        @Override
        public void update(HashMap<String, Object> paramsMap) {

            lastPage = 1;
            TaskSearchFragment.this.paramsMap = paramsMap;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), paramsMap);
            getActivity().getSupportFragmentManager().popBackStack();

        }
    };


    /**
     * searchFilter and onArchived take the same steps as the filter callback with the sort panel's
     * map; update ignores its arguments.
     */
    Fragment_Sort.CallBack callBack1 = new Fragment_Sort.CallBack() {

        @Override
        public void searchFilter(HashMap<String, Object> paramsMap) {
            lastPage = 1;
            TaskSearchFragment.this.paramsMap = paramsMap;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), paramsMap);

            getActivity().getSupportFragmentManager().popBackStack();
        }

        @Override
        public void update(TaskMain taskMain, boolean refresh) {

        }

        @Override
        public void onArchived(HashMap<String, Object> paramsMap) {

            lastPage = 1;
            TaskSearchFragment.this.paramsMap = paramsMap;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), paramsMap);

            getActivity().getSupportFragmentManager().popBackStack();
        }


    };

    /**
     * Only the clear-filter id is handled: it empties the four filter fields and reloads page 1
     * with the current paramsMap, whose stored values are not cleared here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_filter: {
                assignedTo_filter.setText("");
                taskPriority_filter.setText("");
                status_filter.setText("");
                project_filter.setText("");
                lastPage = 1;
                paramsMap.put("pageNo", 1);
                dashboardPresenter.getUserTasks(getActivity(), paramsMap);
                break;
            }

        }

    }

    /**
     * In archive mode a pull reloads lastPage with the archived flag set; otherwise paging
     * restarts at page 1 with the current parameters.
     */
    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (ArchiveActive) {

                    refreshArchive(true);


                } else {
                    adapter.setMoreLoading(false);
                    lastPage = 1;
                    paramsMap.put("pageNo", lastPage);
                    dashboardPresenter.getUserTasks(getActivity(), paramsMap);

                }

            }
        });
        swipeToRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    public boolean isFromDashboard() {
        return isFromDashboard;
    }

    public void setFromDashboard(boolean fromDashboard) {
        isFromDashboard = fromDashboard;
    }

    /**
     * Builds one-value filter arrays: with a projectId the project array gets it, otherwise
     * rowType is parsed as a status number, so rowType "2" with a null projectId gives a status
     * array of [2], and both null leave every array empty. A non-numeric rowType with no project
     * throws NumberFormatException before anything is posted.
     */
    public void filterSearch(String rowType, String projectId) {
        isFromDashboard = true;
        ArrayList<String> projectIdArray = new ArrayList<>();
        ArrayList<String> assigneeArray = new ArrayList<>();
        ArrayList<Long> priorityArray = new ArrayList<>();
        ArrayList<Long> statusArray = new ArrayList<>();
        if (projectId != null || rowType != null) {
            if (projectId == null)
                statusArray.add(Long.parseLong(rowType));
            else
                projectIdArray.add(projectId);
        }


        adapter.clear();
        // The search is posted one second later on the calling thread's looper, and the runnable
        // does nothing if the fragment has lost its activity or its presenter in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || dashboardPresenter == null) {
                    return;
                }
                lastPage = 1;
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                dashboardPresenter.searchFilter(getActivity(), "", projectIdArray, assigneeArray, priorityArray, statusArray, false, "");
                // isFromDashboard stays true from the start of filterSearch until the delayed
                // search has been sent.
                isFromDashboard = false;
            }
        }, 1000);
    }

    /**
     * Same delayed pattern as filterSearch, but with every array empty and the date passed as the
     * last search argument; lastPage is not reset here.
     */
    public void filterSearchOnDueDate(String date) {
        ArrayList<String> projectIdArray = new ArrayList<>();
        ArrayList<String> assigneeArray = new ArrayList<>();
        ArrayList<Long> priorityArray = new ArrayList<>();
        ArrayList<Long> statusArray = new ArrayList<>();

        adapter.clear();
        isFromDashboard = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || dashboardPresenter == null) {
                    return;
                }
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                dashboardPresenter.searchFilter(getActivity(), "", projectIdArray, assigneeArray, priorityArray, statusArray, false, date);
                isFromDashboard = false;
            }
        }, 1000);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics as "TaskBoard" each time the fragment resumes.
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "TaskBoard");
    }

    @Override
    public String toString() {
        return "DashboardFragment";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the presenter gone, refresh, refreshArchive and the delayed searches skip their
        // server calls and only log or return.
        dashboardPresenter = null;
    }

    /**
     * Asks for the next page only while lastPage is below totalPages; with totalPages 4 and
     * lastPage 2 it requests page 3, and at 4 it does nothing. The lastPage above 1 branch of
     * onGetTasksSuccess then appends the returned rows.
     */
    @Override
    public void onLoadMore() {
        if (lastPage != totalPages) {
            if (lastPage < totalPages) {
                lastPage = lastPage + 1;
                Log.e("page no", "" + lastPage);
                paramsMap.put("pageNo", lastPage);
                dashboardPresenter.getUserTasks(getActivity(), paramsMap);

            }
        }
    }


    /**
     * Task changes from the dots menu reload through the presenter's getTasks call, not the paged
     * getUserTasks request.
     */
    @Override
    public void onArchiveTask() {
        dashboardPresenter.getTasks(getActivity());

    }

    @Override
    public void onUpdateTaskListListener() {

        dashboardPresenter.getTasks(getActivity());
    }

    @Override
    public void onTaskDeletedListener() {
        dashboardPresenter.getTasks(getActivity());
    }

    /**
     * Resets paging to 1 and replaces paramsMap with fresh defaults, discarding any map stored by
     * the panel callbacks, then requests page 1; a null presenter only logs.
     */
    public void refresh(Activity activity) {
        if (dashboardPresenter != null) {
            lastPage = 1;
            paramsMap = getParams();
            dashboardPresenter.getUserTasks(getActivity(), paramsMap);
        } else
            Log.e("Presenter is null", "nuill");
    }

}
