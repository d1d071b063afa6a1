/*
 * Shows a title-less dialog that cannot be cancelled and lists six translation choices as
 * single-select radio rows, storing the chosen one in preferences. onCreate sets up the window and
 * the close control, then calls Translation_Settings. Translation_Settings builds the rows, marks
 * the one that matches the stored preference, and wires taps that write a new choice back. The row
 * maps in m_data are shared by the adapter and the click listener. Changing a map's "checked" flag
 * and then notifying the adapter is what redraws the radio buttons.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;

import com.galbevo.ayat_ruqya_new.DisplaySuraActivity;
import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.MyFont;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogeTranslation_Settings extends Dialog {

    /**
     * The activity the dialog was built with, used as the context for preference reads and writes
     * and for the list adapter.
     */
    Activity activity;

    /**
     * Preference key holding the current choice as the entry name, an underscore and its list
     * index, such as "French_2".
     */
    static String PREF_TRANSLATION = "translation_selection";

    MyFont font;

    public DialogeTranslation_Settings(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background so only what the layout draws is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.translation_settings);
        // The back key and touches outside do not close the dialog, so the close control is the
        // way out.
        setCancelable(false);
        // Shows the pressed image on press, and on release restores it, notifies
        // DisplaySuraActivity and dismisses. Returning true consumes every touch event on this
        // view.
        findViewById(R.id.close).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundResource(R.drawable.cal_close_press);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundResource(R.drawable.cal_close);
                    DisplaySuraActivity.dismiss_settings();
                    dismiss();
                }
                return true;
            }
        });
        Translation_Settings();
    }

    public void Translation_Settings() {
        // Each map holds the label under "translation" and, after the loop below, a Boolean under
        // "checked". List order gives the index that is stored in the preference.
        ArrayList<HashMap<String, Object>> m_data = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> maptmp = new HashMap<String, Object>();
        maptmp.put("translation", "None");
        m_data.add(maptmp);

        HashMap<String, Object> maptmp2 = new HashMap<String, Object>();
        maptmp2.put("translation", "English");
        m_data.add(maptmp2);

        HashMap<String, Object> maptmp3 = new HashMap<String, Object>();
        maptmp3.put("translation", "French");
        m_data.add(maptmp3);

        HashMap<String, Object> maptmp4 = new HashMap<String, Object>();
        maptmp4.put("translation", "Bahasa");
        m_data.add(maptmp4);

        HashMap<String, Object> maptmp5 = new HashMap<String, Object>();
        maptmp5.put("translation", "Malay");
        m_data.add(maptmp5);

        HashMap<String, Object> maptmp6 = new HashMap<String, Object>();
        maptmp6.put("translation", "Urdu");
        m_data.add(maptmp6);

        // The stored preference has the form "<name>_<index>"; without one, the first entry is selected
        int i = 0;
        // i tracks each map's list position. Example: a stored "French_2" parses to 2, so only the
        // third map, French, is checked; with nothing stored, only "None" at index 0 is. The
        // stored text needs an underscore followed by an integer, or the split or parseInt throws.
        for (HashMap<String, Object> m : m_data) {
            if (ApplicationPreferences.getPref_string(activity, PREF_TRANSLATION) != null) {
                if (Integer.parseInt(ApplicationPreferences.getPref_string(activity,
                        PREF_TRANSLATION).split("_")[1]) == i) {
                    m.put("checked", true);
                } else
                    m.put("checked", false);
                i++;
            } else {
                if (i == 0)
                    m.put("checked", true);
                else
                    m.put("checked", false);
                i++;
            }
        }

        final ListView lv = findViewById(R.id.trans_listview);

        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Binds "translation" to the row's text view and "checked" to its radio button.
        final SimpleAdapter adapter = new SimpleAdapter(activity, m_data,
                R.layout.translation_listitem,
                new String[]{"translation", "checked"}, new int[]{
                R.id.tv_MainText, R.id.rb_Choice});

        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Object data,
                                        String textRepresentation) {
                // A row with no value for a key hides that view instead of binding it.
                if (data == null) {
                    view.setVisibility(View.GONE);
                    return true;
                }
                view.setVisibility(View.VISIBLE);
                // Returning false hands the value to SimpleAdapter's default binding, which sets
                // the text or, for the radio button, its checked state from the Boolean.
                return false;
            }
        });
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos,
                                    long id) {
                RadioButton rb = v.findViewById(R.id.rb_Choice);
                // Tapping the row that is already selected changes nothing.
                if (!rb.isChecked()) {
                    HashMap<String, Object> item = (HashMap<String, Object>) adapter.getItem(pos);
                    String name = (String) item.get("translation");
                    Log.e("....check ....", "...." + name + "_" + pos);
                    // Stores, for example, "Urdu_5" when the sixth row is tapped, the same form
                    // the loop above parses when the dialog is built again.
                    ApplicationPreferences.setPref(activity,
                            PREF_TRANSLATION, name + "_" + pos);
                    // Clears every flag before setting the tapped one so only one radio button
                    // stays checked; notifyDataSetChanged then rebinds the rows from these maps.
                    for (HashMap<String, Object> m : m_data) {
                        m.put("checked", false);
                    }
                    m_data.get(pos).put("checked", true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
