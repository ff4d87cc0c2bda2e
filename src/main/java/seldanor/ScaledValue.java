/*
 * Adds a transient double to SplineCurve, skipped by Java serialization.
 */
package seldanor;

public class ScaledValue extends SplineCurve {
	protected transient double value;
}
