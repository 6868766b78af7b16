/*
 * Holds one row of a task list as Gson reads it from JSON: a nested UserTask record plus counts,
 * related lists, meeting data and notifications, keyed by their @SerializedName names. The same
 * type also serves as a section header row, marked by isListHeader and described by the listHeader
 * fields that carry no JSON mapping. Natural ordering uses the nested task's position, and the
 * nested Comparators class gives other sort keys, mostly read through getUserTask(). The date
 * comparators write an empty string back into any nested date that is null before parsing, so
 * sorting changes the sorted objects.
 */
package com.norrodor.android.model.task.maintask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.NotificationTask;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.TaskEfforts;
import com.norrodor.android.model.TaskOwner;
import com.norrodor.android.model.UpcomingMeeting;
import com.norrodor.android.model.task.todo.mToDoList;
import com.norrodor.android.util.DateUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * A row is either a real task, with userTask filled in, or a header, with isListHeader true;
 * compareTo and every comparator except PROJECT and TIME_LOGGED read userTask, so header rows must
 * not be sorted together with task rows unless they have one.
 */
public class UserTasks implements Comparable<UserTasks>, Serializable{

    /**
     * Declared with element type Object, so Gson fills these three lists with its own default
     * types (maps for JSON objects, doubles for numbers, strings, booleans) rather than model
     * classes.
     */
    @SerializedName("assigneeList")
    @Expose
    private List<Object> assigneeList = null;
    @SerializedName("issueList")
    @Expose
    private List<Object> issueList = null;
    @SerializedName("riskList")
    @Expose
    private List<Object> riskList = null;

    /**
     * Kept apart from the assignee list further down: both hold Assignee, but they read different
     * JSON keys ("assignees" and "assignee").
     */
    @SerializedName("assignees")
    @Expose
    private List<Assignee> assignees = null;
    /**
     * Boxed types stay null when the key is missing from the JSON, so callers that unbox these
     * counts or the flag must check for null first.
     */
    @SerializedName("hasComments")
    @Expose
    private Boolean hasComments;
    @SerializedName("unreadComments")
    @Expose
    private Integer unreadComments;
    @SerializedName("totalDueMeetings")
    @Expose
    private Integer totalDueMeetings;
    @SerializedName("totalAttachments")
    @Expose
    private Integer totalAttachments;
    @SerializedName("totalChecklists")
    @Expose
    private Integer totalChecklists;
    @SerializedName("totalRisks")
    @Expose
    private Integer totalRisks;
    @SerializedName("totalIssues")
    @Expose
    private Integer totalIssues;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("projectName")
    @Expose
    private String projectName;
    @SerializedName("totalRecords")
    @Expose
    private Integer totalRecords;
    /**
     * The nested task record that supplies position, title, status, priority, progress, ids and
     * dates for compareTo and most comparators.
     */
    @SerializedName("userTask")
    @Expose
    private UserTask userTask;

    @SerializedName("sentimentScore")
    @Expose
    private Double sentimentScore;
    /**
     * Kept as text, so TIME_LOGGED orders it character by character, not by amount.
     */
    @SerializedName("userTaskEffort")
    @Expose
    private String userTaskEffort;

    private boolean isListHeader = false;
    private String listHeaderTitle;
    private String listHeaderCount;
    private int listHeaderDrawable;
    private String listHeaderColor;
    private String listHeaderType = "";

    @SerializedName("toDoList")
    @Expose
    private List<mToDoList> toDoList = null;
    @SerializedName("assignee")
    @Expose
    private List<Assignee> assignee = null;
    @SerializedName("taskEfforts")
    @Expose
    private List<TaskEfforts> taskEfforts = null;
    @SerializedName("issues")
    @Expose
    private List<Issues> issues = null;
    @SerializedName("risks")
    @Expose
    private List<Risks> risks = null;
    @SerializedName("upComingMeeting")
    @Expose
    private UpcomingMeeting upComingMeeting = null;
    @SerializedName("meetings")
    @Expose
    private List<MeetingData> meetings = null;

    @SerializedName("notifications")
    @Expose
    private List<NotificationTask> notifications = null;
    @SerializedName("taskOwner")
    @Expose
    private TaskOwner taskOwner;

    /**
     * The outer row's own id; the ID comparator reads the nested task's unique id, not this one.
     */
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    public String getListHeaderColor() {
        return listHeaderColor;
    }

    public void setListHeaderColor(String listHeaderColor) {
        this.listHeaderColor = listHeaderColor;
    }

    public int getListHeaderDrawable() {
        return listHeaderDrawable;
    }

    public void setListHeaderDrawable(int listHeaderDrawable) {
        this.listHeaderDrawable = listHeaderDrawable;
    }

    public String getListHeaderType() {
        return listHeaderType;
    }

    public void setListHeaderType(String listHeaderType) {
        this.listHeaderType = listHeaderType;
    }

    public boolean isListHeader() {
        return isListHeader;
    }

    /**
     * Writes isListHeader; the name follows the bean convention for a boolean that is read with
     * isListHeader().
     */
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


    public UserTask getUserTask() {
        return userTask;
    }

    public void setUserTask(UserTask userTask) {
        this.userTask = userTask;
    }

    public List<Object> getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(List<Object> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public List<Object> getIssueList() {
        return issueList;
    }

    public void setIssueList(List<Object> issueList) {
        this.issueList = issueList;
    }

    public List<Object> getRiskList() {
        return riskList;
    }

    public void setRiskList(List<Object> riskList) {
        this.riskList = riskList;
    }

    public List<Assignee> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<Assignee> assignees) {
        this.assignees = assignees;
    }

    public Boolean getHasComments() {
        return hasComments;
    }

    public void setHasComments(Boolean hasComments) {
        this.hasComments = hasComments;
    }

    public Integer getUnreadComments() {
        return unreadComments;
    }

    public void setUnreadComments(Integer unreadComments) {
        this.unreadComments = unreadComments;
    }

    public Integer getTotalDueMeetings() {
        return totalDueMeetings;
    }

    public void setTotalDueMeetings(Integer totalDueMeetings) {
        this.totalDueMeetings = totalDueMeetings;
    }

    public Integer getTotalAttachments() {
        return totalAttachments;
    }

    public void setTotalAttachments(Integer totalAttachments) {
        this.totalAttachments = totalAttachments;
    }

    public Integer getTotalChecklists() {
        return totalChecklists;
    }

    public void setTotalChecklists(Integer totalChecklists) {
        this.totalChecklists = totalChecklists;
    }

    public Integer getTotalRisks() {
        return totalRisks;
    }

    public void setTotalRisks(Integer totalRisks) {
        this.totalRisks = totalRisks;
    }

    public Integer getTotalIssues() {
        return totalIssues;
    }

    public void setTotalIssues(Integer totalIssues) {
        this.totalIssues = totalIssues;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public Double getSentimentScore() {
        return sentimentScore;
    }

    public void setSentimentScore(Double sentimentScore) {
        this.sentimentScore = sentimentScore;
    }

    public String getUserTaskEffort() {
        return userTaskEffort;
    }

    public void setUserTaskEffort(String userTaskEffort) {
        this.userTaskEffort = userTaskEffort;
    }

    /**
     * Orders ascending by the nested task's position, e.g. positions 3 and 5 give -1. Equal
     * positions give 0, and because List.sort and Collections.sort are stable, such rows keep
     * their incoming order. Both rows must have a non-null userTask.
     */
    @Override
    public int compareTo(UserTasks userTasks) {
        if (this.userTask.getPosition() > userTasks.getUserTask().getPosition()) {
            return 1;
        } else if (this.userTask.getPosition() < userTasks.getUserTask().getPosition()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the uid, so list debugging and any adapter that prints the row shows that id, or
     * "null" when the JSON had none.
     */
    @Override
    public String toString() {
        return this.uid;
    }

    /**
     * Alternative orderings to pass to a sort call in place of the natural position ordering.
     */
    public static class Comparators {

        /**
         * Case-insensitive, so "apple" sorts before "Banana"; both titles must be non-null.
         */
        public static final Comparator<UserTasks> TITLE = (userTask, nextUserTask) -> userTask.getUserTask().getTaskTitle().compareToIgnoreCase(nextUserTask.getUserTask().getTaskTitle());
        /**
         * Parses the nested unique ids as longs so they compare as numbers: "9" sorts before "10",
         * which plain string order would reverse. An id that is not a whole number makes
         * Long.parseLong throw NumberFormatException and stops the sort.
         */
        public static final Comparator<UserTasks> ID = (userTask, nextUserTask) -> Long.compare(Long.parseLong(userTask.getUserTask().getUniqueId()), Long.parseLong(nextUserTask.getUserTask().getUniqueId()));
        /**
         * STATUS, PRIORITY and PROGRESS each use the natural compareTo of the value the nested
         * getter returns, so their order follows that type, and the left-hand value must be
         * non-null.
         */
        public static final Comparator<UserTasks> STATUS = (userTask, nextUserTask) -> userTask.getUserTask().getStatusTitle().compareTo(nextUserTask.getUserTask().getStatusTitle());
        public static final Comparator<UserTasks> PRIORITY = (userTask, nextUserTask) -> userTask.getUserTask().getPriority().compareTo(nextUserTask.getUserTask().getPriority());
        /**
         * Reads the outer projectName rather than the nested task; the left-hand row's projectName
         * must be non-null.
         */
        public static final Comparator<UserTasks> PROJECT = (userTask, nextUserTask) -> userTask.getProjectName().compareTo(nextUserTask.getProjectName());
        public static final Comparator<UserTasks> PROGRESS = (userTask, nextUserTask) -> userTask.getUserTask().getProgress().compareTo(nextUserTask.getUserTask().getProgress());
        /**
         * Compares the effort strings lexicographically, so "10" sorts before "9"; the left-hand
         * effort must be non-null.
         */
        public static final Comparator<UserTasks> TIME_LOGGED = (userTask, nextUserTask) -> userTask.getUserTaskEffort().compareTo(nextUserTask.getUserTaskEffort());
        /**
         * Parses both creation dates with an ISO-style pattern that has no zone or fraction part
         * and compares the parsed values; this pattern differs from the one the four comparators
         * below use.
         */
        public static final Comparator<UserTasks> CREATION_DATE = (userTask, nextUserTask) -> DateUtils.parseStringToDate(userTask.getUserTask().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss").
                compareTo(DateUtils.parseStringToDate(nextUserTask.getUserTask().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss"));

        /**
         * Declared without final, unlike the comparators above, so the field can be reassigned.
         */
        public static Comparator<UserTasks> ACTUAL_START_DATE = new Comparator<UserTasks>() {
            public int compare(UserTasks userTask, UserTasks nextUserTask) {
                // A null actual start date is replaced by an empty string on the task itself
                // before parsing; the change persists after sorting, so later readers see "" where
                // the JSON had nothing.
                if(userTask.getUserTask().getActualStartDate() == null){
                    userTask.getUserTask().setActualStartDate("");
                }
                if(nextUserTask.getUserTask().getActualStartDate() == null){
                    nextUserTask.getUserTask().setActualStartDate("");
                }
                // Month/day/year with a 12-hour clock and an AM/PM marker; both strings go through
                // DateUtils with the same pattern and the parsed results are compared.
                return DateUtils.parseStringToDate(userTask.getUserTask().getActualStartDate(), "MM/dd/yyyy hh:mm:ss a")
                        .compareTo(DateUtils.parseStringToDate(nextUserTask.getUserTask().getActualStartDate(), "MM/dd/yyyy hh:mm:ss a"));
            }
        };

        /**
         * Same steps as ACTUAL_START_DATE, applied to the actual due date.
         */
        public static Comparator<UserTasks> ACTUAL_END_DATE = new Comparator<UserTasks>() {
            public int compare(UserTasks userTask, UserTasks nextUserTask) {
                if(userTask.getUserTask().getActualDueDate() == null){
                    userTask.getUserTask().setActualDueDate("");
                }
                if(nextUserTask.getUserTask().getActualDueDate() == null){
                    nextUserTask.getUserTask().setActualDueDate("");
                }
                return DateUtils.parseStringToDate(userTask.getUserTask().getActualDueDate(), "MM/dd/yyyy hh:mm:ss a")
                        .compareTo(DateUtils.parseStringToDate(nextUserTask.getUserTask().getActualDueDate(), "MM/dd/yyyy hh:mm:ss a"));
            }
        };

        /**
         * Same null-to-empty step and pattern, on the planned start date: the check reads
         * getStartDateString and the replacement goes through setStartDate.
         */
        public static Comparator<UserTasks> PLANNED_START_DATE = new Comparator<UserTasks>() {
            public int compare(UserTasks userTask, UserTasks nextUserTask) {
                if(userTask.getUserTask().getStartDateString() == null){
                    userTask.getUserTask().setStartDate("");
                }
                if(nextUserTask.getUserTask().getStartDateString() == null){
                    nextUserTask.getUserTask().setStartDate("");
                }
                return DateUtils.parseStringToDate(userTask.getUserTask().getStartDateString(), "MM/dd/yyyy hh:mm:ss a")
                        .compareTo(DateUtils.parseStringToDate(nextUserTask.getUserTask().getStartDateString(), "MM/dd/yyyy hh:mm:ss a"));
            }
        };

        /**
         * Same steps again for the planned due date, checked with getDueDateString and replaced
         * through setDueDate.
         */
        public static Comparator<UserTasks> PLANNED_END_DATE = new Comparator<UserTasks>() {
            public int compare(UserTasks userTask, UserTasks nextUserTask) {
                if(userTask.getUserTask().getDueDateString() == null){
                    userTask.getUserTask().setDueDate("");
                }
                if(nextUserTask.getUserTask().getDueDateString() == null){
                    nextUserTask.getUserTask().setDueDate("");
                }
                return DateUtils.parseStringToDate(userTask.getUserTask().getDueDateString(), "MM/dd/yyyy hh:mm:ss a")
                        .compareTo(DateUtils.parseStringToDate(nextUserTask.getUserTask().getDueDateString(), "MM/dd/yyyy hh:mm:ss a"));
            }
        };
    }

    public List<mToDoList> getToDoList() {
        return toDoList;
    }

    public void setToDoList(List<mToDoList> toDoList) {
        this.toDoList = toDoList;
    }

    /**
     * Reads the list filled from the "assignee" key, not the one read by getAssignees().
     */
    public List<Assignee> getAssignee() {
        return assignee;
    }

    public void setAssignee(List<Assignee> assignee) {
        this.assignee = assignee;
    }

    public List<TaskEfforts> getTaskEfforts() {
        return taskEfforts;
    }

    public void setTaskEfforts(List<TaskEfforts> taskEfforts) {
        this.taskEfforts = taskEfforts;
    }

    public List<Issues> getIssues() {
        return issues;
    }

    public void setIssues(List<Issues> issues) {
        this.issues = issues;
    }

    public TaskOwner getTaskOwner() {
        return taskOwner;
    }

    public void setTaskOwner(TaskOwner taskOwner) {
        this.taskOwner = taskOwner;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<Risks> getRisks() {
        return risks;
    }

    public void setRisks(List<Risks> risks) {
        this.risks = risks;
    }

    /**
     * A single upcoming meeting object, unlike the meetings list below, which holds all
     * MeetingData entries from the JSON.
     */
    public UpcomingMeeting getUpComingMeeting() {
        return upComingMeeting;
    }

    public void setUpComingMeeting(UpcomingMeeting upComingMeeting) {
        this.upComingMeeting = upComingMeeting;
    }

    public List<MeetingData> getMeetings() {
        return meetings;
    }

    public void setMeetings(List<MeetingData> meetings) {
        this.meetings = meetings;
    }

    /**
     * Notifications attached to this row, filled from the "notifications" key; null when the JSON
     * had none.
     */
    public List<NotificationTask> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationTask> notifications) {
        this.notifications = notifications;
    }
}
