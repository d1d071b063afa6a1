/*
 * Builds a row view in code that shows a surah's translated name in black serif italic at 15sp,
 * followed by its Arabic name at 30sp in the list's brown color, using a font loaded from assets.
 */
package com.galbevo.ayat_ruqya_new.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevo.ayat_ruqya_new.R;

class SuraAdapterView extends LinearLayout {

    public SuraAdapterView(Context context, String surah, String translatedSuraName, int position) {
        super(context);

        RelativeLayout.LayoutParams suraParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams translatedSuraParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView suraControl = new TextView(context);
        TextView translatedSuraControl = new TextView(context);

        // The font is loaded from assets on every construction; createFromAsset throws if the
        // asset file is missing.
        Typeface externalFont = Typeface.createFromAsset(context.getAssets(),"fonts/me_quran_volt_newmet.ttf");
        suraControl.setTypeface(externalFont);
        suraControl.setTextSize(30);
        suraControl.setText(surah);
        suraControl.setTextColor(getColor(context, R.color.brownList));


        translatedSuraControl.setText(translatedSuraName);
        translatedSuraControl.setTextSize(15);
        Typeface translatedTypeFace = Typeface.create("serif", Typeface.ITALIC);
        translatedSuraControl.setTypeface(translatedTypeFace);

        translatedSuraControl.setTextColor(Color.BLACK);


        // The translated name is added first, so in this LinearLayout, which is horizontal by
        // default, it appears before the Arabic name.
        addView(translatedSuraControl, translatedSuraParams);
        addView(suraControl, suraParams);
    }


    /**
     * Uses ContextCompat.getColor from API 23 (M) on and Resources.getColor below it; both turn
     * the color resource id into an ARGB int.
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
