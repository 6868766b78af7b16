/*
 * Shows a confirmation screen after registration or a password reset, chosen by the fragment-type
 * argument. The register type shows verification text. Any other type shows reset text with the
 * email and relabels the continue button. Continue opens the dashboard when the saved logged-in
 * flag is true and otherwise pops the back stack. The second button opens a chooser for email
 * apps.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.SharedPrefUtils;

public class MessageResetPasswordFragment extends NTaskBaseFragment implements View.OnClickListener {

    private TextView subText,subTextEmail;
    private String fragmentName;
    private Button continueBtn,btOpenEmailApp;
    String email = "";

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String FRAGMENT_TYPE = "fragmentType";
    public static final String EMAIL = "email";

    /**
     * The value of param1 is compared in init with the register string resource to pick the
     * message.
     */
    public static MessageResetPasswordFragment newInstance(String param1, String email) {
        Bundle args = new Bundle();
        MessageResetPasswordFragment fragment = new MessageResetPasswordFragment();
        args.putString(FRAGMENT_TYPE, param1);
        args.putString(EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_reset_password,
                container, false);
        bindViews(view);
        return view;
    }

    /**
     * Reads the arguments before any views exist. Without arguments, fragmentName stays null and
     * email keeps its empty default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentName = getArguments().getString(FRAGMENT_TYPE);
            email=getArguments().getString(EMAIL);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void bindViews(View view) {
        subText = view.findViewById(R.id.message_subtext);
        subTextEmail=view.findViewById(R.id.message_subtext2);
        btOpenEmailApp=view.findViewById(R.id.buttonOpenEmailApp);
        continueBtn =view.findViewById(R.id.forgot_password_continue);
    }

    @Override
    protected void init() {
        continueBtn.setOnClickListener(this);
        btOpenEmailApp.setOnClickListener(this);
        // The comparison uses the localized register string. For example, passing that string
        // shows the verify-success text and keeps the layout's button label; any other value shows
        // the reset text and the email.
        if (fragmentName.equals(getActivity().getResources().getString(R.string.register))){
            subText.setText(R.string.verify_success_subtext);
        }
        else {
            subText.setText(R.string.restsetmessage_submenu);
            subTextEmail.setText(email);
            continueBtn.setText("Continue to Login");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_password_continue:
                SharedPrefUtils sharedPrefUtils=new SharedPrefUtils(getActivity());
                // The stored flag is boxed and compared with true. When it is set, the dashboard
                // is started without finishing this activity; otherwise popping the back stack
                // returns to the previous fragment.
                Boolean isloggedin = Boolean.valueOf(sharedPrefUtils.getBoolean("isloggedin"));
                if (isloggedin.equals(true)){
                    DashboardActivity.startActivity(getActivity());
                }else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.buttonOpenEmailApp:
                // Builds a launcher intent for the email-app category, wrapped in a chooser titled
                // Email. If starting it throws ActivityNotFoundException, the tap has no effect.
                Intent emailIntent = Intent.createChooser(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_EMAIL), "Email");
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                    // no email app installed
                }
                break;
        }
    }
}
