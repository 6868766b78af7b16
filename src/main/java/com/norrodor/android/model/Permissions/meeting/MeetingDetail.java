/*
 * Holds the JSON object Gson builds for one meeting's detail. Each @SerializedName key fills the
 * field it annotates, and the plain getters and setters read and replace those fields with no
 * checks, conversion or copying. Nested section objects such as MeetingDuration, MeetingLocation,
 * MeetingProject and MeetingTask each carry their own label and allow flags. The label, cando and
 * Can... entries sit at this top level. Any key missing from the JSON, or sent as JSON null,
 * leaves its field null.
 */
package com.norrodor.android.model.Permissions.meeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingDetail {

    @SerializedName("meetingAgenda")
    @Expose
    private MeetingAgenda meetingAgenda;
    @SerializedName("meetingProject")
    @Expose
    private MeetingProject meetingProject;
    @SerializedName("meetingDiscussionNotes")
    @Expose
    private MeetingDiscussionNotes meetingDiscussionNotes;
    @SerializedName("meetingFollowUpActions")
    @Expose
    private MeetingFollowUpActions meetingFollowUpActions;
    @SerializedName("meetingKeyDecisions")
    @Expose
    private MeetingKeyDecisions meetingKeyDecisions;
    @SerializedName("repeatMeeting")
    @Expose
    private RepeatMeeting repeatMeeting;
    @SerializedName("meetingDate")
    @Expose
    private MeetingDate meetingDate;
    @SerializedName("meetingTask")
    @Expose
    private MeetingTask meetingTask;
    /**
     * meetingDuration, meetingLocation, meetingProject and meetingTask share one shape: a label
     * plus isReadonly, isAllowAdd, isAllowEdit and isAllowDelete, with some of those flags typed
     * Object and some Boolean depending on the class.
     */
    @SerializedName("meetingDuration")
    @Expose
    private MeetingDuration meetingDuration;
    @SerializedName("meetingLocation")
    @Expose
    private MeetingLocation meetingLocation;
    @SerializedName("meetingAttendee")
    @Expose
    private MeetingAttendee meetingAttendee;
/**
 * This label belongs to the detail as a whole and is separate from the label carried inside each
 * nested section object.
 */
@SerializedName("label")
    @Expose
    private String label;
    /**
     * cando is a Boolean wrapper, so it has three states: true, false, and null when the key is
     * absent; unboxing it directly in a condition throws NullPointerException in the null case.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    /**
     * The Can... entries are kept as objects rather than flags, and each stays null unless its key
     * appears in the JSON, so read them only after a null check.
     */
    @SerializedName("canEditName")
    @Expose
    private CanEditName canEditName;
    @SerializedName("canSubmitMeeting")
    @Expose
    private CanSubmitMeeting canSubmitMeeting;
    @SerializedName("canPublishMeeting")
    @Expose
    private CanPublishMeeting canPublishMeeting;
    @SerializedName("canUnpublishMeeting")
    @Expose
    private CanUnpublishMeeting canUnpublishMeeting;
    @SerializedName("canCreateRepeatMeeting")
    @Expose
    private CanCreateRepeatMeeting canCreateRepeatMeeting;
    @SerializedName("canEditMeetingTime")
    @Expose
    private CanEditMeetingTime canEditMeetingTime;

    /**
     * Returns the stored reference itself, which is null when the JSON lacked meetingAgenda or
     * sent it as null.
     */
    public MeetingAgenda getMeetingAgenda() {
        return meetingAgenda;
    }

    /**
     * Assigns without any null check, so passing null clears the section; the object is shared
     * rather than copied, so later changes made through either reference are seen by both.
     */
    public void setMeetingAgenda(MeetingAgenda meetingAgenda) {
        this.meetingAgenda = meetingAgenda;
    }

    public MeetingProject getMeetingProject() {
        return meetingProject;
    }

    public void setMeetingProject(MeetingProject meetingProject) {
        this.meetingProject = meetingProject;
    }

    public MeetingDiscussionNotes getMeetingDiscussionNotes() {
        return meetingDiscussionNotes;
    }

    public void setMeetingDiscussionNotes(MeetingDiscussionNotes meetingDiscussionNotes) {
        this.meetingDiscussionNotes = meetingDiscussionNotes;
    }

    public MeetingFollowUpActions getMeetingFollowUpActions() {
        return meetingFollowUpActions;
    }

    public void setMeetingFollowUpActions(MeetingFollowUpActions meetingFollowUpActions) {
        this.meetingFollowUpActions = meetingFollowUpActions;
    }

    public MeetingKeyDecisions getMeetingKeyDecisions() {
        return meetingKeyDecisions;
    }

    public void setMeetingKeyDecisions(MeetingKeyDecisions meetingKeyDecisions) {
        this.meetingKeyDecisions = meetingKeyDecisions;
    }

    public RepeatMeeting getRepeatMeeting() {
        return repeatMeeting;
    }

    public void setRepeatMeeting(RepeatMeeting repeatMeeting) {
        this.repeatMeeting = repeatMeeting;
    }

    public MeetingDate getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingDate(MeetingDate meetingDate) {
        this.meetingDate = meetingDate;
    }

    public MeetingTask getMeetingTask() {
        return meetingTask;
    }

    public void setMeetingTask(MeetingTask meetingTask) {
        this.meetingTask = meetingTask;
    }

    public MeetingDuration getMeetingDuration() {
        return meetingDuration;
    }

    public void setMeetingDuration(MeetingDuration meetingDuration) {
        this.meetingDuration = meetingDuration;
    }

    public MeetingLocation getMeetingLocation() {
        return meetingLocation;
    }

    public void setMeetingLocation(MeetingLocation meetingLocation) {
        this.meetingLocation = meetingLocation;
    }

    public MeetingAttendee getMeetingAttendee() {
        return meetingAttendee;
    }

    public void setMeetingAttendee(MeetingAttendee meetingAttendee) {
        this.meetingAttendee = meetingAttendee;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the wrapper unchanged; Boolean.TRUE.equals(getCando()) treats a null value as false
     * without risking an unboxing exception.
     */
    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public CanEditName getCanEditName() {
        return canEditName;
    }

    public void setCanEditName(CanEditName canEditName) {
        this.canEditName = canEditName;
    }

    public CanSubmitMeeting getCanSubmitMeeting() {
        return canSubmitMeeting;
    }

    public void setCanSubmitMeeting(CanSubmitMeeting canSubmitMeeting) {
        this.canSubmitMeeting = canSubmitMeeting;
    }

    public CanPublishMeeting getCanPublishMeeting() {
        return canPublishMeeting;
    }

    public void setCanPublishMeeting(CanPublishMeeting canPublishMeeting) {
        this.canPublishMeeting = canPublishMeeting;
    }

    public CanUnpublishMeeting getCanUnpublishMeeting() {
        return canUnpublishMeeting;
    }

    public void setCanUnpublishMeeting(CanUnpublishMeeting canUnpublishMeeting) {
        this.canUnpublishMeeting = canUnpublishMeeting;
    }

    public CanCreateRepeatMeeting getCanCreateRepeatMeeting() {
        return canCreateRepeatMeeting;
    }

    public void setCanCreateRepeatMeeting(CanCreateRepeatMeeting canCreateRepeatMeeting) {
        this.canCreateRepeatMeeting = canCreateRepeatMeeting;
    }

    public CanEditMeetingTime getCanEditMeetingTime() {
        return canEditMeetingTime;
    }

    /**
     * Like every setter here it only replaces the reference, so it has no effect on the other
     * permission fields.
     */
    public void setCanEditMeetingTime(CanEditMeetingTime canEditMeetingTime) {
        this.canEditMeetingTime = canEditMeetingTime;
    }
}
