/*
 * Base type; subclasses implement calculatePhase, mapping a double term to a double.
 */
package com.galbevo.ayat_ruqya_new.calendar;

public abstract class MoonPhases {

	public abstract double calculatePhase(double term);


}
