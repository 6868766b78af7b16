/*
 * Models one entry of a task list. Gson fills the @SerializedName/@Expose fields from JSON, while
 * the listHeader fields carry no JSON key and hold display values set through their setters.
 * Instances move between Android components through the hand-written Parcelable pair, where the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: a flag byte
 * before each nullable Integer and a three-way byte for each nullable Boolean. The nested
 * Comparators give sort orders by single fields, and several of them write a default project or
 * date into the entities they compare, so sorting can change the data it sorts. Natural ordering
 * is by position, and getDynamicDateValueByTagForFilters maps a filter tag to one of five stored
 * date strings.
 */
package com.norrodor.android.model.task.tasklisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Checklist;
import com.norrodor.android.model.NotificationTask;
import com.norrodor.android.model.Project;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.TaskOwner;
import com.norrodor.android.model.UpcomingMeeting;
import com.norrodor.android.model.repeattask.RepeatTaskTaskDetail;
import com.norrodor.android.model.task.maintask.userColors;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.todo.mToDoList;
import com.norrodor.android.util.DateUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Implements three contracts at once: Comparable by position, Parcelable through the matched
 * constructor and writeToParcel below, and Serializable for Java object streams.
 */
public class Entity implements Comparable<Entity>, Parcelable, Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("taskId")
    @Expose
    private String taskId;
    /**
     * Stored as text, but the ID comparator parses it with Long.parseLong, so it must hold a
     * decimal long for that sort to work.
     */
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("taskTitle")
    @Expose
    private String taskTitle;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Null unless the JSON supplies it. It is the only list field carried through the Parcel, and
     * the ASSIGNEE comparator sorts by its size.
     */
    @SerializedName("assigneeList")
    @Expose
    private List<String> assigneeList = null;
    /**
     * Boxed so that an absent JSON value stays null. The parcel keeps that null apart from false
     * by using a three-way byte.
     */
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("actualStartDate")
    @Expose
    private String actualStartDate;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    @SerializedName("actualDueDate")
    @Expose
    private String actualDueDate;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdById")
    @Expose
    private String createdById;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("updatedById")
    @Expose
    private String updatedById;
    /**
     * Boxed Integer that stays null when the JSON omits it; PRIORITY sorts on it in ascending
     * order.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("ownerId")
    @Expose
    private String ownerId;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusTitle")
    @Expose
    private String statusTitle;
    @SerializedName("statusColor")
    @Expose
    private String statusColor;
    @SerializedName("progress")
    @Expose
    private Integer progress;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    /**
     * Declared as Object, so Gson stores whatever JSON arrives as generic values such as maps,
     * lists, strings, numbers or booleans. The field is not written to the parcel.
     */
    @SerializedName("projectInfor")
    @Expose
    private Object projectInfor;
    /**
     * When this is null, the PROJECT comparator installs an empty-named Project here. It is
     * parcelled through Java serialization as the final item of the stream.
     */
    @SerializedName("project")
    @Expose
    private Project project;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("unreadComments")
    @Expose
    private List<Object> unreadComments = null;
    @SerializedName("staredUserIds")
    @Expose
    private List<Object> staredUserIds = null;
    @SerializedName("userColors")
    @Expose
    private List<userColors> userColors = null;
    @SerializedName("repeatTask")
    @Expose
    private RepeatTaskTaskDetail repeatTask;
    @SerializedName("repeatedTaskType")
    @Expose
    private String repeatedTaskType;
    @SerializedName("userTaskEffort")
    @Expose
    private List<UserTaskEffort> userTaskEffort = null;
    @SerializedName("customFieldData")
    @Expose
    private List<CustomFieldDatum> customFieldData = null;
    @SerializedName("checkList")
    @Expose
    private List<Checklist> checkList = null;
    /**
     * Object-typed like projectInfor, so its JSON shape is not fixed here; it is not carried
     * through the parcel either.
     */
    @SerializedName("parentId")
    @Expose
    private Object parentId;
    /**
     * The count that the ISSUES comparator reads. The initializer leaves it null, and it stays
     * null when the JSON has no issues value.
     */
    @SerializedName("issues")
    @Expose
    private Integer issues = null;
    @SerializedName("toDoList")
    @Expose
    private List<mToDoList> toDoList = null;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("taskOrder")
    @Expose
    private Integer taskOrder;
    @SerializedName("estimatedHrs")
    @Expose
    private Integer estimatedHrs;
    @SerializedName("estimatedMins")
    @Expose
    private Integer estimatedMins;
    /**
     * Another untyped Object, left out of the parcel, so an entity rebuilt from a Parcel has it
     * null.
     */
    @SerializedName("repeatDates")
    @Expose
    private Object repeatDates;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    /**
     * The four time strings are kept apart from the date strings. No comparator and no filter tag
     * reads them.
     */
    @SerializedName(value = "dueTime")
    @Expose
    private String dueTime;
    @SerializedName(value = "startTime")
    @Expose
    private String startTime;
    @SerializedName(value = "actualDueTime")
    @Expose
    private String actualDueTime;
    @SerializedName(value = "actualStartTime")
    @Expose
    private String actualStartTime;
    @SerializedName(value = "risks")
    @Expose
    private Integer risks = null;
    @SerializedName(value = "meetings")
    @Expose
    private Integer meetings = null;
    @SerializedName(value = "totalAttachment")
    @Expose
    private Integer totalAttachment;
    @SerializedName(value = "comments")
    @Expose
    private Integer comments;
    @SerializedName(value = "isStared")
    @Expose
    private Boolean isStared;
    @SerializedName(value = "totalUnreadComment")
    @Expose
    private Integer totalUnreadComment;
    @SerializedName(value = "estimatedEffortAddedBy")
    @Expose
    private String estimatedEffortAddedBy;
    @SerializedName(value = "effortMins")
    @Expose
    private Integer effortMins;
    @SerializedName(value = "effortHrs")
    @Expose
    private Integer effortHrs;
    @SerializedName(value = "totalEffort")
    @Expose
    private String totalEffort;
    /**
     * Held as text, not as a number, and the TIME_LOGGED comparator compares it as a String.
     */
    @SerializedName(value = "timeLogged")
    @Expose
    private String timeLogged;
    @SerializedName(value = "notifications")
    @Expose
    private List<NotificationTask> notifications = null;
    @SerializedName(value = "toDoTotal")
    @Expose
    private Integer toDoTotal;
    @SerializedName(value = "toDoCompleted")
    @Expose
    private Integer toDoCompleted;
    @SerializedName(value = "taskOwner")
    @Expose
    private TaskOwner taskOwner;
    @SerializedName(value = "upComingMeeting")
    @Expose
    private UpcomingMeeting upComingMeeting = null;
    /**
     * Key for the natural ordering in compareTo. It must be non-null on both entities whenever
     * they are compared that way.
     */
    @SerializedName("position")
    @Expose
    private Integer position;
    /**
     * These five fields and isListHeader have no JSON annotations. They reach other components
     * only through the parcel or Java serialization.
     */
    private String listHeaderTitle;
    private String listHeaderCount;
    private String listHeaderColor;
    private int listHeaderDrawable;
    private boolean isListHeader = false;
    /**
     * Starts as an empty string rather than null, unless a caller or a parcel stream replaces it.
     */
    private String listHeaderType = "";

    /**
     * Gson uses this no-arg constructor when it exists, so the field initializers above take
     * effect before JSON values overwrite them.
     */
    public Entity() {
    }

    /**
     * Rebuilds an entity from the stream that writeToParcel produced. Each read must match the
     * write at the same position, so adding, removing or reordering a field means changing both
     * methods together, or every later field is read from the wrong bytes. The stream does not
     * include clientId, projectInfor, parentId, repeatDates, repeatTask, taskOwner,
     * upComingMeeting, notifications or any list other than assigneeList, so these come back null.
     */
    protected Entity(Parcel in) {
        id = in.readString();
        taskId = in.readString();
        uniqueId = in.readString();
        taskTitle = in.readString();
        description = in.readString();
        byte tmpIsOwner = in.readByte();
        // Decodes the three-way byte. A 0 gives null and a 1 gives true, while any other value,
        // such as the 2 written for false, gives false because 2 == 1 is false.
        isOwner = tmpIsOwner == 0 ? null : tmpIsOwner == 1;
        startDate = in.readString();
        actualStartDate = in.readString();
        dueDate = in.readString();
        actualDueDate = in.readString();
        createdDate = in.readString();
        createdBy = in.readString();
        createdById = in.readString();
        updatedDate = in.readString();
        updatedBy = in.readString();
        updatedById = in.readString();
        // A nullable Integer arrives as a flag byte, followed by an int only when the flag is
        // non-zero. Priority 3 is stored as 1 then 3, and null as 0 alone. Skipping readInt in the
        // null case keeps every later read aligned.
        if (in.readByte() == 0) {
            priority = null;
        } else {
            priority = in.readInt();
        }
        // Pairs with writeStringList. A null assigneeList is written as a null marker and read
        // back as null, not as an empty list.
        assigneeList = in.createStringArrayList();
        ownerId = in.readString();
        teamId = in.readString();
        status = in.readString();
        statusTitle = in.readString();
        statusColor = in.readString();
        if (in.readByte() == 0) {
            progress = null;
        } else {
            progress = in.readInt();
        }
        projectId = in.readString();
        byte tmpIsDeleted = in.readByte();
        isDeleted = tmpIsDeleted == 0 ? null : tmpIsDeleted == 1;
        repeatedTaskType = in.readString();
        type = in.readString();
        if (in.readByte() == 0) {
            taskOrder = null;
        } else {
            taskOrder = in.readInt();
        }
        if (in.readByte() == 0) {
            estimatedHrs = null;
        } else {
            estimatedHrs = in.readInt();
        }
        if (in.readByte() == 0) {
            estimatedMins = null;
        } else {
            estimatedMins = in.readInt();
        }
        colorCode = in.readString();
        if (in.readByte() == 0) {
            totalAttachment = null;
        } else {
            totalAttachment = in.readInt();
        }
        if (in.readByte() == 0) {
            comments = null;
        } else {
            comments = in.readInt();
        }
        byte tmpIsStared = in.readByte();
        isStared = tmpIsStared == 0 ? null : tmpIsStared == 1;
        if (in.readByte() == 0) {
            totalUnreadComment = null;
        } else {
            totalUnreadComment = in.readInt();
        }
        estimatedEffortAddedBy = in.readString();
        if (in.readByte() == 0) {
            effortMins = null;
        } else {
            effortMins = in.readInt();
        }
        if (in.readByte() == 0) {
            effortHrs = null;
        } else {
            effortHrs = in.readInt();
        }
        totalEffort = in.readString();
        timeLogged = in.readString();
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readInt();
        }
        // isListHeader is a primitive, so it travels as a plain 1/0 byte with no null state, and
        // any non-zero byte reads as true.
        isListHeader = in.readByte() != 0;
        listHeaderTitle = in.readString();
        listHeaderCount = in.readString();
        listHeaderColor = in.readString();
        listHeaderType = in.readString();
        // A primitive int written without a flag byte, so it is read directly with nothing before
        // it.
        listHeaderDrawable = in.readInt();
        if (in.readByte() == 0) {
            meetings = null;
        } else {
            meetings = in.readInt();
        }
        if (in.readByte() == 0) {
            issues = null;
        } else {
            issues = in.readInt();
        }
        if (in.readByte() == 0) {
            risks = null;
        } else {
            risks = in.readInt();
        }
        dueTime = in.readString();
        startTime = in.readString();
        actualDueTime = in.readString();
        actualStartTime = in.readString();
        if (in.readByte() == 0) {
            toDoTotal = null;
        } else {
            toDoTotal = in.readInt();
        }
        if (in.readByte() == 0) {
            toDoCompleted = null;
        } else {
            toDoCompleted = in.readInt();
        }
        // Read last because it was written last. readSerializable returns Object, so the cast
        // relies on writeToParcel having placed a Project or null in this slot.
        project = (Project) in.readSerializable();
    }

    /**
     * Android requires this public static CREATOR field to rebuild Entity objects from a Parcel.
     * createFromParcel hands the Parcel to the protected constructor above.
     */
    public static final Creator<Entity> CREATOR = new Creator<Entity>() {
        @Override
        public Entity createFromParcel(Parcel in) {
            return new Entity(in);
        }

        @Override
        public Entity[] newArray(int size) {
            // Lets the framework allocate a typed array when arrays of entities are unparcelled;
            // the slots start as null.
            return new Entity[size];
        }
    };

    public Integer getIssues() {
        return issues;
    }

    public void setIssues(Integer issues) {
        this.issues = issues;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public List<mToDoList> getToDoList() {
        return toDoList;
    }

    public void setToDoList(List<mToDoList> toDoList) {
        this.toDoList = toDoList;
    }

    public TaskOwner getTaskOwner() {
        return taskOwner;
    }

    public void setTaskOwner(TaskOwner taskOwner) {
        this.taskOwner = taskOwner;
    }

    public UpcomingMeeting getUpComingMeeting() {
        return upComingMeeting;
    }

    public void setUpComingMeeting(UpcomingMeeting upComingMeeting) {
        this.upComingMeeting = upComingMeeting;
    }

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

    public List<Checklist> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<Checklist> checkList) {
        this.checkList = checkList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getActualDueDate() {
        return actualDueDate;
    }

    public void setActualDueDate(String actualDueDate) {
        this.actualDueDate = actualDueDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedById() {
        return updatedById;
    }

    public void setUpdatedById(String updatedById) {
        this.updatedById = updatedById;
    }

    public Integer getToDoTotal() {
        return toDoTotal;
    }

    public void setToDoTotal(Integer toDoTotal) {
        this.toDoTotal = toDoTotal;
    }

    public Integer getToDoCompleted() {
        return toDoCompleted;
    }

    public void setToDoCompleted(Integer toDoCompleted) {
        this.toDoCompleted = toDoCompleted;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public List<String> getAssigneeList() {
        return assigneeList;
    }

    public void setAssigneeList(List<String> assigneeList) {
        this.assigneeList = assigneeList;
    }

    public List<Object> getUnreadComments() {
        return unreadComments;
    }

    public void setUnreadComments(List<Object> unreadComments) {
        this.unreadComments = unreadComments;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Object getProjectInfor() {
        return projectInfor;
    }

    public void setProjectInfor(Object projectInfor) {
        this.projectInfor = projectInfor;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public List<Object> getStaredUserIds() {
        return staredUserIds;
    }

    public void setStaredUserIds(List<Object> staredUserIds) {
        this.staredUserIds = staredUserIds;
    }

    public List<userColors> getUserColors() {
        return userColors;
    }

    public void setUserColors(List<userColors> userColors) {
        this.userColors = userColors;
    }

    public RepeatTaskTaskDetail getRepeatTask() {
        return repeatTask;
    }

    public void setRepeatTask(RepeatTaskTaskDetail repeatTask) {
        this.repeatTask = repeatTask;
    }

    public String getRepeatedTaskType() {
        return repeatedTaskType;
    }

    public void setRepeatedTaskType(String repeatedTaskType) {
        this.repeatedTaskType = repeatedTaskType;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTaskOrder() {
        return taskOrder;
    }

    public void setTaskOrder(Integer taskOrder) {
        this.taskOrder = taskOrder;
    }

    public Integer getEstimatedHrs() {
        return estimatedHrs;
    }

    public void setEstimatedHrs(Integer estimatedHrs) {
        this.estimatedHrs = estimatedHrs;
    }

    public Integer getEstimatedMins() {
        return estimatedMins;
    }

    public void setEstimatedMins(Integer estimatedMins) {
        this.estimatedMins = estimatedMins;
    }

    public Object getRepeatDates() {
        return repeatDates;
    }

    public void setRepeatDates(Object repeatDates) {
        this.repeatDates = repeatDates;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getActualDueTime() {
        return actualDueTime;
    }

    public void setActualDueTime(String actualDueTime) {
        this.actualDueTime = actualDueTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public Integer getRisks() {
        return risks;
    }

    public void setRisks(Integer risks) {
        this.risks = risks;
    }

    public Integer getMeetings() {
        return meetings;
    }

    public void setMeetings(Integer meetings) {
        this.meetings = meetings;
    }

    public List<NotificationTask> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationTask> notifications) {
        this.notifications = notifications;
    }

    public Integer getTotalAttachment() {
        return totalAttachment;
    }

    public void setTotalAttachment(Integer totalAttachment) {
        this.totalAttachment = totalAttachment;
    }

    public Integer getComments() {
        return comments;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public Boolean getIsStared() {
        return isStared;
    }

    public void setIsStared(Boolean isStared) {
        this.isStared = isStared;
    }

    public Integer getTotalUnreadComment() {
        return totalUnreadComment;
    }

    public void setTotalUnreadComment(Integer totalUnreadComment) {
        this.totalUnreadComment = totalUnreadComment;
    }

    public String getEstimatedEffortAddedBy() {
        return estimatedEffortAddedBy;
    }

    public void setEstimatedEffortAddedBy(String estimatedEffortAddedBy) {
        this.estimatedEffortAddedBy = estimatedEffortAddedBy;
    }

    public List<UserTaskEffort> getUserTaskEffort() {
        return userTaskEffort;
    }

    public void setUserTaskEffort(List<UserTaskEffort> userTaskEffort) {
        this.userTaskEffort = userTaskEffort;
    }

    public Integer getEffortMins() {
        return effortMins;
    }

    public void setEffortMins(Integer effortMins) {
        this.effortMins = effortMins;
    }

    public Integer getEffortHrs() {
        return effortHrs;
    }

    public void setEffortHrs(Integer effortHrs) {
        this.effortHrs = effortHrs;
    }

    public String getTotalEffort() {
        return totalEffort;
    }

    public void setTotalEffort(String totalEffort) {
        this.totalEffort = totalEffort;
    }

    public String getTimeLogged() {
        return timeLogged;
    }

    public void setTimeLogged(String timeLogged) {
        this.timeLogged = timeLogged;
    }

    public List<CustomFieldDatum> getCustomFieldData() {
        return customFieldData;
    }

    public void setCustomFieldData(List<CustomFieldDatum> customFieldData) {
        this.customFieldData = customFieldData;
    }


    /**
     * Maps a filter tag to the date string behind it. The planned tags read startDate and dueDate,
     * the actual tags read actualStartDate and actualDueDate, and "createdDate" reads createdDate.
     * The value comes back unparsed, so a matched tag whose field is null yields null. After a
     * sort by one of the date comparators below, though, that field holds "" instead.
     */
    public String getDynamicDateValueByTagForFilters(String tag) {
        // A switch on a String calls hashCode on it, so a null tag throws NullPointerException
        // before any case is tried.
        switch (tag) {

            case "plannedStartDate":
                return getStartDate();

            case "plannedEndDate":
                return getDueDate();

            case "actualStartDate":
                return getActualStartDate();

            case "actualEndDate":
                return getActualDueDate();

            case "createdDate":
                return getCreatedDate();

            // Tags match case-sensitively, so "CreatedDate" or any other unmatched tag falls here.
            // It gets an empty string rather than null.
            default:
                return "";

        }
    }


    /**
     * Comparator constants, one per sortable field. Most of them read the field with no null
     * handling, so callers must ensure the field is set on every entity being sorted. PROJECT and
     * the four actual/planned date comparators instead write a default into a compared entity
     * before comparing it.
     */
    public static class Comparators {

        /**
         * Case-insensitive, so "apple" sorts before "Banana". STATUS below is case-sensitive and
         * would put "Banana" first, because uppercase letters have lower char values. Both titles
         * must be non-null.
         */
        public static final Comparator<Entity> TITLE = (o1, o2) -> {
            String s1 = o1.getTaskTitle();
            String s2 = o2.getTaskTitle();
            return s1.compareToIgnoreCase(s2);
        };

        /**
         * Compares uniqueId as numbers rather than text, so "9" sorts before "10", whereas text
         * order would put "10" first. A null or non-numeric uniqueId makes Long.parseLong throw
         * NumberFormatException.
         */
        public static final Comparator<Entity> ID = (o1, o2) -> {
            Long s1 = Long.parseLong(o1.getUniqueId());
            Long s2 = Long.parseLong(o2.getUniqueId());
            return Long.compare(s1, s2);
        };
        /**
         * Orders by the raw status value with case-sensitive String order; statusTitle plays no
         * part. Both values must be non-null.
         */
        public static final Comparator<Entity> STATUS = (o1, o2) -> {
            String s1 = o1.getStatus();
            String s2 = o2.getStatus();
            return s1.compareTo(s2);
        };

        /**
         * Ascending, so priority 1 sorts before 3. Integer.compareTo dereferences p1 and unboxes
         * p2, so both must be set.
         */
        public static final Comparator<Entity> PRIORITY = (o1, o2) -> {
            Integer p1 = o1.getPriority();
            Integer p2 = o2.getPriority();
            return p1.compareTo(p2);
        };
        /**
         * Orders by how many assignees a task has, not by who they are, so two assignees sort
         * before three whatever the names. assigneeList must be non-null on both entities.
         */
        public static final Comparator<Entity> ASSIGNEE = (o1, o2) -> {
            Integer s1 = o1.getAssigneeList().size();
            Integer s2 = o2.getAssigneeList().size();
            return Integer.compare(s1, s2);
        };

        /**
         * Integer.compare takes primitives, so s1 and s2 are unboxed at the call, and a null count
         * throws NullPointerException. COMMENTS, MEETINGS, ISSUES and RISKS below follow the same
         * pattern, ordering from fewest to most.
         */
        public static final Comparator<Entity> ATTACHMENTS = (o1, o2) -> {
            Integer s1 = o1.getTotalAttachment();
            Integer s2 = o2.getTotalAttachment();
            return Integer.compare(s1, s2);
        };

        public static final Comparator<Entity> COMMENTS = (o1, o2) -> {
            Integer s1 = o1.getComments();
            Integer s2 = o2.getComments();
            return Integer.compare(s1, s2);
        };

        /**
         * meetings, like issues and risks, starts as null and stays null when the JSON omits it,
         * so a list sorted this way needs a count on every entity.
         */
        public static final Comparator<Entity> MEETINGS = (o1, o2) -> {
            Integer s1 = o1.getMeetings();
            Integer s2 = o2.getMeetings();
            return Integer.compare(s1, s2);
        };

        public static final Comparator<Entity> ISSUES = (o1, o2) -> {
            Integer s1 = o1.getIssues();
            Integer s2 = o2.getIssues();
            return Integer.compare(s1, s2);
        };

        public static final Comparator<Entity> RISKS = (o1, o2) -> {
            Integer s1 = o1.getRisks();
            Integer s2 = o2.getRisks();
            return Integer.compare(s1, s2);
        };

        // Entities without a project get an empty-named one so they sort first
        public static Comparator<Entity> PROJECT = new Comparator<Entity>() {

            @Override
            public int compare(Entity o1, Entity o2) {

                // A missing project is replaced on the entity itself, not on a copy. After
                // sorting, getProject on that entity returns the placeholder instead of null, and
                // writeToParcel serialises it.
                if (o1.getProject() == null) {
                    o1.setProject(new Project());
                    o1.getProject().setProjectName("");
                }

                if (o2.getProject() == null) {
                    o2.setProject(new Project());
                    o2.getProject().setProjectName("");
                }

                // Case-sensitive String order on projectName. A project that exists but has a null
                // name is not replaced above, so its name must be non-null.
                return o1.getProject().getProjectName().compareTo(o2.getProject().getProjectName());
            }
        };


        /**
         * Ascending by the stored number, so 20 sorts before 75. Like PRIORITY, it needs non-null
         * values on both sides.
         */
        public static final Comparator<Entity> PROGRESS = (o1, o2) -> {
            Integer p1 = o1.getProgress();
            Integer p2 = o2.getProgress();
            return p1.compareTo(p2);
        };

        /**
         * Compares the stored text character by character, so "10" sorts before "9" because '1' is
         * lower than '9'. Both values must be non-null.
         */
        public static final Comparator<Entity> TIME_LOGGED = (o1, o2) -> {
            String s1 = o1.getTimeLogged();
            String s2 = o2.getTimeLogged();
            return s1.compareTo(s2);
        };

        /**
         * Unlike the four date comparators below, this one does not substitute anything for a null
         * createdDate. It passes the value straight to DateUtils.parseStringToDate, and
         * Date.compareTo then needs both parsed results to be non-null.
         */
        public static final Comparator<Entity> CREATION_DATE = (o1, o2) -> {

            // The pattern is year-month-day, a literal T, then hour:minute:second. The same string
            // appears in all five date comparators, so a change to the stored format needs all
            // five updated.
            Date d1 = DateUtils.parseStringToDate(o1.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss");
            Date d2 = DateUtils.parseStringToDate(o2.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss");

            return d1.compareTo(d2);

        };

        public static Comparator<Entity> ACTUAL_START_DATE = new Comparator<Entity>() {

            @Override
            public int compare(Entity o1, Entity o2) {

                // A null actualStartDate is overwritten with an empty string on the entity itself.
                // The change outlives the sort and is later parcelled as "" rather than null.
                // Date.compareTo still needs both parsed results to be non-null.
                if (o1.getActualStartDate() == null) {
                    o1.setActualStartDate("");
                }

                if (o2.getActualStartDate() == null) {
                    o2.setActualStartDate("");
                }

                Date d1 = DateUtils.parseStringToDate(o1.getActualStartDate(), "yyyy-MM-dd'T'HH:mm:ss");
                Date d2 = DateUtils.parseStringToDate(o2.getActualStartDate(), "yyyy-MM-dd'T'HH:mm:ss");

                return d1.compareTo(d2);
            }
        };

        /**
         * Applies the same null replacement to actualDueDate, the field that the "actualEndDate"
         * filter tag reads.
         */
        public static Comparator<Entity> ACTUAL_END_DATE = new Comparator<Entity>() {

            @Override
            public int compare(Entity o1, Entity o2) {

                if (o1.getActualDueDate() == null) {
                    o1.setActualDueDate("");
                }

                if (o2.getActualDueDate() == null) {
                    o2.setActualDueDate("");
                }

                Date d1 = DateUtils.parseStringToDate(o1.getActualDueDate(), "yyyy-MM-dd'T'HH:mm:ss");
                Date d2 = DateUtils.parseStringToDate(o2.getActualDueDate(), "yyyy-MM-dd'T'HH:mm:ss");

                return d1.compareTo(d2);
            }
        };


        /**
         * Sorts on startDate, the field behind the "plannedStartDate" tag, after writing "" into
         * any null startDate on the compared entities.
         */
        public static Comparator<Entity> PLANNED_START_DATE = new Comparator<Entity>() {

            @Override
            public int compare(Entity o1, Entity o2) {

                if (o1.getStartDate() == null) {
                    o1.setStartDate("");
                }

                if (o2.getStartDate() == null) {
                    o2.setStartDate("");
                }

                Date d1 = DateUtils.parseStringToDate(o1.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss");
                Date d2 = DateUtils.parseStringToDate(o2.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss");

                return d1.compareTo(d2);
            }
        };

        /**
         * Sorts on dueDate, the "plannedEndDate" field, with the same in-place replacement of
         * null. dueTime is a separate field and takes no part.
         */
        public static Comparator<Entity> PLANNED_END_DATE = new Comparator<Entity>() {

            @Override
            public int compare(Entity o1, Entity o2) {

                if (o1.getDueDate() == null) {
                    o1.setDueDate("");
                }

                if (o2.getDueDate() == null) {
                    o2.setDueDate("");
                }

                Date d1 = DateUtils.parseStringToDate(o1.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss");
                Date d2 = DateUtils.parseStringToDate(o2.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss");

                return d1.compareTo(d2);
            }
        };
    }

    /**
     * Natural order is ascending position, so Collections.sort on entities with positions 5, 2 and
     * 9 yields 2, 5, 9, and equal positions compare as 0. Unboxing in the comparisons means both
     * positions must be non-null.
     */
    @Override
    public int compareTo(Entity entity) {
        if (this.getPosition() > entity.getPosition()) {
            return 1;
        } else if (this.getPosition() < entity.getPosition()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors read for read. Any field
     * added here must be read at the same point there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(taskId);
        dest.writeString(uniqueId);
        dest.writeString(taskTitle);
        dest.writeString(description);
        // Nullable Booleans are written as 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isOwner == null ? 0 : isOwner ? 1 : 2));
        dest.writeString(startDate);
        dest.writeString(actualStartDate);
        dest.writeString(dueDate);
        dest.writeString(actualDueDate);
        dest.writeString(createdDate);
        dest.writeString(createdBy);
        dest.writeString(createdById);
        dest.writeString(updatedDate);
        dest.writeString(updatedBy);
        dest.writeString(updatedById);
        // The nullable Integer pattern: null writes flag 0 and nothing more, and any other value
        // writes flag 1 and then the int. Every boxed Integer below uses this pattern, so a new
        // Integer field needs it on both sides.
        if (priority == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(priority);
        }
        // Written straight after priority, and read back with createStringArrayList at the same
        // point in the constructor.
        dest.writeStringList(assigneeList);
        dest.writeString(ownerId);
        dest.writeString(teamId);
        dest.writeString(status);
        dest.writeString(statusTitle);
        dest.writeString(statusColor);
        if (progress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(progress);
        }
        dest.writeString(projectId);
        // isDeleted and isStared use the same three-way byte as isOwner, so false stays distinct
        // from a missing value after a round trip.
        dest.writeByte((byte) (isDeleted == null ? 0 : isDeleted ? 1 : 2));
        dest.writeString(repeatedTaskType);
        dest.writeString(type);
        if (taskOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(taskOrder);
        }
        if (estimatedHrs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(estimatedHrs);
        }
        if (estimatedMins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(estimatedMins);
        }
        dest.writeString(colorCode);
        if (totalAttachment == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalAttachment);
        }
        if (comments == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(comments);
        }
        dest.writeByte((byte) (isStared == null ? 0 : isStared ? 1 : 2));
        if (totalUnreadComment == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalUnreadComment);
        }
        dest.writeString(estimatedEffortAddedBy);
        if (effortMins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(effortMins);
        }
        if (effortHrs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(effortHrs);
        }
        dest.writeString(totalEffort);
        dest.writeString(timeLogged);
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
        // A primitive boolean, so only 1 or 0 is written, with no null case to encode.
        dest.writeByte((byte) (isListHeader ? 1 : 0));
        dest.writeString(listHeaderTitle);
        dest.writeString(listHeaderCount);
        dest.writeString(listHeaderColor);
        dest.writeString(listHeaderType);
        // A bare int with no flag, since the field is primitive and is 0 when never set.
        dest.writeInt(listHeaderDrawable);
        // meetings, issues, risks, the four times, the to-do counts and the project come last,
        // and the constructor reads them last, in the same order.
        if (meetings == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(meetings);
        }
        if (issues == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(issues);
        }
        if (risks == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(risks);
        }
        // The four times go in the order due, start, actual due, actual start. This differs from
        // the order of the date strings earlier, and the constructor reads the times in this same
        // order.
        dest.writeString(dueTime);
        dest.writeString(startTime);
        dest.writeString(actualDueTime);
        dest.writeString(actualStartTime);
        if (toDoTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(toDoTotal);
        }
        if (toDoCompleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(toDoCompleted);
        }
        // Project is Serializable, not Parcelable.
        dest.writeSerializable(project);
    }
}
