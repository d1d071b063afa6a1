package com.galbevo.ayat_ruqya_new.utils;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Arabic text for platforms (API 13 and below) that do not join Arabic letters themselves.
 */
public class ArabicUtilities {

    /**
     * Replaces each Arabic letter with its joined presentation form. Text that cannot be shaped
     * is returned unchanged.
     */
    public static String reshapeSentence(String sentence) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(sentence);
        } catch (ArabicShapingException e) {
            return sentence;
        }
    }
}
