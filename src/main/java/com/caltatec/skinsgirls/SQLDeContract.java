/*
 * Central names for the favourites table: tables.StudentEntry holds the table and column names,
 * and commands.StudentEntry builds the CREATE TABLE statement from them, which MySQLiOpenHelper
 * runs.
 */
package com.caltatec.skinsgirls;

import android.provider.BaseColumns;

public abstract class SQLDeContract {
    public SQLDeContract() {

    }

    public static abstract class commands {
        private static final String INTEGER_TYPE = " INTEGER";
        private static final String FLOAT_TYPE = " REAL";
        private static final String TEXT_TYPE = " TEXT";
        private static final String COMMA_SEP = ",";


        public abstract class StudentEntry {
            /**
             * Concatenation yields CREATE TABLE Favourites ( _id TEXT PRIMARY KEY,imageindex
             * INTEGER ), with _id taken from BaseColumns, so each row is keyed by a text id.
             */
            public static final String SQL_CREATE_ENTRIES = "CREATE TABLE "+ SQLDeContract.tables.StudentEntry.TABLE_NAME + " ( " +
                    SQLDeContract.tables.StudentEntry._ID + TEXT_TYPE +" PRIMARY KEY" + COMMA_SEP +
                    SQLDeContract.tables.StudentEntry.COLUMN_NAME_IMAGE_INDEX + INTEGER_TYPE +
                    " )";
        }

    }

    public static abstract class tables {
        public static abstract class StudentEntry implements BaseColumns {
            public static final String TABLE_NAME = "Favourites";
            public static final String COLUMN_NAME_IMAGE_INDEX = "imageindex";
        }

    }
}
