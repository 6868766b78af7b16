/*
 * Declares how group-by and sort column choices are saved. The presenter takes an activity and a
 * GroupByColumn or SortColumn body, and the view gets separate success and failure callbacks, each
 * carrying a message.
 */
package com.norrodor.android.core.groupSort;

import android.app.Activity;

import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;

public interface GroupSortContract {

    interface View {

        void onSaveGroupByColumnSuccess(String msg);
        void onSaveGroupByColumnFailure(String msg);
        void onSaveSortColumnSuccess(String msg);
        void onSaveSortColumnFailure(String msg);

    }

    interface Presenter {

        void SaveGroupByColumn(Activity activity,GroupByColumn body);
        void SaveSortColumn(Activity activity,SortColumn body);
    }

}
