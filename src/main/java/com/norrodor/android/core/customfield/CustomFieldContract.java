/*
 * Declares a presenter that loads custom fields and a view that is told of success or failure by a
 * string.
 */
package com.norrodor.android.core.customfield;

import android.app.Activity;

public interface CustomFieldContract {

    interface View {


        void onGetCustomFieldSuccess(String result);


        void onGetCustomFieldFailure(String msg);


    }

    interface Presenter {

        void getCustomField(Activity activity);

    }
}
