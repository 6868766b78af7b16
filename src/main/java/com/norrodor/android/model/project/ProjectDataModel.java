/*
 * Holds one project as parsed by Gson from JSON, plus display state set in code (selection,
 * section header), and lets it cross Android component boundaries as a Parcelable. writeToParcel
 * and the Parcel constructor write and read the same subset of fields in one fixed order, carrying
 * nullable numbers and Booleans through flag bytes. Fields outside that subset are not parcelled
 * and arrive at their defaults. Natural ordering compares position, while the nested Comparators
 * sort by project name or by numeric uniqueId.
 */
package com.norrodor.android.model.project;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Assignee;

import java.util.Comparator;
import java.util.List;

public class ProjectDataModel implements Comparable<ProjectDataModel>, Parcelable {
    /**
     * Selection state lives on the model itself and, unlike the list-header fields, is carried
     * through a Parcel.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Starts as false rather than null, so a new or JSON-parsed project without the key reads as
     * unselected. Because it is a Boolean, setSelected(null) or a Parcel flag byte of 0 can still
     * make it null.
     */
    @SerializedName("isSelected")
    @Expose
    private Boolean isSelected=false;

    private boolean isListHeader=false;
    private String listHeaderTitle;
    private String listHeaderCount;

    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    @SerializedName("companyId")
    @Expose
    private String companyId;
    @SerializedName("projectName")
    @Expose
    private String projectName;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    /**
     * The JSON key tasks feeds totalTasks. This counter and the four after it are boxed, so a
     * missing key stays null rather than 0, and the Parcel code keeps that distinction with a
     * presence byte.
     */
    @SerializedName("tasks")
    @Expose
    private Integer totalTasks;
    @SerializedName("notStarted")
    @Expose
    private Integer notStarted;
    @SerializedName("inProgress")
    @Expose
    private Integer inProgress;
    @SerializedName("inReview")
    @Expose
    private Integer inReview;
    @SerializedName("completed")
    @Expose
    private Integer completed;
    /**
     * The keys risks and issues land in linkRisk and linkIssues, so field and getter names differ
     * from the JSON names.
     */
    @SerializedName("risks")
    @Expose
    private Integer linkRisk;
    @SerializedName("issues")
    @Expose
    private Integer linkIssues;
    /**
     * Effort, due date and progress arrive as strings and are kept unparsed. totalEffortHours and
     * totalEffortMinutes are separate keys from totalEffort.
     */
    @SerializedName("totalEffort")
    @Expose
    private String totalEffort;
    @SerializedName("projectDueDate")
    @Expose
    private String projectDueDate;
    @SerializedName("projectProgress")
    @Expose
    private String projectProgress;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("totalEffortHours")
    @Expose
    private String totalEffortHours;
    @SerializedName("totalEffortMinutes")
    @Expose
    private String totalEffortMinutes;
    @SerializedName("meetings")
    @Expose
    private Integer meetings;
    /**
     * Defaults to false like isSelected, so a missing key reads as not owner. A Parcel byte of 0
     * still restores null.
     */
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner=false;
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    /**
     * The userColors and projectManager lists come only from JSON or setters and are not written
     * to a Parcel.
     */
    @SerializedName("userColors")
    @Expose
    private List<UserColors> userColors;
    @SerializedName("projectManager")
    @Expose
    private List<String> projectManager;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    /**
     * Primitive int, so an absent key leaves 0 and it can never be null. It is also not parcelled.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * compareTo unboxes position, so sorting by natural order needs a non-null position on every
     * element.
     */
    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    @SerializedName("taskCount")
    @Expose
    private TaskCount taskCount;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String for text, a
     * Double for a number, or a map or list for nested JSON. Callers must check its type before
     * use.
     */
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("projectTaskStatus")
    @Expose
    private ProjectTaskStatus projectTaskStatus;
    /**
     * The JSON key assigneeVM feeds assignees.
     */
    @SerializedName("assigneeVM")
    @Expose
    private List<Assignee> assignees;

    public ProjectDataModel() {
    }

    /**
     * Rebuilds a project from a Parcel written by writeToParcel. Each read must match the matching
     * write in order and kind, since Parcel data carries no field names and one misplaced read
     * shifts every later value. The field initializers for isSelected and isOwner run first and
     * are then overwritten by the parcelled bytes.
     */
    public ProjectDataModel(Parcel in) {
        projectId = in.readString();
        uniqueId = in.readString();
        colorCode = in.readString();
        companyId = in.readString();
        projectName = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        // Booleans use a three-state byte: 0 means null, 1 true, and any other value false. For
        // example, isActive false is written as 2, and 2 == 1 is false, so it reads back as false;
        // a null is written as 0 and reads back as null.
        byte tmpIsActive = in.readByte();
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        // Each nullable Integer is a presence byte, followed by an int only when that byte is
        // non-zero. For totalTasks 12 the writer sends 1 then 12, and for null just 0, so the
        // readInt must stay inside the else branch.
        if (in.readByte() == 0) {
            totalTasks = null;
        } else {
            totalTasks = in.readInt();
        }
        if (in.readByte() == 0) {
            notStarted = null;
        } else {
            notStarted = in.readInt();
        }
        if (in.readByte() == 0) {
            inProgress = null;
        } else {
            inProgress = in.readInt();
        }
        if (in.readByte() == 0) {
            inReview = null;
        } else {
            inReview = in.readInt();
        }
        if (in.readByte() == 0) {
            completed = null;
        } else {
            completed = in.readInt();
        }
        if (in.readByte() == 0) {
            linkRisk = null;
        } else {
            linkRisk = in.readInt();
        }
        if (in.readByte() == 0) {
            linkIssues = null;
        } else {
            linkIssues = in.readInt();
        }
        // Strings need no flag byte because Parcel readString and writeString carry null
        // themselves.
        totalEffort = in.readString();
        projectDueDate = in.readString();
        projectProgress = in.readString();
        totalEffortHours = in.readString();
        totalEffortMinutes = in.readString();
        if (in.readByte() == 0) {
            meetings = null;
        } else {
            meetings = in.readInt();
        }
        byte tmpIsOwner = in.readByte();
        isOwner = tmpIsOwner == 0 ? null : tmpIsOwner == 1;
        byte tmpIsStared = in.readByte();
        isStared = tmpIsStared == 0 ? null : tmpIsStared == 1;
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readInt();
        }
        // isDeleted and isSelected are the final two bytes, so any field appended in writeToParcel
        // must be read after them here.
        byte temp_isDeleted = in.readByte();
        isDeleted = temp_isDeleted == 0 ? null : temp_isDeleted == 1;
        byte temp_isSelected = in.readByte();
        isSelected = temp_isSelected == 0 ? null : temp_isSelected == 1;
    }

    /**
     * Android finds this public static CREATOR to recreate the object. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an empty typed array of the requested size.
     */
    public static final Creator<ProjectDataModel> CREATOR = new Creator<ProjectDataModel>() {
        @Override
        public ProjectDataModel createFromParcel(Parcel in) {
            return new ProjectDataModel(in);
        }

        @Override
        public ProjectDataModel[] newArray(int size) {
            return new ProjectDataModel[size];
        }
    };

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

    public List<String> getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(List<String> projectManager) {
        this.projectManager = projectManager;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public TaskCount getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(TaskCount taskCount) {
        this.taskCount = taskCount;
    }

    public ProjectTaskStatus getProjectTaskStatus() {
        return projectTaskStatus;
    }

    public void setProjectTaskStatus(ProjectTaskStatus projectTaskStatus) {
        this.projectTaskStatus = projectTaskStatus;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public List<UserColors> getUserColors() {
        return userColors;
    }

    public void setUserColors(List<UserColors> userColors) {
        this.userColors = userColors;
    }

    public Boolean getStared() {
        return isStared;
    }

    public void setStared(Boolean stared) {
        isStared = stared;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<Assignee> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<Assignee> assignees) {
        this.assignees = assignees;
    }

    public String getTotalEffortHours() {
        return totalEffortHours;
    }

    public void setTotalEffortHours(String totalEffortHours) {
        this.totalEffortHours = totalEffortHours;
    }

    public String getTotalEffortMinutes() {
        return totalEffortMinutes;
    }

    public void setTotalEffortMinutes(String totalEffortMinutes) {
        this.totalEffortMinutes = totalEffortMinutes;
    }

    public Integer getMeetings() {
        return meetings;
    }

    public void setMeetings(Integer meetings) {
        this.meetings = meetings;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public void setTotalTasks(Integer total_task) {
        this.totalTasks = total_task;
    }

    public Integer getNotStarted() {
        return notStarted;
    }

    public void setNotStarted(Integer notStarted) {
        this.notStarted = notStarted;
    }

    public Integer getInProgress() {
        return inProgress;
    }

    public void setInProgress(Integer inProgress) {
        this.inProgress = inProgress;
    }

    public Integer getInReview() {
        return inReview;
    }

    public void setInReview(Integer inReview) {
        this.inReview = inReview;
    }

    /**
     * The getter and setter are named complete, while both the field and the JSON key are
     * completed.
     */
    public Integer getComplete() {
        return completed;
    }

    public void setComplete(Integer complete) {
        this.completed = complete;
    }

    public Integer getLinkRisk() {
        return linkRisk;
    }

    public void setLinkRisk(Integer linkRisk) {
        this.linkRisk = linkRisk;
    }

    public Integer getLinkIssues() {
        return linkIssues;
    }

    public void setLinkIssues(Integer linkIssues) {
        this.linkIssues = linkIssues;
    }

    public String getTotalEffort() {
        return totalEffort;
    }

    public void setTotalEffort(String totalEffort) {
        this.totalEffort = totalEffort;
    }

    public String getProjectDueDate() {
        return projectDueDate;
    }

    public void setProjectDueDate(String projectDueDate) {
        this.projectDueDate = projectDueDate;
    }

    public String getProjectProgress() {
        return projectProgress;
    }

    public void setProjectProgress(String projectProgress) {
        this.projectProgress = projectProgress;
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
    /**
     * Orders by position ascending, so positions 3 and 5 give -1, 5 and 3 give 1, and equal
     * positions give 0. Both sides are unboxed, so a null position on either object throws
     * NullPointerException.
     */
    @Override
    public int compareTo(ProjectDataModel o) {

        if (this.position > o.getPosition()) {
            // current object is larger than object o
            return 1;
        } else if (this.position < o.getPosition()) {
            // current object is smaller than object o
            return -1;
        } else {
            // they are the same
            return 0;
        }
    }

    public static class Comparators {
        /**
         * Compares project names ignoring case, so "alpha" sorts before "Beta", where
         * case-sensitive order would put "Beta" first. A null name throws NullPointerException.
         */
        public static final Comparator<ProjectDataModel> TITLE = (t1, t2) -> t1.getProjectName().compareToIgnoreCase(t2.getProjectName());
        /**
         * Parses uniqueId as a long and compares numerically, so "9" sorts before "10", unlike
         * string order. A null or non-numeric id throws NumberFormatException.
         */
        public static final Comparator<ProjectDataModel> ID = (t1, t2) -> Long.compare(Long.parseLong(t1.getUniqueId()),Long.parseLong(t2.getUniqueId()));

    }


    /**
     * Returns only projectId, so printing the object or using it in string concatenation shows the
     * id.
     */
    @Override
    public String toString() {
        return projectId;
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor mirrors: seven identity strings, isActive,
     * the seven counters from totalTasks to linkIssues, five effort and date strings, then
     * meetings, isOwner, isStared, position, isDeleted and isSelected. Fields not in this
     * sequence, such as status, taskCount, assignees and the list-header fields, are not sent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(uniqueId);
        dest.writeString(colorCode);
        dest.writeString(companyId);
        dest.writeString(projectName);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        // Encodes null as 0, true as 1 and false as 2, keeping null distinct from false.
        dest.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        // Writes presence byte 1 then the value, or 0 alone for null. Unboxing happens only on the
        // non-null branch.
        if (totalTasks == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalTasks);
        }
        if (notStarted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(notStarted);
        }
        if (inProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(inProgress);
        }
        if (inReview == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(inReview);
        }
        if (completed == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(completed);
        }
        if (linkRisk == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(linkRisk);
        }
        if (linkIssues == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(linkIssues);
        }
        dest.writeString(totalEffort);
        dest.writeString(projectDueDate);
        dest.writeString(projectProgress);
        dest.writeString(totalEffortHours);
        dest.writeString(totalEffortMinutes);
        if (meetings == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(meetings);
        }
        dest.writeByte((byte) (isOwner == null ? 0 : isOwner ? 1 : 2));
        dest.writeByte((byte) (isStared == null ? 0 : isStared ? 1 : 2));
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
        dest.writeByte((byte) (isDeleted == null ? 0 : isDeleted ? 1 : 2));
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
    }
}
