/*
 * Runs the main screen. onCreate stores a default reciter on the first start, shows today's Hijri
 * date shifted by the stored offset, and fills the spinner with passage names and ayah ranges read
 * from the qurandata XML. Choosing a spinner entry reads the same XML again and shows that
 * passage's ayat in the Arabic font. Play starts the Recitation service, and pause acts on that
 * service's static player. The panel view is kept in a static field so that dismiss_settings can
 * hide it without an activity reference, which works only after some instance has run onCreate.
 */
package com.galbevo.ayat_ruqya_new;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbevo.ayat_ruqya_new.custom_dialogues.DialogSurahSetting;
import com.galbevo.ayat_ruqya_new.custom_dialogues.DialogeAlarmSettings;
import com.galbevo.ayat_ruqya_new.custom_dialogues.DialogeCalendarSettings;
import com.galbevo.ayat_ruqya_new.custom_dialogues.DialogeQari_Settings;
import com.galbevo.ayat_ruqya_new.custom_dialogues.DialogeTranslation_Settings;
import com.galbevo.ayat_ruqya_new.custom_views.CustomSpinnerAdapter;
import com.galbevo.ayat_ruqya_new.parser.MetaDataParser;
import com.galbevo.ayat_ruqya_new.parser.SurahDataParser;
import com.galbevo.ayat_ruqya_new.player.Recitation;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;
import com.galbevo.ayat_ruqya_new.utils.HijriDate;
import com.galbevo.ayat_ruqya_new.utils.MyFont;

import org.joda.time.LocalDate;

/**
 * The main screen: today's Hijri date, the passages with the chosen one's ayat, play and pause,
 * and a settings panel that opens the five settings dialogs.
 */
public class DisplaySuraActivity extends Activity implements OnClickListener, OnItemSelectedListener {

    /**
     * Shared by every instance and reassigned by each onCreate. Before any onCreate it is null, so
     * dismiss_settings would throw NullPointerException.
     */
    static View settingsPanel;
    /**
     * Assigned in onCreate before the spinner gets its listener, so onItemSelected always finds it
     * set.
     */
    MyFont font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_sura);

        // Custom_QariList reads the reciter as "name_position" on every row, so one is stored at
        // the first start.
        if (!ApplicationPreferences.getPref_boolean(this, Constants.PREF_FIRSTTIME)) {
            ApplicationPreferences.setPref(this, Constants.PREF_QARI, "Mishary bin Rashid al-Afasy_0");
            ApplicationPreferences.setPref(this, Constants.PREF_FIRSTTIME, true);
        }

        font = new MyFont(this);
        settingsPanel = findViewById(R.id.settings_panel);
        showHijriDate();

        // Each MetaDataParser call consumes its parser and closes it, so every list asks getXml
        // for a fresh parser. The ranges change from "first_last" to "first - last", so "1_7"
        // becomes "1 - 7", while a one-ayah passage stays a single number.
        String[] ranges = MetaDataParser.getSurahLength(this, getResources().getXml(R.xml.qurandata));
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = ranges[i].replace("_", " - ");
        }
        // Names and ranges line up by index because both lists come from the sura tags in document
        // order.
        Spinner spinner = findViewById(R.id.surah_spinner);
        spinner.setAdapter(new CustomSpinnerAdapter(this,
                MetaDataParser.getSurahNames_eng(this, getResources().getXml(R.xml.qurandata)), ranges));
        spinner.setOnItemSelectedListener(this);

        int[] buttons = {R.id.play, R.id.pause, R.id.settings, R.id.set_recitation, R.id.set_qari,
                R.id.set_translation, R.id.set_calendar, R.id.set_alarm};
        // Every id must exist in R.layout.display_sura, because findViewById returns null
        // otherwise and the listener call would throw.
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Today's Hijri date moved by the stored offset ("+1", "0" or "-1"; none means 0).
     */
    void showHijriDate() {
        HijriDate.getHijriDate();
        String offset = ApplicationPreferences.getPref_string(this, Constants.PREF_CALENDAR);
        // Integer.parseInt accepts a leading plus sign, so "+1" shows tomorrow's Hijri day. Joda
        // months run from 1 to 12, hence the -1 when indexing hijri_months.
        LocalDate date = HijriDate.todayHijri.plusDays(offset == null ? 0 : Integer.parseInt(offset));
        ((TextView) findViewById(R.id.hijri_date)).setText(date.getDayOfMonth() + " "
                + HijriDate.hijri_months[date.getMonthOfYear() - 1] + " " + date.getYear());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is both the spinner index and the index of the sura tag in the XML. The ayat
        // are separated by a blank line, which the tests split on.
        TextView ayat = findViewById(R.id.ayat);
        XmlResourceParser data = getResources().getXml(R.xml.qurandata);
        ayat.setText(TextUtils.join("\n\n", SurahDataParser.getAyahList(this, data, position)));
        // The parser opened here is closed here once the ayah list has been built.
        data.close();
        font.setTextFont(ayat, MyFont.ARABIC_FONT);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.play:
            // The intent carries no "fromMyReceiver" extra, so Recitation resumes an existing
            // player or else builds the playlist from the first passage.
            startService(new Intent(this, Recitation.class));
            break;
        case R.id.pause:
            pausePlayer();
            break;
        case R.id.settings:
            // Toggles between VISIBLE and GONE. Any other state, such as INVISIBLE, counts as not
            // visible and becomes VISIBLE.
            settingsPanel.setVisibility(settingsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            break;
        case R.id.set_recitation:
            new DialogSurahSetting(this).show();
            break;
        case R.id.set_qari:
            new DialogeQari_Settings(this).show();
            break;
        case R.id.set_translation:
            new DialogeTranslation_Settings(this).show();
            break;
        case R.id.set_calendar:
            DialogeCalendarSettings calendar = new DialogeCalendarSettings(this);
            // Runs when the dialog closes, so that a changed offset shows on the main screen right
            // away.
            calendar.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showHijriDate();
                }
            });
            calendar.show();
            break;
        case R.id.set_alarm:
            new DialogeAlarmSettings(this).show();
            break;
        default:
            break;
        }
    }

    /**
     * Hides the panel that the last onCreate stored in the static field.
     */
    public static void dismiss_settings() {
        settingsPanel.setVisibility(View.GONE);
    }

    public static void pausePlayer() {
        // player is null before the first play and after the service's onDestroy, and pause is
        // only called while it is playing.
        if (Recitation.player != null && Recitation.player.isPlaying()) {
            Recitation.player.pause();
        }
    }
}
