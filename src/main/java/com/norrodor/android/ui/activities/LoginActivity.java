/*
 * Decides, each time the login screen is created, where the user goes next from what is stored in
 * shared preferences. A saved access token with the signed-in flag sends a token refresh and an
 * onboarding-data request through the presenter, and the onboarding success callback hands off to
 * nTask.stateChecks. Without a usable session, a set social-login flag resets the stored login
 * state, signs out of Facebook and Google and returns to PagerActivity; otherwise the email/phone
 * login fragment is added. A deep link containing confirmuseremail sends its token for email
 * confirmation, with the result shown as a toast.
 */
package com.norrodor.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.norrodor.android.R;
import com.norrodor.android.core.login.LoginContract;
import com.norrodor.android.core.login.LoginPresenter;
import com.norrodor.android.ui.fragments.authentication.LoginWithEmailPhoneFragment;
import com.norrodor.android.util.ActivityUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Most presenter callbacks are left empty here; only onboarding success and the two
 * email-confirmation results act.
 */
public class LoginActivity extends NTaskBaseActivity implements LoginContract.View {
    /**
     * Starts false, is overwritten in init from the isloggedin preference, and is then forced to
     * false when no access token is stored.
     */
    private Boolean isUserSignedIn = false;
    private LoginWithEmailPhoneFragment fragment;
    private LoginContract.Presenter loginPresenter;
    private String accessToken;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set only when the launching intent has an ObjectId extra, and passed unchanged to
     * nTask.stateChecks once onboarding data loads; both stay null otherwise.
     */
    String ObjectType = null;
    String ObjectId = null;
    private Uri uri;
    /**
     * Set only when the intent carries a data URI; uri is parsed from this same string, so both
     * are null or both are set.
     */
    String intentUri;

    //region Common method(s)
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    //endregion

    //region Override method(s)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nTask.setSystemDefaultTheme(this);
        init();
    }

    @Override
    protected int setActivityView() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        loginPresenter = new LoginPresenter(this);

        // ObjectType is read only under the ObjectId check, so an intent carrying ObjectType alone
        // leaves both fields null.
        if (getIntent().hasExtra("ObjectId")) {
            ObjectType = getIntent().getStringExtra("ObjectType");
            ObjectId = getIntent().getStringExtra("ObjectId");
        }

        if (getIntent().getData() != null) {
            intentUri = getIntent().getData().toString();
            uri = Uri.parse(intentUri);
        }
        // A substring match on the whole URI, so the marker may sit in the path or the query; a
        // link ending in confirmuseremail?token=abc sends abc. When there is no token parameter,
        // getQueryParameter returns null and that null is passed on.
        if (intentUri != null && intentUri.contains("confirmuseremail")) {
            String userToken = uri.getQueryParameter("token");
            loginPresenter.ConfirmUserEmail(this, userToken);
        }

        // Built before the branching below because signOutGoogle dereferences this client; onStart
        // connects it afterwards.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();
        printHashKey(getApplicationContext());
        boolean facebookLoggedIn = new SharedPrefUtils(this).getBoolean("isfacebookloggedin");
        boolean googleLoggedIn = new SharedPrefUtils(this).getBoolean("isgoogleloggedin");
        boolean linkedinLoggedIn = new SharedPrefUtils(this).getBoolean("islinkedinloggedin");
        isUserSignedIn = new SharedPrefUtils(this).getBoolean("isloggedin");
        accessToken = new SharedPrefUtils(this).getString("loginAccessToken");
        // A missing token overrides the stored flag, so isloggedin true with no token is treated
        // as signed out and falls to the else branch further down.
        if (accessToken == null) {
            if (isUserSignedIn != null) {
                isUserSignedIn = false;
            }
        }
        // The refresh request goes out first, and the onboarding request below is issued in the
        // same pass right after it.
        if(isUserSignedIn && accessToken != null)
        {
            loginPresenter.refreshToken(this,new SharedPrefUtils(this).getString("refreshToken"));
        }
        // Cases: token present and flag true loads onboarding data; token present with flag false
        // resets if any social flag is set, else shows the login fragment; no token takes the else
        // branch with the same social-flag check.
        if (isUserSignedIn != null && accessToken != null) {
            if (!isUserSignedIn) {
                if(facebookLoggedIn||googleLoggedIn||linkedinLoggedIn){
                    // A social login is still flagged without a session: reset everything and go back to the pager
                    try {

                        // Token, refresh token and sign-in flag are written before clear runs, and
                        // the three social flags are written false after it.
                        new SharedPrefUtils(getApplicationContext()).saveString("loginAccessToken", "");
                        new SharedPrefUtils(getApplicationContext()).saveString("refreshToken", "");
                        new SharedPrefUtils(getApplicationContext()).saveBoolean("isloggedin", false);

                        new SharedPrefUtils(getApplicationContext()).clear();
                        new SharedPrefUtils(getApplicationContext()).saveBoolean("isfacebookloggedin", false);
                        new SharedPrefUtils(getApplicationContext()).saveBoolean("isgoogleloggedin", false);
                        new SharedPrefUtils(getApplicationContext()).saveBoolean("islinkedinloggedin", false);

                        // Signs out of both Facebook and Google whichever social flag was set,
                        // then opens PagerActivity; finish removes this screen so back does not
                        // return to it.
                        LoginManager.getInstance().logOut();
                        signOutGoogle();
                        Intent pagerActivity = new Intent(this, PagerActivity.class);
                        startActivity(pagerActivity);
                        finish();
                    } catch (Exception e) {

                    }
                }
                else {
                    // The fragment is added under the tag loginWithEmailPhone and kept in the
                    // field so onActivityResult can forward results to it.
                    fragment = LoginWithEmailPhoneFragment.newInstance();
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.frame_layout_content_login, "loginWithEmailPhone");
                }
            } else if (isUserSignedIn) {
                if (accessToken != null) {
                    loginPresenter.GetOnBoardingData(this,accessToken);
                }
            }
        } else {
            if(facebookLoggedIn||googleLoggedIn||linkedinLoggedIn){
                try {

                    // Same reset as the branch above, except that clear runs after all six writes.
                    new SharedPrefUtils(getApplicationContext()).saveString("loginAccessToken","");
                    new SharedPrefUtils(getApplicationContext()).saveString("refreshToken","");
                    new SharedPrefUtils(getApplicationContext()).saveBoolean("isloggedin",false);
                    new SharedPrefUtils(getApplicationContext()).saveBoolean("isfacebookloggedin",false);
                    new SharedPrefUtils(getApplicationContext()).saveBoolean("isgoogleloggedin", false);
                    new SharedPrefUtils(getApplicationContext()).saveBoolean("islinkedinloggedin", false);
                    new SharedPrefUtils(getApplicationContext()).clear();
                    LoginManager.getInstance().logOut();
                    signOutGoogle();
                    Intent pagerActivity = new Intent(this, PagerActivity.class);
                    startActivity(pagerActivity);
                    finish();
                }
                catch(Exception e){

                }
            }
            else {
                fragment = LoginWithEmailPhoneFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.frame_layout_content_login, "loginWithEmailPhone");
            }
        }

    }

    @Override
    protected void bindViews() {

    }

    @Override
    public void onBackPressed() {
        // Back always opens PagerActivity and closes this screen, rather than returning to
        // whatever launched it.
        PagerActivity.startActivity(this);
        finish();
    }

    //endregion

    //region Override Login Event(s)
    @Override
    public void onLoginSuccess(String ntaskAccessToken) {

    }

    @Override
    public void onLoginFailure(String errorMessage) {

    }

    @Override
    public void onLoginEmailFailure(String message) {

    }

    @Override
    public void onAuthanticateEmailFailure(String message) {

    }

    @Override
    public void onAuthanticateEmailSucess(String email) {

    }

    @Override
    public void onSendCodeSuccess(String message) {

    }

    @Override
    public void onSendCodeFailure(String message) {

    }

    @Override
    public void onValidateUserEmailWithDetaillSucess(String email) {

    }

    @Override
    public void onValidateUserEmailWithDetailFailure(String error) {

    }

    @Override
    public void onGetUserInfoSuccess(int fkincompanyid,int companyId,boolean isAhsn,String firstName,String companyName){

    }
    @Override
    public void onGetUserInfoFailure(String error){

    }

    @Override
    public void onGetOnBoardingDataSuccess(String userId, String companyId) {
        // Hands the user and company ids, this activity's fragment manager and login frame id, and
        // the ObjectId and ObjectType kept from the launching intent to nTask.stateChecks.
        nTask.stateChecks(userId,companyId,getSupportFragmentManager(),getApplicationContext(),R.id.frame_layout_content_login,ObjectId,ObjectType);
    }
    @Override
    public void onGetOnBoardingDataFailure(String message) {
    }


    //endregion

    //region Override Authentication Event(s)
    @Override
    public void onGoogleLoginSuccess(boolean toastMessage) {

    }
    @Override
    public void onSSOConfigSuccess(boolean isSSOEnabled, String email) {

    }

    @Override
    public void onSSOFailure(String message) {

    }

    @Override
    public void onSSOSuccess(String authenticationCode) {

    }

    @Override
    public void onOldSSOConfigSuccess(boolean isSSOEnabled, String email) {

    }

    @Override
    public void onWorkspaceFailure(String message) {

    }

    @Override
    public void onSSOConfigFailure(String message) {

    }

    @Override
    public void onGoogleLoginFailure(String message,String AccessToken , String Id, String Email,int SignInSource) {

    }

    @Override
    public void onConfirmUserEmailSucess(String response) {
        // The presenter's text is shown as is, for success and failure alike.
        showToast(response, Toast.LENGTH_LONG);
    }

    @Override
    public void onConfirmUserEmailFailure(String response) {
        showToast(response, Toast.LENGTH_LONG);
    }

    @Override
    public void onValidateEmailSucess(String response) {

    }

    @Override
    public void onValidateEmailFailure(String response) {

    }

    @Override
    public void LinkedInSuccess(String isExist, String email, String id, String accessToken) {

    }

    @Override
    public void LinkedInFailure(String email) {

    }

    @Override
    public void TwoFactor_Required(String message, String email){

    }
    //endregion

    //region Override Activity callbacks
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the email/phone fragment, which is assigned only in the
        // branches of init that add it.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    //endregion

    //region Common method(s)
    public void printHashKey(Context context) {
        try {
            // GET_SIGNATURES yields the app's signing certificates; each is hashed with SHA and
            // Base64-encoded with flag 0, the default mode, which ends the output with a line
            // break.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.i("HashKey", "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            // Failures are only logged, so init carries on whether or not the hash can be
            // computed.
            Log.e("HashKey", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("HashKey", "printHashKey()", e);
        }
    }

    /**
     * A connected client signs out at once; otherwise it connects first and signs out once
     * connected. After sign-out on a connected client it disconnects and reconnects, so the
     * client is usable again for a later Google sign-in.
     */
    private void signOutGoogle() {
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        } else {
            mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    // Removed first so this one-shot callback does not fire again on a later
                    // connect, such as the one in onStart.
                    mGoogleApiClient.unregisterConnectionCallbacks(this);
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            // Disconnects only once the sign-out result arrives, so the sign-out
                            // finishes on the connected client before it is dropped.
                            mGoogleApiClient.disconnect();
                        }
                    });
                }

                @Override
                public void onConnectionSuspended(int cause) {
                }
            });
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the disconnect in onStop, so the client is connected only while the activity
        // is started.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }
    //endregion
}
