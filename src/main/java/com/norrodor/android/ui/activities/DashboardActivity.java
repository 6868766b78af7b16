/*
 * Runs the main dashboard screen. On start it checks the stored login token, builds the
 * presenters, shows a loader fragment, and fires requests for the profile, team list, permissions,
 * user info and any running task timer. The user-info callback picks the fragment for
 * content_dashboard_main, stores team, plan and workspace details in shared preferences, and can
 * show a plan-expired or restricted-access dialog. It also handles a pending notification redirect
 * or an OAuth callback URI. A header chronometer tracks one task timer through the timer
 * presenter, and the static MessageEvent carries invitation and notification counts over EventBus.
 * Back presses are routed by the type of fragment in the content container.
 */
package com.norrodor.android.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackHomeRefresh;
import com.norrodor.android.R;
import com.norrodor.android.core.customfield.CustomFieldContract;
import com.norrodor.android.core.customfield.CustomFieldPresenter;
import com.norrodor.android.core.dashboard.DashboardContract;
import com.norrodor.android.core.dashboard.DashboardPresenter;
import com.norrodor.android.core.timer.TimerContract;
import com.norrodor.android.core.timer.TimerPresenter;
import com.norrodor.android.core.userprofile.ProfileContract;
import com.norrodor.android.core.userprofile.ProfilePresenter;
import com.norrodor.android.core.workspacelist.SelectedTeam_T;
import com.norrodor.android.core.workspacelist.WorkspaceListContract;
import com.norrodor.android.core.workspacelist.WorkspaceListPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.model.SelectedTeam;
import com.norrodor.android.model.Team;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.UserProfileInfo;
import com.norrodor.android.model.Workspace.SwitchToWorkspaceResponse;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.timer.GetStartedTaskTimeResponse;
import com.norrodor.android.model.timer.StartTaskTimeResponse;
import com.norrodor.android.model.whitelabel.WhiteLabel;
import com.norrodor.android.ui.dialogs.CreateOptionsDialogue;
import com.norrodor.android.ui.dialogs.dialogRestrictedAccess;
import com.norrodor.android.ui.dialogs.dialogUserPlanExpired;
import com.norrodor.android.ui.fragments.IssueDetails.IssueDetailTabs;
import com.norrodor.android.ui.fragments.RiskDetails.RiskDetailTabs;
import com.norrodor.android.ui.fragments.authentication.MessageVerifyEmailFragment;
import com.norrodor.android.ui.fragments.dashboard.AddTaskFragment;
import com.norrodor.android.ui.fragments.dashboard.CreateProject;
import com.norrodor.android.ui.fragments.dashboard.CreateRisk;
import com.norrodor.android.ui.fragments.dashboard.GetStartedLoaderFragment;
import com.norrodor.android.ui.fragments.dashboard.ListOfProjects;
import com.norrodor.android.ui.fragments.dashboard.ProjectDetail;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.meetings.AddMeeting_New;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Meetings;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.MeetingDetailsTabsFragment;
import com.norrodor.android.ui.fragments.navigationviewitems.AccountSettingsFragment_New;
import com.norrodor.android.ui.fragments.navigationviewitems.NavigationViewFragment;
import com.norrodor.android.ui.fragments.navigationviewitems.ResetPassword;
import com.norrodor.android.ui.fragments.navigationviewitems.ResetUserInfo;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.ui.fragments.team.CreateTeamFragment;
import com.norrodor.android.ui.fragments.team.CreateWorkspaceFragment_Team;
import com.norrodor.android.ui.fragments.team.CreateYourFirstTeamFragment;
import com.norrodor.android.ui.fragments.team.IntroduceTeamFragment;
import com.norrodor.android.ui.fragments.team.MoveWorkspaceToTeamFragment;
import com.norrodor.android.ui.fragments.team.NoTeamFoundFragment;
import com.norrodor.android.ui.fragments.team.NoTeamFoundPendingInvitesFragment;
import com.norrodor.android.ui.fragments.team.TeamSettingsFragment;
import com.norrodor.android.ui.fragments.timer.TimerDetailFragment;
import com.norrodor.android.ui.fragments.workspace.WorkspaceDashboardFragment;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DashboardActivity extends NTaskBaseActivity implements DashboardContract.View, ProfileContract.View,
        CustomFieldContract.View, WorkspaceListContract.View, Dialogue_Options_Meetings.RefreshData, TimerContract.View {
    /**
     * pictureUrl is set in onGetProfileSuccess and saved as "UserPhoto". date holds the last-login
     * text made by getDate, or "" when parsing fails.
     */
    String pictureUrl = "", date = "";
    /**
     * ObjectType and ObjectId come from the launch extras in init. A non-null ObjectId makes init
     * switch team or workspace first; after that switch succeeds, onGetUserInfoSuccess opens the
     * matching detail screen.
     */
    String ObjectType = null;
    String ObjectId = null;
    /**
     * Create permissions cached by onPermissionSuccess. They start false, so nothing is granted
     * before the permission answer arrives. If an exception stops parsing partway, the flags
     * assigned before it keep their new values and the rest keep their old ones.
     */
    boolean CreateTaskPermission = false, CreateProjectPermission = false, CreateMeetingPermission = false,
            CreateIssuePermission = false, CreateRiskPermission = false;

    /**
     * Only onSwitchteamworkspaceSuccess sets this. onGetUserInfoSuccess clears it as it consumes
     * it, so the redirect runs at most once per successful switch.
     */
    boolean notificationRedirect = false;

    /**
     * Assigned in init after the profile and team-list requests have been sent, and set to null in
     * onSignOutSuccess. Methods that use it must run after init.
     */
    private DashboardContract.Presenter presenter;

    /**
     * A new dialog fragment is built on every showNavigationDialog call.
     */
    NavigationViewFragment navigationViewFragment;
    /**
     * Holds the last tab reported by TaskBoardTabsFragment through callBackTitleChange.
     */
    tabItem selectedTab = null;
    /**
     * Static, so every instance of this activity shares it. Each onProjectPermissionSuccess
     * replaces it, and it stays null until the first answer arrives.
     */
    public static List<ProjPermissionMain> projPermissionMainList;
    /**
     * "0" is normal back handling. onWorkspaceFailure sets "1", and from then on onBackPressed
     * does nothing at all.
     */
    String frag_check="0";


    /**
     * Last user info from onGetUserInfoSuccess, null until then. updateNotiCount, the
     * invitation-count accessors and the navigation dialog read it.
     */
    private mUserInfo userInfoObj = null;

    /**
     * String form of the launch intent's data URI. onGetUserInfoSuccess checks it for "zoom" or
     * "microsoftteams" to finish an OAuth exchange.
     */
    String intentUri;

    private FirebaseAnalytics mFirebaseAnalytics;
    private CustomFieldPresenter customFieldPresenter;
    private WorkspaceListContract.Presenter WorkspaceListContractpresenter;

    private ProfilePresenter mProfilePresenter;
    /**
     * Shown by both switch callbacks. Dismissed in onGetUserInfoSuccess, in the zoom and team auth
     * successes, and in onDestroy.
     */
    private ProgressDialog loadingDialog;

    private TimerContract.Presenter timerPresenter;

    private TextView tvTimerTitle;
    private Chronometer chrono;
    private ImageView ivStopTimer;
    /**
     * Id of the task shown in the header timer. The stop icon passes it to stopTaskTimer.
     */
    private String taskTimerTaskId = "";
    private RelativeLayout rlHeaderTaskTimer;
    /**
     * taskTitle and projectName are handed to TimerDetailFragment when the header is tapped.
     */
    private String taskTitle = "";
    private String projectName = null;

    @Override
    protected int setActivityView() {
        return R.layout.activity_dashboard;
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as a service or receiver, start
     * this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The two extras are read back in init under the same "ObjectId" and "ObjectType" keys, which
     * turns on the team switch and redirect path.
     */
    public static void startActivity(Context context, String objectId, String objectType) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra("ObjectId", objectId);
        intent.putExtra("ObjectType", objectType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Local store for the permissions JSON. onCreate builds it before init sends the permission
     * request, so it exists when onPermissionSuccess writes to it.
     */
    myDbAdapterPermissions helper_permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces light mode for the app, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        bindViews();



        helper_permissions = new myDbAdapterPermissions(this);


        init();

        // The data URI is kept now and consumed later, once user info has loaded and the presenter
        // can send the code.
        if (getIntent().getData() != null) {
            intentUri = getIntent().getData().toString();
        }

        // With no stored access token, the logged-in flag is cleared and login opens. finish()
        // only schedules the close, so the lines below still run in this call.
        String isLoggedin = new SharedPrefUtils(this).getString("loginAccessToken");
        if (isLoggedin == null || isLoggedin.isEmpty()) {
            new SharedPrefUtils(this).saveBoolean("isloggedin", false);
            LoginActivity.startActivity(this);
            finish();
        }
        // On success the presenter calls onGetFireBaseSuccess, which sends the registered token to
        // the web server.
        presenter.getFireBaseToken(this);

        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {

                    @Override
                    public void onBackStackChanged() {

                    }
                });

        // Asks Google Play for update info. If an update is available and the immediate type is
        // allowed, it starts the blocking immediate update flow with request code 765. A failure
        // to send the intent is only printed.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            765);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void setFragmentTitle(String title, int icon) {
        enableFab(false);

    }

    public void setActionBarTitle(String message) {
        // Removes one leading and one trailing double quote. For example, "\"Tasks\"" becomes
        // Tasks, while inner quotes stay.
        final String filteredMessage = message.replaceAll("^\"|\"$", "");

    }

    public void setDrawerEnabled(boolean enabled) {

    }

    /**
     * Order matters here: the loader fragment goes in first so the container is not empty, then
     * the profile, team and permission requests go out. The branch that decides the real screen
     * waits for the user-info answer.
     */
    @Override
    protected void init() {


        mProfilePresenter = new com.norrodor.android.core.userprofile.ProfilePresenter(this);
        timerPresenter = new TimerPresenter(this);


        customFieldPresenter = new CustomFieldPresenter(this);
        WorkspaceListContractpresenter = new WorkspaceListPresenter(this);

        // Both extras are read only when ObjectId is present. Otherwise ObjectId stays null and
        // the plain user-info path is taken below.
        if (getIntent().hasExtra("ObjectId")) {
            ObjectType = getIntent().getStringExtra("ObjectType");
            ObjectId = getIntent().getStringExtra("ObjectId");
        }


        // The loader stays in the container until onGetUserInfoSuccess adds or replaces a screen.
        // commitAllowingStateLoss lets the commit go ahead even after the state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, GetStartedLoaderFragment.newInstance()
                , "getStartedLoaderFragment").commitAllowingStateLoss();
        mProfilePresenter.getProfileData(this);
        WorkspaceListContractpresenter.getListOfTeam(this);
        // The dashboard presenter is created only here, after the profile and team-list requests
        // have been sent.
        presenter = new DashboardPresenter(this);
        presenter.getPermission(this);
        presenter.getProjectsPermissions(this);

        // With a redirect target, user info is fetched only after the switch callback answers.
        // Without one, it is fetched directly.
        if (ObjectId != null) {
            mProfilePresenter.switchteamworkspace(this, ObjectId, ObjectType);
        } else {
            mProfilePresenter.getUserInfo(this, new SharedPrefUtils(this).getString("loginAccessToken"));
        }

        // Asks the server for a task timer that is still running. Success goes to
        // onGetStartedTaskTimeSuccess, which resumes the header clock.
        timerPresenter.getStartedTaskTime(this);


        ivStopTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTaskTimer(taskTimerTaskId);
            }
        });


        // Replaces the chronometer's default text with zero-padded hours, minutes and seconds. For
        // example, 3,725,000 ms gives h=1, m=(3725000-3600000)/60000=2,
        // s=(3725000-3600000-120000)/1000=5, shown as "01:02:05". Hours of 100 or more print with
        // three digits.
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                String hh = h < 10 ? "0" + h : h + "";
                String mm = m < 10 ? "0" + m : m + "";
                String ss = s < 10 ? "0" + s : s + "";
                chronometer.setText(hh + ":" + mm + ":" + ss);
            }
        });

        // A tap on the header opens the timer detail sheet. Any exception there is printed and the
        // tap is otherwise ignored.
        rlHeaderTaskTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showTimerDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void showTimerDetail() {

        // Elapsed time is read from the chronometer base, so it matches what the header shows,
        // including time resumed from the server.
        long elapsedMillis = SystemClock.elapsedRealtime() - chrono.getBase();

        TimerDetailFragment fragment = TimerDetailFragment.newInstance(elapsedMillis, taskTitle, taskTimerTaskId,projectName);
        fragment.show(getSupportFragmentManager() ,"timerDetailFragment");

    }

    /**
     * Reloads permissions, the default template and custom fields, then refreshes the home screen.
     * The refresh needs setHomeRefreshListener to have been called first, because that field
     * starts null.
     */
    public void callNecessaryApis() {
        presenter.getPermission(this);
        presenter.getProjectsPermissions(this);
        mProfilePresenter.getDefaultTemplate(this);
        customFieldPresenter.getCustomField(this);
        homeRefreshListener.onHomeRefresh();

    }

    /**
     * Fetches user info again with the stored token. The answer goes back through
     * onGetUserInfoSuccess, so the fragment choice and dialogs run again.
     */
    public void callUserInfoApi() {
        mProfilePresenter.getUserInfo(this, new SharedPrefUtils(this).getString("loginAccessToken"));
    }

    /**
     * Like callNecessaryApis, this needs a listener registered through setHomeRefreshListener.
     */
    public void refreshHome() {
        homeRefreshListener.onHomeRefresh();
    }

    public void refreshProjectPermissions() {
        presenter.getProjectsPermissions(this);
    }

    /**
     * Finds the header timer views. init relies on them being non-null when it attaches listeners.
     */
    @Override
    protected void bindViews() {
        tvTimerTitle = findViewById(R.id.TextviewTimerTitle);
        chrono = findViewById(R.id.TextviewTimerClock);
        ivStopTimer = findViewById(R.id.ImageViewStopTimer);
        rlHeaderTaskTimer = findViewById(R.id.RelativeLayoutHeaderTaskTimer);

    }


    /**
     * Clears the tokens and the logged-in flag, then opens login and finishes. The saved user id,
     * team id and team invitation token are read first and written back unchanged.
     */
    @Override
    public void onSignOutSuccess(String message) {
        new SharedPrefUtils(this).saveString("loginAccessToken", "");
        new SharedPrefUtils(this).saveString("refreshToken", "");
        new SharedPrefUtils(this).saveBoolean("isloggedin", false);
        String userId = new SharedPrefUtils(this).getString("userIdSave");
        String cmpId = new SharedPrefUtils(this).getString("teamIdSave");
        String InvitationToken = new SharedPrefUtils(this).getString("UserTeamInvitationToken");
        presenter = null;
        new SharedPrefUtils(this).saveString("userIdSave", userId);
        new SharedPrefUtils(this).saveString("teamIdSave", cmpId);
        new SharedPrefUtils(this).saveString("UserTeamInvitationToken", InvitationToken);
        LoginActivity.startActivity(this);
        finish();
    }

    @Override
    public void onSignOutFailure(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void onGetFireBaseSuccess() {
        // Runs only after the Firebase token was obtained, so the presenter has a token to
        // register.
        presenter.sendTheRegisteredTokenToWebServer(this);
    }

    /**
     * Replaces the stored permission row: the delete error is ignored, then the new JSON is
     * inserted and the insert result is logged. The five create flags are then read through nested
     * getters. A null anywhere in a chain throws, the exception is swallowed, and the later flags
     * keep their previous values.
     */
    @Override
    public void onPermissionSuccess(Permissions permission) {
        Gson gson = new Gson();
        try {
            helper_permissions.delete();
        } catch (Exception e) {
        }
        try {
            Log.e("db insert", helper_permissions.insertData(gson.toJson(permission)) + "");
            CreateTaskPermission = permission.getTask().getCreateTask().getCando();
            CreateProjectPermission = permission.getProject().getCreateProject().getCando();
            CreateMeetingPermission = permission.getMeeting().getCreateMeeting().getCando();
            CreateIssuePermission = permission.getIssue().getCreatIssue().getCando();
            CreateRiskPermission = permission.getRisk().getCreateRisk().getCando();
            // the board shown may have read the permissions before this answer came
            if (getSupportFragmentManager().findFragmentById(R.id.content_dashboard_main) instanceof TaskBoardTabsFragment)
                ((TaskBoardTabsFragment) getSupportFragmentManager().findFragmentById(R.id.content_dashboard_main)).setCreatePermissions(CreateTaskPermission, CreateProjectPermission, CreateMeetingPermission, CreateIssuePermission, CreateRiskPermission);
        } catch (Exception e) {

        }


    }


    @Override
    public void onProjectPermissionSuccess(List<ProjPermissionMain> permission) {
        // Replaces the shared static list that other screens read for per-project permissions.
        projPermissionMainList = permission;

    }

    @Override
    public void onGetProfileFailure(UserProfileInfo errorMessage) {

    }

    /**
     * Ends the OAuth callback started from intentUri. The progress dialog is dismissed if shown,
     * and account settings are added on the back stack under "accountSettings".
     */
    @Override
    public void onZoomauthaccessSuccess(String message) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_dashboard_main, AccountSettingsFragment_New.newInstance()).addToBackStack("accountSettings").commit();

    }

    @Override
    public void onZoomauthaccessFailure(String message) {

    }

    /**
     * Same as the zoom callback: dismiss any progress dialog, then push account settings under
     * "accountSettings".
     */
    @Override
    public void onTeamauthaccessSuccess(String message) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_dashboard_main, AccountSettingsFragment_New.newInstance()).addToBackStack("accountSettings").commit();
    }

    @Override
    public void onTeamauthaccessFailure(String message) {

    }

    /**
     * Shows the create-options dialog tagged "fragment_create_options" over the current screen.
     */
    private void showTaskCreationDialog() {
        FragmentManager ft = getSupportFragmentManager();
        CreateOptionsDialogue dialog = CreateOptionsDialogue.newInstance();
        dialog.show(ft, "fragment_create_options");
    }


    /**
     * Back handling depends on the fragment currently in content_dashboard_main. On the task
     * board, finishAffinity closes every activity in the task. In task details, back first pages
     * the view pager toward page 0. On the workspace-creation screen, back is blocked with a
     * toast. The four onboarding and plan-expired branches consume back with no effect. For
     * unlisted fragments, popBackStack is used instead of super, so with an empty back stack the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (frag_check.equals("0")) {

            if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof TaskBoardTabsFragment) {
                finishAffinity();
            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof TaskDetailTabs) {
                TaskDetailTabs fragment = (TaskDetailTabs) getSupportFragmentManager().
                        findFragmentById(R.id.content_dashboard_main);
                // Example: on page 2, back moves to page 1, and another back moves to page 0. Only
                // a back press on page 0 leaves the details screen.
                if (fragment.getViewPager().getCurrentItem() == 0) {
                    super.onBackPressed();
                } else {
                    fragment.getViewPager().setCurrentItem(fragment.getViewPager().getCurrentItem() - 1);
                }

            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof AddMeeting_New) {
                super.onBackPressed();
            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof AddTaskFragment) {
                enableFab(true);
                getSupportActionBar().setTitle("Tasks");
                super.onBackPressed();

            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof CreateProject) {
                enableFab(true);
                super.onBackPressed();
            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof CreateRisk) {
                super.onBackPressed();
            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof ResetPassword) {
                enableFab(false);
                super.onBackPressed();
            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof ResetUserInfo) {
                super.onBackPressed();
            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof CreateWorkspaceFragment_Team) {
                showToast("Please Create Workspace first", Toast.LENGTH_SHORT);
            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof IntroduceTeamFragment) {


            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof CreateYourFirstTeamFragment) {

            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof MoveWorkspaceToTeamFragment) {


            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof dialogUserPlanExpired) {


            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof CreateTeamFragment) {
                // For CreateTeamFragment, back only hides the FAB and nothing is popped.
                enableFab(false);
            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof TeamSettingsFragment) {
                enableFab(true);
                // User info is reloaded before leaving team settings, so changes made there flow
                // back through onGetUserInfoSuccess.
                mProfilePresenter.getUserInfo(this, new SharedPrefUtils(this).getString("loginAccessToken"));
                super.onBackPressed();

            } else if (getSupportFragmentManager().
                    findFragmentById(R.id.content_dashboard_main) instanceof ProjectDetail) {

                getSupportFragmentManager().popBackStack();
                enableFab(true);
            } else {

                getSupportFragmentManager().popBackStack();

            }
        }
    }

    /**
     * Passed to TaskBoardTabsFragment.newInstance so the board can report its current tab into
     * selectedTab.
     */
    TaskBoardTabsFragment.CallBackTabSelected callBackTitleChange = new TaskBoardTabsFragment.CallBackTabSelected() {
        @Override
        public void onTabSelected(tabItem item) {
            selectedTab = item;
        }
    };

    private CallBackHomeRefresh homeRefreshListener = null;

    /**
     * A fragment registers itself here so that refreshHome and callNecessaryApis can ask it to
     * reload.
     */
    public void setHomeRefreshListener(CallBackHomeRefresh fragment) {
        homeRefreshListener = fragment;
    }


    public void showNavigationDialog() {
        FragmentManager ft = getSupportFragmentManager();
        // Passes the current user info, which is still null if the user-info answer has not
        // arrived yet.
        navigationViewFragment = NavigationViewFragment.newInstance(userInfoObj);
        navigationViewFragment.show(ft, "navigationViewFragment");
    }

    @Override
    public void onGetProfileSuccess(PersonalInfo response) {
        // getDate parses the last-login time and saves the formatted text as "lastLogin".
        getDate(response.getProfile().getLastLoginTime());

        // A picture URL containing "https" is stored as is. A non-empty relative path gets the
        // image base URL put in front. If either value is null, pictureUrl keeps its earlier
        // value.
        if (response.getProfile().getPictureUrl() != null && response.getImageBaseUrl() != null) {
            if (response.getProfile().getPictureUrl().contains("https")) {
                pictureUrl = response.getProfile().getPictureUrl();
            } else if (response.getProfile().getPictureUrl() != null && !response.getProfile().getPictureUrl().isEmpty()) {
                pictureUrl = response.getImageBaseUrl() + response.getProfile().getPictureUrl();
            }
        }


        // Saves first name and last name joined by a space when both are non-empty. Otherwise it
        // falls back to the full name. If both are empty, the previously stored "fullName" stays.
        if (response.getProfile().getFirstName() != null && !response.getProfile().getFirstName().equals("") &&
                response.getProfile().getLastName() != null && !response.getProfile().getLastName().equals("")) {

            new SharedPrefUtils(DashboardActivity.this).saveString("fullName", response.getProfile().getFirstName() + " " + response.getProfile().getLastName());


        } else if (response.getProfile().getFullName() != null && !response.getProfile().getFullName().equals("")) {
            new SharedPrefUtils(DashboardActivity.this).saveString("fullName", response.getProfile().getFullName());
        }
        Log.e("full name is ", (new SharedPrefUtils(DashboardActivity.this).getString("fullName") + "  lllll"));
        new SharedPrefUtils(this).saveString("useremail", response.getEmail());
        // Saves pictureUrl, which may still be "" when the profile has no picture.
        new SharedPrefUtils(this).saveString("UserPhoto", pictureUrl);


    }


    @Override
    public void onWorkspaceFailure(String message) {
        // Setting frag_check to "1" turns onBackPressed into a no-op while the no-workspace
        // onboarding screen replaces the container.
        frag_check = "1";
        CreateWorkspaceOnboarding_NoWS_Dashboard frag_state = new CreateWorkspaceOnboarding_NoWS_Dashboard();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_dashboard_main, frag_state);
        fragmentTransaction.commit();

    }

    public mUserInfo getUserInfoObj() {
        return userInfoObj;
    }

    public void setUserInfoObj(mUserInfo userInfoObj) {
        this.userInfoObj = userInfoObj;
    }


    /**
     * Runs after every user-info load: directly from init, after a team or workspace switch, or
     * from the refresh helpers. It dismisses the progress dialog and caches the user. It then
     * picks and adds the main fragment, saves team, plan and workspace details, and checks the
     * plan expiry. Last, it handles a pending redirect and an OAuth code, then loads templates and
     * custom fields.
     */
    @Override
    public void onGetUserInfoSuccess(int totalWorkspaces, int totalTeams, boolean showIntroduceTeamScreen, String selectedWorkspace, String selectedTeamId, List<Team_T> teams, mUserInfo userObj) {


        // Clears selectedWorkspace when the user has no workspaces or none whose team id matches
        // it. Example: selectedWorkspace "w1" with workspaces whose team ids are ["w2"] gives
        // containsItem false, so it becomes "". Any exception is printed and selectedWorkspace
        // stays as passed.
        try {
            final String workspaceToFind = selectedWorkspace;
            boolean containsItem = userObj.getWorkspace().stream().anyMatch(workspaces -> workspaces.getTeamId().equals(workspaceToFind));
            if (selectedWorkspace != null && !TextUtils.isEmpty(selectedWorkspace) && userObj.getWorkspace() == null) {
                selectedWorkspace = "";
            } else if (selectedWorkspace != null && !TextUtils.isEmpty(selectedWorkspace) && userObj.getWorkspace().size() == 0) {
                selectedWorkspace = "";
            } else if (userObj.getWorkspace() != null && userObj.getWorkspace().size() > 0 && !containsItem) {
                selectedWorkspace = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        userInfoObj = userObj;
        // With a selected team, white-label data is requested. Its success posts a count update,
        // and the team id is saved as "activeTeam".
        if (selectedTeamId != null) {
            mProfilePresenter.getWhiteLabel(this, selectedTeamId);
            try {
                new SharedPrefUtils(this).saveString("activeTeam", selectedTeamId);

            } catch (Exception e) {

            }
        }
        // Finds the active team in the user's team list and saves its payment plan title as
        // "userPlan". Without a title, the earlier stored plan stays.
        Team_T team_t = nTask.getSelectedTeamFromTeamListT(userObj.getTeams(), userObj.getActiveTeam());
        if (team_t != null) {
            try {
                if (team_t.getSubscriptionDetails() != null) {
                    if (team_t.getSubscriptionDetails().getPaymentPlanTitle() != null) {
                        new SharedPrefUtils(this).saveString("userPlan", team_t.getSubscriptionDetails().getPaymentPlanTitle());
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            Gson gson = new Gson();
            // Team members are stored as a JSON string under "teamMembers". Serialisation errors
            // are ignored.
            String toJson = gson.toJson(userObj.getTeamMember());
            new SharedPrefUtils(this).saveString("teamMembers", toJson);
        } catch (Exception e) {
        }
        new SharedPrefUtils(getApplicationContext()).saveBoolean("email_verification", userObj.isEmailConfirmed());
        // Screen choice follows a fixed order: the email verification lock first, then the team
        // introduction, then the choice based on counts and ids. Every branch except the task
        // board uses add, so the loader stays below the new fragment.
        if (userObj.isEmailVerficationLock()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, MessageVerifyEmailFragment.newInstance(""))
                    .commitAllowingStateLoss();
        } else if (showIntroduceTeamScreen) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, IntroduceTeamFragment.newInstance())
                    .commitAllowingStateLoss();
        } else {
            // The condition reduces to totalWorkspaces == 0. Example: no workspaces and 2 pending
            // invitations open NoTeamFoundPendingInvitesFragment. With 0 invitations,
            // NoTeamFoundFragment opens.
            if ((totalWorkspaces == 0) || ((totalWorkspaces == 0) && (totalTeams == 0))) {
                if (userObj.getTeamInvitationCount() == 0) {
                    getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, NoTeamFoundFragment.newInstance())
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, NoTeamFoundPendingInvitesFragment.newInstance())
                            .commitAllowingStateLoss();
                }
            } else if ((!TextUtils.isEmpty(selectedWorkspace) || (!TextUtils.isEmpty(selectedTeamId)))) {

                // Workspaces without any team, or a workspace selected without a team id, show the
                // workspace dashboard.
                if ((totalWorkspaces > 0) && (totalTeams == 0) || ((!TextUtils.isEmpty(selectedWorkspace) && TextUtils.isEmpty(selectedTeamId)))) {
                    enableFab(false);
                    getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, WorkspaceDashboardFragment.newInstance(false), "workspaceDashboardFragment").commitAllowingStateLoss();

                } else if (TextUtils.isEmpty(selectedWorkspace) && (totalTeams > 0)) {
                    if (userObj.getWorkspace().size() > 0) {
                        enableFab(false);
                        getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, WorkspaceDashboardFragment.newInstance(false), "workspaceDashboardFragment").commitAllowingStateLoss();
                    }
                } else {
                    // With both a workspace and a team selected, the task board replaces the
                    // container contents, the loader included, under the tag "taskboardtabs".
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_dashboard_main, TaskBoardTabsFragment.newInstance(callBackTitleChange), "taskboardtabs").commitAllowingStateLoss();
                }
            } else if (userObj.getTeamInvitationCount() == 0) {
                getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, NoTeamFoundFragment.newInstance())
                        .commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, NoTeamFoundPendingInvitesFragment.newInstance())
                        .commitAllowingStateLoss();
            }
        }

        // The workspace matching the logged-in team supplies the name. The second block overwrites
        // the same key with the quotes stripped, or with "" when the name is null.
        Workspaces workspaces = nTask.getSelectedWorkspaceFromWorkspaceList(userObj.getWorkspace(), userObj.getLoggedInTeam());
        String selectedWorkspaceName = workspaces.getTeamName();

        if (selectedWorkspaceName != null) {
            try {
                new SharedPrefUtils(this).saveString("workspaceName", selectedWorkspaceName);
                new SharedPrefUtils(this).saveString("workspaceId", selectedWorkspace);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (selectedWorkspaceName != null) {
            final String filteredMessage = selectedWorkspaceName.replaceAll("^\"|\"$", "");
            new SharedPrefUtils(this).saveString("workspaceName", filteredMessage);

        } else {
            new SharedPrefUtils(this).saveString("workspaceName", "");
        }

        // The plan read here is the one saved just above, or an earlier stored value when this
        // load had none.
        String userId = new SharedPrefUtils(getApplicationContext()).getString("userId");
        String userPlan = new SharedPrefUtils(getApplicationContext()).getString("userPlan");

        boolean isExpired = false;
        isExpired = team_t.isExpired();

        // Finds the signed-in member by user id, so that owners and other members get different
        // dialogs.
        TeamMember sessionUser = getSessionTeamUser(userObj.getTeamMember(), userId);


        // Free plans, "Free" and "Free 2018", never get a dialog. For any other plan on an expired
        // team, the owner sees the plan-expired dialog, with the upgrade flag set only for
        // "PremiumTrial" or "BusinessTrial". Everyone else, including a user not found among the
        // members, sees the restricted-access dialog. Example: plan "BusinessTrial", expired,
        // owner gives the expired dialog with isUpgradeUserPlan true.
        if (userPlan != null) {
            Log.e("userPlan", userPlan);
            if (!userPlan.equals("Free") && isExpired) {
                if (!userPlan.equals("Free 2018")) {

                    if (sessionUser != null) {
                        if(sessionUser.getIsOwner()){
                            dialogUserPlanExpired dialogExpired = dialogUserPlanExpired.newInstance(new Gson().toJson(userObj.getTeams()), new Gson().toJson(team_t));
                            if (userPlan.equals("PremiumTrial") || userPlan.equals("BusinessTrial")) {
                                dialogExpired.isUpgradeUserPlan = true;
                            } else {
                                dialogExpired.isUpgradeUserPlan = false;
                            }
                            dialogExpired.show(getSupportFragmentManager(), "dialog");
                        }else{
                            dialogRestrictedAccess dialogExpired = dialogRestrictedAccess.newInstance(new Gson().toJson(userObj.getTeams()), new Gson().toJson(team_t));
                            dialogExpired.show(getSupportFragmentManager(), "dialog");
                        }

                    } else {
                        dialogRestrictedAccess dialogExpired = dialogRestrictedAccess.newInstance(new Gson().toJson(userObj.getTeams()), new Gson().toJson(team_t));
                        dialogExpired.show(getSupportFragmentManager(), "dialog");

                    }
                }

            }

        }
        // Runs once after a successful team switch. The object type is lower-cased, then the
        // matching detail screen is added on the back stack. "project" opens the project list
        // rather than one project. Any other type adds nothing.
        if (notificationRedirect) {
            notificationRedirect = false;
            ObjectType = ObjectType.toLowerCase();
            Log.e("notificationRedirect", "notificationRedirect");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch (ObjectType) {
                case "meeting":

                    transaction.add(R.id.content_dashboard_main, MeetingDetailsTabsFragment.newInstance(null, ObjectId)).addToBackStack("meetingdetails");
                    transaction.commitAllowingStateLoss();

                    break;

                case "issue":

                    transaction.add(R.id.content_dashboard_main, IssueDetailTabs.newInstance(ObjectId)).addToBackStack("issuedetails");
                    transaction.commitAllowingStateLoss();

                    break;

                case "risk":

                    transaction.add(R.id.content_dashboard_main, RiskDetailTabs.newInstance(ObjectId, false)).addToBackStack("riskdetails");
                    transaction.commitAllowingStateLoss();

                    break;

                case "project":

                    transaction.add(R.id.content_dashboard_main, ListOfProjects.newInstance()).addToBackStack("project");
                    transaction.commitAllowingStateLoss();

                    break;

                case "task":

                    transaction.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(ObjectId, 0)).addToBackStack("adddetail");
                    transaction.commitAllowingStateLoss();
                    break;

                default:

            }


        }

        // Tells EventBus subscribers the invitation and notification counts from the user info
        // just stored.
        updateNotiCount();

        // Finishes an OAuth callback by sending the "code" query parameter to the presenter.
        // "zoom" is checked first, so a URI holding both words takes that branch. The results
        // arrive in onZoomauthaccessSuccess or onTeamauthaccessSuccess.
        if (intentUri != null && intentUri.contains("zoom")) {

            Uri Uri_callback_temp = Uri.parse(intentUri);
            String code = Uri_callback_temp.getQueryParameter("code");
            presenter.zoomauthaccess(this, code);

        } else if (intentUri != null && intentUri.contains("microsoftteams")) {

            Uri Uri_callback_temp = Uri.parse(intentUri);
            String code = Uri_callback_temp.getQueryParameter("code");
            presenter.teamauthaccess(this, code);
        }

        mProfilePresenter.getDefaultTemplate(this);
        customFieldPresenter.getCustomField(this);
    }

    /**
     * Flags the redirect, then reloads user info for the switched team. The progress dialog cannot
     * be cancelled and stays until onGetUserInfoSuccess dismisses it.
     */
    @Override
    public void onSwitchteamworkspaceSuccess(String message) {

        notificationRedirect = true;
        mProfilePresenter.getUserInfo(this, new SharedPrefUtils(this).getString("loginAccessToken"));
        loadingDialog = ProgressDialog.show(this, "", "Please wait...", false, false);

    }

    /**
     * On a failed switch, user info still reloads for the current team, but with no redirect
     * afterward.
     */
    @Override
    public void onSwitchteamworkspaceFailure(String message) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        notificationRedirect = false;
        mProfilePresenter.getUserInfo(this, new SharedPrefUtils(this).getString("loginAccessToken"));
        loadingDialog = ProgressDialog.show(this, "", "Please wait...", false, false);

    }

    @Override
    public void onWhiteLabelSuccess(WhiteLabel response) {
        // Posts the count update 200 ms later on the main thread, instead of running it inside
        // this callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateNotiCount();
            }
        }, 200);

    }

    @Override
    public void onWhiteLabelFailure(String message) {

    }

    /**
     * Returns 0 until user info has loaded.
     */
    public int getInvitationCount() {
        if (userInfoObj != null)
            return userInfoObj.getTeamInvitationCount();
        else
            return 0;
    }

    /**
     * Changes only the cached user object. Subscribers see the new count at the next
     * updateNotiCount.
     */
    public void setInvitationsCount(int count) {
        if (userInfoObj != null)
            userInfoObj.setTeamInvitationCount(count);
    }

    /**
     * The counts travel in MessageEvent's static fields, not on the event instance. Subscribers
     * read them statically when the empty event arrives.
     */
    private void updateNotiCount() {

        MessageEvent event = new MessageEvent();
        MessageEvent.invCount = userInfoObj.getTeamInvitationCount();
        MessageEvent.notificationsCount = userInfoObj.getNotificationCount();
        EventBus.getDefault().post(event);

    }

    @Override
    public void onGetCustomFieldSuccess(String message) {
        Log.e("done", "done");
    }

    @Override
    public void onGetCustomFieldFailure(String message) {

    }

    @Override
    public void onGetWorkspaceListSuccess(List<Team> workspaceList, SelectedTeam selectedTeam) {

    }

    /**
     * Linear scan that returns the first member whose user id equals userId, or null when none
     * matches.
     */
    private TeamMember getSessionTeamUser(List<TeamMember> teamMemberList, String userId) {

        for (int i = 0; i < teamMemberList.size(); i++) {
            if (teamMemberList.get(i).getUserId().equals(userId)) {
                return teamMemberList.get(i);
            }
        }

        return null;

    }


    /**
     * Static counts are shared by every event instance, so the last write before a post is what
     * subscribers read.
     */
    public static class MessageEvent {
        public static int invCount;
        public static int notificationsCount;

    }


    /**
     * Strips surrounding quotes, then parses a UTC timestamp in the pattern
     * yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. It reformats it in the device's default time zone as "MMM d,
     * yyyy HH:mm a" and saves it as "lastLogin". A null or unparseable input stores "" and returns
     * "".
     */
    private String getDate(String realDate) {

        String requiredDate = "";
        try {
            realDate = realDate.replaceAll("^\"|\"$", "");
            SimpleDateFormat writeDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            writeDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = writeDate.parse(realDate);
            writeDate = new SimpleDateFormat("MMM d, yyyy HH:mm a");
            writeDate.setTimeZone(TimeZone.getDefault());

            requiredDate = writeDate.format(parsedDate);
            date = requiredDate;
            new SharedPrefUtils(this).saveString("lastLogin", date);

        } catch (Exception ex) {
            date = "";
            new SharedPrefUtils(this).saveString("lastLogin", date);
        }

        return requiredDate;
    }

    public void enableFab(boolean visibleFAB) {


    }

    @Override
    public void onGetTeamListSuccess(List<Team_T> team, SelectedTeam_T team_size, List<Workspaces> actualWorkPlaces) {
        // Saves the team name, then looks for the workspace whose team id equals the active
        // workspace.
        new SharedPrefUtils(this).saveString("teamname", team_size.getTeamName());

        try {
            for (int i = 0; i < actualWorkPlaces.size(); i++) {
                if (team_size.getActiveWorkSpace().equals(actualWorkPlaces.get(i).getTeamId())) {
                    // For the matching workspace, the name is saved without surrounding quotes.
                    // Its image URL is saved as the image base path plus the picture path, or null
                    // when it has no picture. Any exception saves a null image URL.
                    new SharedPrefUtils(this).saveString("workspaceName", (actualWorkPlaces.get(i).getTeamName().replaceAll("^\"|\"$", "")));

                    if (actualWorkPlaces.get(i).getPictureUrl() != null && !(actualWorkPlaces.get(i).getPictureUrl().equals(""))) {
                        new SharedPrefUtils(this).saveString("workspaceImageUrl", actualWorkPlaces.get(i).getImageBasePath() + actualWorkPlaces.get(i).getPictureUrl());
                    } else {
                        new SharedPrefUtils(this).saveString("workspaceImageUrl", null);
                    }

                }
            }
        } catch (Exception ex) {
            new SharedPrefUtils(this).saveString("workspaceImageUrl", null);
        }


        try {
            // The team image is saved only when the company image and its URL are present.
            // Otherwise the earlier stored value stays, unless an exception stores null.
            if (team_size.getCompanyImage() != null) {
                if (team_size.getCompanyImage().getPictureUrl() != null && !(team_size.getCompanyImage().getPictureUrl().equals(""))) {
                    new SharedPrefUtils(this).saveString("teamImageUrl", team_size.getCompanyImage().getPictureUrl());
                }
            }
        } catch (Exception ex) {
            new SharedPrefUtils(this).saveString("teamImageUrl", null);
        }
    }

    @Override
    public void onWorkspaceChangeSuccess(SwitchToWorkspaceResponse workspaceTeam) {

    }

    @Override
    public void onWorkspaceChangeFailure() {
        Toast.makeText(this, "Failure", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingWorkspaceFailure() {

    }

    @Override
    public void onStartBasicSuccess(String guestDataResponse) {

    }

    @Override
    public void onStartBasicFailure() {

    }

    @Override
    public void onGetUserInfoSuccess(mUserInfo userInfo) {
    }

    @Override
    public void onGetUserInfoFailure() {
    }


    @Override
    public void refresh(RecentMeetingData response) {

    }


    @Override
    public void failureMessage(String errorMessage) {

    }

    /**
     * Dismisses a dialog that is still showing, so it is not left attached to the destroyed
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onTeamChangeSuccess(String message) {

    }

    @Override
    public void onUploadProfileImageSuccess(String pictureURL) {

    }

    @Override
    public void onUploadProfileImageFailure(String message) {

    }

    @Override
    public void onGetAccountSettingsSuccess(String message) {

    }

    @Override
    public void onGetAccountSettingsFailure(String message) {

    }

    @Override
    public void onUnlinkTeamProfileSuccess(String message) {

    }

    @Override
    public void onUnlinkTeamProfileFailure(String message) {

    }

    @Override
    public void onUnlinkZoomProfileSuccess(String message) {

    }

    @Override
    public void onUnlinkZoomProfileFailure(String message) {

    }

    @Override
    public void onGetMobileTaskStatusSuccess(String accountTaskStatusMobileModelArrayList) {

    }

    @Override
    public void onGetMobileTaskStatusFailure(String message) {

    }

    @Override
    public void onProjectPermissionFailure(String message) {

    }

    @Override
    public void onPermissionFAilure(String message) {

    }

    @Override
    public void onGetStartedTaskTimeSuccess(GetStartedTaskTimeResponse response) {
        // Restores the header clock for a timer the server still reports as running.
        resumeTaskTimer(response);
    }


    @Override
    public void onGetStartedTaskTimeFailure(String message) {

    }

    @Override
    public void onStartTaskTimeSuccess(StartTaskTimeResponse response) {
        // The header appears and counts from zero only after the server confirms the start.
        startChronoTimer();
    }

    @Override
    public void onStartTaskTimeFailure(String message) {

    }

    @Override
    public void onStopTaskTimeSuccess(Entity response) {

    }

    @Override
    public void onStopTaskTimeFailure(String message) {

    }

    // Start the header timer for a task
    public void startTaskTimer(String taskId, String taskTitle, String projectName) {
        // Titles of 30 characters or more are cut to the first 30 plus "...". Because the test is
        // >=, a title of exactly 30 characters also gets "...". The server is told the timer
        // starts at "0:0:0", and success calls startChronoTimer.
        this.taskTitle = taskTitle;
        this.projectName = projectName;
        String displayTitle = taskTitle;
        if (taskTitle.length() >= 30) {
            displayTitle = taskTitle.substring(0, 30) + "...";
        }
        tvTimerTitle.setText(displayTitle);
        taskTimerTaskId = taskId;
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("isStart", "true");
        params.put("startTime", "0:0:0");
        timerPresenter.startTaskTime(this, params);
    }

    // Stop Tasks Time
    public void stopTaskTimer(String taskId) {
        // The clock stops and the header hides before the server answers. The elapsed time becomes
        // HH:MM:SS: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so
        // "01:02:05". Locale.US keeps the digits ASCII.
        chrono.stop();
        long elapsedMillis = SystemClock.elapsedRealtime() - chrono.getBase();
        rlHeaderTaskTimer.setVisibility(View.GONE);
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);
        String timeDuration = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes % 60, seconds % 60);
        Log.e("stop time", "" + timeDuration);

        // Resetting the base to now makes the next read of the clock start from zero.
        chrono.setBase(SystemClock.elapsedRealtime());
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("isStart", "false");
        params.put("endTime", timeDuration);
        timerPresenter.stopTaskTime(this, params);
    }

    // Resume Running Timer on App Launch
    public void resumeTaskTimer(GetStartedTaskTimeResponse response) {
        // The elapsed time is the server's current date minus its created date, and the base is
        // moved back by that much. Example: created 10 minutes before current gives base = now -
        // 600,000 ms, and the header shows 00:10:00. projectName is not set on this path.
        if (response != null) {
            taskTitle = response.getTaskTitle();
            String displayTitle = response.getTaskTitle();
            if (response.getTaskTitle().length() >= 30) {
                displayTitle = response.getTaskTitle().substring(0, 30) + "...";
            }
            tvTimerTitle.setText(displayTitle);
            taskTimerTaskId = response.getTaskId();
            Date currentDate = DateUtils.parseStringToDate(response.getCurrentDate(), "yyyy-MM-dd'T'HH:mm:ss");
            Date createdDate = DateUtils.parseStringToDate(response.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss");
            long differenceDates = currentDate.getTime() - createdDate.getTime();
            rlHeaderTaskTimer.setVisibility(View.VISIBLE);
            chrono.setBase(SystemClock.elapsedRealtime() - differenceDates);
            chrono.start();
        }
    }

    /**
     * The header's visibility is the only record of whether a timer is running.
     */
    public boolean isTaskTimerRunning() {
        return rlHeaderTaskTimer.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts the header clock from zero. Only the start-success callback calls it.
     */
    private void startChronoTimer() {
        rlHeaderTaskTimer.setVisibility(View.VISIBLE);
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
    }

}
