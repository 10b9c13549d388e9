/*
 * opens diary.db and creates the single notes table on first use.
 */
package com.velderix;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // version 1; SQLiteOpenHelper runs onCreate only while diary.db doesn't exist, so a table
        // change reaches existing installs only through a higher version and onUpgrade.
        super(context, "diary.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DbManager reads the columns by index, in this order
        db.execSQL("create table Private_diary (id integer primary key, title text, description text, date text, image_path text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
