package seldanor;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * What the package's XML element handlers collect: entries (by their first text), packages
 * (by name) and parsed settings, in the one shared instance.
 */
public class AppState {
	static boolean disabled, suspended, flag, flowFlag, guard;

	static final AppState instance = new AppState();

	final Map<String, ParseResult> entries = new HashMap<String, ParseResult>();
	final Map<String, PackageInfo> beans = new HashMap<String, PackageInfo>();
	final Vector<ParsedSettings> settingsList = new Vector<ParsedSettings>();
}
