/*
 * Saves a program reminder when the attached view is clicked. It writes one row into the
 * program_reminds table, using the eleven strings in values in a fixed column order. It then
 * closes the database, raises Config.remindersChanged, shows a confirmation through the host and
 * dismisses the dialog.
 */
package app.schedule;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.nathnetwork.spartan.util.Config;
import com.topuhd.player.R;

import app.data.ReminderDbHelper;

public class ProgramReminderListener implements View.OnClickListener {
    public final DialogHost host;
    /**
     * Must hold at least eleven entries, indexed in the same order as the column puts in onClick;
     * a shorter array throws ArrayIndexOutOfBoundsException before anything is inserted.
     */
    public final String[] values;
    public final AlertDialog dialog;

    public ProgramReminderListener(DialogHost host, String[] values, AlertDialog dialog) {
        this.host = host;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ReminderDbHelper dbHelper = new ReminderDbHelper(host.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues dbv = new ContentValues();
        dbv.put("profile_id", values[0]);
        dbv.put("channel_name", values[1]);
        dbv.put("show_name", values[2]);
        dbv.put("show_desc", values[3]);
        dbv.put("stream_id", values[4]);
        dbv.put("category_id", values[5]);
        dbv.put("category_name", values[6]);
        dbv.put("start_time", values[7]);
        dbv.put("end_time", values[8]);
        dbv.put("pr_status", values[9]);
        dbv.put("direct_source", values[10]);
        db.insert("program_reminds", null, dbv);

        db.close();
        // Static flag raised after every insert attempt, whatever db.insert returned.
        Config.remindersChanged = true;
        host.showMessage(host.context.getString(R.string.program_reminder_added));
        this.dialog.dismiss();
    }
}
