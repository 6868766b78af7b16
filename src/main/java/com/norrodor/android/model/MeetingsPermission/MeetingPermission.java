/*
 * Carries a set of meeting permissions as Gson maps it from JSON. Parts of a meeting such as date,
 * title, agenda, attendees and follow-up actions each get their own nested object, while actions
 * such as publishing, archiving, cancelling, importing and exporting are single Boolean flags. The
 * four view scopes (owned by the user, invited to others, invited to the user, all) are objects
 * whose only field is a view flag. Nothing links the fields: each is set from its own JSON key or
 * through its setter, and a key missing from the input leaves its field null.
 */
package com.norrodor.android.model.MeetingsPermission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingPermission {

/**
 * These per-part objects are read as whole JSON objects; a missing key yields null, so check the
 * getter's result before reaching into it.
 */
@SerializedName("meetingDate")
@Expose
private MeetingDate meetingDate;
@SerializedName("meetingLocation")
@Expose
private MeetingLocation meetingLocation;
@SerializedName("meetingTitle")
@Expose
private MeetingTitle meetingTitle;

    @SerializedName("meetingDecision")
    @Expose
    private MeetingDecision meetingDecision;

    @SerializedName("meetingAttendee")
    @Expose
    private MeetingAttendee meetingAttendee;

    @SerializedName("meetingDiscussion")
    @Expose
    private MeetingDiscussion meetingDiscussion;


    @SerializedName("meetingFollowupAction")
    @Expose
    private MeetingFollowupAction meetingFollowupAction;

    @SerializedName("meetingAgenda")
    @Expose
    private MeetingAgenda meetingAgenda;

    /**
     * The action flags are boxed, so each has three states: true, false, or null when the key was
     * not sent. A plain if (getPublishMeetings()) throws NullPointerException on null, while
     * Boolean.TRUE.equals(getPublishMeetings()) treats null as not allowed.
     */
    @SerializedName("unpublishMeetings")
    @Expose
    private Boolean unpublishMeetings;
    @SerializedName("publishMeetings")
    @Expose
    private Boolean publishMeetings;
    @SerializedName("submitMeeting")
    @Expose
    private Boolean submitMeeting;
    /**
     * Gson matches the key "updateSchdule" exactly as spelled, so the SerializedName value must
     * stay as written even if the field or its accessors are renamed.
     */
    @SerializedName("updateSchdule")
    @Expose
    private Boolean updateSchdule;
    @SerializedName("deleteMeeting")
    @Expose
    private Boolean deleteMeeting;
    @SerializedName("unarchiveMeetings")
    @Expose
    private Boolean unarchiveMeetings;
    @SerializedName("archiveMeetings")
    @Expose
    private Boolean archiveMeetings;
    @SerializedName("cancelMeeting")
    @Expose
    private Boolean cancelMeeting;
    @SerializedName("importMeetings")
    @Expose

    private Boolean importMeetings;
    @SerializedName("exportMeetings")
    @Expose
    private Boolean exportMeetings;
    /**
     * Each view scope is an object holding one Boolean "view", so reading a permission takes two
     * null checks, one for the object and one for its flag. For example, {"viewAllMeetings":{}}
     * gives a non-null ViewAllMeetings whose getView() is null.
     */
    @SerializedName("viewOwnedMeetingsByUser")
    @Expose
    private ViewOwnedMeetingsByUser viewOwnedMeetingsByUser;
    @SerializedName("viewInvitedMeetingsToOthers")
    @Expose
    private ViewInvitedMeetingsToOthers viewInvitedMeetingsToOthers;
    @SerializedName("viewInvitedMeetingsToUser")
    @Expose
    private ViewInvitedMeetingsToUser viewInvitedMeetingsToUser;
    @SerializedName("viewAllMeetings")
    @Expose
    private ViewAllMeetings viewAllMeetings;
    @SerializedName("meetingTime")
    @Expose
    private MeetingTime meetingTime;
    @SerializedName("meetingDuration")
    @Expose
    private MeetingDuration meetingDuration;

    /**
     * The accessors are grouped differently from the fields, but each reads or writes only its own
     * field, so their order has no effect.
     */
    public ViewOwnedMeetingsByUser getViewOwnedMeetingsByUser() {
        return viewOwnedMeetingsByUser;
    }

    public void setViewOwnedMeetingsByUser(ViewOwnedMeetingsByUser viewOwnedMeetingsByUser) {
        this.viewOwnedMeetingsByUser = viewOwnedMeetingsByUser;
    }

    public ViewInvitedMeetingsToOthers getViewInvitedMeetingsToOthers() {
        return viewInvitedMeetingsToOthers;
    }

    public void setViewInvitedMeetingsToOthers(ViewInvitedMeetingsToOthers viewInvitedMeetingsToOthers) {
        this.viewInvitedMeetingsToOthers = viewInvitedMeetingsToOthers;
    }

    public ViewInvitedMeetingsToUser getViewInvitedMeetingsToUser() {
        return viewInvitedMeetingsToUser;
    }

    public void setViewInvitedMeetingsToUser(ViewInvitedMeetingsToUser viewInvitedMeetingsToUser) {
        this.viewInvitedMeetingsToUser = viewInvitedMeetingsToUser;
    }

    public ViewAllMeetings getViewAllMeetings() {
        return viewAllMeetings;
    }

    public void setViewAllMeetings(ViewAllMeetings viewAllMeetings) {
        this.viewAllMeetings = viewAllMeetings;
    }


    public MeetingDiscussion getMeetingDiscussion() {
        return meetingDiscussion;
    }

    public void setMeetingDiscussion(MeetingDiscussion meetingDiscussion) {
        this.meetingDiscussion = meetingDiscussion;
    }
    public MeetingFollowupAction getMeetingFollowupAction() {
        return meetingFollowupAction;
    }

    public void setMeetingFollowupAction(MeetingFollowupAction meetingFollowupAction) {
        this.meetingFollowupAction = meetingFollowupAction;
    }

    public MeetingDecision getMeetingDecision() {
        return meetingDecision;
    }

    public void setMeetingAgenda(MeetingDecision meetingDecision) {
        this.meetingDecision = meetingDecision;
    }

    public MeetingAgenda getMeetingAgenda() {
        return meetingAgenda;
    }

    public void setMeetingAgenda(MeetingAgenda meetingAgenda) {
        this.meetingAgenda = meetingAgenda;
    }

    public MeetingAttendee getMeetingAttendee() {
        return meetingAttendee;
    }

    public void setMeetingAttendee(MeetingAttendee meetingAttendee) {
        this.meetingAttendee = meetingAttendee;
    }

    public MeetingDuration getMeetingDuration() {
        return meetingDuration;
    }

    public void setMeetingDuration(MeetingDuration meetingDuration) {
        this.meetingDuration = meetingDuration;
    }

    public MeetingTime getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(MeetingTime meetingTime) {
        this.meetingTime = meetingTime;
    }

    public MeetingDate getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingDate(MeetingDate meetingDate) {
        this.meetingDate = meetingDate;
    }

    public MeetingLocation getMeetingLocation() {
        return meetingLocation;
    }

    public void setMeetingLocation(MeetingLocation meetingLocation) {
        this.meetingLocation = meetingLocation;
    }

    public MeetingTitle getMeetingTitle() {
        return meetingTitle;
    }

    public void setMeetingTitle(MeetingTitle meetingTitle) {
        this.meetingTitle = meetingTitle;
    }

    /**
     * Returns null, not false, when "unpublishMeetings" was absent from the JSON.
     */
    public Boolean getUnpublishMeetings() {
        return unpublishMeetings;
    }

    public void setUnpublishMeetings(Boolean unpublishMeetings) {
        this.unpublishMeetings = unpublishMeetings;
    }

    public Boolean getPublishMeetings() {
        return publishMeetings;
    }

    public void setPublishMeetings(Boolean publishMeetings) {
        this.publishMeetings = publishMeetings;
    }

    public Boolean getSubmitMeeting() {
        return submitMeeting;
    }

    public void setSubmitMeeting(Boolean submitMeeting) {
        this.submitMeeting = submitMeeting;
    }

    public Boolean getUpdateSchdule() {
        return updateSchdule;
    }

    public void setUpdateSchdule(Boolean updateSchdule) {
        this.updateSchdule = updateSchdule;
    }

    public Boolean getDeleteMeeting() {
        return deleteMeeting;
    }

    public void setDeleteMeeting(Boolean deleteMeeting) {
        this.deleteMeeting = deleteMeeting;
    }

    public Boolean getUnarchiveMeetings() {
        return unarchiveMeetings;
    }

    public void setUnarchiveMeetings(Boolean unarchiveMeetings) {
        this.unarchiveMeetings = unarchiveMeetings;
    }

    public Boolean getArchiveMeetings() {
        return archiveMeetings;
    }

    public void setArchiveMeetings(Boolean archiveMeetings) {
        this.archiveMeetings = archiveMeetings;
    }

    public Boolean getCancelMeeting() {
        return cancelMeeting;
    }

    public void setCancelMeeting(Boolean cancelMeeting) {
        this.cancelMeeting = cancelMeeting;
    }

    /**
     * The import and export flags are separate keys; one being true implies nothing about the
     * other.
     */
    public Boolean getImportMeetings() {
        return importMeetings;
    }

    public void setImportMeetings(Boolean importMeetings) {
        this.importMeetings = importMeetings;
    }

    public Boolean getExportMeetings() {
        return exportMeetings;
    }

    public void setExportMeetings(Boolean exportMeetings) {
        this.exportMeetings = exportMeetings;
    }

}
