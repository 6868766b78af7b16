/*
 * Top-level meeting permission node that Gson builds from one JSON object. It carries a label, a
 * description and a cando flag, and holds one nested object per meeting action, each deserialized
 * recursively into its declared field type. Any nested field whose JSON key is absent stays null,
 * so code walking from this object into an action must null-check each step. The accessors store
 * and return references only, so setting a nested object replaces it rather than merging its
 * contents.
 */
package com.norrodor.android.model.Permissions.meeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meeting {

    /**
     * Each nested field is filled by Gson from the JSON object under the same key, using the
     * declared class. A key that is absent or null leaves the field null.
     */
    @SerializedName("meetingDetail")
    @Expose
    private MeetingDetail meetingDetail;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boolean wrapper: null when the JSON omits "cando", so compare with Boolean.TRUE instead of
     * unboxing.
     */
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("viewAllMeetings")
    @Expose
    private ViewAllMeetings viewAllMeetings;
    @SerializedName("importMeetings")
    @Expose
    private ImportMeetings importMeetings;
    @SerializedName("exportMeetings")
    @Expose
    private ExportMeetings exportMeetings;
    @SerializedName("archiveMeetings")
    @Expose
    private ArchiveMeetings archiveMeetings;
    @SerializedName("unarchiveMeetings")
    @Expose
    private UnarchiveMeetings unarchiveMeetings;
    @SerializedName("deleteMeeting")
    @Expose
    private DeleteMeeting deleteMeeting;
    @SerializedName("cancelMeeting")
    @Expose
    private CancelMeeting cancelMeeting;
    @SerializedName("createMeeting")
    @Expose
    private CreateMeeting createMeeting;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned object are
     * visible through this Meeting.
     */
    public MeetingDetail getMeetingDetail() {
        return meetingDetail;
    }

    /**
     * Replaces the whole nested object, and passing null removes it. Later reads then return null.
     */
    public void setMeetingDetail(MeetingDetail meetingDetail) {
        this.meetingDetail = meetingDetail;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    /**
     * Like the other action getters, this yields null when the parsed JSON had no matching key.
     */
    public ViewAllMeetings getViewAllMeetings() {
        return viewAllMeetings;
    }

    public void setViewAllMeetings(ViewAllMeetings viewAllMeetings) {
        this.viewAllMeetings = viewAllMeetings;
    }

    public ImportMeetings getImportMeetings() {
        return importMeetings;
    }

    public void setImportMeetings(ImportMeetings importMeetings) {
        this.importMeetings = importMeetings;
    }

    public ExportMeetings getExportMeetings() {
        return exportMeetings;
    }

    public void setExportMeetings(ExportMeetings exportMeetings) {
        this.exportMeetings = exportMeetings;
    }

    public ArchiveMeetings getArchiveMeetings() {
        return archiveMeetings;
    }

    public void setArchiveMeetings(ArchiveMeetings archiveMeetings) {
        this.archiveMeetings = archiveMeetings;
    }

    public UnarchiveMeetings getUnarchiveMeetings() {
        return unarchiveMeetings;
    }

    public void setUnarchiveMeetings(UnarchiveMeetings unarchiveMeetings) {
        this.unarchiveMeetings = unarchiveMeetings;
    }

    public DeleteMeeting getDeleteMeeting() {
        return deleteMeeting;
    }

    public void setDeleteMeeting(DeleteMeeting deleteMeeting) {
        this.deleteMeeting = deleteMeeting;
    }

    public CancelMeeting getCancelMeeting() {
        return cancelMeeting;
    }

    public void setCancelMeeting(CancelMeeting cancelMeeting) {
        this.cancelMeeting = cancelMeeting;
    }

    public CreateMeeting getCreateMeeting() {
        return createMeeting;
    }

    /**
     * Stores the given reference as is, with no copy or validation, and the same holds for every
     * setter here.
     */
    public void setCreateMeeting(CreateMeeting createMeeting) {
        this.createMeeting = createMeeting;
    }


}
