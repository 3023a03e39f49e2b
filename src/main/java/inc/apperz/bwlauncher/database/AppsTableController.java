/*
 * Reads and writes the two launcher tables, shortcut apps and hidden apps, through the SQLite
 * helper it inherits. Callers pass AppsObject values in and get AppList items out, with name and
 * package copied across. Each method opens the writable database itself, so calls need no set-up
 * order; hiding an app also drops it from the shortcut table, so a freshly hidden app stops
 * appearing as a shortcut.
 */
package inc.apperz.bwlauncher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import inc.apperz.bwlauncher.home.AppList;

import java.util.ArrayList;
import java.util.List;

public class AppsTableController extends DatabaseHandler {

    public AppsTableController(Context context) {
        super(context);
    }

    /**
     * Adds a shortcut only when no row already has the same appName. Duplicates are judged by name
     * while the table's key is appPackage: a second app with a new package but an existing name is
     * refused and returns false, and any exception is swallowed so the result stays false.
     */
    public boolean createSrt(AppsObject abo){
        boolean createSuccessful = false;

        ContentValues values = new ContentValues();
        values.put("appName", abo.appName);
        values.put("appPackage", abo.appPackage);
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            Cursor c = database.rawQuery("SELECT appName,appPackage FROM tbl_app_srt WHERE appName = ?",
                    new String[]{String.valueOf(abo.appName)});
            if(c.getCount() == 0) {
                // insertWithOnConflict returns the new row id or -1 on failure, so a positive id
                // means the row was written.
                if (database.insertWithOnConflict("tbl_app_srt", null, values, SQLiteDatabase.CONFLICT_REPLACE) > 0) {
                    createSuccessful = true;
                }
            }
            c.close();
            database.close();
        }catch (Exception e){
            e.getCause();
        }
        return createSuccessful;
    }

    /**
     * Counts shortcut rows by fetching every package and reading the cursor size.
     */
    public int srtAppsCount(){
        int count = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("SELECT appPackage FROM tbl_app_srt", null);
        count = c.getCount();
        c.close();
        database.close();
       return count;
    }
    public int hidnAppCount(){
        int count = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("SELECT appPackage FROM tbl_hidden_apps", null);
        count = c.getCount();
        c.close();
        database.close();
        return count;
    }

    /**
     * Returns true when the package has a row in the hidden table; an empty result means the app
     * is visible.
     */
    public boolean chkHiddenApp(String packageName){
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("SELECT appPackage FROM tbl_hidden_apps WHERE appPackage = ?",
                new String[]{String.valueOf(packageName)});
        boolean hidden = c.getCount() != 0;
        c.close();
        return hidden;
    }

    /**
     * Builds one AppList per shortcut row in the order SQLite returns them, with no sort applied,
     * unlike getHiddenApps; an empty table gives an empty list.
     */
    public java.util.List<AppList> getSrtApps() {

        List<AppList> apps = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("SELECT * FROM tbl_app_srt", null);
        if (c.moveToFirst()){
            do {
                String appName = c.getString(c.getColumnIndex("appName"));
                String appPckg = c.getString(c.getColumnIndex("appPackage"));

                AppList al = new AppList();

                al.name = appName;
                al.packageLabel = appPckg;
                apps.add(al);
            } while (c.moveToNext());
        }
        c.close();
        database.close();
        return apps;
    }

    /**
     * Removes the shortcut row for a package; an unknown package deletes nothing, and errors are
     * swallowed.
     */
    public void delete(String packageName){
        try{
            SQLiteDatabase database = this.getWritableDatabase();
            database.execSQL("DELETE FROM tbl_app_srt WHERE appPackage = ?", new Object[]{packageName});
        }catch (Exception e){
            e.getCause();
        }
    }

    public void hideApp(AppsObject abo){
        boolean inserted =false;
        ContentValues values = new ContentValues();
        values.put("appName", abo.appName);
        values.put("appPackage", abo.appPackage);
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            // Clearing any existing row for the package first means hiding the same app twice
            // still leaves one row.
            database.execSQL("DELETE FROM tbl_hidden_apps WHERE appPackage = ?", new Object[]{abo.appPackage});
            if(database.insertWithOnConflict("tbl_hidden_apps", null, values, SQLiteDatabase.CONFLICT_REPLACE) > 0){
                inserted = true;
            }
            database.close();
        }catch (Exception e){
            e.getCause();
        }

        // The shortcut entry is removed only after the hidden row is written, so a failed insert
        // leaves the shortcut in place; a new handle is fetched because the earlier one was
        // closed.
        if(inserted) {
            SQLiteDatabase dd = this.getWritableDatabase();
            dd.execSQL("DELETE FROM tbl_app_srt WHERE appPackage = ?", new Object[]{abo.appPackage});
        }
    }


    public void unHideApp(AppsObject abo){
        ContentValues values = new ContentValues();
        values.put("appName", abo.appName);
        values.put("appPackage", abo.appPackage);
        SQLiteDatabase database = this.getWritableDatabase();

            database.execSQL("DELETE FROM tbl_hidden_apps WHERE appPackage = ?", new Object[]{abo.appPackage});

    }

    /**
     * Empties the hidden table so every app becomes visible again.
     */
    public void unHideAllApp(){

        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DELETE FROM tbl_hidden_apps");

    }

    public List<AppList> getHiddenApps() {

        List<AppList> apps = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        // COLLATE NOCASE sorts names ignoring ASCII letter case, so "apps" and "Apps" sort
        // together.
        Cursor c = database.rawQuery("SELECT appName,appPackage FROM tbl_hidden_apps  ORDER BY appName COLLATE NOCASE ASC", null);
        if (c.moveToFirst()){
            do {
                String appName = c.getString(c.getColumnIndex("appName"));
                String appPckg = c.getString(c.getColumnIndex("appPackage"));

                AppList al = new AppList();

                al.name = appName;
                al.packageLabel = appPckg;

                apps.add(al);
            } while (c.moveToNext());
        }
        c.close();
        database.close();
        return apps;

    }

}
