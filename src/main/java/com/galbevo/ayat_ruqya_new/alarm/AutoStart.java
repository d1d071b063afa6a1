/*
 * Re-arms a saved daily or one-time alarm when this receiver runs. onReceive copies the saved
 * hour, minute and repeat setting into fields. set_AlarmFunction then finds the next matching
 * clock time and compares the current time with the saved PREF_SETALARM_DETAIL string, which
 * decides whether it reschedules the MyReceiver broadcast or clears the alarm. The scheduling
 * methods read only the fields and mContext, so onReceive must run before them.
 */
package com.galbevo.ayat_ruqya_new.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AutoStart extends BroadcastReceiver {

    /**
     * Saved alarm hour (used with HOUR_OF_DAY, so 0–23) and minute, copied from preferences in
     * onReceive.
     */
    int hourSet, minuteSet;
    /**
     * True only when the saved repeat preference equals 1; any other stored value means a one-time
     * alarm.
     */
    Boolean repeatBool = false;
    /**
     * Context from the latest onReceive, used for preferences and the alarm service by both
     * scheduling methods.
     */
    Context mContext;
    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;
        // Restore a previously saved alarm
         if (ApplicationPreferences.getPref_boolean(context, Constants.PREF_SETALARM_BASIC)) {

            hourSet = ApplicationPreferences.getPref_int(context, Constants.PREF_SETALARM_HOUR);
            minuteSet =  ApplicationPreferences.getPref_int(context, Constants.PREF_SETALARM_MINUTE);
            if (ApplicationPreferences.getPref_int(context, Constants.PREF_SETALARM_REPEAT) != 1) {
                repeatBool = false;
            } else {
                repeatBool = true;
            }
            // Runs only when PREF_SETALARM_BASIC is true; otherwise nothing is scheduled.
            set_AlarmFunction();
        }
    }

    /**
     * With repeat on, each outcome of the comparison schedules the request-code-1 broadcast daily
     * from the next occurrence and saves that occurrence as the detail. With repeat off, the alarm
     * is set once only if the saved detail is still ahead of now; otherwise the saved settings are
     * cleared.
     */
    public void set_AlarmFunction() {

        // Times in this pattern are saved under PREF_SETALARM_DETAIL and compared as strings
        // against the current time below; year first and 24-hour, they sort in time order.
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Current time in the detail pattern, compared below with the saved detail to tell whether
        // that time has passed.
        Date now = new Date();
        String strTimeCurrent = sdfTime.format(now);
        String strTime;

        Calendar gcClone = Calendar.getInstance();       // Initialize calendar with current time
        // The clone keeps gcClone at the current instant, so the target can still be compared with
        // now after its fields change.
        Calendar gc = (Calendar) gcClone.clone();       // Retrieves this hour for setting alarm

        gc.set(Calendar.HOUR_OF_DAY, hourSet);// Set hour
        gc.set(Calendar.MINUTE, minuteSet);    // Set minute
        // Zeroed seconds make a target in the current minute count as passed. Example: at 07:15:20
        // a 07:15 target becomes 07:15:00, which is <= now, so it moves to 07:15 the next day.
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);

        // Check if chosen time has already past in real time
        if (gc.compareTo(gcClone) <= 0) {
            /* Time has passed, add another day */
            gc.add(Calendar.DAY_OF_MONTH, 1);
        }

        strTime = sdfTime.format(gc.getTime());

        if (repeatBool) {

            long timeToAlarm = gc.getTimeInMillis();
            // Plain string comparison orders times correctly because both strings use the same
            // fixed-width, year-first, 24-hour pattern.
            if (strTimeCurrent.compareTo
                    (ApplicationPreferences.getPref_string(mContext, Constants.PREF_SETALARM_DETAIL)) > 0) {

                Toast.makeText(mContext, "11111", Toast.LENGTH_LONG).show();

                Intent intentCancel = new Intent(mContext, MyReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intentCancel, 0);
                AlarmManager alarmManagerCancel = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManagerCancel.cancel(sender);

                Intent myIntent = new Intent(mContext, MyReceiver.class);
                // FLAG_UPDATE_CURRENT reuses the request-code-1 PendingIntent, and alarms set with
                // a matching PendingIntent replace earlier ones, so rescheduling does not stack
                // alarms.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, gc.getTimeInMillis(), pendingIntent);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeToAlarm, AlarmManager.INTERVAL_DAY, pendingIntent);

                // Moves the saved detail to the new occurrence, so the next comparison is made
                // against it.
                ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_DETAIL, strTime);
            } else if (strTimeCurrent.compareTo
                    (ApplicationPreferences.getPref_string(mContext, Constants.PREF_SETALARM_DETAIL)) < 0) {

                // Same steps as the branch above; only the comparison result differs.
                Toast.makeText(mContext, "222222", Toast.LENGTH_LONG).show();

                Intent intentCancel = new Intent(mContext, MyReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intentCancel, 0);
                AlarmManager alarmManagerCancel = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManagerCancel.cancel(sender);

                Intent myIntent = new Intent(mContext, MyReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, gc.getTimeInMillis(), pendingIntent);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeToAlarm, AlarmManager.INTERVAL_DAY, pendingIntent);

                ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_DETAIL, strTime);
            } else if (strTimeCurrent.compareTo
                    (ApplicationPreferences.getPref_string(mContext, Constants.PREF_SETALARM_DETAIL)) == 0) {

                Toast.makeText(mContext, "33333333", Toast.LENGTH_LONG).show();

                Intent intentCancel = new Intent(mContext, MyReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intentCancel, 0);
                AlarmManager alarmManagerCancel = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManagerCancel.cancel(sender);

                Intent myIntent = new Intent(mContext, MyReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, gc.getTimeInMillis(), pendingIntent);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeToAlarm, AlarmManager.INTERVAL_DAY, pendingIntent);

                ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_DETAIL, strTime);

            }
        } else if (!repeatBool) {
            Toast.makeText(mContext, "4444444", Toast.LENGTH_LONG).show();
            // A one-time alarm is re-armed only while its saved time is still in the future.
            if (strTimeCurrent.compareTo
                    (ApplicationPreferences.getPref_string(mContext, Constants.PREF_SETALARM_DETAIL)) < 0) {

                Toast.makeText(mContext, "5555555", Toast.LENGTH_LONG).show();
                Intent intentCancel = new Intent(mContext, MyReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intentCancel, 0);
                AlarmManager alarmManagerCancel = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManagerCancel.cancel(sender);

                Intent myIntent = new Intent(mContext, MyReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                // One-shot only, and the detail is not rewritten, so it keeps the original time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, gc.getTimeInMillis(), pendingIntent);

            } else {
                Toast.makeText(mContext, "66666666", Toast.LENGTH_LONG).show();
                // The saved time has been reached or passed, so the alarm is treated as spent and
                // its settings are reset.
                set_AlarmCancelFunction();
            }
        }
    }

    /**
     * Cancels the request-code-1 alarm and resets every saved alarm preference: not set, hour and
     * minute 0, AM/PM and detail set to the string "null", repeat 0. After this, onReceive finds
     * PREF_SETALARM_BASIC false and schedules nothing.
     */
    public void set_AlarmCancelFunction() {

        Intent intent = new Intent(mContext, MyReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(mContext, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);

        ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_BASIC, false);

        ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_HOUR, 0);

        ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_MINUTE, 0);

        ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_AMPM, "null");

        ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_DETAIL, "null");

        ApplicationPreferences.setPref(mContext, Constants.PREF_SETALARM_REPEAT, 0);

    }
}
