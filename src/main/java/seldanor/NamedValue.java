/*
 * Pairs an arbitrary value with a display label; neither field is final.
 */
package seldanor;

class NamedValue
{
	Object value;
	String label;

	public NamedValue(Object value, String label)
	{
		this.value = value;
		this.label = label;
	}
}
