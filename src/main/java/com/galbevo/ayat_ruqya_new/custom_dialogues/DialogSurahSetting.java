/*
 * Shows a non-cancelable list of surahs in which each row pairs a surah name with its length text
 * and a per-surah setting value held in preferences. onCreate inflates the layout, wires the close
 * and default buttons, and calls Recitation_Settings. That method parses the bundled qurandata
 * XML, loads or seeds each surah's stored value, and hands three parallel collections to
 * CustomSurahSettingsAdapter. The default button rewrites every stored value from
 * Constants._default and rebuilds the adapter, relying on surahList and values already being
 * filled by Recitation_Settings.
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
import android.widget.ListView;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.custom_views.CustomSurahSettingsAdapter;
import com.galbevo.ayat_ruqya_new.parser.MetaDataParser;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

//--------------------------------------------------------------
// -------------------Recitation listview
// ----------------------------------------------------
public class DialogSurahSetting extends Dialog implements OnTouchListener {
	Activity activity;
	XmlPullParser xpp;
	ArrayList<String> surahList = new ArrayList<String>();
	String[] surahList_num = null, surahList_num_actuall = null;
	int values[];
	/**
	 * Prefix of the per-surah preference keys: surah i is stored under surah_selection_i as a
	 * string of the form i_value.
	 */
	static String PREF_SURAH = "surah_selection";

	public DialogSurahSetting(Activity context) {
		super(context);
		this.activity = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.recite_listview);
		setCancelable(false);
		findViewById(R.id.close).setOnTouchListener(this);
		findViewById(R.id.default_button).setOnTouchListener(this);
		Recitation_Settings();
	}

	public void Recitation_Settings() {
		surahList = new ArrayList<String>();
		xpp = activity.getResources().getXml(R.xml.qurandata);
		surahList = MetaDataParser.getSurahNames_eng(activity, xpp);
		surahList_num = null;
		surahList_num_actuall = null;
		// XmlPullParser only reads forward, so a fresh parser is needed for the second pass over
		// the same resource.
		xpp = activity.getResources().getXml(R.xml.qurandata);
		surahList_num = MetaDataParser.getSurahLength(activity, xpp);
		surahList_num_actuall = new String[surahList_num.length];
		// Entries with exactly one underscore are shown with a dash, so 3_10 becomes 3 - 10; other
		// entries are copied unchanged, and null entries stay null.
		for (int i = 0; i < surahList_num.length; i++) {
			if (surahList_num[i] != null && surahList_num[i].split("_") != null)
				if (surahList_num[i].split("_").length == 2) {
					String temp = surahList_num[i].split("_")[0] + " - "
							+ surahList_num[i].split("_")[1];
					Log.e(".....chckckc....", "...." + surahList_num[i]);
					surahList_num_actuall[i] = temp;
				} else {
					surahList_num_actuall[i] = surahList_num[i];
				}
		}
		values = new int[surahList.size()];
		// Each index i needs a matching integer string in Constants._default[i]. When nothing is
		// stored yet, the value is seeded from there; otherwise the number after the underscore is
		// parsed, so a stored 4_2 gives values[4] = 2.
		for (int i = 0; i < surahList.size(); i++) {
			if (ApplicationPreferences.getPref_string(activity, PREF_SURAH
					+ "_" + i) == null) {
				ApplicationPreferences.setPref(activity, PREF_SURAH + "_" + i,
						i + "_" + Constants._default[i]);
				values[i] = Integer.parseInt(Constants._default[i]);
			} else
				values[i] = Integer.parseInt(ApplicationPreferences
						.getPref_string(activity, PREF_SURAH + "_" + i).split(
								"_")[1]);
		}

		ListView lv = findViewById(R.id.recite_listview);
		lv.setAdapter(new CustomSurahSettingsAdapter(activity, surahList,
				surahList_num_actuall, values));
	}

	/**
	 * Returning true consumes ACTION_DOWN, which the framework requires before it delivers the
	 * matching ACTION_UP where the real action happens. The pressed drawable is shown between the
	 * two events.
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

		case R.id.default_button:
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				v.setBackgroundResource(R.drawable.default_settings_press);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackgroundResource(R.drawable.default_settings);
				for (int i = 0; i < surahList.size(); i++) {
					ApplicationPreferences.removePref(activity, PREF_SURAH
							+ "_" + i);
					ApplicationPreferences.setPref(activity, PREF_SURAH + "_"
							+ i, i + "_" + Constants._default[i]);
					values[i] = Integer.parseInt(Constants._default[i]);
				}
				ListView lv = findViewById(R.id.recite_listview);
				lv.setAdapter(new CustomSurahSettingsAdapter(activity,
						surahList, surahList_num_actuall, values));
			}
			break;
		default:
			break;
		}
		return true;
	}

}
