/*
 * Prefills first name, last name and a read-only e-mail from the newInstance arguments and creates
 * the account from them through the social-login presenter. Only the first name is required. The
 * provider key is read from shared preferences when the button is pressed, not passed in. A
 * blocking dialog covers the request. Success replaces this fragment with CompanyDetails_Social in
 * the container whose id came in as frameId; failure shows the message and keeps the form.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.socialmedialogin.SocialMediaLoginContract;
import com.norrodor.android.core.socialmedialogin.SocialMediaLoginPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.SharedPrefUtils;

/**
 * Shown when a social sign-in finds no account (status 404): the user checks the name the
 * provider gave, and the account is created through registerexternalmobile. Onboarding then goes
 * on with the company details.
 */
public class SocialMediaProfileDataFragment extends NTaskBaseFragment implements View.OnClickListener, SocialMediaLoginContract.View {

    /**
     * Id of the container this fragment lives in. The success path replaces the content of that
     * container and passes the same id on.
     */
    private int frameId;
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String loginProvider = "";

    private EditText etFirstName, etLastName;
    private TextView tvEmail;
    private Button btCreateAccount;
    private ProgressDialog loadingDialog;
    private SocialMediaLoginContract.Presenter presenter;

    public static SocialMediaProfileDataFragment newInstance(int frameId, String firstName, String lastName, String email, String loginProvider) {
        Bundle args = new Bundle();
        args.putInt("frame_id", frameId);
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putString("email", email);
        args.putString("loginProvider", loginProvider);
        SocialMediaProfileDataFragment fragment = new SocialMediaProfileDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString with a default turns a missing or null value into "", so the fields never
        // receive null.
        if (getArguments() != null) {
            frameId = getArguments().getInt("frame_id");
            firstName = getArguments().getString("firstName", "");
            lastName = getArguments().getString("lastName", "");
            email = getArguments().getString("email", "");
            loginProvider = getArguments().getString("loginProvider", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_media_profile_data, container, false);
        bindViews(view);
        init();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        etFirstName = view.findViewById(R.id.et_social_first_name);
        etLastName = view.findViewById(R.id.et_social_last_name);
        tvEmail = view.findViewById(R.id.tv_social_email);
        btCreateAccount = view.findViewById(R.id.bt_social_create_account);
    }

    @Override
    protected void init() {
        presenter = new SocialMediaLoginPresenter(this);
        etFirstName.setText(firstName);
        etLastName.setText(lastName);
        tvEmail.setText(email);
        btCreateAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_social_create_account) {
            String first = etFirstName.getText().toString().trim();
            // Only the first name is checked. The last name may be empty and is sent trimmed as it
            // is.
            if (first.equals("")) {
                etFirstName.setError("Required");
                return;
            }
            hideKeyBoard();
            loadingDialog = ProgressDialog.show(getActivity(), "", "Creating account...", false, false);
            // The provider key comes from the "provider_key" preference at click time. The e-mail
            // fills two argument positions and the last argument is empty.
            presenter.registerUserWithSocialMedia(getActivity(), loginProvider,
                    new SharedPrefUtils(getActivity()).getString("provider_key"), email, first,
                    etLastName.getText().toString().trim(), email, "");
        }
    }

    @Override
    public void onRegisteredSuccess(String message) {
        dismissLoading();
        // commitAllowingStateLoss lets the replacement go through even if the presenter answers
        // after the activity has saved its state, where commit would throw.
        getParentFragmentManager().beginTransaction()
                .replace(frameId, CompanyDetails_Social.newInstance(frameId), "create_workspace")
                .commitAllowingStateLoss();
    }

    @Override
    public void onRegisteredFailure(String message) {
        dismissLoading();
        // The message from the presenter is shown as it is, and the form stays filled so the user
        // can try again.
        showToast(message, Toast.LENGTH_SHORT);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
