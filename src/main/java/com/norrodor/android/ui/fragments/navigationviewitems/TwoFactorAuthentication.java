/*
 * Shows a screen for turning two-factor sign-in on or off for the signed-in account, with its
 * email read from shared preferences. The switch's starting state comes from the fragment
 * arguments, or from the static istwofactor flag when there are none. Toggling the switch and
 * tapping the enable button send requests to AccountSettingPresenter. Its callbacks then set the
 * switch, hide the dropdata panel, dismiss the progress dialog and notify CallBack. init uses the
 * views that bindViews finds, so it runs from onActivityCreated, which comes after onCreateView.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.norrodor.android.R;
import com.norrodor.android.core.accountsettings.AccountSettingPresenter;
import com.norrodor.android.core.accountsettings.AccountSettingsContract;
import com.norrodor.android.model.AccountSettingModel;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.SharedPrefUtils;

public class TwoFactorAuthentication extends NTaskBaseFragment implements View.OnClickListener, AccountSettingsContract.View {
    /**
     * Shared by every instance; newInstance overwrites it, and init reads it only when the
     * fragment has no arguments.
     */
    public static Boolean istwofactor;
    /**
     * Replaced by the dialog from ProgressDialog.show each time a request starts, so the callbacks
     * dismiss whichever dialog is current.
     */
    private ProgressDialog loadingDialog;
    private AccountSettingsContract.Presenter accountSettingPresenter;
    SwitchCompat swTwo;
    private ImageView ivBack;
    RelativeLayout dropdata;
    TextView email;
    Button enable;
    /**
     * Called with an empty string after enabling or disabling succeeds; may be null, which the
     * callbacks check.
     */
    public CallBack callBack;

    public interface CallBack{
        public void twofactor(String display);
    }

    /**
     * The callback is held by this instance only, so it is not restored from a saved Bundle. The
     * flag is also kept in the fragment arguments.
     */
    public static TwoFactorAuthentication newInstance(Boolean istwofactor, CallBack callback) {
        TwoFactorAuthentication.istwofactor = istwofactor;
        TwoFactorAuthentication fragment = new TwoFactorAuthentication();
        fragment.callBack = callback;
        Bundle args = new Bundle();
        // Boolean.TRUE.equals turns a null flag into false, so newInstance(null, cb) stores false
        // and the switch starts unchecked.
        args.putBoolean("istwofactor", Boolean.TRUE.equals(istwofactor));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_twofactor, container, false);
        bindViews(rootView);
        // Inflate the layout for this fragment
        return rootView;
    }

    @Override
    protected void bindViews(View rootView) {
        swTwo = rootView.findViewById(R.id.twofactor_authentication);
        dropdata = rootView.findViewById(R.id.dropdata);
        email = rootView.findViewById(R.id.email);
        enable = rootView.findViewById(R.id.enable);
        ivBack = rootView.findViewById(R.id.ImageViewBack);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        accountSettingPresenter = new AccountSettingPresenter(this);
        loadingDialog = new ProgressDialog(getActivity());
        enable.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // The flag is read from the fragment arguments, which survive recreation; the static
        // istwofactor is used only when no arguments were set.
        Bundle args = getArguments();
        if (args != null ? args.getBoolean("istwofactor") : Boolean.TRUE.equals(istwofactor)){
            swTwo.setChecked(true);
        }
        else{
            swTwo.setChecked(false);
        }

        email.setText(new SharedPrefUtils(getActivity()).getString("useremail"));

        // The listener is attached after the starting setChecked, so showing the saved state never
        // sends a disable request.
        swTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dropdata.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking sends the disable request at once, with no confirmation; the
                    // dialog can't be cancelled and stays until a presenter callback dismisses it.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    dropdata.setVisibility(View.GONE);
                    accountSettingPresenter.disableTwoFactor(getActivity());
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageViewBack:
                getParentFragmentManager().popBackStack();
                break;
            case R.id.enable:
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                accountSettingPresenter.enableTwoFactor(getActivity());
                break;
        }
    }

    @Override
    public void onSuccess(AccountSettingModel accountSettingModel) {

    }

    @Override
    public void onFailure(String data) {
        // A failed disable leaves the switch unchecked, so it is turned back on; that fires the
        // listener, which shows dropdata, and the next line hides it again.
        Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (!swTwo.isChecked()) {
            swTwo.setChecked(true);
            dropdata.setVisibility(View.GONE);
        }
    }

    @Override
    public void authResult(String data) {

    }

    @Override
    public void onTwoFactorEnableSuccess(String data) {
        // On success after the user checked the switch, setChecked(true) changes nothing, so the
        // listener doesn't fire and dropdata stays hidden.
        dropdata.setVisibility(View.GONE);
        Toast.makeText(getActivity(),data, Toast.LENGTH_SHORT).show();
        swTwo.setChecked(true);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
            if (callBack != null)
                callBack.twofactor("");
    }

    @Override
    public void onTwoFactorDisableSuccess(String data) {
        Toast.makeText(getActivity(),data, Toast.LENGTH_SHORT).show();
        // The switch is already unchecked when this arrives from the listener's request, so no
        // listener call follows.
        swTwo.setChecked(false);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
            if (callBack != null)
                callBack.twofactor("");
    }

    @Override
    public void signoutSuccess(String data) {

    }

    @Override
    public void signoutFailure(String data) {

    }
}
