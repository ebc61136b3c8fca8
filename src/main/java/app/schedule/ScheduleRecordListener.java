/*
 * Schedules a recording of a program when the attached view is clicked. It shifts the raw start
 * and stop times by the host's offset and time zone, parses them as yyyyMMddHHmmss and turns them
 * into a duration. If the preferences hold a rec_path, it hands an .mp4 target path, a title, the
 * description and the duration to RecordingScheduler, then refreshes schedules. Otherwise it only
 * reports that no path is set. The dialog closes in both cases.
 */
package app.schedule;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.nathnetwork.spartan.util.Config;
import com.nathnetwork.spartan.util.Methods;
import com.topuhd.player.R;

import app.data.RecordingScheduler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScheduleRecordListener implements View.OnClickListener {
    public final DialogHost host;
    /**
     * Expected order: channel name, EPG title, description, start time and stop time, the times in
     * the form Methods.convertTime accepts.
     */
    public final String[] values;
    public final AlertDialog dialog;

    public ScheduleRecordListener(DialogHost host, String[] values, AlertDialog dialog) {
        this.host = host;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String live_name        = values[0];
        String epg_title        = values[1];
        String event_desc       = values[2];
        String start_date_time  = values[3];
        String stop_date_time   = values[4];

        SimpleDateFormat home_format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date start_date = null;
        Date end_date = null;
        // A failed parse is swallowed, so the date that failed to parse stays null when it reaches
        // durationBetween.
        try {
            start_date = home_format.parse(Methods.convertTime(start_date_time,host.timeOffset,host.timeZone));
            end_date = home_format.parse(Methods.convertTime(stop_date_time,host.timeOffset,host.timeZone));
        } catch (ParseException ignored) {
        }
        int duration = Methods.durationBetween(start_date,end_date);
        SharedPreferences sp = host.context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);

        if (sp.contains("rec_path")) {
            // Keeps only ASCII letters and digits, so a channel named "News 24 HD" becomes
            // "News24HD".
            String filename = live_name.replaceAll("[^a-zA-Z0-9]", "");
            filename=filename.replaceAll(" ", "");
            RecordingScheduler scheduler = new RecordingScheduler(host.context);
            // The duration is passed as a string one higher than computed, so 30 becomes "31". The
            // start time is converted again and then parsed by parseScheduleTime.
            scheduler.scheduleRecording(
                   sp.getString("rec_path", null) + "/" + filename + Methods.fileSuffix() + ".mp4",
                    live_name + " - " + epg_title,
                    event_desc,
                    "Scheduled",
                    String.valueOf(duration + 1),
                    Methods.parseScheduleTime(Methods.convertTime(start_date_time,host.timeOffset,host.timeZone)));
            Methods.refreshSchedules(host.context);
            host.showMessage(host.context.getString(R.string.recording_scheduled_successfully));
        } else {
            host.showMessage(host.context.getString(R.string.recording_path_is_not_setup));
        }

        // Runs on both branches, so the dialog closes even when no recording path is set.
        this.dialog.dismiss();
    }
}
