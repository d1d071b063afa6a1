/*
 * Under Robolectric, reads the bundled XML resource through MetaDataParser and SurahDataParser. It
 * checks the passage ranges, names and ayah lists against the arrays in Constants.
 */
package com.galbevo.ayat_ruqya_new.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call opens a new parser. A pull parser is read forward only once, so reusing one would
     * leave later reads at its end.
     */
    XmlPullParser data() {
        return app.getResources().getXml(R.xml.qurandata);
    }

    @Test
    public void passageRangesCoverTheAudioFilesInOrder() {
        // Each range is either "first_last", such as "1_6" for ayahs 1 to 6, or a single number
        // such as "102".
        String[] ranges = MetaDataParser.getSurahLength(app, data());
        assertEquals(Constants._default.length, ranges.length);
        assertEquals("1_6", ranges[0]);
        assertEquals("102", ranges[2]);
        int file = 0;
        for (String range : ranges) {
            String[] ends = range.split("_");
            // For a single-number range, ends has one element, so the first and last ayah are the
            // same and the loop runs once.
            for (int ayah = Integer.parseInt(ends[0]); ayah <= Integer.parseInt(ends[ends.length - 1]); ayah++) {
                // The file index keeps counting across ranges. URLFile must therefore list the
                // files in range order, each ending in the zero-padded ayah number: "1_6" matches
                // endings 001.mp3 through 006.mp3.
                assertTrue(Constants.URLFile[file++].endsWith(String.format("%03d.mp3", ayah)));
            }
        }
        // Every audio file is used by some range, and none is left over.
        assertEquals(Constants.URLFile.length, file);
    }

    @Test
    public void passageNamesInArabicAndEnglish() {
        assertEquals("الفاتحة", MetaDataParser.getSurahNames(app, data()).get(0));
        // Index 28 is the last of the 29 passages.
        assertEquals("An-Nas", MetaDataParser.getSurahNames_eng(app, data()).get(28));
        assertEquals(29, MetaDataParser.getSurahNames(app, data()).size());
    }

    @Test
    public void ayahListStopsAtThePassagesEnd() {
        // A one-ayah passage, the last passage and a position beyond them.
        assertEquals(1, SurahDataParser.getAyahList(app, data(), 2).size());
        assertEquals(6, SurahDataParser.getAyahList(app, data(), 28).size());
        // A position past the last passage gives an empty list rather than an error.
        assertEquals(0, SurahDataParser.getAyahList(app, data(), 29).size());
    }
}
