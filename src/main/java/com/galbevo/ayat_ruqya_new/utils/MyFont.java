package com.galbevo.ayat_ruqya_new.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Loads four typefaces from assets into static fields. Every construction reloads all four for
 * every instance.
 */
public class MyFont {

    /**
     * Font codes run from 1 to 4. Any other code leaves the view's typeface unchanged.
     */
    public static final int TIMES_FONT = 1;
    /**
     * Constant showing Century font
     */
    public static final int CENTURY_FONT = 2;
    /**
     * Constant showing Arabic font
     */
    public static final int ARABIC_FONT = 3;
    /**
     * Constant showing Urdu font
     */
    public static final int URDU_FONT = 4;

    private static final String TIMES_FONT_NAME = "fonts/times.ttf";
    /**
     * Asset paths are case-sensitive. A missing file makes the constructor throw.
     */
    private static final String CENTURY_FONT_NAME = "fonts/CENTURY.TTF";
    private static final String ARABIC_FONT_NAME = "fonts/QuranFont.ttf";
    private static final String URDU_FONT_NAME = "fonts/urdu-naskh-asia-type.ttf";

    private static Typeface timesFont;
    private static Typeface centuryFont;
    private static Typeface arabicFont;
    private static Typeface urduFont;

    /**
     * This context is used only for reading assets.
     */
    Context mContext;

    /**
     * Constructor for class MyFont.
     *
     * @param theContext Current application context.
     */
    public MyFont(Context theContext) {
        mContext = theContext;
        // The setters below read the static fields. Before any MyFont is constructed they pass
        // null, which setTypeface treats as the default typeface.
        initFonts();
    }

    /**
     * Loads all typefaces from the assets.
     */
    private void initFonts() {
        timesFont = Typeface.createFromAsset(mContext.getAssets(), TIMES_FONT_NAME);
        centuryFont = Typeface.createFromAsset(mContext.getAssets(), CENTURY_FONT_NAME);
        arabicFont = Typeface.createFromAsset(mContext.getAssets(), ARABIC_FONT_NAME);
        urduFont   = Typeface.createFromAsset(mContext.getAssets(), URDU_FONT_NAME);
    }

    /**
     * Sets the font to given TextView.
     *
     * @param theView TextView for which font is set.
     */
    public void setTextFont(TextView theView, int theFont) {
        if (MyFont.TIMES_FONT == theFont)
            theView.setTypeface(timesFont);
        else if (MyFont.CENTURY_FONT == theFont)
            theView.setTypeface(centuryFont);
        else if (MyFont.ARABIC_FONT == theFont)
            theView.setTypeface(arabicFont);
        else if(MyFont.URDU_FONT ==theFont)
            theView.setTypeface(urduFont);
    }


    /**
     * Sets the font to given TextView.
     *
     * @param theView TextView for which font is set.
     */
    public void setTextFont(View theView, int theFont) {
        // The cast happens only for codes 1 to 4, so a view that is not a TextView throws
        // ClassCastException only then.
        if (MyFont.TIMES_FONT == theFont)
            ((TextView) theView).setTypeface(timesFont);
        else if (MyFont.CENTURY_FONT == theFont)
            ((TextView) theView).setTypeface(centuryFont);
        else if (MyFont.ARABIC_FONT == theFont)
            ((TextView) theView).setTypeface(arabicFont);
        else if(MyFont.URDU_FONT==theFont)
            ((TextView) theView).setTypeface(urduFont);
    }

    /**
     * Sets the font to given Button.
     *
     * @param theView Button for which font is set.
     */
    public void setButtonFont(Button theView, int theFont) {
        // Button extends TextView, so this works the same as setTextFont.
        if (MyFont.TIMES_FONT == theFont)
            theView.setTypeface(timesFont);
        else if (MyFont.CENTURY_FONT == theFont)
            theView.setTypeface(centuryFont);
        else if (MyFont.ARABIC_FONT == theFont)
            theView.setTypeface(arabicFont);
        else if(MyFont.URDU_FONT==theFont)
            theView.setTypeface(urduFont);
    }

    /**
     * Sets the typeface style for given TextView.
     *
     * @param theView View on which the style is set.
     * @param style   Typeface style to apply.
     */
    public void setBoldStyle(View theView, int style) {
        ((TextView) theView).setTypeface(null, style);


    }
}
