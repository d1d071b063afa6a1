/*
 * Holds a surah's position and its ayah count, both starting at zero.
 */
package com.galbevo.ayat_ruqya_new.surahdetails;

public class Sura {
    int SuraPosition = 0;
    int NumAyas = 0;
}
