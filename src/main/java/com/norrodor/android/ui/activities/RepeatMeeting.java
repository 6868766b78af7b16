/*
 * Lets the user choose a meeting repeat mode from three tabs: daily, weekly and monthly. The daily
 * fragment is shown first. Each tab tap recolours the labels so the chosen one is black and the
 * others use text_repeat, pops the current back-stack entry and adds the matching fragment. All
 * three fragments go into daily_container, so that one container holds whichever mode is shown,
 * and the back icon finishes the activity.
 */
package com.norrodor.android.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.norrodor.android.R;

public class RepeatMeeting extends NTaskBaseActivity {
    RelativeLayout daily,weekly,monthly;
    FrameLayout daily_container,weekly_container,monthly_container;
    TextView daily_text,weekly_text,monthly_text;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lookups come after super.onCreate, so the layout named by setActivityView must
        // already be set; otherwise the fields are null and init fails on the first listener.
        daily=findViewById(R.id.daily);
        daily_container=findViewById(R.id.daily_container);
        weekly=findViewById(R.id.weekly);
        monthly=findViewById(R.id.monthly);
        daily_text=findViewById(R.id.daily_text);
        weekly_text=findViewById(R.id.weekly_text);
        monthly_text=findViewById(R.id.monthly_text);
        back=findViewById(R.id.back);
        init();
    }

    @Override
    protected int setActivityView() {
        return R.layout.activity_repeat_meeting;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void init() {
        daily_text.setTextColor(getResources().getColor(R.color.black));
        // Adds the daily fragment only when the container is empty, so a recreated activity whose
        // fragment manager restored it does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.daily_container) == null) {
            FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
            ft.add(R.id.daily_container,Daily_Fragment.newInstance()).addToBackStack("daily");
            ft.commit();
        }

        daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daily_text.setTextColor(getResources().getColor(R.color.black));
                weekly_text.setTextColor(getResources().getColor(R.color.text_repeat));
                monthly_text.setTextColor(getResources().getColor(R.color.text_repeat));
                // The pop and the add run in queue order, so the back stack keeps a single entry:
                // with "daily" on the stack, tapping weekly removes the daily fragment and leaves
                // only "weekly". Tapping the active tab again swaps in a fresh instance.
                getSupportFragmentManager().popBackStack();
                FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
                ft.add(R.id.daily_container,Daily_Fragment.newInstance()).addToBackStack("daily");
                ft.commit();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Same pattern as the daily tab, with weekly highlighted and Weekly_Fragment placed in
        // daily_container.
        weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daily_text.setTextColor(getResources().getColor(R.color.text_repeat));
                weekly_text.setTextColor(getResources().getColor(R.color.black));
                monthly_text.setTextColor(getResources().getColor(R.color.text_repeat));
                getSupportFragmentManager().popBackStack();
                FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
                ft.add(R.id.daily_container,Weekly_Fragment.newInstance()).addToBackStack("weekly");
                ft.commit();
            }
        });
        // Same pattern again, with monthly highlighted and Monthly_Fragment placed in
        // daily_container.
        monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daily_text.setTextColor(getResources().getColor(R.color.text_repeat));
                weekly_text.setTextColor(getResources().getColor(R.color.text_repeat));
                monthly_text.setTextColor(getResources().getColor(R.color.black));
                getSupportFragmentManager().popBackStack();
                FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
                ft.add(R.id.daily_container,Monthly_Fragment.newInstance()).addToBackStack("monthly");
                ft.commit();
            }
        });
    }
}
