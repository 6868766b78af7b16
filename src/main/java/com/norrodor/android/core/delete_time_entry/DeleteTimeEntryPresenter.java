/*
 * Deletes one time entry on the server and reports the result to the view given at construction.
 * The call is enqueued, so deleteTimeEntry returns at once and one view callback fires later.
 */
package com.norrodor.android.core.delete_time_entry;

import android.app.Activity;

import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteTimeEntryPresenter implements DeleteTimeEntryContract.Presenter {
    private DeleteTimeEntryContract.View view;

    public DeleteTimeEntryPresenter(DeleteTimeEntryContract.View view) {
        this.view = view;
    }

    @Override
    public void deleteTimeEntry(Activity activity, String id) {
        // The stored access token is read again on each call and sent as a Bearer header along
        // with the entry id.
        Call<Entity> c = ApiClient.getClient().create(ApiInterface.class).deleteTimeEntry("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), id);
        c.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int code = response.code();
                // Only 200 counts as success, and the id goes back with the body so the view knows
                // which entry was removed; any other status gets the same failure text as a
                // network error.
                if (code == 200){
                    view.onDeleteTimeEntrySuccess("Successfully Deleted", id, response.body());
                }else {
                    view.onDeleteTimeEntryFailure("Error while deleting. Please try again");
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                view.onDeleteTimeEntryFailure("Error while deleting. Please try again");
            }
        });
    }
}
