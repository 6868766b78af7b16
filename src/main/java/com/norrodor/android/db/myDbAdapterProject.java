/*
 * Keeps rows of 26 flag columns in one SQLite table named project in the database myDatabase5,
 * through an adapter that wraps a nested SQLiteOpenHelper. Callers build the adapter with a
 * Context, and that creates the helper. insertData then writes one row of Booleans, getData reads
 * every row back as one space-separated string, and delete empties the table. The helper creates
 * the table the first time the database is opened. It drops and recreates the table when the
 * version number rises.
 */
package com.norrodor.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class myDbAdapterProject {

    /**
     * One helper per adapter instance, shared by insertData, getData and delete, which each ask it
     * for the database on every call.
     */
    myDbHelperProject myhelper;

    public myDbAdapterProject(Context context) {
        myhelper = new myDbHelperProject(context);
    }

    /**
     * Holds the schema constants and the create and upgrade steps; the adapter reads its private
     * constants directly, which the nesting allows.
     */
    static class myDbHelperProject extends SQLiteOpenHelper {

        /**
         * File name passed to SQLiteOpenHelper; changing it opens a different database file and
         * leaves existing rows in the old one.
         */
        private static final String DATABASE_NAME = "myDatabase5";
        private static final String TABLE_NAME = "project";
        private static final String UID = "_id";
        private static final String viewAllProjects = "viewAllProjects";
        private static final String exportProject = "exportProject";
        private static final String importProject = "importProject";
        private static final String archive = "archive";
        private static final String unarchive = "unarchive";
        /**
         * The stored column name is deletee, not delete; DELETE is an SQL keyword, so the unquoted
         * CREATE TABLE would not parse with it.
         */
        private static final String delete = "deletee";
        private static final String copyInWorkSpace = "copyInWorkSpace";
        private static final String copyOutWorkSpace = "copyOutWorkSpace";
        private static final String projectNameView = "projectNameView";
        private static final String projectNameAdd = "projectNameAdd";
        private static final String projectNameEdit = "projectNameEdit";
        private static final String projectNameDelete = "projectNameDelete";
        private static final String ResourcesView = "ResourcesView";
        private static final String ResourcesAdd = "ResourcesAdd";
        private static final String ResourcesEdit = "ResourcesEdit";
        private static final String ResourcesDelete = "ResourcesDelete";
        private static final String CurrencyView = "CurrencyView";
        private static final String CurrencyAdd = "CurrencyAdd";
        private static final String CurrencyEdit = "CurrencyEdit";
        private static final String CurrencyDelete = "CurrencyDelete";
        private static final String BudgetView = "BudgetView";
        private static final String BudgetAdd = "BudgetAdd";
        private static final String BudgetEdit = "BudgetEdit";
        private static final String BudgetDelete = "BudgetDelete";
        private static final String publicLink = "publicLink";
        private static final String accessSettings = "accessSettings";
        /**
         * Raising this makes the next open run onUpgrade, which drops every stored row.
         */
        private static final int DATABASE_Version = 1;
        /**
         * VARCHAR gives each flag column TEXT affinity, so the 1 or 0 bound for a Boolean is
         * stored as the text "1" or "0", and SQLite does not enforce the declared lengths;
         * AUTOINCREMENT keeps _id values from being reused after rows are deleted.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME
                + " (" + UID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + viewAllProjects + " VARCHAR(255) ,"
                + exportProject + " VARCHAR(225) , "
                + importProject + " VARCHAR(225), "
                + archive + " VARCHAR(225), "
                + unarchive + " VARCHAR(225), "
                + delete + " VARCHAR(225), "
                + copyInWorkSpace + " VARCHAR(225), "
                + copyOutWorkSpace + " VARCHAR(225), "
                + projectNameView + " VARCHAR(225), "
                + projectNameAdd + " VARCHAR(225), "
                + projectNameEdit + " VARCHAR(225), "
                + projectNameDelete + " VARCHAR(225), "
                + ResourcesView + " VARCHAR(225), "
                + ResourcesAdd + " VARCHAR(225), "
                + ResourcesEdit + " VARCHAR(225), "
                + ResourcesDelete + " VARCHAR(225), "
                + CurrencyView + " VARCHAR(225), "
                + CurrencyAdd + " VARCHAR(225), "
                + CurrencyEdit + " VARCHAR(225), "
                + CurrencyDelete + " VARCHAR(225), "
                + BudgetView + " VARCHAR(225), "
                + BudgetAdd + " VARCHAR(225), "
                + BudgetEdit + " VARCHAR(225), "
                + BudgetDelete + " VARCHAR(225), "
                + publicLink + " VARCHAR(225), "
                + accessSettings + " VARCHAR(225));";

        /**
         * IF EXISTS lets onUpgrade run even when the table was never created.
         */
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        /**
         * Kept only so onCreate and onUpgrade can show toasts.
         */
        private Context context;

        public myDbHelperProject(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context = context;
        }

        /**
         * Runs once, when the database file has no version yet. An exception is shown as a short
         * toast of its text and not rethrown, so the open still completes, the version is
         * recorded, and onCreate is not retried on later opens.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }


        }

        /**
         * Runs when the stored version (i) is lower than DATABASE_Version (i1); there is no
         * migration, every row is discarded.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {
            try {
                Toast.makeText(context, "OnUpgrade", Toast.LENGTH_SHORT).show();
                // The drop must come first, because CREATE_TABLE has no IF NOT EXISTS and would
                // fail on the existing table.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Parameters must follow the column order of CREATE_TABLE; all are Boolean, so swapping two
     * compiles but stores the flags in the wrong columns. Returns the new _id, or -1 when
     * SQLiteDatabase.insert reports an error.
     */
    public long insertData(Boolean viewAllProjectss, Boolean exportProjects, Boolean importProjects, Boolean archives, Boolean unarchives, Boolean deletees, Boolean copyInWorkSpaces, Boolean copyOutWorkSpaces, Boolean projectNameViews, Boolean projectNameAdds, Boolean projectNameEdits, Boolean projectNameDeletes, Boolean ResourcesViews, Boolean ResourcesAdds, Boolean ResourcesEdits, Boolean ResourcesDeletes, Boolean CurrencyViews, Boolean CurrencyAdds, Boolean CurrencyEdits, Boolean CurrencyDeletes, Boolean BudgetViews, Boolean BudgetAdds, Boolean BudgetEdits, Boolean BudgetDeletes, Boolean publicLinks, Boolean accessSettingss) {

        // The first call opens or creates the file, which may run onCreate or onUpgrade before the
        // insert.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // A true Boolean is bound as 1 and false as 0; a null argument leaves SQL NULL in that
        // column.
        contentValues.put(myDbHelperProject.viewAllProjects, viewAllProjectss);
        contentValues.put(myDbHelperProject.exportProject, exportProjects);
        contentValues.put(myDbHelperProject.importProject, importProjects);
        contentValues.put(myDbHelperProject.archive, archives);
        contentValues.put(myDbHelperProject.unarchive, unarchives);
        contentValues.put(myDbHelperProject.delete, deletees);
        contentValues.put(myDbHelperProject.copyInWorkSpace, copyInWorkSpaces);
        contentValues.put(myDbHelperProject.copyOutWorkSpace, copyOutWorkSpaces);
        contentValues.put(myDbHelperProject.projectNameView, projectNameViews);
        contentValues.put(myDbHelperProject.projectNameAdd, projectNameAdds);
        contentValues.put(myDbHelperProject.projectNameEdit, projectNameEdits);
        contentValues.put(myDbHelperProject.projectNameDelete, projectNameDeletes);
        contentValues.put(myDbHelperProject.ResourcesView, ResourcesViews);
        contentValues.put(myDbHelperProject.ResourcesAdd, ResourcesAdds);
        contentValues.put(myDbHelperProject.ResourcesEdit, ResourcesEdits);
        contentValues.put(myDbHelperProject.ResourcesDelete, ResourcesDeletes);
        contentValues.put(myDbHelperProject.CurrencyView, CurrencyViews);
        contentValues.put(myDbHelperProject.CurrencyAdd, CurrencyAdds);
        contentValues.put(myDbHelperProject.CurrencyEdit, CurrencyEdits);
        contentValues.put(myDbHelperProject.CurrencyDelete, CurrencyDeletes);
        contentValues.put(myDbHelperProject.BudgetView, BudgetViews);
        contentValues.put(myDbHelperProject.BudgetAdd, BudgetAdds);
        contentValues.put(myDbHelperProject.BudgetEdit, BudgetEdits);
        contentValues.put(myDbHelperProject.BudgetDelete, BudgetDeletes);
        contentValues.put(myDbHelperProject.publicLink, publicLinks);
        contentValues.put(myDbHelperProject.accessSettings, accessSettingss);

        // No nullColumnHack is needed because the values always hold all 26 keys.
        long id = db.insert(myDbHelperProject.TABLE_NAME, null, contentValues);

        return id;
    }

    /**
     * Returns every row as its 26 flag values in column order, separated by single spaces. _id is
     * not included. An empty table gives "". Rows are separated by a single space too, so two rows
     * with all flags true give 52 ones joined by single spaces.
     */
    public String getData() {
        // Same helper as insertData, so a read on a new install also creates the table first.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Projection lists only the flag columns, which is why _id never appears in the output.
        String[] colums = {
                myDbHelperProject.viewAllProjects,
                myDbHelperProject.exportProject,
                myDbHelperProject.importProject,
                myDbHelperProject.archive,
                myDbHelperProject.unarchive,
                myDbHelperProject.delete,
                myDbHelperProject.copyInWorkSpace,
                myDbHelperProject.copyOutWorkSpace,
                myDbHelperProject.projectNameView,
                myDbHelperProject.projectNameAdd,
                myDbHelperProject.projectNameEdit,
                myDbHelperProject.projectNameDelete,
                myDbHelperProject.ResourcesView,
                myDbHelperProject.ResourcesAdd,
                myDbHelperProject.ResourcesEdit,
                myDbHelperProject.ResourcesDelete,
                myDbHelperProject.CurrencyView,
                myDbHelperProject.CurrencyAdd,
                myDbHelperProject.CurrencyEdit,
                myDbHelperProject.CurrencyDelete,
                myDbHelperProject.BudgetView,
                myDbHelperProject.BudgetAdd,
                myDbHelperProject.BudgetEdit,
                myDbHelperProject.BudgetDelete,
                myDbHelperProject.publicLink,
                myDbHelperProject.accessSettings

        };
        // No selection and no orderBy, so all rows come back in whatever order SQLite returns
        // them.
        Cursor cursor = db.query(myDbHelperProject.TABLE_NAME, colums, null, null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {
            // The buffer is empty only before the first row, since each row adds at least 25
            // spaces; this puts one space between rows and none at the start.
            if (buffer.length() > 0) buffer.append(" ");

            // Columns are looked up by viewAllProjects, so the order of the projection array does not have to
            // match these reads.
            String viewAllProjects = cursor.getString(cursor.getColumnIndex(myDbHelperProject.viewAllProjects));
            String exportProject = cursor.getString(cursor.getColumnIndex(myDbHelperProject.exportProject));
            String importProject = cursor.getString(cursor.getColumnIndex(myDbHelperProject.importProject));
            String archive = cursor.getString(cursor.getColumnIndex(myDbHelperProject.archive));
            String unarchive = cursor.getString(cursor.getColumnIndex(myDbHelperProject.unarchive));
            String delete = cursor.getString(cursor.getColumnIndex(myDbHelperProject.delete));
            String copyInWorkSpace = cursor.getString(cursor.getColumnIndex(myDbHelperProject.copyInWorkSpace));
            String copyOutWorkSpace = cursor.getString(cursor.getColumnIndex(myDbHelperProject.copyOutWorkSpace));
            String projectNameView = cursor.getString(cursor.getColumnIndex(myDbHelperProject.projectNameView));
            String projectNameAdd = cursor.getString(cursor.getColumnIndex(myDbHelperProject.projectNameAdd));
            String projectNameEdit = cursor.getString(cursor.getColumnIndex(myDbHelperProject.projectNameEdit));
            String projectNameDelete = cursor.getString(cursor.getColumnIndex(myDbHelperProject.projectNameDelete));
            String resourcesView = cursor.getString(cursor.getColumnIndex(myDbHelperProject.ResourcesView));
            String resourcesAdd = cursor.getString(cursor.getColumnIndex(myDbHelperProject.ResourcesAdd));
            String resourcesEdit = cursor.getString(cursor.getColumnIndex(myDbHelperProject.ResourcesEdit));
            String resourcesDelete = cursor.getString(cursor.getColumnIndex(myDbHelperProject.ResourcesDelete));
            String currencyView = cursor.getString(cursor.getColumnIndex(myDbHelperProject.CurrencyView));
            String currencyAdd = cursor.getString(cursor.getColumnIndex(myDbHelperProject.CurrencyAdd));
            String currencyEdit = cursor.getString(cursor.getColumnIndex(myDbHelperProject.CurrencyEdit));
            String currencyDelete = cursor.getString(cursor.getColumnIndex(myDbHelperProject.CurrencyDelete));
            String budgetView = cursor.getString(cursor.getColumnIndex(myDbHelperProject.BudgetView));
            String budgetAdd = cursor.getString(cursor.getColumnIndex(myDbHelperProject.BudgetAdd));
            String budgetEdit = cursor.getString(cursor.getColumnIndex(myDbHelperProject.BudgetEdit));
            String budgetDelete = cursor.getString(cursor.getColumnIndex(myDbHelperProject.BudgetDelete));
            String publicLink = cursor.getString(cursor.getColumnIndex(myDbHelperProject.publicLink));
            String accessSettings = cursor.getString(cursor.getColumnIndex(myDbHelperProject.accessSettings));


            // A NULL column makes getString return null, which concatenation turns into the text
            // "null". Example: a row inserted with the first two flags false and the rest true
            // gives "0 0 1 1" followed by 22 more "1" values.
            buffer.append(viewAllProjects + " " + exportProject + " " + importProject + " " + archive + " " + unarchive + " " + delete + " " + copyInWorkSpace + " " + copyOutWorkSpace + " " + projectNameView + " " + projectNameAdd + " " + projectNameEdit + " " + projectNameDelete + " " + resourcesView + " " + resourcesAdd + " " + resourcesEdit + " " + resourcesDelete + " " + currencyView + " " + currencyAdd + " " + currencyEdit + " " + currencyDelete + " " + budgetView + " " + budgetAdd + " " + budgetEdit + " " + budgetDelete + " " + publicLink + " " + accessSettings);
        }
        // Closed only after the loop finishes reading every row.
        cursor.close();
        return buffer.toString();
    }

    /**
     * Removes every row and returns how many were removed, 0 for an empty table. Because of
     * AUTOINCREMENT, after rows with _id 1 to 3 are deleted, the next insertData returns 4.
     */
    public int delete() {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // A null where clause matches all rows.
        return db.delete(myDbHelperProject.TABLE_NAME, null, null);
    }

}
