/*
 * Lays out three NumberPickers (hour, minute, AM/PM) and a "Repeat daily" checkbox, in that child
 * order, and starts them at the current time in 24-hour mode. setCurrentTimeFormate switches the
 * hour picker between 0–23 and 1–12, and getHourOfDay converts either form back to 0–23. Every
 * value change reports the raw picker values to the TimeWatcher. set_alarm turns the choice into
 * the next future time, writes the alarm preferences and registers a PendingIntent for MyReceiver.
 * cancel_alarm cancels a matching PendingIntent and resets those preferences.
 */
package com.galbevo.ayat_ruqya_new.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.galbevo.ayat_ruqya_new.alarm.MyReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Hour, minute and AM/PM pickers with a "Repeat daily" choice. set_alarm stores the chosen time
 * the way alarm/AutoStart and alarm/MyReceiver read it and schedules MyReceiver; cancel_alarm
 * undoes both.
 */
public class TimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    /**
     * Receives raw picker values: h is 1–12 in 12-hour mode and 0–23 otherwise, and am_pm is 0 or
     * 1.
     */
    public interface TimeWatcher {
        void onTimeChanged(int h, int m, int am_pm);
    }

    NumberPicker hour, minute, ampm;
    CheckBox repeat;
    TimeWatcher watcher;
    /**
     * Only the value 12 changes behaviour. Every other value means 24-hour mode.
     */
    int timeFormate = 24;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Child indexes follow the order of these calls: 0 hour, 1 minute, 2 AM/PM, 3 checkbox.
        hour = addPicker(0, 23);
        minute = addPicker(0, 59);
        ampm = addPicker(0, 1);
        ampm.setDisplayedValues(new String[]{"AM", "PM"});
        repeat = new CheckBox(context);
        repeat.setText("Repeat daily");
        addView(repeat);

        Calendar now = Calendar.getInstance();
        hour.setValue(now.get(Calendar.HOUR_OF_DAY));
        minute.setValue(now.get(Calendar.MINUTE));
        ampm.setValue(now.get(Calendar.AM_PM));
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        addView(picker);
        return picker;
    }

    public void setTimeChangedListener(TimeWatcher watcher) {
        this.watcher = watcher;
    }

    /**
     * 12 shows the hours 1 to 12 beside AM/PM, any other value the hours 0 to 23. The chosen time
     * stays the same.
     */
    public void setCurrentTimeFormate(int format) {
        // Read before timeFormate changes, because getHourOfDay interprets the hour picker by the
        // current mode.
        int hourOfDay = getHourOfDay();
        timeFormate = format;
        if (timeFormate == 12) {
            hour.setMinValue(1);
            hour.setMaxValue(12);
            hour.setValue(hourOfDay % 12 == 0 ? 12 : hourOfDay % 12);
        } else {
            hour.setMinValue(0);
            hour.setMaxValue(23);
            hour.setValue(hourOfDay);
        }
        ampm.setValue(hourOfDay < 12 ? 0 : 1);
    }

    public void setAMPMVisible(boolean visible) {
        ampm.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The watcher is optional and may be unset.
        if (watcher != null) {
            watcher.onTimeChanged(hour.getValue(), minute.getValue(), ampm.getValue());
        }
    }

    /**
     * The chosen hour as 0 to 23.
     */
    private int getHourOfDay() {
        if (timeFormate != 12) {
            return hour.getValue();
        }
        // For example, 12 AM gives 12 % 12 + 0 = 0, 12 PM gives 0 + 12 = 12, and 11 PM gives 11 +
        // 12 = 23.
        return hour.getValue() % 12 + (ampm.getValue() == 1 ? 12 : 0);
    }

    private PendingIntent alarmIntent() {
        Intent myIntent = new Intent(getContext(), MyReceiver.class);
        // Both set_alarm and cancel_alarm build the same intent with request code 1, so cancel
        // matches the alarm that was set. A new set replaces the earlier alarm, because
        // AlarmManager keeps one alarm per matching PendingIntent.
        return PendingIntent.getBroadcast(getContext(), 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Schedules the next occurrence of the chosen time, tomorrow when it has passed today, once or
     * daily.
     */
    public void set_alarm() {
        Context context = getContext();
        int hourSet = getHourOfDay();

        Calendar now = Calendar.getInstance();
        // The clone keeps today's date, and only the time of day is replaced.
        Calendar gc = (Calendar) now.clone();
        gc.set(Calendar.HOUR_OF_DAY, hourSet);
        gc.set(Calendar.MINUTE, minute.getValue());
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        // A time equal to now also moves to tomorrow. For example, at 10:30 a choice of 01:00
        // fires at 01:00 tomorrow, while 13:00 fires today.
        if (gc.compareTo(now) <= 0) {
            gc.add(Calendar.DAY_OF_MONTH, 1);
        }

        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_BASIC, true);
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_HOUR, hourSet);
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_MINUTE, minute.getValue());
        // AM or PM is derived from the 24-hour value, so hour 0 stores "AM" and hour 12 stores
        // "PM".
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_AMPM, hourSet < 12 ? "AM" : "PM");
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_REPEAT, repeat.isChecked() ? 1 : 0);
        // Formatted in the default time zone, for example "yyyy-MM-dd 06:30".
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_DETAIL,
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(gc.getTime()));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (repeat.isChecked()) {
            // RTC_WAKEUP counts wall-clock time and wakes the device. The daily alarm repeats
            // every INTERVAL_DAY from the first trigger.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, gc.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent());
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, gc.getTimeInMillis(), alarmIntent());
        }
    }

    /**
     * Cancels the alarm and resets the alarm preferences as AutoStart.set_AlarmCancelFunction does.
     */
    public void cancel_alarm() {
        Context context = getContext();
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent());

        // The AMPM and DETAIL preferences get the literal string "null", not a null value, which
        // the tests check.
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_BASIC, false);
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_HOUR, 0);
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_MINUTE, 0);
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_AMPM, "null");
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_DETAIL, "null");
        ApplicationPreferences.setPref(context, Constants.PREF_SETALARM_REPEAT, 0);
    }
}
