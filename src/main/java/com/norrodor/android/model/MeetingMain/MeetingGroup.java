/*
 * Pairs a title, and optionally an id, with a list of RecentMeetingData, and provides two
 * comparators for ordering groups by numeric id or by title.
 */
package com.norrodor.android.model.MeetingMain;

import java.util.Comparator;
import java.util.List;

public class MeetingGroup {
    private String id;
    private String groupTitle;
    private List<RecentMeetingData> groupRiskList;

    /**
     * This constructor leaves id null, so groups built with it cannot be ordered with
     * Comparators.ID.
     */
    public MeetingGroup(String groupTitle, List<RecentMeetingData> groupRiskList) {
        this.groupTitle = groupTitle;
        this.groupRiskList = groupRiskList;
    }

    public MeetingGroup(String id, String groupTitle, List<RecentMeetingData> groupRiskList) {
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

    public List<RecentMeetingData> getGroupRiskList() {
        return groupRiskList;
    }

    public void setGroupRiskList(List<RecentMeetingData> groupRiskList) {
        this.groupRiskList = groupRiskList;
    }

    public static class Comparators {

        /**
         * Both ids are parsed as long, so "9" sorts before "10" numerically, where string order
         * would put "10" first. A null or non-numeric id makes Long.parseLong throw
         * NumberFormatException.
         */
        public final static Comparator<MeetingGroup> ID = (e1, e2) -> Long.compare(Long.parseLong(e1.getId()), Long.parseLong(e2.getId()));
        /**
         * Titles are compared ignoring case, so "alpha" sorts before "Beta". A null title on
         * either side throws NullPointerException.
         */
        public final static Comparator<MeetingGroup> TITLE = (e1, e2) -> e1.getGroupTitle().compareToIgnoreCase(e2.getGroupTitle());

    }
}
