/*
 * Holds a user name, password and remember flag; toString joins them with decoded labels.
 */
package seldanor;

public class Credentials {

	public String user;
	public String password;
	public boolean remember;

	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

	@Override
	public String toString() {
		return STRINGS[2] + user + STRINGS[1] + password + STRINGS[0] + remember;
	}

	// Decodes an XOR-masked string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			// The mask cycles with period five: indexes 0, 5 and 10 use the first value, indexes
			// 1, 6 and 11 the second.
			chars[i] ^= i % 5 == 0 ? 0x5C :
					i % 5 == 1 ? 0x46 :
					i % 5 == 2 ? 0x70 :
					i % 5 == 3 ? 0x4C :
						0x79;
			i++;
		}
		return new String(chars).intern();
	}
}
