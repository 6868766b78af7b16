/*
 * Models a board as Gson reads it: ids, type, name, appearance, template and ownership details,
 * dates kept as strings, nested Tasks and Status lists, and untyped notification and activity
 * entries. Three unannotated fields also let an instance carry list-header state: a flag, a title
 * and a count. The nested Comparators class gathers sort orders. Three of them order boards by
 * parsed createdDate, parsed lastViewedDate or name, and ten order UserTasks rows. All date
 * comparators except CREATION_DATE write an empty string into a null date before parsing it with a
 * fixed pattern through DateUtils.
 */
package com.norrodor.android.model.boards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.task.maintask.UserTasks;
import com.norrodor.android.util.DateUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Entity implements Serializable, Comparable<Entity> {
    /**
     * Each comparator sorts in ascending order; wrap one with Comparator.reversed() to get
     * newest-first or Z-to-A. The UserTasks comparators are kept here as well, though they never
     * touch an Entity.
     */
    public static class Comparators {
        /**
         * Orders boards by createdDate, parsed with the 24-hour pattern yyyy-MM-dd'T'HH:mm:ss,
         * earliest first: a board created at 08:00 sorts ahead of one created at 14:30 on the same
         * day. Both strings are parsed again on every comparison, not once per board.
         */
        public static Comparator<Entity> CREATED_DATE = new Comparator<Entity>() {
            public int compare(Entity entity1, Entity entity2) {
                // A null date is replaced on the entity itself before parsing, so sorting changes
                // the objects being sorted: afterwards getCreatedDate() returns an empty string
                // instead of null.
                if (entity1.getCreatedDate() == null)
                    entity1.setCreatedDate("");
                if (entity2.getCreatedDate() == null)
                    entity2.setCreatedDate("");
                Date date1 = DateUtils.parseStringToDate(entity1.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss");
                Date date2 = DateUtils.parseStringToDate(entity2.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss");
                return date1.compareTo(date2);
            }
        };
        /**
         * Uses the same scheme as CREATED_DATE but over lastViewedDate, including writing an empty
         * string back into a null lastViewedDate.
         */
        public static Comparator<Entity> LAST_VIEWED_DATE = new Comparator<Entity>() {
            public int compare(Entity entity1, Entity entity2) {
                if (entity1.getLastViewedDate() == null)
                    entity1.setLastViewedDate("");
                if (entity2.getLastViewedDate() == null)
                    entity2.setLastViewedDate("");
                Date date1 = DateUtils.parseStringToDate(entity1.getLastViewedDate(), "yyyy-MM-dd'T'HH:mm:ss");
                Date date2 = DateUtils.parseStringToDate(entity2.getLastViewedDate(), "yyyy-MM-dd'T'HH:mm:ss");
                return date1.compareTo(date2);
            }
        };
        /**
         * Compares names ignoring case, so Alpha and alpha tie and beta follows both.
         * getBoardName() is dereferenced on both sides, so neither name may be null.
         */
        public static final Comparator<Entity> BOARD_NAME = (Entity lhs, Entity rhs) -> lhs.getBoardName().compareToIgnoreCase(rhs.getBoardName());
        /**
         * uniqueId is parsed as a long so ids compare numerically: 9 sorts before 10, where plain
         * string order would put 10 first. A uniqueId that isn't a decimal integer makes
         * Long.parseLong throw NumberFormatException in the middle of a sort.
         */
        public static final Comparator<UserTasks> ID = (lhs, rhs) -> Long.compare(Long.parseLong(lhs.getUserTask().getUniqueId()), Long.parseLong(rhs.getUserTask().getUniqueId()));
        /**
         * STATUS, PRIORITY, PROJECT and PROGRESS rely on the natural compareTo of the returned
         * value. For a String value that comparison is case-sensitive, so Z sorts before a.
         */
        public static final Comparator<UserTasks> STATUS = (lhs, rhs) -> lhs.getUserTask().getStatusTitle().compareTo(rhs.getUserTask().getStatusTitle());
        public static final Comparator<UserTasks> PRIORITY = (lhs, rhs) -> lhs.getUserTask().getPriority().compareTo(rhs.getUserTask().getPriority());
        /**
         * PROJECT reads projectName straight from the UserTasks row rather than through
         * getUserTask(), as TIME_LOGGED does with getUserTaskEffort().
         */
        public static final Comparator<UserTasks> PROJECT = (lhs, rhs) -> lhs.getProjectName().compareTo(rhs.getProjectName());
        public static final Comparator<UserTasks> PROGRESS = (lhs, rhs) -> lhs.getUserTask().getProgress().compareTo(rhs.getUserTask().getProgress());
        public static final Comparator<UserTasks> TIME_LOGGED = (lhs, rhs) -> lhs.getUserTaskEffort().compareTo(rhs.getUserTaskEffort());
        /**
         * Parses the task's createdDate with the same 24-hour pattern as the board comparators,
         * but unlike them it does not first replace a null date with an empty string.
         */
        public static final Comparator<UserTasks> CREATION_DATE = (lhs, rhs) -> {
            Date date1 = DateUtils.parseStringToDate(lhs.getUserTask().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss");
            Date date2 = DateUtils.parseStringToDate(rhs.getUserTask().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss");
            return date1.compareTo(date2);
        };

        /**
         * Orders by actualDueDate written month/day/year with a 12-hour clock and an AM/PM marker
         * (hh and a). So 02:00:00 PM counts as 14:00 and sorts after 11:00:00 AM on the same day.
         * A null date becomes an empty string on the task before parsing.
         */
        public static Comparator<UserTasks> ACTUAL_END_DATE = new Comparator<UserTasks>() {
            public int compare(UserTasks lhs, UserTasks rhs) {
                if (lhs.getUserTask().getActualDueDate() == null)
                    lhs.getUserTask().setActualDueDate("");
                if (rhs.getUserTask().getActualDueDate() == null)
                    rhs.getUserTask().setActualDueDate("");
                Date date1 = DateUtils.parseStringToDate(lhs.getUserTask().getActualDueDate(), "MM/dd/yyyy hh:mm:ss a");
                Date date2 = DateUtils.parseStringToDate(rhs.getUserTask().getActualDueDate(), "MM/dd/yyyy hh:mm:ss a");
                return date1.compareTo(date2);
            }
        };

        /**
         * Reads the start date through getStartDateString() and, when that is null, writes an
         * empty string through setStartDate(). It then parses with the same 12-hour pattern as
         * ACTUAL_END_DATE.
         */
        public static Comparator<UserTasks> PLANNED_START_DATE = new Comparator<UserTasks>() {
            public int compare(UserTasks lhs, UserTasks rhs) {
                if (lhs.getUserTask().getStartDateString() == null)
                    lhs.getUserTask().setStartDate("");
                if (rhs.getUserTask().getStartDateString() == null)
                    rhs.getUserTask().setStartDate("");
                Date date1 = DateUtils.parseStringToDate(lhs.getUserTask().getStartDateString(), "MM/dd/yyyy hh:mm:ss a");
                Date date2 = DateUtils.parseStringToDate(rhs.getUserTask().getStartDateString(), "MM/dd/yyyy hh:mm:ss a");
                return date1.compareTo(date2);
            }
        };

        /**
         * Mirrors PLANNED_START_DATE for the due date, pairing getDueDateString() with
         * setDueDate().
         */
        public static Comparator<UserTasks> PLANNED_END_DATE = new Comparator<UserTasks>() {
            public int compare(UserTasks lhs, UserTasks rhs) {
                if (lhs.getUserTask().getDueDateString() == null)
                    lhs.getUserTask().setDueDate("");
                if (rhs.getUserTask().getDueDateString() == null)
                    rhs.getUserTask().setDueDate("");
                Date date1 = DateUtils.parseStringToDate(lhs.getUserTask().getDueDateString(), "MM/dd/yyyy hh:mm:ss a");
                Date date2 = DateUtils.parseStringToDate(rhs.getUserTask().getDueDateString(), "MM/dd/yyyy hh:mm:ss a");
                return date1.compareTo(date2);
            }
        };
    }

    @SerializedName("isKeepCards")
    @Expose
    private Boolean isKeepCards;
    @SerializedName("boardId")
    @Expose
    private String boardId;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("boardType")
    @Expose
    private String boardType;
    @SerializedName("boardName")
    @Expose
    private String boardName;
    /**
     * boardDescription, boardImagePath, createdBy, ownedBy, updatedBy and teamId are typed Object,
     * so Gson hands back whatever JSON shape arrives: a String, a Double for any number, a Map for
     * a JSON object. Callers must check the type before casting.
     */
    @SerializedName("boardDescription")
    @Expose
    private Object boardDescription;
    @SerializedName("boardColorCode")
    @Expose
    private String boardColorCode;
    @SerializedName("boardImagePath")
    @Expose
    private Object boardImagePath;
    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("isTemplate")
    @Expose
    private Boolean isTemplate;
    @SerializedName("subtaskFilter")
    @Expose
    private Boolean subtaskFilter;
    /**
     * Dates stay as raw strings and are parsed only inside the comparators. CREATED_DATE and
     * LAST_VIEWED_DATE expect text in the form yyyy-MM-dd'T'HH:mm:ss here.
     */
    @SerializedName("lastViewedDate")
    @Expose
    private String lastViewedDate;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("createdBy")
    @Expose
    private Object createdBy;
    @SerializedName("ownedBy")
    @Expose
    private Object ownedBy;
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("updatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("workSpaceId")
    @Expose
    private String workSpaceId;
    @SerializedName("teamId")
    @Expose
    private Object teamId;
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * These lists start null and stay null when the key is missing from the JSON, so check before
     * iterating. notification and activityLog hold untyped elements, each kept in Gson's generic
     * form of its JSON value.
     */
    @SerializedName("tasksList")
    @Expose
    private List<Tasks> tasksList = null;

    @SerializedName("statusList")
    @Expose
    private List<Status> statusList = null;
    @SerializedName("notification")
    @Expose
    private List<Object> notification = null;
    @SerializedName("activityLog")
    @Expose
    private List<Object> activityLog = null;
    @SerializedName("userPermission")
    @Expose
    private UserPermission userPermission;
    @SerializedName("useProjectStatusColor")
    @Expose
    private Boolean useProjectStatusColor;

    private boolean isListHeader = false;
    private String listHeaderTitle;
    private String listHeaderCount;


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

    /**
     * These accessor names drop the is prefix (getKeepCards, setKeepCards), while getIsTemplate
     * and getIsOwner keep it. All of them return the boxed value, which may be null.
     */
    public Boolean getKeepCards() {
        return isKeepCards;
    }

    public void setKeepCards(Boolean keepCards) {
        isKeepCards = keepCards;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public Object getBoardDescription() {
        return boardDescription;
    }

    public void setBoardDescription(Object boardDescription) {
        this.boardDescription = boardDescription;
    }

    public String getBoardColorCode() {
        return boardColorCode;
    }

    public void setBoardColorCode(String boardColorCode) {
        this.boardColorCode = boardColorCode;
    }

    public Object getBoardImagePath() {
        return boardImagePath;
    }

    public void setBoardImagePath(Object boardImagePath) {
        this.boardImagePath = boardImagePath;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Boolean getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(Boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    public Boolean getSubtaskFilter() {
        return subtaskFilter;
    }

    public void setSubtaskFilter(Boolean subtaskFilter) {
        this.subtaskFilter = subtaskFilter;
    }

    public String getLastViewedDate() {
        return lastViewedDate;
    }

    public void setLastViewedDate(String lastViewedDate) {
        this.lastViewedDate = lastViewedDate;
    }

    public List<Tasks> getTasksList() {
        return tasksList;
    }

    public void setTasksList(List<Tasks> tasksList) {
        this.tasksList = tasksList;
    }

    public List<Object> getNotification() {
        return notification;
    }

    public void setNotification(List<Object> notification) {
        this.notification = notification;
    }

    public List<Object> getActivityLog() {
        return activityLog;
    }

    public void setActivityLog(List<Object> activityLog) {
        this.activityLog = activityLog;
    }

    public UserPermission getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(UserPermission userPermission) {
        this.userPermission = userPermission;
    }

    public Boolean getUseProjectStatusColor() {
        return useProjectStatusColor;
    }

    public void setUseProjectStatusColor(Boolean useProjectStatusColor) {
        this.useProjectStatusColor = useProjectStatusColor;
    }

    public List<Status> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<Status> statusList) {
        this.statusList = statusList;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(Object ownedBy) {
        this.ownedBy = ownedBy;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getWorkSpaceId() {
        return workSpaceId;
    }

    public void setWorkSpaceId(String workSpaceId) {
        this.workSpaceId = workSpaceId;
    }

    public Object getTeamId() {
        return teamId;
    }

    public void setTeamId(Object teamId) {
        this.teamId = teamId;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns boardId alone, so logging, string concatenation or any widget that shows an entity's
     * toString() shows only that id, never id or boardName.
     */
    @Override
    public String toString() {
        return boardId;
    }

    @Override
    public int compareTo(Entity o) {
        return 0;
    }

}
