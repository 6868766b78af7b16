package com.norrodor.android.taskdetail;

import static com.norrodor.android.taskdetail.TaskDetailFlow.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** T8: the task's options sheet (DotsFragment): star, copy, archive, delete. */
@RunWith(RobolectricTestRunner.class)
public class TaskActionsTest {

    private static Fragment options(TaskDetailTabs tabs) {
        tabs.getView().findViewById(R.id.ImageViewMoreOptions).performClick();
        return TaskDetailFlow.shown(tabs.getParentFragmentManager(), "dotsFragment");
    }

    private static void confirm() {
        App.waitFor("confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }

    @Test
    public void starCopyAndArchive() {
        Activity dash = TaskDetailFlow.signIn();
        JsonObject task = TaskDetailFlow.putTask("Plan the trip");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);
        String me = App.backend().store.userByName(App.EMAIL).id;

        options(tabs).getView().findViewById(R.id.TextViewMarkAsStarred).performClick();
        App.waitFor("starred", () -> TaskDetailFlow.stored(task).getAsJsonArray("staredUserIds").toString().contains(me));

        int before = App.backend().store.all("tasks").size();
        options(tabs).getView().findViewById(R.id.ButtonCopyTask).performClick();
        App.waitFor("copied", () -> App.backend().store.all("tasks").size() == before + 1);
        long copies = App.backend().store.all("tasks").stream().filter(t -> "Plan the trip".equals(t.get("taskTitle").getAsString())).count();
        assertEquals(2, copies);

        options(tabs).getView().findViewById(R.id.ButtonArchiveTask).performClick();
        confirm();
        App.waitFor("archived", () -> "true".equals(field(task, "isDeleted")));
    }

    @Test
    public void deleteTask() {
        Activity dash = TaskDetailFlow.signIn();
        JsonObject task = TaskDetailFlow.putTask("Old idea");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);
        options(tabs).getView().findViewById(R.id.ButtonDelete).performClick();
        confirm();
        App.waitFor("deleted", () -> TaskDetailFlow.stored(task) == null);
        assertNull(TaskDetailFlow.stored(task));
        assertTrue(App.backend().store.all("tasks").stream().noneMatch(t -> "Old idea".equals(t.get("taskTitle").getAsString())));
    }
}
