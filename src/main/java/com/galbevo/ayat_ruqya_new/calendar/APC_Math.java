package com.galbevo.ayat_ruqya_new.calendar;

/**
 * Small numeric helpers for the calendar calculations: Ddd(deg, min, sec) and Frac(x)
 */
public class APC_Math {

	/**
	 * Converts degrees (or hours), minutes and seconds to decimal degrees. A negative part makes
	 * the whole value negative, e.g. Ddd(0, -30, 0) gives -0.5.
	 */
	public static double Ddd(int D, int M, double S) {
		double sign = (D < 0 || M < 0 || S < 0) ? -1.0 : 1.0;

		return sign * (Math.abs(D) + Math.abs(M) / 60.0 + Math.abs(S) / 3600.0);
	}

	/**
	 * Returns the fractional part x - floor(x), always in [0, 1).
	 */
	public static double Frac(double x) {
		return x - Math.floor(x);
	}

}
