package com.norrodor.android.taskdetail;

import static com.norrodor.android.taskdetail.TaskDetailFlow.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T5: view a task's detail and edit its fields. */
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
        App.waitFor("title saved", () -> "Write the final report".equals(field(task, "taskTitle")));
    }

    @Test
    public void changeStatusAndPriority() {
        Activity dash = TaskDetailFlow.signIn();
        JsonObject task = TaskDetailFlow.putTask("Fix the roof");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(dash, task));
        View root = details.getView();
        assertEquals("Not Started", ((TextView) root.findViewById(R.id.TextViewStatus)).getText().toString());
        assertEquals("High", ((TextView) root.findViewById(R.id.TextViewPriorityText)).getText().toString());

        root.findViewById(R.id.RelativeLayoutStatus).performClick();
        Fragment status = TaskDetailFlow.shown(details.getParentFragmentManager(), "fragment_status");
        TaskDetailFlow.clickText(status.getView(), "In Progress");
        status.getView().findViewById(R.id.buttonDone).performClick();
        App.waitFor("status saved", () -> "2".equals(field(task, "status")));
        assertEquals("In Progress", field(task, "statusTitle"));
        assertEquals("In Progress", ((TextView) root.findViewById(R.id.TextViewStatus)).getText().toString());

        root.findViewById(R.id.RelativeLayoutPriority).performClick();
        Fragment priority = TaskDetailFlow.shown(details.getParentFragmentManager(), "fragment_priority");
        priority.getView().findViewById(R.id.critical_priority).performClick();
        priority.getView().findViewById(R.id.buttonDone).performClick();
        App.waitFor("priority saved", () -> "1".equals(field(task, "priority")));
        assertEquals("Critical", ((TextView) root.findViewById(R.id.TextViewPriorityText)).getText().toString());
    }
}
