/*
 * Shows a non-cancelable dialog listing the available reciters in a single-choice ListView.
 * onCreate inflates the qari_settings layout and gives the close button a touch listener that
 * swaps its pressed drawable and dismisses the dialog on release. It then fills the list through
 * Qari_Settings.
 */
package com.galbevo.ayat_ruqya_new.custom_dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.custom_views.Custom_QariList;
import com.galbevo.ayat_ruqya_new.utils.MyFont;

import java.util.ArrayList;

public class DialogeQari_Settings extends Dialog {

	Activity activity;
	MyFont font;

	public DialogeQari_Settings(Activity context) {
		super(context);
		this.activity = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.qari_settings);
		setCancelable(false);
		// setCancelable(false) stops back presses from closing the dialog, so this listener is the
		// only way out. It returns true so that the release event is delivered after the press.
		findViewById(R.id.close).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					v.setBackgroundResource(R.drawable.cal_close_press);
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundResource(R.drawable.cal_close);
					DialogeQari_Settings.this.dismiss();
				}
				return true;
			}
		});

		Qari_Settings();
	}

	public void Qari_Settings() {
		ArrayList<String> object = new ArrayList<String>();
		// Each entry joins an English name and an Arabic name with an underscore into one string
		// for Custom_QariList.
		object.add("Mishary bin Rashid al-Afasy" + "_" + "مشاري بن راشد العفاسي");

		object.add("Abdur Rahman as-Sudais" + "_" + "عبد الرحمن السديس");

		ListView lv = findViewById(R.id.qari_listview);

		// Single choice mode lets the list keep at most one row checked at a time.
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		Custom_QariList myAdapter = new Custom_QariList(activity,
				R.layout.qari_listitem, R.id.tv_MainText, object);

		lv.setAdapter(myAdapter);

	}

}
