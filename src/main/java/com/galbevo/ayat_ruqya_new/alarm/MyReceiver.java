/*
 * Handles the alarm broadcast. A one-time alarm clears its saved settings. A repeating one reloads
 * the saved hour and minute and schedules the next occurrence with AutoStart's request code 1,
 * then saves it under PREF_SETALARM_DETAIL. Either way, the Recitation service is then started
 * with "fromMyReceiver" set to "true".
 */
package com.galbevo.ayat_ruqya_new.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galbevo.ayat_ruqya_new.player.Recitation;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Set on each broadcast. set_AlarmforTomorrow reads it and the hour and minute fields, so
     * onReceive must fill all three first.
     */
    Context mcontext;
    int hourSet, minuteSet;
    private Intent playIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        mcontext = context;

        Log.e("..........check the repeat number...", "...." + ApplicationPreferences.getPref_int(context, Constants.PREF_SETALARM_REPEAT));

        // 1 marks a daily alarm; any other value is treated as one-time, as in AutoStart.
        if (ApplicationPreferences.getPref_int(context,Constants.PREF_SETALARM_REPEAT) != 1) {
            /*repeat is set "DoNot repeat"...*/
            Log.e("--111----------inner-------------","<<<--->>>");
            // Same reset as AutoStart.set_AlarmCancelFunction, without the cancel call.
            ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_BASIC, false);

            ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_HOUR, 0);

            ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_MINUTE, 0);

            ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_AMPM, "null");

            ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_DETAIL, "null");

            ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_REPEAT, 0);
        } else {

            /*Repeating alarm: schedule it again*/
            Log.e("---2222---------inner-------------","<<<--->>>");

            Intent intentCancel = new Intent(context, MyReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intentCancel, 0);
            AlarmManager alarmManager = (AlarmManager) mcontext.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);

            hourSet = ApplicationPreferences.getPref_int(context, Constants.PREF_SETALARM_HOUR);

            minuteSet = ApplicationPreferences.getPref_int(context, Constants.PREF_SETALARM_MINUTE);

            set_AlarmforTomorrow();
        }

        playIntent = new Intent(context, Recitation.class);
        playIntent.putExtra("fromMyReceiver","true");
        // Runs after either branch, so playback starts whether or not the alarm repeats.
        context.startService(playIntent);

    }


    /**
     * Runs when the alarm fires, so the target is usually at or before now. For example, if
     * delivery happens at 07:15:02 with a 07:15 target, the target moves to 07:15 the next day.
     */
    public void set_AlarmforTomorrow() {

        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Log.e("------------outer-------------","<<<--->>>");
            /*Calculate the time when alarm will be played.... So that we can repeat that alarm*/

        Calendar gcClone = Calendar.getInstance();       // Initialize calendar with current time

        Calendar gc = (Calendar) gcClone.clone();       // Retrieves this hour for setting alarm

        gc.set(Calendar.HOUR_OF_DAY, hourSet);// Set hour

        gc.set(Calendar.MINUTE, minuteSet);    // Set minute

        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);

        // Check if chosen time has already past in real time
        if (gc.compareTo(gcClone) <= 0) {
            /* Time has passed, add another day */
            gc.add(Calendar.DAY_OF_MONTH, 1);
        }

        // The next alarm time, saved as the new detail string.
        String strTime = sdfTime.format(gc.getTime());
        long timeToAlarm = gc.getTimeInMillis();

        Intent myIntent = new Intent(mcontext , MyReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(mcontext, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)mcontext. getSystemService(Context.ALARM_SERVICE);

        alarmManager.set(AlarmManager.RTC_WAKEUP, gc.getTimeInMillis(), pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeToAlarm, AlarmManager.INTERVAL_DAY, pendingIntent);

        // Keeps the detail one occurrence ahead, so a later AutoStart comparison sees it as not
        // yet passed.
        ApplicationPreferences.setPref(mcontext, Constants.PREF_SETALARM_DETAIL, strTime);

    }

}
