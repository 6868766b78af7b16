/*
 * Declares how a time zone screen asks its presenter for the list of time zones and gets back
 * either that list or an error message.
 */
package com.norrodor.android.core.timezone;

import android.app.Activity;

import com.norrodor.android.model.TimeZoneModel;

import java.util.List;

public interface TimeZoneContract {

    interface View {
        void timeZoneSuccess(List<TimeZoneModel> timeZoneModelList);
        void timeZoneFailure(String errorMsg);
    }

    interface Presenter {
        void getTimeZoneValues(Activity activity);
    }
}
