/*
 * Holds a participant's name, an icon int and an initials string, all passed to the single
 * constructor and replaceable through setters. Nothing here derives the initials from the name, so
 * only the caller keeps the two consistent.
 */
package com.norrodor.android.model.collaborations;

public class CollaborationsGroupDetailsParticipantsModel {

    private String participantName;
    private int participantIcon;
    /**
     * Stored as given, so an empty or null initial stays empty or null.
     */
    private String participantInitial;

    public CollaborationsGroupDetailsParticipantsModel(String participantName, int participantIcon, String participantInitial) {
        this.participantName = participantName;
        this.participantIcon = participantIcon;
        this.participantInitial = participantInitial;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public int getParticipantIcon() {
        return participantIcon;
    }

    public void setParticipantIcon(int participantIcon) {
        this.participantIcon = participantIcon;
    }

    public String getParticipantInitial() {
        return participantInitial;
    }

    public void setParticipantInitial(String participantInitial) {
        this.participantInitial = participantInitial;
    }

}
