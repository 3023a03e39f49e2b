/*
 * Defines the launcher database, its version and its two tables, leaving queries to subclasses
 * such as AppsTableController. SQLiteOpenHelper runs onCreate on first open and onUpgrade when the
 * stored version is below 3.
 */
package inc.apperz.bwlauncher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHandler extends SQLiteOpenHelper {
    protected static final String DATABASE_NAME = "DB_Launcher";
    private static final int DATABASE_VERSION = 3;

    public DatabaseHandler(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(" CREATE TABLE tbl_app_srt (appName TEXT, appPackage TEXT PRIMARY KEY) ");
        db.execSQL(" CREATE TABLE tbl_hidden_apps (appName TEXT, appPackage TEXT PRIMARY KEY)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops both tables and recreates them empty, so any version change discards
        // saved shortcuts and hidden apps.
        db.execSQL("DROP TABLE IF EXISTS tbl_app_srt");
        db.execSQL("DROP TABLE IF EXISTS tbl_hidden_apps");

        onCreate(db);
    }

}
