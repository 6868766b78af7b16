/*
 * Holds one issue record bound to JSON by Gson, with each annotated field mapped to the key in its
 * @SerializedName, plus three unannotated fields that let an instance act as a list section
 * header. Natural ordering compares the int position field, while the nested Comparators class
 * offers other sort keys: title, numeric issueId, status, ranked priority, severity and type, and
 * several timestamps parsed through DateUtils. The priority, severity and type comparators turn
 * each string into a rank through the private get...OrderIDs helpers at the bottom, and first
 * write an empty string into any null value on the issues being compared. Several date accessors
 * read or write the ...DateString fields rather than the like-named raw fields, so the date
 * comparators work on those strings.
 */
package com.norrodor.android.model.IssuesMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.IssueDetail.ActivityLog;
import com.norrodor.android.model.IssueDetail.NotificationIssues;
import com.norrodor.android.model.RisksMain.TaskProjectList;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.util.DateUtils;

import java.util.Comparator;
import java.util.List;

public class IssuesMain implements Comparable<IssuesMain> {

    @SerializedName("actualDueDate")
    @Expose
    private String actualDueDate;
    @SerializedName("actualStartDate")
    @Expose
    private String actualStartDate;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("dueTime")
    @Expose
    private String dueTime;
    /**
     * Primitive boolean, so an absent key leaves it false; two accessor pairs,
     * isArchive/setArchive and getIsArchive/setIsArchive, both act on this one field.
     */
    @SerializedName("isArchive")
    @Expose
    private boolean isArchive;
    @SerializedName("ownedBy")
    @Expose
    private String ownedBy;
    /**
     * Distinct from issueId below: toString returns this id, while the ID comparator parses
     * issueId as a long.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isOwner")
    @Expose
    private String isOwner;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("formattedDetail")
    @Expose
    private String formattedDetail;
    @SerializedName("actualDueTime")
    @Expose
    private String actualDueTime;
    @SerializedName("actualStartTime")
    @Expose
    private String actualStartTime;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("issueId")
    @Expose
    private String issueId;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("severity")
    @Expose
    private String severity;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    /**
     * Sort key of the natural ordering in compareTo; being a primitive int, it is 0 when the JSON
     * omits it.
     */
    @SerializedName("position")
    @Expose
    private int position;
    /**
     * The list fields start null and keep that value when the JSON lacks their key, so callers
     * must check for null before iterating.
     */
    @SerializedName("staredUserIds")
    @Expose
    private List<String> staredUserIds = null;
    @SerializedName("chatUsers")
    @Expose
    private List<String> chatUsers = null;
    @SerializedName("linkedProjects")
    @Expose
    private List<String> linkedProjects = null;
    @SerializedName("linkedTasks")
    @Expose
    private List<String> linkedTasks = null;
    @SerializedName("updates")
    @Expose
    private List<String> updates = null;
    @SerializedName("issueAssingnees")
    @Expose
    private List<String> issueAssingnees = null;
    /**
     * The four ...DateString fields are what the date getters and setters below read and write,
     * and what the actual and planned date comparators parse with the pattern MM/dd/yyyy hh:mm:ss
     * a.
     */
    @SerializedName("actualDueDateString")
    @Expose
    private String actualDueDateString;
    @SerializedName("actualStartDateString")
    @Expose
    private String actualStartDateString;
    @SerializedName("dueDateString")
    @Expose
    private String dueDateString;
    @SerializedName("startDateString")
    @Expose
    private String startDateString;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("issueAssigneeVM")
    @Expose
    private List<IssueAssigneeVM> issueAssigneeVM = null;
    @SerializedName("issueTaskVM")
    @Expose
    private List<TasksinProject> issueTaskVM = null;
    @SerializedName("activityLog")
    @Expose
    private List<ActivityLog> activityLog = null;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    /**
     * createdDate and updatedDate are parsed by CREATION_DATE and LASTUPDATED with
     * yyyy-MM-dd'T'HH:mm:ss, a different pattern from the ...DateString fields.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("taskProjectList")
    @Expose
    private List<TaskProjectList> taskProjectList = null;
    /**
     * Boxed Boolean, so it is null rather than false when the JSON has no isStared key, and
     * getStared returns that null as is.
     */
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    /**
     * Bound to the singular JSON key notification although the field name is plural.
     */
    @SerializedName("notification")
    @Expose
    private List<NotificationIssues> notifications = null;

    private String listHeaderTitle;
    private String listHeaderCount;
    private boolean isListHeader = false;

    public boolean isListHeader() {
        return isListHeader;
    }

    public void setListHeader(boolean listHeader) {
        isListHeader = listHeader;
    }

    public String getListHeaderTitle() {
        return listHeaderTitle;
    }

    public void setListHeaderTitle(String listHeaderTitle) {
        this.listHeaderTitle = listHeaderTitle;
    }

    public String getListHeaderCount() {
        return listHeaderCount;
    }

    public void setListHeaderCount(String listHeaderCount) {
        this.listHeaderCount = listHeaderCount;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDueDateString() {
        return dueDateString;
    }

    /**
     * Writes dueDateString, the same field getDueDateString returns; the class has no separate
     * dueDate field.
     */
    public void setDueDate(String dueDate) {
        this.dueDateString = dueDate;
    }

    public String getStartDateString() {
        return startDateString;
    }

    /**
     * Writes startDateString, not the startDate field, so getStartDateString returns this value
     * while getStartDate does not.
     */
    public void setStartDate(String startDate) {
        this.startDateString = startDate;
    }

    /**
     * Returns actualDueDateString, the value ACTUAL_END_DATE parses, not the actualDueDate field,
     * which no method here reads.
     */
    public String getActualDueDate() {
        return actualDueDateString;
    }

    public void setActualDueDate(String actualDueDate) {
        this.actualDueDateString = actualDueDate;
    }

    public boolean isArchive() {
        return isArchive;
    }

    public void setArchive(boolean archive) {
        isArchive = archive;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public List<TaskProjectList> getTaskProjectList() {
        return taskProjectList;
    }

    public void setTaskProjectList(List<TaskProjectList> taskProjectList) {
        this.taskProjectList = taskProjectList;
    }

    public Boolean getStared() {
        return isStared;
    }

    public void setStared(Boolean stared) {
        isStared = stared;
    }

    public List<NotificationIssues> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationIssues> notifications) {
        this.notifications = notifications;
    }

    public List<String> getUpdates() {
        return updates;
    }

    public void setUpdates(List<String> updates) {
        this.updates = updates;
    }

    public List<String> getStaredUserIds() {
        return staredUserIds;
    }

    public void setStaredUserIds(List<String> staredUserIds) {
        this.staredUserIds = staredUserIds;
    }

    public List<String> getLinkedProjects() {
        return linkedProjects;
    }

    public void setLinkedProjects(List<String> linkedProjects) {
        this.linkedProjects = linkedProjects;
    }

    public List<String> getChatUsers() {
        return chatUsers;
    }

    public void setChatUsers(List<String> chatUsers) {
        this.chatUsers = chatUsers;
    }

    public List<String> getLinkedTasks() {
        return linkedTasks;
    }

    public void setLinkedTasks(List<String> linkedTasks) {
        this.linkedTasks = linkedTasks;
    }

    public List<ActivityLog> getActivityLog() {
        return activityLog;
    }

    public void setActivityLog(List<ActivityLog> activityLog) {
        this.activityLog = activityLog;
    }

    public List<IssueAssigneeVM> getIssueAssigneeVM() {
        return issueAssigneeVM;
    }

    public void setIssueAssigneeVM(List<IssueAssigneeVM> issueAssigneeVM) {
        this.issueAssigneeVM = issueAssigneeVM;
    }

    public List<TasksinProject> getIssueTaskVM() {
        return issueTaskVM;
    }

    public void setIssueTaskVM(List<TasksinProject> issueTaskVM) {
        this.issueTaskVM = issueTaskVM;
    }


    public List<String> getIssueAssingnees() {
        return issueAssingnees;
    }

    public void setIssueAssingnees(List<String> issueAssingnees) {
        this.issueAssingnees = issueAssingnees;
    }

    /**
     * Reads the raw startDate field, which no method in this class writes; setStartDate stores
     * into startDateString instead.
     */
    public String getStartDate() {
        return startDate;
    }


    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(String ownedBy) {
        this.ownedBy = ownedBy;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * @return The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return The formattedDetail
     */
    public String getFormattedDetail() {
        return formattedDetail;
    }

    /**
     * @param formattedDetail The formattedDetail
     */
    public void setFormattedDetail(String formattedDetail) {
        this.formattedDetail = formattedDetail;
    }

    /**
     * @return The actualDueTime
     */
    public String getActualDueTime() {
        return actualDueTime;
    }

    /**
     * @param actualDueTime The actualDueTime
     */
    public void setActualDueTime(String actualDueTime) {
        this.actualDueTime = actualDueTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * @return The dueTime
     */
    public String getDueTime() {
        return dueTime;
    }

    /**
     * @param dueTime The dueTime
     */
    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    /**
     * @return The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime The startTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Declared after its accessors, which Java allows since field order within a class does not
     * affect access; it maps to JSON key startTime.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The actualStartTime
     */
    public String getActualStartTime() {
        return actualStartTime;
    }

    /**
     * @param actualStartTime The actualStartTime
     */
    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }




    /**
     * @return The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return The issueId
     */
    public String getIssueId() {
        return issueId;
    }

    /**
     * @param issueId The issueId
     */
    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    /**
     * @return The priority
     */
    public String getPriority() {
        return priority;
    }

    /**
     * @param priority The priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * @return The severity
     */
    public String getSeverity() {
        return severity;
    }

    /**
     * @param severity The severity
     */
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    /**
     * @return The detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * @param detail The detail
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * @return The isArchive
     */
    public boolean getIsArchive() {
        // Same field as isArchive(), so either accessor pair gives the same value.
        return isArchive;
    }

    /**
     * @param isArchive The isArchive
     */
    public void setIsArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The teamId
     */
    public String getTeamId() {
        return teamId;
    }

    /**
     * @param teamId The teamId
     */
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * @return The isOwner
     */
    public String getIsOwner() {
        return isOwner;
    }

    /**
     * @param isOwner The isOwner
     */
    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }


    /**
     * @return The actualStartDate
     */
    public String getActualStartDate() {
        // Reads actualStartDateString, matching what setActualStartDate writes and what
        // ACTUAL_START_DATE parses.
        return actualStartDateString;
    }

    /**
     * @param actualStartDate The actualStartDate
     */
    public void setActualStartDate(String actualStartDate) {
        this.actualStartDateString = actualStartDate;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The colorCode
     */
    public String getColorCode() {
        return colorCode;
    }

    /**
     * @param colorCOde The colorCode
     */
    public void setColorCode(String colorCOde) {
        this.colorCode = colorCOde;
    }



    @Override
    public String toString() {
        // Returns the id field, so any code that turns an issue into text shows its id; the result
        // is null when id is unset.
        return this.id;
    }

    /**
     * Orders by position ascending: positions 2 and 5 give -1, so the issue at 2 comes first;
     * equal positions give 0, and a stable sort such as Collections.sort keeps their existing
     * order.
     */
    @Override
    public int compareTo(IssuesMain o) {
        if (position > o.getPosition()) {
            return 1;
        } else if (position < o.getPosition()) {
            return -1;
        } else {
            return 0;
        }
    }


    /**
     * Each comparator here sorts ascending by a single key and returns 0 when the keys are equal.
     */
    public static class Comparators {

        /**
         * Case-insensitive, so Alpha and alpha compare equal; a null title on either side throws
         * NullPointerException.
         */
        public static final Comparator<IssuesMain> TITLE = (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle());

        /**
         * Compares issueId numerically, so 9 sorts before 10, which a string compare would
         * reverse; a null or non-numeric issueId makes Long.parseLong throw NumberFormatException.
         */
        public static final Comparator<IssuesMain> ID = (o1, o2) -> Long.compare(Long.parseLong(o1.getIssueId()), Long.parseLong(o2.getIssueId()));

        /**
         * Plain String.compareTo, so the order is lexicographic and case-sensitive, with uppercase
         * letters before lowercase ones.
         */
        public static final Comparator<IssuesMain> STATUS = (o1, o2) -> o1.getStatus().compareTo(o2.getStatus());

        public static Comparator<IssuesMain> PRIORITY = new Comparator<IssuesMain>() {
            @Override
            public int compare(IssuesMain o1, IssuesMain o2) {

                // Writes an empty string back into a missing priority, so sorting changes the
                // issue itself; that empty string then ranks 0.
                if (o1.getPriority() == null) {
                    o1.setPriority("");
                }

                if (o2.getPriority() == null) {
                    o2.setPriority("");
                }

                // High (3) against Low (1) gives Integer.compare(3, 1) > 0, so Low sorts first,
                // and unranked values at 0 come before both.
                return Integer.compare(getPriorityOrderIDs(o1.getPriority()), getPriorityOrderIDs(o2.getPriority()));

            }
        };

        /**
         * Same pattern as PRIORITY using getSeverityOrderIDs: Critical (4) against Moderate (2)
         * returns a positive value, so Moderate comes first; a null severity is replaced by an
         * empty string on the issue.
         */
        public static Comparator<IssuesMain> SEVERITY = new Comparator<IssuesMain>() {
            @Override
            public int compare(IssuesMain o1, IssuesMain o2) {

                if (o1.getSeverity() == null) {
                    o1.setSeverity("");
                }

                if (o2.getSeverity() == null) {
                    o2.setSeverity("");
                }

                return Integer.compare(getSeverityOrderIDs(o1.getSeverity()), getSeverityOrderIDs(o2.getSeverity()));

            }
        };

        /**
         * Same pattern using getTypeOrderIDs, which ignores case, so Bug and bug both rank 1 and
         * sort before feature (2) and improvement (3).
         */
        public static Comparator<IssuesMain> TYPE = new Comparator<IssuesMain>() {
            @Override
            public int compare(IssuesMain o1, IssuesMain o2) {

                if (o1.getType() == null) {
                    o1.setType("");
                }

                if (o2.getType() == null) {
                    o2.setType("");
                }

                return Integer.compare(getTypeOrderIDs(o1.getType()), getTypeOrderIDs(o2.getType()));

            }
        };

        /**
         * Replaces a null updatedDate with an empty string on the issue before parsing, so what
         * DateUtils returns for an empty string decides where such issues fall.
         */
        public static Comparator<IssuesMain> LASTUPDATED = new Comparator<IssuesMain>() {
            @Override
            public int compare(IssuesMain o1, IssuesMain o2) {

                if (o1.getUpdatedDate() == null) {
                    o1.setUpdatedDate("");
                }

                if (o2.getUpdatedDate() == null) {
                    o2.setUpdatedDate("");
                }

                // Compares the values parsed with the 24-hour pattern yyyy-MM-dd'T'HH:mm:ss, the
                // same one CREATION_DATE uses.
                return DateUtils.parseStringToDate(o1.getUpdatedDate(), "yyyy-MM-dd'T'HH:mm:ss").
                        compareTo(DateUtils.parseStringToDate(o2.getUpdatedDate(), "yyyy-MM-dd'T'HH:mm:ss"));

            }
        };


        /**
         * Unlike LASTUPDATED, passes createdDate to DateUtils without replacing a null first.
         */
        public static final Comparator<IssuesMain> CREATION_DATE = (o1, o2) -> DateUtils.parseStringToDate(o1.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss").
                compareTo(DateUtils.parseStringToDate(o2.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss"));


        /**
         * The actual and planned date comparators use the 12-hour pattern MM/dd/yyyy hh:mm:ss a,
         * where the AM or PM marker decides whether an hour of 02 is early morning or afternoon.
         */
        public static final Comparator<IssuesMain> ACTUAL_START_DATE = (o1, o2) -> DateUtils.parseStringToDate(o1.getActualStartDate(), "MM/dd/yyyy hh:mm:ss a").
                compareTo(DateUtils.parseStringToDate(o2.getActualStartDate(), "MM/dd/yyyy hh:mm:ss a"));

        /**
         * Parses actualDueDateString through getActualDueDate.
         */
        public static final Comparator<IssuesMain> ACTUAL_END_DATE = (o1, o2) -> DateUtils.parseStringToDate(o1.getActualDueDate(), "MM/dd/yyyy hh:mm:ss a").
                compareTo(DateUtils.parseStringToDate(o2.getActualDueDate(), "MM/dd/yyyy hh:mm:ss a"));

        /**
         * Parses startDateString, the field setStartDate writes, not the raw startDate.
         */
        public static final Comparator<IssuesMain> PLANNED_START_DATE = (o1, o2) -> DateUtils.parseStringToDate(o1.getStartDateString(), "MM/dd/yyyy hh:mm:ss a").
                compareTo(DateUtils.parseStringToDate(o2.getStartDateString(), "MM/dd/yyyy hh:mm:ss a"));

        /**
         * Parses dueDateString, the field setDueDate writes.
         */
        public static final Comparator<IssuesMain> PLANNED_END_DATE = (o1, o2) -> DateUtils.parseStringToDate(o1.getDueDateString(), "MM/dd/yyyy hh:mm:ss a").
                compareTo(DateUtils.parseStringToDate(o2.getDueDateString(), "MM/dd/yyyy hh:mm:ss a"));


    }

    /**
     * Maps a type to its sort rank after lowercasing: bug 1, feature 2, improvement 3; any other
     * text, including empty, keeps the initial 0.
     */
    private static int getTypeOrderIDs(String typeString) {

        int id = 0;

        try {

            // toLowerCase on a null type throws NullPointerException, which the catch turns into
            // rank 0.
            switch (typeString.toLowerCase()) {
                case "bug":
                    id = 1;
                    break;
                case "feature":
                    id = 2;
                    break;
                case "improvement":
                    id = 3;
                    break;
                // This case only restates the default of 0 already held in id.
                case "":
                    id = 0;
                    break;
            }

            return id;

        } catch (Exception ex) {
            return id;
        }

    }


    /**
     * Case-sensitive, unlike getTypeOrderIDs: Minor 1, Moderate 2, Major 3, Critical 4; lowercase
     * minor or any unknown value ranks 0.
     */
    private static int getSeverityOrderIDs(String severityString) {

        int id = 0;

        try {

            // Switching on a null String throws NullPointerException; the catch returns the 0
            // still held in id.
            switch (severityString) {
                case "Minor":
                    id = 1;
                    break;
                case "Moderate":
                    id = 2;
                    break;
                case "Major":
                    id = 3;
                    break;
                case "Critical":
                    id = 4;
                    break;
                case "":
                    id = 0;
                    break;

            }

            return id;

        } catch (Exception ex) {
            return id;
        }

    }


    /**
     * Case-sensitive ranks Low 1, Medium 2, High 3, Critical 4; anything else, including empty
     * text or null through the catch, ranks 0 and sorts first under PRIORITY.
     */
    private static int getPriorityOrderIDs(String priorityString) {

        int id = 0;

        try {

            switch (priorityString) {

                case "Low":
                    id = 1;
                    break;
                case "Medium":
                    id = 2;
                    break;
                case "High":
                    id = 3;
                    break;
                case "Critical":
                    id = 4;
                    break;
                case "":
                    id = 0;
                    break;

            }

            return id;

        } catch (Exception ex) {
            return id;
        }

    }
}
