package seldanor;

import java.awt.Frame;
import java.io.File;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Base class for one step of a workflow.
 *
 * <p>{@link #launch} prepares the step, may ask the user for confirmation and for files,
 * and then continues with {@link #next()} unless the tracker was closed.</p>
 */
public abstract class Session {

    public String folder;

    public String description = "";

    public int columns;

    public int tier;

    public int count;

    public int total;

    Vector<DeviceRecord> items = new Vector<>();

    protected static Frame mainFrame;

    public static String currentPath;

    public static String mode;

    public static int flowToken;

    protected static ProgressTracker tracker;

    protected static boolean pending;

    protected static boolean busy;

    protected static boolean ready;

    public String title;

    boolean loaded = false;

    boolean modified = false;

    public int rows;

    public int depth;

    public String note = "";

    public int limit;

    public int offset;

    public String[] paths;

    static String[] headers;

    static String[] labels;

    static String[] keys;

    static String[] units;

    static String[] options;

    static int[] indexes;

    static boolean[] enabled;

    public static File[] selectedFiles;

    private static final String[] messages;

    /**
     * Stores the owner frame and tracker and prepares this session. Unless the tracker has
     * been closed, the user may be asked to confirm and to choose files; afterwards the
     * session returned by {@link #next()} is used, or this one if the tracker was closed.
     */
    final Session launch(Frame owner, ProgressTracker tracker) throws Exception {
        mainFrame = owner;
        Session.tracker = tracker;
        busy = false;
        this.prepare();
        if (tracker.isDisposed()) {
            return this;
        }
        tracker.logStatus(mode + messages[6] + currentPath + "", Level.FINE);

        if (!Settings.skipConfirmation()) {
            int answer = 0;
            if (mode.equals(messages[17])) {
                answer = JOptionPane.showConfirmDialog(MainWindow.getInstance(), messages[14], mode, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            } else if (mode.equals(messages[16]) && !folder.equals(messages[12])) {
                answer = JOptionPane.showConfirmDialog(MainWindow.getInstance(), messages[15], mode, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            }
            if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
                tracker.dispose();
                return this;
            }
        }

        if (currentPath.equals(messages[11])) {
            tracker.setUnit(messages[13]);
            currentPath = Settings.getPath(folder, Settings.getDefaultPath());
            while (true) {
                // walk up until an existing directory is found
                if (currentPath != null) {
                    File selected = new File(currentPath);
                    if (!selected.exists()) {
                        selected = new File(currentPath);
                        currentPath = selected.getParent();
                        continue;
                    }
                }

                JFileChooser fileChooser = new JFileChooser(currentPath);
                fileChooser.setFileFilter(this.createFileFilter());
                fileChooser.setMultiSelectionEnabled(this.isMultiSelect());

                if (fileChooser.showOpenDialog(MainWindow.getInstance()) == JFileChooser.APPROVE_OPTION) {
                    selectedFiles = fileChooser.getSelectedFiles();
                    currentPath = fileChooser.getSelectedFile().getPath();
                    Settings.setPath(folder, currentPath);
                } else {
                    tracker.dispose();
                }
                break;
            }
        }

        if (!tracker.isDisposed()) {
            return this.next();
        }
        return this;
    }

    /** Return the session to continue with. */
    abstract Session next() throws Exception;

    /** Prepares this session; called at the start of launch. */
    protected abstract void prepare();

    ExtensionFileFilter createFileFilter() {
        throw new UnsupportedOperationException(messages[10]);
    }

    /** Whether the file chooser lets the user select several files. */
    boolean isMultiSelect() {
        throw new UnsupportedOperationException(messages[9]);
    }

    /**
     * Adds the records this session read to the logbook, each as the jump {@link #createJump}
     * makes of it; the parameter editor calls this when its values are set.
     */
    void addToLogbook() {
        for (DeviceRecord item : items) {
            Jump jump = createJump(item);
            if (jump != null) {
                LogbookModel.getInstance().addItem(jump);
            }
        }
        LogbookModel.getInstance().refresh();
    }

    /** The logbook jump made of one record this session read; none unless a subclass reads jumps. */
    Jump createJump(DeviceRecord item) {
        return null;
    }

    /**
     * A jump read from the device: its number, date, exit and deployment altitudes, freefall time
     * and curve, marked as imported, with the values set for its name (row) in the parameter editor.
     */
    static Jump importedJump(int number, Date date, int exit, int deployment, int freeFall, SplineCurve profile,
            int row) {
        Jump jump = new Jump(number);
        jump.setDate(date);
        jump.setExitAltitude(exit);
        jump.setDeploymentAltitude(deployment);
        jump.setFreeFallTime(freeFall);
        jump.setProfile(profile);
        jump.setEditMode(EditMode.Import);
        ActionOwnerFrame.applyValues(jump, row);
        return jump;
    }

    /** The path that makes {@link #launch} let the user choose the file. */
    static String choosePath() {
        return messages[11];
    }

    @Override
    public String toString() {
        String text = messages[4] + folder + messages[3] + description + messages[8] + rows + messages[0] + columns + messages[0] + depth + messages[6] + note + messages[2] + count + messages[5] + limit + offset + "" + total;
        int i = 0;
        while (i < items.size()) {
            text += messages[1] + i + messages[7] + items.get(i);
            ++i;
        }

        return text;
    }

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            messages[i] = decode(encoded[i]);
        }
    }

    /** Removes the repeating five-value XOR mask from a stored string. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 42;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 110;
                    break;
                default:
                    mask = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        return new String(chars).intern();
    }
}
