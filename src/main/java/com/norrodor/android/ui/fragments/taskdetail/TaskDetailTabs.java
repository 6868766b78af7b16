/*
 * Shows one task's detail screen: a header with an editable title, a creation line and repeat,
 * notification and more-options icons, plus a toolbar date item and a pager with Details and
 * Documents tabs. The task arrives either as a serialized Entity argument, which is bound at once,
 * or as an id. For an id, CheckListPresenter fetches the task and onGettingAllDataSuccess then
 * binds it. bindData publishes the task in Constants.getTaskByIdData, which click handlers, dialog
 * callbacks and the date callback read back. Changes that affect the task list are reported to the
 * parent fragment manager as a fragment result under requestKey.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.TaskNotificationFragmentNew;
import com.norrodor.android.core.taskchecklist.CheckListContract;
import com.norrodor.android.core.taskchecklist.CheckListPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.model.task.taskdetail.taskcomments.Notification;
import com.norrodor.android.model.task.taskdetail.taskcomments.TaskCommentsResponse;
import com.norrodor.android.model.task.taskdetail.taskcomments.User;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.todo.mToDoList;
import com.norrodor.android.ui.activities.CalendarTabFragment;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ViewPagerAdapterNew;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.documents.DocumentsMainFragment;
import com.norrodor.android.ui.fragments.taskdetail.dialogs.SelectStatusDialogueNew;
import com.norrodor.android.ui.fragments.taskdetail.options.repeattask.RepeatTaskDialogue;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Acts as the presenter's view and as listener for the more-options dialog and the details page,
 * so their results arrive in the callbacks below.
 */
public class TaskDetailTabs extends NTaskBaseFragment implements View.OnClickListener, CheckListContract.View, DotsFragment.onTaskDotsListener, TaskDetailFragment.OnUpdateTaskListener {

    private EditText etTaskName;
    private Context context;
    private ViewPagerAdapterNew adapter;
    private ViewPager viewPager;
    /**
     * TaskId holds the "taskName" argument, the id used for the fetch and for the priority and
     * status calls; prioritylist is handed unchanged to the priority dialog.
     */
    private String TaskId = "", prioritylist = "";
    RelativeLayout main;
    private TabLayout tabLayout;
    List<tabItem> tabItemList;
    private TextView dates, tvtaskId;
    ImageView ivBack, ivDots, ivNotifications, ivRepeatTask;
    private CheckListPresenter mCheckListPresenter;
    private RelativeLayout mainrel;
    String taskValueStatus;
    int taskValuePriority;
    MenuItem alertMenuItem;
    myDbAdapterPermissions helper;
    /**
     * Static, so the last initPermissions call of any instance wins; onCheckAllSuccess reads the
     * to-do rights from it.
     */
    public static Permissions permissions;
    /**
     * Static tab index set by the id-based newInstance and applied in setupTabs; it outlives the
     * instance, so the entity-based factory reuses whatever index was last set, 0 at first.
     */
    static int position;
    String actualstartdate = "";
    String actualenddate = "";
    /**
     * Permission flags copied from permissions by initPermissions; they stay false until it runs,
     * so every gated action is refused before bindData.
     */
    boolean taskTitleEdit = false;
    boolean taskPlannedStartEndDate = false;
    boolean taskActualStartEndDate = false;
    boolean taskProjectEdit = false;
    boolean statusEdit = false;
    boolean priorityEdit = false;
    boolean assigneeAdd = false;
    boolean assigneeDelete = false;
    boolean archieve = false;
    boolean unArchivePermission = false;
    boolean publicLinkPermission = false;
    boolean delete = false;
    boolean copyInWorkSpace = false;
    boolean setColor = false;
    boolean taskEffortsAdd = false;
    boolean publicLink = false;
    private boolean markStar = false;
    private TaskDetailFragment taskDetailFragment;
    private boolean isArchived = false;
    private boolean isAllowEditCF = false;
    private boolean isAllowAddCF = false;
    private boolean isAllowDeleteCF = false;

    /**
     * Indexed by position: setupTabs uses entries 0 and 2 for Details and Documents.
     */
    private int[] tabIcons = {
            R.drawable.detail_tab,
            R.drawable.commentstab,
            R.drawable.tabmeetings,
            R.drawable.ic_issues_tab,
            R.drawable.riskstabs,
            R.drawable.optionstabs
    };
    String id = "";
    /**
     * The task being shown; null until either the argument or the fetched result supplies it.
     */
    private Entity tasksObj = null;
    /**
     * Result key under which refreshTaskList notifies the parent; it stays "14" unless newInstance
     * supplied one together with a non-null task.
     */
    String requestKey = "14";

    /**
     * With a null task the arguments stay empty, so onCreate leaves tasksObj null and init fetches
     * by TaskId, which is then null as well.
     */
    public static TaskDetailTabs newInstance(Entity tasksObj, String requestKey) {
        Bundle args = new Bundle();
        TaskDetailTabs fragment = new TaskDetailTabs();
        if (tasksObj != null) {
            args.putSerializable("userTasksObj", tasksObj);
            args.putString("requestKey", requestKey);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty id is left out of the arguments. pos goes to the static position rather than
     * the Bundle, so it is not restored with the arguments.
     */
    public static TaskDetailTabs newInstance(String taskNameUniqueId, int pos) {
        Bundle args = new Bundle();
        TaskDetailTabs fragment = new TaskDetailTabs();
        if (taskNameUniqueId != null && !taskNameUniqueId.equals("")) {
            args.putString("taskName", taskNameUniqueId);
            Log.d("TName", taskNameUniqueId);
        }
        fragment.setArguments(args);
        position = pos;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskdetail_tab, container, false);
        setHasOptionsMenu(true);
        // Views are looked up here, before onViewCreated runs init, which attaches listeners to
        // them.
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs only after bindViews, because it sets listeners on those views and may bind
        // data at once.
        init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Used for preferences, colors and dialogs; it is only set once attached, so code using it
        // must run after onAttach.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.task_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.date_toolbar_item:
                // The calendar dialog opens if either date permission is held, and both flags are
                // passed to it; with neither, a toast is shown and the item is still consumed.
                if (taskActualStartEndDate == true || taskPlannedStartEndDate == true) {


                    CalendarTabFragment calendarTabFragment = CalendarTabFragment.newInstance(taskActualStartEndDate, taskPlannedStartEndDate, false, callbackk);
                    // The target lets the dialog address this fragment; date changes come back
                    // through callbackk.
                    calendarTabFragment.setTargetFragment(TaskDetailTabs.this, 0);
                    calendarTabFragment.show(getFragmentManager(), "dialog");
                    return true;
                } else {
                    Toast.makeText(getActivity(), "Permission Denied",
                            Toast.LENGTH_SHORT).show();
                    return true;
                }
            // The dots item is consumed without action; the more-options icon is handled in
            // onClick instead.
            case R.id.dots:
                return true;


            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // The date item uses a custom action view, so its clicks are forwarded to onOptionsItemSelected
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {

        // The item's action view must be a RelativeLayout that contains mainrel and date, or the
        // cast or the lookups here fail.
        alertMenuItem = menu.findItem(R.id.date_toolbar_item);
        RelativeLayout rootView = (RelativeLayout) alertMenuItem.getActionView();
        mainrel = rootView.findViewById(R.id.mainrel);
        dates = rootView.findViewById(R.id.date);

        // The listener is set again on each menu preparation and always passes the current
        // alertMenuItem.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onOptionsItemSelected(
                        alertMenuItem);
            }
        });
        super.onPrepareOptionsMenu(menu);

    }

    /**
     * The details page receives this callback; both methods are empty, so its events are ignored
     * here.
     */
    TaskDetailFragment.CallBack callback = new TaskDetailFragment.CallBack() {
        @Override
        public void callbacktask(String value) {

        }

        @Override
        public void onLinkedItemAddedListener() {
        }
    };

    CalendarTabFragment.CallBack callbackk = new CalendarTabFragment.CallBack() {

        @Override
        public void callbackk(String value) {
            // Rereads the actual dates from the shared task. String.valueOf turns a null date into
            // "null", which is mapped to empty, and any exception, such as a null shared task,
            // also yields empty.
            Entity getTaskByIdData = Constants.getTaskByIdData;
            try {
                actualstartdate = String.valueOf(getTaskByIdData.getActualStartDate());
                if (actualstartdate.equals("null")) {
                    actualstartdate = "";
                }
            } catch (Exception e) {
                actualstartdate = "";
            }

            try {
                actualenddate = String.valueOf(getTaskByIdData.getActualDueDate());
                if (actualenddate.equals("null")) {
                    actualenddate = "";
                }
            } catch (Exception e) {
                actualenddate = "";
            }

            // Expects a fragment tagged "taskboardtabs" in the activity's manager that is a
            // TaskBoardTabsFragment whose adapter holds a TasksListFragment; otherwise the cast or
            // the refresh call throws.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");

            TasksListFragment fragmentTaskList = (TasksListFragment) ((TaskBoardTabsFragment) fragment).adapter.getFragmentByClassName(TasksListFragment.class);
            fragmentTaskList.refresh(getActivity());

        }

        // All values are ignored here; callbackk rereads the dates from the shared task instead.
        @Override
        public void setDates(String plannedStart, String plannedEnd, String actualStart, String actualEnd,
                             String plannedStartToolbar, String plannedEndToolbar, String actualStartToolbar, String actualEndToolbar
                , boolean plannedStartEndDate, boolean actualStartEndDate) {

        }
    };
    ToDoListFragment.CallBack toDoListCallback = new ToDoListFragment.CallBack() {
        @Override
        public void callbacktask(String value) {

        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys missing from the arguments read as null strings and false booleans, so with either
        // factory id starts null and markStar and isArchived start false until bindData sets them.
        if (getArguments() != null) {
            try {
                this.TaskId = getArguments().getString("taskName");
                this.prioritylist = getArguments().getString("prioritylist", null);
                this.id = getArguments().getString("id");
                this.markStar = getArguments().getBoolean("markStar");
                this.isArchived = getArguments().getBoolean("isArchived");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Gson gson = new Gson();
                // getSerializable returns null when the key is absent, which sends init down the
                // fetch path.
                tasksObj = (Entity) getArguments().getSerializable("userTasksObj");
                requestKey = getArguments().getString("requestKey", requestKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A result under key "652" on the parent manager is relayed as a list refresh; the
        // listener is tied to this fragment's lifecycle, so it is dropped when the fragment is
        // destroyed.
        getParentFragmentManager().setFragmentResultListener("652", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String key, Bundle result) {
                Log.e("update", "up[dpate");
                refreshTaskList();
            }
        });
    }

    private void setupTabIcons() {

        // Labels come from tabItemList by index, so the list must hold one entry for each tab that
        // setupWithViewPager created.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == 0) {
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
                ContextCompat.getColor(getActivity(), R.color.tabgrey);
            } else {
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
            }
        }
    }

    @Override
    protected void bindViews(View view) {
        ivNotifications = view.findViewById(R.id.ImageViewNotification);
        ivBack = view.findViewById(R.id.back);
        ivDots = view.findViewById(R.id.ImageViewMoreOptions);
        ivRepeatTask = view.findViewById(R.id.ImageViewRepeat);
        viewPager = view.findViewById(R.id.pager_taskdetail);
        tabLayout = view.findViewById(R.id.tabs_taskdetail);
        etTaskName = view.findViewById(R.id.task_name);
        main = view.findViewById(R.id.content_taskdetail_main);
        // Uses the child fragment manager, so the tab pages belong to this fragment and go away
        // with it.
        adapter = new ViewPagerAdapterNew(getChildFragmentManager());
        tvtaskId = view.findViewById(R.id.TextViewtaskId);

    }

    public void initPermissions() {

        // Project permissions apply only when the task has a project and the plan is not "Free".
        // Otherwise, or when nTask.isProjectPermission returns null, the user-level set from the
        // local table is used.
        String projectId = "";
        Permissions projectPermissions = null;
        // With no tasksObj, the project id comes from the shared task, which must already be set.
        if (tasksObj == null) {
            projectId = Constants.getTaskByIdData.getProjectId();
        } else {
            projectId = tasksObj.getProjectId();
        }
        helper = new myDbAdapterPermissions(getActivity());
        Permissions permissionsuser = helper.getData();
        String userPlan = new SharedPrefUtils(context).getString("userPlan");
        if (projectId != null && !userPlan.equals("Free")) {
            projectPermissions = nTask.isProjectPermission(projectId);
        }

        if (projectPermissions != null) {
            permissions = projectPermissions;
        } else {
            permissions = permissionsuser;
        }

        // Each lookup walks the whole chain, so the chosen set must contain a task detail entry
        // for every one of these rights.
        taskTitleEdit = permissions.getTask().getTaskDetail().getEditTaskName().getIsAllowEdit();
        taskProjectEdit = permissions.getTask().getTaskDetail().getTaskProject().getIsAllowEdit();
        statusEdit = permissions.getTask().getTaskDetail().getEditTaskStatus().getIsAllowEdit();
        priorityEdit = permissions.getTask().getTaskDetail().getEditTaskPriority().getIsAllowEdit();
        assigneeAdd = permissions.getTask().getTaskDetail().getTaskAssign().getIsAllowAdd();
        assigneeDelete = permissions.getTask().getTaskDetail().getTaskAssign().getIsAllowDelete();
        taskPlannedStartEndDate = permissions.getTask().getTaskDetail().getTaskPlannedStartEndDate().getIsAllowEdit();
        taskActualStartEndDate = permissions.getTask().getTaskDetail().getTaskActualStartEndDate().getIsAllowEdit();
        archieve = permissions.getTask().getArchive().getCando();
        unArchivePermission = permissions.getTask().getUnarchive().getCando();
        publicLinkPermission = permissions.getTask().getPublicLink().getCando();
        delete = permissions.getTask().getDelete().getCando();
        copyInWorkSpace = permissions.getTask().getCopyInWorkSpace().getCando();
        taskEffortsAdd = permissions.getTask().getTaskDetail().getTaskEfforts().getIsAllowAdd();
        // publicLink and publicLinkPermission are read from the same right.
        publicLink = permissions.getTask().getPublicLink().getCando();
        this.isAllowEditCF = permissions.getTask().getTaskDetail().getCustomsFields().getIsAllowEdit();
        this.isAllowAddCF = permissions.getTask().getTaskDetail().getCustomsFields().getIsAllowAdd();
        this.isAllowDeleteCF = permissions.getTask().getTaskDetail().getCustomsFields().getIsAllowDelete();
    }

    private void updateRepeatTaskIcon() {
        // The tint shows whether a repeat rule exists: primary when set, dark grey otherwise. Both
        // tasksObj and context must be set.
        if (tasksObj.getRepeatTask() != null) {
            ivRepeatTask.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryNew), android.graphics.PorterDuff.Mode.SRC_IN);

        } else {
            ivRepeatTask.setColorFilter(ContextCompat.getColor(context, R.color.darkgrey), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        // Also tells the parent to refresh, so every bind and every repeat change triggers a list
        // reload.
        refreshTaskList();
    }

    public void init() {
        mCheckListPresenter = new CheckListPresenter(this);
        // Without a task object, the presenter fetches the task by TaskId and the stored user id;
        // onGettingAllDataSuccess then calls bindData.
        if (tasksObj == null) {
            mCheckListPresenter.getTaskDataU(getActivity(), this.TaskId, new SharedPrefUtils(context).getString("userId"));
        } else {
            bindData();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                // Pop entries until the task detail entry itself has been popped
                for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
                    // popBackStack is asynchronous, so getBackStackEntryAt still sees the old
                    // stack during the loop, and each call queues one more pop of the top. With
                    // entries [A, adddetail, B, C], i runs 3, 2, 1 and queues three pops, which
                    // leaves A. Without any "adddetail" entry, every entry is popped.
                    if (fragmentManager.getBackStackEntryAt(i).getName().equals("adddetail")) {
                        fragmentManager.popBackStack();
                        break;
                    } else {
                        fragmentManager.popBackStack();
                    }
                }
            }
        });

        etTaskName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cursor is shown on any touch, but returning false keeps normal touch
                // handling. Whether the field takes focus depends on focusable, which bindData
                // clears for deleted tasks and when the title rights are missing.
                etTaskName.setCursorVisible(true);
                if (taskTitleEdit == false) {
                    Toast.makeText(getActivity(), "Permission Denied",
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        etTaskName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // keyCode here is the IME action id. Done hides the keyboard and, with permission,
                // saves only when the text differs from the shared task's title; an unchanged
                // title sends no request.
                if (keyCode == EditorInfo.IME_ACTION_DONE) {
                    nTask.hideKeyboard(getActivity());
                    etTaskName.setCursorVisible(false);
                    if (taskTitleEdit) {

                        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        etTaskName.clearFocus();
                        Entity getTaskByIdData = Constants.getTaskByIdData;
                        if (!getTaskByIdData.getTaskTitle().equals(etTaskName.getText().toString())) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("taskTitle", etTaskName.getText().toString());
                            // The presenter answers through OnTitleUpdateSuccess, which refreshes
                            // the parent list.
                            mCheckListPresenter.saveNewDataTaskTitle(getActivity(), getTaskByIdData, map);
                        }


                    }


                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    etTaskName.setCursorVisible(false);
                }

                // Every action is consumed, so the editor never applies its default handling.
                return true;
            }
        });
        etTaskName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the cursor that the touch listener showed.
                if (!hasFocus) {
                    etTaskName.setCursorVisible(false);
                }
            }
        });


    }

    private void setupTabs() {
        tabItemList = new ArrayList<>();
        // Needs the permission flags, isArchived and id that bindData sets first. The Details page
        // is kept in a field so comment and linked-item responses can update its counts.
        taskDetailFragment = TaskDetailFragment.newInstance(tasksObj, tasksObj.getTaskId(), id, callback, isArchived, isAllowEditCF, isAllowAddCF, isAllowDeleteCF);
        tabItemList.add(new tabItem(taskDetailFragment, "Details", tabIcons[0], tabIcons[0], 0));
        tabItemList.add(new tabItem(DocumentsMainFragment.newInstance(this.tasksObj.getTaskId(), "task"), "Documents", tabIcons[2], tabIcons[2], 2));
        adapter.addDataList(tabItemList);
        // A limit equal to the page count lets the pager keep every page instantiated rather than
        // only the neighbours of the current one.
        viewPager.setOffscreenPageLimit(tabItemList.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        // Applies the static position; it must come after setAdapter, because the pager ignores it
        // without an adapter.
        viewPager.setCurrentItem(position);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Casts the host to DashboardActivity, so this only works under that activity.
     */
    private void manageToolbar() {
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    public ViewPagerAdapterNew getAdapter() {
        return this.adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentManager fragmentManager1 = getFragmentManager();

        switch (id) {
            case R.id.priority_current:
                try {
                    // Deleted tasks get no dialog. Any exception, such as a null deleted flag or a
                    // null shared task, is caught and the tap is ignored.
                    if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                        if (priorityEdit) {
                            SelectPriorityFragmentDailogue selectPriorityFragment = SelectPriorityFragmentDailogue.newInstance("1", prioritylist);
                            // onActivityResult dispatches on resultCode only, so the dialog must
                            // return 321 as its result code; the request code set here is never
                            // checked.
                            selectPriorityFragment.setTargetFragment(TaskDetailTabs.this, 321);
                            selectPriorityFragment.show(fragmentManager1, "fragment_status");
                        } else {
                            showToast("Permission Denied", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                }


                break;
            case R.id.status_current:
                try {
                    if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                        if (statusEdit) {
                            SelectStatusDialogueNew selectStatusFragment = SelectStatusDialogueNew.newInstance("1");
                            // As with priority, the dialog must return 111 as the result code to
                            // reach the status branch.
                            selectStatusFragment.setTargetFragment(TaskDetailTabs.this, 111);
                            selectStatusFragment.show(fragmentManager1, "fragment_status");
                        } else {
                            showToast("Permission Denied", Toast.LENGTH_SHORT);
                        }
                    }

                } catch (Exception e) {

                }
                break;

            case R.id.ImageViewMoreOptions:
                // The menu is built from the shared task, the permission flags and the current
                // markStar, which onMarkStarChange keeps up to date.
                Entity getTaskByIdData = Constants.getTaskByIdData;

                DotsFragment dotsFragment = DotsFragment.newInstance(getTaskByIdData.getTaskId(),
                        getTaskByIdData.getTaskTitle(), archieve, unArchivePermission, copyInWorkSpace,
                        delete, publicLinkPermission, getTaskByIdData.getId(), markStar, getTaskByIdData.getIsDeleted(), false);
                // Targeting this fragment lets the dialog reach it, which implements
                // DotsFragment.onTaskDotsListener.
                dotsFragment.setTargetFragment(TaskDetailTabs.this, 0);
                dotsFragment.show(fragmentManager1, "dotsFragment");

                break;
            case R.id.ImageViewRepeat:
                try {
                    // Uses tasksObj rather than the shared task, so the check and the dialog see
                    // the object last replaced by the callback below.
                    if (tasksObj.getIsDeleted().equals(false)) {
                        FragmentManager fragmentManager = getParentFragmentManager();
                        RepeatTaskDialogue fragment = RepeatTaskDialogue.newInstance(tasksObj, new RepeatTaskDialogue.CallBackRefreshRepeatTask() {
                            @Override
                            public void refresh(Entity mTaskobj) {
                                // Replaces the local task with the dialog's copy;
                                // Constants.getTaskByIdData keeps its earlier value.
                                tasksObj = mTaskobj;
                                updateRepeatTaskIcon();
                            }
                        });
                        fragment.show(fragmentManager, "addmeeting");
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.ImageViewNotification:
                // Marks the task's notifications first, then adds the notification list over the
                // dashboard content with its own back stack entry.
                mCheckListPresenter.MarkNotification(getActivity(), tasksObj.getTaskId());
                FragmentManager fragmentManager = getParentFragmentManager();
                TaskNotificationFragmentNew fragment = TaskNotificationFragmentNew.newInstance();
                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                fragmentTransaction1.add(R.id.content_dashboard_main, fragment).addToBackStack("taskNotifications");
                fragmentTransaction1.commit();
                break;
        }
    }

    /**
     * Posts the commit 300 ms later on the current thread's looper. The activity must not save its
     * state before then, because a plain commit after that point throws.
     */
    private void waitingForAnimation(FragmentTransaction ft, Fragment to, String tag) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ft.add(R.id.content_dashboard_main, to).addToBackStack(tag).commit();
            }
        }, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches need non-null data. A missing priority value reads as 2.
        if (resultCode == 321)        //on Priority Change
        {
            taskValuePriority = data.getIntExtra("priorityValue", 2);
            mCheckListPresenter.PrioritySet(getActivity(), String.valueOf(taskValuePriority), TaskId, new SharedPrefUtils(context).getString("userId"), Constants.getTaskByIdData);
        } else if (resultCode == 111)      // On Status Change
        {
            taskValueStatus = data.getStringExtra("statusValue");
            // For a done state the user is asked first. Yes marks all to-do items through CheckAll
            // with the task's id, Cancel does nothing, and StatusSet is not called on this path.
            boolean isDoneState = data.getBooleanExtra("IsDoneState", false);
            if (isDoneState) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                mCheckListPresenter.CheckAll(getActivity(), id, true);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to mark all to-do list items as completed?").setPositiveButton("Yes, Mark All Complete", dialogClickListener)
                        .setNegativeButton("Cancel", dialogClickListener).show();


            } else {
                // Other statuses are sent directly, together with the shared task.
                mCheckListPresenter.StatusSet(getActivity(), taskValueStatus, TaskId, new SharedPrefUtils(context).getString("userId"), Constants.getTaskByIdData);

            }
        }
    }

    @Override
    public void onGetTaskDetailsFailure(String error_message) {
        showToast(error_message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onGetTaskDetailsSuccess(Entity taskObj) {
    }

    @Override
    public void onCreateChecklistSuccess(String result) {

    }

    @Override
    public void onCreateChecklistFailure(String errorMessage) {
    }

    @Override
    public void onDeleteChecklistFailure(String error_message) {
    }

    @Override
    public void onCheckAllSuccess(String result) {

        FragmentManager fragmentManager = getFragmentManager();
        Fragment frag = ToDoListFragment.newInstance(tasksObj, this.id,
                permissions.getTask().getTaskDetail().getToDoList().getIsAllowAdd(),
                permissions.getTask().getTaskDetail().getToDoList().getIsAllowEdit(),
                permissions.getTask().getTaskDetail().getToDoList().getIsAllowDelete(),
                toDoListCallback, isArchived);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment, frag);
        transaction.commit();
    }

    @Override
    public void onCheckAllFailure(String error_message) {
    }

    @Override
    public void onSaveToDoSuccess(mToDoList res) {
    }

    @Override
    public void onSaveToDoFailure(String errorMessage) {
    }

    @Override
    public void onMarkFailure(String errorMessage) {
    }

    @Override
    public void onMarkSuccess(String result) {
    }

    @Override
    public void onGetTaskCommentsFailure(String msg) {
    }

    public boolean isContainsUserId(List<User> users, String userId) {
        // Stops at the first match. For users u1 and u2 and userId u2 the result is true; an empty
        // list gives false.
        return users.stream().filter(user -> user.getUserId().equals(userId)).findFirst().isPresent();
    }

    @Override
    public void onGetTaskCommentsSuccess(TaskCommentsResponse taskComments) {
        // Cached globally so the details page can read counts from it. upDateCounts needs
        // taskDetailFragment, which exists only after setupTabs, near the end of bindData.
        Constants.taskCommentsObj = taskComments;
        taskDetailFragment.upDateCounts();
        // Keeps unread notifications that list the current user. Any such notification tints the
        // bell primary; none leaves it dark grey.
        List<Notification> filterNotificationList = taskComments.getNotification()
                .stream()
                .filter(notification -> !notification.getRead() && isContainsUserId(notification.getUsers(), new SharedPrefUtils(context).getString("userId")))
                .collect(Collectors.toList());
        if (filterNotificationList.size() > 0) {
            ivNotifications.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryNew), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            ivNotifications.setColorFilter(ContextCompat.getColor(context, R.color.darkgrey), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onGetLinkedItemsSuccess(LinkedItemsResponse linkedItems) {
        // Cached globally like the comments, then the details page recounts; the same setupTabs
        // ordering applies.
        Constants.linkedItemsResponse = linkedItems;
        taskDetailFragment.upDateCounts();
    }

    @Override
    public void onGetLinkedItemsFailure(String msg) {

    }

    private void bindData() {
        // Published first, because the click handlers, presenter calls and callbacks read the
        // shared task.
        Constants.getTaskByIdData = tasksObj;
        String userPlan = new SharedPrefUtils(getContext()).getString("userPlan");
        // A missing plan is treated as "", so the repeat icon shows for every plan except "Free".
        if (userPlan == null) userPlan = "";
        if (!userPlan.equals("Free") && userPlan != null) {
            this.ivRepeatTask.setVisibility(View.VISIBLE);
        } else {
            ivRepeatTask.setVisibility(View.GONE);
        }


        // The header icons are wired only here, so taps before the task is bound do nothing.
        ivDots.setOnClickListener(this);
        ivRepeatTask.setOnClickListener(this);
        ivNotifications.setOnClickListener(this);

        etTaskName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        try {
            if (Constants.getTaskByIdData.getIsDeleted().equals(true)) {
                etTaskName.setFocusable(false);
            }

        } catch (Exception e) {

        }
        // Stored as a JSON string array. For example, ["a","b","c"] becomes ["a","c","b"] when "b"
        // is viewed, and viewing "d" appends it to give ["a","b","c","d"].
        String recentlyViewedIds = new SharedPrefUtils(context).getString("recently_viewed_task_ids", null);
        // Create a Gson instance
        Gson gson = new Gson();
        // Move this task's id to the end of the recently viewed list
        if (recentlyViewedIds != null) {
            List<String> tasksList = gson.fromJson(recentlyViewedIds, new TypeToken<List<String>>() {
            }.getType());
            if (!tasksList.contains(tasksObj.getTaskId())) {
                tasksList.add(tasksObj.getTaskId());
                new SharedPrefUtils(context).saveString("recently_viewed_task_ids", gson.toJson(tasksList));
            } else {
                tasksList.remove(tasksObj.getTaskId());
                tasksList.add(tasksObj.getTaskId());
                new SharedPrefUtils(context).saveString("recently_viewed_task_ids", gson.toJson(tasksList));
            }

        } else {
            // With no stored list, a new one-element list is written; nothing is written when the
            // id is null.
            if (tasksObj != null) {
                if (tasksObj.getTaskId() != null) {
                    List<String> tasksList = new ArrayList<>();
                    tasksList.add(tasksObj.getTaskId());
                    new SharedPrefUtils(context).saveString("recently_viewed_task_ids", gson.toJson(tasksList));
                }
            }

        }
        updateRepeatTaskIcon();
        // The caches are cleared before the new requests so counts from a previously shown task
        // are not used while they load.
        Constants.taskCommentsObj = null;
        Constants.linkedItemsResponse = null;
        mCheckListPresenter.getTaskComments(getActivity(), this.tasksObj.getTaskId());
        mCheckListPresenter.getLinkedItems(getActivity(), this.tasksObj.getTaskId());
        // A deleted task makes the title unclickable; a null flag leaves it clickable.
        if (this.tasksObj.getIsDeleted() != null) {
            if (this.tasksObj.getIsDeleted()) {
                this.disableArchivedViews();
            }
        }

        etTaskName.setText(this.tasksObj.getTaskTitle());
        // set the id here
        String createdBy = this.tasksObj.getCreatedBy();
        String uniqueId = "";
        try {
            // Unique ids that are null, the text "null" or empty are shown as "0000".
            if (this.tasksObj.getUniqueId() != null && !this.tasksObj.getUniqueId().equals("null") && !this.tasksObj.getUniqueId().isEmpty()) {
                uniqueId = this.tasksObj.getUniqueId();
            } else {
                uniqueId = "0000";
            }
        } catch (Exception b) {

        }

        try {
            // Converts the creation timestamp and capitalises the creator's first letter. For
            // example, uniqueId "42" and createdBy "admin" give "#42 created by Admin on "
            // followed by the formatted date. A null or empty creator throws, and the line keeps
            // its old text.
            String formattedTaskCreatedDate = DateUtils.changeStringFormat(this.tasksObj.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM d yyyy 'at' hh:mm aaa");
            String uniqueIdText = "#" + uniqueId + " created by " + createdBy.substring(0, 1).toUpperCase() + createdBy.substring(1) + " on " + formattedTaskCreatedDate;
            tvtaskId.setText(uniqueIdText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (this.tasksObj.getIsDeleted().equals(true)) {
                etTaskName.setFocusable(false);
            }

        } catch (Exception e) {

        }
        try {
            // String.valueOf maps a null date to "null", which is turned into an empty string.
            actualstartdate = String.valueOf(this.tasksObj.getActualStartDate());
            if (actualstartdate.equals("null")) {
                actualstartdate = "";
            }
        } catch (Exception e) {
            actualstartdate = "";
        }

        try {
            actualenddate = String.valueOf(this.tasksObj.getActualDueDate());
            if (actualenddate.equals("null")) {
                actualenddate = "";
            }
        } catch (Exception e) {
            actualenddate = "";
        }
        // Only the current user's own star marks the star.
        if (this.tasksObj.getStaredUserIds().contains(new SharedPrefUtils(context).getString("userId"))) {
            markStar = true;
        } else {
            markStar = false;
        }
        // Must be set before setupTabs, which passes isArchived to TaskDetailFragment.
        // A null deleted flag counts as not archived.
        isArchived = Boolean.TRUE.equals(this.tasksObj.getIsDeleted());
        // This id feeds CheckAll and the to-do list fragment.
        this.id = this.tasksObj.getId();
        // Permissions must be ready before setupTabs, which passes on the custom field rights, and
        // before the title check below.
        initPermissions();
        setupTabs();
        // Without title rights the field cannot take focus, so it cannot be edited.
        if (this.taskTitleEdit == false) {
            etTaskName.setFocusable(false);
        }
    }

    /**
     * Only stops click handling; bindData also removes focusability for deleted tasks.
     */
    private void disableArchivedViews() {
        etTaskName.setClickable(false);
    }

    @Override
    public void onGettingAllDataSuccess(Entity mTask, String message) {
        // Completes the fetch path started in init.
        tasksObj = mTask;
        bindData();
    }

    @Override
    public void onGettingPrioritySuccess(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Rereads the permission flags only; views and tabs are not rebuilt.
     */
    public void updateStatus() {
        initPermissions();
    }

    @Override
    public void onGettingStatusSuccess(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void OnTitleUpdateSuccess(String message) {
        refreshTaskList();
    }

    private void refreshTaskList() {
        // The result, with updateList set to true, goes to whatever listener is registered for
        // requestKey on the parent manager.
        if (getParentFragmentManager() != null) {
            Bundle result = new Bundle();
            result.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult(requestKey, result);
        }
    }

    @Override
    public void OnTitleUpdateFailure(String message) {

    }

    @Override
    public void RemoveChecklistSuccess(String message) {
    }

    @Override
    public void PositionChangeSuccess(String message) {
    }

    @Override
    public void onMarkStarChange(boolean newStarValue) {
        // Kept so the next more-options dialog starts from the current star state.
        this.markStar = newStarValue;
    }

    @Override
    public void onArchiveTask() {
        // The list is told to refresh before the top entry is popped from the activity's back
        // stack.
        refreshTaskList();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();


        fragmentManager.popBackStack();


    }

    @Override
    public void onUpdateTaskListListener() {
        // Forwarded from the details page as a list refresh.
        refreshTaskList();
    }


    @Override
    public void onUpdateTaskClick() {

    }

    @Override
    public void onTaskDeletedListener() {
        // Leaves the screen without a list refresh, unlike onArchiveTask.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack();
    }

}
