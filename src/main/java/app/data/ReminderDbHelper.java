/*
 * Creates the reminders.db schema at version 1 and hands it to callers who open it for reading or
 * writing. onCreate runs only when the file does not exist yet. It builds program_reminds for
 * reminders and recordings for scheduled recordings.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReminderDbHelper extends SQLiteOpenHelper {
    public ReminderDbHelper(Context context) {
        super(context, "reminders.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except the integer id is TEXT, so start and end times are kept as strings
        // here.
        db.execSQL("CREATE TABLE program_reminds (id INTEGER PRIMARY KEY, profile_id TEXT,"
                + " channel_name TEXT, show_name TEXT, show_desc TEXT, stream_id TEXT, category_id TEXT,"
                + " category_name TEXT, start_time TEXT, end_time TEXT, pr_status TEXT, direct_source TEXT)");
        // The recordings table has no key, so scheduling the same programme twice stores two rows.
        db.execSQL("CREATE TABLE recordings (path TEXT, title TEXT, description TEXT, status TEXT, duration TEXT, start_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
