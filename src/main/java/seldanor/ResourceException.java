/*
 * A checked exception whose message is a fixed string, decoded once when the class loads by XORing
 * each character with a key that cycles over five values, and passed on by the no-argument
 * constructor.
 */
package seldanor;

class ResourceException extends Exception {
	
	private final static String s=decode("");

	/**
	 * Restores a string stored in encoded form.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 53;
					break;
				case 2:
					key = 61;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 97;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	ResourceException() {
		super(s);
	}
}
