/*
 * Settings screen that loads the user's profile through ProfilePresenter and shows the first day
 * of the week, time zone, language, daylight saving and two-factor status. After each load it
 * keeps a snapshot of those values. Every edit, whether from the daylight switch or from a picker
 * dialog returning through onActivityResult, is compared with that snapshot to show or hide the
 * save/discard bar. Save sends the edited values back through the presenter, and a successful save
 * reloads the profile, which renews the snapshot. Sub-screens are added on top in the
 * navigation_view container with a back-stack entry. The Zoom and Teams switches either open a
 * stored URL or ask the presenter to unlink.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrodor.android.R;
import com.norrodor.android.core.accountsettings.AccountSettingPresenter;
import com.norrodor.android.core.accountsettings.AccountSettingsContract;
import com.norrodor.android.core.userprofile.ProfileContract;
import com.norrodor.android.core.userprofile.ProfilePresenter;
import com.norrodor.android.model.AccountSettingModel;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.UserProfileInfo;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.whitelabel.WhiteLabel;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.activities.WebViewFragmentRedirectUrls;
import com.norrodor.android.ui.dialogs.dialogDayLightInfo;
import com.norrodor.android.ui.fragments.authentication.onboarding.VerifyEmailFragment;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.List;

public class AccountSettingsFragment_New extends NTaskBaseFragment implements AccountSettingsContract.View, ProfileContract.View, View.OnClickListener, WebViewFragmentRedirectUrls.CodeCallBack {
    /**
     * Two-factor flag from the last profile load, assigned in onGetProfileSuccess and handed to
     * TwoFactorAuthentication so that screen opens in the matching state.
     */
    boolean istwofactor = false;


    private CardView changePassword, dayOfWeekView, timeZoneView,
            signout, cvChangeEmail, signout_all;
    public EditText timeZone;
    public EditText firstDayOfWeek;
    RelativeLayout savediscard, twofactor;
    Button save, btEmailVerificationStatus;
    TextView discard, ena_dis, tvLearnMore;
    public EditText lanuage_e;
    private SwitchCompat swDayLightSaving, swZoomIntegration, swTeamIntegration;

    /**
     * Snapshot of the last loaded profile: the day name, the time zone display text and its id.
     * Edits are compared against it and discard restores from it. timezoneId is the id that save
     * actually sends; it changes whenever the time zone picker returns.
     */
    String savedFirstDay = "", savedTimeZone = "", savedTimezoneId = "", timezoneId;

    /**
     * Shown in init and dismissed only in onGetProfileSuccess, so it covers the first profile
     * load.
     */
    private ProgressDialog loadingDialog;


    private ProfilePresenter mProfilePresenter;
    private AccountSettingsContract.Presenter accountSettingPresenter;
    private Context context;


    private ImageView ivBack;

    public static AccountSettingsFragment_New newInstance() {
        return new AccountSettingsFragment_New();
    }


    /**
     * Mirrors the daylight switch through its listener and is the value sent on save.
     */
    private boolean isDaylightSaving = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_settings_new, container, false);
        // Needed so onCreateOptionsMenu runs, which is where the title is set and the host's
        // floating button is hidden.
        setHasOptionsMenu(true);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the views, because it attaches listeners to
        // them and uses the activity for the dialog and the presenters.
        init();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        setTitle("Settings");
        // fabVisibility casts the host to DashboardActivity, so this screen must be hosted by that
        // activity.
        fabVisibility(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for checkEmailVerification, which can also run from the ChangeEmailFragment
        // callback.
        this.context = context;
    }

    @Override
    protected void bindViews(View v) {

        btEmailVerificationStatus = v.findViewById(R.id.ButtonEmailVerificationStatus);
        firstDayOfWeek = v.findViewById(R.id.dayofweek_e);
        timeZone = v.findViewById(R.id.timezone_e);
        lanuage_e = v.findViewById(R.id.lanuage_e);
        savediscard = v.findViewById(R.id.savediscard);
        discard = v.findViewById(R.id.discart);
        save = v.findViewById(R.id.save);
        twofactor = v.findViewById(R.id.twofactor);
        ena_dis = v.findViewById(R.id.ena_dis);
        tvLearnMore = v.findViewById(R.id.TextViewLearnMore);
        ivBack = v.findViewById(R.id.ImageViewBack);
        changePassword = v.findViewById(R.id.changepassword);
        cvChangeEmail = v.findViewById(R.id.CardViewChangeEmail);
        signout_all = v.findViewById(R.id.signout_all);
        swDayLightSaving = v.findViewById(R.id.SwitchDayLightSaving);
        swZoomIntegration = v.findViewById(R.id.SwitchZoomIntegration);
        swTeamIntegration = v.findViewById(R.id.SwitchTeamIntegration);
    }

    @Override
    protected void init() {


        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog = ProgressDialog
                .show(getActivity(), "", "Please wait...", false, false);
        // The presenters must exist before the profile request, because its reply arrives in
        // onGetProfileSuccess and later actions call these fields.
        mProfilePresenter = new ProfilePresenter(this);
        accountSettingPresenter = new AccountSettingPresenter(this);
        mProfilePresenter.getProfileData(getActivity());

        firstDayOfWeek.setOnClickListener(this);
        changePassword.setOnClickListener(this);
        cvChangeEmail.setOnClickListener(this);
        signout_all.setOnClickListener(this);
        timeZone.setOnClickListener(this);
        discard.setOnClickListener(this);
        save.setOnClickListener(this);
        twofactor.setOnClickListener(this);
        tvLearnMore.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btEmailVerificationStatus.setOnClickListener(this);

        // Shows the bar if any of the three values differs from what was loaded. For example, with
        // DST loaded as off, turning it on shows the bar, and turning it off again hides it if day
        // and zone are unchanged. The listener also fires when onGetProfileSuccess or discard set
        // the switch, which is why personalInfo is assigned before those calls.
        swDayLightSaving.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDaylightSaving = isChecked;
                if (isChecked != personalInfo.getProfile().isDayLightSavingEnable()
                        || !firstDayOfWeek.getText().toString().equals(savedFirstDay)
                        || !timeZone.getText().toString().equals(savedTimeZone))
                    savediscard.setVisibility(View.VISIBLE);
                else
                    savediscard.setVisibility(View.GONE);

            }
        });

        // Link URLs and linked flags come from shared preferences.
        final String zoomRedirectUrl = new SharedPrefUtils(getContext()).getString("zoomRedirectURL");

        final boolean isZoomLinked = new SharedPrefUtils(getContext()).getBoolean("isZoomLinked");
        // The switches are set before their listeners are attached, so this initial state neither
        // opens the browser nor calls unlink.
        if (isZoomLinked)
            swZoomIntegration.setChecked(true);
        else swZoomIntegration.setChecked(false);
        swZoomIntegration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on opens the stored URL with ACTION_VIEW; turning it off asks
                // the presenter to unlink. The switch keeps whatever state the user left it in,
                // whatever the result.
                if (isChecked) {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(zoomRedirectUrl));
                    startActivity(i);
                } else
                    mProfilePresenter.unlinkZoomProfile(getActivity());
            }
        });

        final String teamRedirectUrl = new SharedPrefUtils(getContext()).getString("teamRedirectURL");
        final boolean isTeamLinked = new SharedPrefUtils(getContext()).getBoolean("isTeamLinked");
        if (isTeamLinked)
            swTeamIntegration.setChecked(true);
        else swTeamIntegration.setChecked(false);
        swTeamIntegration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(teamRedirectUrl));
                    startActivity(i);
                } else
                    mProfilePresenter.unlinkTeamProfile(getActivity());
            }
        });

        checkEmailVerification();
    }

    /**
     * With a default of false, the verification button shows unless the "email_verification"
     * preference is true. ChangeEmailFragment sets that preference to false and then calls back
     * here, so the button reappears after an email change.
     */
    private void checkEmailVerification() {

        if (new SharedPrefUtils(context).getBoolean("email_verification", false))
            btEmailVerificationStatus.setVisibility(View.GONE);
        else
            btEmailVerificationStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String messege) {
        Toast.makeText(getActivity(), messege, Toast.LENGTH_LONG).show();
    }


    /**
     * Clears both tokens and the logged-in flag, then starts the login screen and finishes the
     * host activity so back does not return to it.
     */
    @Override
    public void signoutSuccess(String messege) {
        new SharedPrefUtils(getActivity()).saveString("loginAccessToken", "");
        new SharedPrefUtils(getActivity()).saveString("refreshToken", "");
        new SharedPrefUtils(getActivity()).saveBoolean("isloggedin", false);

        LoginActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void signoutFailure(String messege) {

    }

    @Override
    public void authResult(String message_msg) {
        if (message_msg.equals("success")) {
        }
    }

    @Override
    public void ssoCallback(String message) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A transaction is begun on every click but is committed only in the branches that add a
        // fragment through ft.
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();

        switch (id) {

            case R.id.CardViewChangeEmail:
                // The callback re-runs checkEmailVerification once the email has changed, so the
                // verification button reflects the new unverified state.
                ft.add(R.id.navigation_view, ChangeEmailFragment.newInstance(new ChangeEmailFragment.CallBackEmailChange() {
                    @Override
                    public void emailChanged() {
                        checkEmailVerification();
                    }
                }))
                        .addToBackStack("changeemail");
                ft.commit();
                break;
            case R.id.TextViewLearnMore:
                dialogDayLightInfo.newInstance().show(getFragmentManager(), "dialog");
                break;
            case R.id.ImageViewBack:
                getParentFragmentManager().popBackStack();
                break;

            case R.id.ButtonEmailVerificationStatus:

                // The address comes from the "useremail" preference, which ChangeEmailFragment
                // overwrites after a successful change.
                String email = new SharedPrefUtils(getActivity()).getString("useremail");
                getParentFragmentManager().beginTransaction()
                        .add(R.id.navigation_view, VerifyEmailFragment.newInstance(email, "We have sent an email to <b>" + email + "</b> to verify your account.", true), "verifyemail")
                        .addToBackStack("verifyemail")
                        .commit();
                break;
            case R.id.timezone_e:

                FragmentManager fm = getFragmentManager();
                // Both pickers start from the field's current text. setTargetFragment with request
                // code 114 here, or 112 for the day picker, routes the pick back to
                // onActivityResult.
                TimeZoneDialogue timeZoneDialog = TimeZoneDialogue.newInstance(timeZone.getText().toString());
                timeZoneDialog.setTargetFragment(AccountSettingsFragment_New.this, 114);
                timeZoneDialog.show(fm, "timezone");
                break;
            case R.id.signout_all:
                accountSettingPresenter.logoutMobile(getActivity(), true);
                break;

            case R.id.changepassword:
                ft.add(R.id.navigation_view, ResetPassword.newInstance()).addToBackStack("resetpassword");
                ft.commit();
                break;
            case R.id.twofactor:

                // callBack reloads the profile when the two-factor screen reports back, which
                // refreshes the Enabled/Disabled label and istwofactor.
                ft.add(R.id.navigation_view, TwoFactorAuthentication.newInstance(istwofactor, callBack)).addToBackStack("two_factor");
                ft.commit();

                break;
            case R.id.dayofweek_e:
                FragmentManager fm2 = getFragmentManager();
                DayOfWeek dayOfWeekDialog = DayOfWeek.newInstance(firstDayOfWeek.getText().toString());
                dayOfWeekDialog.setTargetFragment(AccountSettingsFragment_New.this, 112);
                dayOfWeekDialog.show(fm2, "enter_firstday");
                break;
            // Restores the day, zone text and zone id from the snapshot. When the daylight switch
            // differs, setChecked fires its listener, which also resets isDaylightSaving. The bar
            // is then hidden whatever the listener decided.
            case R.id.discart:
                firstDayOfWeek.setText(savedFirstDay);
                timeZone.setText(savedTimeZone);
                timezoneId = savedTimezoneId;
                if (swDayLightSaving.isChecked() != personalInfo.getProfile().isDayLightSavingEnable()) {
                    swDayLightSaving.setChecked(personalInfo.getProfile().isDayLightSavingEnable());
                    savediscard.setVisibility(View.GONE);
                }
                savediscard.setVisibility(View.GONE);
                break;
            // Maps the day name to the number string the profile uses, Monday "1" through Sunday
            // "7", which is the inverse of onGetProfileSuccess. For example, "Wednesday" becomes
            // "3", and text matching no name sends "". The zone is sent as timezoneId rather than
            // the display name shown in the field.
            case R.id.save:
                String myday = "";
                if (firstDayOfWeek.getText().toString().equals("Monday")) {
                    myday = "1";
                } else if (firstDayOfWeek.getText().toString().equals("Tuesday")) {
                    myday = "2";
                } else if (firstDayOfWeek.getText().toString().equals("Wednesday")) {
                    myday = "3";
                } else if (firstDayOfWeek.getText().toString().equals("Thursday")) {
                    myday = "4";
                } else if (firstDayOfWeek.getText().toString().equals("Friday")) {
                    myday = "5";
                } else if (firstDayOfWeek.getText().toString().equals("Saturday")) {
                    myday = "6";
                } else if (firstDayOfWeek.getText().toString().equals("Sunday")) {
                    myday = "7";
                }
                mProfilePresenter.AccountSettings(getActivity(), lanuage_e.getText().toString(), myday, timezoneId, isDaylightSaving);

                break;

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 112 is the day-of-week picker and 114 the time zone picker. The bar stays hidden only
        // when the day, the time zone and daylight saving all equal their loaded values.
        if (requestCode == 112) {
            // The picked value is compared before it is written into the field, because the check
            // reads the other field's text. For example, with Monday loaded, picking Tuesday shows
            // the bar, and picking Monday again hides it only if the zone text and daylight switch
            // still match.
            String selectedDay = data.getStringExtra("dayofweek");
            if (selectedDay.equals(savedFirstDay)) {
                if (timeZone.getText().toString().equals(savedTimeZone)
                        && swDayLightSaving.isChecked() == personalInfo.getProfile().isDayLightSavingEnable()) {
                    savediscard.setVisibility(View.GONE);
                } else {
                    savediscard.setVisibility(View.VISIBLE);
                }
            } else {
                savediscard.setVisibility(View.VISIBLE);
            }
            firstDayOfWeek.setText(selectedDay);
        } else if (requestCode == 114) {
            String selectedTimeZone = data.getStringExtra("timezone");
            // The zone id is stored separately because the field shows only the display name, and
            // save must send the id.
            timezoneId = data.getStringExtra("timezoneId");
            if (selectedTimeZone.equals(savedTimeZone)) {
                if (firstDayOfWeek.getText().toString().equals(savedFirstDay)
                        && swDayLightSaving.isChecked() == personalInfo.getProfile().isDayLightSavingEnable()) {
                    savediscard.setVisibility(View.GONE);
                } else {
                    savediscard.setVisibility(View.VISIBLE);
                }
            } else {
                savediscard.setVisibility(View.VISIBLE);
            }
            timeZone.setText(selectedTimeZone);
        }
    }

    /**
     * Toggles the host dashboard's floating button; the cast requires a DashboardActivity host.
     */
    private void fabVisibility(boolean showVisibility) {
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        dashboardActivity.enableFab(showVisibility);
    }


    /**
     * Last profile returned by the presenter. It is null until the first successful load, and the
     * daylight comparisons read its stored flag.
     */
    private PersonalInfo personalInfo;

    /**
     * Passed to TwoFactorAuthentication; any report from it triggers a fresh profile load.
     */
    TwoFactorAuthentication.CallBack callBack = new TwoFactorAuthentication.CallBack() {
        @Override
        public void twofactor(String value) {

            mProfilePresenter.getProfileData(getActivity());

        }
    };

    /**
     * Assigns personalInfo before setting the switch, because setChecked fires the daylight
     * listener when the state changes and that listener reads personalInfo. A start day outside
     * "1"–"7" leaves the day field with its previous text. The snapshot is taken last, from the
     * fields just filled. If anything in the try block throws, the remaining assignments are
     * skipped and the earlier snapshot stays.
     */
    @Override
    public void onGetProfileSuccess(PersonalInfo _profile) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        personalInfo = _profile;
        if (_profile.getProfile().isDayLightSavingEnable()) {
            swDayLightSaving.setChecked(true);
        }else{
            swDayLightSaving.setChecked(false);
        }
        if (personalInfo.getProfile().getStartDayOfWeek().toString().equals("1")) {
            firstDayOfWeek.setText("Monday");
        } else if (personalInfo.getProfile().getStartDayOfWeek().toString().equals("2")) {
            firstDayOfWeek.setText("Tuesday");
        } else if (personalInfo.getProfile().getStartDayOfWeek().toString().equals("3")) {
            firstDayOfWeek.setText("Wednesday");
        } else if (personalInfo.getProfile().getStartDayOfWeek().toString().equals("4")) {
            firstDayOfWeek.setText("Thursday");
        } else if (personalInfo.getProfile().getStartDayOfWeek().toString().equals("5")) {
            firstDayOfWeek.setText("Friday");
        } else if (personalInfo.getProfile().getStartDayOfWeek().toString().equals("6")) {
            firstDayOfWeek.setText("Saturday");
        } else if (personalInfo.getProfile().getStartDayOfWeek().toString().equals("7")) {
            firstDayOfWeek.setText("Sunday");
        }
        try {
            // The assignment inside the condition both stores the flag for the two-factor screen
            // and chooses the label and its colour.
            if (istwofactor = personalInfo.getTwoFactorAuth()) {
                ena_dis.setText("Enabled");
                ena_dis.setTextColor(getActivity().getResources().getColor(R.color.green_text_color));
            } else {
                ena_dis.setText("Disabled");
                ena_dis.setTextColor(getActivity().getResources().getColor(R.color.grey_text_color));
            }


            timeZone.setText(personalInfo.getSelected().getDisplayName());
            lanuage_e.setText(personalInfo.getProfile().getLanguage().toString());
            timezoneId = personalInfo.getSelected().getId();
            savedTimeZone = timeZone.getText().toString();
            savedFirstDay = firstDayOfWeek.getText().toString();
            savedTimezoneId = personalInfo.getSelected().getId();
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetProfileFailure(UserProfileInfo _profile) {

    }

    @Override
    public void onGetUserInfoSuccess(int workSpaceID, int teamID, boolean personalTeam, String _userName, String profilePhoto, List<Team_T> workspaceList, mUserInfo userInfo) {

    }

    @Override
    public void onGetAccountSettingsSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Hidden at once because the saved values are now the current ones.
        savediscard.setVisibility(View.GONE);
        // Reload so personalInfo and the snapshot match the saved values.
        mProfilePresenter.getProfileData(getActivity());
    }

    @Override
    public void onGetAccountSettingsFailure(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMobileTaskStatusSuccess(String message) {

    }

    @Override
    public void onGetMobileTaskStatusFailure(String message) {

    }

    @Override
    public void onWorkspaceFailure(String messege) {

    }

    @Override
    public void onSwitchteamworkspaceSuccess(String message) {

    }

    @Override
    public void onSwitchteamworkspaceFailure(String message) {

    }

    @Override
    public void codeCallback(String code) {
        // Pops the activity's own platform FragmentManager back stack, not the parent manager that
        // the other screens here are added to.
        getActivity().getFragmentManager().popBackStack();
    }

    @Override
    public void failureMessage(String message) {

    }

    @Override
    public void onSuccess(AccountSettingModel message) {

    }

    @Override
    public void onTwoFactorEnableSuccess(String s) {

    }

    @Override
    public void onTwoFactorDisableSuccess(String s) {

    }

    @Override
    public void onWhiteLabelSuccess(WhiteLabel body) {

    }

    @Override
    public void onWhiteLabelFailure(String message) {

    }

    @Override
    public void onUploadProfileImageSuccess(String url) {

    }

    @Override
    public void onUploadProfileImageFailure(String message) {

    }

    /**
     * Unlink results are shown only as a toast.
     */
    @Override
    public void onUnlinkZoomProfileSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnlinkZoomProfileFailure(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnlinkTeamProfileSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnlinkTeamProfileFailure(String message) {

    }
}
