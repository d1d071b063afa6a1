package com.galbevo.ayat_ruqya_new.calendar;

import java.util.Calendar;

/**
 * Conversions between calendar dates and modified Julian dates:
 * Mjd(year, month, day, hour, min, sec) and CalDat(ModJulianDate)
 */
public class APC_Time {

	/**
	 * Calculates the modified Julian date for a given Year, Month, Day, Hour, minutes and seconds
	 */
	public static double Mjd(int Year, int Month, int Day, int Hour, int Min,
			double Sec) {
		long MjdMidnight;
		double FracOfDay;
		// January and February count as months 13 and 14 of the previous year, which puts the leap
		// day at the end of the year.
		if (Month <= 2) {
			Month += 12;
			Year--;
		}

		int b;

		// Dates up to 1582-10-04 use Julian leap rules; later dates get the Gregorian century
		// corrections.
		if (10000L * Year + 100L * Month + Day <= 15821004L)
			b = -2 + (Year + 4716) / 4 - 1179;
		else
			b = Year / 400 - Year / 100 + Year / 4;

		// Example for 2000-01-01: Year 1999, Month 13, b = 4 - 19 + 499 = 484. Then 729635 -
		// 679004 + 484 + 428 + 1 = 51544.
		MjdMidnight = 365L * Year - 679004L + b + (int) (30.6001 * (Month + 1))
				+ Day;

		FracOfDay = APC_Math.Ddd(Hour, Min, Sec) / 24.0;

		return MjdMidnight + FracOfDay;
	}

	/**
	 * Converts a modified Julian date to a calendar date and time
	 */
	public static Calendar CalDat(double Mjd) {

		// Year through minute come from Mjd; seconds and milliseconds are zero.
		Calendar cal = Calendar.getInstance();
		long a, b, c, d, e, f;
		int Day, Month, Year, Hour, Minute;
		double FracOfDay, hour;

		// a is the Julian day number of the civil day. 2299161 is the first Gregorian day,
		// 1582-10-15.
		a = (long) (2400001.0 + Mjd);

		if (a < 2299161L)
			c = a + 1524L;
		else {
			b = (long) ((a - 1867216.25) / 36524.25);
			c = a + b - b / 4L + 1525L;
		}

		d = (long) ((c - 122.1) / 365.25);
		e = 365L * d + d / 4L;
		f = (long) ((c - e) / 30.6001);

		Day = (int) (c - e - (int) (30.6001 * f));
		Month = (int) (f - 1L - 12L * (f / 14L));
		Year = (int) (d - 4715L - ((7L + Month) / 10L));

		FracOfDay = Mjd - Math.floor(Mjd);

		hour = 24.0 * FracOfDay;
		// The rounded minute can reach 60; the lenient Calendar rolls it into the next hour.
		Minute = (int) Math.round(60.0 * (hour - (int) hour));
		Hour = (int) hour;

		cal.set(Calendar.YEAR, Year);
		cal.set(Calendar.MONTH, Month - 1);
		cal.set(Calendar.DAY_OF_MONTH, Day);
		cal.set(Calendar.HOUR_OF_DAY, Hour);
		cal.set(Calendar.MINUTE, Minute);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		return cal;
	}

}
