/*
 * Runs the dashboard shell: a bottom navigation bar swaps screens in R.id.fragment, and two bottom
 * sheets, a module grid and a quick-actions grid, open from the menu item and the animation
 * button. onCreateView binds the views, then onViewCreated runs init. init reads the plan from
 * shared preferences and the create permissions from the local permissions store, builds both
 * grids from them, adds the first HomePage and subscribes to four SignalR events that show a badge
 * on the collaboration item. The two sheets are kept apart: opening one hides the other and waits
 * 300 ms. Subscriptions are disposed in onDestroyView.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.onboarding.DashboardMenu;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.DashboardMenuAdapter;
import com.norrodor.android.ui.adapters.DashboardQuickActionsAdapter;
import com.norrodor.android.ui.fragments.RiskDetails.RisksMainFragment;
import com.norrodor.android.ui.fragments.meetings.AddMeeting_New;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;
import com.norrodor.android.util.ActivityUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SignalRWrapper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TaskBoardTabsFragment extends NTaskBaseFragment implements View.OnClickListener, QuickAccessCustomizationFragment.onQuickAccessMenuSaveListener, AddTaskFragment.OnTaskAddedListener {

    /**
     * Main-thread handler, created in onCreate, that the SignalR observers post to, so showBadge
     * touches views on the main thread whatever thread delivers onNext.
     */
    private Handler mHandler;
    /**
     * Holds every SignalR subscription taken in initSignalR; cleared in onDestroyView.
     */
    private final CompositeDisposable signalRDisposables = new CompositeDisposable();
    /**
     * Set in onAttach and used for badge colours, preference reads, toasts and the cast to
     * AppCompatActivity when quick-action dialogs are shown.
     */
    private Context context;
    public ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Static, so it is shared by every instance, and each newInstance call overwrites the one
     * before.
     */
    public static TaskBoardTabsFragment.CallBackTabSelected callBack;
    public ViewPagerAdapter adapter;
    /**
     * One tabItem per module-sheet entry, built in init in the same order as the dashboard menu
     * list.
     */
    List<tabItem> tabItemList;

    BottomNavigationView bottomNavigationView;
    DashboardMenuAdapter dashboardMenuAdapter;
    DashboardQuickActionsAdapter dashboardQuickActionsMenuAdapter;
    myDbAdapterPermissions helper;
    Permissions permissions;
    /**
     * All five start false and stay false unless init reads them from the store or
     * setCreatePermissions sets them; each gates one quick-action dialog.
     */
    boolean CreateTaskPermission = false, CreateProjectPermission = false, CreateMeetingPermission = false, CreateIssuePermission = false, CreateRiskPermission = false;

    private RelativeLayout bottom_sheet, bottom_sheet_quick_actions;
    /**
     * Both behaviours are taken from the sheet layouts in bindViews, so they are null until
     * onCreateView has run.
     */
    private BottomSheetBehavior sheetBehaviorDashboardMenu, sheetBehaviorQuickActionsMenu;
    RecyclerView rvDashboardMenu, rvDashboardQuickActionsMenu;
    LottieAnimationView lottieAnimationView;
    private TextView tvCustomiseQuickAccess;

    public static TaskBoardTabsFragment newInstance(TaskBoardTabsFragment.CallBackTabSelected callBackTabSelected) {
        // The callback goes into the static field before the instance exists, so it must be passed
        // on every creation that needs it.
        TaskBoardTabsFragment.callBack = callBackTabSelected;
        return new TaskBoardTabsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_taskboard_new_ui, container, false);
        // Views and sheet behaviours must be bound here, before onViewCreated runs init, which
        // uses them all at once.
        bindViews(rootView);
        return rootView;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs on every view creation, so a recreated view gets fresh adapters, a fresh
        // HomePage and new SignalR subscriptions.
        init();
    }

    @Override
    public void onQuickAccessSave() {
        // Reloads the list from preferences, so edits saved in the customization screen show
        // without rebuilding the sheet.
        dashboardQuickActionsMenuAdapter.updateDataList(getQuickActionMenuList());
    }

    /**
     * The create permissions, handed on by DashboardActivity when its permissions answer comes
     * after this board read them in init.
     */
    public void setCreatePermissions(boolean task, boolean project, boolean meeting, boolean issue, boolean risk) {
        CreateTaskPermission = task;
        CreateProjectPermission = project;
        CreateMeetingPermission = meeting;
        CreateIssuePermission = issue;
        CreateRiskPermission = risk;
    }

    @Override
    protected void init() {

        lottieAnimationView.setOnClickListener(this);
        tvCustomiseQuickAccess.setOnClickListener(this);
        // A missing plan becomes an empty string, which passes every plan check below, so both
        // Projects and Risks are shown.
        String plan = new SharedPrefUtils(getContext()).getString("userPlan");
        if (plan == null)
            plan = "";

        // Any exception here, such as a missing permission section, is printed and skipped; flags
        // read before the failure keep their new values and the rest keep their old ones.
        try {
            helper = new myDbAdapterPermissions(getActivity());
            permissions = helper.getData();
            CreateTaskPermission = permissions.getTask().getCreateTask().getCando();
            CreateProjectPermission = permissions.getProject().getCreateProject().getCando();
            CreateMeetingPermission = permissions.getMeeting().getCreateMeeting().getCando();
            CreateIssuePermission = permissions.getIssue().getCreatIssue().getCando();
            CreateRiskPermission = permissions.getRisk().getCreateRisk().getCando();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both sheets start hidden and cannot be dragged, so they open and close only through the
        // navigation item and the animation button.
        sheetBehaviorDashboardMenu.setHideable(true);
        sheetBehaviorDashboardMenu.setDraggable(false);
        sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_HIDDEN);

        sheetBehaviorQuickActionsMenu.setHideable(true);
        sheetBehaviorQuickActionsMenu.setDraggable(false);
        sheetBehaviorQuickActionsMenu.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Returning false from this listener tells NavigationBarView not to mark the item as
        // selected itself, which is why each branch calls item.setChecked by hand.
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction;
                switch (item.getItemId()) {
                    case R.id.action_home:
                        // setHideable(true) comes before every STATE_HIDDEN request because
                        // BottomSheetBehavior reaches the hidden state only when the sheet is
                        // hideable.
                        sheetBehaviorDashboardMenu.setHideable(true);
                        sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_HIDDEN);
                        item.setChecked(true);
                        HomePage homePageFragment = HomePage.newInstance();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // Each tap uses replace, so the new fragment instance takes the place of
                        // those already in R.id.fragment.
                        fragmentTransaction.replace(R.id.fragment, homePageFragment);
                        fragmentTransaction.commit();
                        break;
                    case R.id.action_collaboration:
                        sheetBehaviorDashboardMenu.setHideable(true);
                        sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_HIDDEN);
                        item.setChecked(true);
                        ComingSoonFragment collaborationFragment = ComingSoonFragment.newInstance();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment, collaborationFragment);
                        fragmentTransaction.commit();
                        break;
                    case R.id.action_search:
                        sheetBehaviorDashboardMenu.setHideable(true);
                        sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_HIDDEN);
                        item.setChecked(true);
                        ComingSoonFragment searchFragment = ComingSoonFragment.newInstance();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment, searchFragment);
                        fragmentTransaction.commit();
                        break;
                    case R.id.action_menu:
                        // Tapping the menu item toggles the module sheet: closed or collapsed
                        // opens it, expanded closes it.
                        if (sheetBehaviorDashboardMenu.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                            if (sheetBehaviorQuickActionsMenu.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehaviorQuickActionsMenu.setHideable(true);
                                sheetBehaviorQuickActionsMenu.setState(BottomSheetBehavior.STATE_HIDDEN);

                                // The quick-actions sheet has just been told to hide; the module
                                // sheet is expanded 300 ms later, so the two are never open
                                // together.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    public void run() {
                                        sheetBehaviorDashboardMenu.setHideable(false);
                                        sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        item.setChecked(true);
                                    }
                                }, 300);

                            } else {
                                // Hideable is turned off while expanded, so the sheet cannot be
                                // swiped or hidden until code sets it hideable again.
                                sheetBehaviorDashboardMenu.setHideable(false);
                                sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_EXPANDED);
                                item.setChecked(true);
                            }

                        } else {
                            sheetBehaviorDashboardMenu.setHideable(true);
                            sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_HIDDEN);
                            // This clears the view's own selected state and the menu item's, so
                            // no item is checked when the menu closes.
                            bottomNavigationView.setSelected(false);
                            // In an exclusive checkable group, setChecked on an item checks it
                            // whatever the argument, so the group is made non-exclusive for the
                            // uncheck and exclusive again right after.
                            bottomNavigationView.getMenu().setGroupCheckable(item.getGroupId(), true, false);
                            item.setChecked(false);
                            bottomNavigationView.getMenu().setGroupCheckable(item.getGroupId(), true, true);
                        }
                        break;
                }
                return false;
            }
        });

        sheetBehaviorDashboardMenu.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Module entries depend on the plan. With plan "Premium" the list is Projects, Tasks,
        // Meetings, Issues; "Free" gives Tasks, Meetings, Issues; any plan other than "Free",
        // "Premium" or "PremiumTrial" also gets Risks, for five.
        List<DashboardMenu> dashboardMenuList = new ArrayList<>();
        if (plan != null) {
            if (!plan.equals("Free"))
                dashboardMenuList.add(new DashboardMenu(ListOfProjects.newInstance(), "Projects", R.drawable.ic_menu_project, "#62A6F2", "listOfProjects"));
        }
        dashboardMenuList.add(new DashboardMenu(TasksListFragment.newInstance(), "Tasks", R.drawable.ic_menu_tasks, "#45C998", "tasksListFragment"));
        dashboardMenuList.add(new DashboardMenu(RecentMeetingList.newInstance(), "Meetings", R.drawable.ic_menu_meetings, "#2ACBD1", "recentMeetingList"));
        dashboardMenuList.add(new DashboardMenu(IssuesFragmentMain.newInstance(), "Issues", R.drawable.ic_menu_issues, "#F56464", "issuesFragmentMain"));

        if (!plan.equals("Free") && !plan.equals("Premium") && !plan.equals("PremiumTrial")) {
            dashboardMenuList.add(new DashboardMenu(RisksMainFragment.newInstance(), "Risks", R.drawable.ic_menu_risks, "#F2BF48", "risksFragmentMain"));
        }
        // The module sheet's screens are registered in the adapter, where the other screens find
        // them by class (getFragmentByClassName).
        tabItemList = new ArrayList<>();
        // The menu icon is passed as both the normal and the selected icon, with a count of 0.
        for (DashboardMenu dashboardMenu : dashboardMenuList)
            tabItemList.add(new tabItem(dashboardMenu.getFragment(), dashboardMenu.getMenuTitle(), dashboardMenu.getMenuIcon(), dashboardMenu.getMenuIcon(), 0));
        // The adapter holds the tabItemList reference itself, so later changes through it act on
        // this same list.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addDataList(tabItemList);

        // The module grid has four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvDashboardMenu.setLayoutManager(gridLayoutManager);
        // Each entry carries one fragment instance created above, so isAdded in the click handler
        // refers to that same instance on every click.
        dashboardMenuAdapter = new DashboardMenuAdapter(getActivity(), dashboardMenuList, new DashboardMenuAdapter.onClickListener() {
            @Override
            public void onCliked(DashboardMenu dashboardMenu) {
                Log.e("DashboardMenu", "" + dashboardMenu.getMenuTitle());
                sheetBehaviorDashboardMenu.setHideable(true);
                sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_HIDDEN);
                // The entry keeps one screen: while it is open, the screens above it are popped.
                if (dashboardMenu.getFragment().isAdded())
                    getFragmentManager().popBackStack(dashboardMenu.getTag(), 0);
                else
                    ActivityUtils.addFragmentToActivity(getFragmentManager(), dashboardMenu.getFragment(), R.id.content_dashboard_main, dashboardMenu.getTag());
                // Selecting a menu entry also runs the action_home branch of the navigation
                // listener, so the fragment in R.id.fragment is replaced by a new HomePage.
                bottomNavigationView.setSelectedItemId(R.id.action_home);
            }
        });
        rvDashboardMenu.setAdapter(dashboardMenuAdapter);

        List<DashboardMenu> dashboardQuickActionsMenuList = new ArrayList<>();
        dashboardQuickActionsMenuList = getQuickActionMenuList();

        // Quick-action tags must match the switch cases below; a tag that matches none does
        // nothing when clicked.
        dashboardQuickActionsMenuAdapter = new DashboardQuickActionsAdapter(getActivity(), dashboardQuickActionsMenuList, new DashboardQuickActionsAdapter.onClickListener() {
            @Override
            public void onCliked(DashboardMenu dashboardMenu) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // Dialogs are shown on the activity's support fragment manager, so the host must
                // be an AppCompatActivity; each gets this fragment as target with request code 1.
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                switch (dashboardMenu.getTag()) {
                    case "createtask":
                        // A denied permission shows a short toast instead of the dialog; the same
                        // holds for every case below.
                        if (CreateTaskPermission) {
                            AddTaskFragment addTaskFragment = AddTaskFragment.newInstance(false);
                            addTaskFragment.setTargetFragment(TaskBoardTabsFragment.this, 1);
                            addTaskFragment.show(fragmentManager, "AddTaskFragment");
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "createproject":
                        if (CreateProjectPermission) {
                            CreateProject createProjectFragment = CreateProject.newInstance();
                            createProjectFragment.setTargetFragment(TaskBoardTabsFragment.this, 1);
                            createProjectFragment.show(fragmentManager, "createProject");
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "createmeeting":
                        if (CreateMeetingPermission) {
                            AddMeeting_New addMeetingFragment = AddMeeting_New.newInstance();
                            addMeetingFragment.setTargetFragment(TaskBoardTabsFragment.this, 1);
                            addMeetingFragment.show(fragmentManager, "addMeeting");
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "createissue":
                        if (CreateIssuePermission) {
                            CreateIssue addIssueFragment = CreateIssue.newInstance();
                            addIssueFragment.setTargetFragment(TaskBoardTabsFragment.this, 1);
                            addIssueFragment.show(fragmentManager, "addIssue");
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "createrisk":
                        if (CreateRiskPermission) {
                            CreateRisk risk = CreateRisk.newInstance();
                            risk.setTargetFragment(TaskBoardTabsFragment.this, 1);
                            risk.show(fragmentManager, "createRisk");
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                        break;

                }
            }
        });

        // The quick-actions grid has two columns: view type 0 spans both, giving a full-width row,
        // and type 1 takes one column.
        GridLayoutManager quickActionsLayoutManager = new GridLayoutManager(getActivity(), 2);
        quickActionsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (dashboardQuickActionsMenuAdapter != null) {
                    switch (dashboardQuickActionsMenuAdapter.getItemViewType(position)) {
                        case 0:
                            return 2; //number of columns of the grid
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                } else {
                    return -1;
                }
            }
        });
        rvDashboardQuickActionsMenu.setLayoutManager(quickActionsLayoutManager);
        rvDashboardQuickActionsMenu.setAdapter(dashboardQuickActionsMenuAdapter);

        FragmentManager fragmentManager = getFragmentManager();
        HomePage homePageFragment = HomePage.newInstance();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first HomePage is added rather than replaced, and commitAllowingStateLoss lets the
        // commit go through even after state has been saved, at the cost of that transaction not
        // being restored.
        fragmentTransaction.add(R.id.fragment, homePageFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // A failure while setting up SignalR is printed and the board works on without live badge
        // updates.
        try {
            initSignalR();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void showBadge() {
        // getOrCreateBadge makes the badge on first use and returns the same one afterwards.
        BadgeDrawable badge = bottomNavigationView.getOrCreateBadge(R.id.action_collaboration);
        badge.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryNew));
        badge.setVisible(true);
    }

    private void hideBadge() {
        // Only the visibility changes; the badge object is kept, so a later showBadge reuses it.
        BadgeDrawable badge = bottomNavigationView.getOrCreateBadge(R.id.action_collaboration);
        badge.setVisible(false);
    }

    private void initSignalR() {

        // The connection is started before the four observe calls below register their event
        // names.
        SignalRWrapper.getInstance(context).start();

        SignalRWrapper.getInstance(getContext()).observe("created", new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Adding each Disposable to the composite lets onDestroyView end all four
                // subscriptions with one call.
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String value) {
                // Every created, updated, deleted or edited event ends in the same showBadge call;
                // the received value is not read.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showBadge();
                    }
                });
            }

            // By the RxJava contract no onNext follows onError, so after an error this event stops
            // showing the badge until initSignalR runs again.
            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        SignalRWrapper.getInstance(getContext()).observe("updated", new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String value) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showBadge();
                    }
                });
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        SignalRWrapper.getInstance(getContext()).observe("deleted", new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String value) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showBadge();
                    }
                });
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        SignalRWrapper.getInstance(getContext()).observe("edited", new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String value) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showBadge();
                    }
                });
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private List<DashboardMenu> getQuickActionMenuList() {
        List<DashboardMenu> dashboardQuickActionsMenuList = new ArrayList<>();
        // A saved customisation takes priority: its JSON is parsed and only entries whose isActive
        // is true are kept, whatever the plan.
        if (new SharedPrefUtils(context).getString("dashboard_quick_access_menu", null) != null) {
            Gson gson = new Gson();
            // The TypeToken supplies the full generic type List<DashboardMenu>, which Gson needs
            // to build DashboardMenu items rather than plain maps.
            Type listType = new TypeToken<List<DashboardMenu>>() {
            }.getType();
            List<DashboardMenu> dashboardQuickActionsMenuSavedList = gson.fromJson(new SharedPrefUtils(context).getString("dashboard_quick_access_menu", null),
                    listType);

            dashboardQuickActionsMenuList = dashboardQuickActionsMenuSavedList.stream()
                    .filter(i -> {
                        return i.isActive();
                    })
                    .collect(Collectors.toList());

        } else {
            // Without a saved list, defaults follow the same plan rules as the module sheet. With
            // plan "Premium" they are Add New Task, Add New Project, Add New Meeting and Add New
            // Issue; "Free" drops the project entry.
            String plan = new SharedPrefUtils(getContext()).getString("userPlan");
            if (plan == null)
                plan = "";
            // Quick actions open dialogs rather than screens, so their fragment is null.
            dashboardQuickActionsMenuList.add(new DashboardMenu(null, "Add New Task", R.drawable.ic_menu_tasks, "#45C998", "createtask"));
            if (plan != null) {
                if (!plan.equals("Free"))
                    dashboardQuickActionsMenuList.add(new DashboardMenu(null, "Add New Project", R.drawable.ic_menu_project, "#62A6F2", "createproject"));
            }
            dashboardQuickActionsMenuList.add(new DashboardMenu(null, "Add New Meeting", R.drawable.ic_menu_meetings, "#2ACBD1", "createmeeting"));
            dashboardQuickActionsMenuList.add(new DashboardMenu(null, "Add New Issue", R.drawable.ic_menu_issues, "#F56464", "createissue"));
            if (!plan.equals("Free") && !plan.equals("Premium") && !plan.equals("PremiumTrial")) {
                dashboardQuickActionsMenuList.add(new DashboardMenu(null, "Create Risk", R.drawable.ic_menu_risks, "#F2BF48", "createrisk"));
            }
        }
        return dashboardQuickActionsMenuList;
    }

    @Override
    protected void bindViews(View rootView) {
        bottomNavigationView = rootView.findViewById(R.id.bottom_navigation);

        //Dashboard Menu Bottom Sheet
        bottom_sheet = rootView.findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior inside a CoordinatorLayout, so the layout must set it up that way.
        sheetBehaviorDashboardMenu = BottomSheetBehavior.from(bottom_sheet);
        rvDashboardMenu = rootView.findViewById(R.id.RecyclerViewDashboardMenu);

        //Dashboard QuickActions Menu Bottom Sheet
        rvDashboardQuickActionsMenu = rootView.findViewById(R.id.RecyclerViewDashboardQuickActionsMenu);
        lottieAnimationView = rootView.findViewById(R.id.LottieAnimationQuickActions);
        bottom_sheet_quick_actions = rootView.findViewById(R.id.bottom_sheet_quick_actions);
        sheetBehaviorQuickActionsMenu = BottomSheetBehavior.from(bottom_sheet_quick_actions);
        tvCustomiseQuickAccess = rootView.findViewById(R.id.textViewCustomizeMenu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LottieAnimationQuickActions:
                // Mirrors the menu toggle: an expanded quick-actions sheet closes, and otherwise
                // it opens, after hiding the module sheet and waiting 300 ms if that one was open.
                if (sheetBehaviorQuickActionsMenu.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehaviorQuickActionsMenu.setHideable(true);
                    sheetBehaviorQuickActionsMenu.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    if (sheetBehaviorDashboardMenu.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehaviorDashboardMenu.setHideable(true);
                        sheetBehaviorDashboardMenu.setState(BottomSheetBehavior.STATE_HIDDEN);

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                sheetBehaviorQuickActionsMenu.setHideable(false);
                                sheetBehaviorQuickActionsMenu.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        }, 300);
                    } else {
                        sheetBehaviorQuickActionsMenu.setHideable(false);
                        sheetBehaviorQuickActionsMenu.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                break;
            case R.id.textViewCustomizeMenu:
                QuickAccessCustomizationFragment quickAccessCustomizationFragment = QuickAccessCustomizationFragment.newInstance();
                // Request code 11 sets it apart from the dialogs' code 1; this fragment implements
                // the customization screen's save listener through onQuickAccessSave.
                quickAccessCustomizationFragment.setTargetFragment(TaskBoardTabsFragment.this, 11);
                ActivityUtils.addFragmentToActivity(getFragmentManager(), quickAccessCustomizationFragment, R.id.content_dashboard_main, "quickAccessCustomizationFragment");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupTabIcons(TabLayout tabLayout) {
        // Tab 0 gets the selected icon and the others the normal one; tabItemList needs at least
        // as many entries as the layout has tabs, or get throws.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == 0) {
                tabLayout.getTabAt(i).setIcon(tabItemList.get(i).getResidSelected());
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
            } else {
                tabLayout.getTabAt(i).setIcon(tabItemList.get(i).getResid());
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
            }
        }
    }


    @Override
    public void onCreateTaskClick(Entity entity) {

    }

    @Override
    public void onTaskaddedClick() {
    }

    /**
     * The page at pos is cast to TasksListFragment, so pos must point at a tasks page when
     * isfromdashboard is true, or the cast throws ClassCastException.
     */
    void switchFragment(int pos, String search_key, String search_value, boolean isfromdashboard) {
        viewPager.setCurrentItem(pos);
        if (isfromdashboard) {
            Fragment fragment = adapter.getItem(pos);
            if (fragment != null) {
                TasksListFragment tasksListFragment = ((TasksListFragment) fragment);
                tasksListFragment.setFromDashboard(true);
                tasksListFragment.filterSearch(search_key, search_value);
            }
        }
    }

    void switchFragmentForDueDate(int pos, String searchField) {
        viewPager.setCurrentItem(pos);
        // The filter runs only when the pager ends on page 1; for example pos 2 changes the page
        // and applies no due-date filter.
        if (viewPager.getCurrentItem() == 1) {
            Fragment fragment = adapter.getItem(1);
            if (fragment != null) {
                TasksListFragment tasksListFragment = ((TasksListFragment) fragment);
                tasksListFragment.filterSearchOnDueDate(searchField);
            }
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the subscriptions but keeps the composite usable, so the next init after
        // view recreation can add new ones.
        signalRDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Replaced by reference in addDataList and updateDataList rather than copied.
         */
        private List<tabItem> tabItemsList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        public void addDataList(List<tabItem> itemsList) {
            this.tabItemsList = itemsList;
        }

        public void updateDataList(List<tabItem> itemsList) {
            // The held list is emptied before the new one is stored, so passing the list already
            // held leaves the adapter empty, and any caller sharing that list sees it cleared too.
            if (tabItemsList.size() > 0)
                this.tabItemsList.clear();
            this.tabItemsList = itemsList;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored fragment instance instead of creating one, so each page keeps the
            // same object.
            return tabItemsList.get(position).getFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The adapter gives no page titles; getTitle gives the tab text to callers instead.
            return null;
        }

        public String getTitle(int pos) {
            return tabItemsList.get(pos).getTabText();
        }

        public Fragment getFragmentByClassName(Class cls) {
            for (int i = 0; i < tabItemsList.size(); i++) {
                // Matches the exact runtime class with ==, so a subclass does not match; the first
                // match is returned, and null when none matches.
                if (tabItemsList.get(i).getFragment().getClass() == cls){
                    return tabItemsList.get(i).getFragment();
                }
            }

            return null;
        }

        public void removeFragment(int pos){
            // Removing shifts every later page down by one index.
            tabItemsList.remove(pos);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return tabItemsList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on each
            // notifyDataSetChanged, so all pages are rebuilt and removals or replacements take
            // effect.
            return POSITION_NONE;
        }
    }

    /**
     * Callback type handed to newInstance and kept in the static callBack field.
     */
    public interface CallBackTabSelected {
        public void onTabSelected(tabItem item);
    }
}
