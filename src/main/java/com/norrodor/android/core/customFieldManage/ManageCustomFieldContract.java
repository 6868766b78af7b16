/*
 * Declares the view and presenter roles for deleting or hiding custom fields: the presenter takes
 * an activity plus ids or an Entity, and the view receives matching success and failure callbacks.
 */
package com.norrodor.android.core.customFieldManage;

import android.app.Activity;

import com.norrodor.android.model.customfield.Entity;

import java.util.List;

public interface ManageCustomFieldContract {

    interface View {

        void onDeleteCustomFieldSuccess(String result);

        void onDeleteCustomFieldFailure(String msg);
        void onHideCustomFieldSuccess(String result);

        void onHideCustomFieldFailure(String msg);



    }

    interface Presenter {

        void deleteCustomField(Activity activity, List<String> ids);
        void hideCustomField(Activity activity,  Entity entity);



    }
}
