/*
 * Asks a user whose email is already tied to an earlier sign-in whether to link the new provider
 * to that account. The email, provider, provider key and a container id arrive in the arguments
 * bundle, are read in onCreate, and are used by init to build the prompt. Linking goes through the
 * presenter, which reports back through onlinkSuccess or onLinkFailure. Declining puts the login
 * screen into the caller-given container.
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

public class DuplicateAccount extends NTaskBaseFragment implements View.OnClickListener, DuplicateAccountContract.View {


    private TextView loggedPreviosly;
    private Button linkaccount, dontLinkAccount;
    private String email, provider, providerKey;
    private int frame_id;

    private DuplicateAccountContract.Presenter duplicatePresenter;

    /**
     * The container id lets the caller choose where the login screen goes if the user declines.
     * These keys must match the ones read in onCreate, including the lowercase "providerkey".
     */
    public static DuplicateAccount newInstance(String email, String provider, String providerKey, int frameId) {
        Bundle args = new Bundle();
        DuplicateAccount fragment = new DuplicateAccount();
        args.putString("email", email);
        args.putString("provider", provider);
        args.putString("providerkey", providerKey);
        args.putInt("frame_id", frameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the strings stay null and frame_id stays 0.
        if (getArguments() != null) {
            email = getArguments().getString("email");
            provider = getArguments().getString("provider");
            providerKey = getArguments().getString("providerkey");
            frame_id = getArguments().getInt("frame_id");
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
        // String concatenation turns a null email or provider into the text "null".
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
                // Uses the caller-given container id, whereas the failure path below uses the
                // fixed login container.
                getFragmentManager().beginTransaction().replace(frame_id, LoginFragment.newInstance(""), "loginFragment1").commit();
                break;
            case R.id.linkaccount:
                // Sends the stored email, provider and key; the outcome arrives through one of the
                // two callbacks below.
                duplicatePresenter.linkDuplicate(getActivity(), email, provider, providerKey);
                break;
        }
    }

    @Override
    public void onlinkSuccess(String s) {
        showToast(s, Toast.LENGTH_LONG);
        DashboardActivity.startActivity(getActivity());
        // Finishing the hosting activity after the dashboard starts means Back does not return to
        // this prompt.
        getActivity().finish();
    }

    @Override
    public void onLinkFailure(String s) {
        showToast(s, Toast.LENGTH_LONG);
        // The presenter's message is shown first, and then the login screen replaces this fragment
        // in the login content container.
        getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_login, LoginFragment.newInstance(""), "loginFragment").commit();
    }
}
