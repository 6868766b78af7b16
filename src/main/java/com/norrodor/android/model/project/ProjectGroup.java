/*
 * Bundles a titled list of projects, optionally with an id, and offers comparators that order
 * groups by numeric id or by title. The two-argument constructor leaves id null.
 */
package com.norrodor.android.model.project;

import java.util.Comparator;
import java.util.List;

public class ProjectGroup {
    private String groupTitle;
    private String id;

    /**
     * The list is stored and returned by reference, so changes made through either side affect the
     * same list.
     */
    public List<ProjectDataModel> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ProjectDataModel> groupList) {
        this.groupList = groupList;
    }

    private List<ProjectDataModel> groupList;

    public ProjectGroup(String groupTitle, List<ProjectDataModel> groupList) {
        this.groupTitle = groupTitle;
        this.groupList = groupList;
    }

    public ProjectGroup(String id, String groupTitle, List<ProjectDataModel> groupList) {
        this.id = id;
        this.groupTitle = groupTitle;
        this.groupList = groupList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public static class Comparators {
        /**
         * Parses both ids as longs, so "2" sorts before "10". Groups built with the two-argument
         * constructor have a null id, which makes this comparator throw NumberFormatException.
         */
        public static final Comparator<ProjectGroup> ID = (t1, t2) -> Long.compare(Long.parseLong(t1.getId()),Long.parseLong(t2.getId()));
        /**
         * Case-sensitive, unlike ProjectDataModel's TITLE, so "Zeta" sorts before "alpha". A null
         * title throws NullPointerException.
         */
        public static final Comparator<ProjectGroup> TITLE = (t1, t2) -> t1.getGroupTitle().compareTo(t2.getGroupTitle());
    }
}
