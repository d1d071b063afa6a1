/*
 * Builds list rows that each show a name, an optional smaller bracketed number, and a read-only
 * count changed by minus and add buttons. Each count lives in the caller's values array and in one
 * preference per row, keyed by "surah_selection" plus an underscore and the position. The buttons
 * read the count from that preference, step it, and write it back to both places. Rows are
 * recycled through a Holder stored as the view tag. Every bind reassigns the button listeners so
 * they act on the row's current position.
 */
package com.galbevo.ayat_ruqya_new.custom_views;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.MyFont;

import java.util.ArrayList;

public class CustomSurahSettingsAdapter extends BaseAdapter {

  ArrayList<String> surah_name;
  Context context;
  /**
   * Counts shown per row, indexed by position. The adapter writes changed counts into this same
   * array reference, so the caller holding it sees them too.
   */
  int[] values;
  /**
   * Stays null when the three-argument constructor is used, in which case rows show only the name.
   */
  String[] surahList_num = null;

  MyFont font;
  private LayoutInflater inflater = null;

  /**
   * Prefix of the per-row preference key; the row position is appended after an underscore.
   */
  static String PREF_SURAH = "surah_selection";

  public CustomSurahSettingsAdapter(Context c, ArrayList<String> surah_name, int[] values) {

    this.surah_name = surah_name;
    this.context = c;
    font = new MyFont(context);
    this.values = values;

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public CustomSurahSettingsAdapter(Context c, ArrayList<String> surah_name, String[] surahList_num, int[] values) {

    this.surah_name = surah_name;
    this.context = c;
    font = new MyFont(context);
    this.values = values;
    this.surahList_num = surahList_num;

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Caches a row's child views so a recycled row can be rebound without calling findViewById
   * again.
   */
  public class Holder {
    TextView tv_surah;
    Button bt_minus, bt_add;
    EditText et_value;
  }

  @Override
  public int getCount() {
    return surah_name.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position itself, not the name.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    Holder mHolder = null;
    if (convertView == null) {

      mHolder = new Holder();

      convertView = LayoutInflater.from(context).inflate(R.layout.recitation_item, parent, false);

      mHolder.tv_surah = convertView.findViewById(R.id.tv_surah);
      mHolder.bt_minus = convertView.findViewById(R.id.minus);
      mHolder.bt_add = convertView.findViewById(R.id.add);
      mHolder.et_value = convertView.findViewById(R.id.no_box);

      convertView.setTag(mHolder);
    } else {
      mHolder = (Holder) convertView.getTag();
    }

    font.setTextFont(mHolder.tv_surah, MyFont.CENTURY_FONT);
        // With numbers present, position 0 and surahList_num[0] equal to "1" give "Name (1)", with
        // the bracket part at 0.8 size and in the divider colour.
        if(surahList_num!=null) {
            String temp = " ("+ surahList_num[position]+")";
            SpannableString rangeText = new SpannableString(temp);

            rangeText.setSpan(new RelativeSizeSpan(.8f), 0, temp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
            rangeText.setSpan(new ForegroundColorSpan(getColor(context,
                            R.color.lvHeaderDividerColor)), 0, temp.length(),
                    0);// set color

            CharSequence finalText = TextUtils.concat(
                    surah_name.get(position), " ", rangeText);
            mHolder.tv_surah.setText(finalText);
            mHolder.tv_surah.setTextColor(getColor(context,
                R.color.lvHeaderDividerColor));
        }
        else {
	    mHolder.tv_surah.setText(surah_name.get(position));
        }
	    mHolder.tv_surah.setTextColor(getColor(context,
                R.color.lvHeaderDividerColor));

	    font.setTextFont( mHolder.et_value, MyFont.CENTURY_FONT);

	    mHolder.et_value.setText(Integer.toString(values[position]));
	    mHolder.et_value.setTextSize(20);
	    mHolder.et_value.setTextColor(getColor(context,
                    R.color.lvHeaderDividerColor));

	    // The count cannot be typed; only the buttons change it.
	    disableEditText(mHolder.et_value);

	    // Final copy so the anonymous listeners can reach this row's views.
	    final Holder boundHolder = mHolder;
	    // The stored preference has the form "<position>_<count>"
	    mHolder.bt_minus.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

            // The count is parsed from the text after the first underscore of this row's stored
            // preference, so an entry in that form must already exist for the position.
            int val = Integer.parseInt(ApplicationPreferences.getPref_string(context, PREF_SURAH + "_" + position).split("_")[1]);

            Log.e("111....clickclicc.......", "........" + val);
            // Floor of 1: from 2 it drops to 1, and at 1 a press does nothing.
            if (val > 1) {
                val--;
                // Removes the old entry before the new value is written under the same key.
                ApplicationPreferences.removePref(context, PREF_SURAH + "_" + position);
                ApplicationPreferences.setPref(context, PREF_SURAH + "_" + position,
                        position + "_" + val);
                boundHolder.et_value.setText(Integer.toString(val));
                // Updating values lets the rebind triggered by notifyDataSetChanged show the new
                // count instead of the old one.
                values[position] = val;
                notifyDataSetChanged();
            }
		}
	    });
	    mHolder.bt_add.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

            int val = Integer.parseInt(ApplicationPreferences.getPref_string(context, PREF_SURAH + "_" + position).split("_")[1]);

            // Allows a step while the count is 7 or less, so the highest reachable count is 8: 7
            // goes to 8, and at 8 a press does nothing.
            if (val <= 7) {
                val++;
                ApplicationPreferences.removePref(context, PREF_SURAH + "_" + position);
                ApplicationPreferences.setPref(context, PREF_SURAH + "_" + position,
                        position + "_" + val);
                values[position] = val;
                boundHolder.et_value.setText(Integer.toString(val));
                Log.e("222....clickclicc..........", ".........." + boundHolder.et_value.getText().toString());
                notifyDataSetChanged();
            }
		}
	    });

	    return convertView;
    }

    /**
     * Makes the EditText display-only: no focus, no cursor, and no key listener to accept typed
     * input.
     */
    private void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
    }

    /**
     * Resolves a colour resource id, using ContextCompat from Android M onward and
     * Resources.getColor(int) below it.
     */
    public static final int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

}
