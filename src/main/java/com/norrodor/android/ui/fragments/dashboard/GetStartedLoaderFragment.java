/*
 * Shows the get-started layout and binds its Lottie animation view. Nothing else is set up in
 * init, and clicks are not acted on.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class GetStartedLoaderFragment extends NTaskBaseFragment implements View.OnClickListener{

    LottieAnimationView lottieAnimationView;

    public GetStartedLoaderFragment() {
        // Required empty public constructor
    }


    public static GetStartedLoaderFragment newInstance() {
        return new GetStartedLoaderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with false applies its layout parameters to the inflated view,
        // while the fragment manager does the attaching.
        View view = inflater.inflate(R.layout.fragment_get_started, container, false);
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
    }

    @Override
    protected void bindViews(View view) {
        lottieAnimationView=view.findViewById(R.id.LottieAnimationQuickActions);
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
        // Returns to the previous back-stack entry, so the fragment must be attached to an
        // activity when this runs.
        getActivity().getSupportFragmentManager().popBackStack();
    }

}
