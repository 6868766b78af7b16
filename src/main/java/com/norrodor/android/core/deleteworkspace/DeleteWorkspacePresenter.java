/*
 * Deletes a team or a workspace on the server and tells the view only whether it worked. Both
 * methods build the API proxy, send the id with the stored access token as a Bearer header,
 * enqueue the call and map the reply to the matching callback. They share nothing but the view, so
 * they may run in any order.
 */
package com.norrodor.android.core.deleteworkspace;

import android.app.Activity;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteWorkspacePresenter implements DeleteWorkspaceContract.Presenter {
    private DeleteWorkspaceContract.View view;

    public DeleteWorkspacePresenter(DeleteWorkspaceContract.View view) {
        this.view = view;
    }
    // deleteTeam
    @Override
    public void deleteTeam(Activity activity, String TeamId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call=apiInterface.deleteTeam("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),TeamId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200 is success; every other status, 401 included, reaches the failure
                // callback with no detail, and no sign-out happens here.
                if (response.code()==200){
                    view.onDeleteTeamSuccess();
                }else {
                    view.onDeleteTeamFailure();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network error lands here and looks to the view just like a non-200 status.
                view.onDeleteTeamFailure();

            }
        });
    }
    // deleteWorkSpace
    @Override
    public void deleteWorkSpace(Activity activity, String WorkSpaceId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call=apiInterface.deleteWorkspace("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),WorkSpaceId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code()==200){
                    view.onDeleteWorkspaceSuccess();
                }else {
                    view.onDeleteWorkspaceFailure();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onDeleteWorkspaceFailure();

            }
        });
    }
}
