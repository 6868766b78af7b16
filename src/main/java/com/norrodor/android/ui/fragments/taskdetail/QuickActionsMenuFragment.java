/*
 * Shows a bottom sheet with a four-column grid of seven dashboard shortcuts and a Done button that
 * closes the sheet. Tapping a grid item only logs its title. It also acts as the view for
 * CopyDeleteTaskPresenter. Its success callbacks close any progress dialog, refresh the task list
 * held inside the "taskboardtabs" fragment (the archive list when isArchived is set), toast the
 * message, dismiss the sheet, and pop the back stack for task-deletion messages. onAttach requires
 * the target fragment, or else the host context, to implement onMenuClickListener.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskPresenter;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.onboarding.DashboardMenu;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.ui.adapters.DashboardMenuAdapter;
import com.norrodor.android.ui.dialogs.dialogTaskPublicLink;
import com.norrodor.android.ui.fragments.RiskDetails.RisksMainFragment;
import com.norrodor.android.ui.fragments.boards.BoardsFragment;
import com.norrodor.android.ui.fragments.dashboard.IssuesFragmentMain;
import com.norrodor.android.ui.fragments.dashboard.ListOfProjects;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;

import java.util.ArrayList;
import java.util.List;

public class QuickActionsMenuFragment extends BottomSheetDialogFragment implements View.OnClickListener, CopyDeleteTaskContract.View, dialogTaskPublicLink.onFinishListener {

    RecyclerView rvDashboardMenu;
    DashboardMenuAdapter dashboardMenuAdapter;
    Button btDone;
    private Context context;
    private onMenuClickListener onMenuClickListener;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    private ProgressDialog loadingDialog;
    String taskName, id;
    private String taskId;
    /**
     * isArchived decides whether the delete, archive and generic success callbacks refresh the
     * archive list or the normal task list.
     */
    boolean publicLink = false;
    boolean isArchived = false;
    boolean markStar = false;
    boolean isBoard = false;
    LinearLayout LinearLayoutAddNewTimer,LinearLayoutAddNewRisk,LinearLayoutAddNewIssue,
                   LinearLayoutAddNewMeeting,LinearLayoutAddNewCustomField;
    public static QuickActionsMenuFragment newInstance() {

        // No arguments are stored, so every instance starts with the default field values.
        Bundle bundle = new Bundle();
        QuickActionsMenuFragment fragment = new QuickActionsMenuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null) {
                onMenuClickListener = (onMenuClickListener) getTargetFragment();
            } else
                onMenuClickListener = (onMenuClickListener) context;


        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_actions_menu_fragment, container);
        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void bindView(View view) {
        rvDashboardMenu = view.findViewById(R.id.RecyclerViewDashboardMenu);
        btDone = view.findViewById(R.id.buttonDone);
    }

    private void init() {
        List<DashboardMenu> dashboardMenuList = new ArrayList<>();
        // Each entry carries a fragment instance, a title, an icon, a hex color and a tag string.
        // All seven fragments are created each time the sheet opens. "Timesheets" reuses
        // TasksListFragment and the "tasksListFragment" tag.
        dashboardMenuList.add(new DashboardMenu(ListOfProjects.newInstance(), "Projects", R.drawable.ic_projects_tab_selected,"#62A6F2","listOfProjects"));
        dashboardMenuList.add(new DashboardMenu(BoardsFragment.newInstance(), "Boards", R.drawable.ic_kanban_tab_selected,"#9973F2","boardsFragment"));
        dashboardMenuList.add(new DashboardMenu(TasksListFragment.newInstance(), "Tasks", R.drawable.ic_tasks_tab_selected,"#45C998","tasksListFragment"));
        dashboardMenuList.add(new DashboardMenu(RecentMeetingList.newInstance(), "Meetings", R.drawable.ic_meetings_tab_selected,"#2ACBD1","recentMeetingList"));
        dashboardMenuList.add(new DashboardMenu(TasksListFragment.newInstance(), "Timesheets", R.drawable.ic_tasks_tab_selected,"#F98F58","tasksListFragment"));
        dashboardMenuList.add(new DashboardMenu(IssuesFragmentMain.newInstance(),"Issues",R.drawable.ic_issues_tab_selected,"#F56464","issuesFragmentMain"));
        dashboardMenuList.add(new DashboardMenu(RisksMainFragment.newInstance(), "Risks", R.drawable.ic_risks_tab_selected,"#F2BF48","risksMainFragment"));

        // With four columns, the seven entries fill one row of four and one row of three.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),4);
        rvDashboardMenu.setLayoutManager(gridLayoutManager);

        dashboardMenuAdapter = new DashboardMenuAdapter(getActivity(), dashboardMenuList, new DashboardMenuAdapter.onClickListener() {
            @Override
            public void onCliked(DashboardMenu dashboardMenu) {
                Log.e("DashboardMenu",""+dashboardMenu.getMenuTitle());
            }
        });
        rvDashboardMenu.setAdapter(dashboardMenuAdapter);
        btDone.setOnClickListener(this);
        // The presenter receives this sheet as its view, so its results land in the callbacks
        // below.
        copyDelPresenter = new CopyDeleteTaskPresenter(this);

    }

    @Override
    public void onClick(View v) {
        // Only the Done button is handled; clicks with any other id do nothing.
        int id = v.getId();
        Fragment targetFragment;
        targetFragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {
            case R.id.buttonDone:
                getDialog().dismiss();
                break;
        }


    }

    /**
     * Implemented by the target fragment or the host context and resolved in onAttach.
     */
    public interface onMenuClickListener {
        void onMenuClicked(int position);
    }

    @Override
    public void onDeleteTaskSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (isArchived) {
            refreshArchiveTaskList();
        } else
            refreshTaskList();
        if (message != null) {
            showToastMessage(message);
        }
        getDialog().dismiss();

        // The substring match means only messages containing "Task was deleted" pop the activity's
        // back stack, one entry, after the sheet is gone.
        if (message != null && message.contains("Task was deleted")) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onArchiveTaskSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (isArchived)
            refreshArchiveTaskList();
        else
            refreshTaskList();
        if (message != null)
            showToastMessage(message);
        getDialog().dismiss();

        if (message != null && message.contains("Task was deleted")) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (isArchived)
            refreshArchiveTaskList();
        else
            refreshTaskList();
        if (message != null)
            showToastMessage(message);
        getDialog().dismiss();
        if (message != null && message.contains("Task was deleted")) {
            getActivity().getSupportFragmentManager().popBackStack();

        }
    }

    @Override
    public void onUnarchieveSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (message != null)
            showToastMessage(message);
        refreshArchiveTaskList();
        getDialog().dismiss();
    }

    @Override
    public void onUnarchieveFailure(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * This and the other empty callbacks below leave their presenter results with no effect on
     * this sheet.
     */
    @Override
    public void onMarkStarAsStarredSuccess(boolean markStarred) {

    }

    @Override
    public void onBoardTaskCopySuccess(Tasks tasks) {

    }

    @Override
    public void onBoardUpdateUserTaskMobileSuccess(UpdateTaskByIdResponse updateTaskByIdResponse) {

    }

    @Override
    public void onGenerateTaskPublicLinkSuccess(String msg, String publicLink) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        dialogTaskPublicLink publicLinkDialog = dialogTaskPublicLink.newInstance(msg, publicLink, taskName, taskId);
        publicLinkDialog.setTargetFragment(QuickActionsMenuFragment.this, 0);
        publicLinkDialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onGenerateTaskPublicLinkFailure(String msg) {

    }

    @Override
    public void onEnablePublicLinkSuccess(String msg, String publicLink) {

    }

    @Override
    public void onRemovePublicLinkSuccess(String msg) {

    }

    @Override
    public void onEmailpublishlinkSuccess(String msg) {

    }

    @Override
    public void onCopyProjectFailure(String message) {

    }

    @Override
    public void onCopyProjectSuccess(String message) {

    }

    @Override
    public void onFailure(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (msg != null)
            showToastMessage(msg);
        getDialog().dismiss();
    }

    @Override
    public void onTaskObjFailure() {

    }

    @Override
    public void onTaskObjSuccess() {

    }

    @Override
    public void onProjectDelSuccess(String msg) {

    }

    @Override
    public void onProjectDelFailure(String msg) {

    }

    private void showToastMessage(String msg) {
        // Uses LENGTH_LONG, unlike the short toast in onUnarchieveFailure.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Requires a "taskboardtabs" fragment in the activity's support manager whose adapter holds a
     * TasksListFragment. Otherwise this throws a NullPointerException or ClassCastException.
     */
    private void refreshTaskList() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) fm.findFragmentByTag("taskboardtabs");
        Fragment fragment = taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);
        TasksListFragment tasksListFragment = (TasksListFragment) fragment;
        tasksListFragment.refresh(getActivity());
    }

    private void refreshArchiveTaskList() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) fm.findFragmentByTag("taskboardtabs");
        Fragment fragment = taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);
        TasksListFragment tasksListFragment = (TasksListFragment) fragment;
        // Follows the same lookup as refreshTaskList, but calls refreshArchive(true) instead of
        // refresh.
        tasksListFragment.refreshArchive(true);
    }


    private void viewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void viewGone(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(String str) {
        getDialog().dismiss();
    }

    @Override
    public void isStarred(boolean markStarrr, boolean notifyOwner) {

    }


}
