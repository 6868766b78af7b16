/*
 * Shows the user's tasks in a RecyclerView, loading them a page at a time through
 * TaskListingPresenter and then sorting and grouping the loaded rows on the device. Each server
 * result arrives in onSearchFilterSuccess. That method reads the saved sort and group-by choices
 * from the response, then replaces or extends the adapter's rows and calls groupByAndSort.
 * Grouping inserts synthetic header rows, so sortListBy and getGroupByList strip them before
 * working. Filter and sort panels are pushed into the ContainerTasks frame and report back through
 * callbacks that reset lastPage and paramsMap before a new search. init needs the views found by
 * bindViews, so it runs from onActivityCreated after onCreateView.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.R;
import com.norrodor.android.core.dashboard.DashboardContract;
import com.norrodor.android.core.groupSort.GroupSortContract;
import com.norrodor.android.core.groupSort.GroupSortPresenter;
import com.norrodor.android.core.sort.SortingContract;
import com.norrodor.android.core.sort.SortingPresenter;
import com.norrodor.android.core.tasklisting.TaskListingContract;
import com.norrodor.android.core.tasklisting.TaskListingPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.IdName;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.model.UserTaskData;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.TaskGroup;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.model.task.maintask.UserTasks;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.SortingDialogFragment;
import com.norrodor.android.util.AnalyticsHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for four presenters and as the adapter's load-more listener. Only the
 * task-listing, sorting and group-sort callbacks do any work; the DashboardContract callbacks are
 * empty.
 */
public class DashboardFragment extends NTaskBaseFragment implements View.OnClickListener, TaskListingContract.View, DashboardContract.View, TasksAdapter.OnLoadMoreListener, SortingContract.View, GroupSortContract.View {
    myDbAdapterPermissions helper;
    Permissions permissions;
    int refresh = 0;
    /**
     * Set to 1 while a filter or sort panel has been pushed onto the back stack, and back to 0
     * when the panel button closes it. The list-mode buttons check it to pop the panel first.
     */
    int checkfragment = 0;
    FrameLayout container;
    /**
     * Set to null in onDetach; refresh and refreshArchive check for null before fetching.
     */
    public TaskListingContract.Presenter dashboardPresenter;
    /**
     * Request parameters for every fetch. "pageNo" is rewritten before each call, and the filter
     * and sort callbacks replace the whole map, so later pages and swipe refreshes keep the active
     * filter.
     */
    private HashMap<String, Object> paramsMap;
    private RecyclerView recyclerViewTaskList;
    private RelativeLayout rlNoTasks;
    private Context context;
    private TasksAdapter adapter;
    /**
     * This flag and the permission flags below are read from the local permissions table in init
     * and handed to the adapter. Any flag not reached before an exception stays false.
     */
    boolean TaskDetail = false;
    /**
     * When true, swipe-to-refresh goes through refreshArchive(true) instead of a plain page-1
     * fetch. Closing the sort panel clears it.
     */
    boolean ArchiveActive = false;
    private Realm realm;
    private AutoCompleteTextView project_filter, assignedTo_filter, taskPriority_filter, status_filter;
    private SwipeRefreshLayout swipeToRefresh;
    public ProgressDialog loadingDialog;
    boolean archievePermission;
    boolean unArchievePermission;
    boolean deletePermission;
    boolean copyInWorkSpacePermission;
    boolean publicLinkPermission;
    LinearLayoutManager mLayoutManager;
    int numberOfTasksSet;
    TaskMain userTaskDataSet;
    ImageView fullldark, fulllight, normallight, normaldark, kanbandark, kanbanlight, sorticon, sortcross, filtericon, filtercross, ivSortByIcon, ivGroupByIcon;
    TextView pending_count;
    RelativeLayout filter, sorting, normallist, fulllist, rlSorting, rlGroupBy;
    /**
     * Page count computed from the first page's total at 20 tasks per page; onLoadMore stops
     * asking once lastPage reaches it.
     */
    private int totalPages = 0;
    /**
     * Page most recently requested. A result that arrives while this is 1 replaces the list; a
     * larger value appends to it.
     */
    private int lastPage = 1;
    private boolean sortingEnabled = false;
    private boolean filterEnabled = false;
    private boolean isListViewHolder = true;
    /**
     * 0 means no sort; 1 to 12 match the ids offered by the sort dialog and the cases in
     * sortListBy.
     */
    private int sortingType = 0;
    /**
     * 0 means no grouping; 3, 4 and 5 group by status, priority and project in getGroupByList.
     */
    private int groupByType = 0;
    private boolean asc = true;
    private String projectId;
    /**
     * Rebuilt from scratch on every getGroupByList call; it is only a working list for building
     * the header rows.
     */
    List<TaskGroup> taskGroups = new ArrayList<>();
    public GroupSortContract.Presenter groupSortPresenter;
    public SortingPresenter sortingPresenter;
    /**
     * While true, init skips its default first fetch. filterSearch and filterSearchOnDueDate set
     * it and clear it again after their delayed search starts.
     */
    private boolean isFromDashboard = false;
    private boolean isLoading = true;
    private List<UserTasks> sourceDataList = new ArrayList<>();

    /**
     * Callback from the sort panel. A new search always restarts at page 1 and turns off load-more
     * before the sorting presenter runs. The panel is then popped off the back stack.
     */
    Fragment_Sort.CallBack callBack1 = new Fragment_Sort.CallBack() {
        @Override
        public void searchFilter(HashMap<String, Object> params) {
            lastPage = 1;
            paramsMap = params;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), params);
            getActivity().getSupportFragmentManager().popBackStack();
        }

        @Override
        public void update(TaskMain TaskMain, boolean sortingEnabled) {
        }

        // Handles the archived-task search from the sort panel with the same steps as a normal
        // search. The archive choice travels inside the params map.
        @Override
        public void onArchived(HashMap<String, Object> paramsMa) {
            lastPage = 1;
            paramsMap = paramsMa;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), paramsMa);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };

    public DashboardFragment() {
        // Required empty public constructor
    }

    /**
     * The "statusFilter" argument written by newInstance(String) is read back into projectId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectId = getArguments().getString("statusFilter");
        }
    }

    /**
     * When grouping is on, getGroupByList does both the sort and the rebuild with headers.
     * Otherwise the current rows are only re-sorted, and no headers are rebuilt. The two icons
     * turn green whenever their type is non-zero, so the user can see which mode is active.
     */
    private void groupByAndSort() {
        if (groupByType != 0) {
            ivGroupByIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_text_color));
            getGroupByList();
        } else {
            ivGroupByIcon.setBackgroundTintList(null);
            sortListBy(adapter.getItems(), sortingType);
            adapter.notifyDatasetChanged();
        }
        if (sortingType != 0) {
            ivSortByIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_text_color));
        } else {
            ivSortByIcon.setBackgroundTintList(null);
        }
    }

    /**
     * Removes header rows in place with the iterator's own remove, which avoids a
     * ConcurrentModificationException. The same list object is returned, so callers that pass
     * adapter.getItems() change that list directly. Example: [header, a, b, header, c] becomes [a,
     * b, c].
     */
    private List<UserTasks> removeHeaderItems(List<UserTasks> items) {
        Iterator<UserTasks> iterator = items.iterator();
        while (iterator.hasNext()) {
            UserTasks task = iterator.next();
            if (task.isListHeader()) {
                iterator.remove();
            }
        }
        return items;
    }

    /**
     * Sorting first matters because each bucket is filled in list order, so tasks inside every
     * group keep the chosen sort order.
     */
    private void getGroupByList() {
        if (adapter.getItems().size() > 0 && sortingType != 0) {
            sortListBy(adapter.getItems(), sortingType);
            adapter.notifyDataSetChanged();
        }

        // Headers from an earlier grouping are dropped, so regrouping never nests or repeats
        // header rows.
        List<UserTasks> tasks = removeHeaderItems(adapter.getItems());
        if (taskGroups.size() > 0) {
            taskGroups.clear();
        }
        // Only priorities 1 to 4 are bucketed, into Critical, High, Medium and Low in that fixed
        // order. A task with any other priority value lands in no group and is not put back into
        // the rebuilt list.
        if (groupByType == 4) {
            List<UserTasks> criticalTasks = new ArrayList<>();
            List<UserTasks> highTasks = new ArrayList<>();
            List<UserTasks> mediumTasks = new ArrayList<>();
            List<UserTasks> lowTasks = new ArrayList<>();
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getUserTask().getPriority() == 1) {
                    criticalTasks.add(tasks.get(i));
                } else if (tasks.get(i).getUserTask().getPriority() == 2) {
                    highTasks.add(tasks.get(i));
                } else if (tasks.get(i).getUserTask().getPriority() == 3) {
                    mediumTasks.add(tasks.get(i));
                } else if (tasks.get(i).getUserTask().getPriority() == 4) {
                    lowTasks.add(tasks.get(i));
                }
            }
            taskGroups.add(new TaskGroup("Critical", criticalTasks));
            taskGroups.add(new TaskGroup("High", highTasks));
            taskGroups.add(new TaskGroup("Medium", mediumTasks));
            taskGroups.add(new TaskGroup("Low", lowTasks));
        } else if (groupByType == 5) {
            Map<String, List<UserTasks>> groupedClients = new HashMap<String, List<UserTasks>>();
            for (int i = 0; i < tasks.size(); i++) {
                List<UserTasks> groupedClientsList;
                String projectName;
                if (tasks.get(i).getProjectName().equals("")) {
                    projectName = "Others";
                } else {
                    projectName = tasks.get(i).getProjectName();
                }
                groupedClientsList = groupedClients.get(projectName);
                if (groupedClientsList != null) {
                    groupedClientsList.add(tasks.get(i));
                    groupedClients.put(projectName, groupedClientsList);
                } else {
                    List<UserTasks> groupedClientData = new ArrayList<>();
                    groupedClientData.add(tasks.get(i));
                    groupedClients.put(projectName, groupedClientData);
                }
            }
            for (String key : groupedClients.keySet()) {
                taskGroups.add(new TaskGroup(key, groupedClients.get(key)));
            }
        } else if (groupByType == 3) {
            try {
                List<UserTasks> groupedTasksList;
                Map<String, List<UserTasks>> groupedClients = new LinkedHashMap<>();
                Map<Long, StatusList> statusMap = nTask.getCompleteStatusMap(context);
                for (Long key : statusMap.keySet()) {
                    StatusList statusValue = statusMap.get(key);
                    taskGroups.add(new TaskGroup(statusValue.getStatusId(), statusValue.getStatusTitle(), null));
                }
                Collections.sort(taskGroups, TaskGroup.Comparators.ID);

                for (int i = 0; i < taskGroups.size(); i++) {
                    groupedClients.put(taskGroups.get(i).getGroupTitle(), null);
                }
                // taskGroups only served to order the titles; it is emptied here and refilled from
                // the map below.
                taskGroups.clear();
                for (int i = 0; i < tasks.size(); i++) {
                    String listKey = statusMap.get(Long.parseLong(tasks.get(i).getUserTask().getStatus())).getStatusTitle();
                    groupedTasksList = groupedClients.get(listKey);
                    if (groupedTasksList != null) {
                        groupedTasksList.add(tasks.get(i));
                        groupedClients.put(listKey, groupedTasksList);
                    } else {
                        List<UserTasks> groupedClientData = new ArrayList<>();
                        groupedClientData.add(tasks.get(i));
                        groupedClients.put(listKey, groupedClientData);
                    }
                }
                for (String key : groupedClients.keySet()) {
                    taskGroups.add(new TaskGroup("", key, groupedClients.get(key)));
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        // Flattens the groups into one list, with a header row holding the title and the count as
        // text, followed by that group's tasks. Empty groups are skipped. Example: 2 Critical, 0
        // High, 1 Low gives [Critical "2", t1, t2, Low "1", t3].
        if (taskGroups.size() > 0) {
            List<UserTasks> newTaskList = new ArrayList<>();
            try {
                for (TaskGroup taskGroup : taskGroups) {
                    if (taskGroup.getGroupTaskList() != null && taskGroup.getGroupTaskList().size() > 0) {
                        UserTasks headerRow = new UserTasks();
                        headerRow.setListHeader(true);
                        headerRow.setListHeaderTitle(taskGroup.getGroupTitle());
                        headerRow.setListHeaderCount(taskGroup.getGroupTaskList().size() + "");

                        newTaskList.add(headerRow);
                        newTaskList.addAll(taskGroup.getGroupTaskList());
                    }
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            adapter.clear();
            adapter.addAll(newTaskList);
        }
        Log.e("taskGroups", taskGroups.size() + "");
    }

    /**
     * Sorts the header-free list in place. Cases 0 to 8 sort ascending and rely on the final
     * reverse for descending order. Case 0 uses the tasks' natural order and is never reversed,
     * because the final check excludes type 0.
     */
    private void sortListBy(List<UserTasks> items, int type) {
        List<UserTasks> sourceTaskList = removeHeaderItems(items);
        List<UserTasks> hasDateList = new ArrayList<>();
        List<UserTasks> noDateList = new ArrayList<>();

        // false when the list still has to be reversed for descending order
        boolean isSorted = true;
        switch (type) {
            case 0:
                Collections.sort(sourceTaskList);
                isSorted = false;
                break;
            case 1:
                Collections.sort(sourceTaskList, UserTasks.Comparators.ID);
                isSorted = false;
                break;
            case 2:
                Collections.sort(sourceTaskList, UserTasks.Comparators.TITLE);
                isSorted = false;
                break;
            case 3:
                Collections.sort(sourceTaskList, UserTasks.Comparators.STATUS);
                isSorted = false;
                break;
            case 4:
                Collections.sort(sourceTaskList, UserTasks.Comparators.PRIORITY);
                isSorted = false;
                break;
            case 5:
                Collections.sort(sourceTaskList, UserTasks.Comparators.PROJECT);
                isSorted = false;
                break;
            case 6:
                Collections.sort(sourceTaskList, UserTasks.Comparators.PROGRESS);
                isSorted = false;
                break;
            case 7:
                Collections.sort(sourceTaskList, UserTasks.Comparators.TIME_LOGGED);
                isSorted = false;
                break;
            case 8:
                Collections.sort(sourceTaskList, UserTasks.Comparators.CREATION_DATE);
                isSorted = false;
                break;
            // The date cases 9 to 12 all follow one pattern. Tasks whose date string is null are
            // kept apart, and only the dated ones are sorted. Ascending puts undated tasks first,
            // and descending reverses the dated tasks and puts undated ones last. Example with
            // dates d2, none, d1, where d1 < d2: ascending gives [none, d1, d2] and descending
            // gives [d2, d1, none].
            case 9:
                for (UserTasks task : sourceTaskList) {
                    if (task.getUserTask().getActualStartDateString() == null) {
                        noDateList.add(task);
                    } else {
                        hasDateList.add(task);
                    }
                }
                Collections.sort(hasDateList, UserTasks.Comparators.ACTUAL_START_DATE);
                sourceTaskList.clear();
                if (asc) {
                    sourceTaskList.addAll(noDateList);
                    sourceTaskList.addAll(hasDateList);
                } else {
                    Collections.reverse(hasDateList);
                    sourceTaskList.addAll(hasDateList);
                    sourceTaskList.addAll(noDateList);
                }
                break;
            case 10:
                for (UserTasks task : sourceTaskList) {
                    if (task.getUserTask().getActualDueDateString() == null) {
                        noDateList.add(task);
                    } else {
                        hasDateList.add(task);
                    }
                }
                Collections.sort(hasDateList, UserTasks.Comparators.ACTUAL_END_DATE);
                sourceTaskList.clear();
                if (asc) {
                    sourceTaskList.addAll(noDateList);
                    sourceTaskList.addAll(hasDateList);
                } else {
                    Collections.reverse(hasDateList);
                    sourceTaskList.addAll(hasDateList);
                    sourceTaskList.addAll(noDateList);
                }
                break;
            case 11:
                for (UserTasks task : sourceTaskList) {
                    if (task.getUserTask().getStartDateString() == null) {
                        noDateList.add(task);
                    } else {
                        hasDateList.add(task);
                    }
                }
                Collections.sort(hasDateList, UserTasks.Comparators.PLANNED_START_DATE);
                sourceTaskList.clear();
                if (asc) {
                    sourceTaskList.addAll(noDateList);
                    sourceTaskList.addAll(hasDateList);
                } else {
                    Collections.reverse(hasDateList);
                    sourceTaskList.addAll(hasDateList);
                    sourceTaskList.addAll(noDateList);
                }
                break;
            case 12:
                for (UserTasks task : sourceTaskList) {
                    if (task.getUserTask().getDueDateString() == null) {
                        noDateList.add(task);
                    } else {
                        hasDateList.add(task);
                    }
                }
                Collections.sort(hasDateList, UserTasks.Comparators.PLANNED_END_DATE);
                sourceTaskList.clear();
                if (asc) {
                    sourceTaskList.addAll(noDateList);
                    sourceTaskList.addAll(hasDateList);
                } else {
                    Collections.reverse(hasDateList);
                    sourceTaskList.addAll(hasDateList);
                    sourceTaskList.addAll(noDateList);
                }
                break;
            // An unknown type leaves the order unchanged, though it is still reversed when
            // descending.
            default:
                isSorted = false;
                break;
        }

        // The date cases leave isSorted true because they already put the list in its final order.
        // Reversing them again would push the undated tasks to the wrong end.
        if (!asc && type != 0 && !isSorted) {
            Collections.reverse(sourceTaskList);
        }
    }


    /**
     * Maps the first saved group-by and sort column names from the server into the local type
     * codes. If a list is missing or empty, or a name is not listed here, the current code stays
     * as it is. Any order string other than exactly "ASC" counts as descending.
     */
    private void isSortByGroupBySelected(TaskMain taskMain) {
        if (taskMain.getGroupByColumn().getTaskGroupBy() != null && taskMain.getGroupByColumn().getTaskGroupBy().size() > 0) {
            switch (taskMain.getGroupByColumn().getTaskGroupBy().get(0)) {
                case "priority":
                    groupByType = 4;
                    break;
                case "project":
                    groupByType = 5;
                    break;
                case "status":
                    groupByType = 3;
                    break;
                case "":
                    groupByType = 0;
                    break;
            }
        }

        if (taskMain.getSortColumn().getTask() != null && taskMain.getSortColumn().getTask().size() > 0 && taskMain.getSortColumn().getTask().get(0) != null) {
            if (taskMain.getSortColumn().getTaskOrder().equals("ASC")) {
                asc = true;
            } else {
                asc = false;
            }
            // These column names line up with the sort dialog ids. For example, "dueDate" becomes
            // 12, which sortListBy handles as a planned end date sort with undated tasks kept
            // separate.
            switch (taskMain.getSortColumn().getTask().get(0)) {
                case "uniqueId":
                    sortingType = 1;
                    break;
                case "taskTitle":
                    sortingType = 2;
                    break;
                case "priority":
                    sortingType = 4;
                    break;
                case "progress":
                    sortingType = 6;
                    break;
                case "totalEffort":
                    sortingType = 7;
                    break;
                case "createdDate":
                    sortingType = 8;
                    break;
                case "actualStartDate":
                    sortingType = 9;
                    break;
                case "actualDueDate":
                    sortingType = 10;
                    break;
                case "startDate":
                    sortingType = 11;
                    break;
                case "dueDate":
                    sortingType = 12;
                    break;
                case "projectName":
                    sortingType = 5;
                    break;
                case "statusTitle":
                    sortingType = 3;
                    break;
                case "":
                    sortingType = 0;
                    break;
            }
        }
    }

    /**
     * Callback from the filter panel. It restarts paging at page 1, keeps the new params for later
     * pages and refreshes, runs the search, and then closes the panel.
     */
    Fragment_Filter.CallBackk callBac = new Fragment_Filter.CallBackk() {
        @Override
        public void update(HashMap<String, Object> params) {
            lastPage = 1;
            paramsMap = params;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), params);
            getActivity().getSupportFragmentManager().popBackStack();

        }
    };
    /**
     * The dialog returns its selected id as a string, and that id is the sortingType code. The
     * choice is turned back into a column name and saved to the server as a SortColumn. The list
     * is then re-sorted at once without waiting for the save to finish, and the save callbacks do
     * nothing.
     */
    SortingDialogFragment.OnSelectListener callBacKSortingDialog = new SortingDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String selectedItem, boolean checked) {
            asc = checked;
            sortingType = Integer.parseInt(selectedItem);

            SortColumn sortColumn = new SortColumn();
            List<String> listTask = new ArrayList<>();
            listTask.add(nTask.getSortByValueFromInt(sortingType, true, false, false, false, false, false));
            sortColumn.setTask(listTask);
            sortColumn.setTaskOrder(asc ? "ASC" : "DESC");
            sortColumn.setType(2);

            groupSortPresenter.SaveSortColumn(getActivity(), sortColumn);
            groupByAndSort();
        }
    };

    /**
     * Saves the chosen grouping for the logged-in user, whose id is read from shared preferences,
     * then regroups the current rows at once. Choosing 0 makes groupByAndSort only sort, and the
     * header-free list is shown again.
     */
    GroupByDialogFragment.OnSelectListener callBacKGroupByDialog = new GroupByDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String selectedItem) {
            groupByType = Integer.parseInt(selectedItem);
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
            String logginedUsereId = sharedPrefUtils.getString("userId");

            GroupByColumn groupByColumn = new GroupByColumn();
            List<String> listTask = new ArrayList<>();
            listTask.add(nTask.getGroupByValueFromInt(groupByType, true, false, false, false, false));
            groupByColumn.setTaskGroupBy(listTask);
            groupByColumn.setUserId(logginedUsereId);
            groupSortPresenter.SaveGroupByColumn(getActivity(), groupByColumn);
            groupByAndSort();
        }
    };

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    /**
     * Stores the id under the "statusFilter" key, which onCreate reads into projectId.
     */
    public static DashboardFragment newInstance(String projectId) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putString("statusFilter", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This context is kept for colour tints, the status map, shared preferences and the dialog
     * fragment manager, and is cast to AppCompatActivity when a dialog is shown.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, null);

        bindViews(rootView);
        return rootView;
    }

    /**
     * init runs here, after onCreateView has bound the views it wires up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "TaskBoard");
        init();
    }

    /**
     * Closes the Realm instance opened in init and detaches the refresh listener from the layout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
        swipeToRefresh.setOnRefreshListener(null);
    }

    /**
     * Only finds views here; listeners and the adapter are set up in init. Nested scrolling is
     * turned off on the task list.
     */
    @Override
    protected void bindViews(View view) {
        recyclerViewTaskList = view.findViewById(R.id.recyclerview_dashborad);
        sorting = view.findViewById(R.id.sorting);
        normallist = view.findViewById(R.id.normallist);
        fulllist = view.findViewById(R.id.fulllist);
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
    }

    /**
     * Reads the permission flags, then creates the presenters and starts the first fetch unless a
     * dashboard search is pending. After that it opens Realm, builds the adapter and wires every
     * click handler. If init runs again, the earlier Realm instance is closed first, so only one
     * is ever held.
     */
    @Override
    protected void init() {
        helper = new myDbAdapterPermissions(getActivity());
        permissions = helper.getData();
        try {
            TaskDetail = permissions.getTask().getTaskDetail().getCando();
            archievePermission = permissions.getTask().getArchive().getCando();
            unArchievePermission = permissions.getTask().getUnarchive().getCando();
            deletePermission = permissions.getTask().getDelete().getCando();
            copyInWorkSpacePermission = permissions.getTask().getCopyInWorkSpace().getCando();
            publicLinkPermission = permissions.getTask().getPublicLink().getCando();
        } catch (Exception e) {
            Log.e("Exce", String.valueOf(e.toString()));
        }

        dashboardPresenter = new TaskListingPresenter(this);
        groupSortPresenter = new GroupSortPresenter(this);
        sortingPresenter = new SortingPresenter(this);
        loadingDialog = new ProgressDialog(getActivity());
        paramsMap = getParams();
        if (!isFromDashboard) {
            dashboardPresenter.getUserTasks(getActivity(), paramsMap);
        }
        if (realm != null) {
            realm.close();
        }
        realm = Realm.getDefaultInstance();
        // The adapter starts empty. It receives the permission flags, this fragment as both click
        // and load-more listener, and the current list-or-card mode.
        adapter = new TasksAdapter(getActivity(), new ArrayList<>(), TaskDetail,
                archievePermission, unArchievePermission, publicLinkPermission,
                copyInWorkSpacePermission, deletePermission, this, isListViewHolder, this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewTaskList.setLayoutManager(mLayoutManager);
        recyclerViewTaskList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTaskList.setAdapter(adapter);
        adapter.setRecyclerView(recyclerViewTaskList);
        adapter.setLinearLayoutManager(mLayoutManager);
        lastPage = 1;
        adapter.setMoreLoading(false);

        // Users on either free plan never see the filter button.
        String userPlan = new SharedPrefUtils(getContext()).getString("userPlan");
        if (userPlan != null) {
            if (userPlan.equals("Free") || userPlan.equals("Free 2018")) {
                filter.setVisibility(View.GONE);
            }
        }
        // Switches to list rows. An open sort or filter panel is popped first, and the stored task
        // set is then appended in list mode.
        normallist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normaldark.setVisibility(View.VISIBLE);
                normallight.setVisibility(View.GONE);
                fulllight.setVisibility(View.VISIBLE);
                fullldark.setVisibility(View.GONE);
                if (checkfragment == 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                }
                dashboardAdapter_GraphNew(userTaskDataSet, numberOfTasksSet);
            }
        });
        // Same as the list button, but switches the adapter to its non-list row layout.
        fulllist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                normaldark.setVisibility(View.GONE);
                normallight.setVisibility(View.VISIBLE);
                fulllight.setVisibility(View.GONE);
                fullldark.setVisibility(View.VISIBLE);
                if (checkfragment == 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                }
                dashboardAdapter(userTaskDataSet, numberOfTasksSet);
            }
        });
        // The ids here are the sortingType codes used by sortListBy, and the dialog opens on the
        // current type and direction.
        rlSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<IdName> values = new ArrayList<>();
                values.add(new IdName(0, "NONE", false));
                values.add(new IdName(1, "ID", false));
                values.add(new IdName(2, "Title", false));
                values.add(new IdName(3, "Status", false));
                values.add(new IdName(4, "Priority", false));
                values.add(new IdName(5, "Project", false));
                values.add(new IdName(6, "Progress", false));
                values.add(new IdName(7, "Time Logged", false));
                values.add(new IdName(8, "Creation Date", false));
                values.add(new IdName(9, "Actual Start Date", false));
                values.add(new IdName(10, "Actual End Date", false));
                values.add(new IdName(11, "Planned Start Date", false));
                values.add(new IdName(12, "Planned End Date", false));

                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                SortingDialogFragment.newInstance(callBacKSortingDialog, sortingType, asc, values).show(fragmentManager, "sortingDialogFragment");
            }
        });
        // Only 0, 3, 4 and 5 are offered, which match the branches in getGroupByList.
        rlGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<IdName> values = new ArrayList<>();
                values.add(new IdName(0, "NONE", false));
                values.add(new IdName(3, "Status", false));
                values.add(new IdName(4, "Priority", false));
                values.add(new IdName(5, "Project", false));

                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                GroupByDialogFragment.newInstance(callBacKGroupByDialog, groupByType, values).show(fragmentManager, "sortingDialogFragment");
            }
        });
        // The visible icon tells whether the panel is closed. Opening it closes an open sort panel
        // first, so only one panel sits in the container. Closing it pops the back stack, then
        // refetches with default params, so the filter is dropped and the list starts again at
        // page 1.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filtericon.getVisibility() == View.VISIBLE) {
                    filtericon.setVisibility(View.GONE);
                    filtercross.setVisibility(View.VISIBLE);
                    if (sortcross.getVisibility() == View.VISIBLE) {
                        sorticon.setVisibility(View.VISIBLE);
                        sortcross.setVisibility(View.GONE);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    filterEnabled = true;
                    checkfragment = 1;
                    FragmentTransaction transaction = ((DashboardActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.ContainerTasks, Fragment_Filter.newInstance(callBac)).addToBackStack("filterrTasks");
                    transaction.commit();
                }
                else {
                    filtericon.setVisibility(View.VISIBLE);
                    filtercross.setVisibility(View.GONE);
                    getActivity().getSupportFragmentManager().popBackStack();
                    getActivity().getSupportFragmentManager().popBackStack();
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh(getActivity());
                    filterEnabled = false;
                    checkfragment = 0;
                    ((DashboardActivity) getActivity()).enableFab(true);
                }
            }
        });
        // Mirrors the filter button for the sort panel. Closing it also clears ArchiveActive and
        // refetches with default params.
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sorticon.getVisibility() == View.VISIBLE) {
                    sorticon.setVisibility(View.GONE);
                    sortcross.setVisibility(View.VISIBLE);

                    if (filtercross.getVisibility()==View.VISIBLE){
                        filtericon.setVisibility(View.VISIBLE);
                        filtercross.setVisibility(View.GONE);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    sortingEnabled = true;
                    checkfragment = 1;
                    FragmentTransaction transaction = ((DashboardActivity) view.getContext()).getSupportFragmentManager().beginTransaction();

                    transaction.add(R.id.ContainerTasks, Fragment_Sort.newInstance(callBack1)).addToBackStack("sorttTasks");
                    transaction.commit();
                } else {
                    ArchiveActive = false;
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                    getActivity().getSupportFragmentManager().popBackStack();
                    checkfragment = 0;
                    sortingEnabled = false;
                    ((DashboardActivity) getActivity()).enableFab(true);
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh(getActivity());
                }
            }
        });
        setSwipeRefreshListener();
    }


    /**
     * Default request, with every filter empty and page 1. refresh uses it to drop any active
     * filter.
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
     * Refetches the last requested page. With state true it first adds "isArchived" to the shared
     * paramsMap, and that key then stays in the map for later requests that reuse it.
     */
    public void refreshArchive(boolean state) {
        if (state) {
            if (dashboardPresenter != null) {
                paramsMap.put("isArchived", state);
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

    /**
     * Clears the four filter fields and refetches page 1. paramsMap is reused as it is, so only
     * "pageNo" changes in the request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_filter:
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

    public boolean isFromDashboard() {
        return isFromDashboard;
    }

    public void setFromDashboard(boolean fromDashboard) {
        isFromDashboard = fromDashboard;
    }

    /**
     * Runs a search for a status or a project after a 1000 ms delay. A project id wins when both
     * are given. Examples: ("5", null) searches status 5, (null, "p") searches project "p", and
     * ("5", "p") searches project "p" only. isFromDashboard stays true until the delayed search
     * starts, so init will not start its own default fetch meanwhile.
     */
    public void filterSearch(String statusId, String projectId) {

        isFromDashboard = true;
        final List<String> projectIdValues = new ArrayList<>();
        List<String> assignedTo = new ArrayList<>();
        final List<Integer> taskPriorities = new ArrayList<>();
        final List<Long> taskStatusValues = new ArrayList<>();

        if (projectId != null || statusId != null) {
            if (projectId == null) {
                taskStatusValues.add(Long.parseLong(statusId));
            } else {
                projectIdValues.add(projectId);
            }
        }

        adapter.clear();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lastPage = 1;
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                dashboardPresenter.searchFilter(getActivity(), "", projectIdValues, assignedTo, taskPriorities, taskStatusValues, false, "");
                isFromDashboard = false;
            }
        }, 1000);
    }

    /**
     * Same delayed flow as filterSearch, but with every list empty and only the due date passed to
     * the search.
     */
    public void filterSearchOnDueDate(String dueDate) {
        final List<String> projectIdValues = new ArrayList<>();
        List<String> assignedTo = new ArrayList<>();
        final List<Integer> taskPriorities = new ArrayList<>();
        final List<Long> taskStatusValues = new ArrayList<>();

        adapter.clear();

        isFromDashboard = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lastPage = 1;
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                dashboardPresenter.searchFilter(getActivity(), "", projectIdValues, assignedTo, taskPriorities, taskStatusValues, false, dueDate);
                isFromDashboard = false;
            }
        }, 1000);
    }

    /**
     * Each resume hides the activity's changesUserInfoTick view and logs the screen again.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "TaskBoard");

        ((DashboardActivity) getActivity()).changesUserInfoTick.setVisibility(View.GONE);
    }

    /**
     * getContext is null before the fragment is attached, so the cast result is checked before the
     * activity's FAB is used. The FAB is only shown on becoming visible and is never hidden here.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        DashboardActivity dsActivity = (DashboardActivity) getContext();
        if (dsActivity != null) {
            FloatingActionButton fab = ((DashboardActivity) getActivity()).getFab();

            if (visible) {
                if (fab.getVisibility() == View.GONE) {
                    fab.show();
                }
            }
        }
    }

    /**
     * Clearing the presenter here is why refresh and refreshArchive check it for null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        dashboardPresenter = null;
    }

    /**
     * Handles every page of results. A later page appends rows and regroups the whole list. Page 1
     * replaces the rows and sets totalPages with float division, so that 45 tasks give ceil(45 /
     * 20.0) = 3 pages; integer division would give 2 and lose the last page. An empty page 1 shows
     * the empty-state view, while an empty later page changes nothing. The spinners close in every
     * case.
     */
    @Override
    public void onSearchFilterSuccess(TaskMain taskList) {
        isSortByGroupBySelected(taskList);

        if (taskList.getUserTasks().size() > 0) {
            rlNoTasks.setVisibility(View.GONE);
            if (lastPage > 1) {
                adapter.setProgressMore(false);
                adapter.addItemMore(taskList.getUserTasks());
                adapter.setMoreLoading(false);
                groupByAndSort();
                adapter.notifyDataSetChanged();
            } else {
                Float totalTasks = (float) taskList.getTotalUserTasks();
                adapter.clear();
                adapter.addAll(taskList.getUserTasks());
                groupByAndSort();
                totalPages = (int) Math.ceil(totalTasks / 20);
                lastPage = 1;
                Log.e("totalPages", totalPages + "");
            }

        } else if (taskList.getCurrentPageNo() == 1) {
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

    /**
     * Switches to the non-list rows and appends the stored task set. Any exception is swallowed,
     * including one caused by a null task set.
     */
    private void dashboardAdapter(TaskMain userTaskData, int numberOfTasksSet) {
        normaldark.setVisibility(View.GONE);
        normallight.setVisibility(View.VISIBLE);
        fulllight.setVisibility(View.GONE);
        fullldark.setVisibility(View.VISIBLE);
        try {
            adapter.setIsListView(false);
            adapter.addItemMore(userTaskData.getUserTasks());
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * List-mode version of dashboardAdapter, with the same append and the same swallowed
     * exceptions.
     */
    private void dashboardAdapter_GraphNew(TaskMain userTaskData, int numberOfTasksSet) {
        normaldark.setVisibility(View.VISIBLE);
        normallight.setVisibility(View.GONE);
        fulllight.setVisibility(View.VISIBLE);
        fullldark.setVisibility(View.GONE);
        try {
            adapter.setIsListView(true);
            adapter.addItemMore(userTaskData.getUserTasks());
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only stops the refresh spinner and the dialog; lastPage and the rows stay as they were.
     */
    @Override
    public void onSearchFilterFailure() {
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A swipe restarts from page 1 with the current paramsMap, so active filters are kept. While
     * ArchiveActive is set, it reloads the last page through refreshArchive instead.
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
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /**
     * Unlike a swipe, this replaces paramsMap with the defaults, so any filter is dropped. The
     * activity argument is not used, and getActivity() is passed on instead.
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
     * Asks for the next page only while lastPage is below totalPages. With 3 pages the requests go
     * 2, then 3, then stop. Before the first result totalPages is 0, so nothing is requested.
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

    /**
     * The save results are ignored, because the list was already re-sorted or regrouped when the
     * dialog closed.
     */
    @Override
    public void onSaveSortColumnSuccess(String message) {

    }

    @Override
    public void onSaveSortColumnFailure(String error) {

    }

    @Override
    public void onSaveGroupByColumnSuccess(String message) {

    }

    @Override
    public void onSaveGroupByColumnFailure(String error) {

    }

    /**
     * These DashboardContract callbacks have no effect in this fragment.
     */
    @Override
    public void onGetMyTaskSuccess(UserTaskData myTasks) {

    }

    @Override
    public void onGetAllProjectsSuccess(List<ProjectDataModel> projectData) {

    }

    @Override
    public void onGetFireBaseSuccess() {

    }

    @Override
    public void onPermissionSuccess(Permissions permissions) {

    }

    @Override
    public void onPermissionFAilure(String message) {

    }

    @Override
    public void onGetAllProjectsFailure(String error) {

    }

    @Override
    public void onSignOutSuccess(String message) {

    }

    @Override
    public void onSignOutFailure(String error) {

    }

    @Override
    public void onProjectPermissionSuccess(List<ProjPermissionMain> projectPermission) {

    }

    @Override
    public void onProjectPermissionFailure(String error) {

    }

    @Override
    public void onZoomauthaccessSuccess(String responceCode) {

    }

    @Override
    public void onZoomauthaccessFailure(String error) {

    }


    /**
     * Task results for this screen come through the TaskMain overload instead; this overload does
     * nothing.
     */
    @Override
    public void onSearchFilterSuccess(UserTaskData userTaskData, int pageNumber) {

    }

    @Override
    public void onSearchFilterFailure(String error) {

    }

    /**
     * Callback shape for a sort choice: the selected item and whether the order is ascending.
     */
    public interface OnSortSelectListener {
        void onSelected(String selectedSortingItem, boolean isAsc);
    }

    /**
     * Returns a fixed label instead of the default class name and hash.
     */
    @Override
    public String toString() {
        return "DashboardFragment";
    }
}
