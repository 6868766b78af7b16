/*
 * Pairs the notification-preference presenter with its view. Each presenter method takes the
 * Activity it uses to read the token and, on a 401, to navigate away. The view receives result
 * lists or a failure signal.
 */
package com.norrodor.android.core.settingnotificationpref;

import android.app.Activity;

import com.norrodor.android.model.NotificationPrefernceModel;
import com.norrodor.android.model.updatePreferencesList;

import java.util.List;

public interface NotificationPreferncesContract {
    interface Presenter{
        void getNotificationObject(Activity context);
        void saveNewPrefernces(Activity context,List<updatePreferencesList> updatePreferncesList);
    }
    interface View{
        void onSuccess(List<NotificationPrefernceModel> prefernenceListObject);
        void onFailure();
        void onSaveNewPreferncesSuccess(List<NotificationPrefernceModel> prefernenceListObject);
        void onSaveNewPreferncesFailure();
    }
}
