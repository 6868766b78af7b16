/*
 * Collects the current password and a new one typed twice, checks them on the device, then hands
 * them to the change-password presenter while a blocking progress dialog is shown. The presenter
 * answers through onResetSuccess or onResetFailure. onResetSuccess closes the dialog, shows the
 * message and pops this screen. onResetFailure closes the dialog and shows the message but leaves
 * the form open for another try. The presenter is created in init, so bindViews and init both run
 * in onCreateView before any click can reach onClick.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.changepassword.ChangePasswordContract;
import com.norrodor.android.core.changepassword.ChangePasswordPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

/**
 * Change-password screen of the account settings: current password, new password and its
 * confirmation.
 */
public class ResetPassword extends NTaskBaseFragment implements View.OnClickListener, ChangePasswordContract.View {

    private EditText etCurrentPassword, etNewPassword, etConfirmPassword;
    private Button btChangePassword;
    private ImageView ivBack;
    /**
     * Replaced on each submit and stays up until a presenter callback dismisses it.
     */
    private ProgressDialog loadingDialog;
    private ChangePasswordContract.Presenter presenter;

    public static ResetPassword newInstance() {
        return new ResetPassword();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        bindViews(view);
        init();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        etCurrentPassword = view.findViewById(R.id.et_current_password);
        etNewPassword = view.findViewById(R.id.et_new_password);
        etConfirmPassword = view.findViewById(R.id.et_confirm_password);
        btChangePassword = view.findViewById(R.id.bt_change_password);
        ivBack = view.findViewById(R.id.iv_reset_password_back);
    }

    @Override
    protected void init() {
        presenter = new ChangePasswordPresenter(this);
        btChangePassword.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_change_password) {
            String current = etCurrentPassword.getText().toString();
            String newPassword = etNewPassword.getText().toString();
            String confirm = etConfirmPassword.getText().toString();
            // Checks run in order and stop at the first failure, marking only that field: an empty
            // current password, then an empty new one, then a differing confirmation. For example,
            // new "abc" with confirm "abd" marks the confirmation field. A password made only of
            // spaces counts as not empty here.
            if (current.equals("")) {
                etCurrentPassword.setError("Required");
            } else if (newPassword.equals("")) {
                etNewPassword.setError("Required");
            } else if (!newPassword.equals(confirm)) {
                etConfirmPassword.setError("Passwords do not match");
            } else {
                hideKeyBoard();
                // The final false makes the dialog non-cancelable, so Back cannot close it while
                // the request runs.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                // The confirmation goes to the presenter too, though it was already matched above.
                presenter.resetPassword(getActivity(), current, newPassword, confirm);
            }
        } else if (id == R.id.iv_reset_password_back) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onResetSuccess(String message) {
        dismissLoading();
        showToast(message, Toast.LENGTH_SHORT);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onResetFailure(String message) {
        dismissLoading();
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Does nothing when no dialog was ever created or it is already closed.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
