/*
 * Activity that opens an AlertDialog for one programme, using the string array and minute offset
 * passed in its intent. Its two buttons hand work to listener classes, which receive this activity
 * and the dialog. ScheduleRecordListener handles Record and ProgramReminderListener handles
 * Remind. showMessage lets them report results as a short toast.
 */
package app.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.topuhd.player.R;
import java.util.TimeZone;

/** Shows a programme's dialog with Record and Remind. */
public class DialogHost extends Activity {
    public final Context context = this;
    /**
     * This is the device's default zone ID, read once when the activity is created.
     */
    public final String timeZone = TimeZone.getDefault().getID();
    /**
     * Minutes to shift programme times by. It defaults to 0 when the intent has no time_offset
     * extra.
     */
    public int timeOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeOffset = getIntent().getIntExtra("time_offset", 0);
        String[] v = getIntent().getStringArrayExtra("values");
        // The builder gets null listeners because getButton returns the buttons only after show()
        // has created them. The real listeners are attached below and also receive the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(v[2])
                .setPositiveButton(R.string.record, null).setNeutralButton(R.string.remind, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new ScheduleRecordListener(this, new String[]{v[1], v[2], v[3], v[7], v[8]}, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                new ProgramReminderListener(this, v, dialog));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
