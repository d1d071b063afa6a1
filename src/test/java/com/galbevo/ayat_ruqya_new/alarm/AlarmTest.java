/*
 * Checks the alarm path end to end. The alarm dialog's TimePicker and save button set or cancel an
 * alarm, AutoStart restores it on boot, and MyReceiver fires it. Expected trigger times come from
 * next, which applies the same rule as TimePicker.set_alarm. Scheduled alarms are read from the
 * application's ShadowAlarmManager. storeAlarm writes the preferences in the form set_alarm does,
 * so the receiver tests start from stored state without the screen. clockAt moves the local clock
 * by replacing the default time zone, and aOneShotAlarmOutlastsABootUntilItsTimeHasPassed restores
 * that zone in finally.
 */
package com.galbevo.ayat_ruqya_new.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galbevo.ayat_ruqya_new.DisplaySuraActivityTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.galbevo.ayat_ruqya_new.DisplaySuraActivity;
import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.player.Recitation;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;
import com.galbevo.ayat_ruqya_new.utils.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for every test, so each test reads the alarm manager's shadow
     * afresh.
     */
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    Dialog openAlarmSettings(DisplaySuraActivity activity) {
        activity.findViewById(R.id.settings).performClick();
        activity.findViewById(R.id.set_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The next time hour:minute comes, as AutoStart and MyReceiver work it out. */
    static Calendar next(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // !after(now) also moves a time equal to now to tomorrow, matching compareTo(now) <= 0 in
        // set_alarm.
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next;
    }

    /** Puts the local clock at hour:minute of today through the default time zone. */
    static void clockAt(int hour, int minute) {
        long now = System.currentTimeMillis();
        // now % 86400000 is the milliseconds since UTC midnight. For example, UTC 08:00 is
        // 28,800,000, and a target of 10:30 is 37,800,000, so the offset is 9,000,000 ms, or
        // +2:30. A target earlier than UTC gives a negative offset.
        int offset = (int) ((hour * 60 + minute) * 60000L - now % 86400000L);
        // Named as Joda names the offset, so that the main screen's Hijri date can use the zone.
        TimeZone.setDefault(new SimpleTimeZone(offset, DateTimeZone.forOffsetMillis(offset).getID()));
    }

    int drawableOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void saveSetsAOneShotAlarmAtTheChosenTime() {
        DisplaySuraActivity activity = Robolectric.setupActivity(DisplaySuraActivity.class);
        Dialog dialog = openAlarmSettings(activity);
        View save = dialog.findViewById(R.id.save);
        // Before any alarm is set, the save button shows the plain alarm background.
        assertEquals(R.drawable.alarm, drawableOf(save));

        // 12:05 AM, the first minutes of the day.
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        ((NumberPicker) picker.getChildAt(0)).setValue(12);
        ((NumberPicker) picker.getChildAt(1)).setValue(5);
        ((NumberPicker) picker.getChildAt(2)).setValue(0);
        // Hour 12 with AM is stored as hour 0, which shows that the dialog's picker is in 12-hour
        // mode.
        tap(save);

        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.alarm_set, drawableOf(save));
        // get removes the alarm from the shadow's list, while peek leaves it there.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar when = next(0, 5);
        assertEquals(when.getTimeInMillis(), alarm.triggerAtTime);
        // Interval 0 marks a one-shot alarm.
        assertEquals(0, alarm.interval);
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(ApplicationPreferences.getPref_boolean(app, Constants.PREF_SETALARM_BASIC));
        assertEquals(0, ApplicationPreferences.getPref_int(app, Constants.PREF_SETALARM_HOUR));
        assertEquals(5, ApplicationPreferences.getPref_int(app, Constants.PREF_SETALARM_MINUTE));
        assertEquals("AM", ApplicationPreferences.getPref_string(app, Constants.PREF_SETALARM_AMPM));
        assertEquals(0, ApplicationPreferences.getPref_int(app, Constants.PREF_SETALARM_REPEAT));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(when.getTime()),
                ApplicationPreferences.getPref_string(app, Constants.PREF_SETALARM_DETAIL));
    }

    @Test
    public void aDailyAlarmIsCancelledBySavingAgain() {
        DisplaySuraActivity activity = Robolectric.setupActivity(DisplaySuraActivity.class);
        Dialog dialog = openAlarmSettings(activity);
        // 11:45 PM, repeating daily.
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        ((NumberPicker) picker.getChildAt(0)).setValue(11);
        ((NumberPicker) picker.getChildAt(1)).setValue(45);
        ((NumberPicker) picker.getChildAt(2)).setValue(1);
        ((CheckBox) picker.getChildAt(3)).setChecked(true);
        // The 11 PM choice is stored as hour 23.
        tap(dialog.findViewById(R.id.save));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(next(23, 45).getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(23, ApplicationPreferences.getPref_int(app, Constants.PREF_SETALARM_HOUR));
        assertEquals("PM", ApplicationPreferences.getPref_string(app, Constants.PREF_SETALARM_AMPM));
        assertEquals(1, ApplicationPreferences.getPref_int(app, Constants.PREF_SETALARM_REPEAT));

        dialog = openAlarmSettings(activity);
        View save = dialog.findViewById(R.id.save);
        assertEquals(R.drawable.alarm_set, drawableOf(save));
        // With an alarm already set, save cancels it. The dialog stays open, the background
        // returns to plain, and the preferences are reset as cancel_alarm does.
        tap(save);
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.alarm, drawableOf(save));
        assertNull(alarms.peekNextScheduledAlarm());
        assertFalse(ApplicationPreferences.getPref_boolean(app, Constants.PREF_SETALARM_BASIC));
        assertEquals(0, ApplicationPreferences.getPref_int(app, Constants.PREF_SETALARM_HOUR));
        assertEquals("null", ApplicationPreferences.getPref_string(app, Constants.PREF_SETALARM_DETAIL));
        assertEquals(0, ApplicationPreferences.getPref_int(app, Constants.PREF_SETALARM_REPEAT));
    }

    @Test
    public void aOneShotAlarmOutlastsABootUntilItsTimeHasPassed() {
        // The zone is kept so that finally can undo clockAt for later tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            // At 10:30, 1 PM lies later today, so the alarm is for today's 13:00.
            clockAt(10, 30);
            Dialog dialog = openAlarmSettings(Robolectric.setupActivity(DisplaySuraActivity.class));
            // 1:00 PM is later than 10:30 AM, though "01:00" sorts before "10:30".
            TimePicker picker = dialog.findViewById(R.id.timePicker);
            ((NumberPicker) picker.getChildAt(0)).setValue(1);
            ((NumberPicker) picker.getChildAt(1)).setValue(0);
            ((NumberPicker) picker.getChildAt(2)).setValue(1);
            tap(dialog.findViewById(R.id.save));

            // The boot action makes AutoStart schedule the stored, still-future one-shot alarm
            // again.
            new AutoStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertEquals(next(13, 0).getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);
            assertTrue(ApplicationPreferences.getPref_boolean(app, Constants.PREF_SETALARM_BASIC));

            // Past 1:00 PM the boot clears the alarm and takes it off the alarm manager.
            clockAt(14, 30);
            new AutoStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertNull(alarms.peekNextScheduledAlarm());
            assertFalse(ApplicationPreferences.getPref_boolean(app, Constants.PREF_SETALARM_BASIC));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Mirrors the preference writes of TimePicker.set_alarm, with the detail taken from next.
     */
    void storeAlarm(int hour, int minute, int repeat) {
        ApplicationPreferences.setPref(app, Constants.PREF_SETALARM_BASIC, true);
        ApplicationPreferences.setPref(app, Constants.PREF_SETALARM_HOUR, hour);
        ApplicationPreferences.setPref(app, Constants.PREF_SETALARM_MINUTE, minute);
        ApplicationPreferences.setPref(app, Constants.PREF_SETALARM_AMPM, hour < 12 ? "AM" : "PM");
        ApplicationPreferences.setPref(app, Constants.PREF_SETALARM_REPEAT, repeat);
        ApplicationPreferences.setPref(app, Constants.PREF_SETALARM_DETAIL,
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(next(hour, minute).getTime()));
    }

    void assertRecitationStartedByAlarm() {
        // The "true" extra makes Recitation start from the first passage instead of resuming.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Recitation.class.getName(), started.getComponent().getClassName());
        assertEquals("true", started.getStringExtra("fromMyReceiver"));
    }

    @Test
    public void aOneShotAlarmFiringClearsItAndStartsTheRecitation() {
        // Stored as a one-shot at 6:30. Firing clears it and schedules nothing further.
        storeAlarm(6, 30, 0);
        new MyReceiver().onReceive(app, new Intent(app, MyReceiver.class));

        assertFalse(ApplicationPreferences.getPref_boolean(app, Constants.PREF_SETALARM_BASIC));
        assertEquals("null", ApplicationPreferences.getPref_string(app, Constants.PREF_SETALARM_AMPM));
        assertEquals("null", ApplicationPreferences.getPref_string(app, Constants.PREF_SETALARM_DETAIL));
        assertNull(alarms.peekNextScheduledAlarm());
        assertRecitationStartedByAlarm();
    }

    @Test
    public void aDailyAlarmFiringSchedulesTheNextAndStartsTheRecitation() {
        // Stored as a daily alarm at 6:30. Firing keeps it set and schedules the next 6:30 with a
        // one-day interval.
        storeAlarm(6, 30, 1);
        new MyReceiver().onReceive(app, new Intent(app, MyReceiver.class));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(next(6, 30).getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertTrue(ApplicationPreferences.getPref_boolean(app, Constants.PREF_SETALARM_BASIC));
        assertRecitationStartedByAlarm();
    }

    @Test
    public void bootRestoresAStoredDailyAlarmAndNothingWhenNoneIsStored() {
        // With no alarm stored, boot schedules nothing. With a daily 21:10 alarm stored, boot
        // schedules it for MyReceiver.
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms.peekNextScheduledAlarm());

        storeAlarm(21, 10, 1);
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(next(21, 10).getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
