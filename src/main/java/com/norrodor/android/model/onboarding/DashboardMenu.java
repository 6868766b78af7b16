/*
 * Describes one dashboard menu entry: a title, an int icon, a color code string, a tag and an
 * active flag, optionally paired with a Fragment. The type is Serializable, but the fragment is
 * transient, so a deserialized copy always has a null fragment and needs setFragment again.
 */
package com.norrodor.android.model.onboarding;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class DashboardMenu implements Serializable {
    String menuTitle;
    String colorCode;
    String tag;
    int menuIcon;
    boolean isActive;
    transient Fragment fragment=null;

    /**
     * This constructor sets the active flag but leaves fragment null.
     */
    public DashboardMenu(String menuTitle, int menuIcon, String colorCode, String tag, boolean isActive) {
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.colorCode = colorCode;
        this.tag = tag;
        this.isActive = isActive;
    }


    /**
     * This constructor takes no active flag, so isActive keeps its default of false until
     * setActive is called.
     */
    public DashboardMenu(Fragment fragment, String menuTitle, int menuIcon, String colorCode, String tag) {
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.colorCode = colorCode;
        this.fragment = fragment;
        this.tag = tag;
    }

    public String getColorCode() {
        return colorCode;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
