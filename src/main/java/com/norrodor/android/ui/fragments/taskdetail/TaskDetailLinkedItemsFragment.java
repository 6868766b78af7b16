/*
 * Full-screen bottom sheet that shows a task's linked meetings, issues and, on some plans, risks
 * as swipeable tabs. newInstance packs the task id and the add and archive flags into arguments,
 * and onCreate unpacks them. onCreateView inflates the layout and creates the pager adapter, and
 * onActivityCreated fills the tabs once the host activity exists. After the first layout pass the
 * sheet is forced fully open. Done only dismisses, and two helpers reach into the dashboard's task
 * board to reload its task list.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.ui.adapters.ViewPagerAdapterNew;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailLinkedItemsFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private ViewPagerAdapterNew adapter;
    private TabLayout tabLayout;
    private List<tabItem> tabItemList;
    /**
     * Saved in onAttach; setupTabs uses it to read the user's plan from shared preferences.
     */
    private Context context;
    private onMenuClickListener onMenuClickListener;
    String TaskId;
    private ProgressDialog loadingDialog;
    /**
     * Static, so every instance shares one value; setupTabs opens the pager at this index.
     */
    static int position = 0;
    /**
     * Indexed by tab kind; setupTabs uses entries 2, 3 and 4 for the meetings, issues and risks
     * tabs.
     */
    private int[] tabIcons = {
            R.drawable.detail_tab,
            R.drawable.commentstab,
            R.drawable.tabmeetings,
            R.drawable.ic_issues_tab,
            R.drawable.riskstabs,
            R.drawable.optionstabs
    };
    Button btDone;
    /**
     * Passed through to the child tabs: meetingAdd to meetings, addIssue to issues, addRisk to
     * risks, and isArchived to all three.
     */
    boolean meetingAdd, addIssue, addRisk, isArchived;

    public static TaskDetailLinkedItemsFragment newInstance(String taskId, boolean meetingAdd, boolean addIssue, boolean addRisk, boolean isArchived) {
        Bundle args = new Bundle();

        TaskDetailLinkedItemsFragment fragment = new TaskDetailLinkedItemsFragment();
        args.putString("TaskId", taskId);
        args.putBoolean("meetingAdd", meetingAdd);
        args.putBoolean("addIssue", addIssue);
        args.putBoolean("addRisk", addRisk);
        args.putBoolean("isArchived", isArchived);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskId = getArguments().getString("TaskId");
        meetingAdd = getArguments().getBoolean("meetingAdd");
        addIssue = getArguments().getBoolean("addIssue");
        addRisk = getArguments().getBoolean("addRisk");
        isArchived = getArguments().getBoolean("isArchived");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_taskdetail_linked_items_tabs, container);
        // The dialog window is stretched to the full screen size so the sheet can take the whole
        // height when expanded.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fully expand the bottom sheet once it has been laid out
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so it runs only once; left in place,
                        // every later layout pass would force the sheet open again.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // design_bottom_sheet is the Material container inside BottomSheetDialog.
                        // Setting it to expanded shows the whole sheet, and a peek height of 0
                        // means a collapsed sheet shows none of it.
                        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) getDialog())
                                .findViewById(R.id.design_bottom_sheet));
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        mBehavior.setPeekHeight(0);
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init runs here, after onCreateView has bound btDone and created the adapter, so both are
        // non-null.
        init();
    }

    private void bindView(View view) {

        viewPager = view.findViewById(R.id.pager_taskdetail);
        tabLayout = view.findViewById(R.id.tabs_taskdetail);
        adapter = new ViewPagerAdapterNew(getChildFragmentManager());
        btDone = view.findViewById(R.id.buttonDone);
    }

    private void init() {
        btDone.setOnClickListener(this);
        setupTabs();
    }

    private void setupTabs() {
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String userPlan = sharedPrefUtils.getString("userPlan");

        tabItemList = new ArrayList<>();
        // The meetings tab receives the literal "task" as its first argument, not TaskId, while
        // issues and risks get the task id.
        tabItemList.add(new tabItem(MeetingsFragment.newInstance("task", meetingAdd, isArchived), "Meetings", tabIcons[2], tabIcons[2], 2));
        tabItemList.add(new tabItem(IssuesFragment.newInstance(TaskId, addIssue, isArchived), "Issues", tabIcons[3], tabIcons[3], 3));
        // Risks are added only when the plan is none of Free, Premium or PremiumTrial. For
        // example, "Free" yields two tabs and any other plan name yields three.
        if (!userPlan.equals("Free") && !userPlan.equals("Premium")) {
            if (!userPlan.equals("PremiumTrial")) {
                tabItemList.add(new tabItem(RisksFragment.newInstance(TaskId, addRisk, isArchived), "Risks", tabIcons[4], tabIcons[4], 4));

            }
        }

        adapter.addDataList(tabItemList);
        // Setting the offscreen limit to the tab count keeps every page alive once it has been
        // created, so swiping between tabs never rebuilds them.
        viewPager.setOffscreenPageLimit(tabItemList.size());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and keeps tab and page selection in
        // step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(position);

        // The callbacks are empty; tab changes are handled by the pager link made above.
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
     * The pager and adapter are null until onCreateView has run bindView.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapterNew getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();

        switch (id) {
            case R.id.buttonDone:
                // Done only closes the sheet; no result is sent to the target fragment.
                getDialog().dismiss();
                break;
        }
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public interface onMenuClickListener {
        void onMenuClicked(int id);
    }

    /**
     * Finds the fragment tagged "taskboardtabs" in the activity's fragment manager, takes its
     * TasksListFragment page from its adapter, and reloads it. Every step is cast and dereferenced
     * directly, so the task board must be present and hold that page.
     */
    private void refreshTaskList() {
        FragmentActivity dashboardActivity = getActivity();

        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) dashboardActivity
                .getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        TasksListFragment fragment = (TasksListFragment) taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);
        fragment.refresh(dashboardActivity);
    }

    /**
     * Follows the same lookup path as refreshTaskList but calls refreshArchive(true) on the list
     * page.
     */
    private void refreshArchiveTaskList() {
        FragmentActivity dashboardActivity = getActivity();

        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) dashboardActivity
                .getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        TasksListFragment fragment = (TasksListFragment) taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);
        fragment.refreshArchive(true);
    }
}
