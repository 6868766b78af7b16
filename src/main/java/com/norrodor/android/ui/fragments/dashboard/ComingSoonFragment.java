/*
 * Displays the fragment_coming_soon layout with no behaviour of its own. The bindViews and init
 * hooks are empty, and they are called from onCreateView and onActivityCreated respectively.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class ComingSoonFragment extends NTaskBaseFragment implements View.OnClickListener{

    public static ComingSoonFragment newInstance() {
        return new ComingSoonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coming_soon, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void popCurrentFragment() {
        // Pops the top entry of the hosting activity's fragment back stack. getActivity() must be
        // non-null, so the fragment has to be attached.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
