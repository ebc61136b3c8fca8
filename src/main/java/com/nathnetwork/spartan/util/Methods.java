/*
 * Static helpers for programme times and recording schedules. convertTime and parseScheduleTime
 * handle the compact yyyyMMddHHmmss form, and durationBetween gives whole minutes.
 * refreshSchedules reads the earliest scheduled recording from ReminderDbHelper's database and
 * sets one alarm for it.
 */
package com.nathnetwork.spartan.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.data.ReminderDbHelper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Methods {
    /**
     * Parses a time with a zone suffix, adds timeOffset minutes, and formats the result in
     * timeZone without a suffix. For example, a time ending 200000 +0000 with offset 60 and zone
     * UTC gives the same date ending 210000. Any parse failure returns the input unchanged.
     */
    public static String convertTime(String time, int timeOffset, String timeZone) {
        SimpleDateFormat out = new SimpleDateFormat("yyyyMMddHHmmss");
        out.setTimeZone(TimeZone.getTimeZone(timeZone));
        try {
            return out.format(new SimpleDateFormat("yyyyMMddHHmmss Z").parse(time).getTime() + timeOffset * 60000L);
        } catch (Exception e) {
            return time;
        }
    }

    public static int durationBetween(Date start, Date end) {
        // The result is whole minutes, truncated toward zero, so a gap of 30 minutes 59 seconds
        // gives 30. Either argument being null gives 0.
        return start == null || end == null ? 0 : (int) ((end.getTime() - start.getTime()) / 60000);
    }

    public static String fileSuffix() {
        return "_" + System.currentTimeMillis();
    }

    /**
     * The string is read in the device's default time zone and has no zone suffix. Parse failures
     * return 0.
     */
    public static long parseScheduleTime(String time) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static void refreshSchedules(Context context) {
        SQLiteDatabase db = new ReminderDbHelper(context).getReadableDatabase();
        long next = DatabaseUtils.longForQuery(db,
                "SELECT MIN(start_time) FROM recordings WHERE status = ?", new String[]{"Scheduled"});
        db.close();
        PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                new Intent("com.topuhd.player.RECORD"), PendingIntent.FLAG_IMMUTABLE);
        // Each call builds the same PendingIntent, with request code 0 and the same action, so
        // AlarmManager.set replaces the previously set alarm. At most one recording alarm is
        // therefore pending.
        context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, next, pi);
    }
}
