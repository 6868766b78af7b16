package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** C2: a files-and-media field on a task: upload through the picker, then download the file. */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldFilesTest {

    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    private static JsonArray files(String taskId, JsonObject field) {
        JsonElement v = CustomFieldPickedValuesTest.value("tasks", taskId, field);
        return v == null ? new JsonArray() : v.getAsJsonArray();
    }

    @Test
    public void uploadAFileIntoAFilesFieldThenDownloadIt() throws Exception {
        CustomFieldScreens.plan("Business");
        // Robolectric keeps the public Downloads outside its external storage root; the device has it inside
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        JsonObject attachments = CustomFieldScreens.putField("Attachments", "filesAndMedia");
        JsonObject task = TaskDetailFlow.putTask("Print the flyers");
        String taskId = task.get("taskId").getAsString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);

        // a chooser answers with a content uri (a document provider's); the app's own provider stands in for one
        // the upload tile opens the chooser; the picked file comes back to the detail
        CustomFieldScreens.layoutLists(detail.getView());
        CustomFieldScreens.row(detail.getView(), "Attachments").findViewById(R.id.RelativeLayoutAdd).performClick();
        App.idle();
        Intent chooser = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flyer.txt");
        Files.write(picked.toPath(), "two hundred copies".getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProvider.getUriForFile(dashboard, "com.norrodor.android.provider", picked);
        // Robolectric opens a provider's file descriptor by reflection the JVM refuses; the provider's bytes are handed over directly
        shadowOf(dashboard.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Files.readAllBytes(picked.toPath())));
        detail.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(uri));
        App.waitFor("the file stored on the task", () -> files(taskId, attachments).size() == 1);
        JsonObject stored = files(taskId, attachments).get(0).getAsJsonObject();
        String name = stored.get("fileName").getAsString();
        assertTrue(name, name.endsWith("flyer.txt"));

        // the file's name in the row downloads it into Downloads and opens it
        App.waitFor("the file listed", () -> CustomFieldScreens.withText(detail.getView(), name) != null);
        CustomFieldScreens.withText(detail.getView(), name).performClick();
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        App.waitFor("the file downloaded", downloaded::exists);
        App.waitFor("the viewer started", () -> {
            Intent next = shadowOf(dashboard).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertEquals("two hundred copies", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
    }
}
