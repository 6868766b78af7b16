/*
 * Prompts a user whose email already belongs to an account to link a new sign-in provider to it.
 * The email, provider and provider key come in through the arguments bundle, are read in onCreate,
 * and fill the prompt built in init. The link request goes through the presenter. Its callbacks
 * show the presenter's message and then either open the dashboard or fall back to the login
 * screen. Declining also opens the login screen, in the same fixed container.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.duplicateaccount.DuplicateAccountContract;
import com.norrodor.android.core.duplicateaccount.DuplicateAccountPresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class DuplicateAccountLinkedIn extends NTaskBaseFragment implements View.OnClickListener, DuplicateAccountContract.View {


    private TextView loggedPreviosly;
    private Button linkaccount, dontLinkAccount;
    private String email, provider, providerKey;
    private DuplicateAccountContract.Presenter duplicatePresenter;

    /**
     * These keys must match the ones read in onCreate, including the lowercase "providerkey".
     */
    public static DuplicateAccountLinkedIn newInstance(String email, String provider, String providerKey) {
        Bundle args = new Bundle();
        DuplicateAccountLinkedIn fragment = new DuplicateAccountLinkedIn();
        args.putString("email", email);
        args.putString("provider", provider);
        args.putString("providerkey", providerKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three strings stay null, and the prompt then shows "null" in their
        // place.
        if (getArguments() != null) {
            email = getArguments().getString("email");
            provider = getArguments().getString("provider");
            providerKey = getArguments().getString("providerkey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spotted_anotheryou, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        duplicatePresenter = new DuplicateAccountPresenter(this);
        loggedPreviosly.setText("We noticed you previously logged in using " + email + ". Would you like to login using " + provider + " ?");
        linkaccount.setOnClickListener(this);
        dontLinkAccount.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        loggedPreviosly = view.findViewById(R.id.loggedin_previously);
        linkaccount = view.findViewById(R.id.linkaccount);
        dontLinkAccount = view.findViewById(R.id.dontlinkaccount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dontlinkaccount:
                // Declining and a failed link both put the login screen in the same container
                // under the same tag.
                getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_linkedin, LoginFragment.newInstance(""), "loginFragment").commit();
                break;
            case R.id.linkaccount:
                // The outcome arrives later through onlinkSuccess or onLinkFailure.
                duplicatePresenter.linkDuplicate(getActivity(), email, provider, providerKey);
                break;
        }
    }

    @Override
    public void onlinkSuccess(String s) {
        showToast(s, Toast.LENGTH_LONG);
        // Starts the dashboard without finishing the hosting activity.
        DashboardActivity.startActivity(getActivity());
    }

    @Override
    public void onLinkFailure(String s) {
        showToast(s, Toast.LENGTH_LONG);
        // The presenter's message is shown first, and then the login screen replaces this
        // fragment.
        getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_linkedin, LoginFragment.newInstance(""), "loginFragment").commit();
    }
}
