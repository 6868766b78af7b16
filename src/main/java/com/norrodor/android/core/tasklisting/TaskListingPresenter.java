/*
 * Runs the task list requests against the backend with Retrofit and reports each outcome to the
 * View given at construction. Every request reads the stored access token, sends it as a Bearer
 * header and enqueues the call asynchronously, so results arrive later in Retrofit callbacks.
 * searchFilter, getUserData and getUserTasks post a map of search fields and deliver a TaskMain
 * through onSearchFilterSuccess. getTasks and getArchivedTasks use their own callbacks. On a 401,
 * every request except getUserTasks wipes the stored login, restarts at PagerActivity and closes
 * the calling Activity.
 */
package com.norrodor.android.core.tasklisting;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.tasklisting.TaskListingMain;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class TaskListingPresenter implements TaskListingContract.Presenter {
    /**
     * Set once in the constructor; every request callback reports back to this same view.
     */
    private TaskListingContract.View view;
    private ArrayList<String> statusTask = new ArrayList();

    String daysleft_to_task;

    public TaskListingPresenter(TaskListingContract.View view) {
        this.view= view;


    }




    /**
     * Builds the request body from the first element of each non-empty list and drops any further
     * elements. An empty filter adds no key; otherwise the filter text becomes a key set to true,
     * so filter "x" sends {"x": true}. All lists and filter must be non-null, because size() and
     * equals() are called on them. The title is always sent, as getUserData sends it.
     */
    @Override
    public void searchFilter(Activity context, String Title, List<String> Projects, List<String> AssignedTos,
                             List<?> Priorities, List<Long> Status, boolean isPrivate,String filter) {
        // A fresh ApiInterface proxy is built from ApiClient.getClient() on each request, as in
        // the other methods.
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,Object> hashMap=new HashMap<String,Object>();
        hashMap.put("Title",Title);
        if (Projects.size()>0) {
            hashMap.put("Project",Projects.get(0));
        }
        if (AssignedTos.size()>0) {
            hashMap.put("Assignee",AssignedTos.get(0));
        }
        if (Priorities.size()>0) {
            hashMap.put("Priority",Priorities.get(0));
        }
        if (Status.size()>0) {
            hashMap.put("Status",Status.get(0));
        }
        if (!filter.equals("")) {
            hashMap.put(filter, true);
        }
        // The Authorization value is "Bearer " plus the loginAccessToken read at call time, the
        // form every request in this class uses. enqueue makes the call asynchronous.
        apiInterface.searchFilteredTasks("Bearer "+new SharedPrefUtils(context).getString("loginAccessToken"),hashMap)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                        int statusCode= response.code();
                        // Status codes other than 200 and 401 end in onSearchFilterFailure.
                        if ( statusCode == 200){
                            Gson gson = new GsonBuilder().create();
                            // The JsonObject body is written back to text and re-parsed with a
                            // default Gson into TaskMain, so field names follow Gson's default
                            // mapping.
                            TaskMain userAllTask = gson.fromJson(response.body().toString(), TaskMain.class);

                            // Sorts the task list in place by its elements' natural ordering
                            // before the view sees it. A null list here would throw inside the
                            // callback.
                            Collections.sort(userAllTask.getUserTasks());

                            view.onSearchFilterSuccess(userAllTask);
                        } else if(statusCode==401){

                            // Session expired: clear stored credentials and return to the start screen
                            try {
                                // The token, refresh token and login flag are written empty first,
                                // then clear() is called, each step through a new SharedPrefUtils
                                // instance.
                                new SharedPrefUtils(context).saveString("loginAccessToken", "");
                                new SharedPrefUtils(context).saveString("refreshToken", "");
                                new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                                new SharedPrefUtils(context).clear();


                                // Launches the start screen from the calling Activity, which then
                                // finishes so back navigation cannot return to the task list. If
                                // any step throws, the catch swallows it and the view gets no
                                // callback.
                                PagerActivity.startActivity(context);
                                context.finish();
                            }catch (Exception e){

                            }
                        } else {
                            view.onSearchFilterFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        // Called for transport errors such as a lost connection, where no status
                        // code exists.
                        view.onSearchFilterFailure();
                    }
                });
    }


    @Override
    public void getUserTasks(Activity context,HashMap<String, Object> keyValues) {
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);

        // Logs the request body as JSON at error level, under the same tag getUserData uses.
        Log.e("getUserData",new Gson().toJson(keyValues));

        // keyValues is sent unchanged as the request body, so the caller supplies every field,
        // including paging.
        apiInterface.searchAllTasksDashboard("Bearer "+new SharedPrefUtils(context).getString("loginAccessToken"),keyValues)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                        if (response.code() == 200){
                            // Parsing sits in a try block here, so a null body or a malformed
                            // payload becomes onSearchFilterFailure instead of an exception. The
                            // result is not sorted, unlike in searchFilter and getUserData.
                            try {

                            TaskMain groupedTask = new GsonBuilder().create().fromJson(response.body().toString(), TaskMain.class);
                            view.onSearchFilterSuccess(groupedTask);
                            } catch (Exception e) {
                                Log.e("ex",e.toString());
                                view.onSearchFilterFailure();
                            }
                        }else{
                            // Every non-200 code, 401 included, is a plain failure here, and
                            // stored login data is left as is.
                            view.onSearchFilterFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        view.onSearchFilterFailure();
                    }
                });
    }



    @Override
    public void getUserData(Activity context, int pageNumber,boolean isPrivate) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // All search fields are blank strings, so only PageNo varies. For example, pageNumber 2
        // sends Title, Query, Project, Assignee, Priority and Status as "" plus "PageNo": 2.
        hashMap.put("Title", "");
        hashMap.put("Query", "");
        hashMap.put("Project", "");
        hashMap.put("Assignee", "");
        hashMap.put("Priority", "");
        hashMap.put("Status", "");
        hashMap.put("PageNo", pageNumber);

        Log.e("getUserData",new Gson().toJson(hashMap));

        apiInterface.searchAllTasksDashboard("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), hashMap)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                        int statusCode = response.code();
                        if (statusCode == 200) {
                            Gson gson = new GsonBuilder().create();
                            TaskMain userAllTask = gson.fromJson(response.body().toString(), TaskMain.class);
                            // Sorted in place as in searchFilter, so both routes hand the view an
                            // ordered list through the same callback.
                            Collections.sort(userAllTask.getUserTasks());

                            view.onSearchFilterSuccess(userAllTask);
                        } else if (statusCode == 401) {
                            // Runs the same logout sequence as searchFilter; any error thrown
                            // while logging out is swallowed.
                            try {
                                new SharedPrefUtils(context).saveString("loginAccessToken", "");
                                new SharedPrefUtils(context).saveString("refreshToken", "");
                                new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                                new SharedPrefUtils(context).clear();

                                PagerActivity.startActivity(context);
                                context.finish();
                            } catch (Exception e) {

                            }
                        } else {
                            view.onSearchFilterFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        view.onSearchFilterFailure();
                    }
                });
    }


    @Override
    public void getTasks(Activity activity) {
        SharedPrefUtils prefUtils= new SharedPrefUtils(activity);
        // This endpoint has a typed response: Retrofit's converter builds TaskListingMain
        // directly, with no JsonObject round trip.
        ApiClient.getClient().create(ApiInterface.class)
                .getTasks("Bearer "+prefUtils.getString("loginAccessToken")).enqueue(new Callback<TaskListingMain>() {
            @Override
            public void onResponse(Call<TaskListingMain> call, retrofit2.Response<TaskListingMain> response) {
                int statusCode= response.code();
                if ( statusCode == 200){
                    // The converted body goes to the view unchanged.
                    view.onGetTasksSuccess(response.body());
                } else if(statusCode==401){

                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();

                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){

                        // Reached only if clearing preferences or switching screens throws, so the
                        // view still learns that the request failed.
                        view.onGetTasksFailure("Something went wrong");
                    }
                }else{

                    // Every other status gets the same fixed text, so the view never sees the
                    // server's reason.
                    view.onGetTasksFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<TaskListingMain> call, Throwable t) {
                view.onGetTasksFailure("Something went wrong");
            }
        });
    }

    @Override
    public void getArchivedTasks(Activity context) {
        SharedPrefUtils prefUtils = new SharedPrefUtils(context);
        HashMap<String,String> hashMap=new HashMap<String,String>();

        // The request carries one fixed entry, "type" set to "2", passed to getArchivedData as is.
        hashMap.put("type","2");
        // The body is converted straight into a list of Entity and handed to the view unsorted.
        ApiClient.getClient().create(ApiInterface.class).getArchivedData("Bearer "+prefUtils.getString("loginAccessToken"),hashMap).enqueue(new Callback<List<Entity>>() {
            @Override
            public void onResponse(Call<List<Entity>> call, retrofit2.Response<List<Entity>> response) {
                int statusCode= response.code();
                if ( statusCode == 200){
                    view.onGetArchivedTaskSuccess(response.body());
                } else if(statusCode==401){

                    // On 401 the same logout steps run as elsewhere. A failure during them is
                    // reported with the generic message.
                    try {
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();

                        PagerActivity.startActivity(context);
                        context.finish();
                    }catch (Exception e){

                        view.onGetArchivedTasksFailure("Something went wrong");
                    }
                }
            else{
                // Any status besides 200 and 401 ends in the generic failure text.
                view.onGetArchivedTasksFailure("Something went wrong");
            }
            }

            @Override
            public void onFailure(Call<List<Entity>> call, Throwable t) {
                // Transport failures use the same text as bad statuses, so the view cannot tell
                // them apart.
                view.onGetArchivedTasksFailure("Something went wrong");
            }
        });
    }

}
