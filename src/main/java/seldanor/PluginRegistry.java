/*
 * Keeps named Toggleable plugins in a Hashtable, where registering a name again replaces the
 * earlier plugin, and counts how many report ready.
 */
package seldanor;

import java.util.Enumeration;
import java.util.Hashtable;

public class PluginRegistry {
    private Hashtable entries = new Hashtable();

    public void register(String name, Toggleable plugin) {
        this.entries.put(name, plugin);
    }

    public void unregister(String name) {
        this.entries.remove(name);
    }

    /**
     * Returns the live table, so changes made by callers change the registry.
     */
    public Hashtable getEntries() {
        return this.entries;
    }

    public int countEnabled() {
        int count = 0;
        // With AppSettings.enabledFlag set, the result is only the first enumerated plugin's
        // readiness as 1 or 0, in undefined Hashtable order; otherwise each plugin is checked,
        // e.g. three ready of five gives 3. An empty table gives 0 either way.
        boolean debugMode = AppSettings.enabledFlag;
        Enumeration e = this.entries.elements();
        while (e.hasMoreElements()) {
            Toggleable plugin = (Toggleable) e.nextElement();
            try {
                boolean isReady = plugin.isReady();
                if (debugMode) {
                    return isReady ? 1 : 0;
                } else if (isReady) {
                    count++;
                }
            } catch (RuntimeException re) {
                throw re;
            }
            if (debugMode) {
                break;
            }
        }
        return count;
    }
}
