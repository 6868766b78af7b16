/*
 * Shows a full-screen bottom sheet with two tabs, Duration and Time Interval, through which time
 * is entered. Each tab reports a time string and a list of efforts to a callback set here, which
 * forwards them to callBackk and closes the sheet. onCreateView binds the views and creates the
 * pager adapter, then onActivityCreated runs init, which wires Done and builds the tabs, so init
 * depends on that order. The Done button itself only closes the sheet.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.ViewPagerAdapterNew;
import com.norrodor.android.ui.fragments.taskdetail.options.DurationFragment;
import com.norrodor.android.ui.fragments.taskdetail.options.TimeIntervalFragment;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class AddTimeTabsFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {
    boolean meetingAdd, addIssue, addRisk, isArchived;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Context context;
    private ProgressDialog loadingDialog;
    private ViewPagerAdapterNew adapter;
    private List<tabItem> tabItemList;
    Button btDone;
    private onMenuClickListener onMenuClickListener;
    /**
     * Only indexes 2 and 3 are read, as the icons of the two tabs.
     */
    private int[] tabIcons = {
            R.drawable.detail_tab,
            R.drawable.commentstab,
            R.drawable.tabmeetings,
            R.drawable.ic_issues_tab,
            R.drawable.riskstabs,
            R.drawable.optionstabs

    };
    /**
     * Static and shared by every instance; it is read as the starting page, so at its default of 0
     * the sheet opens on Duration.
     */
    static int position;
    String TaskId;
    /**
     * Kept per instance, so it is null in a sheet the system recreates.
     */
    public DurationFragment.CallBack callBackk;

    public static AddTimeTabsFragment newInstance(DurationFragment.CallBack callBack) {
        Bundle args = new Bundle();

        AddTimeTabsFragment fragment = new AddTimeTabsFragment();
        // Set on the instance rather than in the arguments.
        fragment.callBackk = callBack;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskdetail_addtime_tabs, container);
        // Stretches the dialog window to fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because bindViews has already run in onCreateView and the context was stored
        // in onAttach.
        init();
    }

    @Override
    protected void bindViews(View view) {
        viewPager = view.findViewById(R.id.pager_taskdetail);
        tabLayout = view.findViewById(R.id.tabs_taskdetail);
        // Built on the child fragment manager, so the tab fragments belong to this sheet.
        adapter = new ViewPagerAdapterNew(getChildFragmentManager());
        btDone = view.findViewById(R.id.buttonDone);

    }

    @Override
    protected void init() {
        btDone.setOnClickListener(this);
        setupTabs();
        expandDialog();
    }

    private void setupTabs() {
        SharedPrefUtils prefUtils = new SharedPrefUtils(context);
        String userPlan = prefUtils.getString("userPlan");

        tabItemList = new ArrayList<>();
        // Each tab's callback forwards only when a callback is set, but always closes the sheet
        // afterwards.
        tabItemList.add(new tabItem(DurationFragment.newInstance(new DurationFragment.CallBack() {
            @Override
            public void AddCallBack(String time, List<UserTaskEffort> listOfEffort) {
                if (callBackk != null) {
                    callBackk.AddCallBack(time, listOfEffort);
                }
                getDialog().dismiss();
            }
        }), "Duration", tabIcons[2], tabIcons[2], 2));

        tabItemList.add(new tabItem(TimeIntervalFragment.newInstance(new TimeIntervalFragment.CallBack() {
            @Override
            public void AddCallBack(String time, List<UserTaskEffort> listOfEffort) {
                if (callBackk != null) {
                    callBackk.AddCallBack(time, listOfEffort);
                }
                getDialog().dismiss();
            }
        }), "Time Interval", tabIcons[3], tabIcons[3], 3));

        adapter.addDataList(tabItemList);

        // A limit equal to the tab count, here 2, keeps both tab fragments alive while switching,
        // so input typed in one tab survives a visit to the other.
        viewPager.setOffscreenPageLimit(tabItemList.size());
        viewPager.setAdapter(adapter);

        // Comes after setAdapter, so the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(AddTimeTabsFragment.position);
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

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapterNew getAdapter() {
        return adapter;
    }


    public interface onMenuClickListener {
        void onMenuClicked(int id);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment fragment;
        fragment = getTargetFragment();
        Intent intent = new Intent();

        if (id == R.id.buttonDone) {
            dismiss();
        }
    }
}
