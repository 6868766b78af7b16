package com.norrodor.android.tasks;

import static org.junit.Assert.assertTrue;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P4ShellTest {
    @Test
    public void signInOpensTaskBoard() {
        DashboardActivity d = (DashboardActivity) App.signIn();
        App.waitFor("task board", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskBoardTabsFragment);
        System.out.println("TEXTS " + App.texts(d));
    }
}
