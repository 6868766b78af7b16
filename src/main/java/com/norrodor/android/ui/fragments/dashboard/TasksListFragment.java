/*
 * Shows the user's tasks in a RecyclerView backed by TasksAdapter, loading them through
 * TaskListingPresenter and then reordering the adapter's own list on the device by the chosen sort
 * keys and group-by mode, with synthetic header entities placed between groups. Advance filters
 * are also applied on the device, and each time they start from the last TaskListingMain received,
 * so they narrow that result instead of querying again. The group-by choice is restored from each
 * task response and saved back through GroupSortPresenter, while sort choices live only in fields.
 * New tasks are shown at once, matched later by client id, and replaced or removed when
 * AddTaskPresenter answers. Presenters are created in init(), which runs from onActivityCreated,
 * and dashboardPresenter is set to null in onDetach.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.R;
import com.norrodor.android.core.addtask.AddTaskContract;
import com.norrodor.android.core.addtask.AddTaskPresenter;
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
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.SaveAdvanceFilter;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.tasklisting.TaskListingMain;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.task.filter.AdvanceFiltersDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.DotsFragment;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.ui.fragments.taskdetail.TaskListDotsFragment;
import com.norrodor.android.ui.fragments.taskdetail.sort.SortingDialogFragment;
import com.norrodor.android.util.AnalyticsHelper;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;

/**
 * One instance is the view for the listing, group-sort, sorting and add-task presenters and also
 * the listener for add-task, task-detail, dots menus and adapter paging, so page, sort and group
 * fields are shared by all of these callbacks.
 */
public class TasksListFragment extends NTaskBaseFragment implements AddTaskFragment.OnTaskAddedListener, TaskDetailFragment.OnUpdateTaskListener, View.OnClickListener, TaskListingContract.View, DashboardContract.View, TasksAdapter.OnLoadMoreListener, SortingContract.View, GroupSortContract.View, AddTaskContract.View, DotsFragment.onTaskDotsListener, TaskListDotsFragment.onTaskListDotsListener {

    int refresh = 0;
    /**
     * Created in init() and set to null in onDetach(); refresh() and refreshArchive() check for
     * null, but most other callers use it directly and so must only run while the fragment is
     * attached.
     */
    public TaskListingContract.Presenter dashboardPresenter;
    public FloatingActionButton fabTask;
    private String projectId;
    ImageView ivBack;
    ImageView ivDots;
    int numberOfTasksSet;
    ImageView normaldark;
    ImageView normallight;
    ImageView fulllight;
    ImageView fullldark;
    ImageView kanbanlight;
    ImageView kanbandark;
    ImageView sortcross;
    ImageView sorticon;
    ImageView filtercross;
    ImageView filtericon;
    RelativeLayout filter;
    RelativeLayout sorting;
    TextView pending_count;
    RelativeLayout fulllist;
    RelativeLayout normallist;
    private RecyclerView recyclerViewTaskList;
    FrameLayout container;
    LinearLayoutManager mLayoutManager;
    private AutoCompleteTextView assignedTo_filter;
    private AutoCompleteTextView taskPriority_filter;
    TextView tvCreateFirstTask;
    private RelativeLayout rlNoTasks;
    private TasksAdapter adapter;
    private SwipeRefreshLayout swipeToRefresh;
    private Chip chipGroupBy, chipSortBy, chipSearch, chipFilter;
    private AutoCompleteTextView status_filter, project_filter;
    RelativeLayout rlSorting, rlGroupBy;
    /**
     * 1 while the sort panel (Fragment_Sort) is stacked over ContainerTasks, 0 otherwise; the
     * list-mode buttons pop the back stack only when it is 1.
     */
    int checkfragment = 0;
    /**
     * Upper bound for onLoadMore paging; no further page is requested once lastPage reaches it.
     */
    private int totalPages = 0;
    /**
     * Page last requested; 1 means a fresh load, and any larger value makes onGetTasksSuccess
     * append instead of add. It is copied into paramsMap under pageNo.
     */
    private int lastPage = 1;
    private boolean sortingEnabled = false;
    private boolean filterEnabled = false;
    /**
     * Query parameters keyed by server field names; rebuilt by getParams() on refresh and replaced
     * whole by the sort and filter panel callbacks.
     */
    private HashMap<String, Object> paramsMap;
    public ProgressDialog loadingDialog;
    private AddTaskPresenter addTaskPresenter;
    private Context context;
    /**
     * These permission flags are read from the local permissions table in init() and passed to
     * TasksAdapter.
     */
    boolean TaskDetail = false;
    boolean archievePermission;
    boolean unArchievePermission;
    boolean deletePermission;
    boolean copyInWorkSpacePermission;
    boolean publicLinkPermission;

    /**
     * When true, pull-to-refresh reloads through refreshArchive(true) instead of the plain page-1
     * reload; closing the sort panel sets it back to false.
     */
    boolean ArchiveActive = false;
    ImageView ivSortByIcon, ivGroupByIcon;
    myDbAdapterPermissions helper;
    Permissions permissions;
    private boolean isListViewHolder = true;
    /**
     * Single sort key from SortingDialogFragment, using the case numbers of sortListBy; 0 means no
     * sort. It is ignored whenever sortingTypesList is non-empty.
     */
    private int sortingType = 0;
    /**
     * Multi-key sort chosen in the dialog; each entry's id is a sortListBy case and its isAsc is
     * that key's direction, applied in list order.
     */
    private List<IdName> sortingTypesList = new ArrayList<>();
    /**
     * 0 for no grouping, otherwise 3 status, 4 priority, 5 project, 6 planned start, 7 planned
     * end, 8 actual start or 9 actual end date; showGroupBy, isSortByGroupBySelected and
     * getGroupByList all use these same numbers.
     */
    private int groupByType = 0;
    private String groupByTitle = "";
    /**
     * Direction for sortingType only; entries in sortingTypesList carry their own direction.
     */
    private boolean asc = true;
    public SortingPresenter sortingPresenter;
    public GroupSortContract.Presenter groupSortPresenter;
    /**
     * Rebuilt by each getGroupByList call; its order becomes the order of the header blocks in the
     * adapter.
     */
    List<TaskGroup> taskGroups = new ArrayList<TaskGroup>();
    /**
     * True only between a filterSearch or filterSearchOnDueDate call and the delayed search it
     * posts.
     */
    private boolean isFromDashboard = false;
    /**
     * Client id of the most recent task shown before the server answered; onAddTaskFailure uses it
     * to find and remove that task. A second add made before the first answer arrives overwrites
     * it.
     */
    String tempClientId = "";
    TaskMain userTaskDataSet;
    /**
     * Starts true and is cleared after a successful load; exposed through isLoading() and
     * setLoading().
     */
    private boolean isLoading = true;
    /**
     * Last response from onGetTasksSuccess; applyFilter filters a copy of its entity list, so a
     * load must have succeeded before any filter is applied.
     */
    TaskListingMain taskListingMainObj = null;
    /**
     * Filter passed in through newInstance(SaveAdvanceFilter); while set, it is applied again
     * after every successful task load.
     */
    SaveAdvanceFilter advanceFilterFromHomePage = null;
    /**
     * Fragment-result key shared with TaskDetailTabs; a result under this key with updateList true
     * makes the list reload.
     */
    private String taskListRequestKey = "14";


    public TasksListFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the optional arguments set by the newInstance overloads and registers the
     * fragment-result listener. Passing this fragment as the LifecycleOwner ties the listener to
     * its lifecycle, and the FragmentManager delivers results only once the fragment is at least
     * started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("statusFilter")) {
            projectId = getArguments().getString("statusFilter");
        }

        if (getArguments() != null && getArguments().containsKey("advanceFilter")) {
            // The filter travels as Serializable, so SaveAdvanceFilter and everything it holds
            // must be Serializable for the arguments bundle to carry it.
            advanceFilterFromHomePage = (SaveAdvanceFilter) getArguments().getSerializable("advanceFilter");
        }

        getParentFragmentManager().setFragmentResultListener(taskListRequestKey, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                Log.e("update ", "truse");
                // A missing key reads as false, so only an explicit updateList true reloads. The
                // reload uses dashboardPresenter, which exists only after init() and before
                // onDetach.
                boolean updateList = result.getBoolean("updateList",false);
                if (updateList) {
                    Log.e("update ", "truse");
                    dashboardPresenter.getTasks(getActivity());
                }
            }
        });


    }

    /**
     * Public reload for the host; it keeps the current lastPage and paramsMap and needs
     * dashboardPresenter to be non-null.
     */
    public void updateTasksList(Activity activity) {
        Log.e("update t", "update t");
        dashboardPresenter.getTasks(activity);
    }

    /**
     * Narrows the last fetched tasks on the device. Each active criterion filters the output of
     * the one before, so different criteria combine as AND while values inside one criterion
     * combine as OR, and the result replaces the adapter's items. Because every call starts again
     * from taskListingMainObj, a new filter replaces the old one instead of stacking on it.
     */
    private void applyFilter(SaveAdvanceFilter advanceFilter) {


        // The filtered list is shown flat, so grouping is cleared and the "none" choice is saved
        // to the server; sorting is reset only locally.
        if (groupByType != 0) {
            setSelectedChip(false, chipGroupBy, "Group By");
            groupByType = 0;
            saveGroupAndSort();
        }

        if (sortingType != 0) {
            setSelectedChip(false, chipSortBy, "Sort By");
            sortingTypesList.clear();
            sortingType = 0;
        }

        // Copying the entity list means the streams below never change the stored response, so the
        // next call can start from the full list again.
        List<Entity> filterList = new ArrayList<>(taskListingMainObj.getEntity());

        List<Entity> filterProjectList = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getProject() != null && advanceFilter.getTaskFilter().getProject().getSelectedValues().size() > 0) {

            // Keeps a task whose project id contains any selected value; tasks with no project or
            // no project id are dropped.
            filterList = filterList.stream()
                    .filter(e -> advanceFilter.getTaskFilter().getProject() != null && advanceFilter.getTaskFilter().getProject().getSelectedValues().stream()
                            .anyMatch(s -> (e.getProject() != null && e.getProject().getProjectId() != null) && (e.getProject().getProjectId().contains(s))))
                    .collect(Collectors.toList());
        }

        List<Entity> filterAssigneeList = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getAssigneeList() != null && advanceFilter.getTaskFilter().getAssigneeList().getSelectedValues().size() > 0) {
            // Keeps a task whose assignee list contains at least one selected assignee; tasks with
            // a null assignee list are dropped.
            filterList = filterList.stream()
                    .filter(e -> (e.getAssigneeList() != null) && (advanceFilter.getTaskFilter().getAssigneeList().getSelectedValues().stream()
                            .anyMatch(e.getAssigneeList()::contains)))
                    .collect(Collectors.toList());
        }

        List<Entity> filterStatusList = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getStatusTitle() != null && advanceFilter.getTaskFilter().getStatusTitle().getSelectedValues().size() > 0) {
            // Compares the task's status string for equality with each selected value, so
            // getStatus() must be non-null for every task while this criterion is on.
            filterList = filterList.stream()
                    .filter(e -> advanceFilter.getTaskFilter().getStatusTitle() != null && advanceFilter.getTaskFilter().getStatusTitle().getSelectedValues().stream()
                            .anyMatch(status -> e.getStatus().equals(status)))
                    .collect(Collectors.toList());
        }


        List<Entity> filterPriorityList = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getPriority() != null && advanceFilter.getTaskFilter().getPriority().getSelectedValues().size() > 0) {
            // Selected priority names go through getPriorityValueFromString and are compared with
            // the task's numeric priority; for example "High" keeps tasks whose priority is 2.
            filterList = filterList.stream()
                    .filter(e -> advanceFilter.getTaskFilter().getPriority() != null && advanceFilter.getTaskFilter().getPriority().getSelectedValues().stream()
                            .anyMatch(priority -> e.getPriority() == getPriorityValueFromString(priority)))
                    .collect(Collectors.toList());
        }


        List<Entity> filterStartDateList = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getStartDate() != null && advanceFilter.getTaskFilter().getStartDate().getSelectedValues().size() > 0) {
            // Each date criterion passes its filter type plus selected values 0 and 1 as the
            // custom range bounds, so a non-empty selection must hold at least two entries; the
            // last argument names which date of the task is read.
            filterList = filterListToDates(filterList, advanceFilter.getTaskFilter().getStartDate().getType(),
                    advanceFilter.getTaskFilter().getStartDate().getSelectedValues().get(0),
                    advanceFilter.getTaskFilter().getStartDate().getSelectedValues().get(1),
                    "plannedStartDate");

        }


        List<Entity> filterEndDateList = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getDueDate() != null && advanceFilter.getTaskFilter().getDueDate().getSelectedValues().size() > 0) {
            filterList = filterListToDates(filterList, advanceFilter.getTaskFilter().getDueDate().getType(),
                    advanceFilter.getTaskFilter().getDueDate().getSelectedValues().get(0),
                    advanceFilter.getTaskFilter().getDueDate().getSelectedValues().get(1),
                    "plannedEndDate");
        }

        List<Entity> filterActualStartDateList = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getActualStartDate() != null && advanceFilter.getTaskFilter().getActualStartDate().getSelectedValues().size() > 0) {
            filterList = filterListToDates(filterList, advanceFilter.getTaskFilter().getActualStartDate().getType(),
                    advanceFilter.getTaskFilter().getActualStartDate().getSelectedValues().get(0),
                    advanceFilter.getTaskFilter().getActualStartDate().getSelectedValues().get(1),
                    "actualStartDate");
        }


        List<Entity> filterActualEndDateList = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getActualDueDate() != null && advanceFilter.getTaskFilter().getActualDueDate().getSelectedValues().size() > 0) {
            filterList = filterListToDates(filterList, advanceFilter.getTaskFilter().getActualDueDate().getType(),
                    advanceFilter.getTaskFilter().getActualDueDate().getSelectedValues().get(0),
                    advanceFilter.getTaskFilter().getActualDueDate().getSelectedValues().get(1),
                    "actualEndDate");
        }

        List<Entity> filterCreatedDate = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getCreatedDate() != null && advanceFilter.getTaskFilter().getCreatedDate().getSelectedValues().size() > 0) {
            // From here each step writes into its own variable and falls back to the previous list
            // when its criterion is off, which chains the steps the same way the reassignments
            // above do.
            filterCreatedDate = filterListToDates(filterList, advanceFilter.getTaskFilter().getCreatedDate().getType(),
                    advanceFilter.getTaskFilter().getCreatedDate().getSelectedValues().get(0),
                    advanceFilter.getTaskFilter().getCreatedDate().getSelectedValues().get(1),
                    "createdDate");

        } else {
            filterCreatedDate = filterList;
        }

        List<Entity> filterOverDueDate = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getOverDueDate() != null && advanceFilter.getTaskFilter().getOverDueDate().getSelectedValues().size() > 0) {
            // The overdue criterion reads each task's planned start date through the
            // plannedStartDate tag.
            filterOverDueDate = filterListToDates(filterCreatedDate, advanceFilter.getTaskFilter().getOverDueDate().getType(),
                    advanceFilter.getTaskFilter().getOverDueDate().getSelectedValues().get(0),
                    advanceFilter.getTaskFilter().getOverDueDate().getSelectedValues().get(1),
                    "plannedStartDate");
        } else {
            filterOverDueDate = filterCreatedDate;
        }

        List<Entity> filterCreatedBy = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getCreatedBy() != null && advanceFilter.getTaskFilter().getCreatedBy().getSelectedValues().size() > 0) {
            // Keeps tasks whose creator id exactly equals one of the selected ids.
            filterCreatedBy = filterOverDueDate.stream()
                    .filter(e -> advanceFilter.getTaskFilter().getCreatedBy() != null && advanceFilter.getTaskFilter().getCreatedBy().getSelectedValues().stream()
                            .anyMatch(s -> e.getCreatedById().equals(s)))
                    .collect(Collectors.toList());
        } else {
            filterCreatedBy = filterOverDueDate;
        }

        List<Entity> filterUpdatedBy = new ArrayList<>();

        if (advanceFilter.getTaskFilter().getUpdatedBy() != null && advanceFilter.getTaskFilter().getUpdatedBy().getSelectedValues().size() > 0) {
            // With this criterion on, tasks that have no updater id are dropped.
            filterUpdatedBy = filterCreatedBy.stream()
                    .filter(e -> advanceFilter.getTaskFilter().getUpdatedBy() != null && advanceFilter.getTaskFilter().getUpdatedBy().getSelectedValues().stream()
                            .anyMatch(s -> e.getUpdatedById() != null && e.getUpdatedById().equals(s)))
                    .collect(Collectors.toList());
        } else {
            filterUpdatedBy = filterCreatedBy;
        }

        // updateItems replaces the displayed list and does not re-run grouping or sorting, which
        // fits their reset at the start of this method.
        adapter.updateItems(filterUpdatedBy);

    }

    /**
     * Returns the tasks whose date named by dateTag falls in the period named by selectType. Every
     * branch drops tasks that lack that date. An unrecognised selectType returns the empty list
     * created above, which removes every task.
     */
    private List<Entity> filterListToDates(List<Entity> list, String selectType, String startDate, String endDate, String dateTag) {
        List<Entity> filterProjectList = new ArrayList<>();
        // The custom range is inclusive at both ends; the task's value is parsed with the pattern
        // yyyy-MM-dd and the two bounds with M/d/yyyy.
        if (selectType.equals("custom")) {
            filterProjectList = list.stream().filter(e -> e.getDynamicDateValueByTagForFilters(dateTag) != null &&
                    DateUtils.parseStringToDate(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd").getTime() >= DateUtils.parseStringToDate(startDate, "M/d/yyyy").getTime() &&
                    DateUtils.parseStringToDate(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd").getTime() <= DateUtils.parseStringToDate(endDate, "M/d/yyyy").getTime())
                    .collect(Collectors.toList());
        } else if (selectType.equals("today")) {
            // today and yesterday compare day strings: the task's timestamp is reformatted from
            // yyyy-MM-dd'T'HH:mm:ss to yyyy-MM-dd and must equal the device's current or previous
            // date.
            String today = DateUtils.getTodayDate("yyyy-MM-dd");
            filterProjectList = list.stream().filter(e -> e.getDynamicDateValueByTagForFilters(dateTag) != null &&
                    DateUtils.changeStringFormat(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").equals(today))
                    .collect(Collectors.toList());
        } else if (selectType.equals("yesterday")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            // Calendar.add crosses month and year boundaries, so on the first day of a month this
            // gives the last day of the month before.
            c.add(Calendar.DATE, -1);
            String yesterdayDate = sdf.format(c.getTime());
            filterProjectList = list.stream().filter(e -> e.getDynamicDateValueByTagForFilters(dateTag) != null &&
                    DateUtils.changeStringFormat(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").equals(yesterdayDate))
                    .collect(Collectors.toList());
        } else if (selectType.equals("currentWeek")) {
            // Only week-of-year numbers are compared here; the year is not checked.
            int currentWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);

            Log.e("currentWeek", "currentWeek: " + currentWeek);
            filterProjectList = list.stream().filter(e -> e.getDynamicDateValueByTagForFilters(dateTag) != null &&
                    DateUtils.getWeekOfYearFromDate(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd'T'HH:mm:ss") == currentWeek)
                    .collect(Collectors.toList());
        } else if (selectType.equals("nextWeek")) {
            // nextWeek matches tasks whose week number equals the current week number plus one.
            int currentWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR) + 1;

            Log.e("currentWeek", "currentWeek: " + currentWeek);
            filterProjectList = list.stream().filter(e -> e.getDynamicDateValueByTagForFilters(dateTag) != null &&
                    DateUtils.getWeekOfYearFromDate(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd'T'HH:mm:ss") == currentWeek)
                    .collect(Collectors.toList());
        } else if (selectType.equals("currentMonth")) {

            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so January is 0; month and year both have to match.
            int currentMonth = c.get(Calendar.MONTH);
            int currentYear = c.get(Calendar.YEAR);

            Log.e("currentMonth", "currentMonth: " + currentMonth);
            filterProjectList = list.stream().filter(e -> e.getDynamicDateValueByTagForFilters(dateTag) != null &&
                    DateUtils.getMonthFromDate(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd'T'HH:mm:ss") == currentMonth
                    && DateUtils.getMonthYearFromDate(e.getDynamicDateValueByTagForFilters(dateTag),
                    "yyyy-MM-dd'T'HH:mm:ss") == currentYear)
                    .collect(Collectors.toList());
        } else if (selectType.equals("nextMonth")) {

            Calendar c = Calendar.getInstance();
            // Adding a month through Calendar also moves the year, so in December MONTH goes from
            // 11 to 0 and the year goes up by one, and tasks in January of the next year still
            // match.
            c.add(Calendar.MONTH, 1);
            int nextMonth = c.get(Calendar.MONTH);
            int currentYear = c.get(Calendar.YEAR);

            Log.e("currentMonth", "currentMonth: " + nextMonth);
            filterProjectList = list.stream().filter(e -> e.getDynamicDateValueByTagForFilters(dateTag) != null &&
                    DateUtils.getMonthFromDate(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd'T'HH:mm:ss") == nextMonth
                    && DateUtils.getMonthYearFromDate(e.getDynamicDateValueByTagForFilters(dateTag),
                    "yyyy-MM-dd'T'HH:mm:ss") == currentYear)
                    .collect(Collectors.toList());
        } else if (selectType.equals("overDue")) {
            // overDue keeps the tasks for which DateUtils.getPassedDate reports the date as
            // already passed.
            filterProjectList = list.stream()
                    .filter(e -> e.getDynamicDateValueByTagForFilters(dateTag) != null
                            && DateUtils.getPassedDate(e.getDynamicDateValueByTagForFilters(dateTag),
                            "yyyy-MM-dd'T'HH:mm:ss"))
                    .collect(Collectors.toList());
        }
        return filterProjectList;
    }

    /**
     * Maps priority names to the numeric codes stored on Entity: Critical 1, High 2, Medium 3, Low
     * 4. Any other name falls back to 1 and so matches Critical tasks, and a null name throws in
     * the string switch.
     */
    private int getPriorityValueFromString(String priority) {
        int priorityValue = 1;

        switch (priority) {
            case "Critical":
                priorityValue = 1;
                break;
            case "High":
                priorityValue = 2;
                break;
            case "Medium":
                priorityValue = 3;
                break;
            case "Low":
                priorityValue = 4;
                break;
        }

        return priorityValue;
    }

    /**
     * Saves only the current group-by choice for this user: groupByType is turned into the server
     * key by nTask.getGroupByValueFromInt and sent as a one-entry list. Sorting is not saved, so
     * after a reload isSortByGroupBySelected restores grouping but not the sort.
     */
    private void saveGroupAndSort() {
        String userId = new SharedPrefUtils(context).getString("userId");
        GroupByColumn groupByColumn = new GroupByColumn();
        List<String> taskGroupByList = new ArrayList<>();
        String groupBy = nTask.getGroupByValueFromInt(groupByType, true, false, false, false, false);
        taskGroupByList.add(groupBy);
        groupByColumn.setTaskGroupBy(taskGroupByList);
        groupByColumn.setUserId(userId);

        this.groupSortPresenter.SaveGroupByColumn(getActivity(), groupByColumn);
    }

    /**
     * Single place that re-applies local ordering after the adapter's items change. With grouping
     * on, getGroupByList sorts and regroups; otherwise the adapter's own list is sorted in place
     * and the adapter is told to redraw.
     */
    private void groupByAndSort() {
        if (groupByType != 0) {
            getGroupByList();
        } else {

            // For comparator keys each entry is a full stable sort of the list, so the last key
            // ends up as the main order and earlier keys only break its ties; [Status, Priority]
            // leaves tasks ordered by priority, and by status within equal priority.
            if (sortingTypesList.size() > 0) {
                for (int i = 0; i < sortingTypesList.size(); i++) {
                    sortListBy(adapter.getItems(), sortingTypesList.get(i).getId(), sortingTypesList.get(i).isAsc());
                }
            } else {
                // With sortingType 0 nothing is reordered, but sortListBy still strips the header
                // rows, which is how ungrouping turns a grouped list back into a flat one.
                sortListBy(adapter.getItems(), sortingType, asc);
            }
            adapter.notifyDatasetChanged();
        }
    }

    /**
     * Deletes synthetic group headers from the given list in place through its iterator, so the
     * caller's list itself, often the adapter's, gets shorter; it returns that same instance.
     */
    private List<Entity> removeHeaderItems(List<Entity> list) {
        for (Iterator<Entity> iterator = list.iterator(); iterator.hasNext(); ) {
            Entity entity = iterator.next();
            if (entity.isListHeader()) {
                iterator.remove();
            }
        }

        return list;
    }

    /**
     * Rebuilds the grouped view: it sorts the adapter's items, strips the old headers, buckets the
     * tasks into taskGroups by the groupByType key, then replaces the adapter contents with a
     * header entity followed by that group's tasks for each non-empty group. Buckets are filled in
     * list order, so the chosen sort also orders tasks inside each group.
     */
    private void getGroupByList() {

        if (adapter.getItems().size() > 0) {
            if (sortingTypesList.size() > 0) {
                for (int i = 0; i < sortingTypesList.size(); i++) {
                    sortListBy(adapter.getItems(), sortingTypesList.get(i).getId(), sortingTypesList.get(i).isAsc());
                }

                adapter.notifyDataSetChanged();
            } else {
                sortListBy(adapter.getItems(), sortingType, asc);
            }
        }

//Remove header items if any
        List<Entity> taskItems = removeHeaderItems(adapter.getItems());

        // taskItems is the adapter's list itself, not a copy, and the group lists built below hold
        // the same Entity objects.
        if (this.taskGroups.size() > 0) {
            this.taskGroups.clear();
        }

// priority groups in fixed order
        if (groupByType == 4) {
            List<Entity> criticalList = new ArrayList<>();
            List<Entity> highList = new ArrayList<>();
            List<Entity> mediumList = new ArrayList<>();
            List<Entity> lowList = new ArrayList<>();


            // Only priorities 1 to 4 get a bucket; a task with any other value lands in no group
            // and is therefore left out when the adapter is refilled below.
            for (int i = 0; i < taskItems.size(); i++) {
                if (taskItems.get(i).getPriority() == 1) {
                    criticalList.add(taskItems.get(i));
                } else if (taskItems.get(i).getPriority() == 2) {
                    highList.add(taskItems.get(i));
                } else if (taskItems.get(i).getPriority() == 3) {
                    mediumList.add(taskItems.get(i));
                } else if (taskItems.get(i).getPriority() == 4) {
                    lowList.add(taskItems.get(i));
                }
            }

            // All four groups are added even when empty; the header pass below skips the empty
            // ones.
            this.taskGroups.add(new TaskGroup("", "Critical", "#dc143c", R.drawable.ic_groupby_priority, "priority", criticalList));
            this.taskGroups.add(new TaskGroup("", "High", "#FF5C5A", R.drawable.ic_groupby_priority, "priority", highList));
            this.taskGroups.add(new TaskGroup("", "Medium", "#7CB147", R.drawable.ic_groupby_priority, "priority", mediumList));
            this.taskGroups.add(new TaskGroup("", "Low", "#47C0F3", R.drawable.ic_groupby_priority, "priority", lowList));

        } else if (groupByType == 5) {

            // Keyed by project name, so two projects with the same name merge into one group;
            // HashMap iteration means named project groups appear in no fixed order.
            HashMap<String, List<Entity>> projectHashMap = new HashMap<>();
            List<Entity> groupTasks;


            for (int i = 0; i < taskItems.size(); i++) {

                // Tasks lacking a project, project id or project name go under Others, which is
                // added after all named projects.
                String key = "Others";

                if (taskItems.get(i).getProject() != null && taskItems.get(i).getProject().getProjectId() != null
                        && taskItems.get(i).getProject().getProjectName() != null) {
                    key = taskItems.get(i).getProject().getProjectName();
                }

                groupTasks = projectHashMap.get(key);

                if (groupTasks != null) {
                    groupTasks.add(taskItems.get(i));
                    projectHashMap.put(key, groupTasks);
                } else {
                    groupTasks = new ArrayList<>();
                    groupTasks.add(taskItems.get(i));
                    projectHashMap.put(key, groupTasks);
                }
            }

            for (String key : projectHashMap.keySet()) {
                if (!key.equals("Others")) {
                    this.taskGroups.add(new TaskGroup("", key, "#E6FAF4", R.drawable.ic_groupby_project, "project", projectHashMap.get(key)));

                }
            }

            if (projectHashMap.get("Others") != null && projectHashMap.get("Others").size() > 0) {
                this.taskGroups.add(new TaskGroup("", "Others", "#E6FAF4", R.drawable.ic_groupby_project, "project", projectHashMap.get("Others")));

            }
        } else if (groupByType == 3) {

            try {
                LinkedHashMap<Long, List<Entity>> groupHashMap = new LinkedHashMap<>();
                List<Entity> groupTasks;

                // nTask.getCompleteStatusMap supplies every known status keyed by numeric id; the
                // groups built from it here exist only so they can be sorted by
                // TaskGroup.Comparators.ID.
                Map<Long, StatusList> statusHashMap = nTask.getCompleteStatusMap(context);

                for (Long statusId : statusHashMap.keySet()) {
                    StatusList status = statusHashMap.get(statusId);
                    this.taskGroups.add(new TaskGroup(status.getStatusId(), status.getStatusTitle(), status.getStatusColor(), 0, "status", null));
                }

                Collections.sort(taskGroups, TaskGroup.Comparators.ID);

                for (int i = 0; i < this.taskGroups.size(); i++) {

                    // Seeding the LinkedHashMap with null lists in sorted id order fixes the order
                    // of the status groups, because a later put on an existing key keeps that
                    // key's position. Every status id must parse as a long.
                    groupHashMap.put(Long.parseLong(this.taskGroups.get(i).getId()), null);

                }

                this.taskGroups.clear();

                try {
                    for (int i = 0; i < taskItems.size(); i++) {

                        // A task's status is parsed as a status id, and statuses missing from the
                        // map are skipped. The try surrounds the whole loop, so a non-numeric
                        // status stops assignment at that task, while tasks already placed stay
                        // grouped.
                        StatusList statusList = statusHashMap.get(Long.parseLong(taskItems.get(i).getStatus()));
                        if (statusList != null && statusList.getStatusId() != null) {
                            Long statusId = Long.parseLong(statusList.getStatusId());
                            groupTasks = groupHashMap.get(statusId);

                            if (groupTasks != null) {
                                groupTasks.add(taskItems.get(i));
                                groupHashMap.put(statusId, groupTasks);
                            } else {
                                groupTasks = new ArrayList<>();
                                groupTasks.add(taskItems.get(i));
                                groupHashMap.put(statusId, groupTasks);
                            }
                        }
                    }
                } catch (Exception exception) {
                    Log.e("error", exception.toString());

                }


                // Every status becomes a group, including those whose list is still null; the
                // header pass below leaves those out.
                for (Long key : groupHashMap.keySet()) {

                    StatusList status = statusHashMap.get(key);

                    this.taskGroups.add(new TaskGroup(status.getStatusId(), status.getStatusTitle(), status.getStatusColor(), 0, "status", groupHashMap.get(key)));

                }

            } catch (Exception exception) {
                // A failure anywhere in status grouping leaves taskGroups partly built or empty;
                // when it is empty the adapter keeps the header-free list.
                Log.e("error 2", exception.toString());

                exception.printStackTrace();
            }
        } else if (groupByType == 6) {
            // Groups by the calendar day of the planned start date, formatted MMM dd, yyyy, so
            // tasks on the same day at different times share a group; HashMap keys have no order,
            // so the date groups are not shown by date.
            HashMap<String, List<Entity>> groupHashMap = new HashMap<>();
            List<Entity> groupTasks;

            for (int i = 0; i < taskItems.size(); i++) {
                String key = "";

                if (taskItems.get(i).getStartDate() != null &&
                        !taskItems.get(i).getStartDate().equals("")) {
                    key = DateUtils.changeStringFormat(taskItems.get(i).getStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy");
                } else {
                    key = "No Planned Start Date";
                }

                groupTasks = groupHashMap.get(key);


                if (groupTasks != null) {
                    groupTasks.add(taskItems.get(i));
                    groupHashMap.put(key, groupTasks);
                } else {
                    groupTasks = new ArrayList<>();
                    groupTasks.add(taskItems.get(i));
                    groupHashMap.put(key, groupTasks);
                }
            }

            for (String key : groupHashMap.keySet()) {

                this.taskGroups.add(new TaskGroup("", key, "#E6FAF4", R.drawable.ic_groupby_date, "plannedStartDate", groupHashMap.get(key)));

            }
        } else if (groupByType == 7) {
            // Same day bucketing as the planned start grouping, on the planned end (due) date;
            // tasks without one share the fixed-label group.
            HashMap<String, List<Entity>> groupHashMap = new HashMap<>();
            List<Entity> groupTasks;


            for (int i = 0; i < taskItems.size(); i++) {
                String key = "";

                if (taskItems.get(i).getDueDate() != null && !taskItems.get(i).getDueDate().equals("")) {
                    key = DateUtils.changeStringFormat(taskItems.get(i).getDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy");
                } else {
                    key = "No Planned End Date";
                }
                groupTasks = groupHashMap.get(key);

                if (groupTasks != null) {
                    groupTasks.add(taskItems.get(i));
                    groupHashMap.put(key, groupTasks);
                } else {
                    groupTasks = new ArrayList<>();
                    groupTasks.add(taskItems.get(i));
                    groupHashMap.put(key, groupTasks);
                }
            }

            for (String key : groupHashMap.keySet()) {
                this.taskGroups.add(new TaskGroup("", key, "#E6FAF4", R.drawable.ic_groupby_date, "plannedEndDate", groupHashMap.get(key)));

            }


        } else if (groupByType == 8) {
            // Same day bucketing on the actual start date.
            HashMap<String, List<Entity>> groupHashMap = new HashMap<>();
            List<Entity> groupTasks;

            for (int i = 0; i < taskItems.size(); i++) {
                String key = "";
                if (taskItems.get(i).getActualStartDate() != null && !taskItems.get(i).getActualStartDate().equals("")) {
                    key = DateUtils.changeStringFormat(taskItems.get(i).getActualStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy");
                } else {
                    key = "No Actual Start Date";
                }
                groupTasks = groupHashMap.get(key);

                if (groupTasks != null) {
                    groupTasks.add(taskItems.get(i));
                    groupHashMap.put(key, groupTasks);
                } else {
                    groupTasks = new ArrayList<>();
                    groupTasks.add(taskItems.get(i));
                    groupHashMap.put(key, groupTasks);
                }
            }

            for (String key : groupHashMap.keySet()) {
                this.taskGroups.add(new TaskGroup("", key, "#E6FAF4", R.drawable.ic_groupby_date, "actualStartDate", groupHashMap.get(key)));

            }


        } else if (groupByType == 9) {
            // Same day bucketing on the actual end date.
            HashMap<String, List<Entity>> groupHashMap = new HashMap<>();
            List<Entity> groupTasks;

            for (int i = 0; i < taskItems.size(); i++) {
                String key = "";
                if (taskItems.get(i).getActualDueDate() != null && !taskItems.get(i).getActualDueDate().equals("")) {
                    key = DateUtils.changeStringFormat(taskItems.get(i).getActualDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy");
                } else {
                    key = "No Acutal End Date";
                }
                groupTasks = groupHashMap.get(key);

                if (groupTasks != null) {
                    groupTasks.add(taskItems.get(i));
                    groupHashMap.put(key, groupTasks);
                } else {
                    groupTasks = new ArrayList<>();
                    groupTasks.add(taskItems.get(i));
                    groupHashMap.put(key, groupTasks);
                }
            }

            for (String key : groupHashMap.keySet()) {
                this.taskGroups.add(new TaskGroup("", key, "#E6FAF4", R.drawable.ic_groupby_date, "actualEndDate", groupHashMap.get(key)));
            }
        }


        // If no groups were built, the adapter keeps the header-free list taken above.
        if (taskGroups.size() > 0) {
            List<Entity> entityList = new ArrayList<>();

            try {
                for (TaskGroup taskGroup : taskGroups) {
                    if (taskGroup.getGroupTaskList() != null && taskGroup.getGroupTaskList().size() > 0) {
                        // Each header is a blank Entity flagged as a list header and carrying the
                        // group's title, colour, icon, type and task count as text, so a group of
                        // 3 tasks gets the count "3"; removeHeaderItems finds these entities later
                        // by the same flag.
                        Entity entity = new Entity();
                        entity.setListHeader(true);
                        entity.setListHeaderTitle(taskGroup.getGroupTitle());
                        entity.setListHeaderColor(taskGroup.getGroupColor());
                        entity.setListHeaderDrawable(taskGroup.getGroupDrawable());
                        entity.setListHeaderType(taskGroup.getGroupType());
                        entity.setListHeaderCount(taskGroup.getGroupTaskList().size() + "");

                        entityList.add(entity);
                        entityList.addAll(taskGroup.getGroupTaskList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter is cleared only after entityList holds its own references, because
            // taskItems is the adapter's list.
            this.adapter.clear();
            this.adapter.addAll(entityList);
        }

        Log.e("taskGroups", taskGroups.size() + "");
    }

    /**
     * Sorts the list in place by the numbered key, first removing headers. Comparator cases 1 to 8
     * and 13 to 18 sort ascending and the list is reversed when isAsc is false; date cases 9 to 12
     * set their own direction and skip that reversal. Type 0 leaves the order unchanged, and any
     * other unlisted type only reverses the list when descending.
     */
    private void sortListBy(List<Entity> list, int type, boolean isAsc) {

        List<Entity> sortedListWithoutDate = new ArrayList<>();
        List<Entity> sortedListWithDate = new ArrayList<>();

        // removeHeaderItems returns the same instance, so the caller's list is still the one being
        // sorted.
        list = removeHeaderItems(list);
        // date sorts handle the order themselves; every other type is reversed when descending
        boolean reveresRequired = false;
        switch (type) {
            case 1:

                Collections.sort(list, Entity.Comparators.ID);
                reveresRequired = true;
                break;
            case 2:

                Collections.sort(list, Entity.Comparators.TITLE);
                reveresRequired = true;
                break;
            case 3:

                Collections.sort(list, Entity.Comparators.STATUS);
                reveresRequired = true;
                break;
            case 4:

                Collections.sort(list, Entity.Comparators.PRIORITY);
                reveresRequired = true;
                break;
            case 5:

                Collections.sort(list, Entity.Comparators.PROJECT);
                reveresRequired = true;

                break;
            case 6:

                Collections.sort(list, Entity.Comparators.PROGRESS);
                reveresRequired = true;
                break;
            case 7:

                Collections.sort(list, Entity.Comparators.TIME_LOGGED);
                reveresRequired = true;
                break;
            case 8:

                Collections.sort(list, Entity.Comparators.CREATION_DATE);
                reveresRequired = true;
                break;
            case 9:

                // Entries with no actual start date go to sortedListWithDate and keep their order;
                // entries that have one go to sortedListWithoutDate and are sorted by
                // ACTUAL_START_DATE.
                for (Entity entity : list) {

                    if (entity.getActualStartDate() == null || entity.getActualStartDate().equals("")) {
                        sortedListWithDate.add(entity);

                    } else {
                        sortedListWithoutDate.add(entity);
                    }
                }

                Collections.sort(sortedListWithoutDate, Entity.Comparators.ACTUAL_START_DATE);

                list.clear();
                // Ascending puts the dateless entries first and then the dated ones in comparator
                // order; descending reverses only the dated part and puts the dateless ones last.
                // For A with no date and B, C with B first in comparator order, ascending gives A,
                // B, C and descending gives C, B, A.
                if (isAsc) {
                    list.addAll(sortedListWithDate);
                    list.addAll(sortedListWithoutDate);
                } else {
                    Collections.reverse(sortedListWithoutDate);
                    list.addAll(sortedListWithoutDate);
                    list.addAll(sortedListWithDate);
                }

                break;
            case 10:

                // Same split and ordering as case 9, using the actual end date and
                // ACTUAL_END_DATE.
                for (Entity entity : list) {

                    if (entity.getActualDueDate() == null || entity.getActualDueDate().equals("")) {
                        sortedListWithDate.add(entity);

                    } else {
                        sortedListWithoutDate.add(entity);
                    }
                }

                Collections.sort(sortedListWithoutDate, Entity.Comparators.ACTUAL_END_DATE);

                list.clear();

                if (isAsc) {
                    list.addAll(sortedListWithDate);
                    list.addAll(sortedListWithoutDate);
                } else {
                    Collections.reverse(sortedListWithoutDate);
                    list.addAll(sortedListWithoutDate);
                    list.addAll(sortedListWithDate);
                }
                break;
            case 11:

                // Same split and ordering, using the planned start date and PLANNED_START_DATE.
                for (Entity entity : list) {

                    if (entity.getStartDate() == null || entity.getStartDate().equals("")) {
                        sortedListWithDate.add(entity);

                    } else {
                        sortedListWithoutDate.add(entity);
                    }
                }


                Collections.sort(sortedListWithoutDate, Entity.Comparators.PLANNED_START_DATE);

                list.clear();

                if (isAsc) {
                    list.addAll(sortedListWithDate);
                    list.addAll(sortedListWithoutDate);
                } else {
                    Collections.reverse(sortedListWithoutDate);
                    list.addAll(sortedListWithoutDate);
                    list.addAll(sortedListWithDate);
                }

                break;
            case 12:

                // Same split and ordering, using the planned end date and PLANNED_END_DATE.
                for (Entity entity : list) {

                    if (entity.getDueDate() == null || entity.getDueDate().equals("")) {
                        sortedListWithDate.add(entity);

                    } else {
                        sortedListWithoutDate.add(entity);
                    }
                }
                Collections.sort(sortedListWithoutDate, Entity.Comparators.PLANNED_END_DATE);

                list.clear();

                if (isAsc) {
                    list.addAll(sortedListWithDate);
                    list.addAll(sortedListWithoutDate);
                } else {
                    Collections.reverse(sortedListWithoutDate);
                    list.addAll(sortedListWithoutDate);
                    list.addAll(sortedListWithDate);
                }
                break;
            case 13:

                Collections.sort(list, Entity.Comparators.ASSIGNEE);
                reveresRequired = true;
                break;
            case 14:

                Collections.sort(list, Entity.Comparators.ATTACHMENTS);
                reveresRequired = true;

                break;
            case 15:

                Collections.sort(list, Entity.Comparators.COMMENTS);
                reveresRequired = true;
                break;
            case 16:

                Collections.sort(list, Entity.Comparators.MEETINGS);
                reveresRequired = true;

                break;
            case 17:

                Collections.sort(list, Entity.Comparators.ISSUES);
                reveresRequired = true;
                break;
            case 18:

                Collections.sort(list, Entity.Comparators.RISKS);
                reveresRequired = true;

                break;
            default:
                reveresRequired = true;
                break;
        }

        // Reverses comparator order for descending sorts; type 0 is excluded so an unsorted list
        // is never flipped.
        if (isAsc == false && type != 0 && reveresRequired) {
            Collections.reverse(list);
        }
    }

    /**
     * Restores grouping from the group-by column that comes with the task response: the first
     * saved key is mapped to groupByType and its title, and the chip is updated. An unknown key
     * leaves groupByType and groupByTitle as they were, an empty key sets the type to 0 but keeps
     * the old title, and a null or empty saved list changes nothing.
     */
    private void isSortByGroupBySelected(TaskListingMain userTaskData) {
        if (userTaskData.getTaskcolumn().getGroupByColumn().getTaskGroupBy() != null && userTaskData.getTaskcolumn().getGroupByColumn().getTaskGroupBy().size() > 0) {
            String groupByKey = userTaskData.getTaskcolumn().getGroupByColumn().getTaskGroupBy().get(0);
            switch (groupByKey) {
                case "":
                    groupByType = 0;
                    break;
                case "priority":
                    groupByType = 4;
                    groupByTitle = "Priority";
                    break;
                case "status":
                    groupByType = 3;
                    groupByTitle = "Status";
                    break;
                case "project":
                    groupByType = 5;
                    groupByTitle = "Project";
                    break;
                case "plannedStartDate":
                    groupByType = 6;
                    groupByTitle = "Planned Start Date";
                    break;
                case "plannedEndDate":
                    groupByType = 7;
                    groupByTitle = "Planned End Date";
                    break;
                case "actualStartDate":
                    groupByType = 8;
                    groupByTitle = "Actual Start Date";
                    break;
                case "actualEndDate":
                    groupByType = 9;
                    groupByTitle = "Actual End Date";
                    break;
            }

            if (groupByType == 0) {
                setSelectedChip(false, chipGroupBy, "Group By");
            } else {
                setSelectedChip(true, chipGroupBy, groupByTitle);
            }

        }
    }


    public static TasksListFragment newInstance() {

        return new TasksListFragment();
    }

    /**
     * Stores the value under statusFilter, which onCreate reads back.
     */
    public static TasksListFragment newInstance(String status) {
        TasksListFragment tasksListFragment = new TasksListFragment();
        Bundle args = new Bundle();
        args.putString("statusFilter", status);
        tasksListFragment.setArguments(args);
        return tasksListFragment;
    }

    /**
     * The filter is kept in the arguments, so it survives recreation of the fragment, and it is
     * applied after each successful load.
     */
    public static TasksListFragment newInstance(SaveAdvanceFilter saveAdvanceFilter) {
        TasksListFragment tasksListFragment = new TasksListFragment();
        Bundle args = new Bundle();
        args.putSerializable("advanceFilter", saveAdvanceFilter);
        tasksListFragment.setArguments(args);
        return tasksListFragment;
    }

    /**
     * Keeps the host context; the dialogs opened from this fragment cast it to AppCompatActivity
     * to get the support FragmentManager.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    /**
     * Inflates the layout and only binds views; listeners and data loading wait for init() in
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dashboard, null);
        bindViews(view);
        return view;

    }

    /**
     * init() runs here, after the view exists, because it wires listeners onto the views found in
     * bindViews and needs getActivity() for presenters and dialogs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "TaskBoard");

        init();
    }

    /**
     * Removing the refresh listener stops the SwipeRefreshLayout from holding the anonymous
     * listener that refers to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        swipeToRefresh.setOnRefreshListener(null);
    }

    /**
     * Looks up every view by id; this must happen before init(), which uses them.
     */
    @Override
    protected void bindViews(View view) {
        ivBack = view.findViewById(R.id.back);
        ivDots = view.findViewById(R.id.ImageViewMoreOptions);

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
        tvCreateFirstTask = view.findViewById(R.id.TextViewCreateFirstTask);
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
        chipGroupBy = view.findViewById(R.id.ChipTaskGroupBy);
        chipSortBy = view.findViewById(R.id.ChipTaskSortBy);
        chipSearch = view.findViewById(R.id.ChipTaskSearch);
        chipFilter = view.findViewById(R.id.ChipTaskFilter);
        fabTask = view.findViewById(R.id.fabTask);


    }

    @Override
    protected void init() {

        tvCreateFirstTask.setOnClickListener(this);
        ivDots.setOnClickListener(this);

        // A fresh list drops any multi-key sort left from a previous view.
        sortingTypesList = new ArrayList<>();
        addTaskPresenter = new AddTaskPresenter(this);

        this.helper = new myDbAdapterPermissions(getActivity());
        permissions = helper.getData();

        // An exception while reading a permission is only logged; flags read before it keep their
        // values and the rest keep whatever they held.
        try {
            TaskDetail = permissions.getTask().getTaskDetail().getCando();
            archievePermission = permissions.getTask().getArchive().getCando();
            unArchievePermission = permissions.getTask().getUnarchive().getCando();
            deletePermission = permissions.getTask().getDelete().getCando();
            copyInWorkSpacePermission = permissions.getTask().getCopyInWorkSpace().getCando();
            publicLinkPermission = permissions.getTask().getPublicLink().getCando();
        } catch (Exception exception) {
            Log.e("Exce", "" + exception.toString());
        }
        // The presenters exist before the first getTasks call; dashboardPresenter lives until
        // onDetach.
        dashboardPresenter = new TaskListingPresenter(this);
        groupSortPresenter = new GroupSortPresenter(this);
        sortingPresenter = new SortingPresenter(this);

        loadingDialog = new ProgressDialog(getActivity());
        paramsMap = getParams();

        // The first load is requested before the adapter below exists, so onGetTasksSuccess, which
        // uses adapter, has to be delivered after init() returns.
        dashboardPresenter.getTasks(getActivity());


        // The adapter gets the permission flags, this fragment as listener twice, and a selection
        // callback that opens TaskDetailTabs with taskListRequestKey so the detail screen can send
        // back a reload request.
        adapter = new TasksAdapter(getActivity(), new ArrayList<Entity>(), TaskDetail, archievePermission, unArchievePermission, publicLinkPermission, copyInWorkSpacePermission, deletePermission, this, isListViewHolder, this, new TasksAdapter.OnTaskSelectListener() {
            @Override
            public void onTaskSelected(Entity item) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(item, taskListRequestKey)).addToBackStack("adddetail");
                transaction.commit();
            }
        }, false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewTaskList.setLayoutManager(mLayoutManager);
        recyclerViewTaskList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTaskList.setAdapter(adapter);
        adapter.setRecyclerView(recyclerViewTaskList);
        adapter.setLinearLayoutManager(mLayoutManager);
        // Paging starts over at page 1 with load-more turned off.
        lastPage = 1;
        adapter.setMoreLoading(false);
        // Free plans do not get the advance filter chip; with no stored plan the chip stays
        // visible.
        String plan = new SharedPrefUtils(getContext()).getString("userPlan");
        if (plan != null) {
            if (plan.equals("Free") || plan.equals("Free 2018")) {
                chipFilter.setVisibility(View.GONE);
            }
        }


        // The list-mode buttons only swap their light and dark icons; when the sort panel is open
        // (checkfragment 1) they also pop it and reset the sort icons.
        normallist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normaldark.setVisibility(View.VISIBLE);
                normallight.setVisibility(View.GONE);
                fulllight.setVisibility(View.VISIBLE);
                fullldark.setVisibility(View.GONE);

                if (checkfragment == 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                }
            }
        });

        fulllist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normaldark.setVisibility(View.GONE);
                normallight.setVisibility(View.VISIBLE);
                fulllight.setVisibility(View.GONE);
                fullldark.setVisibility(View.VISIBLE);
                if (checkfragment == 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                }
            }
        });

        rlSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortBy();
            }
        });

        rlGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGroupBy();

            }
        });

        chipFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                AdvanceFiltersDialogFragment fragment = AdvanceFiltersDialogFragment.newInstance(callBackAdvanceFilters, "task");
                fragment.show(fm, "taskFiltersDialogFragment");
            }
        });


        // Toggles the sort panel. Opening closes an open filter panel first and stacks
        // Fragment_Sort over ContainerTasks; closing pops it, shows the fab again and reloads with
        // default params under a progress dialog.
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                    // A new dialog replaces loadingDialog, so onGetTasksSuccess dismisses this one
                    // when the reload answers.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh(getActivity());
                }
            }
        });

        chipSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSortBy();

            }
        });

        chipGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupBy();

            }
        });

        // Search receives the adapter's current items, group headers included, and is added over
        // the main content with a back stack entry.
        chipSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.content_dashboard_main, TaskSearchFragment.newInstance(adapter.getItems())).addToBackStack("TaskSearchFragment");
                transaction.commit();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        setSwipeRefreshListener();


        // The target fragment lets the add-task dialog call back into this fragment.
        fabTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                AddTaskFragment addTaskFragment = AddTaskFragment.newInstance(true);
                addTaskFragment.setTargetFragment(TasksListFragment.this, 1);
                addTaskFragment.show(fm, "AddTaskFragment");
            }
        });


        // Closing the group chip clears grouping, saves that to the server and flattens the list
        // through groupByAndSort.
        chipGroupBy.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setSelectedChip(false, chipGroupBy, "Group By");
                groupByType = 0;
                saveGroupAndSort();
                groupByAndSort();
            }
        });

        // Closing the sort chip resets both sort fields only locally; the current order stays
        // because sortingType 0 reorders nothing.
        chipSortBy.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedChip(false, chipSortBy, "Sort By");
                sortingTypesList.clear();
                sortingType = 0;
                groupByAndSort();
            }
        });

    }


    /**
     * Default query: empty text, project, assignee, priority and status filters on the first page;
     * refresh() puts it back, while refreshArchive and onLoadMore edit pageNo in place.
     */
    private HashMap<String, Object> getParams() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("Title", "");
        param.put("Query", "");
        param.put("Project", "");
        param.put("Assignee", "");
        param.put("Priority", "");
        param.put("Status", "");
        param.put("pageNo", 1);

        return param;
    }

    /**
     * The option ids are the groupByType numbers used in getGroupByList; the dialog gets the
     * current type and title to mark the selection and answers through callBacKGroupByDialog.
     */
    private void showGroupBy() {
        List<IdName> sList = new ArrayList<>();
        sList.add(new IdName(0, "None", R.drawable.ic_none_groupsort, false));
        sList.add(new IdName(3, "Status", R.drawable.ic_status_groupsort, false));
        sList.add(new IdName(4, "Priority", R.drawable.ic_priority_groupsort, false));
        sList.add(new IdName(5, "Projects", R.drawable.ic_project_groupsort, false));
        sList.add(new IdName(6, "Planned Start Date", R.drawable.ic_date_groupsort, false));
        sList.add(new IdName(7, "Planned End Date", R.drawable.ic_date_groupsort, false));
        sList.add(new IdName(8, "Actual Start Date", R.drawable.ic_date_groupsort, false));
        sList.add(new IdName(9, "Actual End Date", R.drawable.ic_date_groupsort, false));


        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        GroupByDialogFragment fragment = GroupByDialogFragment.newInstance(callBacKGroupByDialog, groupByType,
                groupByTitle, sList);
        fragment.show(fm, "sortingDialogFragment");

    }

    /**
     * The option ids are sortListBy case numbers and the last value names the field; the answer
     * comes back through callBacKSortingDialog. Both dialogs are shown under the tag
     * sortingDialogFragment.
     */
    private void showSortBy() {
        List<IdName> sList = new ArrayList<>();

        sList.add(new IdName(3, "Status", R.drawable.sort_ic_status, false, "status"));
        sList.add(new IdName(4, "Priority", R.drawable.sort_ic_priority, false, "priority"));
        sList.add(new IdName(5, "Projects", R.drawable.sort_ic_projectsort, false, "projects"));
        sList.add(new IdName(13, "Assignee", R.drawable.sort_ic_date, false, "assignees"));
        sList.add(new IdName(11, "Planned Start Date", R.drawable.sort_ic_date, false, "plannedStartDate"));
        sList.add(new IdName(12, "Planned End Date", R.drawable.sort_ic_date, false, "plannedEndDate"));
        sList.add(new IdName(9, "Actual Start Date", R.drawable.sort_ic_date, false, "actualStartDate"));
        sList.add(new IdName(10, "Actual End Date", R.drawable.sort_ic_date, false, "actualEndDate"));
        sList.add(new IdName(6, "Progress", R.drawable.sort_ic_progress, false, "progress"));
        sList.add(new IdName(7, "Time Logged", R.drawable.sort_ic_timer, false, "timeLogged"));


        sList.add(new IdName(8, "Created Date", R.drawable.sort_ic_date, false, "creationDate"));

        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        SortingDialogFragment fragment = SortingDialogFragment.newInstance(callBacKSortingDialog, sortingType, asc, sList);
        fragment.show(fm, "sortingDialogFragment");

    }

    /**
     * Reloads the current page, first putting isArchived into paramsMap when asked. The false
     * branch does not remove an earlier isArchived entry, and with a null presenter the method
     * only logs.
     */
    public void refreshArchive(boolean isArchived) {
        if (isArchived) {
            if (dashboardPresenter != null) {
                paramsMap.put("isArchived", isArchived);

                paramsMap.put("pageNo", lastPage);
                dashboardPresenter.getTasks(getActivity());
            } else {
                Log.e("Presenter is null", "nuill");
            }
        } else {
            if (dashboardPresenter != null) {
                paramsMap.put("pageNo", lastPage);

                dashboardPresenter.getTasks(getActivity());
            } else {
                Log.e("Presenter is null", "nuill");
            }
        }
    }

    /**
     * Shared handler for the views registered with setOnClickListener(this).
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // clear_filter empties the four text filters and reloads from page 1.
            case R.id.clear_filter:
                assignedTo_filter.setText("");
                taskPriority_filter.setText("");
                status_filter.setText("");
                project_filter.setText("");
                lastPage = 1;
                paramsMap.put("pageNo", lastPage);
                dashboardPresenter.getTasks(getActivity());
                break;
            case R.id.TextViewCreateFirstTask:
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                AddTaskFragment addTaskFragment = AddTaskFragment.newInstance(true);
                addTaskFragment.setTargetFragment(this, 1);
                addTaskFragment.show(fm, "AddTaskFragment");
                break;

            // The dots dialog uses request code 0, the add-task dialog 1.
            case R.id.ImageViewMoreOptions:
                FragmentManager fm2 = ((AppCompatActivity) context).getSupportFragmentManager();
                TaskListDotsFragment dotsFragment = TaskListDotsFragment.newInstance();
                dotsFragment.setTargetFragment(this, 0);
                dotsFragment.show(fm2, "dotsFragment");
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
     * Runs a server search for one status or one project after a one-second delay on the main
     * thread. A non-null project is sent alone and statusId is ignored; otherwise statusId must
     * parse as a long. With both null every filter list is empty.
     */
    public void filterSearch(final String statusId, final String project) {

        isFromDashboard = true;
        final ArrayList<String> projectId = new ArrayList<>();
        final ArrayList<String> assigneeValues = new ArrayList<>();
        final ArrayList<String> priorityValues = new ArrayList<>();
        final ArrayList<Long> statusValues = new ArrayList<>();
        if (project != null || statusId != null) {
            if (project == null) {
                statusValues.add(Long.parseLong(statusId));
            } else {
                projectId.add(project);
            }

        }


        // The list is cleared at once so old tasks are not shown during the delay.
        adapter.clear();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached during the delay, and onDetach sets
                // dashboardPresenter to null, hence this check.
                if (getActivity() == null || dashboardPresenter == null) {
                    return;
                }
                lastPage = 1;
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

                dashboardPresenter.searchFilter(getActivity(), "", projectId, assigneeValues, priorityValues, statusValues, false, "");
                // isFromDashboard stays true only from the call until this search is issued.
                isFromDashboard = false;

            }
        }, 1000);
    }

    /**
     * Same delayed search with empty list filters and only the due date passed; lastPage is not
     * reset here.
     */
    public void filterSearchOnDueDate(String dueDate) {
        final ArrayList<String> projectId = new ArrayList<>();
        final ArrayList<String> assigneeValues = new ArrayList<>();
        final ArrayList<String> priorityValues = new ArrayList<>();
        final ArrayList<Long> statusValues = new ArrayList<>();

        adapter.clear();
        isFromDashboard = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || dashboardPresenter == null) {
                    return;
                }
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                dashboardPresenter.searchFilter(getActivity(), "", projectId, assigneeValues, priorityValues, statusValues, false, dueDate);
                isFromDashboard = false;
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screen tracking also runs on every resume, on top of the call in onActivityCreated.
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "TaskBoard");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Setting the presenter to null is how the delayed searches and the public refresh methods
     * detect a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        dashboardPresenter = null;
    }


    /**
     * Handles a finished load: keeps the response for applyFilter, restores the saved grouping,
     * then appends (page above 1) or adds (page 1) the entities and re-applies grouping and
     * sorting. An empty response clears the list and shows the no-tasks view, and both the refresh
     * spinner and the progress dialog are stopped.
     */
    @Override
    public void onGetTasksSuccess(TaskListingMain taskListingMain) {

        taskListingMainObj = taskListingMain;
        // Grouping is restored before items are added so that groupByAndSort below uses the saved
        // type.
        isSortByGroupBySelected(taskListingMain);
        if (taskListingMain.getEntity().size() > 0) {
            rlNoTasks.setVisibility(View.GONE);

            if (lastPage > 1) {
                adapter.setProgressMore(false);
                adapter.addItemMore(taskListingMain.getEntity());
                adapter.setMoreLoading(false);
                groupByAndSort();
                adapter.notifyDataSetChanged();
            } else {
                adapter.addAll(taskListingMain.getEntity());
                groupByAndSort();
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
        // advanceFilterFromHomePage is not cleared here, so each later load is filtered again, and
        // applyFilter also resets grouping and sorting each time.
        if (advanceFilterFromHomePage != null) {
            applyFilter(advanceFilterFromHomePage);
        }
    }

    @Override
    public void onGetMyTaskSuccess(UserTaskData userTaskData) {

    }

    @Override
    public void onGetTasksFailure(String message) {
    }

    @Override
    public void onSearchFilterSuccess(TaskMain searchTaskList) {
    }

    @Override
    public void onSearchFilterSuccess(UserTaskData searchTaskList, int totalPages) {


    }

    /**
     * Stops the loading indicators and leaves the list contents as they were.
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

    @Override
    public void onSearchFilterFailure(String message) {
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onProjectPermissionSuccess(List<ProjPermissionMain> permissions) {

    }

    @Override
    public void onProjectPermissionFailure(String message) {

    }

    @Override
    public void onPermissionSuccess(Permissions permissions) {


    }

    @Override
    public void onPermissionFAilure(String message) {

    }

    @Override
    public void onGetAllProjectsSuccess(List<ProjectDataModel> projects) {
    }

    @Override
    public void onGetAllProjectsFailure(String message) {
    }


    /**
     * Pull-to-refresh reloads archived tasks while ArchiveActive is set, otherwise page 1 with
     * load-more turned off.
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

                    dashboardPresenter.getTasks(getActivity());
                }
            }
        });

        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }


    /**
     * Full reset to page 1 and default params; when detached it only logs.
     */
    public void refresh(Activity activity) {
        if (dashboardPresenter != null) {
            lastPage = 1;
            paramsMap = getParams();

            dashboardPresenter.getTasks(activity);
        } else {
            Log.e("Presenter is null", "nuill");
        }
    }

    /**
     * Asks for the next page only while lastPage is below totalPages; with totalPages 3, calls at
     * pages 1 and 2 fetch pages 2 and 3 and later calls do nothing. The page number goes up before
     * the request, and onGetTasksSuccess appends because lastPage is then above 1.
     */
    @Override
    public void onLoadMore() {
        if (lastPage != totalPages) {
            if (lastPage < totalPages) {
                this.lastPage++;
                Log.e("page no", "" + lastPage);
                paramsMap.put("pageNo", lastPage);
                dashboardPresenter.getTasks(getActivity());
            }
        }

    }


    /**
     * Reloads through dashboardPresenter without resetting page state.
     */
    @Override
    public void onTaskaddedClick() {
        dashboardPresenter.getTasks(getActivity());
    }


    /**
     * Shows the new task at the top at once and remembers its client id, then sends it to the
     * server; onAddTaskSuccess swaps in the server copy and onAddTaskFailure removes it. A
     * JSONException while building the request leaves the shown task in place.
     */
    @Override
    public void onCreateTaskClick(Entity itemtask) {

        try {
            tempClientId = itemtask.getClientId();
            rlNoTasks.setVisibility(View.GONE);
            adapter.getItems().add(0, itemtask);
            this.adapter.notifyItemInserted(0);
            recyclerViewTaskList.scrollToPosition(0);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            addTaskPresenter.addTask(getActivity(), itemtask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the home screen, replaces the first item whose client id equals the server task's,
     * then re-applies grouping and sorting because the new task was put at the top regardless of
     * order. A missing or empty client id on the answer replaces nothing, and the host must be a
     * DashboardActivity.
     */
    @Override
    public void onAddTaskSuccess(Entity addTask) {


        ((DashboardActivity) getContext()).refreshHome();
        for (int i = 0; i < adapter.getItems().size(); i++) {

            if (addTask.getClientId() != null
                    && !addTask.getClientId().equals("")
                    && adapter.getItems().get(i).getClientId() != null
                    && adapter.getItems().get(i).getClientId().equals(addTask.getClientId())) {
                adapter.replaceItem(addTask, i);
                break;
            }
        }
        groupByAndSort();
    }

    /**
     * Shows the server message and removes the item whose client id matches tempClientId; when
     * none matches the list is unchanged.
     */
    @Override
    public void onAddTaskFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        for (int i = 0; i < adapter.getItems().size(); i++) {

            if (tempClientId != null && !tempClientId.equals("") &&
                    adapter.getItems().get(i).getClientId() != null && adapter.getItems().get(i).getClientId().equals(tempClientId)) {
                adapter.removeAt(i);
                break;
            }

        }
    }

    /**
     * Archive and delete both reload the list and ask DashboardActivity to refresh its home
     * content, so the host must be that activity.
     */
    @Override
    public void onArchiveTask() {
        dashboardPresenter.getTasks(getActivity());
        ((DashboardActivity) getContext()).refreshHome();
    }

    @Override
    public void onUpdateTaskListListener() {
        dashboardPresenter.getTasks(getActivity());

    }

    @Override
    public void onTaskDeletedListener() {
        dashboardPresenter.getTasks(getActivity());
        ((DashboardActivity) getContext()).refreshHome();
    }

    /**
     * Archived tasks are fetched separately and shown in TaskArchiveListFragment by
     * onGetArchivedTaskSuccess.
     */
    @Override
    public void onShowArchiveTaskList() {
        dashboardPresenter.getArchivedTasks(getActivity());
    }

    /**
     * Both sort-panel actions start a new search from page 1 with the panel's params, which also
     * become paramsMap for later paging, then close the panel.
     */
    Fragment_Sort.CallBack callBack1 = new Fragment_Sort.CallBack() {
        @Override
        public void update(TaskMain taskMain, boolean changed) {

        }

        @Override
        public void searchFilter(HashMap<String, Object> params) {
            lastPage = 1;
            paramsMap = params;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), params);
            getActivity().getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onArchived(HashMap<String, Object> params) {
            lastPage = 1;
            paramsMap = params;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), params);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };

    /**
     * Filter-panel results are handled the same way as the sort panel's search.
     */
    Fragment_Filter.CallBackk callBac = new Fragment_Filter.CallBackk() {
        @Override
        public void update(HashMap<String, Object> getParams) {

            lastPage = 1;
            paramsMap = getParams;
            adapter.setMoreLoading(false);
            sortingPresenter.searchFilter(getActivity(), getParams);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };

    /**
     * Advance filter results are applied locally through applyFilter, not sent to the server.
     */
    AdvanceFiltersDialogFragment.AdvanceFiltersCallBack callBackAdvanceFilters = new AdvanceFiltersDialogFragment.AdvanceFiltersCallBack() {
        @Override
        public void update(SaveAdvanceFilter advanceFilter) {
            applyFilter(advanceFilter);
        }
    };

    @Override
    public void onSaveSortColumnSuccess(String message) {

    }

    @Override
    public void onSaveSortColumnFailure(String message) {

    }

    @Override
    public void onZoomauthaccessSuccess(String message) {

    }

    @Override
    public void onZoomauthaccessFailure(String message) {

    }

    @Override
    public void onTeamauthaccessSuccess(String message) {

    }

    @Override
    public void onTeamauthaccessFailure(String message) {

    }

    /**
     * Stacks the archive list over the main content with its own back stack entry.
     */
    @Override
    public void onGetArchivedTaskSuccess(List<Entity> archivedtaskList) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_dashboard_main, TaskArchiveListFragment.newInstance(archivedtaskList)).addToBackStack("TaskArchiveListFragment");
        transaction.commit();
    }

    @Override
    public void onGetArchivedTasksFailure(String message) {

    }

    @Override
    public void onSaveGroupByColumnSuccess(String message) {

    }

    @Override
    public void onSaveGroupByColumnFailure(String message) {

    }

    @Override
    public void onGetFireBaseSuccess() {

    }

    @Override
    public void onSignOutSuccess(String message) {

    }

    @Override
    public void onSignOutFailure(String message) {

    }

    /**
     * onSelected sets the single sort key but leaves sortingTypesList as it is; while that list
     * holds entries, groupByAndSort uses it instead of this key.
     */
    SortingDialogFragment.OnSelectListener callBacKSortingDialog = new SortingDialogFragment.OnSelectListener() {

        @Override
        public void onSelected(String sortId, boolean asc, String sortName) {

            TasksListFragment.this.asc = asc;
            sortingType = Integer.parseInt(sortId);
            setSelectedChip(true, chipSortBy, sortName);

            groupByAndSort();
        }

        // Chip label: one key shows its name, more keys show the first name plus a count, so three
        // keys starting with Status give "Status& 2 more". An empty list keeps the old label but
        // makes ordering fall back to sortingType.
        @Override
        public void onListSelected(List<IdName> sortTypeList) {

            if (sortTypeList.size() > 0) {
                if (sortTypeList.size() == 1) {
                    setSelectedChip(true, chipSortBy, sortTypeList.get(0).getName());
                } else {

                    setSelectedChip(true, chipSortBy, sortTypeList.get(0).getName() + "& " + (sortTypeList.size() - 1) + " more");
                }
            }

            sortingTypesList = sortTypeList;

            groupByAndSort();

        }


    };

    /**
     * The dialog returns the option id as text, which is parsed back into groupByType; the choice
     * is shown on the chip, saved to the server and applied at once.
     */
    GroupByDialogFragment.OnSelectListener callBacKGroupByDialog = new GroupByDialogFragment.OnSelectListener() {

        @Override
        public void onSelected(String groupBy, String groupByTitles) {

            groupByType = Integer.parseInt(groupBy);
            groupByTitle = groupByTitles;
            if (groupByType == 0) {
                setSelectedChip(false, chipGroupBy, "Group By");
            } else {
                setSelectedChip(true, chipGroupBy, groupByTitle);

            }

            saveGroupAndSort();
            groupByAndSort();

        }
    };


    @Override
    public void onUpdateTaskClick() {

    }

    @Override
    public void onMarkStarChange(boolean isStarred) {

    }

    /**
     * Returns a fixed label instead of the default class name and hash.
     */
    @Override
    public String toString() {
        return "DashboardFragment";
    }


}
