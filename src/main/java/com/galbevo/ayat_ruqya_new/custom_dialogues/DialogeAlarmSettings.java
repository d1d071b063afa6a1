/*
 * Shows a non-cancelable dialog with a TimePicker and a save button that turns an alarm on or off
 * depending on the PREF_SETALARM_BASIC preference. onCreate wires the buttons and sets the save
 * button's icon from that preference. It then configures the picker for 12-hour display with AM/PM
 * and registers the dialog for time changes. Time changes are only logged here; setting or
 * cancelling the alarm is delegated to the picker.
 */
package com.galbevo.ayat_ruqya_new.custom_dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;
import com.galbevo.ayat_ruqya_new.utils.TimePicker;
import com.galbevo.ayat_ruqya_new.utils.TimePicker.TimeWatcher;

public class DialogeAlarmSettings extends Dialog implements OnTouchListener,
		TimeWatcher {
	TimePicker t;

	Activity activity;

	public DialogeAlarmSettings(Activity context) {
		super(context);
		this.activity = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Keeps the soft keyboard hidden when the dialog opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.alarm_dialoge_layout);
		setCancelable(false);
		findViewById(R.id.close).setOnTouchListener(this);
		findViewById(R.id.save).setOnTouchListener(this);
		set_alarmBack();
		t = findViewById(R.id.timePicker);
		t.setTimeChangedListener(this);
		t.setCurrentTimeFormate(12);
		t.setAMPMVisible(true);
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.save:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			}
			// When the preference says an alarm is set, releasing save cancels it; otherwise the
			// dialog is dismissed and the alarm is set. Either way, set_alarmBack then re-reads
			// the preference to choose the save icon.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ApplicationPreferences.getPref_boolean(activity,
						Constants.PREF_SETALARM_BASIC)) {
					// Cancel Alarm
					t.cancel_alarm();
				} else {
					// set alarm
					dismiss();
					t.set_alarm();
				}
				set_alarmBack();

			}

			break;
		case R.id.close:
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				v.setBackgroundResource(R.drawable.cal_close_press);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackgroundResource(R.drawable.cal_close);
				this.dismiss();
			}
			break;

		default:
			break;
		}
		// True is returned for every event, including the empty ACTION_DOWN branch, so that the
		// ACTION_UP carrying the action is delivered.
		return true;
	}

	/**
	 * The save button shows alarm_set while PREF_SETALARM_BASIC is true and alarm otherwise.
	 */
	public void set_alarmBack() {
		if (ApplicationPreferences.getPref_boolean(activity,
				Constants.PREF_SETALARM_BASIC)) {
			findViewById(R.id.save)
					.setBackgroundResource(R.drawable.alarm_set);
		} else {
			findViewById(R.id.save)
					.setBackgroundResource(R.drawable.alarm);
		}
	}

	@Override
	public void onTimeChanged(int h, int m, int am_pm) {
		Log.e("", h + " " + m + " " + am_pm);
	}
}
