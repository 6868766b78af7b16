/*
 * Screen with one button: tapping it shows a blocking progress dialog and asks WelcomePresenter to
 * update the user state. The presenter answers through the WelcomeContract.View callbacks; on
 * success the dashboard opens and the host activity finishes, on failure the progress closes and
 * the message is shown as a toast. bindViews must run before init, because init attaches the click
 * listener to the button that bindViews looks up.
 */
package com.norrodor.android.ui.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.welcome.WelcomeContract;
import com.norrodor.android.core.welcome.WelcomePresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

/**
 * Last onboarding step (user state "1"). "Get started" tells the server the onboarding is done
 * and opens the dashboard.
 */
public class WelcomeFragment extends NTaskBaseFragment implements View.OnClickListener, WelcomeContract.View {

    private Button btGetStarted;
    /**
     * Created on each tap and closed in either callback.
     */
    private ProgressDialog loadingDialog;
    private WelcomeContract.Presenter presenter;

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // The order matters: init uses btGetStarted, which is null until bindViews runs.
        bindViews(view);
        init();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        btGetStarted = view.findViewById(R.id.bt_get_started);
    }

    @Override
    protected void init() {
        presenter = new WelcomePresenter(this);
        btGetStarted.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_get_started) {
            // The last argument makes the dialog not cancelable, so the user cannot tap again or
            // back out while the request runs.
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateUserState(getActivity());
        }
    }

    @Override
    public void oUpdateUserStateSuccess(String msg) {
        // The answer can come after the fragment has left its activity; with no activity there is
        // nothing to start the dashboard from, so it returns.
        if (getActivity() == null) {
            return;
        }
        dismissLoading();
        DashboardActivity.startActivity(getActivity());
        // Finishing takes this screen off the back stack, so Back from the dashboard does not
        // return here.
        getActivity().finish();
    }

    @Override
    public void onUpdateUserStateFailure(String msg) {
        dismissLoading();
        // The fragment stays in place with the button live, so the user can tap again.
        showToast(msg, Toast.LENGTH_SHORT);
    }

    private void dismissLoading() {
        // The dialog is null before the first tap, and the isShowing check skips one that is
        // already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
