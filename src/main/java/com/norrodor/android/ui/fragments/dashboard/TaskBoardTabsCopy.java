/*
 * Builds the dashboard's tab bar and pager, choosing which tabs exist from the "userPlan" value
 * stored in shared preferences. bindViews runs from onCreateView and creates the adapter and the
 * tab listener. init runs afterwards from onViewCreated and fills tabItemList, which the adapter
 * and the listener both read by position. Selecting a tab reports its tabItem to the static
 * callback, swaps the icon to its selected form and moves the pager. The other fragments use
 * switchFragment and switchFragmentForDueDate to jump to a tab and apply a task filter.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.RiskDetails.RisksMainFragment;
import com.norrodor.android.ui.fragments.boards.BoardsFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskBoardTabsCopy extends NTaskBaseFragment{
    private TabLayout tabLayout;
    /**
     * Static and set by newInstance; the tab listener calls it on every selection, so it must be
     * set before any tab is selected.
     */
    public static CallBackTabSelected callBack;
    /**
     * Indexed by icon number, not tab position: Boards uses index 6 even when it sits third in the
     * bar.
     */
    private int[] tabIcons = {
            R.drawable.ic_dashboard_new,
            R.drawable.ic_projects_tab,
            R.drawable.ic_tasks_tab,
            R.drawable.ic_meetings_tab,
            R.drawable.ic_issues_tab,
            R.drawable.ic_risks_tab,
            R.drawable.ic_kanban_tab,
    };

    private int[] tabIconsSelected = {
            R.drawable.ic_dashboard_selected,
            R.drawable.ic_projects_tab_selected,
            R.drawable.ic_tasks_tab_selected,
            R.drawable.ic_meetings_tab_selected,
            R.drawable.ic_issues_tab_selected,
            R.drawable.ic_risks_tab_selected,
            R.drawable.ic_kanban_tab_selected,
    };
    List<tabItem> tabItemList;
    public ViewPager viewPager;
    public ViewPagerAdapter adapter;
    public static TaskBoardTabsCopy newInstance(CallBackTabSelected cb) {
        TaskBoardTabsCopy fragment = new TaskBoardTabsCopy();
        callBack = cb;

        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface CallBackTabSelected{
        void onTabSelected(tabItem item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskboard, container, false);
        bindViews(view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void addFragmentsToTabs() {
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected void init() {

        SharedPrefUtils pref = new SharedPrefUtils(getContext());
        String userPlan = pref.getString("userPlan");
        // A missing plan is treated as an empty string, so it matches none of the plan names below
        // and gets every tab, Risks included.
        if (userPlan == null) {
            userPlan = "";
        }
        tabItemList = new ArrayList<>();

        tabItemList.add(new tabItem(HomePage.newInstance(), "Home", tabIcons[0], tabIconsSelected[0], 0));

        // Free keeps four tabs: Home, Tasks, Meetings and Issues. Any other plan also gets
        // Projects and Boards, so Tasks moves from position 1 to position 3.
        if (userPlan != null && !userPlan.equals("Free"))
            tabItemList.add(new tabItem(ListOfProjects.newInstance(), "Projects", tabIcons[1], tabIconsSelected[1], 1));

        if (userPlan != null && !userPlan.equals("Free"))
            tabItemList.add(new tabItem(BoardsFragment.newInstance(), "Boards", tabIcons[6], tabIconsSelected[6], 6));

        tabItemList.add(new tabItem(TasksListFragment.newInstance(), "Tasks", tabIcons[2], tabIconsSelected[2], 2));

        tabItemList.add(new tabItem(RecentMeetingList.newInstance(), "Meetings", tabIcons[3], tabIconsSelected[3], 3));

        tabItemList.add(new tabItem(IssuesFragmentMain.newInstance(), "Issues", tabIcons[4], tabIconsSelected[4], 4));
        // Risks appears only for plans other than Free, Premium and PremiumTrial. For example,
        // "Premium" gives six tabs with no Risks, while "" gives seven.
        if (!userPlan.equals("Free") && (!userPlan.equals("Premium") && !userPlan.equals("PremiumTrial"))) {
            tabItemList.add(new tabItem(RisksMainFragment.newInstance(), "Risks", tabIcons[5], tabIconsSelected[5], 5));
        }
        // The adapter keeps this list itself rather than a copy, so adapter positions and
        // tabItemList positions always refer to the same entries.
        adapter.addDataList(tabItemList);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, whose getPageTitle returns null,
        // so setupTabIcons must add the text and icons afterwards.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons(tabLayout);
    }

    @Override
    protected void bindViews(View view) {
        viewPager = view.findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        tabLayout= view.findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab.getPosition indexes tabItemList directly, which relies on the tabs having
                // been built from that same list in init.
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

    private void setupTabIcons(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Tab 0 is the page shown first, so it alone starts with its selected icon; every
            // other tab gets its plain icon.
            if (i == 0) {
                tabLayout.getTabAt(i).setIcon(tabItemList.get(i).getResidSelected());
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
            } else {
                tabLayout.getTabAt(i).setIcon(tabItemList.get(i).getResid());
                tabLayout.getTabAt(i).setText(tabItemList.get(i).getTabText());
            }
        }
    }
    void switchFragment(int position, String tabText, String filterid, boolean fromDashboard) {
        viewPager.setCurrentItem(position);
        if (fromDashboard) {
            // The fragment at this position is cast to TasksListFragment without a check, so
            // callers must pass the Tasks position for the current plan.
            Fragment frag = adapter.getItem(position);
            if (frag != null) {
                ((TasksListFragment) frag).setFromDashboard(true);
                ((TasksListFragment) frag).filterSearch(tabText,filterid);
            }
        }
    }

    void switchFragmentForDueDate(int position, String dueDate) {
        viewPager.setCurrentItem(position);
        // Tasks sits at position 1 on the Free plan and at position 3 on other plans.
        {
            // Reads the page back from the pager after the move; the instanceof check makes a
            // non-Tasks position apply no filter.
            Fragment frag = adapter.getItem(viewPager.getCurrentItem());
            if (frag instanceof TasksListFragment) {
                ((TasksListFragment) frag).filterSearchOnDueDate(dueDate);
            }
        }
    }

    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<tabItem> tabItemsList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores the reference as given, with no copy, so later changes made through the caller's
         * list show up here.
         */
        public void addDataList(List<tabItem> tabItemsList) {
            this.tabItemsList = tabItemsList;
        }

        public void updateDataList(List<tabItem> tabItemsList) {
            // The list cleared here is the one passed to addDataList, so the caller's list is
            // emptied before the new list replaces it.
            if (this.tabItemsList.size() > 0)
                this.tabItemsList.clear();
            this.tabItemsList = tabItemsList;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return this.tabItemsList.get(position).getFragment();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        public String getTitle(int position) {
            return tabItemsList.get(position).getTabText();
        }

        public Fragment getFragmentByClassName(Class klass) {
            for (int i = 0; i < this.tabItemsList.size(); i++) {
                // Compares exact classes with ==, so a subclass of klass does not match; returns
                // null when no tab holds that class.
                if (tabItemsList.get(i).getFragment().getClass() == klass) {
                    return tabItemsList.get(i).getFragment();
                }
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages,
            // so updateDataList and removeFragment always show the current list.
            return POSITION_NONE;
        }

        public void removeFragment(int position) {
            // Tabs after the removed one shift down by one position.
            this.tabItemsList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabItemsList.size();
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

}
