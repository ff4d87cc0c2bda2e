/*
 * Holds an undo scope, six flags, a label, a description, a list of values and a default value. It
 * renders them as one string, with fields joined by a separator computed once at class load.
 */
package seldanor;

import java.util.Arrays;

class Options {
	UndoRecorderScope scope = UndoRecorderScope.internal;
	boolean enabled = false;
	boolean visible = false;
	boolean editable = false;
	boolean selectable = false;
	boolean sorted = false;
	boolean removable = false;
	String label = "";
	String description = "";
	/**
	 * The default array holds one empty entry, not zero entries.
	 */
	String values[] = {
		""
	};
	String defaultValue = "";
	private static final String separator;
	/**
	 * Each field is assigned as given. The values array is stored by reference, not copied, so
	 * later changes by the caller show up here.
	 */
	Options(
		UndoRecorderScope scope,
		boolean enabled, 
		boolean visible, 
		boolean editable, 
		boolean selectable, 
		boolean sorted, 
		boolean removable, 
		String label, 
		String description, 
		String values[],
		String defaultValue
	) {
		this.scope = scope;
		this.enabled = enabled;
		this.visible = visible;
		this.editable = editable;
		this.selectable = selectable;
		this.sorted = sorted;
		this.removable = removable;
		this.label = label;
		this.description = description;
		this.values = values;
		this.defaultValue = defaultValue;
	}
	
	public String toString() {
		// The description is left out of this string. Values go through Arrays.toString, so {"a",
		// "b"} appears as [a, b].
		return (
			scope + 
			separator + 
			enabled + 
			separator + 
			visible + 
			separator + 
			editable + 
			separator + 
			selectable + 
			separator + 
			sorted + 
			separator + 
			removable + 
			separator + 
			label + 
			separator + 
			Arrays.toString(values) + 
			separator + 
			defaultValue
		);
	}
	
	static {
		// separator is computed once: each character is XORed with a mask chosen by its index
		// modulo 5, and the result is interned.
		char[] ac = "".toCharArray();
		int len = ac.length;
		int l = 0;
		while(l < len) {
			ac[l] = (char)(ac[l] ^
				(l % 5 != 0 ? l % 5 != 1 ? l % 5 != 2 ? l % 5 != 3 ? 30 : 113 : 47 : 74 : 104)
			);
			l++;
		}
		separator = (new String(ac)).intern();
	}
}
