/*
 * Plain holder pairing a preference name with a nullable on/off flag; it has no Gson annotations
 * and no logic.
 */
package com.norrodor.android.model;

public class NotificatioPrefValue {
    private String prefName;
    private Boolean isTurnedOn;

    public String getPrefName() {
        return prefName;
    }

    public void setPrefName(String prefName) {
        this.prefName = prefName;
    }

    public Boolean getTurnedOn() {
        return isTurnedOn;
    }

    public void setTurnedOn(Boolean turnedOn) {
        isTurnedOn = turnedOn;
    }

}
