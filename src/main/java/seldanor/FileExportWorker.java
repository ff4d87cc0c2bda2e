package seldanor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Writes the sections of the owning file exporter to the output file in the background.
 */
class FileExportWorker extends SwingWorker {
    /**
     * Performs the export. This method marks the tracker as active, opens a <code>BufferedWriter</code> for the output
     * file, writes every section while the tracker has not been disposed and always closes the writer and deactivates
     * the tracker afterwards. If the tracker was disposed during a successful run, the output file is deleted.
     *
     * @return This worker on success, <code>null</code> if the export failed.
     */
    @Override
    protected Object doInBackground() throws Exception {
        FileExporter.getTracker(owner).setActive(true);

        FileExporter.getTracker(owner).logStatus(strings[10], Level.FINE);
        FileExporter.getTracker(owner).setRunning(true);

        try {
            FileExporter.setWriter(owner, new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FileExporter.getBasePath(owner) + FileExporter
                .getFileSuffix(owner)), strings[12])));

            FileExporter.getWriter(owner).write(strings[9]);
            FileExporter.getWriter(owner).write(strings[8]);

            // Each section is only written while the tracker has not been disposed.
            if (!FileExporter.getTracker(owner).isDisposed()) {
                FileExporter.writeTitle(owner);
            }

            if (!FileExporter.getTracker(owner).isDisposed()) {
                FileExporter.writeColumnHeads(owner);
            }

            if (!FileExporter.getTracker(owner).isDisposed()) {
                FileExporter.writeJumps(owner);
            }

            if (!FileExporter.getTracker(owner).isDisposed()) {
                FileExporter.writeTotals(owner);
            }

            if (!FileExporter.getTracker(owner).isDisposed()) {
                FileExporter.writePreviousJumps(owner);
            }

            if (!FileExporter.getTracker(owner).isDisposed()) {
                FileExporter.writeRigs(owner);
            }

            if (!FileExporter.getTracker(owner).isDisposed()) {
                FileExporter.writeMalfunctions(owner);
            }

            FileExporter.getWriter(owner).write(strings[7]);

            if (!owner.finished) {
                AppUtils.showOutput(FileExporter.getOutputFile(owner));
            }

            AppUtils.recordTimestamp(System.currentTimeMillis());
        } catch (Exception e) {
            SwingUtilities.invokeAndWait(() -> JOptionPane.showMessageDialog(MainWindow.getInstance(), e.getMessage() != null ? e.getMessage() : e, strings[6], JOptionPane.ERROR_MESSAGE));

            AppLogger.getLogger().severe(strings[5] + e);
            AppLogger.getLogger().throwing(strings[11], strings[4], e);
            return null;
        } finally {
            if (FileExporter.getWriter(owner) != null) {
                try {
                    FileExporter.getWriter(owner).close();
                } catch (IOException e) {
                    cancelled = true;
                }
            }

            if (FileExporter.getTracker(owner) != null) {
                FileExporter.getTracker(owner).setActive(false);
            }
        }

        // Remove the output file if the tracker was disposed during the export.
        if (FileExporter.getTracker(owner).isDisposed()) {
            new File(FileExporter.getBasePath(owner) + FileExporter.getFileSuffix(owner)).delete();
            cancelled = true;
        }

        return this;
    }

    /**
     * Displays a message box according to the result of the export operation. This method runs in the AWT Event
     * Dispatch thread, just after <code>doInBackground</code> completes. Unless the export failed (no result) or the
     * cancelled flag is set, it shows the number of exported rows, otherwise an error message.
     */
    @Override
    protected void done() {
        try {
            cancelled |= get() == null;
        } catch (Exception e) {
            cancelled = true;
        }
        if (!cancelled) {
            JOptionPane.showMessageDialog(MainWindow.getInstance(), (FileExporter.getRowCount(owner) > 0 ? FileExporter.getRowCount(owner) : strings[1])
                + strings[2], strings[3], JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(MainWindow.getInstance(), strings[0], strings[3], JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reference to the owning file exporter.
     */
    final FileExporter owner;
    /**
     * When set, <code>done</code> shows the error message instead of the row count.
     */
    volatile boolean cancelled = false;

    /**
     * Constructs a new worker instance.
     *
     * @param owner Reference to the owning file exporter.
     */
    FileExportWorker(FileExporter owner) {
        super();
        this.owner = owner;
    }

    private static final String[] strings;

    static {
        // The strings are stored XOR-masked and decoded once at class load.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", ""};

        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            encoded[i] = new String(chars).intern();
        }

        strings = encoded;
    }
}
