package com.galbevo.ayat_ruqya_new.parser;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the passage list of res/xml/qurandata.xml: one value per sura tag, in document order.
 * Each call consumes the parser and closes a resource parser.
 */
public class MetaDataParser {

    /**
     * Arabic sura names, one per passage.
     */
    public static ArrayList<String> getSurahNames(Context context, XmlPullParser xpp) {
        return getSuraAttribute(xpp, "name");
    }

    /**
     * English sura names, one per passage.
     */
    public static ArrayList<String> getSurahNames_eng(Context context, XmlPullParser xpp) {
        return getSuraAttribute(xpp, "tname");
    }

    /**
     * Ayah ranges as "first_last", or the ayah number alone for a one-ayah passage.
     */
    public static String[] getSurahLength(Context context, XmlPullParser xpp) {
        ArrayList<String> ranges = getSuraAttribute(xpp, "range");
        return ranges.toArray(new String[ranges.size()]);
    }

    private static ArrayList<String> getSuraAttribute(XmlPullParser xpp, String attribute) {
        ArrayList<String> values = new ArrayList<String>();
        try {
            while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xpp.getEventType() == XmlPullParser.START_TAG && xpp.getName().equals("sura")) {
                    values.add(xpp.getAttributeValue(null, attribute));
                }
                xpp.next();
            }
        } catch (Exception e) {
            // As in SurahDataParser, a parse error ends the list with what was read so far.
        }
        if (xpp instanceof XmlResourceParser) {
            ((XmlResourceParser) xpp).close();
        }
        return values;
    }
}
