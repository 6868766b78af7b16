/*
 * Shows a user's archived tasks in a scrolling list and reloads them when a task is archived,
 * deleted or changed in its detail screen. The first rows come in through the arguments bundle
 * built by newInstance and are read in init once the view exists. There they go to a TasksAdapter
 * built with permission flags from the local permission store. Reloads go through a
 * TaskListingPresenter, whose success and failure callbacks refill the adapter, switch the
 * empty-state panel and stop the refresh spinner and wait dialog. Filter and sort panels are
 * stacked into the task container as back-stack fragments, and fragment results under string keys
 * link this list with the detail screen and its parent.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Implements several view contracts so one presenter can report back to it. Many of those
 * callbacks are left empty; the ones that act are the task, archive and search-filter results and
 * the delete and archive events from the adapter.
 */
public class TaskArchiveListFragment extends NTaskBaseFragment implements View.OnClickListener, TaskListingContract.View, DashboardContract.View, TasksAdapter.OnLoadMoreListener, DotsFragment.onTaskDotsListener {

    ImageView normaldark, normallight, fulllight, fullldark, kanbanlight, kanbandark, ivSortByIcon, ivGroupByIcon;
    /**
     * Each icon and its cross form a pair: the icon showing means that panel is closed, and the
     * cross showing means it is open on the back stack.
     */
    ImageView filtericon, filtercross, sorticon, sortcross;
    ImageView back;
    private AutoCompleteTextView taskPriority_filter, status_filter, assignedTo_filter, project_filter;
    private RecyclerView recyclerViewTaskList;
    private TasksAdapter adapter;
    /**
     * checkfragment is set to 1 while a filter or sort panel is open and back to 0 when it is
     * closed.
     */
    int refresh = 0, checkfragment = 0;
    /**
     * lastPage is the value sent as "pageNo". Every fresh query resets it to 1, and onLoadMore
     * raises it only while it is below totalPages.
     */
    private int totalPages = 0;
    private int lastPage = 1;
    RelativeLayout fulllist, normallist, sorting, filter, rlGroupBy, rlSorting;
    private SwipeRefreshLayout swipeToRefresh;
    private boolean sortingEnabled = false;
    private boolean filterEnabled = false;
    private RelativeLayout rlNoTasks;
    /**
     * Filled in init from stored permissions. Any flag not reached before a failure in that read
     * keeps its default of false.
     */
    boolean unArchievePermission, archievePermission, deletePermission, copyInWorkSpacePermission, publicLinkPermission;
    private Context context;
    FrameLayout container;
    TaskMain userTaskDataSet;
    int numberOfTasksSet;
    TextView tvNoTaskTitle, pending_count;
    private HashMap<String, Object> paramsMap;
    private String projectId;

    /**
     * TaskDetail is handed to the adapter as the detail-view permission. ArchiveActive chooses
     * what a swipe refresh reloads: the archive while true, the paged task query once the sort
     * panel has been closed.
     */
    boolean TaskDetail = false, ArchiveActive = true;
    public SortingPresenter sortingPresenter;
    private boolean isListViewHolder = true;
    private int sortingType = 0;
    private int groupByType = 0;
    private boolean asc = true;
    List<TaskGroup> taskGroups = new ArrayList<>();
    private boolean isFromDashboard = false;
    LinearLayoutManager mLayoutManager;
    public ProgressDialog loadingDialog;
    public TaskListingContract.Presenter dashboardPresenter;
    public GroupSortContract.Presenter groupSortPresenter;
    /**
     * Set false after a task page arrives and exposed through isLoading() and setLoading().
     */
    private boolean isLoading = true;
    myDbAdapterPermissions helper;
    Permissions permissions;
    private List<UserTasks> sourceDataList = new ArrayList<>();
    /**
     * Starts empty, so init's size check still works when no arguments were supplied.
     */
    List<Entity> entityList = new ArrayList<>();
    /**
     * The same key is given to TaskDetailTabs, so a result posted by the detail screen reaches the
     * listener registered in onCreate.
     */
    private String taskListArchiveRequestKey = "15";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "statusFilter" argument is what ends up in projectId.
        if(getArguments()!=null){
            projectId = getArguments().getString("statusFilter");
        }
        // This fragment is the lifecycle owner, so results for this key are held back until it is
        // at least started and the listener goes away when it is destroyed.
        getParentFragmentManager().setFragmentResultListener(taskListArchiveRequestKey, this,
                new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(String requestKey, Bundle bundle) {
                        Log.e("update ", "truse");
                        // Only a bundle carrying updateList=true reloads the archive. The
                        // presenter it uses is created in init and cleared in onDetach.
                        if(bundle.getBoolean("updateList",false)){
                            Log.e("update ", "truse");
                            dashboardPresenter.getArchivedTasks(getActivity());
                        }
                    }
                });
    }

    /**
     * Removes header rows from the given list in place and returns that same list, so the caller's
     * list is changed too. An empty list comes back unchanged.
     */
    private List<UserTasks> removeHeaderItems(List<UserTasks> sourceDataList) {
        Iterator<UserTasks> iter = sourceDataList.iterator();
        while (iter.hasNext()) {
            UserTasks item = iter.next();
            if (item.isListHeader()) {
                iter.remove();
            }
        }
        return sourceDataList;
    }


    /**
     * The list is stored as a Serializable, so it has to be a serializable List such as ArrayList.
     * init casts it back to List<Entity>.
     */
    public static TaskArchiveListFragment newInstance(List<Entity> taskList) {
        Bundle args = new Bundle();
        TaskArchiveListFragment fragment = new TaskArchiveListFragment();
        args.putSerializable("entityList", (Serializable) taskList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the SharedPrefUtils lookup of recently viewed ids in init.
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before returning, because init runs later in onActivityCreated and
        // relies on these fields already being set.
        View v = inflater.inflate(R.layout.fragment_task_archive_list, null);
        bindViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view field used by init is already bound.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the refresh listener, whose anonymous class holds a reference to this fragment,
        // from the layout.
        swipeToRefresh.setOnRefreshListener(null);
    }

    @Override
    protected void bindViews(View v) {
        back = v.findViewById(R.id.back);
        recyclerViewTaskList = v.findViewById(R.id.recyclerview_dashborad);
        sorting = v.findViewById(R.id.sorting);
        normallist = v.findViewById(R.id.normallist);
        fulllist = v.findViewById(R.id.fulllist);
        recyclerViewTaskList.setNestedScrollingEnabled(false);


        project_filter = v.findViewById(R.id.filter_project);
        assignedTo_filter = v.findViewById(R.id.filter_assignedto);
        taskPriority_filter = v.findViewById(R.id.filter_taskpriority);
        status_filter = v.findViewById(R.id.filter_status);
        swipeToRefresh = v.findViewById(R.id.swipeRefreshLayout_dashboard);
        rlNoTasks = v.findViewById(R.id.RelativeLayoutNoTasks);
        tvNoTaskTitle = v.findViewById(R.id.textset);
        container = v.findViewById(R.id.ContainerTasks);
        sorticon = v.findViewById(R.id.sorticon);
        sortcross = v.findViewById(R.id.sortcross);
        pending_count = v.findViewById(R.id.pending_count);
        filtericon = v.findViewById(R.id.filtericon);
        filtercross = v.findViewById(R.id.filtercross);
        filter = v.findViewById(R.id.filter);
        normaldark = v.findViewById(R.id.normaldark);
        normallight = v.findViewById(R.id.normallight);
        fulllight = v.findViewById(R.id.fulllight);
        fullldark = v.findViewById(R.id.fullldark);
        kanbanlight = v.findViewById(R.id.kanbanlight);
        kanbandark = v.findViewById(R.id.kanbanldark);
        rlSorting = v.findViewById(R.id.sortingBy);
        rlGroupBy = v.findViewById(R.id.RelativeLayoutGroupBy);
        ivSortByIcon = v.findViewById(R.id.sortbyicon);
        ivGroupByIcon = v.findViewById(R.id.groupbyicon);

    }

    @Override
    protected void init() {
        if(getArguments()!=null){
            // Unchecked cast that relies on newInstance having stored a List<Entity> under
            // "entityList".
            entityList =  (List<Entity>) getArguments().getSerializable("entityList");
        }
        helper=new myDbAdapterPermissions(getActivity());
        permissions=helper.getData();

        // Any null along a permission chain throws and is caught here. Flags assigned before the
        // failure keep their values, and the remaining ones stay false.
        try {
            TaskDetail=permissions.getTask().getTaskDetail().getCando();
            archievePermission=permissions.getTask().getArchive().getCando();
            unArchievePermission=permissions.getTask().getUnarchive().getCando();
            deletePermission=permissions.getTask().getDelete().getCando();
            copyInWorkSpacePermission=permissions.getTask().getCopyInWorkSpace().getCando();
            publicLinkPermission=permissions.getTask().getPublicLink().getCando();
        } catch (Exception ex){
            Log.e("Exce",""+ex.toString());
        }
        // Every later use of dashboardPresenter depends on init having run first.
        dashboardPresenter = new TaskListingPresenter(this);
        // A first dialog object is created so that the isShowing checks in the result callbacks
        // have a non-null dialog before any wait dialog has been shown.
        loadingDialog = new ProgressDialog(getActivity());
        // Default query: every filter empty and pageNo 1.
        paramsMap = getParams();

        // The adapter starts empty and receives the permission flags. This fragment is passed
        // twice so the adapter can call back into it through the listener interfaces it
        // implements.
        adapter = new TasksAdapter(getActivity(), new ArrayList<>(), TaskDetail, archievePermission, unArchievePermission,
                publicLinkPermission, copyInWorkSpacePermission, deletePermission, this, isListViewHolder,
                this, new TasksAdapter.OnTaskSelectListener() {
            @Override
            public void onTaskSelected(Entity entity) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // The detail screen is added on top of this list rather than replacing it, with a
                // back-stack entry, so Back returns here. It receives the request key so it can
                // post an updateList result.
                fragmentTransaction.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(entity, taskListArchiveRequestKey)).addToBackStack("adddetail");
                fragmentTransaction.commit();
            }
        }, false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewTaskList.setLayoutManager(mLayoutManager);
        recyclerViewTaskList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTaskList.setAdapter(adapter);
        adapter.setRecyclerView(recyclerViewTaskList);

        adapter.setLinearLayoutManager(mLayoutManager);
        // Paging starts again at page 1 with the load-more state off.
        lastPage = 1;
        adapter.setMoreLoading(false);
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
        String plan = sharedPrefUtils.getString("userPlan");
        // The filter button is hidden for the listed free-plan values. A missing plan leaves it
        // visible.
        if (plan != null && (plan.equals("Free") || plan.equals("Free 2018"))) {
            filter.setVisibility(View.GONE);
        }
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The filter icon showing means the panel is closed, so this tap opens it.
                if (filtericon.getVisibility() == View.VISIBLE) {
                    filtericon.setVisibility(View.GONE);
                    filtercross.setVisibility(View.VISIBLE);
                    // If the sort panel is open, it is popped first so that only one panel sits in
                    // the container.
                    if (sortcross.getVisibility() == View.VISIBLE) {
                        sorticon.setVisibility(View.VISIBLE);
                        sortcross.setVisibility(View.GONE);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    filterEnabled = true;
                    checkfragment = 1;
                    FragmentTransaction fragmentTransaction = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                    // The panel reports the chosen filters through callBac.
                    fragmentTransaction.add(R.id.ContainerTasks, Fragment_Filter.newInstance(callBac)).addToBackStack("filterrTasks");
                    fragmentTransaction.commit();
                } else {
                    // Closing the panel pops it, shows a wait dialog that cannot be dismissed by
                    // the user and reloads the default query through refresh.
                    filtericon.setVisibility(View.VISIBLE);
                    filtercross.setVisibility(View.GONE);
                    getActivity().getSupportFragmentManager().popBackStack();

                    // This dialog is closed only by a result callback: onGetTasksSuccess or one of
                    // the search-filter callbacks.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...",
                            false, false);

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

                // Same toggle as the filter button, but for the sort panel. An open filter panel
                // is closed first.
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
                    fragmentTransaction.add(R.id.ContainerTasks, Fragment_Sort.newInstance(callBack1)).addToBackStack("sorttTasks");
                    fragmentTransaction.commit();

                } else {
                    // Once the sort panel has been closed, swipe refresh switches from reloading
                    // the archive to the paged task query.
                    ArchiveActive = false;
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                    getActivity().getSupportFragmentManager().popBackStack();
                    checkfragment = 0;

                    sortingEnabled = false;
                    ((DashboardActivity) getActivity()).enableFab(true);

                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...",
                            false, false);

                    refresh(getActivity());
                }
            }
        });

        // Pops whatever is on top of the activity's back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        SharedPrefUtils sharedPrefUtils1 = new SharedPrefUtils(context);
        // Reads the saved JSON array of recently viewed task ids. A null result means none were
        // ever saved.
        String storedRecentTaskIds = sharedPrefUtils1.getString("recently_viewed_task_ids", null);
        Gson gson = new Gson();
        if(storedRecentTaskIds != null){
            // Convert the storedRecentTaskIds back into a list
            List<String> recentTaskIds = gson.fromJson(storedRecentTaskIds, new TypeToken<List<String>>() {}.getType());

            // Keep only the recently viewed tasks
            List<Entity> sortedTaskList = entityList.stream()
                    .filter(task -> recentTaskIds.contains(task.getTaskId()))
                    .collect(Collectors.toList());

            // The filter keeps the order of entityList, not the order of the saved ids. For
            // example, tasks A, B, C with saved ids [C, A] yield A, C.
            adapter.addAll(sortedTaskList);
        }
        // The full archived list goes to the adapter after the recently viewed subset. With an
        // empty list, the empty-state message is shown instead.
        if (entityList.size() > 0) {
            rlNoTasks.setVisibility(View.GONE);
            adapter.addAll(entityList);
        } else {
            tvNoTaskTitle.setText("You do not have any archived tasks yet.");
            rlNoTasks.setVisibility(View.VISIBLE);
        }
        setSwipeRefreshListener();

    }
    /**
     * Builds a new map on every call, so resetting with it discards any filters chosen in a panel.
     */
    private HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Title", "");
        params.put("Query", "");
        params.put("Project", "");
        params.put("Assignee", "");
        params.put("Priority", "");
        params.put("Status", "");
        params.put("pageNo", 1);
        return params;
    }

    /**
     * true reloads the archive. false re-requests page lastPage of the task query with the current
     * paramsMap.
     */
    public void refreshArchive(boolean b) {
        if (b) {
            if (dashboardPresenter != null) {
                dashboardPresenter.getArchivedTasks(getActivity());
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
    public void onClick(View v) {

        // Only the clear-filter button is handled here: it empties the four filter fields and
        // requests page 1 again.
        if (v.getId() == R.id.clear_filter) {
            assignedTo_filter.setText("");
            taskPriority_filter.setText("");
            status_filter.setText("");
            project_filter.setText("");
            lastPage = 1;
            paramsMap.put("pageNo", 1);
            dashboardPresenter.getUserTasks(getActivity(), paramsMap);
        }
    }

    /**
     * The sort panel's searchFilter and onArchived both do the same thing. They adopt the panel's
     * map as paramsMap, so later pages and refreshes reuse it, restart at page 1, query through
     * sortingPresenter and pop the panel. This depends on sortingPresenter having been assigned.
     */
    Fragment_Sort.CallBack callBack1 = new Fragment_Sort.CallBack() {

        @Override
        public void searchFilter(HashMap<String, Object> param) {
            lastPage = 1;
            paramsMap = param;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), param);
            getActivity().getSupportFragmentManager().popBackStack();

        }

        @Override
        public void update(TaskMain taskMain, boolean isPublicLinkOpened) {

        }

        @Override
        public void onArchived(HashMap<String, Object> param) {

            lastPage = 1;
            paramsMap = param;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), param);
            getActivity().getSupportFragmentManager().popBackStack();

        }
    };

    /**
     * Same sequence as the sort callbacks, for the map sent back by the filter panel.
     */
    Fragment_Filter.CallBackk callBac = new Fragment_Filter.CallBackk() {
        @Override
        public void update(HashMap<String, Object> param) {
            lastPage = 1;
            paramsMap = param;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), param);
            getActivity().getSupportFragmentManager().popBackStack();

        }
    };

    public boolean isFromDashboard() {
        return isFromDashboard;
    }

    public void setFromDashboard(boolean fromDashboard) {
        isFromDashboard = fromDashboard;
    }

    /**
     * Builds one id filter. A non-null projectId wins. status is parsed as a long only when
     * projectId is null: status "3" with no project gives statusIds [3], and a non-numeric status
     * throws NumberFormatException. If both are null, every list stays empty.
     */
    public void filterSearch(String status, String projectId) {
        isFromDashboard = true;
        ArrayList<String> projIds = new ArrayList<>();
        ArrayList<String> assigneeIds = new ArrayList<>();
        ArrayList<String> priorityIds = new ArrayList<>();
        ArrayList<Long> statusIds = new ArrayList<>();

        if (projectId != null || status != null) {
            if (projectId == null) {

                statusIds.add(Long.parseLong(status));
            } else {
                projIds.add(projectId);
            }
        }

        // The adapter is cleared at once, while the query itself runs one second later.
        adapter.clear();

        // A Handler created without a looper posts to the calling thread's looper, so this must be
        // called from a thread that has one, such as the main thread.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                // Skips the query if the fragment was detached during the delay, which nulls the
                // presenter, or if the activity is gone.
                if (dashboardPresenter == null || getActivity() == null) {
                    return;
                }
                lastPage = 1;
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...",
                        false, false);
                dashboardPresenter.searchFilter(getActivity(), "", projIds, assigneeIds, priorityIds, statusIds, false, "");
                // isFromDashboard is true only between the call and the delayed query.
                isFromDashboard = false;
            }
        };

        handler.postDelayed(r, 1000);
    }

    /**
     * Same delayed query with no project or status filter, passing days as the due-date argument.
     * Unlike filterSearch, it does not reset lastPage.
     */
    public void filterSearchOnDueDate(String days) {
        ArrayList<String> projIds = new ArrayList<>();
        ArrayList<String> assigneeIds = new ArrayList<>();
        ArrayList<String> priorityIds = new ArrayList<>();
        ArrayList<Long> statusIds = new ArrayList<>();

        adapter.clear();
        isFromDashboard = true;
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                if (dashboardPresenter == null || getActivity() == null) {
                    return;
                }
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...",
                        false, false);
                dashboardPresenter.searchFilter(getActivity(), "", projIds, assigneeIds, priorityIds, statusIds, false, days);
                isFromDashboard = false;
            }
        };

        handler.postDelayed(r, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "TaskBoard"); // Track screen view
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the presenter makes delayed runnables, refresh and refreshArchive skip their
        // calls. Handlers that call it without a check would throw after this.
        dashboardPresenter = null;

    }

    @Override
    public String toString() {
        return "DashboardFragment";
    }

    @Override
    public void onGetTasksSuccess(TaskListingMain userTaskData) {

        // A non-empty reply for a page above 1 turns off the load-more footer and appends the
        // rows. A non-empty page 1 goes through addAll. An empty reply clears the list and shows
        // the empty panel, whatever page was requested.
        if (userTaskData.getEntity().size() > 0) {
            rlNoTasks.setVisibility(View.GONE);
            if (lastPage > 1) {
                adapter.setProgressMore(false);
                adapter.addItemMore(userTaskData.getEntity());
                adapter.setMoreLoading(false);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addAll(userTaskData.getEntity());
            }
        } else {
            adapter.clear();
            adapter.setMoreLoading(false);
            rlNoTasks.setVisibility(View.VISIBLE);
        }

        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }

        // loadingDialog is never null here because init creates one before any query.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isLoading = false;
    }

    @Override
    public void onGetMyTaskSuccess(UserTaskData userTaskData) {

    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onGetTasksFailure(String message) {

    }

    @Override
    public void onSearchFilterSuccess(UserTaskData userTaskData, int statusCode) {

    }

    @Override
    public void onSearchFilterSuccess(TaskMain userTaskDataSet) {
        // The reply's rows are not shown in the archive list; like onSearchFilterFailure, this
        // ends the spinner and the wait dialog that closing a panel or refreshing started.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSearchFilterFailure() {
        // On failure the list is left as it is; only the spinner and dialog are stopped.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetFireBaseSuccess() {

    }

    @Override
    public void onGetArchivedTaskSuccess(List<Entity> userTasksArrayList) {
        // Both branches hand the reply to the adapter. An empty reply also shows the
        // no-archived-tasks message.
        if (userTasksArrayList.size() > 0) {
            rlNoTasks.setVisibility(View.GONE);
            adapter.addAll(userTasksArrayList);
        } else {
            adapter.addAll(userTasksArrayList);
            tvNoTaskTitle.setText("You do not have any archived tasks yet.");
            rlNoTasks.setVisibility(View.VISIBLE);
        }
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        // Each archive reload tells whichever fragment listens on key "14" in the same manager to
        // update its own list.
        refreshTaskList();


    }

    /**
     * Posts updateList=true under key "14" through the parent fragment manager.
     */
    private void refreshTaskList() {
        if (getParentFragmentManager() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("14", bundle);
        }
    }

    @Override
    public void onGetArchivedTasksFailure(String message) {

    }

    @Override
    public void onProjectPermissionSuccess(List<ProjPermissionMain> response) {

    }

    @Override
    public void onProjectPermissionFailure(String message) {

    }

    @Override
    public void onMarkStarChange(boolean isStared) {

    }

    @Override
    public void onSaveSortColumnSuccess(String message) {

    }

    @Override
    public void onSaveSortColumnFailure(String msg) {

    }

    @Override
    public void onSaveGroupByColumnSuccess(String message) {

    }

    @Override
    public void onSaveGroupByColumnFailure(String msg) {

    }

    private void setSwipeRefreshListener() {

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // ArchiveActive starts true, so refresh reloads the archive until the sort panel
                // has been closed once. After that it restarts the paged task query at page 1.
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
        // The spinner cycles through these four colours while refreshing.
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Restarts at page 1 with a fresh default map, dropping any panel filters. Nothing is
     * requested when the presenter has been cleared.
     */
    public void refresh(Activity activity) {
        if (dashboardPresenter != null) {
            lastPage = 1;

            paramsMap = getParams();
            dashboardPresenter.getUserTasks(getActivity(), paramsMap);
        } else {
            Log.e("Presenter is null", "nuill");
        }
    }

    /**
     * Asks for the next page only while lastPage is below totalPages. For example, with lastPage 2
     * and totalPages 5, page 3 is requested. While totalPages is still 0, no page is requested.
     */
    @Override
    public void onLoadMore() {
        if (lastPage != totalPages) {
            if (lastPage < totalPages) {
                lastPage = lastPage + 1;
                Log.e("page no", lastPage + "");
                paramsMap.put("pageNo", lastPage);
                dashboardPresenter.getUserTasks(getActivity(), paramsMap);
            }
        }
    }

    @Override
    public void onSignOutSuccess(String message) {

    }

    @Override
    public void onSignOutFailure(String msg) {

    }

    @Override
    public void onPermissionSuccess(Permissions response) {

    }

    @Override
    public void onPermissionFAilure(String s) {

    }

    @Override
    public void onUpdateTaskListListener() {

    }

    /**
     * Refreshes the archived list after a delete from the task menu. This needs init to have
     * created the presenter and onDetach not yet to have cleared it.
     */
    @Override
    public void onTaskDeletedListener() {
        dashboardPresenter.getArchivedTasks(getActivity());
    }

    /**
     * Same archive reload after a task is archived or unarchived from the task menu.
     */
    @Override
    public void onArchiveTask() {
        dashboardPresenter.getArchivedTasks(getActivity());
    }

    /**
     * Reports a chosen sort column and whether the order is ascending.
     */
    public interface OnSortSelectListener {
        void onSelected(String sortBy, boolean isAsc);
    }

    @Override
    public void onZoomauthaccessSuccess(String token) {

    }

    @Override
    public void onZoomauthaccessFailure(String message) {

    }

    @Override
    public void onTeamauthaccessSuccess(String token) {

    }

    @Override
    public void onTeamauthaccessFailure(String message) {

    }
}
