/*
 * Pairs a search presenter, which takes an activity and a query, with a view that receives either
 * a result list or a failure message.
 */
package com.norrodor.android.core.search

import android.app.Activity
import com.norrodor.android.model.searchmain.DynamicSearchResponse

interface SearchMainContract {
    interface View {


        fun onGetSearchListSuccess(dataList: List<DynamicSearchResponse>?)
        fun onGetSearchListFailure(message: String?)
    }
    interface Presenter {
        fun getSearchList(activity: Activity, queryString: String)
    }
}
