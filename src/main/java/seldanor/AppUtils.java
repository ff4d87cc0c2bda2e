package seldanor;

import java.awt.Desktop;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Program-wide preferences and helpers: units, named properties, the options of the session
 * settings dialog and of the wind calculator, the logbook table's font and columns.
 * Values are kept in the program's preferences node ({@link Settings#getPreferences()}).
 */
public class AppUtils {

    // Guard flags read by other classes; they stay 0.
    public static int guard;
    public static int flag;
    public static int inReductionMode;

    // Runtime state: a reload offered after the registration settings changed is under way.
    private static boolean updating;

    private static Preferences prefs() {
        return Settings.getPreferences();
    }

    // ----- units

    /** Whether lengths and altitudes are shown in imperial units (feet, miles) instead of metric ones. */
    public static boolean isImperial() {
        return prefs().getBoolean("imperial", false);
    }

    /** Whether lengths and altitudes are shown in metric units. */
    public static boolean isMetric() {
        return !isImperial();
    }

    /** Whether speeds are shown per hour (km/h, mph) instead of per second. */
    public static boolean isHourlySpeed() {
        return prefs().getBoolean("hourlySpeed", true);
    }

    // ----- named properties

    /** Returns the value saved under a name ("" if none). */
    public static String getProperty(String key) {
        return getProperty(key, "");
    }

    /** Returns the value saved under a name, or the default. */
    public static String getProperty(String key, String defaultValue) {
        return prefs().get(key, defaultValue);
    }

    /** Saves a value under a name. */
    public static void setProperty(String key, String value) {
        prefs().put(key, value);
    }

    /** Whether a value is saved under a name. */
    public static boolean hasProperty(String key) {
        return prefs().get(key, null) != null;
    }

    /** Whether the value saved under a name is "true". */
    public static boolean isFlagged(String key) {
        return prefs().getBoolean(key, false);
    }

    /** Whether the parameter dialog opens after jumps were read from a device or file. */
    public static boolean isParameterDialogEnabled() {
        return prefs().getBoolean("parameterDialog", true);
    }

    // ----- logbook table

    /** Returns the font of the logbook table. */
    public static Font getTableFont() {
        return new Font(prefs().get("tableFont.name", Font.DIALOG), prefs().getInt("tableFont.style", Font.PLAIN),
                prefs().getInt("tableFont.size", 12));
    }

    /** Returns the saved column widths, each stored as width - 128 (none by default). */
    public static byte[] getColumnWidths() {
        return prefs().getByteArray("columnWidths", new byte[0]);
    }

    /** Returns the saved column order (model index per view position), or null. */
    public static byte[] getColumnOrder() {
        return prefs().getByteArray("columnOrder", null);
    }

    /** Returns the extensions of the device log files that can be dropped on the logbook table. */
    public static String[] getSupportedExtensions() {
        return new SeldanorLoader().createFileFilter().getExtensions();
    }

    // ----- registration settings (SettingsDialog2)

    /** Returns the path of the logbook file in use ("" if none). */
    public static String getCurrentContent() {
        return prefs().get("logbookFile", "");
    }

    /** Returns the path of the logbook file that was loaded at start ("" if none). */
    public static String getLoadedContent() {
        return prefs().get("loadedLogbookFile", "");
    }

    /** Returns the path the logbook is reloaded from ("" if none). */
    public static String getContentSource() {
        return prefs().get("logbookSource", "");
    }

    /** Whether a reload after changed registration settings is under way. */
    public static boolean isUpdating() {
        return updating;
    }

    /** Marks a reload after changed registration settings as under way (or not). */
    public static void setUpdating(boolean value) {
        updating = value;
    }

    // ----- session options (SettingsDialog)

    public static boolean isAllOption() {
        return prefs().getBoolean("session.all", true);
    }

    public static void setAllOption(boolean value) {
        prefs().putBoolean("session.all", value);
    }

    public static boolean isOptionE() {
        return prefs().getBoolean("session.optionE", true);
    }

    public static void setOptionE(boolean value) {
        prefs().putBoolean("session.optionE", value);
    }

    public static boolean isUnitOption() {
        return prefs().getBoolean("session.units", true);
    }

    public static void setUnitOption(boolean value) {
        prefs().putBoolean("session.units", value);
    }

    public static boolean isOptionF() {
        return prefs().getBoolean("session.optionF", true);
    }

    public static void setOptionF(boolean value) {
        prefs().putBoolean("session.optionF", value);
    }

    /** Whether the session's reference is overridden. */
    public static boolean isOverride() {
        return prefs().getBoolean("session.override", true);
    }

    public static void setOverride(boolean value) {
        prefs().putBoolean("session.override", value);
    }

    /** Whether the override uses the first choice (else the offset). */
    public static boolean isPrimarySide() {
        return prefs().getBoolean("session.primary", true);
    }

    public static void setPrimarySide(boolean value) {
        prefs().putBoolean("session.primary", value);
    }

    /** Returns the override offset in internal units. */
    public static double getOffset() {
        return prefs().getDouble("session.offset", 0.0);
    }

    public static void setOffset(double value) {
        prefs().putDouble("session.offset", value);
    }

    public static boolean isShowTable() {
        return prefs().getBoolean("session.showTable", false);
    }

    public static void setShowTable(boolean value) {
        prefs().putBoolean("session.showTable", value);
    }

    public static boolean isPersist() {
        return prefs().getBoolean("session.persist", true);
    }

    public static void setPersist(boolean value) {
        prefs().putBoolean("session.persist", value);
    }

    /** Sets the number of rows of the session table and forgets their saved values, to be set again row by row. */
    public static void setRowCount(int count) {
        Preferences rows = rowNode();
        for (int row = 0; row < count; row++) {
            rows.remove(row + ".first");
            rows.remove(row + ".second");
            rows.remove(row + ".value");
        }
        prefs().putInt("session.rows", count);
    }

    /** Returns the value of a row of the session table (0 when the row is empty). */
    public static double getRowValue(int row) {
        return rowNode().getDouble(row + ".value", 0.0);
    }

    public static void setRowValue(int row, double value) {
        rowNode().putDouble(row + ".value", value);
    }

    /** Returns the first number of a row of the session table, or null. */
    public static Integer getRowFirst(int row) {
        return getRowNumber(row + ".first");
    }

    public static void setRowFirst(int row, Integer value) {
        setRowNumber(row + ".first", value);
    }

    /** Returns the second number of a row of the session table, or null. */
    public static Integer getRowSecond(int row) {
        return getRowNumber(row + ".second");
    }

    public static void setRowSecond(int row, Integer value) {
        setRowNumber(row + ".second", value);
    }

    private static Preferences rowNode() {
        return prefs().node("sessionRows");
    }

    private static Integer getRowNumber(String key) {
        String value = rowNode().get(key, null);
        return value == null ? null : Integer.valueOf(value);
    }

    private static void setRowNumber(String key, Integer value) {
        if (value == null) {
            rowNode().remove(key);
        } else {
            rowNode().putInt(key, value);
        }
    }

    // ----- wind calculator altitude ranges (DialogHelper)

    /** Returns the start of altitude range 1..3, or the default. */
    public static int getRangeStart(int range, int defaultValue) {
        return prefs().getInt("range" + range + ".start", defaultValue);
    }

    public static void setRangeStart(int range, Integer value) {
        prefs().putInt("range" + range + ".start", value);
    }

    /** Returns the end of altitude range 1..3, or the default. */
    public static int getRangeEnd(int range, int defaultValue) {
        return prefs().getInt("range" + range + ".end", defaultValue);
    }

    public static void setRangeEnd(int range, Integer value) {
        prefs().putInt("range" + range + ".end", value);
    }

    // ----- other helpers

    /**
     * Copies the values of a preferences node (the program's node when null) into the system
     * properties, each name preceded by the prefix, so that they show among them.
     */
    public static void loadPreferences(Preferences node, String prefix) {
        Preferences source = node != null ? node : prefs();
        try {
            for (String key : source.keys()) {
                // a system property cannot have an empty name
                if (!(prefix + key).isEmpty()) {
                    System.setProperty(prefix + key, source.get(key, ""));
                }
            }
        } catch (BackingStoreException e) {
            AppLogger.getLogger().warning("Preferences not readable: " + e);
        }
    }

    /** Opens an output file with the program the system associates with it. */
    public static void showOutput(File file) {
        try {
            Desktop.getDesktop().open(file);
        } catch (IOException | RuntimeException e) {
            AppLogger.getLogger().warning("Cannot open " + file + ": " + e);
        }
    }

    /** Saves the time (ms) of the last export. */
    public static void recordTimestamp(long time) {
        prefs().putLong("lastExport", time);
    }
}
