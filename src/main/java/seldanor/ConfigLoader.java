/*
 * Reads key and value lines from text kept in the user preferences and adds them to a caller's key
 * list and Properties. The constructor fetches and wraps that text once. It also sets a system
 * property to one of two table entries, depending on whether that setup worked. loadProperties
 * then reads the prepared stream line by line.
 */
package seldanor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringBufferInputStream;
import java.util.List;
import java.util.Properties;
import java.util.prefs.Preferences;

public class ConfigLoader {
	/**
	 * Filled by the static block; entries 0 to 4 serve below as an error message and as system
	 * property names and values.
	 */
	private static final String[] strings;
	private InputStream stream;
	
	// The strings are stored XOR-encoded and decoded once at class load.
	static {
		String[] encoded = { "", "", "", "", "" };
		String[] s = new String[5];
		// Each character is XORed with a key picked by its index modulo 5, so the five keys repeat
		// along the string.
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 112;
						break;
					case 1:
						key = 38;
						break;
					case 2:
						key = 118;
						break;
					case 3:
						key = 44;
						break;
					default:
						key = 11;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			s[n] = new String(chars).intern();
		}
		strings = s;
	}
	
	public ConfigLoader(String nResID) {
		// Any exception from the lookup or the stream setup is caught and leaves stream null, so a
		// later loadProperties call fails fast.
		try {
			Preferences pref = Preferences.userRoot().node(Settings.NODE);
			String string = pref.get(strings[1], null);
			stream = new StringBufferInputStream(string);
			System.setProperty(strings[4], strings[3]);
		} catch(Exception exc) {
			stream = null;
			System.setProperty(strings[4], strings[2]);
		}
	}
	
	public void loadProperties(List<String> keys, Properties props) throws IOException {
		boolean debug = AppLogger.debugLevel != 0;
		if (stream == null) throw new IOException(strings[0]);
		BufferedReader input  = new BufferedReader( new InputStreamReader(stream));
		String line;
		while((line = input.readLine()) != null) {
			// With debug off, trimmed lines starting with # or !, and blank lines, are skipped;
			// with debug on no line is skipped.
			boolean isComment = (!debug) ? (line.trim().indexOf('#') == 0) : false;
			isComment = (!debug) ? (isComment | (line.trim().indexOf('!') == 0)) : false;
			isComment = (!debug) ? (isComment | line.trim().isEmpty()) : false;			
			if (isComment) { continue;	}
			String key; String value;
			// Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c"; a sep of 0 or
			// -1 makes the whole trimmed line the key.
			int sep = line.indexOf('=');
			if (sep > 0) {
				key = line.substring(0, sep).trim(); value = line.substring(sep+1).trim();
				
				if (debug) {
					key = line.trim();
					value = "";
				}
			}
			else { key = line.trim(); value = ""; };
			// keys keeps order and duplicates, while props keeps only the last value set for a
			// key.
			keys.add(key);
			props.setProperty(key, value);
			if (debug) return;
		}		
	}
}
