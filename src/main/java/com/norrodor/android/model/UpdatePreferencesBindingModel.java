/*
 * Wraps a single list field named UpdatePreferencesList. Its getter and setter hand over the list
 * reference itself, without copying.
 */
package com.norrodor.android.model;

import java.util.List;

public class UpdatePreferencesBindingModel  {

    public List<updatePreferencesList> getUpdatePreferencesList() {
        return UpdatePreferencesList;
    }

    public void setUpdatePreferencesList(List<updatePreferencesList> updatePreferencesList) {
        UpdatePreferencesList = updatePreferencesList;
    }

    private List<updatePreferencesList> UpdatePreferencesList;
}
