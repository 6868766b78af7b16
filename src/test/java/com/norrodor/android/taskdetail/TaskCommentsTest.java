/*
 * Exercises the task's comments tabs inside a Robolectric dashboard against the backend reached
 * through App.backend(), whose store the tests read and edit directly. Each test signs in, stores
 * a task and opens the comments from the details chip. It posts through the text field and send
 * button, then waits until the stored comment count grows by one. Helpers find comments in the
 * store by their exact text and find rows on screen the same way. The tests follow replies,
 * threads, reply later, conversion to a task, deletion, blank input, attachments with their
 * download, another member's comment and a screen rotation while the file chooser is open.
 */
package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.CommentsFragment;
import com.norrodor.android.ui.fragments.taskdetail.CommentsReplyLaterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** T7: the task's comments: post, reply, thread, reply later, convert to task, delete. */
@RunWith(RobolectricTestRunner.class)
public class TaskCommentsTest {

    /**
     * Returns every stored comment across all tasks. Tests that need a single task's comments
     * filter by the nested groupId.
     */
    private static List<JsonObject> comments() {
        return App.backend().store.all("comments");
    }

    private static String text(JsonObject c) {
        return c.getAsJsonObject("comment").get("commentText").getAsString();
    }

    /**
     * Returns the first stored comment whose text matches exactly, or null once it is gone; the
     * delete waits rely on that null.
     */
    private static JsonObject comment(String text) {
        return comments().stream().filter(c -> text.equals(text(c))).findFirst().orElse(null);
    }

    /** The task's detail, then its comments chip; returns the comments' tabs. */
    private static Fragment openComments(Activity dash, JsonObject task) {
        return TaskDetailFlow.openFromDetails(dash, task, R.id.ChipTaskDetailChat, "commentsTabsFragment");
    }

    /**
     * Settles first so that earlier responses are already counted in before. The send only counts
     * as done once the backend has stored exactly one more comment.
     */
    private static void send(Fragment f, String text) {
        App.settle();
        int before = comments().size();
        ((TextView) f.getView().findViewById(R.id.new_comment_et)).setText(text);
        f.getView().findViewById(R.id.add_comment_button).performClick();
        App.waitFor("comment " + text, () -> comments().size() == before + 1);
    }

    /** Long-presses the comment's row and answers the sheet of actions it opens. */
    private static Fragment actions(Activity dash, Fragment list, String text) {
        RecyclerView rv = list.getView().findViewById(R.id.recyclerview_comments);
        App.waitFor("row " + text, () -> TaskDetailFlow.row(rv, text) != null);
        TaskDetailFlow.row(rv, text).findViewById(R.id.RelativeLayoutContentUserMe).performLongClick();
        // The action sheet is looked up under the tag "Dialog" on the activity's fragment manager,
        // not on the comments fragment's manager.
        return TaskDetailFlow.shown(((FragmentActivity) dash).getSupportFragmentManager(), "Dialog");
    }

    @Test
    public void postReplyThreadReplyLaterConvertAndDelete() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Book the venue");
        Fragment tabs = openComments(dash, task);
        // This is the child of the tabs that holds the full comment list; posting, rows and
        // actions below all go through it.
        CommentsFragment all = TaskDetailFlow.child(tabs, CommentsFragment.class);

        send(all, "Call the hall");
        send(all, "Ask about parking");
        RecyclerView rv = all.getView().findViewById(R.id.recyclerview_comments);
        App.waitFor("two comments listed", () -> rv.getAdapter().getItemCount() == 2);
        App.waitFor("the comments on the screen", () -> App.withText(all.getView(), "Ask about parking") != null);
        // A comment on a task stores that task's id as its groupId.
        assertEquals(task.get("taskId").getAsString(), comment("Call the hall").getAsJsonObject("comment").get("groupId").getAsString());

        // reply now from the comment's sheet
        actions(dash, all, "Call the hall").getView().findViewById(R.id.ButtonReplyNow).performClick();
        App.idle();
        // Reply now puts the list into reply mode, titled with the name of the comment's author,
        // here the signed-in user.
        assertEquals("Replying to " + App.backend().store.userByName(App.EMAIL).fullName(),
                ((TextView) all.getView().findViewById(R.id.TextViewReplyingToTitle)).getText().toString());
        send(all, "They open at nine");
        String parent = comment("Call the hall").get("commentId").getAsString();
        // The reply sent in that mode stores the parent's commentId as its parentId.
        assertEquals(parent, comment("They open at nine").getAsJsonObject("comment").get("parentId").getAsString());

        // reply later: marked for me, listed on the Reply Later tab; the list now counts the reply
        actions(dash, all, "Call the hall").getView().findViewById(R.id.ButtonReplyLater).performClick();
        // replyLaterBy gains one entry, for the user who marked the comment.
        App.waitFor("marked reply later", () -> comment("Call the hall").getAsJsonArray("replyLaterBy").size() == 1);
        CommentsReplyLaterFragment later = TaskDetailFlow.child(tabs, CommentsReplyLaterFragment.class);
        RecyclerView laterList = later.getView().findViewById(R.id.recyclerview_comments_reply_later);
        // The Reply Later tab's adapter may still be unset until its data arrives, hence the null
        // check before counting.
        App.waitFor("reply later listed", () -> laterList.getAdapter() != null && laterList.getAdapter().getItemCount() == 1);
        // The parent row shows its reply count as text: "1 reply" here, and "2 replies" after the
        // thread reply below.
        App.waitFor("reply count shown", () -> TaskDetailFlow.row(rv, "Call the hall") != null
                && "1 reply".equals(((TextView) TaskDetailFlow.row(rv, "Call the hall").findViewById(R.id.TextViewRepliesCurrentUser)).getText().toString()));

        // the thread: open it from the reply count and reply there
        TaskDetailFlow.row(rv, "Call the hall").findViewById(R.id.TextViewRepliesCurrentUser).performClick();
        // The thread opens as another fragment under the same commentsTabsFragment tag on the
        // tabs' parent manager. The assert makes sure this is a new instance and not the tabs
        // found again.
        Fragment thread = TaskDetailFlow.shown(tabs.getParentFragmentManager(), "commentsTabsFragment");
        assertTrue(thread != tabs);
        send(thread, "Book for Friday");
        // A reply sent from the thread also stores the top comment as its parent, so the parent's
        // row then reads "2 replies".
        assertEquals(parent, comment("Book for Friday").getAsJsonObject("comment").get("parentId").getAsString());
        App.waitFor("two replies", () -> "2 replies".equals(((TextView) TaskDetailFlow.row(rv, "Call the hall").findViewById(R.id.TextViewRepliesCurrentUser)).getText().toString()));
        // Done closes the thread. Idling lets that transaction finish before the list's sheet is
        // used again.
        thread.getView().findViewById(R.id.buttonDone).performClick();
        App.idle();

        // convert a comment to a task
        int tasks = App.backend().store.all("tasks").size();
        actions(dash, all, "Ask about parking").getView().findViewById(R.id.ButtonConvertTask).performClick();
        // Converting adds exactly one task, titled with the comment's text. The comment itself
        // stays stored until the delete below.
        App.waitFor("task created", () -> App.backend().store.all("tasks").size() == tasks + 1);
        assertNotNull(App.backend().store.all("tasks").stream().filter(t -> "Ask about parking".equals(t.get("taskTitle").getAsString())).findFirst().orElse(null));

        // delete it
        actions(dash, all, "Ask about parking").getView().findViewById(R.id.ButtonDelete).performClick();
        App.waitFor("comment deleted", () -> comment("Ask about parking") == null);
        App.waitFor("row gone", () -> TaskDetailFlow.row(rv, "Ask about parking") == null);
        // Lists what remains on this task, in stored order: the first comment and its two replies,
        // with the converted comment gone.
        assertEquals(List.of("Call the hall", "They open at nine", "Book for Friday"),
                comments().stream().filter(c -> task.get("taskId").getAsString().equals(c.getAsJsonObject("comment").get("groupId").getAsString()))
                        .map(TaskCommentsTest::text).collect(Collectors.toList()));
    }

    /** The list is loaded with a reply between two comments; deleting the second drops that comment, not the reply. */
    @Test
    public void deletingACommentLoadedAfterAReplyDropsThatComment() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Paint the fence");
        Fragment tabs = openComments(dash, task);
        CommentsFragment all = TaskDetailFlow.child(tabs, CommentsFragment.class);
        RecyclerView rv = all.getView().findViewById(R.id.recyclerview_comments);
        send(all, "Buy paint");
        actions(dash, all, "Buy paint").getView().findViewById(R.id.ButtonReplyNow).performClick();
        App.idle();
        send(all, "White or green");
        send(all, "Borrow brushes");
        // reply later reloads the list: "Buy paint", its reply, "Borrow brushes"
        actions(dash, all, "Borrow brushes").getView().findViewById(R.id.ButtonReplyLater).performClick();
        App.waitFor("reply count shown", () -> TaskDetailFlow.row(rv, "Buy paint") != null
                && "1 reply".equals(((TextView) TaskDetailFlow.row(rv, "Buy paint").findViewById(R.id.TextViewRepliesCurrentUser)).getText().toString()));
        // In the reloaded list "Borrow brushes" is the third row, after the reply. Deleting it
        // must remove that comment and leave the reply.
        actions(dash, all, "Borrow brushes").getView().findViewById(R.id.ButtonDelete).performClick();
        App.waitFor("comment deleted", () -> comment("Borrow brushes") == null);
        App.waitFor("row gone", () -> TaskDetailFlow.row(rv, "Borrow brushes") == null);

        // a new comment rebinds the list from what it keeps
        send(all, "Start on Monday");
        App.waitFor("new row", () -> TaskDetailFlow.row(rv, "Start on Monday") != null);
        assertEquals(null, TaskDetailFlow.row(rv, "Borrow brushes"));
        // The first comment still shows "1 reply" after the rebind, so the reply was kept and the
        // deleted comment did not come back.
        assertEquals("1 reply", ((TextView) TaskDetailFlow.row(rv, "Buy paint").findViewById(R.id.TextViewRepliesCurrentUser)).getText().toString());
    }

    /** A reply sent from the list is counted under its comment as soon as the server answers, without a reload. */
    @Test
    public void aSentReplyIsCountedUnderItsComment() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Rent a van");
        Fragment tabs = openComments(dash, task);
        CommentsFragment all = TaskDetailFlow.child(tabs, CommentsFragment.class);
        RecyclerView rv = all.getView().findViewById(R.id.recyclerview_comments);
        send(all, "Ask for a quote");
        actions(dash, all, "Ask for a quote").getView().findViewById(R.id.ButtonReplyNow).performClick();
        App.idle();
        send(all, "The quote is in");
        App.waitFor("reply count shown", () -> "1 reply".equals(((TextView) TaskDetailFlow.row(rv, "Ask for a quote").findViewById(R.id.TextViewRepliesCurrentUser)).getText().toString()));
    }

    @Test
    public void blankCommentIsNotSent() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Order chairs");
        Fragment tabs = openComments(dash, task);
        CommentsFragment all = TaskDetailFlow.child(tabs, CommentsFragment.class);
        int before = comments().size();
        ((TextView) all.getView().findViewById(R.id.new_comment_et)).setText("   ");
        // Spaces only: the field is cleared but nothing is stored. The count growing by exactly
        // one after the real comment below shows this.
        all.getView().findViewById(R.id.add_comment_button).performClick();
        App.idle();
        assertEquals("", ((TextView) all.getView().findViewById(R.id.new_comment_et)).getText().toString());
        send(all, "Forty chairs");
        assertEquals(before + 1, comments().size());
        // The list is visible once it holds a comment.
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.recyclerview_comments).getVisibility());
    }

    /**
     * Robolectric keeps the public folders (Downloads) outside its external storage folder, where a device has them
     * inside; the app's FileProvider (external-path ".") then finds no root. Lays them out as a device does and drops
     * the roots FileProvider cached for another test's folders (one JVM runs every test; the test drops its own
     * roots again when it ends).
     */
    private static void deviceStorage(File root) throws Exception {
        // A null root leaves the storage folder as it is and only clears the cache; the finally
        // blocks call it that way.
        if (root != null) org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // The cache is a private static field, so reflection opens it. Once it is emptied,
        // FileProvider has no roots left from another test's folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        // The map is cleared while holding its own lock.
        synchronized (cache.get(null)) {
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
    }

    @Test
    public void attachAFileToACommentAndDownloadIt() throws Exception {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Print the flyers");
        Fragment tabs = openComments(dash, task);
        CommentsFragment all = TaskDetailFlow.child(tabs, CommentsFragment.class);
        send(all, "Draft is ready");

        // the attachment button opens the picker; the picked file is uploaded and posted as a comment
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picked file has known content in the app's cache folder, so the downloaded copy can
        // be compared with it at the end.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flyer.txt");
        Files.write(picked.toPath(), "flyer text".getBytes(StandardCharsets.UTF_8));
        all.getView().findViewById(R.id.add_attach_button).performClick();
        App.idle();
        // The attach button starts a chooser with ACTION_GET_CONTENT. Its result is then handed
        // straight to the fragment with a file Uri, as if that file had been chosen.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(dash).getNextStartedActivityForResult().intent.getAction());
        all.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // An attachment comment is the one whose fileCommentId is not JSON null; that id names its
        // entry in commentAttachments.
        App.waitFor("attachment posted", () -> comments().stream().anyMatch(c -> !c.getAsJsonObject("comment").get("fileCommentId").isJsonNull()));
        JsonObject posted = comments().stream().filter(c -> !c.getAsJsonObject("comment").get("fileCommentId").isJsonNull()).findFirst().get();
        JsonObject attachment = App.backend().store.get("commentAttachments", posted.getAsJsonObject("comment").get("fileCommentId").getAsString());
        String name = attachment.get("name").getAsString();
        // The stored name only has to end with the picked file's name. The download path below
        // uses the whole stored name.
        assertTrue(name.endsWith("flyer.txt"));
        assertEquals(task.get("taskId").getAsString(), posted.getAsJsonObject("comment").get("groupId").getAsString());

        // listed with its attachment; a tap on it downloads the file into Downloads and opens it
        RecyclerView rv = all.getView().findViewById(R.id.recyclerview_comments);
        App.waitFor("two comments listed", () -> rv.getAdapter().getItemCount() == 2);
        View row = TaskDetailFlow.row(rv, "Draft is ready");
        // The plain text comment's thumbnail card is GONE, so the loop takes the row whose card is
        // visible.
        assertEquals(View.GONE, row.findViewById(R.id.CardViewImageThumbNailMe).getVisibility());
        View thumb = null;
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildAt(i).findViewById(R.id.CardViewImageThumbNailMe).getVisibility() == View.VISIBLE) thumb = rv.getChildAt(i).findViewById(R.id.CardViewImageThumbNailMe);
        assertNotNull(thumb);
        // The download is expected in the public Downloads folder under the stored name. The
        // folder two levels up from the file, the one holding Downloads, becomes the storage root,
        // so Downloads sits inside external storage as on a device.
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        deviceStorage(downloaded.getParentFile().getParentFile());
        try {
            thumb.performClick();
            App.waitFor("file opened", () -> {
                Intent opened = shadowOf(dash).peekNextStartedActivity();
                return opened != null && Intent.ACTION_VIEW.equals(opened.getAction());
            });
        } finally {
            deviceStorage(null);
        }
        // The downloaded file holds the same text that was picked, so the content came through the
        // upload and download intact.
        assertEquals("flyer text", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
    }

    /** Another member's comment that nobody has seen yet shows when it was written. */
    @Test
    public void anotherMembersCommentShowsItsDate() {
        com.norrodor.backend.Store.User bob = App.member("Bob", "Baker");
        JsonObject task = TaskDetailFlow.putTask("Hire a band");
        com.norrodor.backend.Store s = App.backend().store;
        // Writes straight into the store while holding its lock. The comment object is nested in
        // an entry carrying the author's id, name and picture and an empty replyLaterBy.
        synchronized (s) {
            // stored as the comment route stores one that Bob posts from the web app
            JsonObject cm = new JsonObject();
            String id = s.newId();
            cm.addProperty("commentId", id);
            cm.addProperty("commentText", "The band plays at eight");
            cm.addProperty("groupId", task.get("taskId").getAsString());
            cm.addProperty("groupType", "Task");
            cm.addProperty("parentId", "");
            cm.add("sharedWith", new com.google.gson.JsonArray());
            cm.add("messageSeenBy", new com.google.gson.JsonArray());
            // Stored without a time zone. The row below must show the weekday, day, short month
            // and year, then a 12-hour time, so 14:07 becomes 02:07 PM.
            cm.addProperty("createdDate", "2024-03-05T14:07:00");
            JsonObject c = new JsonObject();
            c.addProperty("commentId", id);
            c.addProperty("userId", bob.id);
            c.addProperty("fullName", bob.fullName());
            c.addProperty("pictureUrl", bob.pictureUrl);
            c.addProperty("imageBaseUrl", "");
            c.add("comment", cm);
            c.add("replyLaterBy", new com.google.gson.JsonArray());
            s.put("comments", "commentId", c);
        }
        // Signs in only after the comment is stored, so the list holds it when it first loads.
        Activity dash = App.signIn();
        Fragment tabs = openComments(dash, task);
        CommentsFragment all = TaskDetailFlow.child(tabs, CommentsFragment.class);
        RecyclerView rv = all.getView().findViewById(R.id.recyclerview_comments);
        App.waitFor("Bob's comment listed", () -> TaskDetailFlow.row(rv, "The band plays at eight") != null);
        assertEquals("Tue, 5 Mar 2024 02:07 PM",
                ((TextView) TaskDetailFlow.row(rv, "The band plays at eight").findViewById(R.id.TextViewTimeOfComment)).getText().toString());
    }

    /** A comment's file that the server no longer has: the tap tells of the failure and opens nothing. */
    @Test
    public void aFailedAttachmentDownloadIsNotReportedDone() throws Exception {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Print the posters");
        Fragment tabs = openComments(dash, task);
        CommentsFragment all = TaskDetailFlow.child(tabs, CommentsFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.txt");
        Files.write(picked.toPath(), "poster text".getBytes(StandardCharsets.UTF_8));
        all.getView().findViewById(R.id.add_attach_button).performClick();
        App.idle();
        // The chooser intent is taken off the queue unchecked. The peek at the end then sees only
        // what the thumbnail tap started.
        shadowOf(dash).getNextStartedActivityForResult();
        all.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        App.waitFor("attachment posted", () -> comments().stream().anyMatch(c -> !c.getAsJsonObject("comment").get("fileCommentId").isJsonNull()));
        JsonObject posted = comments().stream().filter(c -> !c.getAsJsonObject("comment").get("fileCommentId").isJsonNull()).findFirst().get();
        String name = App.backend().store.get("commentAttachments", posted.getAsJsonObject("comment").get("fileCommentId").getAsString()).get("name").getAsString();

        // the server loses the file, so its download answers 404
        for (JsonObject f : App.backend().store.all("files")) App.backend().store.remove("files", f.get("fileId").getAsString());
        RecyclerView rv = all.getView().findViewById(R.id.recyclerview_comments);
        // This test posts only the attachment comment, so exactly one listed row is expected.
        App.waitFor("attachment listed", () -> rv.getAdapter().getItemCount() == 1);
        View thumb = null;
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildAt(i).findViewById(R.id.CardViewImageThumbNailMe).getVisibility() == View.VISIBLE) thumb = rv.getChildAt(i).findViewById(R.id.CardViewImageThumbNailMe);
        assertNotNull(thumb);
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        deviceStorage(downloaded.getParentFile().getParentFile());
        try {
            thumb.performClick();
            // The failure is recognized by a toast showing the app's error_message string.
            String failure = RuntimeEnvironment.getApplication().getString(R.string.error_message);
            App.waitFor("the failure shown", () -> failure.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            deviceStorage(null);
        }
        // Either nothing was started or it was not a view intent, and no file was left in
        // Downloads.
        assertTrue(shadowOf(dash).peekNextStartedActivity() == null || !Intent.ACTION_VIEW.equals(shadowOf(dash).peekNextStartedActivity().getAction()));
        assertTrue(!downloaded.exists());
    }

    /** The screen is turned while the file chooser is open: the file picked there is still posted. */
    @Test
    public void aFilePickedAfterTheScreenTurnedIsPosted() throws Exception {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Print the tickets");
        Fragment tabs = openComments(dash, task);
        CommentsFragment all = TaskDetailFlow.child(tabs, CommentsFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ticket.txt");
        Files.write(picked.toPath(), "ticket text".getBytes(StandardCharsets.UTF_8));
        all.getView().findViewById(R.id.add_attach_button).performClick();
        App.idle();
        // The chooser's request is kept so that its request code can be replayed to the recreated
        // activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(dash).getNextStartedActivityForResult();
        // recreate() rebuilds the dashboard as a configuration change would. Settling lets the new
        // activity and its restored fragments come up.
        dash.recreate();
        App.settle();
        // the chooser answers the dashboard that the turn made
        Activity turned = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream().filter(a -> a.getClass() == dash.getClass()).findFirst().get();
        shadowOf(turned).callOnActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The test passes only if the result, sent to the new activity, leads to a file comment
        // stored on this task.
        App.waitFor("attachment posted", () -> comments().stream().anyMatch(c -> !c.getAsJsonObject("comment").get("fileCommentId").isJsonNull()
                && task.get("taskId").getAsString().equals(c.getAsJsonObject("comment").get("groupId").getAsString())));
    }
}
