/*
 * Shows a bottom sheet of quick actions for a task and reports the chosen action to a listener,
 * and also receives copy, delete, archive and public-link results as a CopyDeleteTaskContract
 * view. onAttach picks the listener: the target fragment if one is set, otherwise the host
 * context. onCreateView binds the views, and then onActivityCreated runs init, which builds the
 * menu from the user plan stored in shared preferences. Every menu click, whether from a layout
 * row or a grid item, dismisses the sheet and passes a layout id to the listener. Most success
 * callbacks refresh the task list held by the fragment tagged "taskboardtabs", show the message
 * and close the sheet.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskPresenter;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.onboarding.DashboardMenu;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.ui.adapters.DashboardQuickActionsAdapter;
import com.norrodor.android.ui.dialogs.dialogTaskPublicLink;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet acts as its own click listener, presenter view and public-link dialog listener, so a
 * single instance handles every callback.
 */
public class QuickActionsTaskDetailFragment extends BottomSheetDialogFragment implements View.OnClickListener, CopyDeleteTaskContract.View, dialogTaskPublicLink.onFinishListener {

    /**
     * These rows are wired in init, and onClick forwards their ids to onMenuClickListener.
     */
    LinearLayout LinearLayoutAddNewMeeting, LinearLayoutAddNewIssue, LinearLayoutAddNewRisk, LinearLayoutAddNewCustomField,LinearLayoutAddNewTimer;
    RecyclerView rvDashboardQuickActionsMenu;
    private onMenuClickListener onMenuClickListener;

    boolean archievePermission = false;
    boolean unArchivePermission = false;
    boolean deletePermission = false;
    boolean copyInWorkSpace = false;
    boolean publicLink = false;
    /**
     * The delete, archive and generic success callbacks check this flag to choose between
     * refreshArchiveTaskList and refreshTaskList.
     */
    boolean isArchived = false;
    boolean markStar = false;
    boolean isBoard = false;

    /**
     * It receives the R.id of the chosen row, so row clicks and grid clicks report the same ids.
     */
    public interface onMenuClickListener {
        public void onMenuClicked(int ResId);
    }

    /**
     * The arguments bundle is empty, so the sheet takes no options from its caller.
     */
    public static QuickActionsTaskDetailFragment newInstance() {
        Bundle args = new Bundle();
        QuickActionsTaskDetailFragment fragment = new QuickActionsTaskDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public FloatingActionButton fabClose;
    private Context context;

    public QuickActionsTaskDetailFragment() {
        // Required empty public constructor
    }

    DashboardQuickActionsAdapter dashboardQuickActionsMenuAdapter;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A target fragment takes precedence over the host context; if the chosen object does not
        // implement onMenuClickListener, the cast fails and is rethrown with a message.
        try {
            if (getTargetFragment() != null) {
                onMenuClickListener = (onMenuClickListener) getTargetFragment();
            } else {
                onMenuClickListener = (onMenuClickListener) context;
            }


        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_actions_taskdetail_fragment, container);
        // bindView has to run here, before init, because init dereferences every field it sets.
        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs only after onCreateView has bound the views, so all of its view fields are
        // set.
        init();
    }


    private void bindView(View view) {
        LinearLayoutAddNewMeeting = view.findViewById(R.id.LinearLayoutAddNewMeeting);
        LinearLayoutAddNewIssue = view.findViewById(R.id.LinearLayoutAddNewIssue);
        LinearLayoutAddNewRisk = view.findViewById(R.id.LinearLayoutAddNewRisk);
        LinearLayoutAddNewCustomField = view.findViewById(R.id.LinearLayoutAddNewCustomField);
        LinearLayoutAddNewTimer=view.findViewById(R.id.LinearLayoutAddNewTimer);
        btDone = view.findViewById(R.id.buttonDone);
        fabClose = view.findViewById(R.id.fabClose);
        rvDashboardQuickActionsMenu = view.findViewById(R.id.RecyclerViewDashboardQuickActionsMenu);
    }

    /**
     * init appends to this list and never clears it, and the adapter is built over this same list.
     */
    List<DashboardMenu> quickActionsMenuList = new ArrayList<>();
    Button btDone;

    private void init() {

        btDone.setOnClickListener(this);
        fabClose.setOnClickListener(this);
        copyDelPresenter = new CopyDeleteTaskPresenter(this);

        LinearLayoutAddNewMeeting.setOnClickListener(this);
        LinearLayoutAddNewIssue.setOnClickListener(this);
        LinearLayoutAddNewRisk.setOnClickListener(this);
        LinearLayoutAddNewCustomField.setOnClickListener(this);
        LinearLayoutAddNewTimer.setOnClickListener(this);

        // A missing plan becomes an empty string, so the equals checks below cannot throw; an
        // empty plan counts as a paid plan.
        SharedPrefUtils prefUtils = new SharedPrefUtils(getContext());
        String plan = prefUtils.getString("userPlan");
        if (plan == null) {
            plan = "";
        }

        if (plan != null) {
            // The custom-field row is hidden only for the Free plan.
            if (plan.equals("Free")) {
                LinearLayoutAddNewCustomField.setVisibility(View.GONE);
            } else {
                LinearLayoutAddNewCustomField.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayoutAddNewCustomField.setVisibility(View.GONE);
        }
        quickActionsMenuList.add(new DashboardMenu(null, "New Meeting", R.drawable.ic_quick_actions_meetings, "#2ACBD1", "newmeeting"));
        quickActionsMenuList.add(new DashboardMenu(null, "New Issue", R.drawable.ic_quick_actions_issues, "#F56464", "newissue"));
        // Risk appears only for plans other than Free, Premium and PremiumTrial; for example
        // "Free" gives Meeting, Issue and Timer (3 items), "Premium" gives Meeting, Issue, Custom
        // Field and Timer (4), and "" gives all 5.
        if (!plan.equals("Free") && !plan.equals("Premium") && !plan.equals("PremiumTrial")) {
            quickActionsMenuList.add(new DashboardMenu(null, "New Risk", R.drawable.ic_quick_actions_risks, "#F2BF48", "newrisk"));
        }

        if (plan != null) {
            if (!plan.equals("Free")) {
                quickActionsMenuList.add(new DashboardMenu(null, "Custom Field", R.drawable.ic_quick_actions_customfields, "#9973F2", "customfield"));
            }
        }

        quickActionsMenuList.add(new DashboardMenu(null, "Start Timer", R.drawable.ic_quick_actions_starttimer, "#F98F58", "starttimer"));



        // Each item tag is translated to its row's layout id, so the listener cannot tell a grid
        // click from a row click.
        dashboardQuickActionsMenuAdapter = new DashboardQuickActionsAdapter(getActivity(), quickActionsMenuList, new DashboardQuickActionsAdapter.onClickListener() {
            @Override
            public void onCliked(DashboardMenu item) {

                getFragmentManager().beginTransaction();

                switch (item.getTag()) {
                    case "newmeeting":
                        getDialog().dismiss();
                        onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewMeeting);
                        break;
                    case "newissue":
                        getDialog().dismiss();
                        onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewIssue);
                        break;
                    case "newrisk":

                        getDialog().dismiss();
                        onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewRisk);
                        break;
                    case "customfield":
                        getDialog().dismiss();
                        onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewCustomField);
                        break;
                    case "starttimer":
                        getDialog().dismiss();
                        onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewTimer);
                        break;

                }

            }

        });

        // The grid has two columns: view type 0 takes both columns, type 1 takes one, and any
        // other type returns -1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (dashboardQuickActionsMenuAdapter != null) {
                    switch (dashboardQuickActionsMenuAdapter.getItemViewType(position)) {
                        case 0:
                            return 2;
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                }
                return -1;
            }

        });

        rvDashboardQuickActionsMenu.setLayoutManager(gridLayoutManager);
        rvDashboardQuickActionsMenu.setAdapter(dashboardQuickActionsMenuAdapter);
    }


    /**
     * Each row dismisses the sheet before it notifies the listener; Done closes the sheet through
     * its dialog, and the close button calls dismiss().
     */
    @Override
    public void onClick(View view) {

        getTargetFragment();
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.LinearLayoutAddNewCustomField:
                getDialog().dismiss();
                onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewCustomField);
                break;
            case R.id.LinearLayoutAddNewIssue:
                getDialog().dismiss();
                onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewIssue);
                break;
            case R.id.LinearLayoutAddNewMeeting:
                getDialog().dismiss();
                onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewMeeting);
                break;
            case R.id.LinearLayoutAddNewTimer:
                getDialog().dismiss();
                onMenuClickListener.onMenuClicked(R.id.LinearLayoutAddNewTimer);
                break;
            case R.id.buttonDone:
                getDialog().dismiss();
                break;
            case R.id.fabClose:
                dismiss();
                break;

        }

    }


    /**
     * The contract callbacks with empty bodies, here and below, have no effect in this sheet.
     */
    @Override
    public void onTaskObjSuccess() {

    }

    @Override
    public void onTaskObjFailure() {

    }

    @Override
    public void onProjectDelSuccess(String message) {

    }

    @Override
    public void onProjectDelFailure(String message) {

    }

    @Override
    public void onCopyProjectSuccess(String message) {

    }

    @Override
    public void onCopyProjectFailure(String message) {

    }

    /**
     * The order is: hide the loading dialog, refresh the right list, show the toast, close the
     * sheet, and only when the message contains "Task was deleted" pop the activity's back stack.
     */
    @Override
    public void onDeleteTaskSuccess(String message) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (isArchived) {
            refreshArchiveTaskList();
        } else {
            refreshTaskList();
        }

        if (message != null) {
            showToastMessage(message);

        }
        getDialog().dismiss();
        if (message != null && message.contains("Task was deleted")) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    String taskName;
    /**
     * Archive success runs the same steps as delete success, including the back-stack pop for a
     * "Task was deleted" message.
     */
    @Override
    public void onArchiveTaskSuccess(String message) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (isArchived) {
            refreshArchiveTaskList();
        } else {
            refreshTaskList();
        }

        if (message != null) {
            showToastMessage(message);

        }
        getDialog().dismiss();
        if (message != null && message.contains("Task was deleted")) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The generic success path repeats the delete sequence.
     */
    @Override
    public void onSuccess(String message) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (isArchived) {
            refreshArchiveTaskList();
        } else {
            refreshTaskList();
        }

        if (message != null) {
            showToastMessage(message);

        }
        getDialog().dismiss();
        if (message != null && message.contains("Task was deleted")) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * On failure no list is refreshed; only the message is shown and the sheet is closed.
     */
    @Override
    public void onFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing())           //if statement checks loading dialog already showing or not.
            loadingDialog.dismiss();
        if (message != null) {
            showToastMessage(message);

        }
        getDialog().dismiss();
    }

    @Override
    public void onEnablePublicLinkSuccess(String respUrl, String taskName) {

    }

    @Override
    public void onEmailpublishlinkSuccess(String message) {

    }

    /**
     * After unarchiving, the archive list is always refreshed, whatever the value of isArchived.
     */
    @Override
    public void onUnarchieveSuccess(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (message != null) {
            showToastMessage(message);

        }
        refreshArchiveTaskList();
        getDialog().dismiss();
    }

    /**
     * Unlike onFailure, this path leaves the sheet open.
     */
    @Override
    public void onUnarchieveFailure(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * This expects a TaskBoardTabsFragment tagged "taskboardtabs" in the activity's fragment
     * manager with a TasksListFragment in its adapter; if either is absent, a null dereference
     * throws.
     */
    private void refreshTaskList() {
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        TasksListFragment tasksListFragment = (TasksListFragment) taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);
        tasksListFragment.refresh(getActivity());
    }

    /**
     * It resolves the same fragments as refreshTaskList, but reloads the archived view by calling
     * refreshArchive(true).
     */
    private void refreshArchiveTaskList() {
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        TasksListFragment tasksListFragment = (TasksListFragment) taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);
        tasksListFragment.refreshArchive(true);
    }

    @Override
    public void onMarkStarAsStarredSuccess(boolean isStarred) {

    }

    private String taskId;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;

    /**
     * It opens the public-link dialog with the returned link and token and this sheet's taskName
     * and taskId fields.
     */
    @Override
    public void onGenerateTaskPublicLinkSuccess(String publicTaskLink, String taskToken) {
        if (loadingDialog != null && loadingDialog.isShowing())           //if statement checks loading dialog already showing or not.
            loadingDialog.dismiss();
        dialogTaskPublicLink dialogTaskPublicLink = null;
        dialogTaskPublicLink =
                dialogTaskPublicLink.newInstance(publicTaskLink, taskToken, taskName, taskId);
        // It sets this sheet as the dialog's target fragment; this class implements the dialog's
        // onFinishListener through onFinish.
        dialogTaskPublicLink.setTargetFragment(this, 0);
        dialogTaskPublicLink.show(getFragmentManager(), "dialog");
    }


    String id;

    @Override
    public void isStarred(boolean checkboxState, boolean isStar) {

    }


    @Override
    public void onBoardUpdateUserTaskMobileSuccess(UpdateTaskByIdResponse updateTaskByIdResponse) {

    }


    @Override
    public void onBoardTaskCopySuccess(Tasks entity) {

    }


    @Override
    public void onGenerateTaskPublicLinkFailure(String s) {

    }

    @Override
    public void onRemovePublicLinkSuccess(String s) {

    }

    private void viewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void viewGone(View view) {
        view.setVisibility(View.GONE);
    }



    /**
     * The message is ignored, and finishing the link dialog just closes this sheet.
     */
    @Override
    public void onFinish(String message) {
        getDialog().dismiss();
    }


}
