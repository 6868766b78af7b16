/*
 * Supplies fragments and tab titles to a ViewPager from a list of tab items handed in through
 * addDataList. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment on screen reaches the
 * resumed state. The list starts empty, so the pager shows no pages until data is set.
 */
package com.norrodor.android.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrodor.android.model.tabItem;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapterNew extends FragmentPagerAdapter {

    private List<tabItem> tabItemsList = new ArrayList<>();

    public ViewPagerAdapterNew(FragmentManager fm) {

        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Only the caller's list reference is stored and no change notification is sent, so the list
     * must be set before the pager reads it.
     */
    public void addDataList(List<tabItem> tabItemsList){
        this.tabItemsList = tabItemsList;
    }

    @Override
    public Fragment getItem(int position) {
        return tabItemsList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabItemsList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItemsList.get(position).getTabText();
    }
}
