/*
 * Stores rows of 61 on/off flags in the SQLite table data_issues, in the database file
 * myDatabase3, and reads them back as text. The outer adapter owns one instance of the nested
 * helper. Each of its three operations asks that helper for the writable database. The helper
 * creates the table on first open by running CREATE_TABLE and rebuilds it with DROP_TABLE when
 * DATABASE_Version rises. insertData writes one row from 61 positional Boolean arguments, getData
 * flattens every stored row into a single space-separated string, and delete empties the table.
 * The helper's column-name constants are what the schema and all three methods must agree on,
 * column for column.
 */
package com.norrodor.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

/**
 * The adapter holds no open database itself; every method reaches it through myhelper, and nothing
 * here closes it. Once opened, it stays open for as long as the helper lives.
 */
public class myDbAdapterIssues {
    /**
     * The single helper behind this adapter; two adapters built from one context each get their
     * own helper, but both open the same file, myDatabase3.
     */
    myDbHelperIssues myhelper;

    /**
     * Building the helper neither opens nor creates the database. That happens on the first
     * getWritableDatabase call in insertData, getData or delete, which is also when onCreate or
     * onUpgrade runs.
     */
    public myDbAdapterIssues(Context context){
        myhelper= new myDbHelperIssues(context);
    }

    /**
     * Writes one new row whose 61 flag columns take the arguments in order and returns the new
     * _id, or -1 when SQLiteDatabase.insert fails. Every parameter is a Boolean, so the compiler
     * cannot catch two swapped arguments; position alone decides the column. For example, the 58th
     * argument, deletee, lands in the column named deletee. A null argument is stored as SQL NULL,
     * and _id is never put, so SQLite assigns it.
     */
    public long insertData(Boolean issueTitleView , Boolean issueTitleAdd , Boolean issueTitleEdit, Boolean issueTitleDelete,
                           Boolean issueDescriptionView, Boolean issueDescriptioneAdd, Boolean issueDescriptionEdit,  Boolean issueDescriptionDelete,
                           Boolean issueTaskView, Boolean issueTaskAdd, Boolean issueTaskEdit, Boolean issueTaskDelete,
                           Boolean startDateView, Boolean startDateAdd, Boolean startDateEdit, Boolean startDateDelete,
                           Boolean endDateView, Boolean endDateAdd, Boolean endDateEdit, Boolean endDateDelete,
                           Boolean statusView, Boolean statusAdd, Boolean statusEdit, Boolean statusDelete,
                           Boolean priorityView, Boolean priorityAdd, Boolean priorityEdit, Boolean priorityDelete,
                           Boolean severityView, Boolean severityAdd, Boolean severityEdit, Boolean severityDelete,
                           Boolean assigneeView, Boolean assigneeAdd, Boolean assigneeEdit, Boolean assigneeDelete,
                           Boolean issueTypeView, Boolean issueTypeAdd, Boolean issueTypeEdit, Boolean issueTypeDelete,
                           Boolean issueUpdatesView, Boolean issueUpdatesAdd, Boolean issueUpdatesEdit, Boolean issueUpdatesDelete,
                           Boolean attachmentsView, Boolean attachmentsAdd, Boolean attachmentsEdit, Boolean attachmentsDelete,
                           Boolean viewAllIssues, Boolean viewAssignedIssues, Boolean viewAssignedIssuesToOthers, Boolean viewOwnedIssuesByUser, Boolean viewUnassignedIssues,
                           Boolean exportIssues, Boolean importIssues, Boolean archive, Boolean unarchives, Boolean deletee, Boolean copyInWorkspace, Boolean copyOutSideWorkspace,
                           Boolean color)
    {
        // Opening here may run onCreate on a fresh install, so the table exists before the insert
        // below.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Each key must be a column name from the helper; a key that is not a column of the table
        // makes insert return -1 instead of a row id.
        ContentValues contentValues = new ContentValues();


        // Android binds a Boolean as the integer 1 or 0; since every flag column is declared
        // VARCHAR, SQLite's TEXT affinity stores it as the text 1 or 0, which is what getData
        // later reads back.
        contentValues.put(myDbHelperIssues.issueTitleView , issueTitleView);
        contentValues.put(myDbHelperIssues.issueTitleAdd , issueTitleAdd);
        contentValues.put(myDbHelperIssues.issueTitleEdit, issueTitleEdit);
        contentValues.put(myDbHelperIssues.issueTitleDelete, issueTitleDelete);

        contentValues.put(myDbHelperIssues.issueDescriptionView, issueDescriptionView);
        contentValues.put(myDbHelperIssues.issueDescriptioneAdd, issueDescriptioneAdd);
        contentValues.put(myDbHelperIssues.issueDescriptionEdit,  issueDescriptionEdit);
        contentValues.put(myDbHelperIssues.issueDescriptionDelete,  issueDescriptionDelete);

        contentValues.put(myDbHelperIssues.issueTaskView, issueTaskView);
        contentValues.put(myDbHelperIssues.issueTaskAdd, issueTaskAdd);
        contentValues.put(myDbHelperIssues.issueTaskEdit, issueTaskEdit);
        contentValues.put(myDbHelperIssues.issueTaskDelete, issueTaskDelete);

        contentValues.put(myDbHelperIssues.startDateView, startDateView);
        contentValues.put(myDbHelperIssues.startDateAdd, startDateAdd);
        contentValues.put(myDbHelperIssues.startDateEdit, startDateEdit);
        contentValues.put(myDbHelperIssues.startDateDelete, startDateDelete);

        contentValues.put(myDbHelperIssues.endDateView, endDateView);
        contentValues.put(myDbHelperIssues.endDateAdd, endDateAdd);
        contentValues.put(myDbHelperIssues.endDateEdit, endDateEdit);
        contentValues.put(myDbHelperIssues.endDateDelete, endDateDelete);

        contentValues.put(myDbHelperIssues.statusView, statusView);
        contentValues.put(myDbHelperIssues.statusAdd, statusAdd);
        contentValues.put(myDbHelperIssues.statusEdit, statusEdit);
        contentValues.put(myDbHelperIssues.statusDelete, statusDelete);

        contentValues.put(myDbHelperIssues.priorityView, priorityView);
        contentValues.put(myDbHelperIssues.priorityAdd, priorityAdd);
        contentValues.put(myDbHelperIssues.priorityEdit, priorityEdit);
        contentValues.put(myDbHelperIssues.priorityDelete, priorityDelete);

        contentValues.put(myDbHelperIssues.severityView, severityView);
        contentValues.put(myDbHelperIssues.severityAdd, severityAdd);
        contentValues.put(myDbHelperIssues.severityEdit, severityEdit);
        contentValues.put(myDbHelperIssues.severityDelete, severityDelete);

        contentValues.put(myDbHelperIssues.assigneeView, assigneeView);
        contentValues.put(myDbHelperIssues.assigneeAdd, assigneeAdd);
        contentValues.put(myDbHelperIssues.assigneeEdit, assigneeEdit);
        contentValues.put(myDbHelperIssues.assigneeDelete, assigneeDelete);

        contentValues.put(myDbHelperIssues.issueTypeView, issueTypeView);
        contentValues.put(myDbHelperIssues.issueTypeAdd, issueTypeAdd);
        contentValues.put(myDbHelperIssues.issueTypeEdit, issueTypeEdit);
        contentValues.put(myDbHelperIssues.issueTypeDelete, issueTypeDelete);

        contentValues.put(myDbHelperIssues.issueUpdatesView, issueUpdatesView);
        contentValues.put(myDbHelperIssues.issueUpdatesAdd, issueUpdatesAdd);
        contentValues.put(myDbHelperIssues.issueUpdatesEdit, issueUpdatesEdit);
        contentValues.put(myDbHelperIssues.issueUpdatesDelete, issueUpdatesDelete);

        contentValues.put(myDbHelperIssues.attachmentsView, attachmentsView);
        contentValues.put(myDbHelperIssues.attachmentsAdd, attachmentsAdd);
        contentValues.put(myDbHelperIssues.attachmentsEdit, attachmentsEdit);
        contentValues.put(myDbHelperIssues.attachmentsDelete, attachmentsDelete);

        // From here on the flags no longer come in View/Add/Edit/Delete groups of four; each of
        // the remaining thirteen is a single column.
        contentValues.put(myDbHelperIssues.viewAllIssues, viewAllIssues);
        contentValues.put(myDbHelperIssues.viewAssignedIssues, viewAssignedIssues);
        contentValues.put(myDbHelperIssues.viewAssignedIssuesToOthers, viewAssignedIssuesToOthers);
        contentValues.put(myDbHelperIssues.viewOwnedIssuesByUser, viewOwnedIssuesByUser);
        contentValues.put(myDbHelperIssues.viewUnassignedIssues, viewUnassignedIssues);

        contentValues.put(myDbHelperIssues.exportIssues, exportIssues);
        contentValues.put(myDbHelperIssues.importIssues, importIssues);
        contentValues.put(myDbHelperIssues.archive, archive);
        contentValues.put(myDbHelperIssues.unarchives, unarchives);
        // The constant named delete holds the column name deletee, so the parameter deletee and
        // the constant delete refer to the same column.
        contentValues.put(myDbHelperIssues.delete, deletee);

        contentValues.put(myDbHelperIssues.copyInWorkspace, copyInWorkspace);
        contentValues.put(myDbHelperIssues.copyOutSideWorkspace, copyOutSideWorkspace);
        // ContentValues is keyed by name, so the order of these puts does not matter to the
        // insert. Keeping them in CREATE_TABLE order makes a missing column easy to spot when
        // comparing with getData's columns array.
        contentValues.put(myDbHelperIssues.color, color);

        // A null nullColumnHack only matters for empty ContentValues; this method always puts all
        // 61 keys, so the insert always has a full column list.
        long id = db.insert(myDbHelperIssues.TABLE_NAME, null , contentValues);
        return id;
    }

    /**
     * Returns every stored row as one string: each row contributes its 61 values in column order
     * joined by single spaces, and rows are joined by a single space too. Rows can therefore only
     * be split apart by counting 61 tokens. For example, two rows with all flags true give 122
     * tokens of 1 separated by spaces, and an empty table gives the empty string. _id is not
     * included.
     */
    public String getData(){
        // This is the same cached handle that insertData and delete use; if getData is the first
        // call, opening here also creates the table.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // The projection must name every column that the loop below looks up; for a name left out
        // here, getColumnIndex would return -1 and getString on that index would throw.
        String[] columns = {myDbHelperIssues.issueTitleView , myDbHelperIssues.issueTitleAdd , myDbHelperIssues.issueTitleEdit, myDbHelperIssues.issueTitleDelete,
                myDbHelperIssues.issueDescriptionView, myDbHelperIssues.issueDescriptioneAdd, myDbHelperIssues.issueDescriptionEdit,  myDbHelperIssues.issueDescriptionDelete,
                myDbHelperIssues.issueTaskView, myDbHelperIssues.issueTaskAdd, myDbHelperIssues.issueTaskEdit, myDbHelperIssues.issueTaskDelete,
                myDbHelperIssues.startDateView, myDbHelperIssues.startDateAdd, myDbHelperIssues.startDateEdit, myDbHelperIssues.startDateDelete,
                myDbHelperIssues.endDateView, myDbHelperIssues.endDateAdd, myDbHelperIssues.endDateEdit, myDbHelperIssues.endDateDelete,
                myDbHelperIssues.statusView, myDbHelperIssues.statusAdd, myDbHelperIssues.statusEdit, myDbHelperIssues.statusDelete,
                myDbHelperIssues.priorityView, myDbHelperIssues.priorityAdd, myDbHelperIssues.priorityEdit, myDbHelperIssues.priorityDelete,
                myDbHelperIssues.severityView, myDbHelperIssues.severityAdd, myDbHelperIssues.severityEdit, myDbHelperIssues.severityDelete,
                myDbHelperIssues.assigneeView, myDbHelperIssues.assigneeAdd, myDbHelperIssues.assigneeEdit, myDbHelperIssues.assigneeDelete,
                myDbHelperIssues.issueTypeView, myDbHelperIssues.issueTypeAdd, myDbHelperIssues.issueTypeEdit, myDbHelperIssues.issueTypeDelete,
                myDbHelperIssues.issueUpdatesView, myDbHelperIssues.issueUpdatesAdd, myDbHelperIssues.issueUpdatesEdit, myDbHelperIssues.issueUpdatesDelete,
                myDbHelperIssues.attachmentsView, myDbHelperIssues.attachmentsAdd, myDbHelperIssues.attachmentsEdit, myDbHelperIssues.attachmentsDelete,
                myDbHelperIssues.viewAllIssues, myDbHelperIssues.viewAssignedIssues, myDbHelperIssues.viewAssignedIssuesToOthers, myDbHelperIssues.viewOwnedIssuesByUser, myDbHelperIssues.viewUnassignedIssues,
                myDbHelperIssues.exportIssues, myDbHelperIssues.importIssues, myDbHelperIssues.archive, myDbHelperIssues.unarchives, myDbHelperIssues.delete, myDbHelperIssues.copyInWorkspace, myDbHelperIssues.copyOutSideWorkspace,
                myDbHelperIssues.color};
        // No selection and no orderBy, so all rows come back in whatever order SQLite yields,
        // which is not guaranteed to follow _id.
        Cursor cursor = db.query(myDbHelperIssues.TABLE_NAME, columns, null, null, null, null, null);

        // Accumulates all rows; its length doubles as the first-row test at the top of the loop.
        StringBuffer buffer = new StringBuffer();

        // moveToNext returns false at once on an empty cursor, so the body never runs and the
        // buffer stays empty.
        while (cursor.moveToNext()){
            // The separator goes before every row except the first, so the result has no leading
            // or trailing space; it is the same single space used between fields.
            if (buffer.length() > 0) buffer.append(" ");
            // Indexes are looked up by name rather than taken from the projection order, so
            // reordering the columns array alone does not change which value lands in which
            // variable.
            int index1 = cursor.getColumnIndex(myDbHelperIssues.issueTitleView);
            // getString returns the stored text, such as 1 or 0 for values written by insertData,
            // and null for a NULL cell.
            String myifssueTitleView = cursor.getString(index1);
            int index2 = cursor.getColumnIndex(myDbHelperIssues.issueTitleAdd);
            String issueTitleAdd = cursor.getString(index2);
            int index3 = cursor.getColumnIndex(myDbHelperIssues.issueTitleEdit);
            String issueTitleEdit = cursor.getString(index3);
            int index4 = cursor.getColumnIndex(myDbHelperIssues.issueTitleDelete);
            String issueTitleDelete = cursor.getString(index4);

            // The same lookup-and-read pair repeats for each column; each indexN matches the
            // column's 1-based position in the projection, but serves only as a local name.
            int index5 = cursor.getColumnIndex(myDbHelperIssues.issueDescriptionView);
            String issueDescriptionView = cursor.getString(index5);
            int index6 = cursor.getColumnIndex(myDbHelperIssues.issueDescriptioneAdd);
            String issueDescriptioneAdd = cursor.getString(index6);
            int index7 = cursor.getColumnIndex(myDbHelperIssues.issueDescriptionEdit);
            String issueDescriptionEdit = cursor.getString(index7);
            int index8 = cursor.getColumnIndex(myDbHelperIssues.issueDescriptionDelete);
            String issueDescriptionDelete = cursor.getString(index8);

            int index9 = cursor.getColumnIndex(myDbHelperIssues.issueTaskView);
            String issueTaskView = cursor.getString(index9);
            int index10 = cursor.getColumnIndex(myDbHelperIssues.issueTaskAdd);
            String issueTaskAdd = cursor.getString(index10);
            int index11 = cursor.getColumnIndex(myDbHelperIssues.issueTaskEdit);
            String issueTaskEdit = cursor.getString(index11);
            int index12 = cursor.getColumnIndex(myDbHelperIssues.issueTaskDelete);
            String issueTaskDelete = cursor.getString(index12);

            int index13 = cursor.getColumnIndex(myDbHelperIssues.startDateView);
            String startDateView = cursor.getString(index13);
            int index14 = cursor.getColumnIndex(myDbHelperIssues.startDateAdd);
            String startDateAdd = cursor.getString(index14);
            int index15 = cursor.getColumnIndex(myDbHelperIssues.startDateEdit);
            String startDateEdit = cursor.getString(index15);
            int index16 = cursor.getColumnIndex(myDbHelperIssues.startDateDelete);
            String startDateDelete = cursor.getString(index16);

            int index17 = cursor.getColumnIndex(myDbHelperIssues.endDateView);
            String endDateView = cursor.getString(index17);
            int index18 = cursor.getColumnIndex(myDbHelperIssues.endDateAdd);
            String endDateAdd = cursor.getString(index18);
            int index19 = cursor.getColumnIndex(myDbHelperIssues.endDateEdit);
            String endDateEdit = cursor.getString(index19);
            int index20 = cursor.getColumnIndex(myDbHelperIssues.endDateDelete);
            String endDateDelete = cursor.getString(index20);

            int index21 = cursor.getColumnIndex(myDbHelperIssues.statusView);
            String statusView= cursor.getString(index21);
            int index22 = cursor.getColumnIndex(myDbHelperIssues.statusAdd);
            String statusAdd = cursor.getString(index22);
            int index23 = cursor.getColumnIndex(myDbHelperIssues.statusEdit);
            String statusEdit = cursor.getString(index23);
            int index24 = cursor.getColumnIndex(myDbHelperIssues.statusDelete);
            String statusDelete = cursor.getString(index24);

            int index25 = cursor.getColumnIndex(myDbHelperIssues.priorityView);
            String priorityView = cursor.getString(index25);
            int index26 = cursor.getColumnIndex(myDbHelperIssues.priorityAdd);
            String priorityAdd = cursor.getString(index26);
            int index27 = cursor.getColumnIndex(myDbHelperIssues.priorityEdit);
            String priorityEdit= cursor.getString(index27);
            int index28 = cursor.getColumnIndex(myDbHelperIssues.priorityDelete);
            String priorityDelete = cursor.getString(index28);

            int index29 = cursor.getColumnIndex(myDbHelperIssues.severityView);
            String severityView = cursor.getString(index29);
            int index30 = cursor.getColumnIndex(myDbHelperIssues.severityAdd);
            String severityAdd = cursor.getString(index30);
            int index31 = cursor.getColumnIndex(myDbHelperIssues.severityEdit);
            String severityEdit = cursor.getString(index31);
            int index32 = cursor.getColumnIndex(myDbHelperIssues.severityDelete);
            String severityDelete = cursor.getString(index32);

            int index33 = cursor.getColumnIndex(myDbHelperIssues.assigneeView);
            String assigneeView = cursor.getString(index33);
            int index34 = cursor.getColumnIndex(myDbHelperIssues.assigneeAdd);
            String assigneeAdd = cursor.getString(index34);
            int index35 = cursor.getColumnIndex(myDbHelperIssues.assigneeEdit);
            String assigneeEdit = cursor.getString(index35);
            int index36 = cursor.getColumnIndex(myDbHelperIssues.assigneeDelete);
            String assigneeDelete = cursor.getString(index36);

            int index37 = cursor.getColumnIndex(myDbHelperIssues.issueTypeView);
            String issueTypeView = cursor.getString(index37);
            int index38 = cursor.getColumnIndex(myDbHelperIssues.issueTypeAdd);
            String issueTypeAdd = cursor.getString(index38);
            int index39 = cursor.getColumnIndex(myDbHelperIssues.issueTypeEdit);
            String issueTypeEdit = cursor.getString(index39);
            int index40 = cursor.getColumnIndex(myDbHelperIssues.issueTypeDelete);
            String issueTypeDelete = cursor.getString(index40);

            int index41 = cursor.getColumnIndex(myDbHelperIssues.issueUpdatesView);
            String issueUpdatesView = cursor.getString(index41);
            int index42 = cursor.getColumnIndex(myDbHelperIssues.issueUpdatesAdd);
            String issueUpdatesAdd = cursor.getString(index42);
            int index43 = cursor.getColumnIndex(myDbHelperIssues.issueUpdatesEdit);
            String issueUpdatesEdit = cursor.getString(index43);
            int index44 = cursor.getColumnIndex(myDbHelperIssues.issueUpdatesDelete);
            String issueUpdatesDelete = cursor.getString(index44);

            int index45 = cursor.getColumnIndex(myDbHelperIssues.attachmentsView);
            String attachmentsView = cursor.getString(index45);
            int index46 = cursor.getColumnIndex(myDbHelperIssues.attachmentsAdd);
            String attachmentsAdd = cursor.getString(index46);
            int index47 = cursor.getColumnIndex(myDbHelperIssues.attachmentsEdit);
            String attachmentsEdit = cursor.getString(index47);
            int index48 = cursor.getColumnIndex(myDbHelperIssues.attachmentsDelete);
            String attachmentsDelete = cursor.getString(index48);

            int index49 = cursor.getColumnIndex(myDbHelperIssues.viewAllIssues);
            String viewAllIssues = cursor.getString(index49);
            int index50 = cursor.getColumnIndex(myDbHelperIssues.viewAssignedIssues);
            String viewAssignedIssues = cursor.getString(index50);
            int index51 = cursor.getColumnIndex(myDbHelperIssues.viewAssignedIssuesToOthers);
            String viewAssignedIssuesToOthers = cursor.getString(index51);
            int index52 = cursor.getColumnIndex(myDbHelperIssues.viewOwnedIssuesByUser);
            String viewOwnedIssuesByUser = cursor.getString(index52);
            int index53 = cursor.getColumnIndex(myDbHelperIssues.viewUnassignedIssues);
            String viewUnassignedIssues = cursor.getString(index53);

            int index54 = cursor.getColumnIndex(myDbHelperIssues.exportIssues);
            String exportIssues = cursor.getString(index54);
            int index55 = cursor.getColumnIndex(myDbHelperIssues.importIssues);
            String importIssues = cursor.getString(index55);
            int index56 = cursor.getColumnIndex(myDbHelperIssues.archive);
            String archive = cursor.getString(index56);
            int index57 = cursor.getColumnIndex(myDbHelperIssues.unarchives);
            String unarchives = cursor.getString(index57);
            // Read through the constant delete, which names the column deletee.
            int index58 = cursor.getColumnIndex(myDbHelperIssues.delete);
            String deletee = cursor.getString(index58);

            int index59 = cursor.getColumnIndex(myDbHelperIssues.copyInWorkspace);
            String copyInWorkspace = cursor.getString(index59);
            int index60 = cursor.getColumnIndex(myDbHelperIssues.copyOutSideWorkspace);
            String copyOutSideWorkspace = cursor.getString(index60);

            int index61 = cursor.getColumnIndex(myDbHelperIssues.color);
            // The local is spelled coloor; its value becomes the last token of each row.
            String coloor = cursor.getString(index61);

            // String concatenation turns a null cell into the four letters null, so a NULL value
            // still occupies one token. As long as no stored value contains a space, every row
            // yields exactly 61 tokens in the same order as the projection.
            buffer.append(myifssueTitleView + " " + issueTitleAdd + " " + issueTitleEdit + " "+ issueTitleDelete + " "
            + issueDescriptionView + " "+ issueDescriptioneAdd + " " + issueDescriptionEdit + " "+ issueDescriptionDelete + " "
            + issueTaskView + " " + issueTaskAdd + " " + issueTaskEdit + " " + issueTaskDelete + " "
            + startDateView + " " + startDateAdd + " " + startDateEdit + " " + startDateDelete + " "
            + endDateView + " " + endDateAdd + " " + endDateEdit + " " + endDateDelete + " "
            + statusView + " " + statusAdd + " " + statusEdit + " " + statusDelete + " "
            + priorityView + " " + priorityAdd + " " + priorityEdit + " " + priorityDelete + " "
            + severityView + " " + severityAdd + " " + severityEdit + " " + severityDelete + " "
            + assigneeView + " " + assigneeAdd + " " + assigneeEdit + " " + assigneeDelete + " "
            + issueTypeView + " " + issueTypeAdd + " " + issueTypeEdit + " " + issueTypeDelete + " "
            + issueUpdatesView + " " + issueUpdatesAdd + " " + issueUpdatesEdit + " " + issueUpdatesDelete + " "
            + attachmentsView + " " + attachmentsAdd + " " + attachmentsEdit + " " + attachmentsDelete + " "
            + viewAllIssues + " " + viewAssignedIssues + " " + viewAssignedIssuesToOthers + " " + viewOwnedIssuesByUser + " " + viewUnassignedIssues + " "
            + exportIssues + " " + importIssues + " " + archive + " " + unarchives + " " + deletee + " " + copyInWorkspace + " " + copyOutSideWorkspace + " "
            + coloor);
        }
        // Closing releases the cursor; the database itself stays open for later calls through the
        // same helper.
        cursor.close();
        return buffer.toString();
    }

    /**
     * Removes every row from data_issues by passing no where clause, while the table and its
     * schema stay. Because _id is AUTOINCREMENT, SQLite remembers the highest id used in its
     * sqlite_sequence table. Rows inserted afterwards continue that numbering instead of
     * restarting at 1.
     */
    public int delete(){
        // Opening may create the table first, in which case the delete simply finds nothing to
        // remove.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.delete(myDbHelperIssues.TABLE_NAME, null, null);
    }

    /**
     * Owns the schema: the column-name constants, the CREATE and DROP statements, and the version
     * number that decides when SQLiteOpenHelper calls onCreate or onUpgrade. Being static, it
     * holds no reference to an adapter; the only state it keeps is the Context it was given.
     */
    static class myDbHelperIssues extends SQLiteOpenHelper {

        /**
         * Name of the database file in the app's private database directory; data_issues is the
         * only table this helper creates in it.
         */
        private static final String DATABASE_NAME = "myDatabase3";
        private static final String TABLE_NAME = "data_issues";
        /**
         * Primary key filled by SQLite; insertData never sets it and getData never reads it.
         */
        private static final String UID = "_id";
        /**
         * Each constant serves both as a ContentValues key and as the SQL column name. Changing a
         * value changes the schema, and existing installs only see the change after a version bump
         * rebuilds the table.
         */
        private static final String issueTitleView = "issueTitleView";
        private static final String issueTitleAdd = "issueTitleAdd";
        private static final String issueTitleEdit = "issueTitleEdit";
        private static final String issueTitleDelete = "issueTitleDelete";

        private static final String issueDescriptionView = "issueDescriptionView";
        private static final String issueDescriptioneAdd = "issueDescriptioneAdd";
        private static final String issueDescriptionEdit = "issueDescriptionEdit";
        private static final String issueDescriptionDelete = "issueDescriptionDelete";

        private static final String issueTaskView = "issueTaskView";
        private static final String issueTaskAdd = "issueTaskAdd";
        private static final String issueTaskEdit = "issueTaskEdit";
        private static final String issueTaskDelete = "issueTaskDelete";

        private static final String startDateView = "startDateView";
        private static final String startDateAdd = "startDateAdd";
        private static final String startDateEdit = "startDateEdit";
        private static final String startDateDelete = "startDateDelete";

        private static final String endDateView = "endDateView";
        private static final String endDateAdd = "endDateAdd";
        private static final String endDateEdit = "endDateEdit";
        private static final String endDateDelete = "endDateDelete";

        private static final String statusView = "statusView";
        private static final String statusAdd = "statusAdd";
        private static final String statusEdit = "statusEdit";
        private static final String statusDelete = "statusDelete";

        private static final String priorityView = "priorityView";
        private static final String priorityAdd = "priorityAdd";
        private static final String priorityEdit = "priorityEdit";
        private static final String priorityDelete = "priorityDelete";

        private static final String severityView = "severityView";
        private static final String severityAdd = "severityAdd";
        private static final String severityEdit = "severityEdit";
        private static final String severityDelete = "severityDelete";

        private static final String assigneeView = "assigneeView";
        private static final String assigneeAdd = "assigneeAdd";
        private static final String assigneeEdit = "assigneeEdit";
        private static final String assigneeDelete = "assigneeDelete";

        private static final String issueTypeView = "issueTypeView";
        private static final String issueTypeAdd = "issueTypeAdd";
        private static final String issueTypeEdit = "issueTypeEdit";
        private static final String issueTypeDelete = "issueTypeDelete";

        private static final String issueUpdatesView = "issueUpdatesView";
        private static final String issueUpdatesAdd = "issueUpdatesAdd";
        private static final String issueUpdatesEdit = "issueUpdatesEdit";
        private static final String issueUpdatesDelete = "issueUpdatesDelete";

        private static final String attachmentsView = "attachmentsView";
        private static final String attachmentsAdd = "attachmentsAdd";
        private static final String attachmentsEdit = "attachmentsEdit";
        private static final String attachmentsDelete = "attachmentsDelete";

        private static final String viewAllIssues = "viewAllIssues";
        private static final String viewAssignedIssues = "viewAssignedIssues";
        private static final String viewAssignedIssuesToOthers = "viewAssignedIssuesToOthers";
        private static final String viewOwnedIssuesByUser = "viewOwnedIssuesByUser";
        private static final String viewUnassignedIssues = "viewUnassignedIssues";

        private static final String exportIssues = "exportIssues";
        private static final String importIssues = "importIssues";

        private static final String archive = "archive";
        private static final String unarchives = "unarchives";
        /**
         * Here the field and the column differ: the field is called delete, while the stored
         * column is deletee.
         */
        private static final String delete = "deletee";
        private static final String copyInWorkspace = "copyInWorkspace";
        private static final String copyOutSideWorkspace = "copyOutSideWorkspace";
        private static final String color = "color";


        /**
         * SQLiteOpenHelper compares this with the version recorded in the database file. Raising
         * it to 2 makes the next open call onUpgrade, which drops and recreates the table and
         * loses all stored rows. Adding or renaming a column therefore needs this bump as well as
         * edits to CREATE_TABLE, insertData, the columns array and the read loop in getData.
         */
        private static final int DATABASE_Version = 1;
        /**
         * Every flag column is declared VARCHAR, which gives it TEXT affinity. SQLite does not
         * enforce the declared length, so the 255 on the first column and 225 on the rest behave
         * identically. The column order here sets the physical layout only, since getData names
         * its columns explicitly.
         */
        private static final String CREATE_TABLE =  "CREATE TABLE "+TABLE_NAME+
                " ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + issueTitleView +" VARCHAR(255) ,"
                + issueTitleAdd +" VARCHAR(225) , "
                + issueTitleEdit+" VARCHAR(225), "
                + issueTitleDelete+" VARCHAR(225), "

                + issueDescriptionView+" VARCHAR(225), "
                + issueDescriptioneAdd+" VARCHAR(225), "
                + issueDescriptionEdit+" VARCHAR(225), "
                + issueDescriptionDelete + " VARCHAR(225), "

                + issueTaskView + " VARCHAR(225), "
                + issueTaskAdd + " VARCHAR(225), "
                + issueTaskEdit + " VARCHAR(225), "
                + issueTaskDelete + " VARCHAR(225), "

                + startDateView + " VARCHAR(225), "
                + startDateAdd + " VARCHAR(225), "
                + startDateEdit + " VARCHAR(225), "
                + startDateDelete + " VARCHAR(225), "

                + endDateView + " VARCHAR(225), "
                + endDateAdd + " VARCHAR(225), "
                + endDateEdit + " VARCHAR(225), "
                + endDateDelete + " VARCHAR(225), "

                + statusView + " VARCHAR(225), "
                + statusAdd + " VARCHAR(225), "
                + statusEdit + " VARCHAR(225), "
                + statusDelete + " VARCHAR(225), "

                + priorityView + " VARCHAR(225), "
                + priorityAdd + " VARCHAR(225), "
                + priorityEdit + " VARCHAR(225), "
                + priorityDelete + " VARCHAR(225), "

                + severityView+" VARCHAR(225), "
                + severityAdd+" VARCHAR(225), "
                + severityEdit+" VARCHAR(225), "
                + severityDelete+" VARCHAR(225), "

                + assigneeView+" VARCHAR(225), "
                + assigneeAdd+" VARCHAR(225), "
                + assigneeEdit+" VARCHAR(225), "
                + assigneeDelete+" VARCHAR(225), "

                + issueTypeView+" VARCHAR(225), "
                + issueTypeAdd+" VARCHAR(225), "
                + issueTypeEdit+" VARCHAR(225), "
                + issueTypeDelete+" VARCHAR(225), "

                + issueUpdatesView+" VARCHAR(225), "
                + issueUpdatesAdd+" VARCHAR(225), "
                + issueUpdatesEdit+" VARCHAR(225), "
                + issueUpdatesDelete+" VARCHAR(225), "

                + attachmentsView+" VARCHAR(225), "
                + attachmentsAdd+" VARCHAR(225), "
                + attachmentsEdit+" VARCHAR(225), "
                + attachmentsDelete+" VARCHAR(225), "

                + viewAllIssues+" VARCHAR(225), "
                + viewAssignedIssues+" VARCHAR(225), "
                + viewAssignedIssuesToOthers+" VARCHAR(225), "
                + viewOwnedIssuesByUser+" VARCHAR(225), "
                + viewUnassignedIssues+" VARCHAR(225), "

                + exportIssues+" VARCHAR(225), "
                + importIssues+" VARCHAR(225), "
                + archive+" VARCHAR(225), "
                + unarchives+" VARCHAR(225), "
                + delete+" VARCHAR(225), "

                + copyInWorkspace+" VARCHAR(225), "
                + copyOutSideWorkspace+" VARCHAR(225), "
                + color+" VARCHAR(225));";

        /**
         * IF EXISTS lets onUpgrade proceed even when the table is absent, for instance after an
         * earlier CREATE failed and was only reported by a toast.
         */
        private static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;
        /**
         * Used only to show toasts from onCreate and onUpgrade.
         */
        private Context context;

        /**
         * Passing null as the cursor factory selects the default cursor type; no database is
         * opened yet.
         */
        public myDbHelperIssues(Context context){
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context=context;
        }
        /**
         * SQLiteOpenHelper calls this, inside its own transaction, the first time the file is
         * opened with no version recorded. An exception from CREATE_TABLE is caught and shown as a
         * short toast containing its text rather than thrown, so getWritableDatabase still returns
         * normally to the adapter method that called it.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs when DATABASE_Version is higher than the version stored in the file. It shows a
         * toast, drops data_issues and recreates it through onCreate, so stored rows are discarded
         * rather than migrated. oldVersion and newVersion are not consulted, so any jump, such as
         * 1 to 3, takes this same path.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                Toast.makeText(context,"OnUpgrade",Toast.LENGTH_SHORT).show();
                db.execSQL(DROP_TABLE);
                // Reusing onCreate keeps the recreated schema identical to that of a fresh
                // install; an exception from the drop skips this step and is only shown as a
                // toast.
                onCreate(db);
            } catch (Exception e) {
                Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
