/*
 * Fetches and updates the signed-in user's notification preferences over the Retrofit API and
 * reports results to the contract View. Each request sends a bearer token read from shared
 * preferences under "loginAccessToken". A 200 from the fetch hands the list to onSuccess, while a
 * 200 from the public save triggers a fresh fetch, so the view receives the server's current list
 * through onSuccess as well. A 401 from any request wipes the stored login state, opens
 * PagerActivity and finishes the caller's activity. Other status codes and transport errors call
 * onFailure. Every callback runs after enqueue has already returned.
 */
package com.norrodor.android.core.settingnotificationpref;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.norrodor.android.model.NotificatioPrefValue;
import com.norrodor.android.model.NotificationPrefernceModel;
import com.norrodor.android.model.UpdatePreferencesBindingModel;
import com.norrodor.android.model.updatePreferencesList;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPrefPresenter implements NotificationPreferncesContract.Presenter {
    /**
     * Receives every result from this presenter; it is set once in the constructor and is not
     * checked for null before use.
     */
    NotificationPreferncesContract.View notificationView;

    public NotificationPrefPresenter(NotificationPreferncesContract.View notificationView) {
        this.notificationView=notificationView;
    }

    /**
     * get list of notification preferences call from api and use call back to
     * respond with success and failure method.
     */
    @Override
    public void getNotificationObject(Activity context) {
        // A Retrofit service is created for each request rather than kept in a field, so nothing
        // is shared between calls.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // The header is the literal prefix "Bearer " followed by whatever is stored under
        // "loginAccessToken", including an empty value after a logout.
        String token="Bearer "+new SharedPrefUtils(context).getString("loginAccessToken");

        Call<List<NotificationPrefernceModel>> call = apiService.getNotificationPrefernce(token);
        call.enqueue(new Callback<List<NotificationPrefernceModel>>() {
            @Override
            public void onResponse(Call<List<NotificationPrefernceModel>> call, Response<List<NotificationPrefernceModel>> response) {
                int statuscode = response.code();
                Log.e("Respoinsee",String.valueOf(response.body()));
                Log.e("Respoinsee1",response.toString());
                // Only an exact 200 counts as success; codes such as 201 or 204 fall through to
                // onFailure.
                if(statuscode==200){
                    List<NotificationPrefernceModel> prefernenceListObject=response.body();
                    notificationView.onSuccess(prefernenceListObject);
                }else if(statuscode==401){
                    // The session is treated as expired: both tokens are overwritten with empty
                    // strings, "isloggedin" is set to false, and the preferences are then cleared.
                    try{

                        String token = "";
                        new SharedPrefUtils(context).saveString("loginAccessToken", token);
                        String refressToken="";
                        new SharedPrefUtils(context).saveString("refreshToken", refressToken);
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        // The user is sent back to PagerActivity and this activity is finished, so
                        // the view gets neither onSuccess nor onFailure for a 401. Any exception
                        // thrown inside this block is discarded.
                        PagerActivity.startActivity(context);
                        context.finish();
                    }catch (Exception nu){}
                }else
                notificationView.onFailure();
            }

            @Override
            public void onFailure(Call<List<NotificationPrefernceModel>> call, Throwable t) {
                // Retrofit calls this for transport or conversion errors, not for HTTP error
                // codes, which arrive in onResponse.
                notificationView.onFailure();
            }
        });
    }

    /**
     * implement for single pref save for whole data.
     * get pref id ,change on/off status pass with id and turnedON arguments.
     *to get the list of prefernces.
     * @param prefernencelist
     * @param prefernceModelObject
     */
    //save new preference for single object.
    //of 7 prefernces
    private void saveNewPrefernces(final Activity context, List<NotificationPrefernceModel> prefernencelist, NotificatioPrefValue prefernceModelObject) {
        // Builds a one-entry update from a preference name and the fetched list, sends it, and
        // passes the saved list straight to onSuccess instead of fetching again.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);


        // A single update object is reused, so at most one entry is ever added to the list.
        updatePreferencesList updatePreferncesListObject= new updatePreferencesList();
        List<updatePreferencesList> updatePreferncesList=new ArrayList<>();
        if (updatePreferncesList.size()>0){
            updatePreferncesList.clear();
        }
        // The name-to-position mapping only applies when exactly seven preferences were fetched.
        // With any other size, or a name that matches no branch, an empty update list is still
        // sent to the server.
        if(prefernencelist.size()==7){

            // The mapping assumes the server returns the preferences in a fixed order. For
            // example, "emails_meetings" selects index 3, so the id of the fourth fetched
            // preference is sent along with the new turnedOn value. A null prefName throws here.
            if(prefernceModelObject.getPrefName().equals("app_notification")){
                updatePreferncesListObject.setNotificationId(prefernencelist.get(0).getNotificationId());
                updatePreferncesListObject.setTurnedOn(prefernceModelObject.getTurnedOn());
                updatePreferncesList.add(updatePreferncesListObject);
            }
            else if(prefernceModelObject.getPrefName().equals("desktop_notifications")){
                updatePreferncesListObject.setNotificationId(prefernencelist.get(1).getNotificationId());
                updatePreferncesListObject.setTurnedOn(prefernceModelObject.getTurnedOn());
                updatePreferncesList.add(updatePreferncesListObject);
            }else if(prefernceModelObject.getPrefName().equals("email_task_activity")){
                updatePreferncesListObject.setNotificationId(prefernencelist.get(2).getNotificationId());
                updatePreferncesListObject.setTurnedOn(prefernceModelObject.getTurnedOn());
                updatePreferncesList.add(updatePreferncesListObject);
            }else if(prefernceModelObject.getPrefName().equals("emails_meetings")){
                updatePreferncesListObject.setNotificationId(prefernencelist.get(3).getNotificationId());
                updatePreferncesListObject.setTurnedOn(prefernceModelObject.getTurnedOn());
                updatePreferncesList.add(updatePreferncesListObject);
            }else if(prefernceModelObject.getPrefName().equals("emails_timesheet")){
                updatePreferncesListObject.setNotificationId(prefernencelist.get(4).getNotificationId());
                updatePreferncesListObject.setTurnedOn(prefernceModelObject.getTurnedOn());
                updatePreferncesList.add(updatePreferncesListObject);
            }else if(prefernceModelObject.getPrefName().equals("issues_notifications")){
                updatePreferncesListObject.setNotificationId(prefernencelist.get(5).getNotificationId());
                updatePreferncesListObject.setTurnedOn(prefernceModelObject.getTurnedOn());
                updatePreferncesList.add(updatePreferncesListObject);
            }else if(prefernceModelObject.getPrefName().equals("risks_notifications")){
                updatePreferncesListObject.setNotificationId(prefernencelist.get(6).getNotificationId());
                updatePreferncesListObject.setTurnedOn(prefernceModelObject.getTurnedOn());
                updatePreferncesList.add(updatePreferncesListObject);
            }
        }

        // Wraps the update list in the request body that saveAppPreferences expects.
        UpdatePreferencesBindingModel updatePreferencesBindingModel = new UpdatePreferencesBindingModel();
        updatePreferencesBindingModel.setUpdatePreferencesList(updatePreferncesList);


        String token="Bearer "+new SharedPrefUtils(context).getString("loginAccessToken");
        Call<List<NotificationPrefernceModel>> call = apiService.saveAppPreferences(token,updatePreferencesBindingModel);
        call.enqueue(new Callback<List<NotificationPrefernceModel>>() {
            @Override
            public void onResponse(Call<List<NotificationPrefernceModel>> call, Response<List<NotificationPrefernceModel>> response) {
                int statuscode = response.code();
                // On this private path the response of the save itself goes to onSuccess; the
                // public save refetches instead.
                if(statuscode==200){
                    List<NotificationPrefernceModel> prefernenceListObject=response.body();
                    notificationView.onSuccess(prefernenceListObject);
                }else if(statuscode==401){
                    try{

                        // The logout sequence is the same as in getNotificationObject.
                        String token = "";
                        new SharedPrefUtils(context).saveString("loginAccessToken", token);
                        String refressToken="";
                        new SharedPrefUtils(context).saveString("refreshToken", refressToken);
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    }catch (Exception nu){}



                }else
                    notificationView.onFailure();
            }
            @Override
            public void onFailure(Call<List<NotificationPrefernceModel>> call, Throwable t) {
                notificationView.onFailure();
            }
        });


    }

    /**
     * Sends the caller-built update list as is, then, on a 200, calls getNotificationObject so the
     * view is refreshed through onSuccess. onSaveNewPreferncesSuccess and
     * onSaveNewPreferncesFailure are never called.
     */
    @Override
    public void saveNewPrefernces(Activity context, List<updatePreferencesList> updatePreferncesList) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // This Gson instance is used only to log the request and response bodies as JSON.
        Gson gson=new Gson();
        UpdatePreferencesBindingModel updatePreferencesBindingModel = new UpdatePreferencesBindingModel();
        updatePreferencesBindingModel.setUpdatePreferencesList(updatePreferncesList);

        Log.e("data",gson.toJson(updatePreferencesBindingModel));
        String token="Bearer "+new SharedPrefUtils(context).getString("loginAccessToken");
        Call<List<NotificationPrefernceModel>> call = apiService.saveAppPreferences(token,updatePreferencesBindingModel);
        call.enqueue(new Callback<List<NotificationPrefernceModel>>() {
            @Override
            public void onResponse(Call<List<NotificationPrefernceModel>> call, Response<List<NotificationPrefernceModel>> response) {
                int statuscode = response.code();
                if (statuscode == 200) {
                    List<NotificationPrefernceModel> prefernenceListObject = response.body();
                    Log.e("response ",gson.toJson(prefernenceListObject));
                    // The save response is only logged; the list shown to the user comes from this
                    // second request, which adds one more round trip and may itself end in a 401
                    // logout.
                    getNotificationObject(context);
                }else if(statuscode==401){
                    try{

                        String token = "";
                        new SharedPrefUtils(context).saveString("loginAccessToken", token);
                        String refressToken="";
                        new SharedPrefUtils(context).saveString("refreshToken", refressToken);
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        // Finishing the activity ends this screen, so no refetch or failure
                        // callback follows.
                        context.finish();
                    }catch (Exception nu){}



                }else

                    notificationView.onFailure();
            }

            @Override
            public void onFailure(Call<List<NotificationPrefernceModel>> call, Throwable t) {
                // A transport error on the save is reported the same way as one on the fetch, with
                // no hint of which request failed.
                notificationView.onFailure();
            }
        });


    }
}
