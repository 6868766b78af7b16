/*
 * Holds IssuesMain items under a title, with an optional id, and supplies a comparator that orders
 * groups numerically by that id.
 */
package com.norrodor.android.model.IssuesMain;

import java.util.Comparator;
import java.util.List;

public class IssueGroup {

    private String id;
    private String groupTitle;
    private List<IssuesMain> groupRiskList;

    /**
     * Leaves id null, so a group built here can't be ordered by Comparators.ID until setId gives
     * it a number.
     */
    public IssueGroup(String groupTitle, List<IssuesMain> groupRiskList) {
        this.groupTitle = groupTitle;
        this.groupRiskList = groupRiskList;
    }

    public IssueGroup(String id, String groupTitle, List<IssuesMain> groupRiskList) {
        this.id = id;
        this.groupTitle = groupTitle;
        this.groupRiskList = groupRiskList;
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

    public List<IssuesMain> getGroupRiskList() {
        return groupRiskList;
    }

    public void setGroupRiskList(List<IssuesMain> groupRiskList) {
        this.groupRiskList = groupRiskList;
    }

    public static class Comparators {

        /**
         * Parses both ids as long, so "9" sorts before "10", unlike string order; a null or
         * non-numeric id throws NumberFormatException.
         */
        public static  final Comparator<IssueGroup> ID = (o1, o2) -> Long.compare(Long.parseLong(o1.getId()),Long.parseLong(o2.getId()));

    }

}
