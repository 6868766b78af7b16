/*
 * Shows a tabbed detail screen: a ViewPager fed by a ViewPagerAdapter on the child fragment
 * manager, with a TabLayout tied to it. newInstance packs the task name, status and priority into
 * arguments, which onCreate reads back. onCreateView binds the pager, tabs and adapter, then
 * onViewCreated runs init. init attaches the adapter, links the tabs, colours tab icons on
 * selection and turns off the dashboard's floating button. The options menu adds a date action
 * view whose clicks are forwarded to onOptionsItemSelected.
 */
package com.norrodor.android.ui.fragments.MeetingDetails;

import android.app.ProgressDialog;
import android.content.Entity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.core.taskchecklist.CheckListPresenter;
import com.norrodor.android.model.task.maintask.UserTasks;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;

public class MeetingDetailTabs extends NTaskBaseFragment implements View.OnClickListener {
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private ProgressDialog loadingDialog;
    private EditText taskName;
    private ImageView status;
    private ImageView priority;
    private String taskname = "";
    private String taskstatus = "";
    private String prioritylist = "";
    private CheckListPresenter mCheckListPresenter;
    private RelativeLayout mainrel;
    MenuItem alertMenuItem;
    MenuItem calendaricon;
    private TextView dates;
    Entity entity;
    RelativeLayout main;
    int taskValueStatus;
    int taskValuePriority;
    UserTasks taskDetail;

    String actualstartdate = "";
    String actualenddate = "";


    /**
     * Each non-empty value is stored under its key. An empty one leaves the key out, so onCreate
     * reads null for it rather than an empty string. All three arguments must be non-null, because
     * equals is called on each.
     */
    public static MeetingDetailTabs newInstance(String taskName, String taskStatus, String priorityValue) {
        Bundle arguments = new Bundle();
        MeetingDetailTabs fragment = new MeetingDetailTabs();
        if (!taskName.equals("")) {
            arguments.putString("taskName", taskName);
            Log.d("TName", taskName);
        }

        if (!taskStatus.equals("")) {
            arguments.putString("taskstatus", taskStatus);
        }
        if (!priorityValue.equals("")) {
            arguments.putString("prioritylist", priorityValue);
        }

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meetingdetail_tab, container, false);
        // Without this call the menu callbacks below are not invoked, so the date action view
        // would never be wired.
        setHasOptionsMenu(true);
        bindViews(v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        init();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.task_detail_menu, menu);
        setTitle("Task");
        super.onCreateOptionsMenu(menu, menuInflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items must exist in task_detail_menu. The date item's action view must be a
        // RelativeLayout holding mainrel and date, or the cast or the lookups fail.
        alertMenuItem = menu.findItem(R.id.date_toolbar_item);
        calendaricon = menu.findItem(R.id.calendar);
        RelativeLayout rootView = (RelativeLayout) alertMenuItem.getActionView();
        mainrel = rootView.findViewById(R.id.mainrel);
        dates = rootView.findViewById(R.id.date);
        // A custom action view takes clicks itself, so this listener forwards them to
        // onOptionsItemSelected as if the menu item had been tapped.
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
        if (getArguments() != null) {
            taskname = getArguments().getString("taskName");

        }
        taskstatus = getArguments().getString("taskstatus");
        prioritylist = getArguments().getString("prioritylist");
    }

    @Override
    protected void bindViews(View v) {
        viewPager = v.findViewById(R.id.pager_taskdetail);
        tabLayout = v.findViewById(R.id.tabs_taskdetail);
        // The child fragment manager nests the pager's pages under this fragment, so their
        // lifecycle follows it.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
    }


    @Override
    public void init() {
        if (taskName != null) {
            taskName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // The adapter is attached first so that setupWithViewPager builds its tabs from it.
        addFragmentsToTabs();

        tabLayout.setupWithViewPager(viewPager);
        // Selected tab icons are tinted light_green and unselected ones grey. Every tab must have
        // an icon, since getIcon() is used without a null check.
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

        manageToolbar();
        if (main != null) {
            main.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * The host must be a DashboardActivity; any other activity makes this cast throw
     * ClassCastException.
     */
    private void manageToolbar() {
        ((DashboardActivity) getActivity()).enableFab(false);
    }


    private void addFragmentsToTabs() {
        viewPager.setAdapter(adapter);
    }

    /**
     * Gives callers the pager and its adapter; nothing in this class adds pages to the adapter.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onClick(View view) {
        view.getId();
        getFragmentManager();
    }


}
