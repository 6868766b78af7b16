/*
 * Shows one risk as a header (ID, editable title, status and impact icons) above four tabs:
 * Details, Comments, Activity and Options. Permitted users can change the title, status and impact
 * from here. After the view is created, init builds the presenter, shows a blocking progress
 * dialog and requests the risk; the presenter answers through the RisksDetailContract.View
 * callbacks. onRisklistSuccess stores the loaded risk in the shared Constants.risksDetail,
 * computes permission flags from it, paints the header and only then builds the tabs, so the tabs
 * receive those flags. Edits change Constants.risksDetail and send the whole object through
 * presenter.UpdateData, whose success callback repaints the icons and refreshes the risks list
 * fragment.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.app.ProgressDialog;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.R;
import com.norrodor.android.core.RiskDetails.RisksDetailContract;
import com.norrodor.android.core.RiskDetails.RisksDetailMainPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.model.RisksMain.TaskProjectList;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;
import com.norrodor.android.ui.fragments.IssueDetails.Severity_Issues_Details;
import com.norrodor.android.ui.fragments.taskdetail.CommentsFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.List;

/**
 * Implements the presenter's view contract so that load and update results arrive here, and acts
 * as the click listener for the status and impact icons.
 */
public class RiskDetailTabs extends NTaskBaseFragment implements RisksDetailContract.View, View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Each request that starts a network call replaces this with a freshly shown dialog; the
     * result callbacks dismiss whichever dialog is current.
     */
    private ProgressDialog loadingDialog;
    /**
     * Captured in onAttach and used by initPermissions to read shared preferences.
     */
    private Context context;
    /**
     * Static, so it is shared by all instances; each instance restores it from its arguments
     * when its view is created.
     */
    static boolean isArchived;


    /**
     * Created anew on every initPermissions call to read the locally stored default Permissions,
     * which project permissions may then override.
     */
    myDbAdapterPermissions helper;
    /**
     * These flags start false, except ColorPermission, and are overwritten in order by
     * initPermissions. If that method throws partway, the flags assigned before the failure keep
     * their new values and the rest keep their previous ones.
     */
    private boolean EditRiskName = false;
    private boolean isAllowEditCF = false;
    private boolean RiskTask = false;
    private boolean RiskStatus = false;
    private boolean RiskDescription = false;
    private boolean Editlikelihood = false;
    private boolean EditRiskImpact = false;
    private boolean RiskMitigationPlan = false;
    private boolean RiskComments = false;
    /**
     * Not reassigned anywhere in this class, so it is always true when passed to the Options tab.
     */
    private boolean ColorPermission = true;
    private boolean DeletePermission = false;
    private boolean ArchivePermission = false;
    private boolean unArchivePermission = false;
    private boolean RiskOwnerPermission = false;
    private boolean CommentsPermission = false;
    private boolean CommentsAddPermission = false;
    private boolean CommentsDeletePermission = false;
    private boolean attachmentAddPermission = false;
    private boolean attachmentDeletePermission = false;

    private TextView time;
    private TextView hoursmins;
    private ImageView ivBack;

    /**
     * Index order matches the tab order built in addFragmentsToTabs: Details, Comments, Activity,
     * Options.
     */
    private int[] tabIcons = {
            R.drawable.details_issues,
            R.drawable.updates_issues,
            R.drawable.activity_issues,
            R.drawable.options_issues

    };

    TextView id;
    ImageView status;
    ImageView severity;
    TextView risk_name;
    /**
     * Static like isArchived, so one value is shared by all instances; it starts as an empty
     * string until newInstance or onViewCreated sets it.
     */
    static String riskid = "";
    RisksDetailMainPresenter presenter;
    RelativeLayout backring;

    /**
     * The id and archived flag go into static fields and into the arguments Bundle, from which
     * each instance restores its own values when its view is created.
     */
    public static RiskDetailTabs newInstance(String id, boolean isarchived) {
        Bundle args = new Bundle();
        args.putString("riskid", id);
        args.putBoolean("isArchived", isarchived);
        RiskDetailTabs fragment = new RiskDetailTabs();
        fragment.setArguments(args);
        RiskDetailTabs.riskid = id;
        isArchived = isarchived;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_riskdetail_tab, container, false);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called.
        setHasOptionsMenu(true);
        bindViews(root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The current static value is the fallback when the key is absent, so a missing
            // argument leaves whatever value was set last.
            riskid = getArguments().getString("riskid", riskid);
            isArchived = getArguments().getBoolean("isArchived", isArchived);
        }
        // Must run after onCreateView has bound the views, because init attaches listeners to them
        // straight away.
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.risk_detail_menu, menu);
        setTitle("Risks");
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.dots:
                FragmentManager fm = getParentFragmentManager();
                // The options dialog receives the delete, archive and unarchive flags plus the
                // archive state of the currently loaded risk. onActivityResult reacts only to
                // result codes 321 and 123.
                Dialogue_Options_Risks optionsBoardDialog = Dialogue_Options_Risks.newInstance("1", riskid, DeletePermission, ArchivePermission, Constants.risksDetail.getIsArchive(), unArchivePermission);
                optionsBoardDialog.setTargetFragment(this, 111);
                optionsBoardDialog.show(fm, "fragment_options_meeting");
                return true;
            case R.id.notifications:
                // Unlike the dots case this does not return true, so control falls through to the
                // superclass handler after starting the activity.
                Intent intent = new Intent(getActivity(), Notification_Risks.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    MenuItem timepicker;

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {

        // The menu must contain this item, and its action view must be a RelativeLayout that holds
        // a view with id time, or the cast and lookups below fail. A click on that view is
        // forwarded to onOptionsItemSelected, which has no case for this item and so ends in the
        // superclass handler.
        timepicker = menu.findItem(R.id.time_toolbar_item);
        RelativeLayout rootView = (RelativeLayout) timepicker.getActionView();

        time = rootView.findViewById(R.id.time);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onOptionsItemSelected(timepicker);
            }
        });

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Assumes exactly four tabs already exist, so it must run after setupWithViewPager. Only tab
     * 0, which starts selected, is tinted green here. The other icons keep their drawable colours
     * until the tab listener greys them on being unselected.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);

        int tabIconColor = ContextCompat.getColor(getActivity(), R.color.light_green);
        tabLayout.getTabAt(0).getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void bindViews(View root) {
        ivBack = root.findViewById(R.id.back);

        viewPager = root.findViewById(R.id.pager_taskdetail);
        tabLayout = root.findViewById(R.id.tabs_taskdetail);

        id = root.findViewById(R.id.id);

        status = root.findViewById(R.id.status);
        severity = root.findViewById(R.id.severity);
        risk_name = root.findViewById(R.id.risk_name);


        // Uses the child fragment manager so the tab fragments belong to this fragment; the pages
        // themselves are added later in addFragmentsToTabs.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
    }

    /**
     * Starts from the stored default permissions and replaces them with project permissions when
     * one applies. If the risk has a project id and the plan is not "Free", that project is used.
     * Otherwise, when linked tasks exist, the project of the first task-project entry is used.
     * Example: project id set but plan "Free" skips the first branch and falls to the linked-task
     * check. A null result from nTask.isProjectPermission keeps the previous permissions.
     */
    private void initPermissions() {
        RisksDetail data = Constants.risksDetail;
        helper = new myDbAdapterPermissions(getActivity());
        Permissions permission = helper.getData();
        try {
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
            String userPlan = sharedPrefUtils.getString("userPlan");
            // A missing preference value makes userPlan null; the equals call then throws, and the
            // catch below leaves the flags as they were.
            if (data.getProjectId() != null && !userPlan.equals("Free")) {
                Permissions projectPermission = nTask.isProjectPermission(data.getProjectId());
                if (projectPermission != null)
                    permission = projectPermission;
            } else if (data.getLinkedTasks() != null && data.getLinkedTasks().size() > 0) {

                // The guard checks getLinkedTasks, but the id is read from the first element of
                // getTaskProjectList; any exception there lands in the catch below.
                if (((TaskProjectList) data.getTaskProjectList().get(0)).getProjectId() != null) {
                    Permissions projectPermission = nTask.isProjectPermission(((TaskProjectList) data.getTaskProjectList().get(0)).getProjectId());
                    if (projectPermission != null)
                        permission = projectPermission;
                }
            }
            this.EditRiskName = permission.getRisk().getRiskDetails().getEditRiskName().getIsAllowEdit();
            this.RiskTask = permission.getRisk().getRiskDetails().getRiskTask().getIsAllowEdit();
            this.isAllowEditCF = permission.getRisk().getRiskDetails().getCustomsFields().getIsAllowEdit();
            this.RiskStatus = permission.getRisk().getRiskDetails().getEditRiskStatus().getIsAllowEdit();
            this.RiskDescription = permission.getRisk().getRiskDetails().getRiskDescription().getIsAllowEdit();
            this.Editlikelihood = permission.getRisk().getRiskDetails().getEditlikelihood().getIsAllowEdit();
            this.EditRiskImpact = permission.getRisk().getRiskDetails().getEditRiskImpact().getIsAllowEdit();
            this.RiskMitigationPlan = permission.getRisk().getRiskDetails().getRiskMitigationPlan().getIsAllowEdit();
            // RiskComments, CommentsPermission and CommentsAddPermission all come from the same
            // getCando value.
            this.RiskComments = permission.getRisk().getRiskDetails().getRiskComments().getCando();
            this.DeletePermission = permission.getRisk().getDelete().getCando();
            this.ArchivePermission = permission.getRisk().getArchive().getCando();
            this.unArchivePermission = permission.getRisk().getUnarchives().getCando();
            this.CommentsPermission = permission.getRisk().getRiskDetails().getRiskComments().getCando();
            this.CommentsAddPermission = permission.getRisk().getRiskDetails().getRiskComments().getCando();
            this.attachmentAddPermission = permission.getRisk().getRiskDetails().getRiskComments().getRiskAttachment().getIsAllowAdd();
            this.attachmentDeletePermission = permission.getRisk().getRiskDetails().getRiskComments().getRiskAttachment().getIsAllowDelete();
            this.RiskOwnerPermission = permission.getRisk().getRiskDetails().getRiskOwner().getCando();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init() {

        presenter = new RisksDetailMainPresenter(this);
        loadingDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user is blocked until onRisklistSuccess or onRiskListFailure
        // dismisses it.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        // Asynchronous; the result arrives in onRisklistSuccess or onRiskListFailure, which is
        // where the tabs get built.
        presenter.getRiskList(getActivity(), riskid);
        risk_name.setImeOptions(EditorInfo.IME_ACTION_DONE);
        risk_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action commits the title, yet the listener returns true for every
                // action, so other IME actions are consumed and do nothing.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (EditRiskName) {
                        nTask.hideKeyboard(getActivity());
                        risk_name.setCursorVisible(false);
                        risk_name.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(risk_name.getWindowToken(), 0);

                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                        // The new title is written into the shared risk and the whole object is
                        // sent. onRiskUpdateSuccess or onRiskUpdateFailure then dismisses the
                        // dialog.
                        Constants.risksDetail.setTitle(RiskDetailTabs.this.risk_name.getText().toString());
                        presenter.UpdateData(getActivity(), riskid, Constants.risksDetail);


                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });

        // Returning false lets the TextView still handle the touch itself. The listener runs for
        // every MotionEvent (down, move, up), so a user without permission may see the toast
        // several times per gesture.
        risk_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (EditRiskName) {
                    risk_name.setCursorVisible(true);
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        // Casts the host to DashboardActivity, so hosting this fragment in any other activity
        // throws a ClassCastException.
        manageToolbar();

        // These listeners are removed again in onRisklistSuccess when the loaded risk is archived.
        status.setOnClickListener(this);
        severity.setOnClickListener(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the activity-level back stack, not the child fragment manager used by the
                // tabs.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    private void manageToolbar() {
        final DashboardActivity activity = (DashboardActivity) getActivity();
        activity.enableFab(false);
    }

    /**
     * Called from onRisklistSuccess after initPermissions, so the flags passed to each tab reflect
     * the loaded risk. Each call adds four more pages to the same adapter.
     */
    private void addFragmentsToTabs() {
        adapter.addFragment(Details_Risks.newInstance(riskid, Editlikelihood, RiskTask, RiskDescription, RiskMitigationPlan, isArchived, isAllowEditCF), "Details");
        // All four callback methods are empty, so comment actions in the Comments tab do not
        // notify this fragment.
        adapter.addFragment(CommentsFragment.newInstance(new CommentsFragment.CallBackThread() {
            @Override
            public void callbackthread(TaskComment taskComment, List<TaskComment> refreshList) {

            }

            @Override
            public void refreshComments() {

            }

            @Override
            public void refreshMainCount(int value) {
            }

            @Override
            public void refreshReplyLater() {

            }
        }, this.CommentsAddPermission, this.attachmentAddPermission, this.attachmentDeletePermission, isArchived,"Risk","riskId",riskid,null),
                "Comments");
        adapter.addFragment(Activity_Risks.newInstance(riskid, isArchived), "Activity");
        adapter.addFragment(Options_Risks_Details.newInstance(riskid, ColorPermission, RiskOwnerPermission, isArchived), "Options");


        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not
        // recreate the tab fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        // Creates the tabs from the adapter's page titles; setupTabIcons depends on these tabs
        // existing.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        // The selected tab is tinted light green and the tab being left is tinted grey;
        // reselecting changes nothing.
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
     * Exposes the pager and its adapter to other code that needs to reach the tabs.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View v) {
        // Dialogs are shown with this fragment as target; the code passed here is what
        // onActivityResult compares against the result code it receives.
        FragmentManager fm = getFragmentManager();
        Intent intent = new Intent();
        Fragment targetFragment = getTargetFragment();
        switch (v.getId()) {
            case R.id.status:

                if (RiskStatus) {
                    Status_Select_Dialogue statusDialog = Status_Select_Dialogue.newInstance();
                    // 321 is the value onActivityResult checks to treat the returned extra as a
                    // new status.
                    statusDialog.setTargetFragment(this, 321);
                    statusDialog.show(fm, "fragment_options_meeting");
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }


                break;

            case R.id.severity:
                if (EditRiskImpact) {
                    // 123 is the value onActivityResult checks to treat the returned extra as a
                    // new impact.
                    Severity_Issues_Details severityDialog = Severity_Issues_Details.newInstance(123);
                    severityDialog.setTargetFragment(this, 123);
                    severityDialog.show(fm, "severity");
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Splits a minute count into hours and remaining minutes without zero padding. Example: 125
     * gives 125 / 60 = 2 and 125 % 60 = 5, so the result is "2:5". Because of Java's remainder
     * rules, -30 gives "0:-30". The result is also logged at error level.
     */
    public static String formatHoursAndMinutes(int totalMinutes) {
        String minutes = Integer.toString(totalMinutes % 60);
        minutes.length();
        int hours = totalMinutes / 60;

        Log.e("FunctionCalc", hours + ":" + minutes);
        return (hours + ":" + minutes);
    }

    /**
     * The upload, comment, copy, archive, impact, likelihood and task-update callbacks have empty
     * bodies. The list and update callbacks below are the ones that change the screen.
     */
    @Override
    public void onuploadDocsFailure(String message) {

    }

    @Override
    public void onUploadDocsSuccess(String message, ChosenFile file) {

    }

    @Override
    public void onCommentSuccess(String message) {

    }

    @Override
    public void onCommentFailure(String message) {

    }

    @Override
    public void onRiskCopySuccess(String message) {

    }

    @Override
    public void onRiskCopyFailure(String message) {

    }

    @Override
    public void onRiskArchieveFailure(String message) {

    }

    @Override
    public void onRiskTaskUpdateSuccess(RisksDetail risksDetail) {

    }

    /**
     * The order matters: the shared risk must be stored before initPermissions reads it, and the
     * flags must be computed before addFragmentsToTabs passes them to the tabs.
     */
    @Override
    public void onRisklistSuccess(RisksDetail risksDetail) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        // For an archived risk the title becomes read-only and the icon listeners are removed;
        // nothing in this class restores them.
        if (risksDetail.getIsArchive()) {
            risk_name.setEnabled(false);
            severity.setOnClickListener(null);
            status.setOnClickListener(null);
        }
        Constants.risksDetail = risksDetail;
        initPermissions();
        id.setText("ID# " + risksDetail.getriskId());
        risk_name.setText(risksDetail.getTitle());
        // Maps the status text to an index and the index to a drawable. Example: "In Review" gives
        // 1, which shows inreview. Unknown text leaves the index at -1 and the icon unchanged. A
        // null status throws in the string switch and is swallowed here.
        try {
            String statusValue = risksDetail.getStatus();
            int statusIterator = -1;

            switch (statusValue) {
                case "Identified":
                    statusIterator = 0;
                    break;
                case "In Review":
                    statusIterator = 1;
                    break;
                case "Agreed":
                    statusIterator = 2;
                    break;
                case "Rejected":
                    statusIterator = 3;
                    break;
            }

            switch (statusIterator) {

                case 0:
                    status.setImageResource(R.drawable.identified);
                    break;
                case 1:
                    status.setImageResource(R.drawable.inreview);
                    break;
                case 2:
                    status.setImageResource(R.drawable.agreed);
                    break;

                case 3:
                    status.setImageResource(R.drawable.rejected);
                    break;
            }
        } catch (Exception e) {

        }

        try {

            // Same two-step mapping for impact. Example: "Major" gives 2, which shows major.
            // Unknown text keeps the current icon, and a null value throws and is swallowed.
            String problemSeverity = risksDetail.getImpact();
            int iterator = -1;
            switch (problemSeverity) {
                case "Moderate":
                    iterator = 0;
                    break;
                case "Minor":
                    iterator = 1;
                    break;
                case "Major":
                    iterator = 2;
                    break;
                case "Critical":
                    iterator = 3;
                    break;

            }

            switch (iterator) {
                case 0:
                    severity.setImageResource(R.drawable.moderate);
                    break;
                case 1:
                    severity.setImageResource(R.drawable.minor);
                    break;
                case 2:
                    severity.setImageResource(R.drawable.major);
                    break;
                case 3:
                    severity.setImageResource(R.drawable.critical);
                    break;
            }
        } catch (Exception e) {
        }

        /*
         * Prepare Data
         * */
        addFragmentsToTabs();


    }

    @Override
    public void onRiskLiklihoodUpdateSuccess(RisksDetail risksDetail) {

    }

    @Override
    public void onRiskImpactUpdateSuccess(RisksDetail risksDetail) {

    }

    /**
     * Replaces the shared risk with the server's copy, recomputes the flags and repaints both
     * icons. The title text and the tab pages are not rebuilt, so the tabs keep the flags they
     * were created with.
     */
    @Override
    public void onRiskUpdateSuccess(RisksDetail risksDetail) {

        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        Constants.risksDetail = risksDetail;
        // Recomputing here means later edits on this screen check permissions against the updated
        // risk.
        initPermissions();

        try {
            String problemSeverity = risksDetail.getImpact();
            int iterator = -1;
            switch (problemSeverity) {
                case "Moderate":
                    iterator = 0;
                    break;
                case "Minor":
                    iterator = 1;
                    break;
                case "Major":
                    iterator = 2;
                    break;
                case "Critical":
                    iterator = 3;
                    break;

            }

            switch (iterator) {
                case 0:
                    severity.setImageResource(R.drawable.moderate);
                    break;
                case 1:
                    severity.setImageResource(R.drawable.minor);
                    break;
                case 2:
                    severity.setImageResource(R.drawable.major);
                    break;
                case 3:
                    severity.setImageResource(R.drawable.critical);
                    break;
            }
        } catch (Exception e) {

        }


        try {
            String statusValue = risksDetail.getStatus();
            int statusIterator = -1;
            switch (statusValue) {
                case "Identified":
                    statusIterator = 0;
                    break;
                case "In Review":
                    statusIterator = 1;
                    break;
                case "Agreed":
                    statusIterator = 2;
                    break;
                case "Rejected":
                    statusIterator = 3;
                    break;
            }

            switch (statusIterator) {

                case 0:
                    status.setImageResource(R.drawable.identified);
                    break;
                case 1:
                    status.setImageResource(R.drawable.inreview);
                    break;
                case 2:
                    status.setImageResource(R.drawable.agreed);
                    break;

                case 3:
                    status.setImageResource(R.drawable.rejected);
                    break;
            }
        } catch (Exception e) {
        }

        Toast.makeText(getActivity(), "Successfully Updated", Toast.LENGTH_SHORT).show();
        // Lets the risks list, if it is present, pick up the change just saved.
        updateList();
    }

    @Override
    public void onRiskArchieveSuccess(String message) {

    }

    @Override
    public void onRiskUnArchieveSuccess(String message) {

    }

    /**
     * Any exception from showing the toast is swallowed, for example when the fragment is detached
     * and getActivity() returns null.
     */
    @Override
    public void onRiskListFailure(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRiskUnArchieveFailure(String message) {

    }

    @Override
    public void onRiskUpdateFailure(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }


    /**
     * Branches test resultCode rather than requestCode. Both read the new value from the
     * "priorityValue" extra, so data must not be null for these codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 321) {

            String priority = data.getStringExtra("priorityValue");
            Constants.risksDetail.setStatus(priority);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), riskid, Constants.risksDetail);
        }
        // Not an else branch, but one result code cannot match both 321 and 123, so at most one
        // update is sent per result.
        if (resultCode == 123) {
            String priority = data.getStringExtra("priorityValue");
            Constants.risksDetail.setImpact(priority);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), riskid, Constants.risksDetail);
        }

    }

    /**
     * Looks up the list fragment by tag in the activity's manager; if no fragment has that tag,
     * nothing happens. A fragment with that tag that is not a RisksMainFragment would make the
     * cast throw.
     */
    private void updateList() {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager() != null) {
                RisksMainFragment mainFragment = (RisksMainFragment) getActivity().getSupportFragmentManager().findFragmentByTag("risksFragmentMain");
                if (mainFragment != null)
                    mainFragment.refresh();
            }
        }
    }
}
