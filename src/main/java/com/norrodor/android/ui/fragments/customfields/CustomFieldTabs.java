/*
 * Hosts three custom-field pages (Create New, Manage, Existing) in a swipeable tab strip and hands
 * each page the three permission flags this fragment receives. newInstance stores the flags in the
 * arguments bundle, and onCreate reads them back and fetches a SharedViewModel scoped to the host
 * activity. onCreateView binds the views and creates the pager adapter, then onViewCreated calls
 * init, which wires the back arrow and builds the tabs. refreshCustomFieldsList pushes an empty
 * selection through the shared view model so that its observers can react.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.core.taskchecklist.CheckListPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.model.task.maintask.UserTasks;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ViewPagerAdapterNew;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SharedViewModel;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldTabs extends NTaskBaseFragment implements View.OnClickListener{

    private ViewPagerAdapterNew adapter;
    private RelativeLayout mainrel;
    private String TaskId = "";
    private boolean isAllowEditCF = false;
    private boolean isAllowAdd = false;
    private boolean isAllowDelete = false;
    private SharedViewModel model;
    private Context context;
    private EditText etTaskName;
    private TextView dates;

    private String prioritylist = "";
    myDbAdapterPermissions helper;

    ImageView ivBack;

    /**
     * Icon resources passed into each tabItem. setupTabs reads only entries 0 and 1 for its three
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

    String taskValueStatus, actualstartdate = "", actualenddate = "";
    int taskValuePriority;

    String id = "";

    ViewPager viewPager;

    TabLayout tabLayout;

    RelativeLayout main;

    private boolean markStar = false;
    private boolean isArchived = false;

    /**
     * Static, so the value is shared by every instance and outlives a recreated fragment.
     * setupTabs opens the pager on this index, and the default 0 selects "Create New".
     */
    static int position;

    public CustomFieldTabs() {
        // Required empty public constructor
    }

    /**
     * The flags go in the arguments bundle rather than into fields. When the framework recreates
     * the fragment through the empty constructor, onCreate can still restore them.
     */
    public static CustomFieldTabs newInstance(boolean isAllowEditCF, boolean isAllowAdd, boolean isAllowDelete) {
        Bundle bundle = new Bundle();
        CustomFieldTabs fragment = new CustomFieldTabs();
        bundle.putBoolean("isAllowEditCF", isAllowEditCF);
        bundle.putBoolean("isAllowAdd", isAllowAdd);
        bundle.putBoolean("isAllowDelete", isAllowDelete);

        fragment.setArguments(bundle);
        return fragment;
    }

    public static Permissions permissions;
    UserTasks taskDetail;

    MenuItem alertMenuItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_customfield_tabs, container, false);
        // Without this call the framework never invokes onCreateOptionsMenu, so task_detail_menu
        // would not be inflated.
        setHasOptionsMenu(true);
        bindViews(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after bindViews has filled ivBack, viewPager and tabLayout, which init and
        // setupTabs dereference.
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for setupTabs, which builds SharedPrefUtils from it; onAttach runs before any view
        // callback, so it is set by then.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.task_detail_menu, menu);
        setTitle("Task");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isAllowEditCF = getArguments().getBoolean("isAllowEditCF", false);
        }
        isAllowAdd = getArguments().getBoolean("isAllowAdd", false);
        isAllowDelete = getArguments().getBoolean("isAllowDelete", false);
        // Scoped to the activity rather than this fragment, so every fragment of the same activity
        // gets the same SharedViewModel instance.
        model = ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
    }

    /**
     * Despite the name, this sets only tab text. Tab i gets the label of tabItemList entry i, so
     * the loop relies on the tab count matching the list size, which is 3 here.
     */
    private void setupTabIcons() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == 0) {
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
                ContextCompat.getColor(getActivity(), R.color.tabgrey);
            } else
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());

        }
    }

    List<tabItem> tabItemList;

    @Override
    protected void bindViews(View v) {
        ivBack = v.findViewById(R.id.back);
        viewPager = v.findViewById(R.id.pager_taskdetail);
        tabLayout = v.findViewById(R.id.tabs_taskdetail);
        // Uses the child fragment manager because the pages are fragments nested inside this one
        // and should follow its lifecycle.
        adapter = new ViewPagerAdapterNew(getChildFragmentManager());
    }

    @Override
    public void init() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this screen off the activity's back stack, returning to whatever was shown
                // before it.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        setupTabs();
    }

    /**
     * The order matters. The adapter needs its list before setAdapter, setupWithViewPager builds
     * tabs from the adapter, and setupTabIcons can label them only after they exist.
     */
    private void setupTabs() {
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String planAccess = sharedPrefUtils.getString("userPlan");
        tabItemList = new ArrayList<>();
        tabItemList.add(new tabItem(CreateNewCustomFieldsFragment.newInstance(isAllowEditCF, isAllowAdd, isAllowDelete), "Create New", tabIcons[0], tabIcons[0], 0));
        tabItemList.add(new tabItem(ManageCustomFieldsFragment.newInstance(isAllowEditCF, isAllowAdd, isAllowDelete), "Manage", tabIcons[1], tabIcons[1], 1));
        tabItemList.add(new tabItem(ExistingCustomFieldsFragment.newInstance(isAllowEditCF, isAllowAdd, isAllowDelete), "Existing", tabIcons[1], tabIcons[1], 1));

        adapter.addDataList(tabItemList);
        // With three pages and a limit of 3, all pages stay alive, so switching tabs does not
        // destroy and rebuild them.
        viewPager.setOffscreenPageLimit(tabItemList.size());
        viewPager.setAdapter(adapter);
        // Recreates the tabs from the adapter's pages, replacing any earlier tab text; that is why
        // setupTabIcons runs right after.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        viewPager.setCurrentItem(position);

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
     * Selecting an empty string in the activity-scoped model notifies every observer of that
     * model, including other fragments of the same activity.
     */
    public void refreshCustomFieldsList(){
        model.select("");
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapterNew getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        FragmentManager fragmentManager = getFragmentManager();
        switch (id) {
        }
    }

    private CheckListPresenter mCheckListPresenter;
    private ProgressDialog loadingDialog;


}
