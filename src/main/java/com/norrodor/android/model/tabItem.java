/*
 * Describes one tab through its text, an int tabId, a Fragment and two int values, resid and
 * residSelected. Plain accessors read and replace each of these with no checks.
 */
package com.norrodor.android.model;

import androidx.fragment.app.Fragment;

public class tabItem {
    private String tabText;
    private int resid;
    /**
     * Keeps a reference to the Fragment instance itself for as long as this object lives.
     */
    private Fragment fragment;

    public int getResidSelected() {
        return residSelected;
    }

    public void setResidSelected(int residSelected) {
        this.residSelected = residSelected;
    }

    private int residSelected;
    private int tabId;



    /**
     * The last three parameters are all int, so passing resid, residSelected and tabId in the
     * wrong order compiles and silently mixes them up.
     */
    public tabItem(Fragment fragment, String tabText, int resid, int residSelected, int tabId) {
        this.tabText = tabText;
        this.resid = resid;
        this.fragment=fragment;
        this.residSelected=residSelected;
        this.tabId=tabId;
    }

    public String getTabText() {
        return tabText;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }


}
