/*
 * Keeps rows of eighteen workspace permission flags in the SQLite table workSpace of the database
 * myDatabase. The nested helper creates that table when the database is first created, and drops
 * and recreates it when DATABASE_Version changes, which discards every stored row. Each public
 * method opens the database through the one helper the adapter holds: insertData adds a row,
 * getData reads all rows back as one space-separated string, and delete empties the table. Callers
 * read flags from that string, in getData's column order, rather than as Boolean values.
 */
package com.norrodor.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class myDbAdapterWorkspace {

    /**
     * One helper per adapter; every method calls getWritableDatabase on it, and SQLiteOpenHelper
     * keeps the opened database cached between calls.
     */
    myDbHelperWorkspace myhelper;
    /**
     * Building the helper does not open the database; the file is opened, and created or upgraded
     * if needed, on the first getWritableDatabase call.
     */
    public myDbAdapterWorkspace(Context context) {
        myhelper = new myDbHelperWorkspace(context);
    }

    /**
     * Writes one row and returns its new _id, or -1 when SQLiteDatabase.insert fails, since insert
     * reports errors that way instead of throwing. A null argument is stored as SQL NULL. Here
     * accessManageMembers comes before accessSetting, while getData prints accessSetting first.
     */
    public long insertData(Boolean inviteMembers,Boolean reInviteMembers,Boolean removeMembers,Boolean enableMember,Boolean disableMember,Boolean updateRole,Boolean deletee , Boolean accessManageMembers,Boolean accessSetting,Boolean accessRoleManagement,Boolean workspaceNameView,Boolean workspaceNameAdd,Boolean workspaceNameEdit,Boolean workspaceNameDelete,Boolean workspaceImageView,Boolean workspaceImageAdd,Boolean workspaceImageEdit,Boolean workspaceImageDelete ) {
        SQLiteDatabase sqLiteDatabase = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // ContentValues is keyed by column name, so the order of these puts does not matter, but
        // each key must name a column in CREATE_TABLE or the insert returns -1.
        contentValues.put(myDbHelperWorkspace.inviteMembers, inviteMembers);
        contentValues.put(myDbHelperWorkspace.reInviteMembers, reInviteMembers);
        contentValues.put(myDbHelperWorkspace.removeMembers, removeMembers);
        contentValues.put(myDbHelperWorkspace.enableMember, enableMember);
        contentValues.put(myDbHelperWorkspace.disableMember, disableMember);
        contentValues.put(myDbHelperWorkspace.updateRole, updateRole);
        // The constant delete holds the column name deletee, so this fills the deletee column from
        // the deletee parameter.
        contentValues.put(myDbHelperWorkspace.delete, deletee);
        contentValues.put(myDbHelperWorkspace.accessSetting, accessSetting);
        contentValues.put(myDbHelperWorkspace.accessManageMembers, accessManageMembers);
        contentValues.put(myDbHelperWorkspace.accessRoleManagement, accessRoleManagement);
        contentValues.put(myDbHelperWorkspace.workspaceNameView, workspaceNameView);
        contentValues.put(myDbHelperWorkspace.workspaceNameAdd, workspaceNameAdd);
        contentValues.put(myDbHelperWorkspace.workspaceNameEdit, workspaceNameEdit);
        contentValues.put(myDbHelperWorkspace.workspaceNameDelete, workspaceNameDelete);
        contentValues.put(myDbHelperWorkspace.workspaceImageView, workspaceImageView);
        contentValues.put(myDbHelperWorkspace.workspaceImageAdd, workspaceImageAdd);
        contentValues.put(myDbHelperWorkspace.workspaceImageEdit, workspaceImageEdit);
        contentValues.put(myDbHelperWorkspace.workspaceImageDelete, workspaceImageDelete);

        // With nullColumnHack null an all-null row is still accepted, because the values map
        // always holds eighteen keys even when every argument is null.
        long id = sqLiteDatabase.insert(myDbHelperWorkspace.TABLE_NAME, null, contentValues);
        return id;
    }

    /**
     * Joins the flags of every row into one string, each value separated by a space. Rows are
     * separated by a space too. An empty table gives "". One row stored as all
     * true reads back as "1 1 1 ... 1", with 18 values.
     */
    public String getData() {
        SQLiteDatabase sqLiteDatabase = myhelper.getWritableDatabase();
        // The projection fixes the order of values in the output; _id is not selected, so rows in
        // the result carry no key.
        String[] columns = {myDbHelperWorkspace.inviteMembers,myDbHelperWorkspace.reInviteMembers,myDbHelperWorkspace.removeMembers,myDbHelperWorkspace.enableMember,myDbHelperWorkspace.disableMember,myDbHelperWorkspace.updateRole,myDbHelperWorkspace.delete,myDbHelperWorkspace.accessSetting,myDbHelperWorkspace.accessManageMembers,myDbHelperWorkspace.accessRoleManagement,myDbHelperWorkspace.workspaceNameView,myDbHelperWorkspace.workspaceNameAdd,myDbHelperWorkspace.workspaceNameEdit,myDbHelperWorkspace.workspaceNameDelete,myDbHelperWorkspace.workspaceImageView,myDbHelperWorkspace.workspaceImageAdd,myDbHelperWorkspace.workspaceImageEdit,myDbHelperWorkspace.workspaceImageDelete};
        Cursor cursor = sqLiteDatabase.query(myDbHelperWorkspace.TABLE_NAME, columns, null, null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        try {
        while (cursor.moveToNext()) {
            // The separator goes before every row but the first, so two stored rows give
            // thirty-six values joined by single spaces with no trailing space.
            if (buffer.length() > 0) buffer.append(" ");
            // getString returns null for a flag stored as NULL, and the string concatenation below
            // then writes the word null in that position.
            String ib = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.inviteMembers));
            String rb = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.reInviteMembers));
            String rm = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.removeMembers));
            String em = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.enableMember));
            String dm = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.disableMember));
            String ur = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.updateRole));
            String d = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.delete));
            String as = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.accessSetting));
            String ams = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.accessManageMembers));
            String arm = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.accessRoleManagement));
            String wnv = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.workspaceNameView));
            String wna = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.workspaceNameAdd));
            String wne = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.workspaceNameEdit));
            String wnd = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.workspaceNameDelete));
            String wiv = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.workspaceImageView));
            String wia = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.workspaceImageAdd));
            String wie = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.workspaceImageEdit));
            String wid = cursor.getString(cursor.getColumnIndex(myDbHelperWorkspace.workspaceImageDelete));
            // Values are joined in projection order: inviteMembers through deletee, then
            // accessSetting, accessManageMembers, accessRoleManagement, the four workspaceName
            // flags and the four workspaceImage flags.
            buffer.append(ib +" "+ rb +" "+ rm +" "+ em + " " + dm + " " + ur + " " + d + " " + as + " " + ams + " " + arm + " " + wnv +" "+ wna +" "+ wne +" "+ wnd +" "+ wiv +" "+ wia +" "+ wie +" "+ wid);
        }
        } finally {
            // Closing in finally releases the cursor even when a getColumnIndex or getString call
            // throws partway through a row.
            cursor.close();
        }
        return buffer.toString();
    }

    /**
     * Deletes every row and returns how many were removed; the table and its AUTOINCREMENT counter
     * remain, so later inserts get _id values above any used before.
     */
    public int delete() {
        SQLiteDatabase sqLiteDatabase = myhelper.getWritableDatabase();
        int count = sqLiteDatabase.delete(myDbHelperWorkspace.TABLE_NAME, null, null);
        return count;
    }

    /**
     * Owns the schema: database name, version, table and column names, and the create and drop
     * statements. The outer adapter reads these private constants directly through the nested
     * class.
     */
    static class myDbHelperWorkspace extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "myDatabase";    // Database Name
        private static final String TABLE_NAME = "workSpace";   // Table Name
        /**
         * Raising this value makes SQLiteOpenHelper call onUpgrade the next time an existing
         * database is opened.
         */
        private static final int DATABASE_Version = 1;    // Database Version
        /**
         * SQLite fills this on each insert because the column is INTEGER PRIMARY KEY
         * AUTOINCREMENT.
         */
        private static final String UID = "_id";     // Primary Key column
        private static final String MyPASSWORD = "Password";
        private static final String inviteMembers = "inviteMembers";
        private static final String reInviteMembers = "reInviteMembers";
        private static final String removeMembers = "removeMembers";
        private static final String enableMember = "enableMember";
        private static final String disableMember = "disableMember";
        private static final String updateRole = "updateRole";
        private static final String delete = "deletee";
        private static final String accessManageMembers = "accessManageMembers";
        private static final String accessSetting = "accessSetting";
        private static final String accessRoleManagement = "accessRoleManagement";


        private static final String workspaceNameView = "workspaceNameView";
        private static final String workspaceNameAdd = "workspaceNameAdd";
        private static final String workspaceNameEdit = "workspaceNameEdit";
        private static final String workspaceNameDelete = "workspaceNameDelete";


        private static final String workspaceImageView = "workspaceImageView";
        private static final String workspaceImageAdd = "workspaceImageAdd";
        private static final String workspaceImageEdit = "workspaceImageEdit";
        private static final String workspaceImageDelete = "workspaceImageDelete";

        /**
         * Column order here differs from insertData and getData, which address columns by name, so
         * it does not affect them. SQLite does not enforce the VARCHAR lengths, and these columns
         * get text affinity.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + UID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ workspaceNameView +" VARCHAR(255) ,"+ workspaceNameAdd +" VARCHAR(225) , "+ workspaceNameEdit +" VARCHAR(225), "+ workspaceNameDelete +" VARCHAR(225), "+ workspaceImageView +" VARCHAR(225), "+ workspaceImageAdd +" VARCHAR(225), "+ workspaceImageEdit +" VARCHAR(225), "+ workspaceImageDelete +" VARCHAR(225), "+ inviteMembers + " VARCHAR(225), "+ reInviteMembers +" VARCHAR(225), "+ removeMembers +" VARCHAR(225), "+ enableMember +" VARCHAR(225), "+ disableMember +" VARCHAR(225), "+ updateRole + " VARCHAR(225), " + accessManageMembers + " VARCHAR(225), " + accessSetting + " VARCHAR(225), " + accessRoleManagement + " VARCHAR(225), " + delete + " VARCHAR(225));";
        /**
         * IF EXISTS lets onUpgrade proceed even when the table is absent.
         */
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        /**
         * Kept so both callbacks can show toasts.
         */
        private Context context;
        public myDbHelperWorkspace(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            try {
                sqLiteDatabase.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                // A failed CREATE TABLE is shown as a short toast of the exception text and not
                // rethrown, so opening the database still completes.
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // The toast comes before the drop, so it appears on every version change even if
                // the drop then fails.
                Toast.makeText(context, "OnUpgrade", Toast.LENGTH_SHORT).show();
                db.execSQL(DROP_TABLE);
                // Runs after the drop, so the rebuilt table is empty and has the current schema.
                onCreate(db);
            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }

        }
    }

}
