/*
 * Screen that lists the surahs with a saved count for each. Counts that are not yet saved are
 * filled from Constants._default before the names and counts are handed to
 * CustomSurahSettingsAdapter.
 */
package com.galbevo.ayat_ruqya_new.surahdetails;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.custom_views.CustomSurahSettingsAdapter;
import com.galbevo.ayat_ruqya_new.parser.MetaDataParser;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;
import com.galbevo.ayat_ruqya_new.utils.Helper;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class RecitationLIst extends Activity {
    static String PREF_SURAH = Constants.PREF_SURAH;
    RecitationLIst m_this;
    XmlPullParser xpp;
    ArrayList<String> surahList= new ArrayList<String>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recite_listview);
        // Kept as the context for the preference calls in Recitation_Settings.
        m_this = this;
        Recitation_Settings();
    }

    /**
     * Each index i uses the key PREF_SURAH + "_" + i, e.g. "surah_selection_0", holding
     * "position_count" as DialogSurahSetting does. A missing key is saved with its default count.
     */
    public void Recitation_Settings(){

        surahList= new ArrayList<>();
        // The surah names come from the qurandata XML resource; each call opens a fresh parser.
        xpp= getResources().getXml(R.xml.qurandata);
        surahList= MetaDataParser.getSurahNames(this,xpp);
        // Precondition: the list has no more entries than Constants._default (29), since index i
        // reads _default[i] when no count is saved.
        int values[]= new int[surahList.size()];
        for (int i = 0; i < surahList.size(); i++) {
            if (ApplicationPreferences.getPref_string(m_this, PREF_SURAH + "_" + i) == null) {
                // E.g. with nothing saved at i = 3, this stores "3_4" and sets values[3] to 4.
                ApplicationPreferences.setPref(m_this, PREF_SURAH + "_" + i, i + "_" + Constants._default[i]);
                values[i] = Integer.parseInt(Constants._default[i]);
            }else{
                // Saved values are "position_count", so the part after "_" is the count; a value
                // with no "_", or with a non-number after it, throws.
                values[i] = Integer.parseInt(ApplicationPreferences.getPref_string(m_this, PREF_SURAH + "_" + i).split("_")[1]);
            }

        }
        ListView lv = findViewById(R.id.recite_listview);
        lv.setAdapter(new CustomSurahSettingsAdapter(this,surahList, values));

        Helper.getListViewSize(lv);

    }

}
