package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @Test
    public void viewAndRenameTask() {
        Activity dash = TaskDetailFlow.signIn();
        assertTrue(dash instanceof DashboardActivity);
        JsonObject task = TaskDetailFlow.putTask("Write the report");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);
        EditText title = tabs.getView().findViewById(R.id.task_name);
        assertEquals("Write the report", title.getText().toString());
        title.setText("Write the final report");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("title saved", () -> "Write the final report".equals(App.backend().store.get("tasks", task.get("taskId").getAsString()).get("taskTitle").getAsString()));
    }
}
