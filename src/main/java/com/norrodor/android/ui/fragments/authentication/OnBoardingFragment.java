/*
 * Runs the first sign-in screen: a three-page swipeable intro with dot indicators, plus entry
 * points for email, Google, Apple, LinkedIn and Facebook sign-in. Lifecycle order matters here:
 * onAttach keeps the context, onCreate builds the Google client, onCreateView inflates the views
 * and wires the Facebook button and the pager, and onActivityCreated creates the presenters and
 * click listeners. Each social path stores the provider's user id under provider_key in shared
 * preferences, shows a progress dialog and calls loginSocialMedia on the login presenter.
 * Presenter callbacks then dismiss the dialog and route to the dashboard, an invitation
 * acceptance, account creation, a duplicate-account screen or email verification.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;
import com.norrodor.android.R;
import com.norrodor.android.core.createUser.CreateUserContract;
import com.norrodor.android.core.createUser.CreateUserPresenter;
import com.norrodor.android.core.login.LoginContract;
import com.norrodor.android.core.login.LoginPresenter;
import com.norrodor.android.core.register.RegisterContract;
import com.norrodor.android.ui.activities.CreateUserActivity;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.LinkedInActivity;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.ui.fragments.authentication.onboarding.SighnInWithDialogue;
import com.norrodor.android.ui.fragments.authentication.onboarding.VerifyEmailFragment;
import com.norrodor.android.util.SharedPrefUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three presenter view contracts, so a single instance receives callbacks from both
 * LoginPresenter and CreateUserPresenter, which are each constructed with this fragment.
 */
public class OnBoardingFragment extends Fragment implements View.OnClickListener, LoginContract.View, RegisterContract.View, CreateUserContract.View {


    private Button
            btSignupOnboarding,
            buttonContinueWith,
            buttonSignInWith;
    TextView tvPrivacyTerms;
    private EditText etEmailAddress;
    private TextView login;
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * Shared by every flow that waits on a presenter. Each flow assigns a new dialog before its
     * call, and the callbacks dismiss whichever dialog is current.
     */
    private ProgressDialog loadingDialog;
    private Context context;
    private ImageView facebookSignin;
    private ImageView appleSignin;
    private ImageView googleSignIn;
    private ImageView linkedinSignin;
    private CreateUserPresenter createUserPresenter;
    GoogleSignInOptions gso;
    GoogleSignInClient mGoogleSignInClient;
    private LoginPresenter mLoginPresenter;
    private LoginButton loginFacebook;
    /**
     * Assigned in onCreate and assigned again inside appleLogin before the pending-result check.
     */
    private FirebaseAuth mAuth;
    /**
     * Request code that marks the Google sign-in intent, so onActivityResult can tell its result
     * apart from the Facebook and dialogue results.
     */
    private static final int RC_SIGN_IN = 9001;

    public static OnBoardingFragment newInstance() {

        return new OnBoardingFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the dot views and inflating the pager pages. It is set here, before
        // onCreateView runs, which is when addBottomDots first needs it.
        this.context = context;
    }

    /**
     * Created in bindViews and fed from onActivityResult, so it must exist before any activity
     * result arrives.
     */
    CallbackManager callbackManager ;

    private TextView[] dots;
    /**
     * One layout per intro page. Its length sets both the adapter's page count and the number of
     * dots.
     */
    private int[] layouts;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_on_boarding_new_a, container, false);
        bindViews(mView);
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuth = FirebaseAuth.getInstance();
        // Asks for an ID token issued for the web client id, plus email and profile. The client
        // built from these options supplies the sign-in intent that is started with RC_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getActivity().getResources().getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(),gso);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void bindViews(View view) {


        // Only views present in this layout are looked up. The email field and the per-provider
        // image views are not assigned here.
        buttonContinueWith = view.findViewById(R.id.buttonContinueWith);
        buttonSignInWith = view.findViewById(R.id.buttonSignInWith);
        tvPrivacyTerms = view.findViewById(R.id.textViewPrivacyTerms);
        viewPager = view.findViewById(R.id.view_pager);
        dotsLayout = view.findViewById(R.id.layoutDots);
        loginFacebook = view.findViewById(R.id.facebook_signin);
        // The Facebook login button is hosted by this fragment, so its result comes back through
        // this fragment's onActivityResult into callbackManager. On success the profile is fetched
        // by getUserDetails, a cancel is ignored, and an error is only logged.
        callbackManager = CallbackManager.Factory.create();
        loginFacebook.setFragment(this);
        loginFacebook.setReadPermissions(Arrays.asList("email", "public_profile"));
        loginFacebook.registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                getUserDetails();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

                Log.e("FB exception",exception.toString());

            }
        });
        layouts = new int[]{
                R.layout.onboardingpage_one,
                R.layout.onboardingpage_two,
                R.layout.onboardingpage_three};

        // adding bottom dots
        addBottomDots(0);

        // The dots are drawn for page 0 before the adapter is attached. After that, the
        // page-change listener redraws them for each page the user selects.
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

    }

    /**
     * Runs from onActivityCreated, after bindViews, so the buttons exist. Only the two buttons
     * found in the layout get this fragment as their click listener.
     */
    private void init() {
        mLoginPresenter = new LoginPresenter(this);
        createUserPresenter = new CreateUserPresenter(this);
        buttonContinueWith.setOnClickListener(this);
        buttonSignInWith.setOnClickListener(this);
        tvPrivacyTerms.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * For each signing certificate of the package, hashes its bytes with the "SHA" MessageDigest
     * and logs the digest as Base64. Any exception, including a missing package or algorithm, is
     * caught and only logged.
     */
    private void computePakageHash() {


        PackageInfo info;

        try {
            info = getActivity().getPackageManager().getPackageInfo("com.norrodor.android", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }

        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }


    }

    /**
     * Asks the Graph API for the current token's profile and, once the callback arrives, turns it
     * into a Facebook social login on the presenter.
     */
    private void getUserDetails() {


        GraphRequest data_request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(
                            JSONObject json_object,
                            GraphResponse response) {
                        // A null object means the request failed, so only the response's error is
                        // logged and no login is attempted.
                        if (json_object == null) {
                            Log.e("Exception", "" + response.getError());
                            return;
                        }
                        try {
                            // getString and getJSONObject throw JSONException when a field is
                            // missing. That exception is caught below, so a profile without a name
                            // or picture ends the flow with just a log line.
                            String user_id = json_object.getString("id");
                            String first_name = json_object.getString("first_name");
                            String last_name = json_object.getString("last_name");
                            JSONObject pictureObject = json_object.getJSONObject("picture");
                            JSONObject objectData = pictureObject.getJSONObject("data");
                            String url = objectData.getString("url");
                            String email = null;
                            // Email is optional in the response and is read only if present.
                            if (json_object.has("email"))
                                email = json_object.getString("email");
                            // Saved before the login call so that a later duplicate-account screen
                            // can read the provider id back from preferences.
                            new SharedPrefUtils(getActivity()).saveString("provider_key",user_id);

                            // Without an email the flow stops here, after saving the id, with no
                            // dialog and no presenter call.
                            if(email!=null){
                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                            mLoginPresenter.loginSocialMedia(getActivity(),"Facebook",user_id, email, first_name,last_name );
                            }

                        } catch (JSONException e) {
                            Log.e("Exception",""+e.toString());
                        }
                    }
                });
        Bundle permission_param = new Bundle();
        // Every field read in the callback above has to be listed here. picture.width(200) sizes
        // the returned picture URL.
        permission_param.putString("fields", "id,first_name,last_name,email,picture.width(200)");
        data_request.setParameters(permission_param);
        data_request.executeAsync();

    }


    /**
     * Reacts only to page selection, redrawing the dots. Scroll progress and state changes are
     * ignored.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Rebuilds every dot on each call. For example, with three layouts and currentPage 1, three
     * bullet TextViews are added in inactiveColor[1], then the second dot is recoloured to
     * activeColor[1]. Both colour arrays are indexed by page, so each needs at least
     * layouts.length entries.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        int activeColor[] = getResources().getIntArray(R.array.array_dot_active);
        int inactiveColor[] = getResources().getIntArray(R.array.array_dot_inactive);

        // Clearing first keeps repeated calls from piling up extra dots.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);

            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColor[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards against an empty layouts array, where dots[currentPage] would not exist.
        if (dots.length > 0)
            dots[currentPage].setTextColor(activeColor[currentPage]);
    }

    /**
     * Inflates a fresh view for a page whenever the pager asks for one, and removes it when the
     * pager drops it. No views are cached.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflated view is added to the container by hand because it is inflated with
            // attachToRoot false.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The view itself serves as the page key returned from instantiateItem, so identity
            // comparison is enough.
            return view == object;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }


    /**
     * Dispatches on the clicked view's id. The continue button opens the login activity, and the
     * sign-in-with button opens the provider dialogue. The remaining cases start a provider flow
     * or email validation directly.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        FragmentManager mFragmentManager = getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (id) {

            case R.id.google_signin:
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            case R.id.linkedin_signin:
                LinkedInActivity.startActivity(getActivity());
                break;
            case R.id.facebook_btn_signin:
                loginFacebook.performClick();
                break;
            case R.id.apple_btn_signin:
                appleLogin();
                break;
            case R.id.ButtonSignupOnboarding:
                // Hides the keyboard from the clicked view's window before validation, so the
                // error or the dialog that follows is not covered.
                if (view != null) {
                    // Hide keyboard from view
                    InputMethodManager imm = (InputMethodManager) FacebookSdk.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                onLogin();
                break;
            case R.id.buttonContinueWith:
                LoginActivity.startActivity(getActivity());
                break;
            case R.id.buttonSignInWith:
                FragmentManager fm = getParentFragmentManager();
                // The dialogue is given this fragment as target with code 111. Its choice comes
                // back to onActivityResult as the "value" extra.
                SighnInWithDialogue signInWithDialog = SighnInWithDialogue.newInstance("1");
                // SETS the target fragment for use later when sending results
                signInWithDialog.setTargetFragment( this, 111);
                signInWithDialog.show(fm, "fragment_status");
                break;

            default:
        }
    }

    /**
     * Starts Apple sign-in through Firebase's OAuth provider with email and name scopes. A pending
     * result from an earlier, interrupted provider flow is finished instead of starting a new one.
     */
    private void appleLogin() {
        // Signing out first means the provider flow runs against no current Firebase user.
        FirebaseAuth.getInstance().signOut();
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");
        List<String> scopes =
                new ArrayList<String>() {
                    {
                        add("email");
                        add("name");
                    }
                };

        provider.setScopes(scopes);
        mAuth = FirebaseAuth.getInstance();
        Task<AuthResult> pendingResultTask = mAuth.getPendingAuthResult();
        // A non-null pending task means a provider activity already returned a result, so that
        // result is consumed here.
        if (pendingResultTask != null) {
            // There's something already here! Finish the sign-in for your user.
            pendingResultTask
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    // User is signed in.
                                    Log.d("APPLE", "checkPending:onSuccess:" + authResult);
                                    String displayName = authResult.getUser().getDisplayName();

                                    String uid = authResult.getUser().getUid();
                                    // Apple's email comes from the provider profile map and may be
                                    // absent. In that case it is null and no login is sent.
                                    Object emailValue = authResult.getAdditionalUserInfo().getProfile().get("email");
                                    String email_ = emailValue != null ? emailValue.toString() : null;


                                    new SharedPrefUtils(getActivity()).saveString("provider_key",uid);

                                    if(email_!=null){
                                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        mLoginPresenter.loginSocialMedia(getActivity(),"Apple",uid, email_, displayName,"" );
                                    }


                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Log.w("APPLE", "checkPending:onFailure", e);
                                }
                            });
            // Returns so that a second provider activity is not launched while the pending one
            // completes.
            return;
        } else {
            Log.d("APPLE", "pending: null");
        }

        // Opens the provider's sign-in activity. Its success handler repeats the pending path's
        // steps: save the uid, then log in only when an email came back.
        mAuth
                .startActivityForSignInWithProvider(getActivity(), provider.build())
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                // Sign-in successful!
                                Log.d("APPLE", "activitySignIn:onSuccess:" + authResult.getUser());
                                FirebaseUser user = authResult.getUser();
                                String displayName = authResult.getUser().getDisplayName();
                                String phoneNo = authResult.getUser().getPhoneNumber();
                                String uid = authResult.getUser().getUid();
                                Object emailValue = authResult.getAdditionalUserInfo().getProfile().get("email");
                                String email_ = emailValue != null ? emailValue.toString() : null;

                                Log.d("APPLE", "activitySignIn:onSuccess: "+email_);
                                Log.d("APPLE", "activitySignIn:onSuccess: "+displayName);
                                Log.d("APPLE", "activitySignIn:onSuccess: "+uid);
                                Log.d("APPLE", "activitySignIn:onSuccess: "+mAuth.getCurrentUser().getDisplayName());
                                Log.d("APPLE", "activitySignIn:onSuccess: "+mAuth.getCurrentUser().getEmail());

                                new SharedPrefUtils(getActivity()).saveString("provider_key",uid);

                                if(email_!=null){
                                    // A missing display name is sent as an empty string. The last
                                    // name is always empty for Apple.
                                    String name = displayName == null ? "" : displayName;
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    mLoginPresenter.loginSocialMedia(getActivity(),"Apple",uid, email_, name,"" );
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Sign-in failed...
                                Log.w("APPLE", "activitySignIn:onFailure", e);
                            }
                        });
    }


    /**
     * Checks in order: empty input gives the "please enter" error, a value that fails
     * Patterns.EMAIL_ADDRESS gives the invalid-email error, and only then is the trimmed address
     * sent for validation, with the reply handled by onValidateEmailSucess or
     * onValidateEmailFailure.
     */
    private void onLogin() {
        String email = etEmailAddress.getText().toString().trim();

        if (TextUtils.isEmpty(etEmailAddress.getText().toString().trim())) {
            etEmailAddress.setError("Oops! Please enter email.");
            etEmailAddress.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmailAddress.getText().toString().trim()).matches()) {

            etEmailAddress.setError(getString(R.string.error_invalid_email));
            etEmailAddress.requestFocus();
        }

        else if (!email.isEmpty()) {
            loadingDialog = ProgressDialog.show(getActivity(), "Loading", "Please wait...", false, false);
            mLoginPresenter.ValidateuserEmail(getActivity(), email);
        }
    }


    /**
     * Compiles the pattern on every call and requires the whole string to match.
     */
    private boolean isEmailValid(String email) {
        String EMAIL_PATTERN = "\"[A-Z0-9a-z\\\\._%+-]+@([A-Za-z0-9-]+\\\\.)+[A-Za-z]{2,64}\"";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook callback manager sees every result first. It delivers the Facebook button's
        // outcome to the callback registered in bindViews.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in fails or is cancelled. That
                // exception skips the dialog and the login call, and the stack trace is printed.
                GoogleSignInAccount acct = task.getResult(ApiException.class);

                acct.getIdToken();

                new SharedPrefUtils(getActivity()).saveString("provider_key",acct.getId());

                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                mLoginPresenter.loginSocialMedia(getActivity(),"Google",acct.getId(), acct.getEmail(), acct.getGivenName(),acct.getFamilyName() );



            } catch (ApiException e) {
                e.printStackTrace();

            }
        }
        else if (resultCode == 111) {
            // Result of the sign-in-with dialogue
            String value = data.getStringExtra("value");
            switch (value) {
                case "0":
                    startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                    break;
                case "1":
                    appleLogin();
                    break;
                case "2":
                    LinkedInActivity.startActivity(getActivity());
                    break;
                case "3":
                    loginFacebook.performClick();
                    break;
            }

        }

    }

    /**
     * Contract callbacks with empty bodies, like this one, have no effect on this screen.
     */
    @Override
    public void onLinkExpired(String message) {

    }

    @Override
    public void onNotLinkExpired(String message) {

    }

    @Override
    public void onWorkspaceFailure(String message) {


            // getFragmentManager is used here, while onValidateEmailSucess and
            // onGoogleLoginFailure use the activity's support manager for the same container.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // Replace the container content with the workspace creation screen.
            fragmentTransaction.replace(R.id.frameLayout11, CreateWorkspaceOnboarding_NoWS_Social.newInstance(), "create_company");
            fragmentTransaction.commit();


    }



    @Override
    public void onRegisterSuccess(String message) {
    }

    @Override
    public void onRegisterFailure(String message) {
    }

    @Override
    public void onRegisterEmailFailure(String message) {
    }

    @Override
    public void onLoginSuccess(String message) {
    }

    @Override
    public void onLoginFailure(String message) {
    }

    @Override
    public void onLoginEmailFailure(String message) {
    }

    @Override
    public void onSendCodeSuccess(String message) {
    }

    @Override
    public void onSendCodeFailure(String message) {
    }

    @Override
    public void onUserCreatedSuccess(String message) {

    }

    @Override
    public void onUserCreatedFailure(String message) {

    }

    @Override
    public void onConfirmUserEmailSucess(String message) {

    }

    @Override
    public void onConfirmUserEmailFailure(String message) {

    }

    /**
     * Called after a successful login. It dismisses the dialog, then checks pending invitations
     * stored in preferences before going to the dashboard.
     */
    @Override
    public void onGetUserInfoSuccess(int teamID, int userId, boolean isPasswordValid, String token, String firstName) {

        if(loadingDialog!=null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }

        {


            String social_user_id_save = new SharedPrefUtils(getActivity()).getString("userIdSave");
            String social_user_teamId = new SharedPrefUtils(getActivity()).getString("teamIdSave");
            String UserTeamInvitationToken = new SharedPrefUtils(getActivity()).getString("UserTeamInvitationToken");


            // A workspace invitation wins when both saved ids are non-empty and the saved user id
            // equals the logged-in userId. For example, userIdSave "42", teamIdSave "7" and userId
            // "42" accepts team 7. Otherwise a non-empty team invitation token is accepted. Only
            // when neither applies does the dashboard open directly.
            if(!social_user_id_save.equals("")&&!social_user_teamId.equals("")
                    && social_user_id_save.equals(new SharedPrefUtils(getActivity()).getString("userId")))
            {
                createUserPresenter.AcceptWorkspaceInvitation(getActivity(),social_user_teamId);
            }
            else if (!UserTeamInvitationToken.equals(""))
                createUserPresenter.AcceptTeamInvitation(getActivity(),UserTeamInvitationToken);
            else {
                DashboardActivity.startActivity(getActivity());
                getActivity().finish();

            }
        }
    }

    @Override
    public void onGetUserInfoFailure(String message) {

    }

    @Override
    public void onSSOSuccess(String domainUrl) {

    }

    @Override
    public void onSSOFailure(String message) {

    }

    @Override
    public void onGetOnBoardingDataSuccess(String first_name, String link_email) {


    }

    @Override
    public void onGetOnBoardingDataFailure(String message) {

    }

    /**
     * Only the exact message "success" moves on, replacing the container with the verify-email
     * screen. Any other text is shown as a toast.
     */
    @Override
    public void onValidateEmailSucess(String message) {


        if(loadingDialog!=null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        if(message.equals("success"))
        {
                FragmentManager mFragmentManager1 = getActivity().getSupportFragmentManager();
                FragmentTransaction mFragmentTransaction1 = mFragmentManager1.beginTransaction();

                Fragment fragment = VerifyEmailFragment.newInstance("","",false);


                mFragmentTransaction1.replace(R.id.frameLayout11, fragment, "verifyemail");
                mFragmentTransaction1.commit();

        }else {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Dismisses the dialog and shows the server's message, leaving the user on this screen to
     * retry.
     */
    @Override
    public void onValidateEmailFailure(String message) {

        if(loadingDialog!=null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }

        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSSOConfigSuccess(boolean isSsoConfigured, String teamName) {

    }

    @Override
    public void onSSOConfigFailure(String message) {

    }

    @Override
    public void isTeamExistSuccess(boolean isTeamExist) {

    }

    @Override
    public void onUploadProfileImageSuccess(String message) {

    }

    @Override
    public void onUploadProfileImageFailure(String message) {

    }

    @Override
    public void onOldSSOConfigSuccess(boolean isSsoConfigured, String teamName) {

    }

    @Override
    public void isValidUserName(boolean isValid) {

    }

    /**
     * Clears both saved ids so the next successful login does not try to accept the same workspace
     * again.
     */
    @Override
    public void onWorkspaceAcceptedSuccess(String message) {
        new SharedPrefUtils(getActivity()).saveString("userIdSave", "");
        new SharedPrefUtils(getActivity()).saveString("teamIdSave", "");
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onTeamAcceptedSuccess(String message) {
        // Clears the token for the same reason before opening the dashboard.
        new SharedPrefUtils(getActivity()).saveString("UserTeamInvitationToken", "");
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    /**
     * On failure the dashboard still opens, but the stored token is left in place.
     */
    @Override
    public void onTeamAcceptedFailure(String message) {
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onWorkspaceAcceptedFailure(String message) {
        // As with team acceptance, the saved ids are kept on failure.
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }




    @Override
    public void onGoogleLoginSuccess(boolean isSocialMediaNewAccount) {

    }

    /**
     * statusCode selects the next screen. 404 opens account creation prefilled with the social
     * profile, 300 shows the duplicate-account screen with the provider id saved earlier under
     * provider_key, and anything else shows a generic toast.
     */
    @Override
    public void onGoogleLoginFailure(String firstName, String lastName, String email, String userId,int statusCode) {
        if(loadingDialog.isShowing())
            loadingDialog.dismiss();

        if(statusCode==404) {
            CreateUserActivity.startActivity(getActivity(), email, firstName, lastName, userId, true);
        }
        else if(statusCode==300){

            // Replaces the shared container, so the duplicate-account screen takes the place of
            // this fragment in the same frame.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout11, DuplicateAccount.newInstance(email,userId,new SharedPrefUtils(getActivity()).getString("provider_key"),R.id.frameLayout11), "socialmediainfo")
                    .commit();
        }

        else {

            Toast.makeText(FacebookSdk.getApplicationContext(),"Something Wend Wrong",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void LinkedInSuccess(String code, String state, String firstname, String lastname) {

    }

    @Override
    public void LinkedInFailure(String message) {

    }

    @Override
    public void onAuthanticateEmailSucess(String message) {

    }

    @Override
    public void onAuthanticateEmailFailure(String message) {

    }





    @Override
    public void onValidateUserEmailWithDetaillSucess(String message) {

    }

    @Override
    public void onValidateUserEmailWithDetailFailure(String message) {

    }

    @Override
    public void TwoFactor_Required(String code, String email) {

    }
}
