package com.galbevo.ayat_ruqya_new.calendar;

/**
 * Low-precision ecliptic positions of the sun and the moon
 */
public class EclipticPosition {

	/**
	 * Returns the ecliptic longitude of the sun in radians
	 * @param T
	 * 		   term T of the Astronomical Calendar
	 */
	public static double getMiniSunLongitude(double T) {

		double pi2 = 2 * Math.PI;
		double M, Corr;

		// The 6893 and 72 terms are arcseconds. Dividing by 1296e3, the arcseconds in a full
		// circle, turns them into revolutions before scaling by 2π.
		M = pi2 * APC_Math.Frac(0.993133 + 99.997361 * T);
		Corr = 6893.0 * Math.sin(M) + 72.0 * Math.sin(2. * M);

		return pi2 * APC_Math.Frac(0.7859453 + (M / pi2)
				+ (Corr + 6191.2 * T) / 1296e3);
	}

	/**
	 * Returns the ecliptic longitude of the moon in radians
	 * and the latitude as an angle in the interval [-PI/2, PI/2]
	 */
	public static double[] getMiniMoon(double T) {

		double pi2 = 2 * Math.PI;
		double lambda, beta;                                                 // Longitude and latitude of the Moon
		double Lp, l, ls, D, F;                                              // Mean geometrical elements of the Moon and the Sun
		double s, n;

		double r[] = new double[2];                                                                // Ecliptic coordinates
		// Arcseconds per radian, about 206264.8; dividing by it converts the arcsecond sums to
		// radians.
		double Arcs = 60 * 60 * 180 / Math.PI;

		// Lp is in revolutions, unlike the other elements, which are scaled by pi2 into radians.
		Lp = APC_Math.Frac(0.606433 + 1336.855225 * T);                      // Moon's mean longitude L' w.r.t. the mean equinox
		l = pi2 * APC_Math.Frac(0.374897 + 1325.552410 * T);              // Moon's mean anomaly l
		ls = pi2 * APC_Math.Frac(0.993133 + 99.997361 * T);     // Sun's mean anomaly ls
		D = pi2 * APC_Math.Frac(0.827361 + 1236.853086 * T);     // Difference     D    of the mean elongations of Sun and Moon
		F = pi2 * APC_Math.Frac(0.259086 + 1342.227825 * T);     // Moon's mean argument of latitude F

// longitude
		lambda = 22640. * Math.sin(l) - 4586.0 * Math.sin(l - 2. * D) + 2370.0 * Math.sin(2. * D) + 769.0 * Math.sin(2. * l)
				- 668.0 * Math.sin(ls) - 412.0 * Math.sin(2. * F) - 212.0 * Math.sin(2. * l - 2. * D) - 206.0 * Math.sin(l + ls - 2. * D)
				+ 192.0 * Math.sin(2. * D + l) - 165.0 * Math.sin(ls - 2. * D) - 125.0 * Math.sin(D) - 110.0 * Math.sin(l + ls)
				+ 148.0 * Math.sin(l - ls) - 55.0 * Math.sin(2. * F - 2. * D);

		// The 412 and 541 terms and lambda are still arcseconds here, so they are turned into
		// radians before being added to F.
		s = F + (412.0 * Math.sin(2. * F) + lambda + 541.0 * Math.sin(ls)) / Arcs;

		n = -526.0 * Math.sin(F - 2. * D) + 44.0 * Math.sin(l + (F - 2. * D)) - 31.0 * Math.sin(-l + (F - 2. * D)) - 23.0 * Math.sin(ls + (F - 2. * D))
				+ 11.0 * Math.sin(-ls + (F - 2. * D)) - 25.0 * Math.sin(-2. * l + F) + 21.0 * Math.sin(-l + F);

		// lambda changes from arcseconds to revolutions so it can be added to Lp.
		lambda = lambda / 1296.e3 + Lp;                                       // Ecliptic longitude
		// Not wrapped. The main term is 18520 arcseconds, about 5.14°, so beta stays small.
		beta = (18520.0 * Math.sin(s) + n) / Arcs;                          // Ecliptic latitude

		// Only the longitude is wrapped to one revolution before scaling to radians.
		r[0] = pi2 * APC_Math.Frac(lambda);                        // Longitude in radians
		r[1] = beta;

		return r;
	}

}
