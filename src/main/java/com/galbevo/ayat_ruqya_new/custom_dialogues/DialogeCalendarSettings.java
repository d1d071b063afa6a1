/*
 * Shows a non-cancelable dialog with three buttons that choose a calendar adjustment of +1, 0 or
 * -1 and store it as a string under Constants.PREF_CALENDAR. onCreate wires the close button and
 * the three value buttons, then Calendar_Settings_start highlights the button that matches the
 * stored value. Releasing a value button highlights it with cal_set_over, resets the other two to
 * cal_set, and saves the new string through Calendar_Settings. The same three strings must be used
 * in both places, because the start method recognises exactly those values and no others.
 */
package com.galbevo.ayat_ruqya_new.custom_dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;

public class DialogeCalendarSettings extends Dialog implements OnTouchListener {
	Activity activity;

	public DialogeCalendarSettings(Activity context) {
		super(context);
		this.activity = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.calendar_settings);
		setCancelable(false);
		findViewById(R.id.close).setOnTouchListener(this);
		findViewById(R.id.bt_plusOne).setOnTouchListener(this);
		findViewById(R.id.bt_zero).setOnTouchListener(this);
		findViewById(R.id.bt_minusOne).setOnTouchListener(this);

		Calendar_Settings_start();
	}

	/**
	 * Removes the old value before writing the new one, so the preference holds the string of the
	 * last button released.
	 */
	public void Calendar_Settings(String val) {
		ApplicationPreferences.removePref(activity, Constants.PREF_CALENDAR);
		ApplicationPreferences.setPref(activity, Constants.PREF_CALENDAR, val);

	}

	public void Calendar_Settings_start() {

		// The null check is needed because a switch on a null String throws NullPointerException.
		// With no stored value, or any string other than the three cases, the layout's own
		// backgrounds are left as they are.
		if (ApplicationPreferences.getPref_string(activity,
				Constants.PREF_CALENDAR) != null) {
			switch (ApplicationPreferences.getPref_string(activity,
					Constants.PREF_CALENDAR)) {
			case "+1":
				findViewById(R.id.bt_plusOne)
						.setBackgroundResource(R.drawable.cal_set_over);
				findViewById(R.id.bt_zero)
						.setBackgroundResource(R.drawable.cal_set);
				findViewById(R.id.bt_minusOne)
						.setBackgroundResource(R.drawable.cal_set);
				break;
			case "0":
				findViewById(R.id.bt_zero)
						.setBackgroundResource(R.drawable.cal_set_over);
				findViewById(R.id.bt_plusOne)
						.setBackgroundResource(R.drawable.cal_set);
				findViewById(R.id.bt_minusOne)
						.setBackgroundResource(R.drawable.cal_set);
				break;
			case "-1":
				findViewById(R.id.bt_minusOne)
						.setBackgroundResource(R.drawable.cal_set_over);
				findViewById(R.id.bt_plusOne)
						.setBackgroundResource(R.drawable.cal_set);
				findViewById(R.id.bt_zero)
						.setBackgroundResource(R.drawable.cal_set);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Every branch returns true, including the empty ACTION_DOWN blocks, because a touch listener
	 * that does not consume ACTION_DOWN never receives the ACTION_UP where the selection is made.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.close:
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				v.setBackgroundResource(R.drawable.cal_close_press);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackgroundResource(R.drawable.cal_close);
				this.dismiss();
			}
			break;
		// For example, releasing on bt_plusOne stores +1; the next time the dialog is created,
		// Calendar_Settings_start reads +1 and highlights the same button again.
		case R.id.bt_plusOne:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				findViewById(R.id.bt_plusOne)
						.setBackgroundResource(R.drawable.cal_set_over);
				findViewById(R.id.bt_zero)
						.setBackgroundResource(R.drawable.cal_set);
				findViewById(R.id.bt_minusOne)
						.setBackgroundResource(R.drawable.cal_set);
				Calendar_Settings("+1");
			}
			break;

		case R.id.bt_zero:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			}
			if (event.getAction() == MotionEvent.ACTION_UP) {

				findViewById(R.id.bt_zero)
						.setBackgroundResource(R.drawable.cal_set_over);
				findViewById(R.id.bt_plusOne)
						.setBackgroundResource(R.drawable.cal_set);
				findViewById(R.id.bt_minusOne)
						.setBackgroundResource(R.drawable.cal_set);
				Calendar_Settings("0");
			}
			break;
		case R.id.bt_minusOne:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				findViewById(R.id.bt_minusOne)
						.setBackgroundResource(R.drawable.cal_set_over);

				findViewById(R.id.bt_plusOne)
						.setBackgroundResource(R.drawable.cal_set);
				findViewById(R.id.bt_zero)
						.setBackgroundResource(R.drawable.cal_set);
				Calendar_Settings("-1");
			}
			break;
		default:
			break;
		}
		return true;
	}
}
