/*
 * Saves the user's group-by and sort column settings by sending each body with the stored access
 * token as a bearer header. Both methods follow the same path: log the body as JSON, enqueue the
 * Retrofit call, then map HTTP 200 to the matching success callback. Any other status or a network
 * failure goes to the failure callback. Every callback is passed an empty string, so the view
 * cannot rely on the message text.
 */
package com.norrodor.android.core.groupSort;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupSortPresenter implements GroupSortContract.Presenter {

    private GroupSortContract.View view;

    public GroupSortPresenter(GroupSortContract.View view) {
        this.view = view;
    }

    @Override
    public void SaveGroupByColumn(Activity activity,GroupByColumn body) {
        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
        // Logs the Gson serialization of the body at error level under the method name, so the
        // exact payload shows in logcat.
        Log.e("SaveGroupByColumn",new Gson().toJson(body));
        ai.SaveGroupByColumn("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"),body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()){
                    case 200:
                        // If the view's success handler throws, the exception is caught and
                        // reported through the failure callback instead, so one save can end in
                        // both callbacks.
                        try {
                            view.onSaveGroupByColumnSuccess("");
                        }catch (Exception e){
                            view.onSaveGroupByColumnFailure("");
                        }
                        break;
                    // Non-200 statuses, including 401, only report failure here. The session is
                    // not cleared as it is in the profile presenter.
                    default:
                        view.onSaveGroupByColumnFailure("");
                        break;
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onSaveGroupByColumnFailure("");
            }
        });
    }

    @Override
    public void SaveSortColumn(Activity activity,SortColumn body) {
        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
        Log.e("SaveSortColumn",new Gson().toJson(body));
        ai.SaveSortColumn("Bearer "+new SharedPrefUtils(activity).getString("loginAccessToken"),body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()){
                    case 200:
                        try {
                            view.onSaveSortColumnSuccess("");
                        }catch (Exception e){
                            view.onSaveSortColumnFailure("");
                        }
                        break;
                    default:
                        view.onSaveSortColumnFailure("");
                        break;
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onSaveSortColumnFailure("");
            }
        });
    }
}
