/*
 * Runs task searches for the view given at construction, using one free-text search endpoint and
 * one task-listing endpoint called with different query values. Each method creates a Retrofit
 * service, adds the stored access token as a Bearer header, and enqueues the call asynchronously.
 * Only a 200 response reaches the view; other statuses produce no callback, and only
 * getAvailableTasks reports transport failures. The four listing methods differ only in the query
 * value: issuerisk, empty, caller-supplied, and empty again. All four deliver their results
 * through onSearchSuccessMeeting.
 */
package com.norrodor.android.core.searchtaskname;

import android.app.Activity;

import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchTaskNamePresenter implements SearchTaskNameContract.Presenter {

    /**
     * Receives every result callback from all five requests.
     */
    SearchTaskNameContract.View searchTaskView;

    public SearchTaskNamePresenter(SearchTaskNameContract.View searchTaskView) {
        this.searchTaskView = searchTaskView;
    }


    @Override
    public void getSearchResult(Activity activity, String searchText) {
        Call<List<TaskSearchResultModel>> call;
        // searchText is passed unchanged, with no trimming and no empty check.
        call = ApiClient.getClient().create(ApiInterface.class).getSearchedText("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), searchText);
        call.enqueue(new Callback<List<TaskSearchResultModel>>() {
            @Override
            public void onResponse(Call<List<TaskSearchResultModel>> call, Response<List<TaskSearchResultModel>> response) {
                // Any other status, including 401, is dropped without notifying the view.
                if (response.code() == 200) {
                    List<TaskSearchResultModel> searchedModels = response.body();
                    // The body is forwarded without a null check.
                    searchTaskView.onSearchSuccess(searchedModels);

                }
            }

            @Override
            public void onFailure(Call<List<TaskSearchResultModel>> call, Throwable t) {
            }
        });
    }

    @Override
    public void getTasks(Activity activity) {
        ApiInterface getResponse = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        // A fixed query value of issuerisk is sent to the same listing endpoint used by the other
        // three listing methods.
        param.put("query", "issuerisk");
        Call<List<TasksinProject>> call = getResponse.getAvailableTasks("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<List<TasksinProject>>() {
            @Override
            public void onResponse(Call<List<TasksinProject>> call, Response<List<TasksinProject>> response) {
                if (response.code() == 200) {
                    // The try catches only exceptions raised from the view's handler; they are
                    // printed and otherwise ignored.
                    try {
                        List<TasksinProject> searchedModels = response.body();
                        searchTaskView.onSearchSuccessMeeting(searchedModels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<List<TasksinProject>> call, Throwable t) {
            }
        });
    }

    @Override
    public void getAvailableTasks(Activity activity) {
        ApiInterface getResponse = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        // Sends the same request as getTasks_Issues, with an empty query value, but this is the
        // only listing method that reports transport failures.
        param.put("query", "");
        Call<List<TasksinProject>> call = getResponse.getAvailableTasks("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<List<TasksinProject>>() {
            @Override
            public void onResponse(Call<List<TasksinProject>> call, Response<List<TasksinProject>> response) {
                if (response.code() == 200) {
                    try {
                        List<TasksinProject> searchedModels = response.body();
                        searchTaskView.onSearchSuccessMeeting(searchedModels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<List<TasksinProject>> call, Throwable t) {
                // A non-200 status still produces no callback; only a failed transport reaches
                // this line.
                searchTaskView.onGetAvailableTasksFailure();
            }
        });

    }

    @Override
    public void getTasks(Activity activity, String query) {
        ApiInterface getResponse = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        // The query is inserted as given. With an empty string, this builds the same request as
        // getAvailableTasks.
        param.put("query", query);
        Call<List<TasksinProject>> call = getResponse.getAvailableTasks("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<List<TasksinProject>>() {
            @Override
            public void onResponse(Call<List<TasksinProject>> call, Response<List<TasksinProject>> response) {
                if (response.code() == 200) {
                    try {
                        List<TasksinProject> searchedModels = response.body();
                        searchTaskView.onSearchSuccessMeeting(searchedModels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<List<TasksinProject>> call, Throwable t) {
            }
        });
    }

    @Override
    public void getTasks_Issues(Activity mActivity) {
        ApiInterface getResponse = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("query", "");
        // Sends the same request as getAvailableTasks, but a transport failure is not reported to
        // the view.
        Call<List<TasksinProject>> call = getResponse.getAvailableTasks("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<List<TasksinProject>>() {
            @Override
            public void onResponse(Call<List<TasksinProject>> call, Response<List<TasksinProject>> response) {
                if (response.code() == 200) {
                    try {
                        List<TasksinProject> searchedModels = response.body();
                        searchTaskView.onSearchSuccessMeeting(searchedModels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<List<TasksinProject>> call, Throwable t) {
            }
        });
    }
}
