/*
 * Shows a dialog pinned to the bottom of the screen where a task's repeat schedule is set on
 * Daily, Weekly or Monthly tabs, then submitted or removed through a presenter. newInstance puts
 * the task in the arguments and the refresh callback in a static field. onCreate reads the task
 * back, onCreateView binds the views and builds the pager adapter, onViewCreated wires the
 * listeners and tabs, and onActivityCreated styles the window. selectedTabText decides which tab
 * fragment supplies data when the repeat button is pressed. Presenter success and the tab
 * fragments' own dismiss callback both pass the updated task to the static callback and close the
 * dialog.
 */
package com.norrodor.android.ui.fragments.taskdetail.options.repeattask;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.Interfaces.CallBackRepeatTaskMain;
import com.norrodor.android.R;
import com.norrodor.android.core.repeattask.RepeatTaskContract;
import com.norrodor.android.core.repeattask.RepeatTaskrPresenter;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.adapters.ViewPagerAdapterNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the repeat-task contract: the presenter reports add and delete outcomes
 * back through the four on... methods at the end of the class.
 */
public class RepeatTaskDialogue extends DialogFragment implements View.OnClickListener, RepeatTaskContract.View {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapterNew adapter;
    private List<tabItem> tabItemList;
    private Context context;
    private Button btDone;
    private RepeatTaskDetailsDailyFragment repeatTaskDetailsDailyFragment;
    private RepeatTaskDetailsMonthlyFragment repeatTaskDetailsMonthlyFragment;
    private RepeatTaskDetailsWeeklyFragment repeatTaskDetailsWeeklyFragment;
    private Entity taskDetail;
    /**
     * The tab titles are also the repeat type strings stored on the task, so both the title read
     * back in onTabSelected and the task's repeat type match the switch cases in init and onClick.
     */
    private final String tabDaily = "Daily";
    private final String tabWeekly = "Weekly";
    private final String tabMonthly = "Monthly";
    /**
     * Starts on Daily; init moves it to Weekly or Monthly when the task already repeats that way,
     * and the tab listener updates it after that.
     */
    private String selectedTabText = tabDaily;
    private RepeatTaskrPresenter repeatTaskrPresenter;
    public interface CallBackRefreshRepeatTask {
        void refresh(Entity task);
    }
    /**
     * Static so newInstance can hand it over without the Bundle; because it is shared, a later
     * newInstance call replaces it for every instance.
     */
    public static CallBackRefreshRepeatTask callBackRefreshRepeatTask;
    public RepeatTaskDialogue() {

    }
    /**
     * Stores the task under the key that onCreate reads back; putSerializable requires Entity to
     * be Serializable.
     */
    public static RepeatTaskDialogue newInstance(Entity taskDetail,CallBackRefreshRepeatTask callBackRefreshRepeatTask) {
        RepeatTaskDialogue.callBackRefreshRepeatTask = callBackRefreshRepeatTask;
        RepeatTaskDialogue fragment = new RepeatTaskDialogue();
        Bundle args = new Bundle();
        args.putSerializable("taskDetail1", taskDetail);
        fragment.setArguments(args);
        return fragment;
    }
    private Button btRepeatTask,btDeleteRepeatTask;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repeat_task_dialogue, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Places the window at the bottom edge at full width and content height, with a
        // transparent background and the DialogAnimation style for entering and leaving.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Runs after onCreateView, so every field bindViews set is in place before init uses it.
        init();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads taskDetail's repeat type, so the dialog relies on being built through
        // newInstance, which always sets this argument.
        if (getArguments() != null) {
            taskDetail = (Entity) getArguments().getSerializable("taskDetail1");
        }
    }

    /*
     *   binding views by id
     * */
    protected void bindViews(View view) {
        viewPager = view.findViewById(R.id.pager_taskdetail);
        tabLayout = view.findViewById(R.id.tabs_taskdetail);
        // Uses the child fragment manager because the tab fragments live inside this dialog
        // fragment.
        adapter = new ViewPagerAdapterNew(getChildFragmentManager());
        btDone = view.findViewById(R.id.buttonDone);
        btRepeatTask = view.findViewById(R.id.ButtonRepeatTask);
        btDeleteRepeatTask = view.findViewById(R.id.ButtonDeleteRepeatTask);
    }
    /*
     *   sets click listeners, the presenter and the tabs, opening the tab of the task's current repeat type
     * */
    protected void init() {
        btDone.setOnClickListener(this);
        btRepeatTask.setOnClickListener(this);
        btDeleteRepeatTask.setOnClickListener(this);
        repeatTaskrPresenter = new RepeatTaskrPresenter(this);
        // Index 0 is the Daily tab, matching the order in which setupTabs adds the tabs.
        int tabIndex = 0;
        // Only a task that already has one of the three repeat types gets the delete button and
        // the update label; a null or any other value keeps the layout's defaults.
        if(taskDetail.getRepeatedTaskType()!=null && (taskDetail.getRepeatedTaskType().equals(tabDaily)||taskDetail.getRepeatedTaskType().equals(tabWeekly)||taskDetail.getRepeatedTaskType().equals(tabMonthly)))
        {
            btDeleteRepeatTask.setVisibility(View.VISIBLE);
            btRepeatTask.setText("Update Schedule");
        }
        if(taskDetail.getRepeatedTaskType()!=null && (taskDetail.getRepeatedTaskType().equals(tabDaily)||taskDetail.getRepeatedTaskType().equals(tabWeekly)||taskDetail.getRepeatedTaskType().equals(tabMonthly))) {
            // Example: a repeat type of Monthly gives tabIndex 2 and selectedTabText Monthly, so
            // the pager opens on the third tab and the repeat button submits the monthly
            // fragment's data even if the user never touches the tabs.
            switch (taskDetail.getRepeatedTaskType()) {
                case tabDaily:
                    tabIndex = 0;
                    break;
                case tabWeekly:
                    tabIndex = 1;
                    selectedTabText = tabWeekly;
                    break;
                case tabMonthly:
                    tabIndex = 2;
                    selectedTabText = tabMonthly;
                    break;
            }
        }

        setupTabs(tabIndex);
    }

    private void setupTabs(int tabIndex) {
        tabItemList = new ArrayList<tabItem>();
        // All three fragments get the same task and the inner callback, which lets each of them
        // close this dialog itself.
        repeatTaskDetailsDailyFragment = RepeatTaskDetailsDailyFragment.newInstance(callBackRepeatTaskMain,taskDetail);
        repeatTaskDetailsWeeklyFragment = RepeatTaskDetailsWeeklyFragment.newInstance(callBackRepeatTaskMain,taskDetail);
        repeatTaskDetailsMonthlyFragment = RepeatTaskDetailsMonthlyFragment.newInstance(callBackRepeatTaskMain,taskDetail);
        tabItemList.add(new tabItem(repeatTaskDetailsDailyFragment, tabDaily, 0, 0, 1));
        tabItemList.add(new tabItem(repeatTaskDetailsWeeklyFragment, tabWeekly, 0, 0, 2));
        tabItemList.add(new tabItem(repeatTaskDetailsMonthlyFragment, tabMonthly, 0, 0, 3));
        adapter.addDataList(tabItemList);
        // A limit equal to the page count keeps all three pages alive when another tab is showing,
        // so any of the three fragment fields can be read in onClick.
        viewPager.setOffscreenPageLimit(tabItemList.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set before the listener is added, so this first jump does not fire onTabSelected; init
        // has already set selectedTabText to match.
        viewPager.setCurrentItem(tabIndex);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("tabs",""+tab.getText());
                // The tab text is always one of the three titles, so it feeds the switch in
                // onClick directly.
                selectedTabText = tab.getText().toString();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonDone:
                getDialog().dismiss();
                break;
            case R.id.ButtonRepeatTask:
                // Submit the schedule of the selected tab
                switch (selectedTabText) {
                    case tabDaily:
                        repeatTaskrPresenter.repeatTask(getActivity(), repeatTaskDetailsDailyFragment.getRepeatTaskData());
                        break;
                    case tabWeekly:
                        repeatTaskrPresenter.repeatTask(getActivity(), repeatTaskDetailsWeeklyFragment.getRepeatTaskData());
                        break;
                    case tabMonthly:
                        repeatTaskrPresenter.repeatTask(getActivity(), repeatTaskDetailsMonthlyFragment.getRepeatTaskData());
                        break;
                }
                break;
            case R.id.ButtonDeleteRepeatTask:
                // Remove the task's repeat schedule
                repeatTaskrPresenter.deleteRepeatTask(getActivity(),taskDetail.getTaskId());
                break;
        }
    }

    /**
     * Given to each tab fragment; a fragment passes back an updated task, which goes to the opener
     * before the dialog closes.
     */
    CallBackRepeatTaskMain callBackRepeatTaskMain = new CallBackRepeatTaskMain() {
        @Override
        public void dismiss(Entity task) {
            callBackRefreshRepeatTask.refresh(task);
           getDialog().dismiss();
        }
    };

    @Override
    public void onRepeatTaskSuccess(Entity task) {
        Toast.makeText(getContext(), "Repeat Task Added", Toast.LENGTH_LONG).show();
        callBackRefreshRepeatTask.refresh(task);
        getDialog().dismiss();
    }

    @Override
    public void onRepeatTaskFailure(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteRepeatTaskSuccess(Entity task) {
        // Clears the local task's repeat type so that init's check no longer treats it as
        // repeating.
        taskDetail.setRepeatedTaskType("");
        Toast.makeText(context, "Repeat Task Deleted", Toast.LENGTH_SHORT).show();
        callBackRefreshRepeatTask.refresh(task);
        getDialog().dismiss();
    }

    @Override
    public void onDeleteRepeatTaskFailure(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
