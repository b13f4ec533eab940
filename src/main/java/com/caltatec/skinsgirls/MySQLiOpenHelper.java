/*
 * Opens the local Demo.db database through SQLiteOpenHelper; when the file is first created,
 * onCreate runs the statement from SQLDeContract that builds the favourites table, so the table
 * exists before any query.
 */
package com.caltatec.skinsgirls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "Demo.db";
    public static final int DATABASE_VERSION = 1 ;

    public MySQLiOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQLDeContract.commands.StudentEntry.SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

}
