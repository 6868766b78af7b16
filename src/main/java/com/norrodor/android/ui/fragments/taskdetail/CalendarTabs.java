/*
 * Hosts a TabLayout tied to a ViewPager whose pages come from a ViewPagerAdapter built on the
 * child fragment manager. bindViews runs from onCreateView to find the views and create the
 * adapter, and init runs from onViewCreated to attach the adapter and link the tabs, so the
 * adapter exists before it is set. The fragment also asks the activity window to report outside
 * touches, and its root view's touch handler checks whether a press lands inside the activity's
 * decor view. Getters let other code reach the pager and adapter.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;

public class CalendarTabs extends NTaskBaseFragment implements View.OnClickListener, View.OnTouchListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    RelativeLayout mainrel;

    public static CalendarTabs newInstance() {
        return new CalendarTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_tabs, container, false);
        // FLAG_WATCH_OUTSIDE_TOUCH makes the window receive an ACTION_OUTSIDE event when a touch
        // lands outside it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        view.setOnTouchListener(this);
        view.setClipToOutline(true);
        bindViews(view);
        return view;
    }

    private void setupTabIcons() {

        tabLayout.getTabAt(0);

        tabLayout.getTabAt(1);

    }

    @Override
    protected void bindViews(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.masterViewPager);
        mainrel = view.findViewById(R.id.mainrel);
        // Using the child fragment manager ties the page fragments to this fragment's lifecycle
        // instead of the activity's.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps the selected tab
        // and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
        mainrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Clicked", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            Rect dialogBounds = new Rect();
            View decorView = getActivity().getWindow().getDecorView();
            // getHitRect gives the bounds in the parent's coordinates, not screen coordinates.
            decorView.getHitRect(dialogBounds);
            // The hit rect is moved to the decor view's screen position so it can be tested
            // against the event's raw screen x and y.
            int[] decorLocation = new int[2];
            decorView.getLocationOnScreen(decorLocation);
            dialogBounds.offsetTo(decorLocation[0], decorLocation[1]);
            if (!dialogBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                // Touch landed outside the window bounds
                Toast.makeText(getActivity(), "Touch", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

}
