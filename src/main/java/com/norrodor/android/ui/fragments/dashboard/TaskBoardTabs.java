/*
 * Hosts the main tab bar and its ViewPager, choosing which section tabs to show from the
 * "userPlan" value in shared preferences. bindViews creates the adapter and the tab listener, then
 * onViewCreated runs init, which builds the tabItem list, attaches it and sets the tab icons and
 * text. Selecting a tab swaps selected and unselected icons, moves the pager and reports the
 * tabItem to the static CallBackTabSelected. The switch methods let other screens jump to a page
 * and filter the Tasks page.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.RiskDetails.RisksMainFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskBoardTabs extends NTaskBaseFragment {

    private TabLayout tabLayout;
    public ViewPager viewPager;
    public ViewPagerAdapter adapter;
    /**
     * Set only through newInstance; the tab listener calls it without a null check.
     */
    public static CallBackTabSelected callBack;

    public static TaskBoardTabs newInstance(CallBackTabSelected callBackTabSelected) {
        callBack = callBackTabSelected;
        return new TaskBoardTabs();
    }


    List<tabItem> tabItemList;

    /**
     * Pages come from a shared tabItem list instead of being created per position. getItemPosition
     * returns POSITION_NONE, so each notifyDataSetChanged rebuilds every page.
     */
    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<tabItem> tabItemsList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Keeps the caller's list object without notifying, so it must run before the adapter is
         * attached.
         */
        public void addDataList(List<tabItem> tabItemsList)
        {
            this.tabItemsList = tabItemsList;
        }

        /**
         * The old list object is cleared in place before the swap, so anyone else holding that
         * list sees it emptied.
         */
        public void updateDataList(List<tabItem> tabItemsList)
        {
            if (this.tabItemsList.size() > 0)
            {
                this.tabItemsList.clear();
            }
            this.tabItemsList = tabItemsList;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position)
        {
            return tabItemsList.get(position).getFragment();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Tabs get no title from the adapter; setupTabIcons sets the text afterwards.
            return null;
        }

        public String getTitle(int position) {
            return tabItemsList.get(position).getTabText();
        }


        /**
         * Linear scan matching the exact runtime class, so subclasses don't match; returns the
         * first match, or null when none is found.
         */
        public Fragment getFragmentByClassName(Class className) {
            Fragment fragmentofClass = null;
            for (int i = 0; i < tabItemsList.size(); i++) {
                if (tabItemsList.get(i).getFragment().getClass() == className) {
                    fragmentofClass = tabItemsList.get(i).getFragment();
                    break;
                }
            }

            return fragmentofClass;
        }


        public void removeFragment(int pos)
        {
            tabItemsList.remove(pos);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return tabItemsList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Assumes the host calls getFragmentByClassName on the pages in tab order.
            return POSITION_NONE;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     *  Set the layout to current Fragment's View
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_taskboard, container, false);

        bindViews(view);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);

        return view;
    }


    /*
     *  Method to Initialize the options menu to current fragment
     * */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /*
     * Method to initialize the view elements
     * */
    @Override
    protected void init()
    {
        // A missing plan is treated as "", and "" gets the Projects and Risks tabs.
        String userPlan = new SharedPrefUtils(getContext()).getString("userPlan");

        if (userPlan == null) userPlan = "";
        tabItemList = new ArrayList<>();
        // Home is always position 0. A "Free" plan gives Home, Tasks, Meetings and Issues, with
        // Tasks at 1. "Premium" or "PremiumTrial" adds Projects, putting Tasks at 2. Any other
        // plan, empty included, gives all six tabs with Risks last.
        tabItemList.add(new tabItem(HomePage.newInstance(), "Home", tabIcons[0], tabIconsSelected[0],0));

        if (userPlan != null && !userPlan.equals("Free")) {
            tabItemList.add(new tabItem(ListOfProjects.newInstance(), "Projects", tabIcons[1], tabIconsSelected[1],1));
        }

        tabItemList.add(new tabItem(DashboardFragment.newInstance(), "Tasks", tabIcons[2],tabIconsSelected[2],2));
        tabItemList.add(new tabItem(RecentMeetingList.newInstance(), "Meetings", tabIcons[3],tabIconsSelected[3],3));
        tabItemList.add(new tabItem(IssuesFragmentMain.newInstance(), "Issues", tabIcons[4],tabIconsSelected[4],4));

        // The empty branch means these three plans get no Risks tab.
        if (userPlan.equals("Free") || userPlan.equals("Premium") || userPlan.equals("PremiumTrial")) {


        } else {
            tabItemList.add(new tabItem(RisksMainFragment.newInstance(), "Risks", tabIcons[5],tabIconsSelected[5],5));
        }

        // The list must be set before setAdapter, since getCount reads it.
        adapter.addDataList(tabItemList);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which is what creates the tabs it decorates.
        setupTabIcons(tabLayout);
    }

    /**
     * Indexed by a fixed section slot, not by tab position, so a skipped Projects tab doesn't
     * shift the icons of later tabs.
     */
    private int[] tabIcons = {
            R.drawable.ic_dashboard_new,
            R.drawable.ic_projects_tab,
            R.drawable.ic_tasks_tab,
            R.drawable.ic_meetings_tab,
            R.drawable.ic_issues_tab,
            R.drawable.ic_risks_tab,
            R.drawable.ic_kanban_tab

    };

    private int[] tabIconsSelected = {
            R.drawable.ic_dashboard_selected,
            R.drawable.ic_projects_tab_selected,
            R.drawable.ic_tasks_tab_selected,
            R.drawable.ic_meetings_tab_selected,
            R.drawable.ic_issues_tab_selected,
            R.drawable.ic_risks_tab_selected,
            R.drawable.ic_kanban_tab_selected
    };

    @Override
    protected void bindViews(View view) {
        viewPager = view.findViewById(R.id.pager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        tabLayout = view.findViewById(R.id.tabs);
        // The listener reads tabItemList, which is only filled later when onViewCreated calls
        // init.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The callback is notified before the icon changes and the pager moves.
                callBack.onTabSelected(tabItemList.get(tab.getPosition()));

                tab.setIcon(tabItemList.get(tab.getPosition()).getResidSelected());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(tabItemList.get(tab.getPosition()).getResid());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /*
     *  Method to order the tab items in viewpager
     * */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so viewPager, tabLayout and adapter are
        // non-null.
        init();
    }



    /*
     * Method to add tab items icons and name
     * */
    private void setupTabIcons(TabLayout tabLayout) {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The first tab starts with its selected icon, matching the pager's initial page.
            if (i == 0) {
                tabLayout.getTabAt(i).setIcon(tabItemList.get(i).getResidSelected());
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
            }
            else
            {
                tabLayout.getTabAt(i).setIcon(tabItemList.get(i).getResid());
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
            }

        }
    }


    /*
     *  Method to switch once using the dashboard view button is clicked in Dashboard
     * */
    void switchFragment(int position, String startdate, String enddate, boolean fromDashboard)
    {
        viewPager.setCurrentItem(position);

        if (fromDashboard)
        {
            Fragment fragment = adapter.getItem(position);

            if (fragment != null) {
                DashboardFragment dashboardFragment = (DashboardFragment) fragment;
                dashboardFragment.setFromDashboard(true);
                dashboardFragment.filterSearch(startdate, enddate);
            }
        }
    }


    void switchFragmentForDueDate(int position, String dueDate)
    {
        // The instanceof check below makes a wrong position do nothing here, unlike
        // switchFragment.
        viewPager.setCurrentItem(position);
        // Filtering runs only when the current page is the Tasks page (DashboardFragment),
        // whichever position it holds for the user's plan.
        if (viewPager.getCurrentItem() < adapter.getCount())
        {
            Fragment fragment = adapter.getItem(viewPager.getCurrentItem());

            if (fragment instanceof DashboardFragment){
                ((DashboardFragment)fragment).filterSearchOnDueDate(dueDate);
            }
        }
    }


    public ViewPager getViewPager() {
        return viewPager;
    }

    private void addFragmentsToTabs() {
    }

    public interface CallBackTabSelected {

        void onTabSelected(tabItem tabItem);
    }


}
