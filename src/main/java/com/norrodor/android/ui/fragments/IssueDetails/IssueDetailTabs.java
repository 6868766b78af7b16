/*
 * Shows one issue's detail screen: a header with the ID, an editable title, a priority flag and a
 * severity icon, plus four tabs. When the view is created, init sends a load request through the
 * presenter. onIssuelistSuccess then stores the issue in the shared Constants.issuesDetail,
 * derives the permission flags through initPermissions, fills the header and only then builds the
 * tabs, handing those flags to each tab fragment. Title edits, time picks and the priority or
 * severity choices that come back through onActivityResult each change that shared object and send
 * it back with presenter.UpdateData, behind a blocking progress dialog. onIssueUpdateSuccess
 * redraws the header icons, recomputes permissions and posts a fragment result so the parent list
 * can refresh.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.R;
import com.norrodor.android.core.IssueDetails.IssuesDetailContract;
import com.norrodor.android.core.IssueDetails.IssuesDetailMainPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.RisksMain.TaskProjectList;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;
import com.norrodor.android.ui.fragments.dashboard.IssuesFragmentMain;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.taskdetail.CommentsFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view side of the issue-detail presenter contract and also handles clicks on the flag
 * and severity icons. Most presenter callbacks other than load and update have empty bodies here.
 */
public class IssueDetailTabs extends NTaskBaseFragment implements IssuesDetailContract.View, View.OnClickListener {


    /**
     * Created in bindViews on the child fragment manager and filled once by addFragmentsToTabs
     * after the issue has loaded.
     */
    private ViewPagerAdapter adapter;
    ImageView flag;
    ImageView severity;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    TextView id;
    IssuesDetailMainPresenter presenter;
    private Context context;
    ImageView ivBack;
    ImageView ivRingImageViewRingSeverity;
    ImageView ivRingImageViewRingPriority;
    private  ProgressDialog loadingDialog;
    private TextView time;
    private TextView dates;
    MenuItem alertMenuItem;
    MenuItem timepicker;
    RelativeLayout backring;
    private TextView hoursmins;


    /**
     * Hold the issue's actual start and due dates as text, with "" when the value is absent. They
     * are refreshed on load and on the calendar callback.
     */
    String actualstartdate = "";
    String actualenddate = "";

    myDbAdapterPermissions helper;
    /**
     * Static and shared by all instances. init reloads it from the arguments Bundle each time this
     * fragment's view is created.
     */
    static String issueid = "";
    EditText issue_name;

    /**
     * Icons in the same order as the tabs added in addFragmentsToTabs: Details, Comments,
     * Activity, Options. setupTabIcons reads indexes 0 to 3 by position.
     */
    private int[] tabIcons = {
            R.drawable.details_issues,
            R.drawable.updates_issues,
            R.drawable.activity_issues,
            R.drawable.options_issues};

    /**
     * Permission flags filled by initPermissions. Each stays false until a permissions object
     * supplies it, so a failed lookup leaves the matching control denied.
     */
    private boolean EditIssueName = false;
    private boolean IssueTask = false;
    private boolean IssueStatus = false;
    private boolean IssueDescription = false;
    private boolean IssuePriority = false;
    private boolean IssueSeverity = false;
    private boolean IssueType = false;
    private boolean IssueAssigneeAdd = false;
    private boolean IssueAssigneeDelete = false;
    private boolean IssueComments = false;
    private boolean IssueCommentsAdd = false;
    private boolean IssueCommentsDelete = false;
    /**
     * Starts as true, and initPermissions never changes it, so the Options tab always receives
     * true for color setting.
     */
    private boolean SetColorPermission = true;
    private boolean DeleteIssuePermission = false;
    private boolean ArchivePermission = false;
    private boolean unArchivePermission = false;
    private boolean issuePlanndStartEndDate = false;
    private boolean issueActualstartEndDate = false;
    private boolean attachmentAdd = false;
    private boolean attachmentDelete = false;
    /**
     * Copied from the loaded issue before the tabs are built and passed to every tab fragment.
     * Tabs created earlier keep the value they were built with.
     */
    private boolean isArchived = false;
    private boolean isAllowEditCF = false;

    /**
     * Puts the id into the arguments Bundle, which survives fragment re-creation, and also into
     * the static field for code that reads it before init runs.
     */
    public static IssueDetailTabs newInstance(String issueId) {

        Bundle args = new Bundle();
        IssueDetailTabs fragment = new IssueDetailTabs();
        args.putString("issueId", issueId);
        fragment.setArguments(args);
        issueid = issueId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issuedetail_tab, container, false);

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for
        // this fragment, and the date, time and options toolbar items would not appear.
        setHasOptionsMenu(true);
        bindViews(view);
        return view;
    }

    /**
     * init runs here rather than in onCreateView so that every view found by bindViews already
     * exists when listeners are attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * setTitle comes from the base fragment. The menu inflated here supplies the items that
     * onPrepareOptionsMenu looks up by id.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.issue_detail_menu, menu);
        setTitle("Issues");
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Called back from the calendar screen after dates change. It re-reads the actual dates from
     * the shared issue and refreshes the issues list hosted in the task-board tabs.
     */
    CalendarTabActivity_Issue.CallBack callbackk = new CalendarTabActivity_Issue.CallBack() {
        @Override
        public void callbackk(String islandpassed) {

            // Reads the shared object instead of a field because the calendar screen updates the
            // issue through Constants.issuesDetail.
            IssuesDetail issue = Constants.issuesDetail;

            try {
                // String.valueOf on a null reference returns the text "null", so that text is
                // turned back into "". The catch covers a null shared issue.
                actualstartdate = String.valueOf(issue.getActualStartDate());
                if(actualstartdate.equals("null")){
                    actualstartdate = "";
                }
            } catch (Exception e) {
                actualstartdate = "";
            }
            try {
                actualenddate = String.valueOf(issue.getActualDueDate());
                if(actualenddate.equals("null")){
                    actualenddate = "";
                }
            } catch (Exception e) {
                actualenddate = "";
            }

            // Depends on a TaskBoardTabsFragment having been added under the tag "taskboardtabs"
            // and on its adapter holding an IssuesFragmentMain. If either is missing, a
            // NullPointerException is thrown inside this callback.
            TaskBoardTabsFragment frag = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
            IssuesFragmentMain issuesFragmentMain = (IssuesFragmentMain) (frag.adapter.getFragmentByClassName(IssuesFragmentMain.class));
            issuesFragmentMain.refresh();





        }
    };


    /**
     * Date, calendar and dots return true to mark the event as handled. Time and notifications
     * break out and fall through to the super call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // For an archived issue the time item does nothing. Otherwise the picker opens at the
            // current hour and minute.
            case R.id.time_toolbar_item:
                if (Constants.issuesDetail.getIsArchive()) {

                } else {
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);
                    // The last argument, false, selects a 12-hour picker, which matches the "hh:mm
                    // a" format used for the stored time.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    Calendar sCalp = Calendar.getInstance();
                                    sCalp.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    sCalp.set(Calendar.MINUTE, minute);

                                    String statested = "am";

                                    if (sCalp.get(Calendar.AM_PM) == 0) {
                                        statested = "am";
                                    } else if (sCalp.get(Calendar.AM_PM) == 1) {
                                        statested = "pm";
                                    }

                                    // Formats the chosen time in Locale.US so the AM/PM marker is
                                    // always "AM" or "PM". For example, 14:05 becomes "02:05 PM".
                                    // This text is shown in the toolbar and stored as the issue's
                                    // start time.
                                    String formated_time = new SimpleDateFormat("hh:mm a", Locale.US).format(sCalp.getTime());
                                    Log.e("formated_time", formated_time);

                                    time.setText(formated_time);

                                    // Changes the shared issue object in place before the update
                                    // is sent, so the other tabs reading Constants.issuesDetail
                                    // see the new start time.
                                    IssuesDetail model = Constants.issuesDetail;
                                    model.setStartTime(formated_time);

                                    SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                    Date date = null;
                                    try {
                                        date = outputFormat.parse(formated_time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(date);
                                    String opTime = outputFormat.format(cal.getTime()).toString();
                                    // The dialog cannot be cancelled. It is dismissed only by
                                    // onIssueUpdateSuccess or onIssueUpdateFailure.
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    presenter.UpdateData(getActivity(), issueid, model);

                                }
                            }, mHour, mMinute, false);
                    timePickerDialog.setTitle("Select Time");
                    timePickerDialog.show();
                }
                break;
            case R.id.date_toolbar_item:
                // Archived issues get no reaction. The calendar screen opens only if the user may
                // edit either the planned or the actual dates, and both flags are passed along so
                // that screen can limit which dates are editable.
                if (Constants.issuesDetail.getIsArchive()) {

                } else {


                    if (issuePlanndStartEndDate || issueActualstartEndDate) {
                        CalendarTabActivity_Issue calendarTabActivity = new CalendarTabActivity_Issue(callbackk, issueid);
                        Intent intent = new Intent(getActivity(), calendarTabActivity.getClass());
                        intent.putExtra("issuePlanndStartEndDate", issuePlanndStartEndDate);
                        intent.putExtra("issueActualstartEndDate", issueActualstartEndDate);
                        startActivity(intent);

                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;

            case R.id.notifications:
                Intent startIntent = new Intent(getActivity(), Notification_Issues.class);
                startActivity(startIntent);
                break;

            // Does the same as the date item, but first checks that the issue has loaded. It also
            // ignores any exception from starting the activity.
            case R.id.calendar:
                if (Constants.issuesDetail != null) {
                    if (Constants.issuesDetail.getIsArchive()) {

                    } else {
                        if (issuePlanndStartEndDate || issueActualstartEndDate) {
                            try {
                                CalendarTabActivity_Issue calendarTabActivity = new CalendarTabActivity_Issue(callbackk, issueid);
                                Intent intent = new Intent(getActivity(), calendarTabActivity.getClass());
                                intent.putExtra("issuePlanndStartEndDate", issuePlanndStartEndDate);
                                intent.putExtra("issueActualstartEndDate", issueActualstartEndDate);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return true;
            // Opens the options dialog with the delete, archive and unarchive permissions and the
            // current archive state. It reads Constants.issuesDetail without a null check, so it
            // assumes the issue has already loaded.
            case R.id.dots:
                FragmentManager fm = getFragmentManager();
                Dialogue_Options_Issues optionsDialog = Dialogue_Options_Issues.newInstance("1", issueid,DeleteIssuePermission,ArchivePermission,Constants.issuesDetail.getIsArchive(),unArchivePermission);
                optionsDialog.setTargetFragment(this, 111);
                optionsDialog.show(fm, "fragment_options_meeting");
                return true;

        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * The date and time items use custom action views. Taps on such views do not reach
     * onOptionsItemSelected by themselves, so the click listeners below forward them by hand.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        alertMenuItem = menu.findItem(R.id.date_toolbar_item);
        timepicker = menu.findItem(R.id.time_toolbar_item);

        // Assumes the menu layout gives both items a RelativeLayout action view that contains the
        // time and date TextViews. The time text is seeded from the loaded issue when one exists.
        RelativeLayout rootView = (RelativeLayout) alertMenuItem.getActionView();
        RelativeLayout rootView2 = (RelativeLayout) timepicker.getActionView();
        time = rootView2.findViewById(R.id.time);
        dates = rootView.findViewById(R.id.date);

        try {
            time.setText(Constants.issuesDetail.getStartTime());
        } catch (Exception e) {

        }

        rootView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(timepicker);
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(alertMenuItem);
            }
        });

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Must run after initPermissions and after isArchived is set, because each tab fragment gets
     * those values once, through newInstance. The comments callback methods are empty, so this
     * fragment reacts to none of the comment events.
     */
    private void addFragmentsToTabs() {

        // The Details tab takes its edit rights for linked task, description and status, plus the
        // archive state and the custom-field edit right, at construction time.
        adapter.addFragment(Details_Issues.newInstance(issueid,IssueTask,IssueDescription,IssueStatus,isArchived,isAllowEditCF), "Details");
        // The literal arguments "Issue" and "issueId" tell the shared comments fragment which
        // entity type and id key the comments belong to.
        adapter.addFragment(CommentsFragment.newInstance(new CommentsFragment.CallBackThread() {
            @Override
            public void callbackthread(TaskComment status, List<TaskComment> commentsList) {

            }

            @Override
            public void refreshMainCount(int renewCommentCount) {

            }

            @Override
            public void refreshComments() {

            }

            @Override
            public void refreshReplyLater() {

            }
        }, IssueCommentsAdd,attachmentAdd,attachmentDelete,isArchived, "Issue","issueId",issueid,null), "Comments");
        adapter.addFragment(Activity_Issues.newInstance(issueid ,isArchived), "ActivityNtask");
        adapter.addFragment(Options_Issue_Details.newInstance(issueid,IssueAssigneeAdd,IssueAssigneeDelete,SetColorPermission,isArchived), "Options");
        // A limit of 4 keeps every page of the four tabs alive, so switching tabs does not rebuild
        // their fragments.
        viewPager.setOffscreenPageLimit(4);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        // Tints the selected tab's icon light green and the tab being left grey. Together with the
        // first tint in setupTabIcons, exactly one icon is green at a time.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int tabIconColor = ContextCompat.getColor(getActivity(), R.color.light_green);
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int tabIconColor = ContextCompat.getColor(getActivity(), R.color.grey);
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * setupWithViewPager recreates the tabs from the adapter, so the icons must be set after that
     * call. getTabAt would return null for any index beyond the tabs that were added.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        // Only the first tab is tinted at setup, because the pager starts on page 0 and no
        // selection event fires for it.
        int tabIconColor = ContextCompat.getColor(getActivity(), R.color.light_green);
        tabLayout.getTabAt(0).getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);

    }

    /**
     * Only looks up views and creates the adapter. No listeners are set here because init does
     * that after the view is created.
     */
    @Override
    protected void bindViews(View view) {
        viewPager = view.findViewById(R.id.pager_taskdetail);
        tabLayout = view.findViewById(R.id.tabs_taskdetail);
        id=view.findViewById(R.id.id);
        flag =view.findViewById(R.id.flag);
        severity =view.findViewById(R.id.severity);
        issue_name =view.findViewById(R.id.issue_name);
        // Uses the child fragment manager so the tab fragments are owned by this fragment and go
        // away with it.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        ivBack = view.findViewById(R.id.back);
        ivRingImageViewRingSeverity = view.findViewById(R.id.ImageViewRingSeverity);
        ivRingImageViewRingPriority = view.findViewById(R.id.imageView);



    }

    /**
     * Keeps the host context for SharedPrefUtils in initPermissions, which runs later from the
     * presenter callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }



    /**
     * Starts from the permissions stored in the local database. It replaces them with
     * project-level permissions when the issue has a project and the plan is not "Free". Otherwise
     * it falls back to the project of the first linked task. It then copies every flag it needs
     * into the fields.
     */
    private void initPermissions() {
        // The back button is wired here, which means it only works once the issue has loaded and
        // permissions have been read.
        ivBack.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        IssuesDetail issue = Constants.issuesDetail;
        helper = new myDbAdapterPermissions(getActivity());

        // Workspace-level permissions serve as the fallback when no project permissions are found.
        Permissions permissions = helper.getData();
        Permissions permissions2;

        // Any null along the getter chains throws and jumps to the catch. The flags assigned
        // before that point keep their new values, and the rest keep their old ones.
        try {
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
            String planString = sharedPrefUtils.getString("userPlan");
            // Project-level permissions override the workspace ones when available
            if (issue.getProjectId() != null && !planString.equals("Free")) {
                permissions2 = nTask.isProjectPermission(issue.getProjectId());
                if (permissions2 != null) {
                    permissions = permissions2;
                }
            } else if (issue.getLinkedTasks() != null && issue.getLinkedTasks().size() > 0
                    && issue.getTaskProjectList() != null && issue.getTaskProjectList().size() > 0) {
                // The element is read from getTaskProjectList, so that list must also be
                // non-empty; otherwise the workspace permissions are kept.
                if (((TaskProjectList) issue.getTaskProjectList().get(0)).getProjectId() != null) {
                    permissions2 = nTask.isProjectPermission(((TaskProjectList) issue.getTaskProjectList().get(0)).getProjectId());
                    if (permissions2 != null) {
                        permissions = permissions2;
                    }
                }
            }
            // The custom-field edit right on the next line comes from the risk section of the
            // permissions, not the issue section.
            EditIssueName = permissions.getIssue().getIssueDetail().getEditIssueName().getIsAllowEdit();
            isAllowEditCF = permissions.getRisk().getRiskDetails().getCustomsFields().getIsAllowEdit();
            IssueTask = permissions.getIssue().getIssueDetail().getIssueTask().getIsAllowEdit();
            IssueStatus = permissions.getIssue().getIssueDetail().getIssueStatus().getIsAllowEdit();
            IssueDescription = permissions.getIssue().getIssueDetail().getIssueDescription().getIsAllowEdit();
            IssuePriority = permissions.getIssue().getIssueDetail().getIssuePriority().getIsAllowEdit();
            IssueSeverity = permissions.getIssue().getIssueDetail().getIssueSeverity().getIsAllowEdit();

            IssueType = permissions.getIssue().getIssueDetail().getIssueType().getIsAllowEdit();
            IssueAssigneeAdd = permissions.getIssue().getIssueDetail().getIssueAssignee().getIsAllowAdd();
            IssueAssigneeDelete = permissions.getIssue().getIssueDetail().getIssueAssignee().getIsAllowDelete();

            // Both the comment view flag and the comment add flag come from the same cando value.
            // Only the add flag reaches the Comments tab.
            IssueComments = permissions.getIssue().getIssueDetail().getIssuecomments().getCando();
            IssueCommentsAdd = permissions.getIssue().getIssueDetail().getIssuecomments().getCando();
            IssueCommentsDelete = permissions.getIssue().getIssueDetail().getIssuecomments().getIssueattachment().getIsAllowDelete();
            DeleteIssuePermission = permissions.getIssue().getDelete().getCando();
            ArchivePermission = permissions.getIssue().getArchive().getCando();
            unArchivePermission = permissions.getIssue().getUnarchives().getCando();
            issuePlanndStartEndDate = permissions.getIssue().getIssueDetail().getIssuePlanndStartEndDate().getIsAllowEdit();
            issueActualstartEndDate = permissions.getIssue().getIssueDetail().getIssueActualstartEndDate().getIsAllowEdit();
            attachmentAdd = permissions.getIssue().getIssueDetail().getIssuecomments().getIssueattachment().getIsAllowAdd();
            attachmentDelete = permissions.getIssue().getIssueDetail().getIssuecomments().getIssueattachment().getIsAllowDelete();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the id from the arguments first, so a re-created fragment uses its own id even if the
     * static field holds another issue's id. The id passed in is the default when the key is
     * missing.
     */
    @Override
    public void init() {
        if (getArguments() != null) {
            issueid = getArguments().getString("issueId", issueid);
        }
        loadingDialog= new ProgressDialog(getActivity());
        presenter = new IssuesDetailMainPresenter(this);
        // The progress dialog stays up until onIssuelistSuccess or onIssueListFailure dismisses
        // it.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        presenter.getIssueList(getActivity(),issueid);
        issue_name.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Consumes every editor action by returning true. Only the Done action saves the title,
        // and only when the user may edit it.
        issue_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // EditIssueName is read at the moment Done is pressed, so permissions loaded
                    // after init still apply.
                    if (EditIssueName) {
                        issue_name.setCursorVisible(false);
                        nTask.hideKeyboard(getActivity());

                        IssuesDetail issue = Constants.issuesDetail;
                        issue.setTitle(issue_name.getText().toString());

                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, issue);
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });

        // Returns false so the EditText still handles the touch and can take focus. For an
        // archived issue, focus is taken away, although the title is already disabled by
        // onIssuelistSuccess.
        issue_name.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View aView, MotionEvent aEvent) {

                if (EditIssueName) {
                    issue_name.setCursorVisible(true);
                    if (Constants.issuesDetail.getIsArchive()) {
                        issue_name.setFocusable(false);
                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });
        manageToolbar();
        flag.setOnClickListener(this);
        severity.setOnClickListener(this);


    }

    /**
     * Assumes the host activity is a DashboardActivity. Any other host throws a ClassCastException
     * here.
     */
    private void manageToolbar() {
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }
    /**
     * Runs the steps in order. First it stores the issue and reads permissions. Then it sets the
     * archive state, which the tabs need. Then it fills the header, and last it builds the tabs.
     */
    @Override
    public void onIssuelistSuccess(IssuesDetail issue) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Other screens read this shared field, including the calendar callback, the toolbar items
        // and the dialog result handling.
        Constants.issuesDetail=issue;
        initPermissions();
        boolean isArchiveValue=issue.getIsArchive();
        isArchived = isArchiveValue;
        // An archived issue disables the title and both header icons, so onClick never fires for
        // them.
        if(isArchiveValue){
            issue_name.setEnabled(false);
            flag.setEnabled(false);
            severity.setEnabled(false);

        }
        try {

            actualstartdate = String.valueOf(issue.getActualStartDate());
            if(actualstartdate.equals("null")){
                actualstartdate = "";
            }
        } catch (Exception e) {
            actualstartdate = "";
        }
        try {
            actualenddate = String.valueOf(issue.getActualDueDate());
            if(actualenddate.equals("null")){
                actualenddate = "";
            }
        } catch (Exception e) {
            actualenddate = "";
        }
        id.setText("ID# "+issue.getIssueId());
        issue_name.setText(issue.getTitle());

        // Priority goes through two steps: first from its name to a code ("Critical"→"0",
        // "High"→"1", "Medium"→"2", "Low"→"3"), then from the code to a drawable. An unknown name
        // leaves the icon unchanged. A null priority makes the switch throw, and the catch skips
        // only this block.
        try {
            String pstates = issue.getPriority();
            switch (pstates) {
                case "Critical":
                    pstates = "0";

                    break;
                case "High":
                    pstates = "1";

                    break;
                case "Medium":
                    pstates = "2";

                    break;
                case "Low":
                    pstates = "3";

                    break;
                default:

                    break;
            }

            switch (pstates) {
                case "0":
                    flag.setImageResource(R.drawable.critical_plain);

                    break;
                case "1":
                    flag.setImageResource(R.drawable.high_plain);

                    break;
                case "2":
                    flag.setImageResource(R.drawable.medium_plain);

                    break;
                case "3":
                    flag.setImageResource(R.drawable.low_plain);

                    break;
                default:

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Severity uses the same two-step mapping: "Critical"→"0", "Minor"→"1", "Major"→"2",
        // "Moderate"→"3". It sits in its own try block, so a failure in the priority block does
        // not stop it.
        try {
            String severityy = issue.getSeverity();
            switch (severityy) {
                case "Critical":
                    severityy = "0";

                    break;
                case "Minor":
                    severityy = "1";

                    break;
                case "Major":
                    severityy = "2";

                    break;
                case "Moderate":
                    severityy = "3";

                    break;
                default:

                    break;
            }

            switch (severityy) {
                case "0":
                    severity.setImageResource(R.drawable.critical);

                    break;
                case "1":
                    severity.setImageResource(R.drawable.minor);

                    break;
                case "2":
                    severity.setImageResource(R.drawable.major);

                    break;
                case "3":
                    severity.setImageResource(R.drawable.moderate);

                    break;
                default:

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Adds four more pages to the adapter on every call, so it relies on this success callback
        // running once per view.
        addFragmentsToTabs();
    }

    @Override
    public void onIssueCopySuccess(String issueId) {

    }

    @Override
    public void onIssueCopyFailure(String message) {

    }

    /**
     * Does not rebuild the tabs or change the enabled state of the header views. Only the shared
     * issue, the permission fields and the two icons are refreshed.
     */
    @Override
    public void onIssueUpdateSuccess(IssuesDetail issue) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The presenter's returned issue replaces the edited copy, so later edits start from the
        // server's version.
        Constants.issuesDetail=issue;
        initPermissions();
        // Also set in onIssuelistSuccess before the tabs are built.
        isArchived = issue.getIsArchive();
        // The same priority-to-icon mapping as in onIssuelistSuccess. Here any exception is
        // ignored without being logged.
        try {
            String pstates=  issue.getPriority();
            switch (pstates)
            {
                case "Critical":
                    pstates ="0";

                    break;
                case "High":
                    pstates ="1";

                    break;
                case "Medium":
                    pstates ="2";

                    break;
                case "Low":
                    pstates ="3";

                    break;
                default:

                    break;
            }

            switch (pstates)
            {
                case "0":
                    flag.setImageResource(R.drawable.critical_plain);

                    break;
                case "1":
                    flag.setImageResource(R.drawable.high_plain);

                    break;
                case "2":
                    flag.setImageResource(R.drawable.medium_plain);

                    break;
                case "3":
                    flag.setImageResource(R.drawable.low_plain);

                    break;
                default:

                    break;
            }

        }
        catch (Exception d){

        }

        try {

            String severityy= issue.getSeverity();
            switch (severityy)
            {
                case "Critical":
                    severityy ="0";
                    break;
                case "Minor":
                    severityy ="1";
                    break;
                case "Major":
                    severityy ="2";
                    break;
                case "Moderate":
                    severityy ="3";
                    break;
                default:
                    break;
            }
            switch (severityy)
            {
                case "0":
                    severity.setImageResource(R.drawable.critical);
                    break;
                case "1":
                    severity.setImageResource(R.drawable.minor);
                    break;
                case "2":
                    severity.setImageResource(R.drawable.major);
                    break;
                case "3":
                    severity.setImageResource(R.drawable.moderate);
                    break;
                default:
                    break;
            }

        }
        catch (Exception d){

        }
        // The success toast and the list refresh run even if the icon mapping failed.
        Toast.makeText(getActivity(), "Successfully Updated", Toast.LENGTH_SHORT).show();
        refreshList();

    }

    /**
     * Posts the key "12" with updateList=true to the parent fragment manager. Whichever listener
     * is registered there for that key decides how to refresh.
     */
    private void refreshList() {

        if (getParentFragmentManager() != null) {
            Bundle result = new Bundle();
            result.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", result);
        }
    }

    @Override
    public void onIssueArchieveSuccess(String message) {

    }

    @Override
    public void onIssueArchieveFailure(String message) {

    }

    @Override
    public void onIssueUnArchieveSuccess(String message) {

    }

    @Override
    public void onIssueUnArchieveFailure(String message) {

    }

    /**
     * Dismisses the loading dialog and shows the error text. The try block guards against the
     * fragment having lost its activity by the time the result arrives.
     */
    @Override
    public void onIssueListFailure(String error) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onIssueUpdateFailure(String error) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * The flag opens the priority dialog with request code 321, and the severity icon opens the
     * severity dialog with code 123. Their results return through onActivityResult.
     */
    @Override
    public void onClick(View view) {
        FragmentManager fm = getFragmentManager();
        int id = view.getId();

        Fragment targetFragment;
        targetFragment = getTargetFragment();

        Intent intent=new Intent();;
        switch (id) {
            case R.id.flag:
                if (IssuePriority){
                    // For an archived issue with priority rights, the flag click does nothing. The
                    // severity branch below shows "Permission Denied" in the same situation.
                    if (Constants.issuesDetail.getIsArchive()) {

                    } else {
                        Priority_Issue_Details priorityDialog = Priority_Issue_Details.newInstance();
                        priorityDialog.setTargetFragment(this, 321);
                        priorityDialog.show(fm, "fragment_options_meeting");
                    }
                }else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.severity:
                if (IssueSeverity){
                    if (Constants.issuesDetail.getIsArchive()) {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    } else {
                        Severity_Issues_Details severityDialog = Severity_Issues_Details.newInstance(123);
                        severityDialog.setTargetFragment(this, 123);
                        severityDialog.show(fm, "severity");
                    }
                }else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * Picks the branch by resultCode, which matches the request codes given to setTargetFragment.
     * Each accepted value is written into the shared issue and sent through UpdateData behind a
     * progress dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 321: priority picker result, 123: severity picker result
        if (resultCode == 321) {
            // Priority comes back as an int: 1→Critical, 2→High, 3→Medium, 4→Low. A missing extra
            // defaults to 2, which is High. Any other value changes nothing and sends no update.
            int priorityValue = data.getIntExtra("priorityValue", 2);

            try {

                IssuesDetail model = Constants.issuesDetail;
                switch (priorityValue) {
                    case 1:

                        model.setPriority("Critical");
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, model);
                        break;

                    case 2:

                        model.setPriority("High");
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, model);

                        break;

                    case 3:

                        model.setPriority("Medium");
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, model);

                        break;

                    case 4:

                        model.setPriority("Low");
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, model);

                        break;
                }
            } catch (Exception e) {

            }
        }
        if (resultCode == 123) {

            // Severity comes back as the name itself. A null extra makes the string switch throw a
            // NullPointerException, which the catch swallows, and an unmatched name sends no
            // update.
            String priorityValue = data.getStringExtra("priorityValue");

            try {

                IssuesDetail model = Constants.issuesDetail;
                switch (priorityValue) {
                    case "Critical":

                        model.setSeverity("Critical");
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, model);
                        break;

                    case "Major":

                        model.setSeverity("Major");
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, model);

                        break;

                    case "Moderate":

                        model.setSeverity("Moderate");
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, model);

                        break;

                    case "Minor":

                        model.setSeverity("Minor");
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        presenter.UpdateData(getActivity(), issueid, model);

                        break;
                }
            } catch (Exception e) {

            }


        }


    }

    @Override
    public void onCommentSuccess(String message) {

    }

    @Override
    public void onCommentFailure(String message) {

    }

    @Override
    public void onUploadDocsSuccess(String message, ChosenFile file) {

    }

    @Override
    public void onuploadDocsFailure(String message) {

    }


    /**
     * Splits a count of minutes into "hours:minutes" with integer division and remainder. For
     * example, 125 gives 2 hours and 5 minutes, returned as "2:5" because minutes are not
     * zero-padded.
     */
    public static String formatHoursAndMinutes(int totalMinutes) {
        // For negative input, Java's remainder keeps the sign, so -5 gives "0:-5".
        String minutes = Integer.toString(totalMinutes % 60);
        minutes.length();
        int hours = totalMinutes / 60;
        Log.e("FunctionCalc", hours + ":" + minutes);
        return hours + ":" + minutes;
    }

}
