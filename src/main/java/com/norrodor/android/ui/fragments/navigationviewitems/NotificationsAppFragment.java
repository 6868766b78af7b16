/*
 * Lists the user's app notifications page by page and opens the item a notification points to.
 * init builds the presenters and the adapter, requests page 1 and marks all notifications read;
 * later pages are requested when the adapter calls onLoadMore, with lastPage and totalPages
 * tracking the paging. Tapping a notification first switches the team workspace through the
 * profile presenter, then reloads user info, refreshes the dashboard tab fragments and finally
 * adds the matching detail screen. The clicked type and id are held in fields across these
 * callbacks.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.notificationslist.NotificationListContract;
import com.norrodor.android.core.notificationslist.NotificationListPresenter;
import com.norrodor.android.core.userprofile.ProfileContract;
import com.norrodor.android.core.userprofile.ProfilePresenter;
import com.norrodor.android.model.ApplicatonNotificationModel;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.UserProfileInfo;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.whitelabel.WhiteLabel;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.NotificationAdapter;
import com.norrodor.android.ui.fragments.IssueDetails.IssueDetailTabs;
import com.norrodor.android.ui.fragments.RiskDetails.RiskDetailTabs;
import com.norrodor.android.ui.fragments.dashboard.HomePage;
import com.norrodor.android.ui.fragments.dashboard.IssuesFragmentMain;
import com.norrodor.android.ui.fragments.dashboard.ListOfProjects;
import com.norrodor.android.ui.fragments.dashboard.RisksListingFragmentMain;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.MeetingDetailsTabsFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.List;

public class NotificationsAppFragment extends NTaskBaseFragment implements NotificationListContract.View, NotificationAdapter.OnLoadMoreListener, ProfileContract.View, NotificationAdapter.OnNotificationCickListener {

    /**
     * Set in onAttach and used as the ProgressDialog's context.
     */
    private Context context;
    private ProgressBar loadingBar;
    private RecyclerView recycleViewNotification;
    private NotificationAdapter notificationAdapter;
    private NotificationListContract.Presenter logPresenter;
    private LinearLayoutManager layoutManager;
    /**
     * Computed from the first page's total count; stays 0 until that response arrives, so
     * onLoadMore requests nothing before then.
     */
    private int totalPages = 0;
    /**
     * The page last requested, counted from 1; raised before a load-more request and lowered again
     * if that request fails.
     */
    private int lastPage = 1;
    private ProgressDialog loadingDialog;
    /**
     * Hold the clicked notification's type and id from the tap until onGetUserInfoSuccess
     * redirects to it.
     */
    private String ObjectType;
    private String ObjectId;
    private ProfilePresenter mProfilePresenter;

    public static NotificationsAppFragment newInstance() {
        return new NotificationsAppFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views init uses are already bound.
        init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notifications_app, container, false);
        // Without this, onCreateOptionsMenu would not be called, and the title and FAB state set
        // there would not be applied.
        setHasOptionsMenu(true);
        bindViews(v);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The cast below requires the host to be DashboardActivity; the FAB is turned off while
        // this list is shown.
        setTitle("Notifications");
        ((DashboardActivity) getActivity()).enableFab(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    protected void init() {
        logPresenter = new NotificationListPresenter(this);
        mProfilePresenter = new ProfilePresenter(this);

        notificationAdapter = new NotificationAdapter(getActivity(), this, getParentFragmentManager(),this);

        layoutManager = new LinearLayoutManager(getActivity());

        recycleViewNotification.setLayoutManager(layoutManager);
        recycleViewNotification.setItemAnimator(new DefaultItemAnimator());
        recycleViewNotification.setAdapter(notificationAdapter);

        notificationAdapter.setRecyclerView(recycleViewNotification);
        notificationAdapter.setLinearLayoutManager(layoutManager);

        // Reset so the first response is handled as page 1 in onGetSuccessMessage, replacing the
        // list rather than appending to it.
        lastPage = 1;
        notificationAdapter.setMoreLoading(false);
        logPresenter.getNotificationLog(getActivity(), lastPage);

        // Its result callbacks below do nothing, so this call never changes the shown list.
        logPresenter.markAllNotificationsAsRead(getActivity());
    }

    @Override
    protected void bindViews(View v) {
        recycleViewNotification = v.findViewById(R.id.recyclerview_notifi_pref);
        loadingBar = v.findViewById(R.id.progress_bar);
    }


    @Override
    public void onLoadMore() {
        // Loads the next page only while lastPage is below totalPages; with 3 pages, calls at
        // lastPage 1 and 2 request pages 2 and 3, and at 3 nothing happens.
        if (lastPage != totalPages) {
            if (lastPage < totalPages) {
                lastPage++;
                Log.e("page no", "" + lastPage);
                logPresenter.getNotificationLog(getActivity(), lastPage);
            }
        }
    }

    @Override
    public void onGetSuccessMessage(List<ApplicatonNotificationModel> listModel, int TotalCount) {
        recycleViewNotification.setVisibility(View.VISIBLE);
        removeProgressBar();
        // A null list leaves the adapter's items untouched and only clears its loading flag.
        if (listModel != null) {
            // Pages after the first are appended and the footer progress is cleared; page 1
            // replaces the content and sets the page count.
            if (lastPage > 1) {
                notificationAdapter.setProgressMore(false);
                notificationAdapter.addItemMore(listModel);
                notificationAdapter.setMoreLoading(false);

            } else {
                Float TCount = (float) TotalCount;
                notificationAdapter.addAll(listModel);
                // Float division so a partial page counts: a total of 45 gives ceil(2.25) = 3
                // pages, where integer division would give 2.
                totalPages = (int) Math.ceil(TCount / 20);
                lastPage = 1;
                Log.e("totalPages", "" + totalPages);
            }
        } else {
            notificationAdapter.setMoreLoading(false);

        }

    }

    @Override
    public void onGetFailureMessage(String error) {
        removeProgressBar();
        // Undoes the increment from onLoadMore so the same page is requested again on the next
        // load-more; page 1 has nothing to undo.
        if (lastPage > 1) {
            lastPage--;
            notificationAdapter.setProgressMore(false);
        }
        // Cleared in every case so the adapter can call onLoadMore again.
        notificationAdapter.setMoreLoading(false);
        super.showToast(error, Toast.LENGTH_SHORT);
    }

    private void removeProgressBar() {
        // Only the first response finds the bar visible; later pages leave it hidden.
        if (loadingBar.getVisibility() == View.VISIBLE) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNotificationClicked(String ObjectType, String ObjectId) {
        this.ObjectId = ObjectId;
        this.ObjectType = ObjectType;
        // Non-cancelable dialog that stays up until user info arrives or the workspace switch
        // fails.
        loadingDialog = ProgressDialog.show(context, "", "Please wait...", false, false);
        // Its result arrives in onSwitchteamworkspaceSuccess or onSwitchteamworkspaceFailure.
        mProfilePresenter.switchteamworkspace(getActivity(), ObjectId, ObjectType);
    }

    @Override
    public void onSwitchteamworkspaceSuccess(String successRes) {
        // Reloads user info with the stored login token; the reply continues in
        // onGetUserInfoSuccess.
        mProfilePresenter.getUserInfo(getActivity(), new SharedPrefUtils(getActivity()).getString("loginAccessToken"));
    }

    @Override
    public void onGetUserInfoSuccess(int code, int typeOfUser, boolean manageMultipleTeams, String accessToken, String userPlan, List<Team_T> teamList, mUserInfo result) {
        // Looks up the dashboard tab host by its tag so each tab can refresh for the new
        // workspace.
        TaskBoardTabsFragment fm = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        String userplan = new SharedPrefUtils(getContext()).getString("userPlan");
        // Any exception from a cast or refresh ends the remaining refreshes and is ignored; the
        // dialog dismiss and redirect below still run.
        try {
            ((HomePage) fm.adapter.getFragmentByClassName(HomePage.class)).refresh();
            // A missing plan becomes empty, which the checks below treat like a paid plan.
            if (userplan == null)
                userplan = "";
            // Projects are refreshed for any plan except Free.
            if (userplan != null && !userplan.equals("Free")) {
                ((ListOfProjects) fm.adapter.getFragmentByClassName(ListOfProjects.class)).refresh();

            }
            ((TasksListFragment) fm.adapter.getFragmentByClassName(TasksListFragment.class)).refresh(getActivity());

            ((RecentMeetingList) fm.adapter.getFragmentByClassName(RecentMeetingList.class)).refresh();

            ((IssuesFragmentMain) fm.adapter.getFragmentByClassName(IssuesFragmentMain.class)).refresh();

            // Risks are refreshed only for plans other than Free, Premium and PremiumTrial, an
            // empty plan included.
            if (!userplan.equals("Free") && !userplan.equals("Premium") && !userplan.equals("PremiumTrial")) {
                ((RisksListingFragmentMain) fm.adapter.getFragmentByClassName(RisksListingFragmentMain.class)).refresh();
            }

        } catch (Exception ex) {

        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Uses the fields saved at click time, since this callback carries no notification data.
        redirectNotification(ObjectType, ObjectId);
    }

    @Override
    public void onSwitchteamworkspaceFailure(String error) {
        // On failure the dialog closes and no detail screen is opened.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void redirectNotification(String objectType, String objectId) {
        // Lower-cased so matching ignores case, e.g. "Task" opens task details; any other type
        // matches no case and the transaction is never committed.
        objectType = objectType.toLowerCase();
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        switch (objectType) {
            case "task":
                // Each detail screen is added over the list, not replacing it, and put on the back
                // stack so Back returns to the notifications.
                fragmentTransaction.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(objectId, 0))
                        .addToBackStack("adddetail");
                fragmentTransaction.commit();
                break;
            case "meeting":
                fragmentTransaction.add(R.id.content_dashboard_main, MeetingDetailsTabsFragment.newInstance(null, objectId))
                        .addToBackStack("meetingdetails");
                fragmentTransaction.commit();
                break;
            case "risk":
                fragmentTransaction.add(R.id.content_dashboard_main, RiskDetailTabs.newInstance(objectId, false))
                        .addToBackStack("riskdetails");
                fragmentTransaction.commit();
                break;
            case "issue":
                fragmentTransaction.add(R.id.content_dashboard_main, IssueDetailTabs.newInstance(objectId))
                        .addToBackStack("issuedetails");
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * This and the other empty callbacks below take no action on this screen; only list pages, the
     * workspace switch and user info drive it.
     */
    @Override
    public void onGetProfileSuccess(PersonalInfo result) {

    }

    @Override
    public void onGetProfileFailure(UserProfileInfo info) {

    }

    @Override
    public void onUploadProfileImageSuccess(String message) {

    }

    @Override
    public void onUploadProfileImageFailure(String errorMessage) {

    }

    @Override
    public void onGetAccountSettingsSuccess(String message) {

    }

    @Override
    public void onGetAccountSettingsFailure(String messag) {

    }

    @Override
    public void onWhiteLabelSuccess(WhiteLabel whiteLabel) {

    }

    @Override
    public void onWhiteLabelFailure(String error) {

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
    public void onWorkspaceFailure(String msg) {

    }

    @Override
    public void onMarkAllNotificationsAsReadSuccess(String message) {

    }

    @Override
    public void onMarkAllNotificationsAsReadFailure(String message) {

    }

    @Override
    public void failureMessage(String error) {

    }

    @Override
    public void onGetMobileTaskStatusSuccess(String message) {

    }

    @Override
    public void onGetMobileTaskStatusFailure(String errorMessage) {

    }
}
