package seldanor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.prefs.Preferences;

/**
 * The program's preferences, kept with java.util.prefs under the node {@link #NODE} of the user
 * root. Every getter returns what was saved or its default; every setter saves.
 *
 * Window placement is one pair: {@link #getWindowLocation} gives the saved location of a window
 * when it still fits the screen, else a location centred on its owner (or on the screen when
 * there is no owner); {@link #setWindowLocation} saves a window's location.
 */
public class Settings {

    /** Path of the program's preferences node under the user root. */
    public static final String NODE = "seldanor";

    // Guard flags read by other classes; they stay 0/false.
    public static int mode;
    public static int guard;
    public static int chooserGuard;
    public static int debugLevel;
    public static int flowState;
    public static boolean controlFlag;

    /** Returns the program's preferences node. */
    public static Preferences getPreferences() {
        return Preferences.userRoot().node(NODE);
    }

    // ----- window placement

    /**
     * Returns where to show a window: its saved location if the window, placed there with its
     * present size, still lies on one screen; else the location that centres it on its owner, or
     * on the screen when there is no (showing) owner.
     */
    public static Point getWindowLocation(Component owner, Window window) {
        Dimension size = sizeOf(window);
        Preferences node = windowNode();
        String name = keyOf(window);
        if (node.get(name + ".x", null) != null && node.get(name + ".y", null) != null) {
            Rectangle saved = new Rectangle(node.getInt(name + ".x", 0), node.getInt(name + ".y", 0),
                    size.width, size.height);
            if (fitsScreen(saved)) {
                return saved.getLocation();
            }
        }
        return centredOn(owner, size);
    }

    /** Saves the location of a window, read back by {@link #getWindowLocation}. */
    public static void setWindowLocation(Window window, Point location) {
        Preferences node = windowNode();
        String name = keyOf(window);
        node.putInt(name + ".x", location.x);
        node.putInt(name + ".y", location.y);
    }

    /**
     * Returns the bounds for a window: its saved bounds if they still lie on one screen; else the
     * given size centred on the owner (or on the screen when there is no showing owner).
     */
    public static Rectangle computeBounds(Component owner, Window window, Dimension size) {
        Preferences node = windowNode();
        String name = keyOf(window);
        if (node.get(name + ".width", null) != null && node.get(name + ".x", null) != null) {
            Rectangle saved = new Rectangle(node.getInt(name + ".x", 0), node.getInt(name + ".y", 0),
                    node.getInt(name + ".width", size.width), node.getInt(name + ".height", size.height));
            if (fitsScreen(saved)) {
                return saved;
            }
        }
        return new Rectangle(centredOn(owner, size), size);
    }

    /** Saves the bounds of a window and whether it is open; the bounds are read back by {@link #computeBounds}. */
    public static void setWindowOpen(Window window, boolean open) {
        Preferences node = windowNode();
        String name = keyOf(window);
        Rectangle bounds = window.getBounds();
        node.putInt(name + ".x", bounds.x);
        node.putInt(name + ".y", bounds.y);
        node.putInt(name + ".width", bounds.width);
        node.putInt(name + ".height", bounds.height);
        node.putBoolean(name + ".open", open);
    }

    private static Preferences windowNode() {
        return getPreferences().node("windows");
    }

    private static String keyOf(Window window) {
        return window.getClass().getName();
    }

    // The size a window has, or will have once packed.
    private static Dimension sizeOf(Window window) {
        Dimension size = window.getSize();
        if (size.width == 0 && size.height == 0) {
            size = window.getPreferredSize();
        }
        return size;
    }

    private static boolean fitsScreen(Rectangle r) {
        for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            if (device.getDefaultConfiguration().getBounds().contains(r)) {
                return true;
            }
        }
        return false;
    }

    private static Point centredOn(Component owner, Dimension size) {
        Rectangle area;
        if (owner != null && owner.isShowing()) {
            area = new Rectangle(owner.getLocationOnScreen(), owner.getSize());
        } else {
            area = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                    .getDefaultConfiguration().getBounds();
        }
        return new Point(area.x + (area.width - size.width) / 2, area.y + (area.height - size.height) / 2);
    }

    // ----- per-folder parameter values (ActionOwnerFrame, ColumnSettingsDialog, Session)

    private static Preferences folderNode(String folder) {
        return getPreferences().node("folders").node(folder);
    }

    // Saves a value, or forgets it when there is none.
    private static void store(Preferences node, String key, String value) {
        if (value == null) {
            node.remove(key);
        } else {
            node.put(key, value);
        }
    }

    /** Returns the name a parameter of a folder is mapped to, or the default. */
    public static String getDefaultValue(String folder, String key, String defaultValue) {
        return folderNode(folder).get("value." + key, defaultValue);
    }

    /** Saves the name a parameter of a folder is mapped to. */
    public static void putValue(String folder, String key, String value) {
        store(folderNode(folder), "value." + key, value);
    }

    /** Returns the description of a parameter of a folder ("" if none). */
    public static String getColumnTwo(String folder, String key) {
        return folderNode(folder).get("description." + key, "");
    }

    /** Saves the description of a parameter of a folder. */
    public static void putDescription(String folder, String key, String value) {
        store(folderNode(folder), "description." + key, value);
    }

    /** Returns the limit of a parameter of a folder, or the default. */
    public static int getLimitValue(String folder, String key, int defaultValue) {
        return folderNode(folder).getInt("limit." + key, defaultValue);
    }

    /** Saves the limit of a parameter of a folder. */
    public static void putLimit(String folder, String key, int value) {
        folderNode(folder).putInt("limit." + key, value);
    }

    /** Returns the note of a parameter of a folder ("" if none). */
    public static String getNote(String folder, String key) {
        return folderNode(folder).get("note." + key, "");
    }

    /** Saves the note of a parameter of a folder. */
    public static void putNote(String folder, String key, String value) {
        store(folderNode(folder), "note." + key, value);
    }

    /** Returns the name a suffix of a folder is mapped to, or the default. */
    public static String readSuffix(String folder, String key, String defaultValue) {
        return folderNode(folder).get("suffix." + key, defaultValue);
    }

    /** Saves the name a suffix of a folder is mapped to. */
    public static void writeSuffix(String folder, String key, String value) {
        store(folderNode(folder), "suffix." + key, value);
    }

    /** Returns the name a section name of a folder is mapped to, or the default. */
    public static String readName(String folder, String key, String defaultValue) {
        return folderNode(folder).get("name." + key, defaultValue);
    }

    /** Saves the name a section name of a folder is mapped to. */
    public static void writeName(String folder, String key, String value) {
        store(folderNode(folder), "name." + key, value);
    }

    /** Returns the default name chosen for a folder ("" if none). */
    public static String getDefaultName(String folder) {
        return folderNode(folder).get("defaultName", "");
    }

    /** Saves the default name chosen for a folder. */
    public static void putDefaultName(String folder, String value) {
        store(folderNode(folder), "defaultName", value);
    }

    /** Returns the default value chosen for a folder ("" if none). */
    public static String getDefaultValueName(String folder) {
        return folderNode(folder).get("defaultValue", "");
    }

    /** Saves the default value chosen for a folder. */
    public static void putDefaultValue(String folder, String value) {
        store(folderNode(folder), "defaultValue", value);
    }

    /** Returns the last file path used for a folder, or the default. */
    public static String getPath(String folder, String defaultPath) {
        return folderNode(folder).get("path", defaultPath);
    }

    /** Saves the last file path used for a folder. */
    public static void setPath(String folder, String path) {
        store(folderNode(folder), "path", path);
    }

    /** Returns the directory a file chooser starts in when a folder has no path yet (the home directory by default). */
    public static String getDefaultPath() {
        return getPreferences().get("defaultPath", System.getProperty("user.home"));
    }

    /** Whether downloads and loads start without asking for confirmation. */
    public static boolean skipConfirmation() {
        return getPreferences().getBoolean("skipConfirmation", false);
    }

    // ----- device connection (ConnectionDialog, OptionsDialog)

    /** Returns the device saved for a connection type ("" if none). */
    public static String deviceFor(String type) {
        return getPreferences().get("device." + type, "");
    }

    /** Saves the device for a connection type. */
    public static void setDeviceFor(String type, String device) {
        store(getPreferences(), "device." + type, device);
    }

    /** Returns the option saved for a connection type ("" if none). */
    public static String optionFor(String type) {
        return getPreferences().get("option." + type, "");
    }

    /** Saves the option for a connection type. */
    public static void setOptionFor(String type, String option) {
        store(getPreferences(), "option." + type, option);
    }

    /** Returns the port path saved for a serial configuration ("" if none). */
    public static String loadPath(String config) {
        return getPreferences().get("serialPath." + config, "");
    }

    /** Saves the port path for a serial configuration. */
    public static void savePath(String config, String path) {
        store(getPreferences(), "serialPath." + config, path);
    }

    /** Returns the mode saved for a serial configuration ("" if none). */
    public static String loadMode(String config) {
        return getPreferences().get("serialMode." + config, "");
    }

    /** Saves the mode for a serial configuration. */
    public static void saveMode(String config, String mode) {
        store(getPreferences(), "serialMode." + config, mode);
    }

    /** Returns the check box state saved for a serial configuration. */
    public static boolean loadFlag(String config) {
        return getPreferences().getBoolean("serialFlag." + config, false);
    }

    /** Saves the check box state for a serial configuration. */
    public static void saveFlag(String config, boolean flag) {
        getPreferences().putBoolean("serialFlag." + config, flag);
    }

    // ----- logbook chart dialog (DialogController)

    /** Returns the chart type ("" if none saved). */
    public static String getMode() {
        return getPreferences().get("chartMode", "");
    }

    /** Saves the chart type read back by {@link #getMode}. */
    public static void saveCategory(String mode) {
        store(getPreferences(), "chartMode", mode);
    }

    /** Returns the categories a chart can group the jumps by: the logbook's column names. */
    public static String[] getCategories() {
        return LogbookModel.getColumnNames();
    }

    /** Returns the second categories: "" (none) followed by the categories. */
    public static String[] getSecondaryCategories() {
        String[] categories = getCategories();
        String[] names = new String[categories.length + 1];
        names[0] = "";
        System.arraycopy(categories, 0, names, 1, categories.length);
        return names;
    }

    /** Returns the chosen category ("" if none). */
    public static String getCategory() {
        return getPreferences().get("chartCategory", "");
    }

    /** Saves the chosen category. */
    public static void savePrimary(String category) {
        store(getPreferences(), "chartCategory", category);
    }

    /** Returns the chosen second category ("" if none). */
    public static String getSecondaryCategory() {
        return getPreferences().get("chartSecondaryCategory", "");
    }

    /** Saves the chosen second category. */
    public static void saveSecondary(String category) {
        store(getPreferences(), "chartSecondaryCategory", category);
    }

    /** Whether the chart shows its labels. */
    public static boolean isLabelShown() {
        return getPreferences().getBoolean("chartLabels", false);
    }

    /** Saves whether the chart shows its labels. */
    public static void setLabelShown(boolean shown) {
        getPreferences().putBoolean("chartLabels", shown);
    }

    // ----- file choosers

    /** Returns the directory of the image chooser, ending with a separator (the home directory by default). */
    public static String getDirectory() {
        return getPreferences().get("imageDirectory", System.getProperty("user.home") + java.io.File.separator);
    }

    /** Saves the directory of the image chooser. */
    public static void setDirectory(String directory) {
        store(getPreferences(), "imageDirectory", directory);
    }

    /** Whether the image chooser's preview box starts checked. */
    public static boolean isSelectedByDefault() {
        return getPreferences().getBoolean("imagePreview", true);
    }

    /** Saves whether the image chooser's preview box starts checked. */
    public static void setPreviewSelected(boolean selected) {
        getPreferences().putBoolean("imagePreview", selected);
    }

    // ----- input file, output directory and options (SettingsDialog3)

    /** Returns the name of the input file ("" if none). */
    public static String getFileName() {
        return getPreferences().get("inputFileName", "");
    }

    /** Saves the name of the input file. */
    public static void setFileName(String name) {
        store(getPreferences(), "inputFileName", name);
    }

    /** Returns the directory of the input file, ending with a separator ("" if none). */
    public static String getFileDirectory() {
        return getPreferences().get("inputFileDirectory", "");
    }

    /** Saves the directory of the input file. */
    public static void setFileDirectory(String directory) {
        store(getPreferences(), "inputFileDirectory", directory);
    }

    /** Returns the output directory, ending with a separator ("" if none). */
    public static String getOutputPath() {
        return getPreferences().get("outputDirectory", "");
    }

    /** Saves the output directory. */
    public static void setOutputPath(String directory) {
        store(getPreferences(), "outputDirectory", directory);
    }

    /** Whether the first option of the input/output settings is selected. */
    public static boolean isOptionOneSelected() {
        return getPreferences().getBoolean("optionOne", false);
    }

    /** Saves the first option of the input/output settings. */
    public static void setOptionOneSelected(boolean selected) {
        getPreferences().putBoolean("optionOne", selected);
    }

    /** Whether the second option of the input/output settings is selected. */
    public static boolean isOptionTwoSelected() {
        return getPreferences().getBoolean("optionTwo", false);
    }

    /** Saves the second option of the input/output settings. */
    public static void setOptionTwoSelected(boolean selected) {
        getPreferences().putBoolean("optionTwo", selected);
    }

    // ----- look and feel, navigation tree, tips, update check, track chart

    /** Whether frames use the look and feel's own window decorations. */
    public static boolean isDecorationSupported() {
        return getPreferences().getBoolean("decorations", false);
    }

    /** Saves whether frames use the look and feel's own window decorations. */
    public static void setDecorationEnabled(boolean enabled) {
        getPreferences().putBoolean("decorations", enabled);
    }

    /** Returns the label of the navigation tree's root. */
    public static String getRootLabel() {
        return getPreferences().get("rootLabel", "Logbook");
    }

    /** Saves the index of the tip of the day to show next. */
    public static void selectTip(int index) {
        getPreferences().putInt("tipIndex", index);
    }

    /** The address of the update server when none is set: this machine. */
    public static final String DEFAULT_BASE_URL = "http://localhost/";

    /** Returns the address of the update server (this machine by default). */
    public static String getBaseUrl() {
        return getPreferences().get("updateUrl", DEFAULT_BASE_URL);
    }

    /** Whether the track chart shows the raw rates instead of the corrected ones. */
    public static boolean showRawRates() {
        return getPreferences().getBoolean("rawRates", false);
    }
}
