/*
 * Wraps the Private_diary SQLite table reached through DbHelper, with one row per diary date. Each
 * public method opens a writable database, runs its query and closes it in finally, so the db
 * field is only usable during a call. Saving inserts a new date or updates an existing one;
 * deleting also removes the row's image file. Reads go by column index: 0 id, 1 title, 2
 * description, 3 date, 4 image_path. Errors are caught and logged, and callers get empty or false
 * results.
 */
package com.velderix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
this class manage All data base functionality it required context
 */

public class DbManager {
    private DbHelper helper;// Database helper
    private Context context;
    /**
     * Set by openDatabase and closed at the end of each public method; checkAlreadyExist relies on
     * its caller having opened it.
     */
    private SQLiteDatabase db;


    public DbManager(Context context) {
        this.context = context;
        helper = new DbHelper(context);
    }

    //method to open DataBase
    private void openDatabase() {
        // A failure here is swallowed, and the next query on db throws into the calling method's
        // catch.
        try {
            db = helper.getWritableDatabase();
        } catch (Exception e) {
        }
    }

    //closing the database
    private void closeDataBase() {
        try {
            db.close();
        } catch (Exception e) {
        }

    }


    //save data to the database
    public void saveDataNote(Context context, String title, String desc, String date, String image_path) {
        openDatabase();
        try {
            // The date acts as the row key. An existing date updates title, description and
            // image_path; the date itself never changes.
            Boolean result = checkAlreadyExist(date);
            //check date, if date exist so save data as updation if new then save as new note
            if (result != true) {
                ContentValues cv = new ContentValues();
                cv.put("title", title);
                cv.put("description", desc);
                cv.put("date", date);
                cv.put("image_path", image_path);
                db.insert("Private_diary", null, cv);
            } else if (result == true) {
                ContentValues cv = new ContentValues();
                cv.put("title", title);
                cv.put("description", desc);
                cv.put("image_path", image_path);
                db.update("Private_diary", cv, "date=?", new String[]{String.valueOf(date)});
            }
            // Shown after either the insert or the update branch.
            Toast.makeText(context, R.string.savedpage, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("this is error in saving", "" + e.getMessage());
        } finally {
            closeDataBase();
        }
    }

    //method to delete data
    public void deleteNote(String date) {
        openDatabase();
        try {
            // The image path is read before the row is deleted, because it cannot be looked up
            // afterwards.
            Cursor c = db.rawQuery("select image_path from Private_diary where date =?", new String[]{String.valueOf(date)});
            c.moveToFirst();
            try {
                // An empty result, a null path or an empty path skips the file step; the row is
                // still deleted below.
                if (c.getCount() != 0) {
                    String imgpath = c.getString(0);
                    if (imgpath != null) {
                        if (imgpath.length() != 0) {
                            File f = new File(imgpath);
                            if (f.exists()) {
                                f.delete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("andle error for image", e.getMessage());
            }
            c.close();

            // Removes every row with that date; the toast appears even when nothing matched.
            db.delete("Private_diary", "date=?", new String[]{String.valueOf(date)});
            Toast.makeText(context, R.string.deletdate, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("error in deleting", "" + e.getMessage());
        } finally {
            closeDataBase();
        }
    }

    // this method to delete data by image path
    public boolean delete_imagePath(String image_path) {
        openDatabase();
        boolean check = false;
        try {
            // delete returns the number of removed rows, so true means at least one row had this
            // exact path.
            int deletedRows = db.delete("Private_diary", "image_path = ?", new String[]{String.valueOf(image_path)});
            if (deletedRows > 0) {
                check = true;
            } else {
                check = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDataBase();
        }
        return check;

    }

    //check data already exist or not if existe return true if not return false
    private Boolean checkAlreadyExist(String date) {
        // A query error counts as not existing, which sends saveDataNote down the insert branch.
        Boolean check = false;
        try {
            Cursor c1 = db.rawQuery("select * from Private_diary where date=?", new String[]{String.valueOf(date)});
            c1.moveToFirst();
            int lenght1 = c1.getCount();
            c1.close();
            if (lenght1 > 0) {
                check = true;
            }
        } catch (Exception ex) {
        }
        return check;
    }

    //this method return list of all stored dates
    public List<String> getAllDataList() {
        openDatabase();
        List<String> dateList = new ArrayList<>();
        try {
            Cursor curser = db.rawQuery("select date from Private_diary", null);
            curser.moveToFirst();
            // The loop is bounded by getCount, so an empty table returns an empty list.
            for (int i = 0; i < curser.getCount(); i++) {
                dateList.add(curser.getString(0));
                curser.moveToNext();
            }
            curser.close();


        } catch (Exception ex) {
        } finally {
            closeDataBase();
        }
        return dateList;
    }

    //this method return data by data date return will be in arraylist
    public List<String> getdataByDatessss(String date) {
        // Returns five strings in column order, with the id as text. For a date with no row,
        // moveToFirst fails and getInt(0) throws before anything is added, so the list comes back
        // empty.
        Log.e("date pass", "" + date);
        openDatabase();
        List<String> listdata = new ArrayList<>();
        try {
            Cursor c = db.rawQuery("select * from Private_diary where date=?", new String[]{String.valueOf(date)});
            c.moveToFirst();
            listdata.add("" + c.getInt(0));
            listdata.add(c.getString(1));
            listdata.add(c.getString(2));
            listdata.add(c.getString(3));
            // The concatenation turns a null image path into the text "null" rather than a null
            // entry.
            listdata.add("" + c.getString(4));
            c.close();


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDataBase();
        }
        return listdata;
    }

    //this method return data by data date return will be in hashmap
    public HashMap<String, String> getDataByDate(String date) {
        HashMap<String, String> dataMap = new HashMap<>();
        openDatabase();
        try {
            Cursor curs = db.rawQuery("select * from Private_diary where date=?", new String[]{String.valueOf(date)});
            curs.moveToFirst();
            // Without a match the map stays empty; otherwise it holds exactly the keys title,
            // description, date and image_path.
            if (curs.getCount() > 0) {
                dataMap.put("title", curs.getString(1));
                dataMap.put("description", curs.getString(2));
                dataMap.put("date", curs.getString(3));
                dataMap.put("image_path", curs.getString(4));
            }
            curs.close();
        } catch (Exception ex) {
            Log.e("this is excepption", ex.getMessage());
        } finally {
            closeDataBase();
        }
        return dataMap;
    }


    /**
     * Builds one ShowDataModel per row with title, description and date; the id and image path are
     * not copied.
     */
    public List<ShowDataModel> getAllDataToshow() {
        openDatabase();
        List<ShowDataModel> listdata = new ArrayList<>();
        try {
            Cursor c = db.rawQuery("select * from Private_diary", null);
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                ShowDataModel dataSet = new ShowDataModel();
                dataSet.setTitle(c.getString(1));
                dataSet.setDescription(c.getString(2));
                dataSet.setDate(c.getString(3));
                c.moveToNext();
                listdata.add(dataSet);
            }
            c.close();

        } catch (Exception e) {
            Log.e("exception getting data", e.getMessage());
        } finally {
            closeDataBase();
        }
        return listdata;
    }

}
