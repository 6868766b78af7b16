/*
 * Caches a permissions object in a local SQLite table as one JSON string and rebuilds it on read.
 * insertData stores the text the caller gives it, getData reads back one row and turns it into a
 * Permissions object with Gson, and delete clears the table. All three share one helper, which
 * creates the table on the first database open.
 */
package com.norrodor.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norrodor.android.model.Permissions.Permissions;

public class myDbAdapterPermissions {
    myDbHelperPermissions myhelper;

    public myDbAdapterPermissions(Context context) {
        myhelper = new myDbHelperPermissions(context);
    }



    /**
     * Returns the new _id, or -1 if SQLiteDatabase.insert reports a failure, or 0 if an exception
     * escapes insert and is logged. Nothing here removes older rows, so repeated calls keep adding
     * rows.
     */
    public long insertData(String objPermissions) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelperPermissions.objPermissions, objPermissions);
        long id=0;
        try{
            id= db.insert(myDbHelperPermissions.TABLE_NAME, null, contentValues);
        }catch (Exception e){
            Log.e("ee",e.toString());
        }
        return id;
    }

    /**
     * Returns null when the table is empty. Only the first row the query yields is parsed, because
     * moveToNext is called once and no ORDER BY is given.
     */
    public Permissions getData() {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = { myDbHelperPermissions.objPermissions};
        Cursor cursor = db.query(myDbHelperPermissions.TABLE_NAME, columns, null, null, null, null, null);
        Permissions obj = null;
        try {
            if (cursor.moveToNext()) {
                String objStrPermissions = cursor.getString(cursor.getColumnIndex(myDbHelperPermissions.objPermissions));
                Gson gson = new Gson();
                obj = gson.fromJson(objStrPermissions, Permissions.class);
            }
        } finally {
            cursor.close();
        }
        return obj;
    }

    /**
     * Clears every stored row, so a later getData returns null.
     */
    public int delete(){
        SQLiteDatabase db = myhelper.getWritableDatabase();
        int count = db.delete(myDbHelperPermissions.TABLE_NAME,null, null );
        return count;
    }

    static class myDbHelperPermissions extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "myDatabase6";
        private static final String TABLE_NAME = "permissions";
        private static final int DATABASE_Version = 1;
        private static final String UID = "_id";
        /**
         * The constant objPermissions holds the column name workspacePermissions, and that string
         * is the column name stored in the file.
         */
        private static final String objPermissions = "workspacePermissions";
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + UID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + objPermissions + " TEXT);";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        private Context context;

        public myDbHelperPermissions(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                Log.e("e",e.toString());
                Toast.makeText(context, "" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                Toast.makeText(context, "OnUpgrade", Toast.LENGTH_SHORT).show();
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
