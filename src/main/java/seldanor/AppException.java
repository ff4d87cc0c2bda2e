/*
 * Checked exception created without arguments; every instance gets the same message, computed once
 * when the class loads.
 */
package seldanor;

public class AppException extends Exception {
	public AppException() {
		super(message);
	}
	
	private static final String message;
	static {
		String s = "";
		char[] b = s.toCharArray();
		for (int i = 0, l = b.length; i < l; i++)
			b[i] = (char) (b[i] ^ new int[] {99, 63, 1, 85, 108}[i % 5]);
		message = new String(b).intern();
	}
}
