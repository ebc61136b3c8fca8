/*
 * Robolectric tests that launch DialogHost with an intent, click one dialog button and check the
 * resulting toast and stored rows. The click helper builds the intent and asserts the toast, then
 * returns a fresh readable database for the test to query.
 */
package app.schedule;

import static android.database.DatabaseUtils.*;
import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.data.ReminderDbHelper;
import com.nathnetwork.spartan.util.Config;
import com.topuhd.player.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DialogHostTest {
    final Context context = RuntimeEnvironment.getApplication();

    SQLiteDatabase click(int offset, int button, int message) {
        // Index 2 is the title and indexes 7 and 8 are the start and end times, 30 minutes apart
        // in +0000.
        String[] values = {"", "BBC", "News", "", "", "", "", "20261216200000 +0000", "20261216203000 +0000", "", ""};
        Intent intent = new Intent().putExtra("values", values).putExtra("time_offset", offset);
        Robolectric.buildActivity(DialogHost.class, intent).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // The toast text is compared with the string resource, so each click must produce exactly
        // the expected message.
        assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast());
        return new ReminderDbHelper(context).getReadableDatabase();
    }

    @Test
    public void remindStoresTheProgramme() {
        SQLiteDatabase db = click(0, AlertDialog.BUTTON_NEUTRAL, R.string.program_reminder_added);
        assertEquals("News", stringForQuery(db, "SELECT show_name FROM program_reminds", null));
    }

    @Test
    public void recordNeedsAFolderThenStoresTheShiftedProgramme() {
        // The first Record click happens before rec_path exists in the settings preferences. It
        // must show the path warning and insert nothing.
        SQLiteDatabase db = click(0, AlertDialog.BUTTON_POSITIVE, R.string.recording_path_is_not_setup);
        assertEquals(0, queryNumEntries(db, "recordings"));
        // commit() writes the folder synchronously, so the second click sees it.
        context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE).edit().putString("rec_path", "/r").commit();
        // An offset of 60 shifts the stored start by one hour.
        db = click(60, AlertDialog.BUTTON_POSITIVE, R.string.recording_scheduled_successfully);
        assertEquals(1797454800000L, longForQuery(db, "SELECT start_time FROM recordings", null));
        // The expected value is 31 for a programme whose listed times are 30 minutes apart.
        assertEquals("31", stringForQuery(db, "SELECT duration FROM recordings", null));
        // The scheduled alarm must fire at the same millisecond value as the stored start_time.
        // This ties the recording row to the alarm set by refreshSchedules.
        assertEquals(1797454800000L, Shadows.shadowOf(context.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm().getTriggerAtMs());
    }
}
