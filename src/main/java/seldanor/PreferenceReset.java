/*
 * A thread whose run removes one preference key from the user-root node named by Settings.NODE and
 * then calls Manager.getInstance().reload(). When AppLogger.debugMode is nonzero this happens
 * unconditionally; otherwise only when the key currently holds a value.
 */
package seldanor;

import java.util.prefs.Preferences;

final class PreferenceReset extends Thread
{
	static final String	prefKey;
	static
	{
		// Computed once at class load, so every run uses the same interned key string.
		prefKey = decode("");
	}

	// Reverses the per-character XOR applied to the string constant
	private static String decode(String s)
	{
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 22;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 118;
					break;
				default:
					key = 42;
					break;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c).intern();
	}

	@Override
	public void run()
	{
		// Both branches do the same removal and reload and differ only in their guard.
		if (AppLogger.debugMode != 0)
		{
			Preferences.userRoot().node(Settings.NODE).remove(prefKey);
			Manager.getInstance().reload();
		}
		else if (Preferences.userRoot().node(Settings.NODE).get(prefKey, null) != null)
		{
			Preferences.userRoot().node(Settings.NODE).remove(prefKey);
			Manager.getInstance().reload();
		}
	}
}
