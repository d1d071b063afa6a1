/*
 * Drives the main screen in Robolectric as a user would. Each test starts from a freshly set-up
 * DisplaySuraActivity, opens settings entries through the panel buttons, and checks both the
 * screen and what ApplicationPreferences holds afterwards. openSetting idles the main looper so
 * that the dialog is showing before it is fetched. hijri builds the expected date text
 * independently with Joda's IslamicChronology. The expected values follow from the qurandata
 * content, such as 29 passages and 6 ayat in the first one, and from the default repetition
 * counts.
 */
package com.galbevo.ayat_ruqya_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbevo.ayat_ruqya_new.custom_dialogues.Confirm_DialogDownload;
import com.galbevo.ayat_ruqya_new.surahdetails.RecitationLIst;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;
import com.galbevo.ayat_ruqya_new.utils.HijriDate;

import java.io.File;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.chrono.IslamicChronology;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DisplaySuraActivityTest {

    DisplaySuraActivity activity;

    @Before
    public void setUp() {
        // setupActivity takes the activity through create, start and resume, so the first-start
        // preference and the first spinner selection have already run.
        activity = Robolectric.setupActivity(DisplaySuraActivity.class);
    }

    /** A finger pressed on the view and lifted, as the dialogs' touch listeners expect. */
    public static void tap(View view) {
        // Both events have time 0 and position 0,0. DOWN must come before UP for the touch
        // listeners to see a complete press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Opens a settings entry from the main screen's panel and returns the dialog it shows. */
    Dialog openSetting(int entry) {
        activity.findViewById(R.id.settings).performClick();
        activity.findViewById(entry).performClick();
        // Runs work posted to the main thread, so the dialog is shown before getLatestDialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String hijri(int daysAhead) {
        // The default time zone is read on every call, so a zone changed by another test's clock
        // helper is followed. The text format matches showHijriDate: day, month name, year.
        LocalDate date = new LocalDate(IslamicChronology.getInstance(
                DateTimeZone.forTimeZone(TimeZone.getDefault()))).plusDays(daysAhead);
        return date.getDayOfMonth() + " " + HijriDate.hijri_months[date.getMonthOfYear() - 1] + " " + date.getYear();
    }

    @Test
    public void startShowsTheDateThePassagesAndTheFirstPassagesAyat() {
        assertEquals(hijri(0), text(R.id.hijri_date));
        Spinner spinner = activity.findViewById(R.id.surah_spinner);
        assertEquals(29, spinner.getCount());
        assertEquals("Al-Fatihah", spinner.getItemAtPosition(0));
        String[] ayat = text(R.id.ayat).split("\n\n");
        assertEquals(6, ayat.length);
        // The shown ayah text has six spaces where the expected text has one, so they are
        // collapsed before comparing.
        assertEquals("بِسۡمِ ٱللَّهِ ٱلرَّحۡمَٰنِ ٱلرَّحِيمِ", ayat[0].replace("      ", " "));
        // The reciter stored on the first start is "name_position" with position 0.
        assertEquals("Mishary bin Rashid al-Afasy_0",
                ApplicationPreferences.getPref_string(activity, Constants.PREF_QARI));
    }

    @Test
    public void choosingAnotherPassageShowsItsAyat() {
        Spinner spinner = activity.findViewById(R.id.surah_spinner);
        // Index 19 is the twentieth passage, which has 17 ayat. The idle delivers the selection,
        // so onItemSelected runs before the text is read.
        spinner.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        String[] ayat = text(R.id.ayat).split("\n\n");
        assertEquals(17, ayat.length);
        assertEquals("إِنَّ شَجَرَتَ ٱلزَّقُّومِ", ayat[0].replace("      ", " "));
    }

    @Test
    public void repetitionsStayWithinOneToEightAndDefaultRestoresThem() {
        Dialog dialog = openSetting(R.id.set_recitation);
        ListView list = dialog.findViewById(R.id.recite_listview);
        // Row 3 is the fourth passage, whose default count is 4.
        View row = list.getAdapter().getView(3, null, list);
        TextView count = row.findViewById(R.id.no_box);
        assertEquals("4", count.getText().toString());

        // Six adds from 4 would reach 10 but stop at 8. The preference keeps the form
        // "position_count", here "3_8".
        for (int i = 0; i < 6; i++) {
            row.findViewById(R.id.add).performClick();
        }
        assertEquals("8", count.getText().toString());
        assertEquals("3_8", ApplicationPreferences.getPref_string(activity, Constants.PREF_SURAH + "_3"));
        // Nine minus clicks from 8 would reach -1 but stop at 1.
        for (int i = 0; i < 9; i++) {
            row.findViewById(R.id.minus).performClick();
        }
        assertEquals("3_1", ApplicationPreferences.getPref_string(activity, Constants.PREF_SURAH + "_3"));

        // Default restores the count for position 3 to 4.
        tap(dialog.findViewById(R.id.default_button));
        assertEquals("3_4", ApplicationPreferences.getPref_string(activity, Constants.PREF_SURAH + "_3"));
        tap(dialog.findViewById(R.id.close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recitationListAndRepetitionsDialogReadEachOthersCounts() {
        RecitationLIst list = Robolectric.setupActivity(RecitationLIst.class);
        ListView listView = list.findViewById(R.id.recite_listview);
        View row = listView.getAdapter().getView(3, null, listView);
        assertEquals("4", ((TextView) row.findViewById(R.id.no_box)).getText().toString());

        Dialog dialog = openSetting(R.id.set_recitation);
        ListView dialogList = dialog.findViewById(R.id.recite_listview);
        // One add moves the count of row 3 from 4 to 5 in the shared preferences.
        dialogList.getAdapter().getView(3, null, dialogList).findViewById(R.id.add).performClick();

        // A new RecitationLIst is set up because the first one built its rows before the change.
        list = Robolectric.setupActivity(RecitationLIst.class);
        listView = list.findViewById(R.id.recite_listview);
        row = listView.getAdapter().getView(3, null, listView);
        assertEquals("5", ((TextView) row.findViewById(R.id.no_box)).getText().toString());
    }

    @Test
    public void choosingTheSecondReciterWithoutItsAudioOpensTheDownloadNotice() {
        Dialog dialog = openSetting(R.id.set_qari);
        ListView list = dialog.findViewById(R.id.qari_listview);
        // Row 0 is checked, matching the "_0" reciter stored on the first start.
        assertTrue(((RadioButton) list.getAdapter().getView(0, null, list).findViewById(R.id.rb_Choice)).isChecked());

        // No audio exists in the external qari folder, so the download notice opens, yet the
        // choice is still stored.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rb_Choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Confirm_DialogDownload);
        assertEquals("Abdur Rahman as-Sudais_1", ApplicationPreferences.getPref_string(activity, Constants.PREF_QARI));
    }

    @Test
    public void theSecondReciterWithAllItsAudioIsChosenWithoutNotice() throws Exception {
        // Creates an empty file for every name in Constants.URLFile, in the folder Recitation
        // plays reciter 1 from.
        File qari = new File(Environment.getExternalStorageDirectory(), "qari");
        qari.mkdirs();
        for (String file : Constants.URLFile) {
            new File(qari, file).createNewFile();
        }
        Dialog dialog = openSetting(R.id.set_qari);
        ListView list = dialog.findViewById(R.id.qari_listview);
        list.getAdapter().getView(1, null, list).findViewById(R.id.rb_Choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No notice opened, so the latest dialog is still the reciter settings dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Abdur Rahman as-Sudais_1", ApplicationPreferences.getPref_string(activity, Constants.PREF_QARI));
    }

    @Test
    public void choosingATranslationStoresItAndClosingHidesTheSettings() {
        Dialog dialog = openSetting(R.id.set_translation);
        ListView list = dialog.findViewById(R.id.trans_listview);
        // Lays out the rows so that getChildAt(3) returns a view.
        shadowOf(list).populateItems();
        // Position 3 stores "Bahasa_3", and only that row's radio button ends up checked.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals("Bahasa_3", ApplicationPreferences.getPref_string(activity, Constants.PREF_TRANSLATION));
        assertTrue(((RadioButton) list.getAdapter().getView(3, null, list).findViewById(R.id.rb_Choice)).isChecked());
        assertFalse(((RadioButton) list.getAdapter().getView(0, null, list).findViewById(R.id.rb_Choice)).isChecked());

        tap(dialog.findViewById(R.id.close));
        assertEquals(View.GONE, activity.findViewById(R.id.settings_panel).getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hijriOffsetIsShownOnTheMainScreen() {
        Dialog dialog = openSetting(R.id.set_calendar);
        // The chosen offset button gets the cal_set_over background. Close dismisses the dialog,
        // whose dismiss listener calls showHijriDate, giving tomorrow's date.
        tap(dialog.findViewById(R.id.bt_plusOne));
        assertEquals(R.drawable.cal_set_over,
                shadowOf(dialog.findViewById(R.id.bt_plusOne).getBackground()).getCreatedFromResId());
        tap(dialog.findViewById(R.id.close));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hijri(1), text(R.id.hijri_date));

        dialog = openSetting(R.id.set_calendar);
        // On reopening, the -1 button is not highlighted, while +1 is the stored choice.
        assertEquals(R.drawable.cal_set,
                shadowOf(dialog.findViewById(R.id.bt_minusOne).getBackground()).getCreatedFromResId());
        tap(dialog.findViewById(R.id.bt_minusOne));
        tap(dialog.findViewById(R.id.close));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hijri(-1), text(R.id.hijri_date));
    }
}
