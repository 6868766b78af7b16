/*
 * Keeps rows of meeting flags in a local SQLite table and reads them back as text. The outer
 * adapter owns one helper, and each of its three methods asks that helper for a writable database;
 * on first use this makes the helper create the meeting_data table from CREATE_TABLE. insertData
 * writes one row of 54 flags, getData flattens all rows into one string split by spaces and
 * newlines, and delete clears the table. The column-name constants in the nested helper are the
 * only link between the methods. A column therefore has to appear in CREATE_TABLE, insertData, the
 * projection and the output line before it is written and shown.
 */
package com.norrodor.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class myDbAdapterMeeting {
    /**
     * Created once per adapter and shared by all three methods. SQLiteOpenHelper caches the
     * database it opens, so repeated getWritableDatabase calls reuse one open database instead of
     * reopening the file.
     */
    myDbHelperMeeting myhelper;

    /**
     * Only builds the helper. No file is opened and no table is created until the first
     * getWritableDatabase call in one of the methods below.
     */
    public myDbAdapterMeeting(Context context) {
        myhelper = new myDbHelperMeeting(context);
    }

    /**
     * Writes one row and returns its new _id, or -1 when SQLiteDatabase.insert reports a failure.
     * Arguments map by position, one to one, to the 54 columns, and a null Boolean is stored as
     * SQL NULL. Because _id is AUTOINCREMENT, ids keep rising across delete(): two inserts give 1
     * and 2, delete() clears them, and the next insert gives 3, not 1.
     */
    public long insertData(Boolean meetingTitleView, Boolean meetingTitleAdd, Boolean meetingTitleEdit, Boolean meetingTitleDelete, Boolean meetingLocationView, Boolean meetingLocationAdd, Boolean meetingLocationEdit, Boolean meetingLocationDelete, Boolean meetingDateView, Boolean meetingDateAdd, Boolean meetingDateEdit, Boolean meetingDateDelete, Boolean meetingTimeView, Boolean meetingTimeAdd, Boolean meetingTimeEdit, Boolean meetingTimeDelete, Boolean meetingDurationView, Boolean meetingDurationAdd, Boolean meetingDurationEdit, Boolean meetingDurationDelete, Boolean meetingAttendeeView, Boolean meetingAttendeeAdd, Boolean meetingAttendeeEdit, Boolean meetingAttendeeDelete, Boolean meetingAgendaView, Boolean meetingAgendaAdd, Boolean meetingAgendaEdit, Boolean meetingAgendaDelete, Boolean meetingDecisionView, Boolean meetingDecisionAdd, Boolean meetingDecisionEdit, Boolean meetingDecisionDelete, Boolean meetingFollowupActionView, Boolean meetingFollowupActionAdd, Boolean meetingFollowupActionEdit, Boolean meetingFollowupActionDelete, Boolean meetingDiscussionView, Boolean meetingDiscussionAdd, Boolean meetingDiscussionEdit, Boolean meetingDiscussionDelete, Boolean viewAllMeetings, Boolean viewInvitedMeetingsToUser, Boolean viewInvitedMeetingsToOthers, Boolean viewOwnedMeetingsByUser, Boolean exportMeetings, Boolean importMeetings, Boolean cancelMeeting, Boolean archiveMeetings, Boolean unarchiveMeetings, Boolean deleteMeeting, Boolean updateSchdule, Boolean submitMeeting, Boolean publishMeetings, Boolean unpublishMeetings) {
        // Opening the database here is what triggers onCreate on a fresh file, so the table exists
        // before the insert below runs.
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Each Boolean is bound as the integer 1 or 0. The VARCHAR columns have SQLite text
        // affinity, so the value is stored, and later read by getData, as the text "1" or "0".
        contentValues.put(myDbHelperMeeting.meetingTitleView, meetingTitleView);
        contentValues.put(myDbHelperMeeting.meetingTitleAdd, meetingTitleAdd);
        contentValues.put(myDbHelperMeeting.meetingTitleEdit, meetingTitleEdit);
        contentValues.put(myDbHelperMeeting.meetingTitleDelete, meetingTitleDelete);
        contentValues.put(myDbHelperMeeting.meetingLocationView, meetingLocationView);
        contentValues.put(myDbHelperMeeting.meetingLocationAdd, meetingLocationAdd);
        contentValues.put(myDbHelperMeeting.meetingLocationEdit, meetingLocationEdit);
        contentValues.put(myDbHelperMeeting.meetingLocationDelete, meetingLocationDelete);
        contentValues.put(myDbHelperMeeting.meetingDateView, meetingDateView);
        contentValues.put(myDbHelperMeeting.meetingDateAdd, meetingDateAdd);
        contentValues.put(myDbHelperMeeting.meetingDateEdit, meetingDateEdit);
        contentValues.put(myDbHelperMeeting.meetingDateDelete, meetingDateDelete);
        contentValues.put(myDbHelperMeeting.meetingTimeView, meetingTimeView);
        contentValues.put(myDbHelperMeeting.meetingTimeAdd, meetingTimeAdd);
        contentValues.put(myDbHelperMeeting.meetingTimeEdit, meetingTimeEdit);
        contentValues.put(myDbHelperMeeting.meetingTimeDelete, meetingTimeDelete);
        contentValues.put(myDbHelperMeeting.meetingDurationView, meetingDurationView);
        contentValues.put(myDbHelperMeeting.meetingDurationAdd, meetingDurationAdd);
        contentValues.put(myDbHelperMeeting.meetingDurationEdit, meetingDurationEdit);
        contentValues.put(myDbHelperMeeting.meetingDurationDelete, meetingDurationDelete);
        contentValues.put(myDbHelperMeeting.meetingAttendeeView, meetingAttendeeView);
        contentValues.put(myDbHelperMeeting.meetingAttendeeAdd, meetingAttendeeAdd);
        contentValues.put(myDbHelperMeeting.meetingAttendeeEdit, meetingAttendeeEdit);
        contentValues.put(myDbHelperMeeting.meetingAttendeeDelete, meetingAttendeeDelete);
        contentValues.put(myDbHelperMeeting.meetingAgendaView, meetingAgendaView);
        contentValues.put(myDbHelperMeeting.meetingAgendaAdd, meetingAgendaAdd);
        contentValues.put(myDbHelperMeeting.meetingAgendaEdit, meetingAgendaEdit);
        contentValues.put(myDbHelperMeeting.meetingAgendaDelete, meetingAgendaDelete);
        contentValues.put(myDbHelperMeeting.meetingDecisionView, meetingDecisionView);
        contentValues.put(myDbHelperMeeting.meetingDecisionAdd, meetingDecisionAdd);
        contentValues.put(myDbHelperMeeting.meetingDecisionEdit, meetingDecisionEdit);
        contentValues.put(myDbHelperMeeting.meetingDecisionDelete, meetingDecisionDelete);
        contentValues.put(myDbHelperMeeting.meetingFollowupActionView, meetingFollowupActionView);
        contentValues.put(myDbHelperMeeting.meetingFollowupActionAdd, meetingFollowupActionAdd);
        contentValues.put(myDbHelperMeeting.meetingFollowupActionEdit, meetingFollowupActionEdit);
        contentValues.put(myDbHelperMeeting.meetingFollowupActionDelete, meetingFollowupActionDelete);
        contentValues.put(myDbHelperMeeting.meetingDiscussionView, meetingDiscussionView);
        contentValues.put(myDbHelperMeeting.meetingDiscussionAdd, meetingDiscussionAdd);
        contentValues.put(myDbHelperMeeting.meetingDiscussionEdit, meetingDiscussionEdit);
        contentValues.put(myDbHelperMeeting.meetingDiscussionDelete, meetingDiscussionDelete);
        // The groups of four above (View, Add, Edit, Delete per field) end here. The remaining 14
        // columns stand alone, one flag each, and are stored the same way.
        contentValues.put(myDbHelperMeeting.viewAllMeetings, viewAllMeetings);
        contentValues.put(myDbHelperMeeting.viewInvitedMeetingsToUser, viewInvitedMeetingsToUser);
        contentValues.put(myDbHelperMeeting.viewInvitedMeetingsToOthers, viewInvitedMeetingsToOthers);
        contentValues.put(myDbHelperMeeting.viewOwnedMeetingsByUser, viewOwnedMeetingsByUser);
        contentValues.put(myDbHelperMeeting.exportMeetings, exportMeetings);
        contentValues.put(myDbHelperMeeting.importMeetings, importMeetings);
        contentValues.put(myDbHelperMeeting.cancelMeeting, cancelMeeting);
        contentValues.put(myDbHelperMeeting.archiveMeetings, archiveMeetings);
        contentValues.put(myDbHelperMeeting.unarchiveMeetings, unarchiveMeetings);
        contentValues.put(myDbHelperMeeting.deleteMeeting, deleteMeeting);
        contentValues.put(myDbHelperMeeting.updateSchdule, updateSchdule);
        contentValues.put(myDbHelperMeeting.submitMeeting, submitMeeting);
        contentValues.put(myDbHelperMeeting.publishMeetings, publishMeetings);
        contentValues.put(myDbHelperMeeting.unpublishMeetings, unpublishMeetings);
        // Passing null as nullColumnHack is acceptable here because contentValues is never empty:
        // it always holds all 54 keys, even when some of the values are null.
        long id = dbb.insert(myDbHelperMeeting.TABLE_NAME, null, contentValues);
        return id;
    }

    /**
     * Returns every stored row as text. Within a row the 54 values are joined by single spaces,
     * and rows are joined by "\n" with no trailing newline. An empty table gives the empty string.
     * For example, two rows inserted with all flags true give "1 1 ... 1\n1 1 ... 1", with 54
     * fields on each line. _id is not queried, so the output cannot tell rows apart by id.
     */
    public String getData() {
        // A writable handle is taken even though this method only reads. It is the same cached
        // database the other methods use, and on first access it creates the table just as
        // insertData does.
        SQLiteDatabase dbs = myhelper.getWritableDatabase();
        // The projection lists the 54 flag columns. The order of this array does not affect the
        // output, because each value below is fetched by name through getColumnIndex.
        String[] columns = {myDbHelperMeeting.meetingTitleView, myDbHelperMeeting.meetingTitleAdd, myDbHelperMeeting.meetingTitleEdit, myDbHelperMeeting.meetingTitleDelete, myDbHelperMeeting.meetingLocationView, myDbHelperMeeting.meetingLocationAdd, myDbHelperMeeting.meetingLocationEdit, myDbHelperMeeting.meetingLocationDelete, myDbHelperMeeting.meetingDateView, myDbHelperMeeting.meetingDateAdd, myDbHelperMeeting.meetingDateEdit, myDbHelperMeeting.meetingDateDelete, myDbHelperMeeting.meetingTimeView, myDbHelperMeeting.meetingTimeAdd, myDbHelperMeeting.meetingTimeEdit, myDbHelperMeeting.meetingTimeDelete, myDbHelperMeeting.meetingDurationView, myDbHelperMeeting.meetingDurationAdd, myDbHelperMeeting.meetingDurationEdit, myDbHelperMeeting.meetingDurationDelete, myDbHelperMeeting.meetingAttendeeView, myDbHelperMeeting.meetingAttendeeAdd, myDbHelperMeeting.meetingAttendeeEdit, myDbHelperMeeting.meetingAttendeeDelete, myDbHelperMeeting.meetingAgendaView, myDbHelperMeeting.meetingAgendaAdd, myDbHelperMeeting.meetingAgendaEdit, myDbHelperMeeting.meetingAgendaDelete, myDbHelperMeeting.meetingDecisionView, myDbHelperMeeting.meetingDecisionAdd, myDbHelperMeeting.meetingDecisionEdit, myDbHelperMeeting.meetingDecisionDelete, myDbHelperMeeting.meetingFollowupActionView, myDbHelperMeeting.meetingFollowupActionAdd, myDbHelperMeeting.meetingFollowupActionEdit, myDbHelperMeeting.meetingFollowupActionDelete, myDbHelperMeeting.meetingDiscussionView, myDbHelperMeeting.meetingDiscussionAdd, myDbHelperMeeting.meetingDiscussionEdit, myDbHelperMeeting.meetingDiscussionDelete, myDbHelperMeeting.viewAllMeetings, myDbHelperMeeting.viewInvitedMeetingsToUser, myDbHelperMeeting.viewInvitedMeetingsToOthers, myDbHelperMeeting.viewOwnedMeetingsByUser, myDbHelperMeeting.exportMeetings, myDbHelperMeeting.importMeetings, myDbHelperMeeting.cancelMeeting, myDbHelperMeeting.archiveMeetings,myDbHelperMeeting.unarchiveMeetings,myDbHelperMeeting.deleteMeeting, myDbHelperMeeting.updateSchdule,myDbHelperMeeting.submitMeeting,myDbHelperMeeting.publishMeetings,myDbHelperMeeting.unpublishMeetings};
        // No selection and no ORDER BY are given, so every row comes back in whatever order SQLite
        // chooses.
        Cursor cc = dbs.query(myDbHelperMeeting.TABLE_NAME, columns, null, null, null, null, null);
        // The whole table is built up in memory here, so the result grows with the row count at 54
        // short fields per row.
        StringBuffer buffer = new StringBuffer();
        // The cursor starts before the first row, so this loop visits each row once and is skipped
        // entirely when the result is empty.
        while (cc.moveToNext()) {
            // The separator goes before every row except the first, and the buffer length is the
            // test. This works because each appended row contains at least 53 spaces, so the
            // buffer is never empty after the first row.
            if (buffer.length() > 0) buffer.append("\n");
            // Values are read as strings, which gives the stored text "1" or "0" for flags written
            // by insertData. If getString returns null for a NULL column, the concatenation below
            // prints the word null in that place.
            String meetingTitleView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingTitleView));
            String meetingTitleAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingTitleAdd));
            String meetingTitleEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingTitleEdit));
            String meetingTitleDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingTitleDelete));
            String meetingLocationView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingLocationView));
            String meetingLocationAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingLocationAdd));
            String meetingLocationEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingLocationEdit));
            String meetingLocationDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingLocationDelete));
            String meetingDateView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDateView));
            String meetingDateAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDateAdd));
            String meetingDateEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDateEdit));
            String meetingDateDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDateDelete));
            String meetingTimeView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingTimeView));
            String meetingTimeAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingTimeAdd));
            String meetingTimeEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingTimeEdit));
            String meetingTimeDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingTimeDelete));
            String meetingDurationView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDurationView));
            String meetingDurationAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDurationAdd));
            String meetingDurationEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDurationEdit));
            String meetingDurationDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDurationDelete));
            String meetingAttendeeView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingAttendeeView));
            String meetingAttendeeAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingAttendeeAdd));
            String meetingAttendeeEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingAttendeeEdit));
            String meetingAttendeeDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingAttendeeDelete));
            String meetingAgendaView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingAgendaView));
            String meetingAgendaAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingAgendaAdd));
            String meetingAgendaEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingAgendaEdit));
            String meetingAgendaDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingAgendaDelete));
            String meetingDecisionView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDecisionView));
            String meetingDecisionAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDecisionAdd));
            String meetingDecisionEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDecisionEdit));
            String meetingDecisionDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDecisionDelete));
            String meetingFollowupActionView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingFollowupActionView));
            String meetingFollowupActionAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingFollowupActionAdd));
            String meetingFollowupActionEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingFollowupActionEdit));
            String meetingFollowupActionDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingFollowupActionDelete));
            String meetingDiscussionView = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDiscussionView));
            String meetingDiscussionAdd = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDiscussionAdd));
            String meetingDiscussionEdit = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDiscussionEdit));
            String meetingDiscussionDelete = cc.getString(cc.getColumnIndex(myDbHelperMeeting.meetingDiscussionDelete));
            String viewAllMeetings = cc.getString(cc.getColumnIndex(myDbHelperMeeting.viewAllMeetings));
            String viewInvitedMeetingsToUser = cc.getString(cc.getColumnIndex(myDbHelperMeeting.viewInvitedMeetingsToUser));
            String viewInvitedMeetingsToOthers = cc.getString(cc.getColumnIndex(myDbHelperMeeting.viewInvitedMeetingsToOthers));
            String viewOwnedMeetingsByUser = cc.getString(cc.getColumnIndex(myDbHelperMeeting.viewOwnedMeetingsByUser));
            String exportMeetings = cc.getString(cc.getColumnIndex(myDbHelperMeeting.exportMeetings));
            String importMeetings = cc.getString(cc.getColumnIndex(myDbHelperMeeting.importMeetings));
            String cancelMeeting = cc.getString(cc.getColumnIndex(myDbHelperMeeting.cancelMeeting));
            String archiveMeetings = cc.getString(cc.getColumnIndex(myDbHelperMeeting.archiveMeetings));
            String unarchiveMeetings = cc.getString(cc.getColumnIndex(myDbHelperMeeting.unarchiveMeetings));
            String deleteMeeting = cc.getString(cc.getColumnIndex(myDbHelperMeeting.deleteMeeting));
            String updateSchdule = cc.getString(cc.getColumnIndex(myDbHelperMeeting.updateSchdule));
            String submitMeeting = cc.getString(cc.getColumnIndex(myDbHelperMeeting.submitMeeting));
            String publishMeetings = cc.getString(cc.getColumnIndex(myDbHelperMeeting.publishMeetings));
            String unpublishMeetings = cc.getString(cc.getColumnIndex(myDbHelperMeeting.unpublishMeetings));
            // Fields are joined in the same order as the insertData parameters. The n-th token of
            // a line is therefore the n-th argument of the insert that wrote that row: the first
            // token is meetingTitleView and the 54th is unpublishMeetings.
            buffer.append(  meetingTitleView + " " +   meetingTitleAdd + " " +   meetingTitleEdit + " " +   meetingTitleDelete + " " +   meetingLocationView + " " +   meetingLocationAdd + " " +   meetingLocationEdit + " " +   meetingLocationDelete + " " +   meetingDateView + " " +   meetingDateAdd + " " +   meetingDateEdit + " " +   meetingDateDelete + " " +   meetingTimeView + " " +   meetingTimeAdd + " " +   meetingTimeEdit + " " +   meetingTimeDelete + " " +   meetingDurationView + " " +   meetingDurationAdd + " " +   meetingDurationEdit + " " +   meetingDurationDelete + " " +   meetingAttendeeView + " " +   meetingAttendeeAdd + " " +   meetingAttendeeEdit + " " +   meetingAttendeeDelete + " " +   meetingAgendaView + " " +   meetingAgendaAdd + " " +   meetingAgendaEdit + " " +   meetingAgendaDelete + " " +   meetingDecisionView + " " +   meetingDecisionAdd + " " +   meetingDecisionEdit + " " +   meetingDecisionDelete + " " +   meetingFollowupActionView + " " +   meetingFollowupActionAdd + " " +   meetingFollowupActionEdit + " " +   meetingFollowupActionDelete + " " +   meetingDiscussionView + " " +   meetingDiscussionAdd + " " +   meetingDiscussionEdit + " " +   meetingDiscussionDelete + " " +   viewAllMeetings + " " +   viewInvitedMeetingsToUser + " " +   viewInvitedMeetingsToOthers + " " +   viewOwnedMeetingsByUser + " " +   exportMeetings + " " + importMeetings  + " " + cancelMeeting  + " " + archiveMeetings + " " +unarchiveMeetings + " " +deleteMeeting+ " " +updateSchdule+ " " +submitMeeting+ " " +publishMeetings+ " " + unpublishMeetings);
        }
        // The result string is already complete at this point, so closing the cursor here only
        // releases its resources and loses nothing.
        cc.close();
        return buffer.toString();
    }

    /**
     * Removes every row of meeting_data, because no where clause is passed, and returns the count
     * reported by SQLiteDatabase.delete. The table itself stays, and AUTOINCREMENT keeps later ids
     * above any that were used before.
     */
    public int delete(){
        SQLiteDatabase db = myhelper.getWritableDatabase();
        int count = db.delete(myDbHelperMeeting.TABLE_NAME,null, null );
        return count;
    }

    /**
     * Defines the schema and opens the file named by DATABASE_NAME. The adapter can read these
     * private constants directly because Java makes a nested class's private members visible to
     * the enclosing class.
     */
    static class myDbHelperMeeting extends SQLiteOpenHelper {

        /**
         * This file name differs from the one used by the permissions adapter. The two tables
         * therefore live in separate database files, and clearing one never touches the other.
         */
        private static final String DATABASE_NAME = "myDatabase2";
        private static final String TABLE_NAME = "meeting_data";
        /**
         * SQLiteOpenHelper compares this number with the version stored in the file. Raising it
         * makes the next open call onUpgrade, which drops and rebuilds the table and so loses
         * every stored row.
         */
        private static final int DATABASE_Version = 1;
        /**
         * _id is the only column insertData does not fill. SQLite assigns its value, and that
         * value is what insertData returns.
         */
        private static final String UID = "_id";
        /**
         * Each constant holds a column name equal to its own identifier. The same constant serves
         * as the ContentValues key, the projection entry and the getColumnIndex lookup, so
         * changing the string changes all three at once.
         */
        private static final String meetingTitleView = "meetingTitleView";
        private static final String meetingTitleAdd = "meetingTitleAdd";
        private static final String meetingTitleEdit = "meetingTitleEdit";
        private static final String meetingTitleDelete = "meetingTitleDelete";
        private static final String meetingLocationView = "meetingLocationView";
        private static final String meetingLocationAdd = "meetingLocationAdd";
        private static final String meetingLocationEdit = "meetingLocationEdit";
        private static final String meetingLocationDelete = "meetingLocationDelete";
        private static final String meetingDateView = "meetingDateView";
        private static final String meetingDateAdd = "meetingDateAdd";
        private static final String meetingDateEdit = "meetingDateEdit";
        private static final String meetingDateDelete = "meetingDateDelete";
        private static final String meetingTimeView = "meetingTimeView";
        private static final String meetingTimeAdd = "meetingTimeAdd";
        private static final String meetingTimeEdit = "meetingTimeEdit";
        private static final String meetingTimeDelete = "meetingTimeDelete";
        private static final String meetingDurationView = "meetingDurationView";
        private static final String meetingDurationAdd = "meetingDurationAdd";
        private static final String meetingDurationEdit = "meetingDurationEdit";
        private static final String meetingDurationDelete = "meetingDurationDelete";
        private static final String meetingAttendeeView = "meetingAttendeeView";
        private static final String meetingAttendeeAdd = "meetingAttendeeAdd";
        private static final String meetingAttendeeEdit = "meetingAttendeeEdit";
        private static final String meetingAttendeeDelete = "meetingAttendeeDelete";
        private static final String meetingAgendaView = "meetingAgendaView";
        private static final String meetingAgendaAdd = "meetingAgendaAdd";
        private static final String meetingAgendaEdit = "meetingAgendaEdit";
        private static final String meetingAgendaDelete = "meetingAgendaDelete";
        private static final String meetingDecisionView = "meetingDecisionView";
        private static final String meetingDecisionAdd = "meetingDecisionAdd";
        private static final String meetingDecisionEdit = "meetingDecisionEdit";
        private static final String meetingDecisionDelete = "meetingDecisionDelete";
        private static final String meetingFollowupActionView = "meetingFollowupActionView";
        private static final String meetingFollowupActionAdd = "meetingFollowupActionAdd";
        private static final String meetingFollowupActionEdit = "meetingFollowupActionEdit";
        private static final String meetingFollowupActionDelete = "meetingFollowupActionDelete";
        private static final String meetingDiscussionView = "meetingDiscussionView";
        private static final String meetingDiscussionAdd = "meetingDiscussionAdd";
        private static final String meetingDiscussionEdit = "meetingDiscussionEdit";
        private static final String meetingDiscussionDelete = "meetingDiscussionDelete";
        private static final String viewAllMeetings = "viewAllMeetings";
        private static final String viewInvitedMeetingsToUser = "viewInvitedMeetingsToUser";
        private static final String viewInvitedMeetingsToOthers = "viewInvitedMeetingsToOthers";
        private static final String viewOwnedMeetingsByUser = "viewOwnedMeetingsByUser";
        private static final String exportMeetings = "exportMeetings";
        private static final String importMeetings = "importMeetings";
        private static final String cancelMeeting = "cancelMeeting";
        private static final String archiveMeetings = "archiveMeetings";
        private static final String unarchiveMeetings = "unarchiveMeetings";
        private static final String deleteMeeting = "deleteMeeting";
        private static final String updateSchdule = "updateSchdule";
        private static final String submitMeeting = "submitMeeting";
        private static final String publishMeetings = "publishMeetings";
        private static final String unpublishMeetings = "unpublishMeetings";
        /**
         * Builds the table with an AUTOINCREMENT _id and 54 VARCHAR columns. SQLite does not
         * enforce the declared lengths and gives these columns text affinity, which is why the
         * flags are kept as text. The statement is built once from the constants above, so the
         * names in it match those used by the adapter.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +meetingTitleView+" VARCHAR(255) ,"+ meetingTitleAdd +" VARCHAR(225) , "+meetingTitleEdit+" VARCHAR(225), "+ meetingTitleDelete+" VARCHAR(225), "+meetingLocationView+" VARCHAR(225), "+ meetingLocationAdd +" VARCHAR(225), "+ meetingLocationEdit+" VARCHAR(225), "+ meetingLocationDelete+" VARCHAR(225), "+meetingDateView +" VARCHAR(225), "+meetingDateAdd+" VARCHAR(225), "+meetingDateEdit+" VARCHAR(225), "+meetingDateDelete+" VARCHAR(225), "+meetingTimeView +" VARCHAR(225), "+meetingTimeAdd+" VARCHAR(225), "+meetingTimeEdit+" VARCHAR(225), "+meetingTimeDelete+" VARCHAR(225), "+meetingDurationView +" VARCHAR(225), "+meetingDurationAdd+" VARCHAR(225), "+meetingDurationEdit+" VARCHAR(225), "+meetingDurationDelete+" VARCHAR(225), "+meetingAttendeeView +" VARCHAR(225), "+meetingAttendeeAdd+" VARCHAR(225), "+meetingAttendeeEdit+" VARCHAR(225), "+meetingAttendeeDelete+" VARCHAR(225), "+meetingAgendaView +" VARCHAR(225), "+meetingAgendaAdd+" VARCHAR(225), "+meetingAgendaEdit+" VARCHAR(225), "+meetingAgendaDelete +" VARCHAR(225), "+meetingDecisionView +" VARCHAR(225), "+meetingDecisionAdd+" VARCHAR(225), "+meetingDecisionEdit+" VARCHAR(225), "+meetingDecisionDelete+" VARCHAR(225), "+meetingFollowupActionView +" VARCHAR(225), "+meetingFollowupActionAdd+" VARCHAR(225), "+meetingFollowupActionEdit+" VARCHAR(225), "+meetingFollowupActionDelete+" VARCHAR(225), "+meetingDiscussionView +" VARCHAR(225), "+meetingDiscussionAdd+" VARCHAR(225), "+meetingDiscussionEdit+" VARCHAR(225), "+meetingDiscussionDelete+" VARCHAR(225), "+viewAllMeetings +" VARCHAR(225), "+viewInvitedMeetingsToUser+" VARCHAR(225), "+viewInvitedMeetingsToOthers+" VARCHAR(225), "+viewOwnedMeetingsByUser+" VARCHAR(225), "+exportMeetings+" VARCHAR(225), "+importMeetings+" VARCHAR(225), "+cancelMeeting+" VARCHAR(225), "+archiveMeetings+" VARCHAR(225), "+unarchiveMeetings+" VARCHAR(225), "+deleteMeeting+" VARCHAR(225), "+updateSchdule+" VARCHAR(225), "+submitMeeting+" VARCHAR(225), "+publishMeetings+" VARCHAR(225), "+unpublishMeetings+" VARCHAR(225));";

        /**
         * IF EXISTS lets the drop succeed even when the table is absent, for example if an earlier
         * onCreate failed to make it.
         */
        private static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;
        /**
         * Kept so that onCreate and onUpgrade can show Toast messages.
         */
        private Context context;
        /**
         * A null CursorFactory selects the default cursor type. The database file is not opened
         * here but on the first getWritableDatabase call.
         */
        public myDbHelperMeeting(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context=context;
        }

        /**
         * SQLiteOpenHelper calls this when the database file has no version yet, which is the
         * first open. onUpgrade also calls it directly after the drop.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            try {
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                // Any error while creating the table is shown as a short Toast with the exception
                // text and is not rethrown, so the surrounding open still completes.
                Toast.makeText(context,""+e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs when DATABASE_Version is higher than the version stored in the file. oldVersion and
         * newVersion are not consulted, so every upgrade takes the same drop-and-recreate path.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            try {
                // This Toast only signals that an upgrade is starting. It is shown before the
                // table is dropped.
                Toast.makeText(context,"OnUpgrade", Toast.LENGTH_SHORT).show();
                // The drop has to come before onCreate, because CREATE TABLE without IF NOT EXISTS
                // fails while meeting_data still exists.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            }catch (Exception e) {
                // An error in either the drop or the re-create is shown as a Toast and is not
                // rethrown.
                Toast.makeText(context,""+e, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
