/*
 * Shows a screen asking the user to verify their email, from which they can resend the
 * verification email through a presenter or sign out through a Google sign-in client. The layout
 * is inflated and views bound in onCreateView, then init creates the presenter and attaches click
 * listeners in onActivityCreated, after the views exist. The Google client is built in onCreate,
 * connected in onStart and disconnected in onStop. The presenter reports back through the resend
 * success and failure callbacks, and success rewrites the message and hides the resend controls.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norrodor.android.R;
import com.norrodor.android.core.verificationlinkexpiration.VerificationLinkContract;
import com.norrodor.android.core.verificationlinkexpiration.VerificationLinkPresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.nTask;

public class MessageVerifyEmailFragment extends NTaskBaseFragment implements View.OnClickListener, VerificationLinkContract.View {

    private TextView subText;
    private Button btResendVerification;
    private VerificationLinkContract.Presenter verificationLinkPresenter;
    private TextView tvSignOut;
    private ImageView ivSignOut;
    private GoogleApiClient mGoogleApiClient;
    private TextView tvTitleMain;
    private TextView tvDidntGetVerifiCation;

    public MessageVerifyEmailFragment() {
    }

    private String fragmentName;

    public static final String FRAGMENT_TYPE = "fragmentType";

    /**
     * The type is stored in the arguments under FRAGMENT_TYPE, and onCreate reads it back into
     * fragmentName, which stays null if the fragment was created without arguments.
     */
    public static MessageVerifyEmailFragment newInstance(String fragmentType) {
        Bundle b = new Bundle();
        MessageVerifyEmailFragment fragment = new MessageVerifyEmailFragment();
        b.putString(FRAGMENT_TYPE, fragmentType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_verify_email, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentName = getArguments().getString(FRAGMENT_TYPE);
        }

        // Only the sign-in API is added; this client is later handed to the sign-out call in
        // onClick, so it has to be built before any view can be clicked.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop ties the client's connection to the
        // fragment's started lifecycle.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onResume() {
        // Resuming turns off the host's floating action button, and the cast below requires the
        // host activity to be a DashboardActivity.
        super.onResume();
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreate because it uses the views bound in onCreateView,
        // which runs earlier.
        init();
    }

    @Override
    protected void bindViews(View view) {

        subText = view.findViewById(R.id.message_subtext);
        btResendVerification = view.findViewById(R.id.ButtonResendVerificationEmail);
        tvSignOut = view.findViewById(R.id.textViewSignout);
        ivSignOut = view.findViewById(R.id.imageViewSignOut);
        tvTitleMain = view.findViewById(R.id.textViewTitleMain);
        tvDidntGetVerifiCation = view.findViewById(R.id.textViewDidntGetVerifiCation);

    }

    @Override
    protected void init() {
        verificationLinkPresenter = new VerificationLinkPresenter(this);
        btResendVerification.setOnClickListener(this);
        tvSignOut.setOnClickListener(this);
        ivSignOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text and the icon for sign-out trigger the same call, passing an empty string as the
        // first argument.
        switch (v.getId()) {
            case R.id.ButtonResendVerificationEmail:
                verificationLinkPresenter.resendConfirmationEmail(getActivity());
                break;

            case R.id.textViewSignout:
                nTask.signOut("", getContext(), mGoogleApiClient);
                break;

            case R.id.imageViewSignOut:
                nTask.signOut("", getContext(), mGoogleApiClient);
                break;

        }
    }

    /**
     * This screen reacts only to the resend callbacks, so the plain send callbacks of the contract
     * do nothing.
     */
    @Override
    public void onSendEmailSuccess(String message) {
    }

    @Override
    public void onSendEmailFailure(String message) {
    }

    @Override
    public void onResendConfirmationEmailSuccess(String message) {
        showToast(message, Toast.LENGTH_LONG);
        tvTitleMain.setText("You've got mail!");
        subText.setText("Verification email has been sent successfully. Please check your mail inbox.");
        // Hiding the button and its prompt after success means the user cannot resend again from
        // this view until it is recreated.
        btResendVerification.setVisibility(View.GONE);
        tvDidntGetVerifiCation.setVisibility(View.GONE);
    }

    @Override
    public void onResendConfirmationEmailFailure(String message) {
        // On failure only a toast appears, and the resend button stays visible so the user can try
        // again.
        showToast(message, Toast.LENGTH_LONG);
    }
}
