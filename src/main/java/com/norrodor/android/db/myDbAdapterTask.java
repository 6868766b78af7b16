/*
 * Stores rows of 72 Boolean flags in one SQLite table, reads them back as text, and clears them.
 * The outer adapter owns one instance of the nested open helper. Each public method first asks
 * that helper for a writable database. On first use, that call creates the table, or drops and
 * recreates it when the stored schema version is older. insertData turns its arguments into one
 * row, getData flattens every row into one space-separated string, and delete empties the table.
 * The helper's column-name constants tie these three methods and the CREATE TABLE text together,
 * so a column must be renamed in all of them at once.
 */
package com.norrodor.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

/**
 * Callers construct it with a Context and then call insertData, getData or delete in any order. No
 * method needs another to run first, because the helper creates the table on the first database
 * request from any of them.
 */
public class myDbAdapterTask {
    /**
     * One helper per adapter, set once in the constructor and shared by all three public methods.
     * SQLiteOpenHelper caches the database once opened, so repeated getWritableDatabase calls on
     * this helper reuse one connection.
     */
    myDbHelperTask myhelper;

    /**
     * Hands the Context to the helper, which keeps it for its toasts; the adapter itself stores
     * nothing else.
     */
    public myDbAdapterTask(Context context){
        // Creating the helper does not open or create the database file. That waits until the
        // first getWritableDatabase call below, so constructing the adapter cannot yet trigger
        // onCreate, onUpgrade or their toasts.
        myhelper = new myDbHelperTask (context);
    }

    /**
     * Takes exactly 72 flags in the same order as the columns in CREATE_TABLE and as getData
     * prints them. Because every parameter is Boolean, the compiler cannot catch two swapped
     * arguments, so callers must match positions by hand. A null argument goes straight into
     * ContentValues and becomes SQL NULL in that column, not false. Returns the new row's _id, or
     * -1 when SQLiteDatabase.insert reports an error, for example when the table does not exist.
     */
    public long insertData(Boolean viewAllTasks, Boolean viewAssignedTasks,Boolean viewAssignedTasksToOthers,Boolean viewOwnedTasksByUser,Boolean viewUnassignedTasks,Boolean taskTitleView,Boolean taskTitleAdd,Boolean taskTitleEdit,
                           Boolean taskTitleDelete,Boolean taskDescriptionView,Boolean taskDescriptionAdd,Boolean taskDescriptionEdit,Boolean taskDescriptionDelete,Boolean taskProjectView,Boolean taskProjectAdd,Boolean taskProjectEdit,Boolean taskProjectDelete,
                           Boolean startDateView,Boolean startDateAdd,Boolean startDateEdit, Boolean startDateDelete, Boolean dueDateView, Boolean dueDateAdd, Boolean dueDateEdit, Boolean dueDateDelete, Boolean checkListItemView, Boolean checkListItemAdd,
                           Boolean checkListItemEdit, Boolean checkListItemDelete, Boolean statusView, Boolean statusAdd, Boolean statusEdit, Boolean statusDelete, Boolean priorityView, Boolean priorityAdd, Boolean priorityEdit, Boolean priorityDelete,
                           Boolean assigneeView, Boolean assigneeAdd, Boolean assigneeEdit, Boolean assigneeDelete, Boolean taskEffortView, Boolean taskEffortAdd, Boolean taskEffortEdit, Boolean taskEffortDelete, Boolean taskEstimationView,
                           Boolean taskEstimationAdd, Boolean taskEstimationEdit, Boolean taskEstimationDelete, Boolean meetingView, Boolean meetingAdd, Boolean meetingEdit, Boolean meetingDelete, Boolean repeatTaskView, Boolean repeatTaskAdd,
                           Boolean repeatTaskEdit, Boolean repeatTaskDelete, Boolean commentView, Boolean commentAdd, Boolean commentEdit, Boolean commentDelete, Boolean attachmentView, Boolean attachmentAdd, Boolean attachmentEdit,
                           Boolean attachmentDelete, Boolean archieve, Boolean unarchieve, Boolean delete, Boolean copyInWorkSpace, Boolean copyOutWorkSpace, Boolean setColor, Boolean publicLink)
    {
        // Opening for write is what runs onCreate on a fresh database file, or onUpgrade when the
        // stored version is below 3, before the insert below is attempted.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Every one of the 72 flag columns is put below. _id is left out so that AUTOINCREMENT
        // assigns it.
        ContentValues contentValues = new ContentValues();
        // The nested class's private static constants are readable here because Java allows access
        // to private members between a class and its nested classes;
        // myDbAdapterTask.myDbHelperTask.X and myDbHelperTask.X name the same field. A Boolean is
        // bound as the integer 1 or 0, and the VARCHAR columns, having TEXT affinity, store it as
        // the text "1" or "0".
        contentValues.put(myDbAdapterTask. myDbHelperTask.viewAllTasks,viewAllTasks);
        contentValues.put(myDbAdapterTask. myDbHelperTask.viewAssignedTasks,viewAssignedTasks);
        contentValues.put(myDbAdapterTask. myDbHelperTask.viewAssignedTasksToOthers,viewAssignedTasksToOthers);
        contentValues.put(myDbAdapterTask. myDbHelperTask.viewOwnedTasksByUser,viewOwnedTasksByUser);
        contentValues.put(myDbAdapterTask. myDbHelperTask.viewUnassignedTasks,viewUnassignedTasks);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskTitleView,taskTitleView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskTitleAdd,taskTitleAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskTitleEdit,taskTitleEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskTitleDelete,taskTitleDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskDescriptionView,taskDescriptionView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskDescriptionAdd,taskDescriptionAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskDescriptionEdit,taskDescriptionEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskDescriptionDelete,taskDescriptionDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskProjectView,taskProjectView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskProjectAdd,taskProjectAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskProjectEdit,taskProjectEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskProjectDelete,taskProjectDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.startDateView,startDateView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.startDateAdd,startDateAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.startDateEdit,startDateEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.startDateDelete,startDateDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.dueDateView,dueDateView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.dueDateAdd,dueDateAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.dueDateEdit,dueDateEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.dueDateDelete,dueDateDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.checkListItemView,checkListItemView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.checkListItemAdd,checkListItemAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.checkListItemEdit,checkListItemEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.checkListItemDelete,checkListItemDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.statusView,statusView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.statusAdd,statusAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.statusEdit,statusEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.statusDelete,statusDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.priorityView,priorityView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.priorityAdd,priorityAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.priorityEdit,priorityEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.priorityDelete,priorityDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.assigneeView,assigneeView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.assigneeAdd,assigneeAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.assigneeEdit,assigneeEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.assigneeDelete,assigneeDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskEffortView,taskEffortView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskEffortAdd,taskEffortAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskEffortEdit,taskEffortEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskEffortDelete,taskEffortDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskEstimationView,taskEstimationView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskEstimationAdd,taskEstimationAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskEstimationEdit,taskEstimationEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.taskEstimationDelete,taskEstimationDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.meetingView,meetingView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.meetingAdd,meetingAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.meetingEdit,meetingEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.meetingDelete,meetingDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.repeatTaskView,repeatTaskView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.repeatTaskAdd,repeatTaskAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.repeatTaskEdit,repeatTaskEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.repeatTaskDelete,repeatTaskDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.commentView,commentView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.commentAdd,commentAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.commentEdit,commentEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.commentDelete,commentDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.attachmentView,attachmentView);
        contentValues.put(myDbAdapterTask. myDbHelperTask.attachmentAdd,attachmentAdd);
        contentValues.put(myDbAdapterTask. myDbHelperTask.attachmentEdit,attachmentEdit);
        contentValues.put(myDbAdapterTask. myDbHelperTask.attachmentDelete,attachmentDelete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.archieve,archieve);
        contentValues.put(myDbAdapterTask. myDbHelperTask.unarchieve,unarchieve);
        contentValues.put(myDbAdapterTask. myDbHelperTask.delete,delete);
        contentValues.put(myDbAdapterTask. myDbHelperTask.copyInWorkSpace,copyInWorkSpace);
        contentValues.put(myDbAdapterTask. myDbHelperTask.copyOutWorkSpace,copyOutWorkSpace);
        contentValues.put(myDbAdapterTask. myDbHelperTask.setColor,setColor);
        // publicLink is the 72nd and last column. Adding a column means all of these: a new
        // parameter, a put here, an entry in CREATE_TABLE, in the getData projection and in its
        // loop, and a DATABASE_Version bump so existing installs rebuild the table.
        contentValues.put(myDbAdapterTask. myDbHelperTask.publicLink,publicLink);
        // The null second argument is the nullColumnHack. It is never needed here because
        // contentValues always holds the 72 keys put above, so it is never empty.
        long id = db.insert(myDbHelperTask.TABLE_NAME, null, contentValues);
        return id;
    }

    /**
     * Reads every row of task_data in whatever order SQLite returns them, since no ORDER BY is
     * given. It joins all values of all rows into one string, with single spaces between values
     * and between rows. Rows have no other delimiter, so a reader must count off 72 tokens per
     * row; an empty table yields "". Example: two rows, the first inserted with all true and the
     * second with all false, give 72 "1" tokens then 72 "0" tokens, that is 144 tokens joined by
     * 143 spaces.
     */
    public String getData(){
        // A writable handle is requested although only a query runs. It is the same cached
        // database as in the other methods and, like them, may run onCreate or onUpgrade on first
        // use.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // The projection lists the 72 flag columns in insert order and omits _id. The
        // getColumnIndex lookups in the loop can only find names listed here, so a column read in
        // the loop must also appear in this array.
        String[] columns = {myDbHelperTask.viewAllTasks,myDbHelperTask.viewAssignedTasks,myDbHelperTask.viewAssignedTasksToOthers,myDbHelperTask.viewOwnedTasksByUser,
                myDbHelperTask.viewUnassignedTasks,myDbHelperTask.taskTitleView,myDbHelperTask.taskTitleAdd,myDbHelperTask.taskTitleEdit,myDbHelperTask.taskTitleDelete,
                myDbHelperTask.taskDescriptionView,myDbHelperTask.taskDescriptionAdd,myDbHelperTask.taskDescriptionEdit,myDbHelperTask.taskDescriptionDelete,myDbHelperTask.taskProjectView,
                myDbHelperTask.taskProjectAdd,myDbHelperTask.taskProjectEdit,myDbHelperTask.taskProjectDelete,myDbHelperTask.startDateView,myDbHelperTask.startDateAdd,myDbHelperTask.startDateEdit,
                myDbHelperTask.startDateDelete,myDbHelperTask.dueDateView,myDbHelperTask.dueDateAdd,myDbHelperTask.dueDateEdit,myDbHelperTask.dueDateDelete,myDbHelperTask.checkListItemView,
                myDbHelperTask.checkListItemAdd,myDbHelperTask.checkListItemEdit,myDbHelperTask.checkListItemDelete,myDbHelperTask.statusView,myDbHelperTask.statusAdd,myDbHelperTask.statusEdit,
                myDbHelperTask.statusDelete,myDbHelperTask.priorityView,myDbHelperTask.priorityAdd,myDbHelperTask.priorityEdit,myDbHelperTask.priorityDelete,myDbHelperTask.assigneeView,
                myDbHelperTask.assigneeAdd,myDbHelperTask.assigneeEdit,myDbHelperTask.assigneeDelete,myDbHelperTask.taskEffortView,myDbHelperTask.taskEffortAdd,myDbHelperTask.taskEffortEdit,
                myDbHelperTask.taskEffortDelete,myDbHelperTask.taskEstimationView,myDbHelperTask.taskEstimationAdd,myDbHelperTask.taskEstimationEdit,myDbHelperTask.taskEstimationDelete,
                myDbHelperTask.meetingView,myDbHelperTask.meetingAdd,myDbHelperTask.meetingEdit,myDbHelperTask.meetingDelete,myDbHelperTask.repeatTaskView,myDbHelperTask.repeatTaskAdd,
                myDbHelperTask.repeatTaskEdit,myDbHelperTask.repeatTaskDelete,myDbHelperTask.commentView,myDbHelperTask.commentAdd,myDbHelperTask.commentEdit,myDbHelperTask.commentDelete,
                myDbHelperTask.attachmentView,myDbHelperTask.attachmentAdd,myDbHelperTask.attachmentEdit,myDbHelperTask.attachmentDelete,myDbHelperTask.archieve,myDbHelperTask.unarchieve,
                myDbHelperTask.delete,myDbHelperTask.copyInWorkSpace,myDbHelperTask.copyOutWorkSpace,myDbHelperTask.setColor,myDbHelperTask.publicLink};
        // Null selection, grouping, having and order arguments mean every row comes back, in no
        // defined order.
        Cursor cursor = db.query(myDbHelperTask.TABLE_NAME,columns,null,null,null,null,null);
        // Accumulates text across all rows. Its length also serves as the "has a row been written
        // yet" test on the next lines.
        StringBuffer buffer = new StringBuffer();
        // The cursor starts before the first row, so the body runs once per row and not at all for
        // an empty table.
        while (cursor.moveToNext())
        {
            // Adds one space before every row except the first, so the result never starts or ends
            // with a separator. With three rows, a separator is added on the second and third
            // passes only.
            if (buffer.length() > 0) buffer.append(" ");
            // Values are read by column name rather than position. If a column holds SQL NULL,
            // which happens when insertData received a null argument, getString yields null, and
            // the concatenation below prints it as the four letters null.
            String currentviewAllTasks = cursor.getString(cursor.getColumnIndex(myDbHelperTask.viewAllTasks));
            String currentviewAssignedTasks = cursor.getString(cursor.getColumnIndex(myDbHelperTask.viewAssignedTasks));
            String currentviewAssignedTasksToOthers = cursor.getString(cursor.getColumnIndex(myDbHelperTask.viewAssignedTasksToOthers));
            String currentviewOwnedTasksByUser = cursor.getString(cursor.getColumnIndex(myDbHelperTask.viewOwnedTasksByUser));
            String currentviewUnassignedTasks = cursor.getString(cursor.getColumnIndex(myDbHelperTask.viewUnassignedTasks));
            String currenttaskTitleView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskTitleView));
            String currenttaskTitleAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskTitleAdd));
            String currenttaskTitleEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskTitleEdit));
            String currenttaskTitleDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskTitleDelete));
            String currenttaskDescriptionView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskDescriptionView));
            String currenttaskDescriptionAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskDescriptionAdd));
            String currenttaskDescriptionEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskDescriptionEdit));
            String currenttaskDescriptionDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskDescriptionDelete));
            String currenttaskProjectView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskProjectView));
            String currenttaskProjectAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskProjectAdd));
            String currenttaskProjectEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskProjectEdit));
            String currenttaskProjectDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskProjectDelete));
            String currentstartDateView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.startDateView));
            String currentstartDateAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.startDateAdd));
            String currentstartDateEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.startDateEdit));
            String currentstartDateDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.startDateDelete));
            String currentdueDateView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.dueDateView));
            String currentdueDateAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.dueDateAdd));
            String currentdueDateEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.dueDateEdit));
            String currentdueDateDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.dueDateDelete));
            String currentcheckListItemView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.checkListItemView));
            String currentcheckListItemAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.checkListItemAdd));
            String currentcheckListItemEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.checkListItemEdit));
            String currentcheckListItemDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.checkListItemDelete));
            String currentstatusView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.statusView));
            String currentstatusAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.statusAdd));
            String currentstatusEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.statusEdit));
            String currentstatusDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.statusDelete));
            String currentpriorityView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.priorityView));
            String currentpriorityAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.priorityAdd));
            String currentpriorityEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.priorityEdit));
            String currentpriorityDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.priorityDelete));
            String currentassigneeView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.assigneeView));
            String currentassigneeAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.assigneeAdd));
            String currentassigneeEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.assigneeEdit));
            String currentassigneeDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.assigneeDelete));
            String currenttaskEffortView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskEffortView));
            String currenttaskEffortAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskEffortAdd));
            String currenttaskEffortEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskEffortEdit));
            String currenttaskEffortDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskEffortDelete));
            String currenttaskEstimationView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskEstimationView));
            String currenttaskEstimationAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskEstimationAdd));
            String currenttaskEstimationEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskEstimationEdit));
            String currenttaskEstimationDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.taskEstimationDelete));
            String currentmeetingView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.meetingView));
            String currentmeetingAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.meetingAdd));
            String currentmeetingEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.meetingEdit));
            String currentmeetingDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.meetingDelete));
            String currentrepeatTaskView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.repeatTaskView));
            String currentrepeatTaskAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.repeatTaskAdd));
            String currentrepeatTaskEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.repeatTaskEdit));
            String currentrepeatTaskDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.repeatTaskDelete));
            String currentcommentView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.commentView));
            String currentcommentAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.commentAdd));
            String currentcommentEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.commentEdit));
            String currentcommentDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.commentDelete));
            String currentattachmentView = cursor.getString(cursor.getColumnIndex(myDbHelperTask.attachmentView));
            String currentattachmentAdd = cursor.getString(cursor.getColumnIndex(myDbHelperTask.attachmentAdd));
            String currentattachmentEdit = cursor.getString(cursor.getColumnIndex(myDbHelperTask.attachmentEdit));
            String currentattachmentDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.attachmentDelete));
            String currentarchieve = cursor.getString(cursor.getColumnIndex(myDbHelperTask.archieve));
            String currentunarchieve = cursor.getString(cursor.getColumnIndex(myDbHelperTask.unarchieve));
            String currentDelete = cursor.getString(cursor.getColumnIndex(myDbHelperTask.delete));
            String currentcopyInWorkSpace = cursor.getString(cursor.getColumnIndex(myDbHelperTask.copyInWorkSpace));
            String currentcopyOutWorkSpace = cursor.getString(cursor.getColumnIndex(myDbHelperTask.copyOutWorkSpace));
            String currentsetColor = cursor.getString(cursor.getColumnIndex(myDbHelperTask.setColor));
            String currentPublicLink = cursor.getString(cursor.getColumnIndex(myDbHelperTask.publicLink));
            // Values are appended in the same order as the insertData parameters and the
            // projection, so token i of a row matches parameter i of insertData. Reordering only
            // this expression would shift the meaning of every token after the change.
            buffer.append(currentviewAllTasks+ " "+currentviewAssignedTasks+ " "+currentviewAssignedTasksToOthers+ " "+currentviewOwnedTasksByUser+ " "+
                    currentviewUnassignedTasks+ " "+currenttaskTitleView+ " "+currenttaskTitleAdd+ " "+currenttaskTitleEdit+ " "+currenttaskTitleDelete+ " "+
                    currenttaskDescriptionView+ " "+currenttaskDescriptionAdd+ " "+currenttaskDescriptionEdit+ " "+currenttaskDescriptionDelete+ " "+
                    currenttaskProjectView+ " "+ currenttaskProjectAdd+ " "+ currenttaskProjectEdit+ " "+ currenttaskProjectDelete+ " "+ currentstartDateView+ " "+ currentstartDateAdd+ " "+
                    currentstartDateEdit+ " "+ currentstartDateDelete+ " "+ currentdueDateView+ " "+ currentdueDateAdd+ " "+ currentdueDateEdit+ " "+ currentdueDateDelete+ " "+
                    currentcheckListItemView+ " "+ currentcheckListItemAdd+ " "+ currentcheckListItemEdit+ " "+ currentcheckListItemDelete+ " "+ currentstatusView+ " "+
                    currentstatusAdd+ " "+ currentstatusEdit+ " "+ currentstatusDelete+ " "+ currentpriorityView+ " "+ currentpriorityAdd+ " "+ currentpriorityEdit+ " "+ currentpriorityDelete+ " "+
                    currentassigneeView+ " "+ currentassigneeAdd+ " "+ currentassigneeEdit+ " "+ currentassigneeDelete+ " "+ currenttaskEffortView+ " "+ currenttaskEffortAdd+ " "+
                    currenttaskEffortEdit+ " "+ currenttaskEffortDelete+ " "+ currenttaskEstimationView+ " "+ currenttaskEstimationAdd+ " "+ currenttaskEstimationEdit+ " "+
                    currenttaskEstimationDelete+ " "+ currentmeetingView+ " "+ currentmeetingAdd+ " "+ currentmeetingEdit+ " "+ currentmeetingDelete+ " "+ currentrepeatTaskView+ " "+
                    currentrepeatTaskAdd+ " "+currentrepeatTaskEdit+ " "+currentrepeatTaskDelete+ " "+ currentcommentView+ " "+ currentcommentAdd+ " "+ currentcommentEdit+ " "+
                    currentcommentDelete+ " "+ currentattachmentView+ " "+ currentattachmentAdd+ " "+ currentattachmentEdit+ " "+ currentattachmentDelete+ " "+
                    currentarchieve+ " "+ currentunarchieve+ " "+ currentDelete+ " "+ currentcopyInWorkSpace+ " "+
                    currentcopyOutWorkSpace+ " "+ currentsetColor+ " "+ currentPublicLink);
        }
        // Closing releases the cursor's resources. The database itself stays open inside the
        // helper for later calls.
        cursor.close();
        return buffer.toString();
    }

    /**
     * Removes every row of task_data, since a null where clause matches all rows, but keeps the
     * table and its schema. Because _id is AUTOINCREMENT, ids keep counting up from the highest
     * one ever issued and are not reused after a clear.
     */
    public  int delete(){
        // Uses the same cached writable database. On an install whose stored version is lower,
        // this first call runs onUpgrade, which drops and rebuilds the table, and only then
        // deletes from the empty new one.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        return db.delete(myDbHelperTask.TABLE_NAME,null,null);
    }

    /**
     * Holds the schema: file name, table name, version, one name constant per column, and the
     * CREATE and DROP statements built from them. SQLiteOpenHelper calls onCreate when the file
     * has no version yet, and onUpgrade when the stored version is lower than DATABASE_Version.
     * Both run inside the first getWritableDatabase call the adapter makes. Being a static nested
     * class, it holds no reference to an adapter instance.
     */
    static class myDbHelperTask extends SQLiteOpenHelper{
        /**
         * File name passed to SQLiteOpenHelper. The schema version is stored in this file, so any
         * helper opening the same name would see the same stored version.
         */
        private static final String DATABASE_NAME= "myDatabase1";   // Database Name
        private static final String TABLE_NAME = "task_data";   // Table Name
        /**
         * Changing this number is the only way the shown code changes an existing schema. Any
         * install with a lower stored version runs onUpgrade, which drops task_data and rebuilds
         * it empty, so every stored row is lost. A value lower than the stored one makes
         * SQLiteOpenHelper call onDowngrade, which this class does not override, and the platform
         * default throws.
         */
        private static final int DATABASE_Version = 3;    // Database Version
        private static final String UID = "_id";     // Column I (Primary Key)
        /**
         * From here on, each constant is both a ContentValues key and a cursor column name. Its
         * string must match the column name spelled inside CREATE_TABLE exactly. Otherwise the
         * insert reports -1, and the query in getData throws because the name is in its
         * projection.
         */
        private static final String viewAllTasks = "viewAllTasks";    //Column II
        private static final String viewAssignedTasks= "viewAssignedTasks";    // Column III
        private static final String viewAssignedTasksToOthers = "viewAssignedTasksToOthers";    // Column IV
        private static final String viewOwnedTasksByUser = "viewOwnedTasksByUser";    // Column V
        private static final String viewUnassignedTasks = "viewUnassignedTasks";
        private static final String taskTitleView = "taskTitleView";
        private static final String taskTitleAdd = "taskTitleAdd";
        private static final String taskTitleEdit = "taskTitleEdit";
        private static final String taskTitleDelete = "taskTitleDelete";
        private static final String taskDescriptionView = "taskDescriptionView";
        private static final String taskDescriptionAdd = "taskDescriptionAdd";
        private static final String taskDescriptionEdit = "taskDescriptionEdit";
        private static final String taskDescriptionDelete = "taskDescriptionDelete";
        private static final String taskProjectView= "taskProjectView";
        private static final String taskProjectAdd = "taskProjectAdd";
        private static final String taskProjectEdit = "taskProjectEdit";
        private static final String taskProjectDelete = "taskProjectDelete";
        private static final String startDateView ="startDateView";
        private static final String startDateAdd= "startDateAdd";
        private static final String startDateEdit= "startDateEdit";
        private static final String startDateDelete= "startDateDelete";
        private static final String dueDateView ="dueDateView";
        private static final String dueDateAdd= "dueDateAdd";
        private static final String dueDateEdit= "dueDateEdit";
        private static final String dueDateDelete= "dueDateDelete";
        private static final String checkListItemView ="checkListItemView";
        private static final String checkListItemAdd= "checkListItemAdd";
        private static final String checkListItemEdit= "checkListItemEdit";
        private static final String checkListItemDelete= "checkListItemDelete";
        private static final String statusView ="statusView";
        private static final String statusAdd= "statusAdd";
        private static final String statusEdit= "statusEdit";
        private static final String statusDelete= "statusDelete";
        private static final String priorityView = "priorityView";
        private static final String priorityAdd = "priorityAdd";
        private static final String priorityEdit = "priorityEdit";
        private static final String priorityDelete = "priorityDelete";
        private static final String assigneeView = "assigneeView";
        private static final String assigneeAdd = "assigneeAdd";
        private static final String assigneeEdit = "assigneeEdit";
        private static final String assigneeDelete = "assigneeDelete";
        private static final String taskEffortView = "taskEffortView";
        private static final String taskEffortAdd = "taskEffortAdd";
        private static final String taskEffortEdit = "taskEffortEdit";
        private static final String taskEffortDelete = "taskEffortDelete";
        private static final String taskEstimationView = "taskEstimationView";
        private static final String taskEstimationAdd = "taskEstimationAdd";
        private static final String taskEstimationEdit = "taskEstimationEdit";
        private static final String taskEstimationDelete = "taskEstimationDelete";
        private static final String meetingView = "meetingView";
        private static final String meetingAdd = "meetingAdd";
        private static final String meetingEdit = "meetingEdit";
        private static final String meetingDelete = "meetingDelete";
        private static final String repeatTaskView = "repeatTaskView";
        private static final String repeatTaskAdd = "repeatTaskAdd";
        private static final String repeatTaskEdit = "repeatTaskEdit";
        private static final String repeatTaskDelete = "repeatTaskDelete";
        private static final String commentView = "commentView";
        private static final String commentAdd = "commentAdd";
        private static final String commentEdit = "commentEdit";
        private static final String commentDelete = "commentDelete";
        private static final String attachmentView = "attachmentView";
        private static final String attachmentAdd = "attachmentAdd";
        private static final String attachmentEdit = "attachmentEdit";
        private static final String attachmentDelete = "attachmentDelete";
        private static final String archieve = "archieve";
        private static final String unarchieve = "unarchieve";
        /**
         * The Java name is delete but the SQL column is deletee, matching CREATE_TABLE. insertData
         * and getData both reach the column only through this string, so it is the string, not the
         * field name, that must stay in step with the SQL text.
         */
        private static final String delete = "deletee";
        private static final String copyInWorkSpace = "copyInWorkSpace";
        private static final String copyOutWorkSpace = "copyOutWorkSpace";
        private static final String setColor = "setColor";
        private static final String publicLink = "publicLink";
        /**
         * Column order here fixes the table's physical order but not the order of values in
         * getData, which follows its own projection array. SQLite does not enforce the n in
         * VARCHAR(n); the declared type only gives each column TEXT affinity. This statement runs
         * only from onCreate, so editing it affects devices that already have the table only after
         * DATABASE_Version is raised.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+ TABLE_NAME +" (_id INTEGER PRIMARY KEY AUTOINCREMENT, viewAllTasks VARCHAR(255) ,viewAssignedTasks VARCHAR(225) , viewAssignedTasksToOthers VARCHAR(225)" +
                ", viewOwnedTasksByUser VARCHAR(225), viewUnassignedTasks VARCHAR(225), taskTitleView VARCHAR(225), taskTitleAdd VARCHAR(225), taskTitleEdit VARCHAR(225), taskTitleDelete VARCHAR(225)" +
                ", taskDescriptionView VARCHAR(225), taskDescriptionAdd VARCHAR(225), taskDescriptionEdit VARCHAR(225), taskDescriptionDelete VARCHAR(225), taskProjectView VARCHAR(225)" +
                ", taskProjectAdd VARCHAR(225), taskProjectEdit VARCHAR(225), taskProjectDelete VARCHAR(225), startDateView VARCHAR(225), startDateAdd VARCHAR(225)" +
                ", startDateEdit VARCHAR(225), startDateDelete VARCHAR(225), dueDateView VARCHAR(225), dueDateAdd VARCHAR(225), dueDateEdit VARCHAR(225), dueDateDelete VARCHAR(225)" +
                ", checkListItemView VARCHAR(225), checkListItemAdd VARCHAR(225), checkListItemEdit VARCHAR(225), checkListItemDelete VARCHAR(225), statusView VARCHAR(225), statusAdd VARCHAR(225)" +
                ", statusEdit VARCHAR(225), statusDelete VARCHAR(225), priorityView VARCHAR(225), priorityAdd VARCHAR(225), priorityEdit VARCHAR(225), priorityDelete VARCHAR(225)" +
                ", assigneeView VARCHAR(225), assigneeAdd VARCHAR(225), assigneeEdit VARCHAR(225), assigneeDelete VARCHAR(225), taskEffortView VARCHAR(225), taskEffortAdd VARCHAR(225)" +
                ", taskEffortEdit VARCHAR(225), taskEffortDelete VARCHAR(225), taskEstimationView VARCHAR(225), taskEstimationAdd VARCHAR(225)" +
                ", taskEstimationEdit VARCHAR(225), taskEstimationDelete VARCHAR(225), meetingView VARCHAR(225), meetingAdd VARCHAR(225), meetingEdit VARCHAR(225), meetingDelete VARCHAR(225)" +
                ", repeatTaskView VARCHAR(225), repeatTaskAdd VARCHAR(225), repeatTaskEdit VARCHAR(225), repeatTaskDelete VARCHAR(225), commentView VARCHAR(225), commentAdd VARCHAR(225)" +
                ", commentEdit VARCHAR(225), commentDelete VARCHAR(225), attachmentView VARCHAR(225), attachmentAdd VARCHAR(225), attachmentEdit VARCHAR(225), attachmentDelete VARCHAR(225)" +
                ", archieve VARCHAR(225), unarchieve VARCHAR(225), deletee VARCHAR(225), copyInWorkSpace VARCHAR(225), copyOutWorkSpace VARCHAR(225), setColor VARCHAR(225), publicLink VARCHAR(225)" +
                ");";
        /**
         * IF EXISTS lets the upgrade path run without error even when the table is absent, for
         * example if an earlier onCreate failed.
         */
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+ TABLE_NAME;
        /**
         * Used only for the toasts in onCreate and onUpgrade; it is the Context given to the
         * adapter's constructor.
         */
        private Context context;
        public myDbHelperTask(Context context) {
            // A null CursorFactory means queries return the platform's default cursor type.
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context=context;
        }

        /**
         * SQLiteOpenHelper calls this only when the file has no stored version. Any exception is
         * caught and shown as a toast rather than rethrown, so the open still completes and the
         * helper records version 3. Whether the table exists afterwards depends only on whether
         * the statement succeeded.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Runs the single CREATE TABLE built above. It has no IF NOT EXISTS, so it relies
                // on being called on a new file or right after the drop in onUpgrade.
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                // ""+e turns the exception into its toString text, class name and message, for the
                // toast.
                Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Ignores oldVersion and newVersion. Any upgrade, from any stored version, drops task_data
         * and rebuilds it empty through onCreate, so no rows survive a version bump.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Shown before the drop, so this toast appears on every upgrade whether or not the
                // rebuild then succeeds.
                Toast.makeText(context,"OnUpgrade",Toast.LENGTH_SHORT).show();
                // The drop must come first because CREATE_TABLE would fail against an existing
                // task_data table.
                db.execSQL(DROP_TABLE);
                // Reuses onCreate so the new table comes from the same CREATE_TABLE text. A
                // failure there is caught and toasted inside onCreate, not by the catch below.
                onCreate(db);
            } catch (Exception e) {
                // Catches a failure of the toast or the drop. As in onCreate, nothing is rethrown,
                // so the database open still completes.
                Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
