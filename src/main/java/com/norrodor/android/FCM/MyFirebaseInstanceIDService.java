/*
 * Stores a refreshed Firebase instance token in shared preferences under the key "firebasetoken".
 * It then reads the value back through a second SharedPrefUtils on the application context and
 * logs only whether a value was found, never the token itself.
 */
package com.norrodor.android.FCM;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.norrodor.android.util.SharedPrefUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();


    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getBaseContext());
        sharedPrefUtils.saveString("firebasetoken", token);
        SharedPrefUtils preferences = new SharedPrefUtils(getApplicationContext());
        Log.d(TAG, "Token saved: " + (preferences.getString("firebasetoken") != null));
    }

}
