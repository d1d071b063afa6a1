/*
 * Collects the ayah texts of one surah from a quran XML stream by walking its pull events. A
 * <sura> start tag whose first attribute equals the requested position turns collection on. Every
 * following <aya> start tag contributes its second attribute. The next <sura> start tag ends the
 * walk.
 */
package com.galbevo.ayat_ruqya_new.parser;

import android.content.Context;
import android.os.Build;

import com.galbevo.ayat_ruqya_new.utils.ArabicUtilities;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SurahDataParser {
    /**
     * Reads from the parser's current event onward, so the parser must sit at or before the wanted
     * surah; any exception stops the walk and returns the ayahs gathered so far.
     */
    public static  ArrayList<String> getAyahList(Context context,XmlPullParser xpp,int position)
    {
        ArrayList<String> ayahList= new ArrayList<String>();
        boolean suraFound = false,suraFoundandFinishedGet=false;
        int ayanum =0;
        try {

            while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xpp.getEventType() == XmlPullParser.START_TAG) {
                    if (xpp.getName().equals("sura")) {
                        if (xpp.getAttributeValue(0).equals(""+ position)){
                            // nextTag moves onto the first child, and continue skips the next() at
                            // the end of the loop, so that child's start tag is examined in the
                            // next pass.
                            xpp.nextTag();
                            suraFound = true;
                            suraFoundandFinishedGet = false;
                            continue;

                        }
                        else if(suraFound){
                            suraFoundandFinishedGet=true;
                        }
                    }
                    if(suraFoundandFinishedGet)
                        return ayahList;

                    if (xpp.getName().equals("aya") && suraFound) {
                        String ayah;
                        // Up to Honeycomb MR2 the text is reshaped by ArabicUtilities; Ice Cream
                        // Sandwich MR1 and versions after Jelly Bean replace each space with six
                        // spaces, e.g. "a b" becomes "a      b"; the versions in between keep the
                        // text as is.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
                            ayah = ArabicUtilities.reshapeSentence(xpp.getAttributeValue(1));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            ayah = xpp.getAttributeValue(1);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                ayah = ayah.replaceAll(" ", "      ");
                            }
                        } else {
                            ayah = xpp.getAttributeValue(1).replaceAll(" ", "      ");
                        }
                        ayahList.add(ayah);
                        ayanum++;
                    }

                }
                xpp.next();

            }
        }catch (Exception e){

        }
        return ayahList;
    }
}
