/*
 * Stores one recording request as a row in the recordings table of the app's reminders database.
 * Each call opens a writable database through ReminderDbHelper, inserts the row and closes the
 * database again.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class RecordingScheduler {
    private final Context context;

    public RecordingScheduler(Context context) {
        this.context = context;
    }

    public void scheduleRecording(String path, String title, String description, String status,
            String duration, long startTime) {
        // start_time is the column that Methods.refreshSchedules reads with MIN, so startTime is
        // used as the alarm trigger time.
        SQLiteDatabase db = new ReminderDbHelper(context).getWritableDatabase();
        ContentValues dbv = new ContentValues();
        dbv.put("path", path);
        dbv.put("title", title);
        dbv.put("description", description);
        dbv.put("status", status);
        dbv.put("duration", duration);
        dbv.put("start_time", startTime);
        db.insert("recordings", null, dbv);
        db.close();
    }
}
