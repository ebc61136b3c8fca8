package app.schedule;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.nathnetwork.spartan.util.Config;
import com.nathnetwork.spartan.util.Methods;
import com.topuhd.player.R;

import app.data.RecordingScheduler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the schedule-recording button. values must hold at least five entries, in this order:
 * channel name, programme title, description, start time, stop time.
 */
public class ScheduleRecordListener implements View.OnClickListener {
    public final DialogHost host;
    public final String[] values;
    public final AlertDialog dialog;

    public ScheduleRecordListener(DialogHost host, String[] values, AlertDialog dialog) {
        this.host = host;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogHost  h = this.host;
        String[]    _VALUES = this.values;
        String live_name        = _VALUES[0];
        String epg_title        = _VALUES[1];
        String event_desc       = _VALUES[2];
        String start_date_time  = _VALUES[3];
        String stop_date_time   = _VALUES[4];

        // The pattern must match the fourteen-digit timestamps that convertTime returns, or
        // parsing fails.
        SimpleDateFormat home_format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date start_date = null;
        Date end_date = null;
        try {
            start_date = home_format.parse(Methods.convertTime(start_date_time,h.timeOffset,h.timeZone));
            end_date = home_format.parse(Methods.convertTime(stop_date_time,h.timeOffset,h.timeZone));
        } catch (ParseException ignored) {
        }
        int duration = Methods.durationBetween(start_date,end_date);
        SharedPreferences sp = h.context.getSharedPreferences(Config.prefsName, 0);

        // A recording is scheduled only once a folder is stored under "rec_path". Otherwise the
        // user gets a message and nothing is scheduled.
        if (sp.contains("rec_path")) {
            // Keeps only ASCII letters and digits, so the file stem has no spaces or path
            // separators. A name made only of symbols leaves an empty stem before the suffix.
            String filename = live_name.replaceAll("[^a-zA-Z0-9]", "");
            filename=filename.replaceAll(" ", "");
            RecordingScheduler scheduler = new RecordingScheduler(h.context);
            scheduler.scheduleRecording(
                   sp.getString("rec_path", null) + "/" + filename + Methods.fileSuffix() + ".mp4",
                    live_name + " - " + epg_title,
                    event_desc,
                    "Scheduled",
                    String.valueOf(duration + 1),
                    Methods.parseScheduleTime(Methods.convertTime(start_date_time,h.timeOffset,h.timeZone)));
            Methods.refreshSchedules(h.context);
            h.showMessage(h.context.getString(R.string.recording_scheduled_successfully));
        } else {
            h.showMessage(h.context.getString(R.string.recording_path_is_not_setup));
        }

        // Runs on both branches, so the dialog always closes.
        this.dialog.dismiss();
    }
}
