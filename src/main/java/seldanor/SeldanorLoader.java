/*
 * Reads the header of a selected log file through the shared packet reader and builds the session
 * subclass that the header's type byte and geometry call for. next() works out a page count, opens
 * the reader, optionally sends a command, calls createFromHeader() and then download() on the
 * result, and always closes the reader afterwards. Static version and mode fields and the reader
 * are shared by every instance, while the counts and the loaded session belong to each instance.
 * Messages and property keys come from a static string table filled once when the class loads.
 */
package seldanor;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Opens a Seldanor log file, reads its header through the shared {@link PacketReader}
 * and creates the session subclass that matches the header
 * ({@link LogDownloader}, {@link Debug}, {@link DefaultSettings} or {@link DefaultNamed}).
 */
public class SeldanorLoader extends Session {

    /**
     * Session built by createFromHeader() and returned by next(); stays null if the tracker is
     * disposed before the header is read.
     */
    private SeldanorLoader loadedInstance;
    /**
     * These four version numbers are printed by toString().
     */
    protected static int versionMajor;
    protected static int versionMinor;
    protected static int versionPatch;
    protected static int versionRevision;
    /**
     * Copied from header bytes 12, 13 and 14 into both this loader and the new one in
     * createFromHeader().
     */
    protected int columnCount;
    protected int rowCount;
    protected int layerCount;
    /**
     * Set by next() before the device is opened.
     */
    protected static int pageCount;
    /**
     * Both mode flags are set in next() by comparing one stored property with two table entries.
     */
    protected static boolean isModeA;
    protected static boolean isModeB;

    /**
     * Singleton fetched once, after the string table is built; next() opens it and its finally
     * block closes it.
     */
    protected static final PacketReader reader;
    private static final String[] stringTable;

    static {
        // All 52 entries are processed, so every slot of the 52-slot table is filled.
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] table = new String[52];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int length = chars.length;
            int position = 0;
            // each character is XOR-ed with a five-value rolling key
            while (position < length) {
                int key;
                // The key depends only on position modulo 5, so positions 0 and 5 both use 119 and
                // position 7 uses 5.
                switch (position % 5) {
                    case 0:
                        key = 119;
                        break;
                    case 1:
                        key = 83;
                        break;
                    case 2:
                        key = 5;
                        break;
                    case 3:
                        key = 102;
                        break;
                    default:
                        key = 38;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            // Interning lets equal entries share one String instance.
            table[index] = new String(chars).intern();
        }
        stringTable = table;
        reader = PacketReader.getInstance();
    }

    /**
     * Folder and title share one table entry, and the instance starts marked as loaded and
     * unmodified.
     */
    SeldanorLoader() {
        this.folder = stringTable[25];
        this.title = stringTable[25];
        this.paths = new String[]{stringTable[26], stringTable[27]};
        loaded = true;

        modified = false;
    }

    @Override
    protected void prepare() {
        // With a zero token, a skipped or accepted confirmation opens the settings dialog and
        // keeps the tracker; any other outcome disposes it.
        int flow = Session.flowToken;
        if (flow == 0) {
            if (Settings.skipConfirmation()
                    || JOptionPane.showConfirmDialog(MainWindow.getInstance(), stringTable[30], stringTable[29],
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION) {
                new SettingsDialog(mainFrame, tracker, this).setVisible(true);
                return;
            }
        }
        tracker.dispose();
    }

    /**
     * Reads the selected log file and returns the session created from its header.
     * Returns this session when the user cancels the confirmation dialog.
     */
    @Override
    SeldanorLoader next() throws Exception {
        int flow = Session.flowToken;
        AppLogger.getLogger().info(stringTable[10] + this.folder + stringTable[16] + currentPath);
        // Both flags read the same property, so they can only both be true if entries 11 and 19
        // are equal.
        isModeA = AppUtils.getProperty(stringTable[25]).equals(stringTable[11]);
        isModeB = AppUtils.getProperty(stringTable[25]).equals(stringTable[19]);
        LogbookModel logbook = LogbookModel.getInstance();
        int pages;
        // An empty logbook falls back to the diver profile's previous jumps; otherwise the highest
        // logbook number is used.
        if (flow == 0 && logbook.getRowCount() == 0) {
            pages = DiverProfile.getInstance().getPreviousJumps();
        } else {
            if (flow == 0) {
                logbook = LogbookModel.getInstance();
            }
            pages = logbook.getHighestNumber();
        }
        pageCount = pages;

        try {
            try {
                boolean state = ready;
                if (flow == 0) {
                    if (!state) {
                        String commandFile = SerialDevices.commandFile;
                        // The warning appears only when the device is not ready, no command file
                        // is set and confirmations are not skipped; cancelling returns this
                        // session, and the finally block still closes the reader.
                        if ((commandFile == null || commandFile.isEmpty()) && !Settings.skipConfirmation()) {
                            if (JOptionPane.showConfirmDialog(MainWindow.getInstance(),
                                    stringTable[13] + (PlatformFlags.verbose ? stringTable[18] : "") + stringTable[15],
                                    stringTable[23], JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION) {
                                tracker.dispose();
                                return this;
                            }
                        }
                        tracker.logStatus(stringTable[2] + currentPath + stringTable[3], Level.FINE);
                    }
                    tracker.setRunning(true);
                    reader.open(ready, currentPath, SerialDevices.commandFile, tracker);
                    tracker.logStatus(stringTable[8], Level.FINE);
                    // ready is read again after open, so the command below depends on the state
                    // after opening.
                    state = ready;

                    if (!state) {
                        reader.sendCommand(stringTable[5]);
                    }
                    // Each stage checks the tracker first, so a disposal by the user stops work
                    // between reading the header and downloading.
                    if (!tracker.isDisposed()) {
                        tracker.logStatus(stringTable[14], Level.FINE);
                        this.loadedInstance = this.createFromHeader();
                    }
                    if (!tracker.isDisposed()) {
                        tracker.logStatus(stringTable[21], Level.INFO);
                        // The flag passed is true only when the property exists and the device is
                        // not ready.
                        this.loadedInstance.download(AppUtils.hasProperty(stringTable[25]) && !ready);
                    }
                    if (tracker.isDisposed()) {
                        tracker.logStatus(stringTable[6], Level.INFO);
                        return loadedInstance;
                    }
                    tracker.logStatus(stringTable[7], Level.FINE);
                    // state is reused here to hold whether FINEST logging is enabled; on the
                    // nonzero-token path it still holds ready.
                    state = AppLogger.getLogger().isLoggable(Level.FINEST);
                }
                if (state) {
                    AppLogger.getLogger().finest(stringTable[4] + this.loadedInstance);
                }
            } catch (Exception e) {
                AppLogger.getLogger().throwing(stringTable[25], stringTable[17], e);
                Logger logger = AppLogger.getLogger();
                StringBuilder message = new StringBuilder().append(stringTable[9]);
                if (flow == 0) {
                    message.append(tracker.isDisposed() ? "" : stringTable[12]);
                }
                logger.severe(message.append(stringTable[22]).toString());
                if (flow == 0 && !tracker.isDisposed()) {
                    AppLogger.getLogger().severe(stringTable[20] + e);
                }
                tracker.dispose();
                throw e;
            }
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                AppLogger.getLogger().severe(stringTable[24] + e);
                AppLogger.getLogger().throwing(stringTable[25], stringTable[17], e);
            }
        }
        return loadedInstance;
    }

    /**
     * Any loader that does not override this fails with UnsupportedOperationException when next()
     * calls it.
     */
    protected void download(boolean setClock) throws Exception {
        throw new UnsupportedOperationException(stringTable[28]);
    }

    SeldanorLoader createFromHeader() throws IOException {
        int flow = Session.flowToken;
        int status = reader.readHeader();
        int type;
        if (flow == 0) {
            // A nonzero status from readHeader() aborts with an IOException; with a nonzero token
            // the status itself is used as the type.
            if (status != 0) {
                AppLogger.getLogger().severe(stringTable[36] + status + "");
                throw new IOException(stringTable[34] + status + "");
            }
            type = reader.header[0];
        } else {
            type = status;
        }

        SeldanorLoader loader;
        // Type 0 gives LogDownloader, 2 gives Debug, and 3 gives DefaultNamed when header byte 13
        // is 6, otherwise DefaultSettings; type 1 and unknown types throw. Each accepted type
        // stores the new loader's folder under the property key.
        switch (type) {
        case 0:
            loader = new LogDownloader();
            AppUtils.setProperty(stringTable[25], loader.folder);
            break;
        case 1:
            AppLogger.getLogger().severe(stringTable[32]);
            throw new UnsupportedOperationException(stringTable[39]);
        case 2:
            loader = new Debug();
            AppUtils.setProperty(stringTable[25], loader.folder);
            break;
        case 3:
            if (reader.header[13] == 6) {
                loader = new DefaultNamed();
            } else {
                loader = new DefaultSettings();
            }
            AppUtils.setProperty(stringTable[25], loader.folder);
            break;
        default:
            AppLogger.getLogger().severe(stringTable[33] + reader.header[0]);
            throw new IOException(stringTable[44] + reader.header[0] + "");
        }

        // Header byte 1 packs rows in its high nibble and columns in its low nibble; 0x35 gives
        // rows 3 and columns 5.
        loader.rows = this.rows = reader.header[1] >> 4;
        loader.columns = columns = reader.header[1] & 0xf;
        loader.depth = this.depth = reader.header[2];

        SeldanorLoader result = this;
        if (flow == 0) {
            // A header with zero rows and columns and depth below 14 is treated as having 2 rows.
            if (this.rows == 0 && columns == 0 && this.depth < 14) {
                this.rows = 2;
                loader.rows = 2;
            }

            loader.columnCount = columnCount = reader.header[12];
            loader.rowCount = rowCount = reader.header[13];
            loader.layerCount = layerCount = reader.header[14];
            // note joins the three numbers without separators, so rows 3, columns 5 and depth 12
            // give "3512".
            loader.note = note = this.rows + "" + columns + "" + this.depth;

            // the header version must match the session type chosen above
            if (this.rows <= 2 && rowCount < 6 && !(loader instanceof LogDownloader)) {
                AppLogger.getLogger().severe(stringTable[41] + note);
                throw new IOException(stringTable[31] + note + stringTable[47]);
            }
            // For example, a type 0 header with rows 4 builds a LogDownloader, fails this check
            // and throws.
            if (this.rows >= 3 && this.rows <= 5 && !(loader instanceof Debug)) {
                AppLogger.getLogger().severe(stringTable[41] + note);
                throw new IOException(stringTable[31] + note + stringTable[45]);
            }
            if (this.rows >= 6 && rowCount == 5 && !(loader instanceof DefaultSettings)) {
                AppLogger.getLogger().severe(stringTable[41] + note);
                throw new IOException(stringTable[31] + note + stringTable[37]);
            }
            if (rowCount == 6 && !(loader instanceof DefaultNamed)) {
                AppLogger.getLogger().severe(stringTable[41] + note);
                throw new IOException(stringTable[31] + note + stringTable[42]);
            }

            // Header bytes 3 through 11, nine characters, are appended to the existing
            // description, with 0xFF replaced by a space.
            for (int index = 3; index < 12; index++) {
                StringBuilder builder = new StringBuilder().append(this.description);
                char c = (char) reader.header[index];
                c = c != '\u00ff' ? (char) reader.header[index] : ' ';
                this.description = builder.append(c).toString();
            }

            loader.description = this.description = this.description.trim();

            // A trimmed description shorter than 6 characters is rejected.
            if (this.description.length() < 6) {
                throw new StringIndexOutOfBoundsException(stringTable[43] + this.description + "");
            }

            tracker.setLabel(loader.folder + stringTable[35] + loader.note + stringTable[38] + loader.description + stringTable[40]);
            AppLogger.getLogger().info(stringTable[46] + loader.folder + stringTable[35] + loader.note + stringTable[38] + loader.description);
            // Only the zero-token path returns the new loader; otherwise this instance is
            // returned.
            result = loader;
        }

        // When the window flag is set, the shared token advances, which changes the branches that
        // later calls take.
        if (MainWindow.flowFlag) {
            flow++;
            Session.flowToken = flow;
        }
        return result;
    }

    @Override
    ExtensionFileFilter createFileFilter() {
        // The chooser filter accepts a single extension.
        return new ExtensionFileFilter(stringTable[0], new String[]{stringTable[1]});
    }

    @Override
    boolean isMultiSelect() {
        // Only one log file can be selected per load.
        return false;
    }

    @Override
    public String toString() {
        return stringTable[48] + versionMajor + stringTable[50] + versionMinor + stringTable[51] + versionPatch + stringTable[49] + super.toString();
    }
}
