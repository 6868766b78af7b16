/*
 * Stores rows of 52 on/off flags, covering risk fields and risk actions, in one SQLite table and
 * reads them back as text. The adapter holds one nested helper. Each of its three methods asks
 * that helper for a writable database, and the first such call makes the helper create the table
 * from CREATE_TABLE. insertData writes one row, getData turns all rows into one space-separated
 * string, and delete empties the table. The helper's column-name constants link the schema, the
 * write and the read, so a column that is added or renamed must change in CREATE_TABLE, insertData
 * and both parts of getData. Failures during schema setup appear as toast messages and are not
 * thrown.
 */
package com.norrodor.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

/**
 * Each instance builds its own helper, but every helper opens the same fixed database name, so
 * several adapters made from one context share the same file and table.
 */
public class myDbAdapterRisks {
    /**
     * Set once by the constructor and used by every method to reach the database. The database
     * itself is opened lazily, on the first method call.
     */
    myDbHelperRisks myhelper;

    /**
     * Does no database work. The file is opened, and created if needed, only when a method first
     * calls getWritableDatabase.
     */
    public myDbAdapterRisks(Context context) {
        myhelper = new myDbHelperRisks(context);
    }

    /**
     * Writes one row and returns the new row id from SQLiteDatabase.insert, which is -1 when the
     * insert fails. Android binds true as 1 and false as 0, and the VARCHAR columns have TEXT
     * affinity, so SQLite keeps them as the text "1" and "0". A null argument becomes a NULL
     * column. All 52 parameters are Boolean, so swapping two arguments still compiles. Callers
     * must keep the declared order.
     */
    public long insertData(Boolean riskTitleView, Boolean riskTitleAdd, Boolean riskTitleEdit, Boolean riskTitleDelete,
                           Boolean riskDescriptionView, Boolean riskDescriptionAdd, Boolean riskDescriptionEdit, Boolean riskDescriptionDelete,
                           Boolean mitigationPlanView, Boolean mitigationPlanAdd, Boolean mitigationPlanEdit, Boolean mitigationPlanDelete,
                           Boolean riskTaskView, Boolean riskTaskAdd, Boolean riskTaskEdit, Boolean riskTaskDelete,
                           Boolean statusView, Boolean statusAdd, Boolean statusEdit, Boolean statusDelete,
                           Boolean likelihoodView, Boolean likelihoodAdd, Boolean likelihoodEdit, Boolean likelihoodDelete,
                           Boolean impactView, Boolean impactAdd, Boolean impactEdit, Boolean impactDelete,
                           Boolean riskOwnerView, Boolean riskOwnerAdd, Boolean riskOwnerEdit, Boolean riskOwnerDelete,
                           Boolean riskUpdatesView, Boolean riskUpdatesAdd, Boolean riskUpdatesEdit, Boolean riskUpdatesDelete,
                           Boolean attachmentsView, Boolean attachmentsAdd, Boolean attachmentsEdit, Boolean attachmentsDelete,
                           Boolean viewAssignedRisks, Boolean viewAssignedRisksToOthers, Boolean viewOwnedRisksByUser,
                           Boolean viewUnassignedRisks, Boolean exportRisks, Boolean importRisks, Boolean archive,
                           Boolean unarchives, Boolean deletee, Boolean copyInWorkspace, Boolean copyOutSideWorkspace, Boolean color
                           ) {
        // SQLiteOpenHelper caches the open database, so repeated calls reuse one connection. If
        // this is the first call, onCreate runs before it returns.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // _id is never put here, so SQLite assigns the next AUTOINCREMENT value for it.
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelperRisks.riskTitleView, riskTitleView);
        contentValues.put(myDbHelperRisks.riskTitleAdd, riskTitleAdd);
        contentValues.put(myDbHelperRisks.riskTitleEdit, riskTitleEdit);
        contentValues.put(myDbHelperRisks.riskTitleDelete, riskTitleDelete);

        contentValues.put(myDbHelperRisks.riskDescriptionView, riskDescriptionView);
        contentValues.put(myDbHelperRisks.riskDescriptionAdd, riskDescriptionAdd);
        contentValues.put(myDbHelperRisks.riskDescriptionEdit, riskDescriptionEdit);
        contentValues.put(myDbHelperRisks.riskDescriptionDelete, riskDescriptionDelete);

        contentValues.put(myDbHelperRisks.mitigationPlanView, mitigationPlanView);
        contentValues.put(myDbHelperRisks.mitigationPlanAdd, mitigationPlanAdd);
        contentValues.put(myDbHelperRisks.mitigationPlanEdit, mitigationPlanEdit);
        contentValues.put(myDbHelperRisks.mitigationPlanDelete, mitigationPlanDelete);

        contentValues.put(myDbHelperRisks.riskTaskView, riskTaskView);
        contentValues.put(myDbHelperRisks.riskTaskAdd, riskTaskAdd);
        contentValues.put(myDbHelperRisks.riskTaskEdit, riskTaskEdit);
        contentValues.put(myDbHelperRisks.riskTaskDelete, riskTaskDelete);

        contentValues.put(myDbHelperRisks.statusView, statusView);
        contentValues.put(myDbHelperRisks.statusAdd, statusAdd);
        contentValues.put(myDbHelperRisks.statusEdit, statusEdit);
        contentValues.put(myDbHelperRisks.statusDelete, statusDelete);

        contentValues.put(myDbHelperRisks.likelihoodView, likelihoodView);
        contentValues.put(myDbHelperRisks.likelihoodAdd, likelihoodAdd);
        contentValues.put(myDbHelperRisks.likelihoodEdit, likelihoodEdit);
        contentValues.put(myDbHelperRisks.likelihoodDelete, likelihoodDelete);

        contentValues.put(myDbHelperRisks.impactView, impactView);
        contentValues.put(myDbHelperRisks.impactAdd, impactAdd);
        contentValues.put(myDbHelperRisks.impactEdit, impactEdit);
        contentValues.put(myDbHelperRisks.impactDelete, impactDelete);

        contentValues.put(myDbHelperRisks.riskOwnerView, riskOwnerView);
        contentValues.put(myDbHelperRisks.riskOwnerAdd, riskOwnerAdd);
        contentValues.put(myDbHelperRisks.riskOwnerEdit, riskOwnerEdit);
        contentValues.put(myDbHelperRisks.riskOwnerDelete, riskOwnerDelete);

        contentValues.put(myDbHelperRisks.riskUpdatesView, riskUpdatesView);
        contentValues.put(myDbHelperRisks.riskUpdatesAdd, riskUpdatesAdd);
        contentValues.put(myDbHelperRisks.riskUpdatesEdit, riskUpdatesEdit);
        contentValues.put(myDbHelperRisks.riskUpdatesDelete, riskUpdatesDelete);

        contentValues.put(myDbHelperRisks.attachmentsView, attachmentsView);
        contentValues.put(myDbHelperRisks.attachmentsAdd, attachmentsAdd);
        contentValues.put(myDbHelperRisks.attachmentsEdit, attachmentsEdit);
        contentValues.put(myDbHelperRisks.attachmentsDelete, attachmentsDelete);

        // The last twelve flags are not in groups of four. Each still pairs an argument with the
        // constant of the same name, except deletee.
        contentValues.put(myDbHelperRisks.viewAssignedRisks, viewAssignedRisks);
        contentValues.put(myDbHelperRisks.viewAssignedRisksToOthers, viewAssignedRisksToOthers);
        contentValues.put(myDbHelperRisks.viewOwnedRisksByUser, viewOwnedRisksByUser);
        contentValues.put(myDbHelperRisks.viewUnassignedRisks, viewUnassignedRisks);
        contentValues.put(myDbHelperRisks.exportRisks, exportRisks);
        contentValues.put(myDbHelperRisks.importRisks, importRisks);
        contentValues.put(myDbHelperRisks.archive, archive);
        contentValues.put(myDbHelperRisks.unarchives, unarchives);
        // The parameter deletee goes to the constant delete, whose column text is "deletee".
        contentValues.put(myDbHelperRisks.delete, deletee);
        contentValues.put(myDbHelperRisks.copyInWorkspace, copyInWorkspace);
        contentValues.put(myDbHelperRisks.copyOutSideWorkspace, copyOutSideWorkspace);
        contentValues.put(myDbHelperRisks.color, color);
        // Passing null as nullColumnHack is enough here. contentValues always holds 52 keys,
        // because put with a null value still adds the key, so the column list is never empty.
        long id = db.insert(myDbHelperRisks.TABLE_NAME, null, contentValues);
        return id;
    }

    /**
     * Returns every row as one string: 52 values per row, separated by single spaces. Rows are
     * separated by a single space too. An empty table gives "". A NULL column shows up as the
     * text null.
     */
    public String getData() {
        // Despite its name, this array holds the column names to select. They are the same 52
        // constants in the same order as insertData, and _id is not requested, so the id never
        // appears in the output.
        String[] tableRows = new String[]{myDbHelperRisks.riskTitleView, myDbHelperRisks.riskTitleAdd, myDbHelperRisks.riskTitleEdit,
                myDbHelperRisks.riskTitleDelete,
                myDbHelperRisks.riskDescriptionView, myDbHelperRisks.riskDescriptionAdd, myDbHelperRisks.riskDescriptionEdit,
                myDbHelperRisks.riskDescriptionDelete,
                myDbHelperRisks.mitigationPlanView, myDbHelperRisks.mitigationPlanAdd, myDbHelperRisks.mitigationPlanEdit,
                myDbHelperRisks.mitigationPlanDelete,
                myDbHelperRisks.riskTaskView, myDbHelperRisks.riskTaskAdd, myDbHelperRisks.riskTaskEdit,
                myDbHelperRisks.riskTaskDelete,
                myDbHelperRisks.statusView, myDbHelperRisks.statusAdd, myDbHelperRisks.statusEdit,
                myDbHelperRisks.statusDelete,
                myDbHelperRisks.likelihoodView, myDbHelperRisks.likelihoodAdd, myDbHelperRisks.likelihoodEdit,
                myDbHelperRisks.likelihoodDelete,
                myDbHelperRisks.impactView, myDbHelperRisks.impactAdd, myDbHelperRisks.impactEdit,
                myDbHelperRisks.impactDelete,
                myDbHelperRisks.riskOwnerView, myDbHelperRisks.riskOwnerAdd, myDbHelperRisks.riskOwnerEdit,
                myDbHelperRisks.riskOwnerDelete,

                myDbHelperRisks.riskUpdatesView, myDbHelperRisks.riskUpdatesAdd, myDbHelperRisks.riskUpdatesEdit,
                myDbHelperRisks.riskUpdatesDelete,
                myDbHelperRisks.attachmentsView, myDbHelperRisks.attachmentsAdd, myDbHelperRisks.attachmentsEdit,
                myDbHelperRisks.attachmentsDelete,

                myDbHelperRisks.viewAssignedRisks, myDbHelperRisks.viewAssignedRisksToOthers, myDbHelperRisks.viewOwnedRisksByUser,
                myDbHelperRisks.viewUnassignedRisks, myDbHelperRisks.exportRisks, myDbHelperRisks.importRisks,
                myDbHelperRisks.archive, myDbHelperRisks.unarchives, myDbHelperRisks.delete,
                myDbHelperRisks.copyInWorkspace, myDbHelperRisks.copyOutSideWorkspace, myDbHelperRisks.color};
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // There is no selection, grouping or ORDER BY, so every row is returned. SQLite does not
        // promise any row order without ORDER BY, so the output order need not match insert order.
        Cursor cursor = db.query(myDbHelperRisks.TABLE_NAME, tableRows, null, null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        // The cursor starts before the first row, and moveToNext returns false past the last one.
        // On an empty table the body never runs and the buffer stays empty.
        while (cursor.moveToNext()) {
            // Each value is looked up by name in the projection and read as text. For example, a
            // row inserted with true for every flag reads as "1" repeated 52 times with 51 spaces.
            // Two such rows give 104 tokens joined by 103 spaces, with nothing marking where one
            // row ends.
            String rownumber = cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskTitleView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskTitleAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskTitleEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskTitleDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskDescriptionView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskDescriptionAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskDescriptionEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskDescriptionDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.mitigationPlanView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.mitigationPlanAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.mitigationPlanEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.mitigationPlanDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskTaskView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskTaskAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskTaskEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskTaskDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.statusView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.statusAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.statusEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.statusDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.likelihoodView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.likelihoodAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.likelihoodEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.likelihoodDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.impactView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.impactAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.impactEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.impactDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskOwnerView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskOwnerAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskOwnerEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskOwnerDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskUpdatesView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskUpdatesAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskUpdatesEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.riskUpdatesDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.attachmentsView)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.attachmentsAdd)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.attachmentsEdit)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.attachmentsDelete)) + " " +

                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.viewAssignedRisks)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.viewAssignedRisksToOthers)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.viewOwnedRisksByUser)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.viewUnassignedRisks)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.exportRisks)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.importRisks)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.archive)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.unarchives)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.delete)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.copyInWorkspace)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.copyOutSideWorkspace)) + " " +
                    cursor.getString(cursor.getColumnIndex(myDbHelperRisks.color));

            // A space separates this row from the previous one, for example "…1 1 1 1…".
            if (buffer.length() > 0) buffer.append(" ");
            buffer.append(rownumber);
        }
        // Closed only after the loop has read every row, since the strings are built from the open
        // cursor.
        cursor.close();
        return buffer.toString();
    }

    /**
     * A null where clause removes every row but keeps the table. The AUTOINCREMENT counter is not
     * reset, because SQLite keeps the highest id used in its sqlite_sequence table. The next
     * insert therefore continues after the last id ever given, not from 1. Returns the value of
     * db.delete.
     */
    public int delete() {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        int count = db.delete(myDbHelperRisks.TABLE_NAME, null, null);
        return count;
    }


    /**
     * The base class compares the version stored in the file with DATABASE_Version and picks
     * onCreate or onUpgrade. Being a static nested class, it holds no reference to the outer
     * adapter.
     */
    static class myDbHelperRisks extends SQLiteOpenHelper {
        /**
         * Name of the file in the app's private databases directory. Any other helper that uses
         * this name opens the same file.
         */
        private static final String DATABASE_NAME = "myDatabase4";
        private static final String TABLE_NAME = "data_risks";
        /**
         * Raising this number makes the next open run onUpgrade, which drops all stored rows.
         * Lowering it makes opening fail, because the default onDowngrade throws.
         */
        private static final int DATABASE_Version = 1;
        /**
         * Key column filled by SQLite. Neither insertData nor getData touches it.
         */
        private static final String UID = "_id";

        /**
         * Column-name constants. Each one's text equals its Java name except delete. Each one is
         * used in CREATE_TABLE, in insertData and in getData.
         */
        private static final String riskTitleView = "riskTitleView";
        private static final String riskTitleAdd = "riskTitleAdd";
        private static final String riskTitleEdit = "riskTitleEdit";
        private static final String riskTitleDelete = "riskTitleDelete";

        private static final String riskDescriptionView = "riskDescriptionView";
        private static final String riskDescriptionAdd = "riskDescriptionAdd";
        private static final String riskDescriptionEdit = "riskDescriptionEdit";
        private static final String riskDescriptionDelete = "riskDescriptionDelete";

        private static final String mitigationPlanView = "mitigationPlanView";
        private static final String mitigationPlanAdd = "mitigationPlanAdd";
        private static final String mitigationPlanEdit = "mitigationPlanEdit";
        private static final String mitigationPlanDelete = "mitigationPlanDelete";

        private static final String riskTaskView = "riskTaskView";
        private static final String riskTaskAdd = "riskTaskAdd";
        private static final String riskTaskEdit = "riskTaskEdit";
        private static final String riskTaskDelete = "riskTaskDelete";

        private static final String statusView = "statusView";
        private static final String statusAdd = "statusAdd";
        private static final String statusEdit = "statusEdit";
        private static final String statusDelete = "statusDelete";

        private static final String likelihoodView = "likelihoodView";
        private static final String likelihoodAdd = "likelihoodAdd";
        private static final String likelihoodEdit = "likelihoodEdit";
        private static final String likelihoodDelete = "likelihoodDelete";

        private static final String impactView = "impactView";
        private static final String impactAdd = "impactAdd";
        private static final String impactEdit = "impactEdit";
        private static final String impactDelete = "impactDelete";

        private static final String riskOwnerView = "riskOwnerView";
        private static final String riskOwnerAdd = "riskOwnerAdd";
        private static final String riskOwnerEdit = "riskOwnerEdit";
        private static final String riskOwnerDelete = "riskOwnerDelete";

        private static final String riskUpdatesView = "riskUpdatesView";
        private static final String riskUpdatesAdd = "riskUpdatesAdd";
        private static final String riskUpdatesEdit = "riskUpdatesEdit";
        private static final String riskUpdatesDelete = "riskUpdatesDelete";

        private static final String attachmentsView = "attachmentsView";
        private static final String attachmentsAdd = "attachmentsAdd";
        private static final String attachmentsEdit = "attachmentsEdit";
        private static final String attachmentsDelete = "attachmentsDelete";

        private static final String viewAssignedRisks = "viewAssignedRisks";
        private static final String viewAssignedRisksToOthers = "viewAssignedRisksToOthers";
        private static final String viewOwnedRisksByUser = "viewOwnedRisksByUser";
        private static final String viewUnassignedRisks = "viewUnassignedRisks";
        private static final String exportRisks = "exportRisks";
        private static final String importRisks = "importRisks";
        private static final String archive = "archive";
        private static final String unarchives = "unarchives";
        /**
         * The Java name and the column name differ here: code refers to delete, but the table
         * column is "deletee".
         */
        private static final String delete = "deletee";
        private static final String copyInWorkspace = "copyInWorkspace";
        private static final String copyOutSideWorkspace = "copyOutSideWorkspace";
        private static final String color = "color";

        /**
         * Defines 53 columns: _id plus the 52 flags. SQLite does not enforce a VARCHAR(n) length.
         * The declared type only gives each column TEXT affinity, so the sizes have no effect on
         * what is stored. Each fragment ends with "," and the next starts with " ", which keeps
         * the separators valid.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + UID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + riskTitleView + " VARCHAR(255) ," + riskTitleAdd + " VARCHAR(225) ," +
                " " + riskTitleEdit + " VARCHAR(225), " + riskTitleDelete + " VARCHAR(225), " + riskDescriptionView + " VARCHAR(225)," +
                " " + riskDescriptionAdd + " VARCHAR(225), " + riskDescriptionEdit + " VARCHAR(225), " + riskDescriptionDelete + " VARCHAR(225)," +
                " " + mitigationPlanView + " VARCHAR(225), " + mitigationPlanAdd + " VARCHAR(225), " + mitigationPlanEdit + " VARCHAR(225)," +
                " " + mitigationPlanDelete + " VARCHAR(225), " + riskTaskView + " VARCHAR(225), " + riskTaskAdd + " VARCHAR(225)," +
                " " + riskTaskEdit + " VARCHAR(225), " + riskTaskDelete + " VARCHAR(225), " + statusView + " VARCHAR(225)," +
                " " + statusAdd + " VARCHAR(225), " + statusEdit + " VARCHAR(225), " + statusDelete + " VARCHAR(225)," +
                " " + likelihoodView + " VARCHAR(225), " + likelihoodAdd + " VARCHAR(225), " + likelihoodEdit + " VARCHAR(225)," +
                " " + likelihoodDelete + " VARCHAR(225), " + impactView + " VARCHAR(225), " + impactAdd + " VARCHAR(225)," +
                " " + impactEdit + " VARCHAR(225), " + impactDelete + " VARCHAR(225), " + riskOwnerView + " VARCHAR(225)," +
                " " + riskOwnerAdd + " VARCHAR(225), " + riskOwnerEdit + " VARCHAR(225), " + riskOwnerDelete + " VARCHAR(225)," +
                " " + riskUpdatesView + " VARCHAR(225), " + riskUpdatesAdd + " VARCHAR(225), " + riskUpdatesEdit + " VARCHAR(225)," +
                " " + riskUpdatesDelete + " VARCHAR(225), " + attachmentsView + " VARCHAR(225), " + attachmentsAdd + " VARCHAR(225)," +
                " " + attachmentsEdit + " VARCHAR(225), " + attachmentsDelete + " VARCHAR(225), " + viewAssignedRisks + " VARCHAR(225)," +
                " " + viewAssignedRisksToOthers + " VARCHAR(225), " + viewOwnedRisksByUser + " VARCHAR(225), " + viewUnassignedRisks + " VARCHAR(225)," +
                " " + exportRisks + " VARCHAR(225), " + importRisks + " VARCHAR(225), " + archive + " VARCHAR(225)," +
                " " + unarchives + " VARCHAR(225), " + delete + " VARCHAR(225), " + copyInWorkspace + " VARCHAR(225)," +
                " " + copyOutSideWorkspace + " VARCHAR(225), " + color + " VARCHAR(225));";
        /**
         * IF EXISTS lets onUpgrade run even when the table was never created, for example after a
         * failed onCreate.
         */
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        /**
         * Kept only so the callbacks can show toasts.
         */
        private Context context;

        public myDbHelperRisks(Context context) {
            // The null factory selects the default cursor type. No file is opened here; opening
            // waits for the first getWritableDatabase call.
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context = context;
        }

        /**
         * Runs once, when the file has no stored version yet, inside the helper's transaction.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // If this throws, the exception text is shown in a short toast and is not
                // rethrown. Opening then finishes and records version 1 without the table, and
                // later calls meet a missing table.
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs on any increase of DATABASE_Version, whatever oldVersion and newVersion are. No
         * data is migrated: every stored row is lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                Toast.makeText(context, "OnUpgrade", Toast.LENGTH_SHORT).show();
                // Must come before onCreate, because CREATE_TABLE has no IF NOT EXISTS and would
                // fail while the old table still exists.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                // A failure in the drop or the create only shows a toast. The helper still records
                // the new version, so the upgrade is not retried on the next open.
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }


        }
    }
}
