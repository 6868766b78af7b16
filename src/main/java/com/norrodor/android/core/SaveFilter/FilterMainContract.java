/*
 * Declares the view–presenter pair for managing a project's saved advance filters: each of the
 * presenter's four request methods maps to one success and one failure method on the view.
 */
package com.norrodor.android.core.SaveFilter;

import android.app.Activity;

import com.norrodor.android.model.task.advancefilter.AdvanceFilterResponse;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.SaveAdvanceFilter;
import com.norrodor.android.model.task.advancefilter.settDefaultfilter.SettDefaultAdvanceFilter;

public interface FilterMainContract {

    /**
     * Failure methods receive only a short message string, while every success method, including
     * delete and set-default, receives the full AdvanceFilterResponse.
     */
    interface View {
        void onGetTaskAdvanceFilterSuccess(AdvanceFilterResponse advanceFilterResponse);

        void onGetTaskAdvanceFilterFailure(String error);

        void onDeleteSuccess(AdvanceFilterResponse advanceFilterResponse);

        void onDeleteFailure(String error);

        void onSettDefaultFilterSuccess(AdvanceFilterResponse advanceFilterResponse);

        void onSettDefaultFilterFailure(String error);

        void onSaveAdvanceFilterSuccess(AdvanceFilterResponse advanceFilterResponse);

        void onSaveAdvanceFilterFailure(String error);
    }

    /**
     * FIlterMainPresenter uses the Activity to read the stored token and to finish the screen when
     * the login has expired.
     */
    interface Presenter {

        void getAdvanceFilters(Activity activity, String projectId);

        void DeleteFilter(Activity activity, String projectId, String taskAdvanceFilterId);

        void SettDefaultFilter(Activity activity, String projectId, SettDefaultAdvanceFilter settDefaultAdvanceFilter);

        void SaveAdvanceFilter(Activity activity, String projectId, SaveAdvanceFilter saveAdvanceFilter);
    }
}
