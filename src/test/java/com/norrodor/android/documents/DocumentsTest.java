/*
 * Robolectric tests for the Documents tab of a task: creating, renaming and deleting folders,
 * uploading and deleting files, opening a subfolder, downloading a file, and refusing a blank
 * folder name. openDocuments signs in, stores a new task, switches the task detail tabs to the
 * Documents tab and waits until the empty view shows. It also sets the dashboard and task fields
 * that storedFolders, createFolder, upload and screenOf rely on, so every test calls it first.
 * Actions go through the floating quick actions sheet and the long-tap sheet. Results are checked
 * both in the fragment's adapters and in the backend store, filtered by the task's id as groupId.
 */
package com.norrodor.android.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.model.documents.Attachment;
import com.norrodor.android.model.documents.Folder;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.documents.DocumentsFragment;
import com.norrodor.android.ui.fragments.documents.dialogs.CreateFolderDialogFragment;
import com.norrodor.android.ui.fragments.documents.dialogs.DeleteFolderAttachmentDialogFragment;
import com.norrodor.android.ui.fragments.documents.dialogs.DocumentLongTapDialogFragment;
import com.norrodor.android.ui.fragments.documents.dialogs.QuickActionsDocumentsFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** D1: the Documents tab of a task. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * Activity from sign-in; every sheet, dialog and started intent is looked up on it.
     */
    private Activity dashboard;
    /**
     * The task stored for this test. Its taskId is the groupId that its folders and attachments
     * carry in the backend store.
     */
    private JsonObject task;

    private DocumentsFragment openDocuments() {
        dashboard = App.signIn();
        task = TaskDetailFlow.putTask("Write the report");
        TaskDetailTabs tabs = TaskDetailFlow.open(dashboard, task);
        TabLayout tabLayout = tabs.getView().findViewById(R.id.tabs_taskdetail);
        // Tab index 1 of the task detail tabs is the one that shows DocumentsFragment.
        tabLayout.getTabAt(1).select();
        App.idle();
        DocumentsFragment docs = TaskScreens.await(dashboard, DocumentsFragment.class);
        // Waiting for the empty view means the first fetch of the task's documents has finished
        // before any folder is created.
        App.waitFor("the group's documents", () -> docs.getView().findViewById(R.id.LinearLayoutEmptyView).isShown());
        return docs;
    }

    /** The folders the backend keeps for this test's task. */
    private long storedFolders() {
        String taskId = task.get("taskId").getAsString();
        // Counts only folders whose groupId is this task's id, so folders of other tasks in the
        // store are not counted.
        return App.backend().store.all("folders").stream().filter(f -> taskId.equals(f.get("groupId").getAsString())).count();
    }

    private static List<String> folderNames(DocumentsFragment docs) {
        List<String> out = new ArrayList<>();
        // Reads the adapter, not the store, so it reflects what the screen lists after a refresh.
        for (Folder f : docs.documentsAdapter.getItems()) out.add(f.getName());
        return out;
    }

    private static List<String> fileNames(DocumentsFragment docs) {
        List<String> out = new ArrayList<>();
        for (Attachment a : docs.attachmentsAdapter.getItems()) out.add(a.getName());
        return out;
    }

    /**
     * Creates a folder through the quick actions sheet and the create dialog, then waits until the
     * screen lists it.
     */
    private void createFolder(DocumentsFragment docs, String name) {
        docs.getView().findViewById(R.id.fabDocumentsQuickActionsMenu).performClick();
        App.idle();
        QuickActionsDocumentsFragment sheet = TaskScreens.await(dashboard, QuickActionsDocumentsFragment.class);
        TaskScreens.tap(sheet.getView(), "Create Folder");
        CreateFolderDialogFragment dialog = TaskScreens.await(dashboard, CreateFolderDialogFragment.class);
        App.type(dialog.getView(), R.id.etFolderName, name);
        TaskScreens.tap(dialog.getView(), "Create");
        App.waitFor("folder " + name, () -> folderNames(docs).contains(name));
    }

    /** Long-taps the row showing this name and taps an action of the sheet. */
    private void longTapAction(DocumentsFragment docs, int list, String name, String action) {
        RecyclerView rv = docs.getView().findViewById(list);
        // Gives the RecyclerView a size so it binds its rows; unlaid rows would not be found by
        // withText.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        ((android.view.View) App.withText(rv, name).getParent().getParent().getParent()).performLongClick();
        App.idle();
        // Climbs three parents up from the name's text view and long-clicks that view, so a change
        // in the row layout's nesting breaks this helper.
        DocumentLongTapDialogFragment sheet = TaskScreens.await(dashboard, DocumentLongTapDialogFragment.class);
        TaskScreens.tap(sheet.getView(), action);
    }

    @Test
    public void foldersAndFilesOfATask() throws Exception {
        DocumentsFragment docs = openDocuments();

        createFolder(docs, "Specs");
        createFolder(docs, "Invoices");
        // Exactly two folders are stored for this task after the two creates.
        assertEquals(2, storedFolders());

        // rename
        longTapAction(docs, R.id.RecyclerViewFolders, "Invoices", "Rename");
        CreateFolderDialogFragment rename = TaskScreens.await(dashboard, CreateFolderDialogFragment.class);
        App.type(rename.getView(), R.id.etFolderName, "Bills");
        TaskScreens.tap(rename.getView(), "Save");
        // The rename replaces the old name instead of adding a folder.
        App.waitFor("renamed folder", () -> folderNames(docs).contains("Bills") && !folderNames(docs).contains("Invoices"));

        // delete
        longTapAction(docs, R.id.RecyclerViewFolders, "Specs", "Delete");
        DeleteFolderAttachmentDialogFragment confirm = TaskScreens.await(dashboard, DeleteFolderAttachmentDialogFragment.class);
        TaskScreens.tap(confirm.getView(), "Delete");
        // After the delete only the renamed folder remains, as an exact list.
        App.waitFor("folder deleted", () -> folderNames(docs).equals(List.of("Bills")));

        // upload a file through the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes a real file into the app's cache directory, so the URI handed back below points
        // at known content.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        Files.write(picked.toPath(), "the minutes".getBytes(StandardCharsets.UTF_8));
        docs.getView().findViewById(R.id.fabDocumentsQuickActionsMenu).performClick();
        App.idle();
        QuickActionsDocumentsFragment sheet = TaskScreens.await(dashboard, QuickActionsDocumentsFragment.class);
        TaskScreens.tap(sheet.getView(), "Upload File");
        // The upload entry starts an activity for result; taking it here checks that it asks for
        // GET_CONTENT.
        Intent chooser = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // The picker's answer is handed to the fragment directly with RESULT_OK and the file's
        // URI.
        docs.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the picker stand-in hands over its cached copy, named <time>_minutes.txt
        App.waitFor("uploaded file", () -> fileNames(docs).size() == 1 && fileNames(docs).get(0).endsWith("minutes.txt"));
        // The full stored name is kept for the long tap later, since only its ending is known in
        // advance.
        String uploaded = fileNames(docs).get(0);
        // Uploading a file leaves the folder list unchanged.
        assertEquals(List.of("Bills"), folderNames(docs));

        // delete the file
        longTapAction(docs, R.id.RecyclerViewAttachments, uploaded, "Delete");
        DeleteFolderAttachmentDialogFragment confirmFile = TaskScreens.await(dashboard, DeleteFolderAttachmentDialogFragment.class);
        TaskScreens.tap(confirmFile.getView(), "Delete");
        App.waitFor("file deleted", () -> fileNames(docs).isEmpty());
        String taskId = task.get("taskId").getAsString();
        // The backend keeps no attachment for this task after the delete.
        assertTrue(App.backend().store.all("documentAttachments").stream().noneMatch(a -> taskId.equals(a.get("groupId").getAsString())));
    }

    /** The DocumentsFragment showing the folder of this id (the root one has ""). */
    private DocumentsFragment screenOf(String folderId) {
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) dashboard).getSupportFragmentManager();
        for (androidx.fragment.app.Fragment f : fm.getFragments())
            if (f instanceof DocumentsFragment && f.getView() != null && folderId.equals(f.getArguments().getString("folderId"))) return (DocumentsFragment) f;
        return null;
    }

    /**
     * Writes a file with this name and text to the cache directory, starts an upload through the
     * quick actions sheet, and waits until the screen lists the upload.
     */
    private void upload(DocumentsFragment docs, String name, String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(picked.toPath(), text.getBytes(StandardCharsets.UTF_8));
        docs.getView().findViewById(R.id.fabDocumentsQuickActionsMenu).performClick();
        App.idle();
        TaskScreens.tap(TaskScreens.await(dashboard, QuickActionsDocumentsFragment.class).getView(), "Upload File");
        // Consumes the started picker intent, so a later peek or get of started activities only
        // sees newer ones.
        shadowOf(dashboard).getNextStartedActivityForResult();
        docs.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Matched by suffix, because the listed name carries a prefix.
        App.waitFor("uploaded " + name, () -> fileNames(docs).stream().anyMatch(n -> n.endsWith(name)));
    }

    @Test
    public void subfolderThenDownloadAFileInIt() throws Exception {
        DocumentsFragment docs = openDocuments();
        createFolder(docs, "Plans");
        // Plans is the only folder, so it is item 0 of the adapter.
        String plansId = docs.documentsAdapter.getItems().get(0).getId();

        // a tap on the folder opens it
        RecyclerView folders = docs.getView().findViewById(R.id.RecyclerViewFolders);
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 4000);
        TaskScreens.tap(folders, "Plans");
        // Tapping the folder opens another DocumentsFragment whose folderId argument is the
        // folder's id.
        App.waitFor("the folder's screen", () -> screenOf(plansId) != null);
        DocumentsFragment plans = screenOf(plansId);
        App.waitFor("the folder's documents", () -> plans.getView().findViewById(R.id.LinearLayoutEmptyView).isShown());

        createFolder(plans, "Drafts");
        JsonObject drafts = App.backend().store.all("folders").stream().filter(f -> "Drafts".equals(f.get("name").getAsString())).findFirst().get();
        // A folder created on the Plans screen is stored with Plans as its parentFolderId.
        assertEquals(plansId, drafts.get("parentFolderId").getAsString());
        upload(plans, "budget.txt", "twelve thousand");
        String uploaded = fileNames(plans).get(0);
        JsonObject stored = App.backend().store.all("documentAttachments").stream().filter(a -> uploaded.equals(a.get("name").getAsString())).findFirst().get();
        // The upload made on the Plans screen is stored with Plans as its folderId.
        assertEquals(plansId, stored.get("folderId").getAsString());

        // download: the file lands in Downloads and a viewer is asked to open it
        // as on a device, Downloads lies in the external storage that the app's FileProvider shares
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        longTapAction(plans, R.id.RecyclerViewAttachments, uploaded, "Download");
        // The download is expected at Downloads/<listed name>.
        File downloaded = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), uploaded);
        App.waitFor("the viewer", () -> {
            // Peeks instead of taking the intent, so it stays queued for the type check below.
            Intent i = shadowOf(dashboard).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        assertEquals("twelve thousand", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        // Takes the queued viewer intent and checks the MIME type it carries.
        assertEquals("text/plain", shadowOf(dashboard).getNextStartedActivity().getType());
    }

    /** A file the server no longer has: its download ends, and the wait dialog with it. */
    @Test
    public void aFailedDownloadClosesTheWaitDialog() throws Exception {
        DocumentsFragment docs = openDocuments();
        upload(docs, "agenda.txt", "nine items");
        String uploaded = fileNames(docs).get(0);
        // the server loses the file, so its download answers 404
        for (JsonObject f : App.backend().store.all("files")) App.backend().store.remove("files", f.get("fileId").getAsString());
        longTapAction(docs, R.id.RecyclerViewAttachments, uploaded, "Download");
        // The latest dialog right after the download starts is the wait dialog; the test then
        // waits until the failed download has closed it.
        android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Downloading File", shadowOf(wait).getTitle());
        App.waitFor("the wait dialog closed", () -> !wait.isShowing());
    }

    /** CreateFolderDialogFragment rejects an empty name: it says so and sends nothing. */
    @Test
    public void folderWithoutNameIsRefused() {
        DocumentsFragment docs = openDocuments();
        docs.getView().findViewById(R.id.fabDocumentsQuickActionsMenu).performClick();
        App.idle();
        QuickActionsDocumentsFragment sheet = TaskScreens.await(dashboard, QuickActionsDocumentsFragment.class);
        TaskScreens.tap(sheet.getView(), "Create Folder");
        CreateFolderDialogFragment dialog = TaskScreens.await(dashboard, CreateFolderDialogFragment.class);
        // A name of only spaces is treated as empty.
        App.type(dialog.getView(), R.id.etFolderName, "   ");
        TaskScreens.tap(dialog.getView(), "Create");
        assertEquals("Folder name is required", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        // Nothing is stored: the dialog stays open and no folder exists for the task.
        assertEquals(0, storedFolders());
    }

    /** A file whose name has no extension, so neither the resolver nor the picker knows its type, still uploads. */
    @Test
    public void fileWithoutATypeIsUploaded() throws Exception {
        DocumentsFragment docs = openDocuments();
        upload(docs, "NOTES", "no extension");
        // Checked in the store by suffix, as the stored name carries a prefix before "NOTES".
        assertTrue(App.backend().store.all("documentAttachments").stream().anyMatch(a -> a.get("name").getAsString().endsWith("NOTES")));
    }
}
