/*
 * Checks the astronomy time and position routines against fixed reference values. APC_Time.Mjd
 * turns a calendar date and time into a Modified Julian Date, and CalDat turns one back into a
 * Calendar. EclipticPosition gives sun and moon ecliptic coordinates in radians for a time in
 * Julian centuries from J2000.0. The tests share no state.
 */
package com.galbevo.ayat_ruqya_new.calendar;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class CalendarTest {

    /**
     * The expected values and tolerances are in degrees, while the routines return radians.
     */
    static double degrees(double radians) {
        return Math.toDegrees(radians);
    }

    @Test
    public void modifiedJulianDatesAcrossTheGregorianReformAndBack() {
        assertEquals(51544.5, APC_Time.Mjd(2000, 1, 1, 12, 0, 0), 1e-9);
        // 6h30m36s is 6.51 hours, or 0.27125 of a day, so the result is 51544.27125.
        assertEquals(51544.0 + (6 + 30 / 60.0 + 36 / 3600.0) / 24, APC_Time.Mjd(2000, 1, 1, 6, 30, 36), 1e-9);
        // Julian 1582-10-04 is followed by Gregorian 1582-10-15.
        assertEquals(-100841.0, APC_Time.Mjd(1582, 10, 4, 0, 0, 0), 1e-9);
        // The dates are ten calendar days apart, but the two MJD values differ by only one day
        // across the reform.
        assertEquals(-100840.0, APC_Time.Mjd(1582, 10, 15, 0, 0, 0), 1e-9);

        // A round trip through a leap day checks that CalDat handles February 29.
        Calendar cal = APC_Time.CalDat(APC_Time.Mjd(2024, 2, 29, 18, 45, 0));
        assertEquals(2024, cal.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, cal.get(Calendar.MONTH));
        assertEquals(29, cal.get(Calendar.DAY_OF_MONTH));
        assertEquals(18, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, cal.get(Calendar.MINUTE));
    }

    @Test
    public void sunAndMoonPositionsMatchPublishedValues() {
        // The sun's apparent longitude at J2000.0 is 280.37 degrees.
        assertEquals(280.37, degrees(EclipticPosition.getMiniSunLongitude(0)), 0.02);

        // The moon on 1992 April 12, 0h: longitude 133.163, latitude -3.229 degrees.
        double T = (APC_Time.Mjd(1992, 4, 12, 0, 0, 0) - 51544.5) / 36525;
        // T counts Julian centuries from MJD 51544.5. Index 0 of the result is the longitude and
        // index 1 is the latitude.
        double[] moon = EclipticPosition.getMiniMoon(T);
        assertEquals(133.163, degrees(moon[0]), 0.05);
        assertEquals(-3.229, degrees(moon[1]), 0.05);
    }
}
