/*
 * Hosts the onboarding screen shown before sign-in. On creation it applies the theme, keeps any
 * ObjectType and ObjectId from the launching intent, logs a signing-key hash, clears three stored
 * values and adds the onboarding fragment. If stored preferences mark the user as logged in, it
 * goes straight to LoginActivity, passes the object extras on and finishes. Pressing back on the
 * onboarding fragment closes the activity.
 */
package com.norrodor.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.ui.fragments.authentication.OnBoardingFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PagerActivity extends AppCompatActivity {
    private Boolean isUserSignedIn=false;
    private OnBoardingFragment fragment;
    String ObjectType = null,ObjectId = null;
    /**
     * CLEAR_TOP brings an existing instance to the front and drops the activities above it,
     * instead of stacking a new copy.
     */
    public static void startActivity(Context context) {
        Intent starter = new Intent(context, PagerActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nTask.setSystemDefaultTheme(this);
        // Both extras are read only when ObjectId is present; launchLogin later forwards them only
        // if ObjectId is non-null.
        if(getIntent().hasExtra("ObjectId")){
            ObjectType= getIntent().getStringExtra("ObjectType");
            ObjectId= getIntent().getStringExtra("ObjectId");
        }

        // Hashes each signing certificate of the named package with SHA and logs the result in
        // Base64; if that package is not installed, nothing is logged and the exception is
        // ignored.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.facebook.samples.hellofacebook",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Clears these stored values each time onboarding starts, before the login check.
        new SharedPrefUtils(this).saveString("userIdSave", "");
        new SharedPrefUtils(this).saveString("teamIdSave", "");
        new SharedPrefUtils(this).saveString("UserTeamInvitationToken","");
        try{setContentView(R.layout.onboarding_page);}catch (Exception e){e.printStackTrace();}
        // The onboarding fragment is committed before init runs, so it is added even when init
        // goes on to launch login and finish.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout11, OnBoardingFragment.newInstance()).addToBackStack("abc").commit();
        try {
            init();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void launchLogin() {
        Intent loginReg = new Intent(PagerActivity.this, LoginActivity.class);
        if(ObjectId!=null) {
            loginReg.putExtra("ObjectId",ObjectId);
            loginReg.putExtra("ObjectType",ObjectType);
        }
        startActivity(loginReg);
        finish();

    }
    private void shortcutAdd(String shortcutId, int shortcutTxt){
    }
    private void init() throws PackageManager.NameNotFoundException {
        // The "isloggedin" flag decides the route; when it is true, onboarding is left straight
        // away.
        isUserSignedIn = new SharedPrefUtils(PagerActivity.this).getBoolean("isloggedin");
        if (isUserSignedIn) {
            //Navigate to login
            launchLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment was added to the back stack, so super.onBackPressed pops it and would leave
        // an empty container; finishing afterwards closes the activity instead.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout11);
        if(fragment instanceof OnBoardingFragment) {
            super.onBackPressed();
            finish();
        }
        else super.onBackPressed();
    }

}
