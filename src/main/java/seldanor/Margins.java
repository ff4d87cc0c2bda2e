/*
 * Stores four integer edge values and renders them as one string, followed by the parent
 * DeviceRecord text.
 */
package seldanor;

class Margins extends DeviceRecord {

	public int top, left, bottom, right;

	private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode(""), decode("") };

	@Override
	public String toString() {
		// The labels are used out of array order (3, 4, 2, 1, 0), and each one comes before its
		// value.
		return STRINGS[3] + top + STRINGS[4] + left + STRINGS[2] + bottom
				+ STRINGS[1] + right + STRINGS[0] + super.toString();
	}

	// Decodes an XOR-masked string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			chars[i] ^= i % 5 == 0 ? 0x19 :
					i % 5 == 1 ? 0x29 :
					i % 5 == 2 ? 0x2A :
					i % 5 == 3 ? 0x7B :
						0x73;
			i++;
		}
		return new String(chars).intern();
	}

}
