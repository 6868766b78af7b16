/*
 * Shows the app's version and a back button that closes the screen. onCreateView inflates the
 * layout, then bindViews finds the version text and back image, and init fills the text and wires
 * the click, so bindViews must run before init.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrodor.android.BuildConfig;
import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

/**
 * "About" page of the drawer: the app's name and version.
 */
public class AboutFragment extends NTaskBaseFragment implements View.OnClickListener {

    private TextView tvAppVersion;
    private ImageView ivBack;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        bindViews(view);
        init();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        tvAppVersion = view.findViewById(R.id.tv_app_version);
        ivBack = view.findViewById(R.id.iv_about_back);
    }

    @Override
    protected void init() {
        // The text is "Version " followed by the build's version name.
        tvAppVersion.setText("Version " + BuildConfig.VERSION_NAME);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_about_back) {
            // Pops the top back-stack entry of the parent fragment manager rather than finishing
            // the activity.
            getParentFragmentManager().popBackStack();
        }
    }
}
