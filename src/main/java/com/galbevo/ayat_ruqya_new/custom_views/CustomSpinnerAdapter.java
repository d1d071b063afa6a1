/*
 * Supplies spinner rows that show a name with a smaller, recoloured bracketed number. getView and
 * getDropDownView both go through getCustomView, so the closed spinner and its drop-down list draw
 * identical rows. getColor resolves colour resources on both older and newer API levels.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.utils.MyFont;

import java.util.ArrayList;

/**
 * Spinner adapter whose rows show a label from surahNames followed by a bracketed number from
 * list_num, e.g. "Name   (7)". list_num needs at least as many entries as surahNames.
 */
public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

	/**
	 * Backs getCount and getItem, so its size sets the number of rows and its entries are what a
	 * selection returns.
	 */
	public ArrayList<String> surahNames;
	public final Context activity;

	MyFont font;
	/**
	 * Indexed by the same position as surahNames to give each row its bracketed number.
	 */
	String[] list_num;

	public CustomSpinnerAdapter(Context context, ArrayList<String> surahNames, String[] list_num) {
		this.surahNames = surahNames;
		activity = context;
		font = new MyFont(activity);
		this.list_num = list_num;
	}

	@Override
	public int getCount() {
		return surahNames.size();
	}

	@Override
	public Object getItem(int position) {
		return surahNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is its position.
		return position;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	/**
	 * Inflates a new row on each call, then fills in the text and sets the background colour by
	 * position.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View row = inflater.inflate(R.layout.spinner_item, parent, false);
		RelativeLayout spinner_layout = row.findViewById(R.id.spinner_layout);
		TextView spinner_text = row.findViewById(R.id.spinnerrow);

		if (position > 0) {
			spinner_layout.setBackgroundColor(getColor(activity,R.color.spinner_layout));
		}
		if (position != 0) {
			spinner_layout.setBackgroundColor(getColor(activity,R.color.another));
		}

		// Example: position 2 with list_num[2] equal to "7" gives "(7)". All three characters get
		// the 0.8 size and the divider colour, so the row reads the name, three spaces, then the
		// smaller number.
		String temp = "(" + list_num[position] + ")";
		
		SpannableString rangeText = new SpannableString(temp);

		rangeText.setSpan(new RelativeSizeSpan(0.8f), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		rangeText.setSpan(new ForegroundColorSpan(getColor(activity,R.color.lvHeaderDividerColor)), 0, temp.length(), 0);// set color

		CharSequence finalText = TextUtils.concat(surahNames.get(position), "   ", rangeText);
		spinner_text.setText(finalText);
		// Sets the colour for the whole TextView; the span already colours the bracket part, so
		// this colours the name.
		spinner_text.setTextColor(getColor(activity,R.color.lvHeaderDividerColor));

		// Applies the Times typeface through MyFont to the finished text.
		font.setTextFont(spinner_text, MyFont.TIMES_FONT);
		return row;
	}

	/**
	 * Both branches return the colour int for a resource id; the version check limits
	 * Resources.getColor(int) to releases below Android M.
	 */
	public int getColor(Context context, int id) {
		int version = Build.VERSION.SDK_INT;
		if (version >= Build.VERSION_CODES.M) {
			return ContextCompat.getColor(context, id);
		} else {
			return context.getResources().getColor(id);
		}
	}
}
