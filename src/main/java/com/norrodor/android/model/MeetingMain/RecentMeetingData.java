/*
 * Holds one meeting record as Gson maps it from JSON, along with a few local fields that are never
 * part of the JSON mapping. Natural ordering uses the numeric position field. The nested
 * Comparators class adds orderings by title, unique id, status, task, location, start date,
 * duration and start time. Several of these comparators write into the objects they compare: they
 * replace null text with an empty string or store a computed duration. Sorting a list with them
 * therefore changes the list's elements as well as their order.
 */
package com.norrodor.android.model.MeetingMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.FollowUpActionList;
import com.norrodor.android.model.Meeting;
import com.norrodor.android.model.MeetingAgenda;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.UserColor;
import com.norrodor.android.util.DateUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Natural ordering through compareTo follows position only, so two records with equal positions
 * compare as 0 even when every other field differs.
 */
public class RecentMeetingData implements Comparable<RecentMeetingData> {

    private boolean isListHeader = false;
    private String listHeaderTitle;
    private String listHeaderCount;
    /**
     * Holds whole minutes. It stays 0 until setTotalDuration is called or the DURATION comparator
     * computes hours times 60 plus minutes.
     */
    private int totalDuration = 0;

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
     * Returns 0 for a record that has not yet passed through the DURATION comparator or
     * setTotalDuration, even when the hour and minute fields are set.
     */
    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * Flags are boxed Boolean, so each one is null, not false, when the JSON leaves out its key.
     * Unboxing one in an if statement then throws NullPointerException.
     */
    @SerializedName("isFinalized")
    @Expose
    private Boolean isFinalized;
    @SerializedName("isSubmitted")
    @Expose
    private Boolean isSubmitted;
    @SerializedName("isCancelled")
    @Expose
    private Boolean isCancelled;
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    @SerializedName("isDelete")
    @Expose
    private Boolean isDelete;
    /**
     * The Java field name differs from its JSON key "meetingDisplayName". Renaming the field is
     * safe, but changing the annotation value breaks mapping. The TITLE comparator sorts on this
     * value.
     */
    @SerializedName("meetingDisplayName")
    @Expose
    private String meetingName;
    @SerializedName("submittedBy")
    @Expose
    private String submittedBy;
    @SerializedName("finalizedOn")
    @Expose
    private String finalizedOn;
    @SerializedName("parentId")
    @Expose
    private String parentId;
    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("projectName")
    @Expose
    private String projectName;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("endBy")
    @Expose
    private String endBy;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("ownedBy")
    @Expose
    private String ownedBy;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("workSpaceId")
    @Expose
    private String workSpaceId;
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("finalizedBy")
    @Expose
    private String finalizedBy;
    @SerializedName("dailyIntervalType")
    @Expose
    private String dailyIntervalType;
    @SerializedName("dailyInterval")
    @Expose
    private String dailyInterval;
    @SerializedName("organizerId")
    @Expose
    private String organizerId;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    /**
     * Stores the JSON key "submittedOn". A separate field further down stores the differently
     * spelled key "sumittedOn", and Gson fills whichever key the payload uses.
     */
    @SerializedName("submittedOn")
    @Expose
    private String submittedOn;
    @SerializedName("meetingIndex")
    @Expose
    private String meetingIndex;
    @SerializedName("advanceMeeting")
    @Expose
    private String advanceMeeting;
    @SerializedName("monthlyIntervalType")
    @Expose
    private String monthlyIntervalType;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("weeklyInterval")
    @Expose
    private String weeklyInterval;
    @SerializedName("monthlyInterval")
    @Expose
    private String monthlyInterval;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("endDateString")
    @Expose
    private String endDateString;
    /**
     * Gson fills this from JSON. Apart from that, only the DATE comparator writes it, turning null
     * into an empty string. The DATE comparator parses this text with the pattern MM/dd/yyyy
     * hh:mm:ss a.
     */
    @SerializedName("startDateString")
    @Expose
    private String startDateString;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("meetingFrequency")
    @Expose
    private String meetingFrequency;
    @SerializedName("meetingTitle")
    @Expose
    private String meetingTitle;
    @SerializedName("meetingId")
    @Expose
    private String meetingId;
    /**
     * Numeric values are boxed Integer, so any of them is null when its key is absent. compareTo
     * and the DURATION comparator unbox these values without checking for null.
     */
    @SerializedName("pageNo")
    @Expose
    private Integer pageNo;
    @SerializedName("totalRecords")
    @Expose
    private Integer totalRecords;
    /**
     * The DURATION comparator combines these two fields as hours times 60 plus minutes. Both must
     * be non-null before a duration sort.
     */
    @SerializedName("durationHours")
    @Expose
    private Integer durationHours;
    @SerializedName("durationMins")
    @Expose
    private Integer durationMins;
    @SerializedName("dayOfMonthlyInterval")
    @Expose
    private Integer dayOfMonthlyInterval;
    @SerializedName("weekOfMonth")
    @Expose
    private Integer weekOfMonth;
    @SerializedName("dayOfWeek")
    @Expose
    private Integer dayOfWeek;
    /**
     * Stores the JSON key "sumittedOn", which is separate from submittedOn above. Both can be
     * present, and neither getter falls back to the other.
     */
    @SerializedName("sumittedOn")
    @Expose
    private String sumittedOn;
    /**
     * compareTo orders records by this value. It must be non-null on both sides of every
     * comparison.
     */
    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("numberOfMeetings")
    @Expose
    private Integer numberOfMeetings;
    /**
     * Lists start as null and stay null when the JSON omits their key, so callers of these getters
     * must check for null before iterating. The setters store the given list reference directly.
     */
    @SerializedName("meetings")
    @Expose
    private List<Meeting> meetings = null;
    @SerializedName("attendeeList")
    @Expose
    private List<String> attendeeList = null;
    @SerializedName("meetingAttendeeVM")
    @Expose
    private List<MeetingAttendee> meetingAttendees = null;
    @SerializedName("meetingAgendas")
    @Expose
    private List<MeetingAgenda> meetingAgendas = null;
    @SerializedName("discussionPoints")
    @Expose
    private List<DiscussionPoint> discussionPoints = null;
    @SerializedName("followUpActions")
    @Expose
    private List<FollowUpAction> followUpActions = null;
    @SerializedName("decisions")
    @Expose
    private List<Decision> decisions = null;
    @SerializedName("meetingAgendasList")
    @Expose
    private List<String> meetingAgendasList = null;
    @SerializedName("discussionPointsList")
    @Expose
    private List<String> discussionPointsList = null;
    @SerializedName("decisionsList")
    @Expose
    private List<String> decisionsList = null;
    @SerializedName("staredUserIds")
    @Expose
    private List<String> staredUserIds = null;
    @SerializedName("repeatDates")
    @Expose
    private List<String> repeatDates = null;
    @SerializedName("selectedWeekDays")
    @Expose
    private List<String> selectedWeekDays = null;
    @SerializedName("followUpActionsList")
    @Expose
    private List<FollowUpActionList> followUpActionsList = null;
    @SerializedName("userColors")
    @Expose
    private List<UserColor> userColors = null;
    /**
     * Nested objects for the team and zoom parts of the description. Each is null when its key is
     * absent.
     */
    @SerializedName("descriptionTeam")
    @Expose
    private DescriptionTeam descriptionTeam;
    @SerializedName("descriptionZoom")
    @Expose
    private DescriptionZoom descriptionZoom;
    /**
     * The field name and its JSON key are both join_url, underscore included. The getter and
     * setter keep that spelling.
     */
    @SerializedName("join_url")
    @Expose
    private String join_url;
    @SerializedName("zoomHostUrl")
    @Expose
    private String zoomHostUrl;
    @SerializedName("zoomParticipantUrl")
    @Expose
    private String zoomParticipantUrl;
    @SerializedName("outlookMeetingUrl")
    @Expose
    private String outlookMeetingUrl;

    public List<String> getRepeatDates() {
        return repeatDates;
    }

    public void setRepeatDates(List<String> repeatDates) {
        this.repeatDates = repeatDates;
    }



    public String getJoin_url() {
        return join_url;
    }

    public void setJoin_url(String join_url) {
        this.join_url = join_url;
    }

    public String getZoomHostUrl() {
        return zoomHostUrl;
    }

    public void setZoomHostUrl(String zoomHostUrl) {
        this.zoomHostUrl = zoomHostUrl;
    }

    public String getZoomParticipantUrl() {
        return zoomParticipantUrl;
    }

    public void setZoomParticipantUrl(String zoomParticipantUrl) {
        this.zoomParticipantUrl = zoomParticipantUrl;
    }

    public List<UserColor> getUserColors() {
        return userColors;
    }

    public void setUserColors(List<UserColor> userColors) {
        this.userColors = userColors;
    }

    public List<MeetingAttendee> getMeetingAttendees() {
        return meetingAttendees;
    }

    public void setMeetingAttendees(List<MeetingAttendee> meetingAttendees) {
        this.meetingAttendees = meetingAttendees;
    }

    public List<MeetingAgenda> getMeetingAgendas() {
        return meetingAgendas;
    }

    public void setMeetingAgendas(List<MeetingAgenda> meetingAgendas) {
        this.meetingAgendas = meetingAgendas;
    }

    public List<DiscussionPoint> getDiscussionPoints() {
        return discussionPoints;
    }

    public void setDiscussionPoints(List<DiscussionPoint> discussionPoints) {
        this.discussionPoints = discussionPoints;
    }

    public List<FollowUpAction> getFollowUpActions() {
        return followUpActions;
    }

    public void setFollowUpActions(List<FollowUpAction> followUpActions) {
        this.followUpActions = followUpActions;
    }

    public List<Decision> getDecisions() {
        return decisions;
    }

    public void setDecisions(List<Decision> decisions) {
        this.decisions = decisions;
    }

    public List<String> getMeetingAgendasList() {
        return meetingAgendasList;
    }

    public void setMeetingAgendasList(List<String> meetingAgendasList) {
        this.meetingAgendasList = meetingAgendasList;
    }

    public List<String> getDiscussionPointsList() {
        return discussionPointsList;
    }

    public void setDiscussionPointsList(List<String> discussionPointsList) {
        this.discussionPointsList = discussionPointsList;
    }

    public List<String> getDecisionsList() {
        return decisionsList;
    }

    public void setDecisionsList(List<String> decisionsList) {
        this.decisionsList = decisionsList;
    }

    public List<String> getStaredUserIds() {
        return staredUserIds;
    }

    public void setStaredUserIds(List<String> staredUserIds) {
        this.staredUserIds = staredUserIds;
    }

    public List<String> getSelectedWeekDays() {
        return selectedWeekDays;
    }

    public void setSelectedWeekDays(List<String> selectedWeekDays) {
        this.selectedWeekDays = selectedWeekDays;
    }

    public List<FollowUpActionList> getFollowUpActionsList() {
        return followUpActionsList;
    }

    public void setFollowUpActionsList(List<FollowUpActionList> followUpActionsList) {
        this.followUpActionsList = followUpActionsList;
    }

    public List<String> getAttendeeList() {
        return attendeeList;
    }

    public void setAttendeeList(List<String> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public List<Meeting> getMeetings() {
        return meetings;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

    public String getFinalizedOn() {
        return finalizedOn;
    }

    public void setFinalizedOn(String finalizedOn) {
        this.finalizedOn = finalizedOn;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getEndBy() {
        return endBy;
    }

    public void setEndBy(String endBy) {
        this.endBy = endBy;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getWorkSpaceId() {
        return workSpaceId;
    }

    public void setWorkSpaceId(String workSpaceId) {
        this.workSpaceId = workSpaceId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Boolean getIsFinalized() {
        return isFinalized;
    }

    public void setIsFinalized(Boolean isFinalized) {
        this.isFinalized = isFinalized;
    }

    public Boolean getIsSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(Boolean isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public Boolean getIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(Boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public Boolean getIsStared() {
        return isStared;
    }

    public void setIsStared(Boolean isStared) {
        this.isStared = isStared;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFinalizedBy() {
        return finalizedBy;
    }

    public void setFinalizedBy(String finalizedBy) {
        this.finalizedBy = finalizedBy;
    }

    public String getDailyIntervalType() {
        return dailyIntervalType;
    }

    public void setDailyIntervalType(String dailyIntervalType) {
        this.dailyIntervalType = dailyIntervalType;
    }

    public String getDailyInterval() {
        return dailyInterval;
    }

    public void setDailyInterval(String dailyInterval) {
        this.dailyInterval = dailyInterval;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSubmittedOn() {
        return submittedOn;
    }

    public void setSubmittedOn(String submittedOn) {
        this.submittedOn = submittedOn;
    }

    public String getMeetingIndex() {
        return meetingIndex;
    }

    public void setMeetingIndex(String meetingIndex) {
        this.meetingIndex = meetingIndex;
    }

    public String getAdvanceMeeting() {
        return advanceMeeting;
    }

    public void setAdvanceMeeting(String advanceMeeting) {
        this.advanceMeeting = advanceMeeting;
    }

    public String getMonthlyIntervalType() {
        return monthlyIntervalType;
    }

    public void setMonthlyIntervalType(String monthlyIntervalType) {
        this.monthlyIntervalType = monthlyIntervalType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getWeeklyInterval() {
        return weeklyInterval;
    }

    public void setWeeklyInterval(String weeklyInterval) {
        this.weeklyInterval = weeklyInterval;
    }

    public String getMonthlyInterval() {
        return monthlyInterval;
    }

    public void setMonthlyInterval(String monthlyInterval) {
        this.monthlyInterval = monthlyInterval;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndDateString() {
        return endDateString;
    }

    public void setEndDateString(String endDateString) {
        this.endDateString = endDateString;
    }


    /**
     * Returns the start text exactly as received. After a DATE sort, it returns an empty string
     * where the JSON value was null.
     */
    public String getStartDateString() {
        return startDateString;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingFrequency() {
        return meetingFrequency;
    }

    public void setMeetingFrequency(String meetingFrequency) {
        this.meetingFrequency = meetingFrequency;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public void setMeetingTitle(String meetingTitle) {
        this.meetingTitle = meetingTitle;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setMeetings(List<Meeting> meetings) {
        this.meetings = meetings;
    }

    public DescriptionTeam getDescriptionTeam() {
        return descriptionTeam;
    }

    public void setDescriptionTeam(DescriptionTeam descriptionTeam) {
        this.descriptionTeam = descriptionTeam;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public Integer getDurationHours() {
        return durationHours;
    }

    public void setDurationHours(Integer durationHours) {
        this.durationHours = durationHours;
    }

    public Integer getDurationMins() {
        return durationMins;
    }

    public void setDurationMins(Integer durationMins) {
        this.durationMins = durationMins;
    }

    public Integer getDayOfMonthlyInterval() {
        return dayOfMonthlyInterval;
    }

    public void setDayOfMonthlyInterval(Integer dayOfMonthlyInterval) {
        this.dayOfMonthlyInterval = dayOfMonthlyInterval;
    }

    public Integer getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(Integer weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public String getOutlookMeetingUrl() {
        return outlookMeetingUrl;
    }

    public void setOutlookMeetingUrl(String outlookMeetingUrl) {
        this.outlookMeetingUrl = outlookMeetingUrl;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getSumittedOn() {
        return sumittedOn;
    }

    public void setSumittedOn(String sumittedOn) {
        this.sumittedOn = sumittedOn;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getNumberOfMeetings() {
        return numberOfMeetings;
    }

    public void setNumberOfMeetings(Integer numberOfMeetings) {
        this.numberOfMeetings = numberOfMeetings;
    }

    /**
     * Orders records ascending by position. For example, positions 3 and 7 give -1, 7 and 3 give
     * 1, and 5 and 5 give 0. Collections.sort on a list of these records uses this order when no
     * comparator is given.
     */
    @Override
    public int compareTo(RecentMeetingData compareData) {
        // Both this.position and the argument's position are Integer values unboxed for the
        // comparison, so a null on either side throws NullPointerException instead of ordering the
        // record.
        if (this.position > compareData.getPosition()) {
            return 1;
        } else if (this.position < compareData.getPosition()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the id field itself, so it is null when the payload had no id. An adapter that
     * prints items through toString then shows null or "null".
     */
    @Override
    public String toString() {
        return this.id;
    }

    public DescriptionZoom getDescriptionZoom() {
        return descriptionZoom;
    }

    public void setDescriptionZoom(DescriptionZoom descriptionZoom) {
        this.descriptionZoom = descriptionZoom;
    }

    /**
     * Each comparator here sorts ascending. Pass one to Collections.sort, or call reversed() to
     * sort descending. TITLE, ID, STATUS and TASK are final and only read the records. LOCATION,
     * DATE, DURATION and TIME are plain static fields and change the records they compare.
     */
    public static class Comparators {

        /**
         * Case-insensitive, so "alpha" and "Alpha" compare as equal. A null meeting name on the
         * left side throws NullPointerException, and a null on the right side makes
         * compareToIgnoreCase throw as well.
         */
        public static final Comparator<RecentMeetingData> TITLE = (s1, s2) -> s1.getMeetingName().compareToIgnoreCase(s2.getMeetingName());

        /**
         * Parses both unique ids as long values, so the order is numeric, not textual. For
         * example, "9" sorts before "10", where String order would put "10" first. A null or
         * non-numeric id throws NumberFormatException partway through the sort.
         */
        public static final Comparator<RecentMeetingData> ID = (s1, s2) -> Long.compare(Long.parseLong(s1.getUniqueId()), Long.parseLong(s2.getUniqueId()));
        /**
         * STATUS and TASK use String natural order, which is case-sensitive, so "Z" sorts before
         * "a". A null status or task id on the left side throws NullPointerException.
         */
        public static final Comparator<RecentMeetingData> STATUS = (s1, s2) -> s1.getStatus().compareTo(s2.getStatus());
        public static final Comparator<RecentMeetingData> TASK = (s1, s2) -> s1.getTaskId().compareTo(s2.getTaskId());

        /**
         * Puts records without a location first, because each null becomes an empty string, which
         * sorts before any non-empty text. For example, null, "Room B" and "Room A" sort as "",
         * "Room A", "Room B".
         */
        public static Comparator<RecentMeetingData> LOCATION = new Comparator<RecentMeetingData>() {
            @Override
            public int compare(RecentMeetingData s1, RecentMeetingData s2) {
                // The replacement goes through setLocation, so after sorting, getLocation returns
                // an empty string instead of null for these records. Code that later checks for
                // null will no longer see one.
                if (s1.getLocation() == null) {
                    s1.setLocation("");
                }
                if (s2.getLocation() == null) {
                    s2.setLocation("");
                }
                // Uses case-sensitive String order, so "room" sorts after "Room".
                return s1.getLocation().compareTo(s2.getLocation());
            }
        };

        /**
         * Orders records by parsing startDateString into a Date. This gives chronological order
         * where text order would go wrong: with month first, text order puts a December entry of
         * one year after a January entry of the next year.
         */
        public static Comparator<RecentMeetingData> DATE = new Comparator<RecentMeetingData>() {

            @Override
            public int compare(RecentMeetingData o1, RecentMeetingData o2) {
                // Writes the field directly instead of through a setter, which works because a
                // nested class can reach the outer class's private fields. The empty string it
                // stores stays on the record after the sort.
                if (o1.getStartDateString() == null) {
                    o1.startDateString = "";
                }
                if (o2.getStartDateString() == null) {
                    o2.startDateString = "";
                }

                // The pattern is month/day/four-digit year with a 12-hour clock and an AM/PM
                // marker. Text in any other layout, including the empty string written above,
                // parses however DateUtils.parseStringToDate handles unmatched input.
                Date date1 = DateUtils.parseStringToDate(o1.getStartDateString(), "MM/dd/yyyy hh:mm:ss a");
                Date date2 = DateUtils.parseStringToDate(o2.getStartDateString(), "MM/dd/yyyy hh:mm:ss a");
                // Calls compareTo on the first parsed value, so that value must be a non-null Date
                // for the comparison to return.
                return date1.compareTo(date2);
            }
        };

        /**
         * Orders records by total length in minutes. For example, 1 hour 30 minutes gives 90, and
         * 0 hours 95 minutes gives 95, so the first record sorts earlier even though its hour
         * field is larger.
         */
        public static Comparator<RecentMeetingData> DURATION = new Comparator<RecentMeetingData>() {

            @Override
            public int compare(RecentMeetingData o1, RecentMeetingData o2) {

                // Stores each computed total on its record, so after a duration sort,
                // getTotalDuration returns the same value the sort used. A null hour or minute
                // value throws NullPointerException when unboxed here.
                o1.setTotalDuration((o1.getDurationHours() * 60) + o1.getDurationMins());
                o2.setTotalDuration((o2.getDurationHours() * 60) + o2.getDurationMins());
                // Integer.compare avoids the sign problems that subtracting the two totals could
                // cause near int limits.
                return Integer.compare(o1.getTotalDuration(), o2.getTotalDuration());
            }
        };

        /**
         * Orders records by start time of day, parsed with the 12-hour pattern "hh:mm a". Text
         * order would put "01:00 PM" before "09:15 AM". Once both are parsed per this pattern,
         * "09:15 AM" comes first, because AM times precede PM times.
         */
        public static Comparator<RecentMeetingData> TIME = new Comparator<RecentMeetingData>() {

            @Override
            public int compare(RecentMeetingData o1, RecentMeetingData o2) {

                // Null start times become empty strings through setStartTime, and they stay that
                // way on the records after the sort.
                if (o1.getStartTime() == null) {
                    o1.setStartTime("");
                }
                if (o2.getStartTime() == null) {
                    o2.setStartTime("");
                }

                // Only the hour, minute and AM/PM marker are read, so any date part of the result
                // is whatever DateUtils.parseStringToDate gives when no date is supplied. The two
                // results are comparable because both are parsed the same way.
                Date date1 = DateUtils.parseStringToDate(o1.getStartTime(), "hh:mm a");
                Date date2 = DateUtils.parseStringToDate(o2.getStartTime(), "hh:mm a");

                // Like DATE, this calls compareTo on the first parsed value, which must be a
                // non-null Date for the comparison to finish.
                return date1.compareTo(date2);
            }
        };
    }
}
