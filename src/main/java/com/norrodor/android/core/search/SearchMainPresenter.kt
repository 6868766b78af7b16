/*
 * Fetches dynamic search results for a query and reports them to the view. getSearchList builds an
 * API client, sends the stored login access token as a Bearer header and enqueues the call. The
 * callback then passes either the result list or a fixed failure message to mSearchMainView.
 */
package com.norrodor.android.core.search

import android.app.Activity
import android.util.Log
import com.norrodor.android.model.searchmain.DynamicSearchResponse
import com.norrodor.android.network.ApiClient
import com.norrodor.android.network.ApiInterface
import com.norrodor.android.util.SharedPrefUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchMainPresenter(searchMainContract: SearchMainContract.View) :
    SearchMainContract.Presenter {

    /**
     * Nullable so the view can be cleared; callbacks use safe calls and do nothing once it is
     * null.
     */
    var mSearchMainView: SearchMainContract.View? = searchMainContract

    override fun getSearchList(activity: Activity, queryString: String) {

        val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        val token = "Bearer " + SharedPrefUtils(activity).getString("loginAccessToken")


        val call = apiInterface.dynamicSearch2(token,queryString)
        call.enqueue(object : Callback<List<DynamicSearchResponse>> {
            override fun onFailure(call: Call<List<DynamicSearchResponse>>, t: Throwable) {
                mSearchMainView?.onGetSearchListFailure("Error")
            }

            override fun onResponse(
                call: Call<List<DynamicSearchResponse>>,
                response: Response<List<DynamicSearchResponse>>
            ) {

                // Only status 200 counts as success; any other code, including another 2xx, goes
                // to the failure callback.
                if (response.code() == 200) {

                        Log.e("response", "" + response.body())
                        mSearchMainView?.onGetSearchListSuccess(response.body()!!)

                } else {
                    mSearchMainView?.onGetSearchListFailure("Error")
                }
            }
        })
    }

}
