package com.norrodor.android.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrodor.android.R;
import com.norrodor.android.core.login.LoginContract;
import com.norrodor.android.core.login.LoginPresenter;
import com.norrodor.android.ui.fragments.authentication.DuplicateAccountLinkedIn;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sign-in with LinkedIn. LinkedIn's authorization page runs in a WebView; the code it redirects
 * with is exchanged for an access token, the profile and e-mail are read (linkedinLogin), and the
 * LinkedIn identity signs in through loginSocialMedia. A new identity goes on to create its profile
 * (CreateUserActivity), an e-mail that already has an account is offered the link
 * (DuplicateAccountLinkedIn).
 */
public class LinkedInActivity extends AppCompatActivity implements LoginContract.View {

    private static final String PROVIDER = "LinkedIn";

    private WebView webView;
    private ProgressDialog loadingDialog;
    private LoginPresenter loginPresenter;
    private boolean codeReceived = false;
    private String linkedInEmail = "";
    private String linkedInId = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LinkedInActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_in);
        loginPresenter = new LoginPresenter(this);
        webView = findViewById(R.id.web_view_linkedin);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (uri.toString().startsWith(getString(R.string.linkedin_redirect_url))) {
                    onRedirect(uri);
                    return true;
                }
                return false;
            }
        });
        String authorizationUrl = getString(R.string.linkedin_authorization_url)
                + "?response_type=code"
                + "&client_id=" + Uri.encode(getString(R.string.linkedin_client_id))
                + "&redirect_uri=" + Uri.encode(getString(R.string.linkedin_redirect_url))
                + "&scope=" + Uri.encode("r_liteprofile r_emailaddress");
        webView.loadUrl(authorizationUrl);
    }

    private void onRedirect(Uri uri) {
        String code = uri.getQueryParameter("code");
        if (codeReceived) {
            return;
        }
        if (code == null || code.equals("")) {
            LinkedInFailure("LinkedIn sign-in was cancelled");
            return;
        }
        codeReceived = true;
        webView.setVisibility(View.GONE);
        loadingDialog = ProgressDialog.show(this, "", "Please wait...", false, false);
        new Thread(() -> {
            String accessToken = exchangeCodeForToken(code);
            runOnUiThread(() -> {
                if (accessToken == null) {
                    LinkedInFailure("No linkedin data found");
                } else {
                    loginPresenter.linkedinLogin(this, "Bearer " + accessToken);
                }
            });
        }).start();
    }

    /**
     * Returns the access token for the authorization code, or null when LinkedIn refuses it.
     */
    private String exchangeCodeForToken(String code) {
        FormBody body = new FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", code)
                .add("redirect_uri", getString(R.string.linkedin_redirect_url))
                .add("client_id", getString(R.string.linkedin_client_id))
                .add("client_secret", getString(R.string.linkedin_client_secret))
                .build();
        Request request = new Request.Builder().url(getString(R.string.linkedin_token_url)).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return json.has("access_token") ? json.get("access_token").getAsString() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The presenter reads the values from the JSON text, so they may still carry their quotes.
     */
    private static String unquote(String value) {
        return value == null ? "" : value.replaceAll("^\"|\"$", "");
    }

    @Override
    public void LinkedInSuccess(String firstName, String lastName, String email, String linkedInId) {
        this.linkedInEmail = unquote(email);
        this.linkedInId = unquote(linkedInId);
        new SharedPrefUtils(this).saveString("provider_key", this.linkedInId);
        loginPresenter.loginSocialMedia(this, PROVIDER, this.linkedInId, this.linkedInEmail, unquote(firstName), unquote(lastName));
    }

    @Override
    public void LinkedInFailure(String message) {
        dismissLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGoogleLoginSuccess(boolean hasWorkspace) {
        dismissLoading();
        DashboardActivity.startActivity(this);
        finish();
    }

    @Override
    public void onGoogleLoginFailure(String firstName, String lastName, String email, String loginProvider, int code) {
        dismissLoading();
        if (code == 404) {
            CreateUserActivity.startActivity(this, email, firstName, lastName, loginProvider, true);
            finish();
        } else if (code == 300) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout_content_linkedin, DuplicateAccountLinkedIn.newInstance(email, loginProvider, linkedInId), "socialmediainfo")
                    .commit();
        } else {
            LinkedInFailure("Something went wrong");
        }
    }

    @Override
    public void onGetUserInfoSuccess(int userId, int workspaceId, boolean isAdminUser, String name, String userEmail) {
        dismissLoading();
        DashboardActivity.startActivity(this);
        finish();
    }

    @Override
    public void onGetUserInfoFailure(String message) {
        LinkedInFailure(message);
    }

    @Override
    public void onLoginSuccess(String otp) {
    }

    @Override
    public void onLoginFailure(String message) {
    }

    @Override
    public void onWorkspaceFailure(String message) {
    }

    @Override
    public void onLoginEmailFailure(String message) {
    }

    @Override
    public void onAuthanticateEmailSucess(String message) {
    }

    @Override
    public void onAuthanticateEmailFailure(String email) {
    }

    @Override
    public void onValidateEmailSucess(String message) {
    }

    @Override
    public void onValidateEmailFailure(String message) {
    }

    @Override
    public void TwoFactor_Required(String message, String otp) {
    }

    @Override
    public void onSSOSuccess(String message) {
    }

    @Override
    public void onSSOFailure(String message) {
    }

    @Override
    public void onSSOConfigSuccess(boolean isSSOEnable, String GUID) {
    }

    @Override
    public void onOldSSOConfigSuccess(boolean isSSoEnable, String GUID) {
    }

    @Override
    public void onSSOConfigFailure(String message) {
    }

    @Override
    public void onGetOnBoardingDataSuccess(String message, String UserId) {
    }

    @Override
    public void onGetOnBoardingDataFailure(String message) {
    }

    @Override
    public void onSendCodeSuccess(String message) {
    }

    @Override
    public void onConfirmUserEmailSucess(String message) {
    }

    @Override
    public void onConfirmUserEmailFailure(String message) {
    }

    @Override
    public void onValidateUserEmailWithDetaillSucess(String message) {
    }

    @Override
    public void onValidateUserEmailWithDetailFailure(String message) {
    }

    @Override
    public void onSendCodeFailure(String message) {
    }
}
