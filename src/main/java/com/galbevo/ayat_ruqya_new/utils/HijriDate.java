/*
 * Computes today's date in the Islamic calendar for the device's default time zone using Joda-Time
 * chronologies. Every intermediate value is kept in shared static fields that each call
 * overwrites.
 */
package com.galbevo.ayat_ruqya_new.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class HijriDate {



    public static Context context = null;
    public static final String LOG_TAG = "Recitation";
    public static TimeZone tz;
    public static DateTimeZone datetimeZone;
    public static Calendar calendar;
    public static Calendar cal;

    public static Chronology iso;
    public static Chronology hijri;
    public static LocalDate todayIso;
    public static LocalDate todayHijri;
    private static final boolean isERRORLOG = false;


    /**
     * Twelve month names in calendar order.
     */
    public static String[] hijri_months = {"Muharram","Safar","Rabiul Awwal","Rabiul Akhir","Jumadal Ula","Jumadal Akhira",
            "Rajab","Shaaban","Ramadhan","Shawwal","Dhulqaada","Dhulhijja"};

    /**
     * Builds today's ISO date from Calendar fields, adding 1 to MONTH because Calendar months
     * start at 0 (MONTH 0 becomes month 1). It then converts the start of that day to
     * IslamicChronology and returns its yyyy-MM-dd form with the Hijri year, month and day.
     */
    public static String getHijriDate(){
        cal = Calendar.getInstance();
        tz = cal.getTimeZone();

        calendar = Calendar.getInstance(TimeZone.getDefault());
        datetimeZone = DateTimeZone.forID(TimeZone.getDefault().getID());
        iso = ISOChronology.getInstance(datetimeZone);
        hijri = IslamicChronology.getInstance(datetimeZone);

        todayIso = new LocalDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH), iso);
        todayHijri = new LocalDate(todayIso.toDateTimeAtStartOfDay(),hijri);

        return todayHijri.toString();
    }


}
