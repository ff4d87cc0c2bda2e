/*
 * Builds memory dumps value by value in an int array, writes them out as the hex text
 * MemoryDumpReader reads, and checks what next() extracts and what it adds to the shared logbook.
 * emptyDump() runs before each test and lays out empty slots, empty curves and fixed header
 * values. record() fills one slot, and read() writes the file, points Session.currentPath at it
 * and runs the reader. Other tests drive the main window's dump command up to Cancel, the settings
 * dialog that picks file or port, and PressureTrace's altitude conversion. Session and
 * LogbookModel are static and shared across tests, so each test gives its records numbers above
 * the logbook's highest.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A memory dump file, written here in the layout {@link MemoryDumpReader} reads (a header line,
 * the length, then 163 pages of 100 bytes as hex digits; numbers stored in base 255, 255
 * marking an empty slot), read as the program does after the file is chosen ({@code next()}).
 */
public class MemoryDumpTest {

    /** Takes the jumps without showing the parameter editor. */
    @ClassRule
    public static TemporaryFolder folder = Fixtures.logbookFolder("parameterDialog");

    /**
     * JUnit makes a new test instance for each method, so every test starts from a zeroed array of
     * 163 pages × 100 values. Each value must stay in 0..255 because read() writes it as two hex
     * digits.
     */
    private final int[] page = new int[163 * 100];

    @Before
    public void emptyDump() {
        // read() leaves the reader on this tracker, and theSetupDialog test later checks that the
        // tracker is not disposed.
        Session.tracker = new ProgressTracker("test");
        Session.ready = true;
        // The 200 record slots are 30 values each, starting at 300. A 255 in a slot's first value
        // marks it empty, so slots that record() does not fill are skipped.
        for (int slot = 0; slot < 200; slot++) {
            page[300 + 30 * slot] = 255;
        }
        // The 10 curves of 1000 values start at 6300, where the slots end (300 + 200 × 30). They
        // end at 16300, the full array length.
        for (int curve = 0; curve < 10; curve++) {
            page[6300 + 1000 * curve] = 255;
        }
        page[165] = 205;
        // 1234 is stored as 4 and 214 (4 × 255 + 214), and the first test reads it back as count.
        put(230, 1234);
        // These three values come back unchanged as limit, offset and total.
        page[232] = 3;
        page[233] = 20;
        page[234] = 45;
    }

    /** A number in two bytes, base 255. */
    private void put(int at, int value) {
        // Values must stay below 255 × 255, or the high byte reaches 255, the empty mark.
        page[at] = value / 255;
        page[at + 1] = value % 255;
    }

    /** A jump record in a slot: number, exit and deployment altitudes, freefall time, name, date. */
    private void record(int slot, int id, int exit, int deployment, int freefall, int name, int year, int month, int day) {
        // Offsets inside the slot are 0 number, 2 exit, 4 deployment, 6 freefall, 8 name index, 9
        // day, 10 month, 11 year and 13 a fixed 17. The reader returns that 17 as value1.
        int at = 300 + 30 * slot;
        put(at, id);
        put(at + 2, exit);
        put(at + 4, deployment);
        put(at + 6, freefall);
        page[at + 8] = name;
        // The month is stored 1-based: 6 comes back as Date month 5, June.
        page[at + 9] = day;
        page[at + 10] = month;
        // 2023 is stored as 7 and 238 (7 × 255 + 238).
        put(at + 11, year);
        put(at + 13, 17);
    }

    private MemoryDumpReader read() throws Exception {
        // 16300 is written as "3FAC". The cancel test writes the same length but almost no data
        // after it.
        StringBuilder text = new StringBuilder("\r\nDUMP 1\r\n").append(String.format("%04X\r\n", page.length));
        for (int p = 0; p < 163; p++) {
            for (int b = 0; b < 100; b++) {
                text.append(String.format("%02X", page[p * 100 + b]));
            }
            text.append("\r\n");
        }
        // The header and hex lines come to 32942 characters (10 + 6 + 163 × 202), so spaces pad
        // the text to 33000.
        while (text.length() < 33000) {
            text.append(' ');
        }
        File file = folder.newFile();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
        // The reader takes its file from this shared path, not from an argument.
        Session.currentPath = file.getPath();
        return new MemoryDumpReader().next();
    }

    @Test
    public void readsTheJumpRecordsAndAddsThemToTheLogbook() throws Exception {
        // Numbers above the logbook's highest are not skipped as existing jumps;
        // skipsJumpsTheLogbookHas shows what happens otherwise.
        int n = LogbookModel.getInstance().getHighestNumber() + 1;
        // Slots 0 and 7 are filled and the six slots between them stay empty, so recordCount of 2
        // shows that empty slots are passed over.
        record(0, n, 4000, 1000, 60, 3, 2023, 6, 21);
        record(7, n + 1, 3500, 900, 50, 5, 2023, 6, 22);
        MemoryDumpReader reader = read();

        assertEquals("DUMP 1", reader.header);
        assertEquals("25", reader.note);
        assertEquals(1234, reader.count);
        assertEquals(3, reader.limit);
        assertEquals(20, reader.offset);
        assertEquals(45, reader.total);
        assertEquals(2, reader.recordCount);
        PageRecord first = (PageRecord) reader.items.get(0);
        assertEquals(n, first.id);
        assertEquals(4000, first.left);
        assertEquals(1000, first.right);
        assertEquals(60, first.code);
        assertEquals(17, first.value1);
        // The deprecated Date constructor counts years from 1900 and months from 0, so this is 21
        // June 2023.
        assertEquals(new Date(123, 5, 21), first.date);
        assertEquals(1, Session.keys.length);

        // The second record is looked up in the logbook by number, which checks that reading also
        // adds the jumps.
        Jump jump = LogbookModel.getInstance().getItemByNumber(n + 1);
        assertEquals(new Date(123, 5, 22), jump.getDate());
        assertEquals(3500, jump.getExitAltitude());
        assertEquals(900, jump.getDeploymentAltitude());
        assertEquals(50, jump.getFreeFallTime());
        assertSame(EditMode.Import, jump.getEditMode());
    }

    /** The main window's command: the read waits for the rest of a short dump, the window stays live and Cancel ends it. */
    @Test(timeout = 30000)
    public void cancelEndsAReadThatWaitsForTheRestOfTheDump() throws Exception {
        MainWindow window = Fixtures.mainWindow();
        int jumps = LogbookModel.getInstance().getRowCount();
        File dump = folder.newFile();
        // The length promises 16300 values but only two follow, so the read keeps waiting for more
        // data until it is cancelled.
        Files.write(dump.toPath(), "\r\nDUMP 1\r\n3FAC\r\n0000".getBytes(StandardCharsets.US_ASCII));
        // invokeLater, because the command opens a modal question and would block invokeAndWait.
        SwingUtilities.invokeLater(() -> window.handleAction(new ActionEvent(window, 0, MainWindow.CMD_DUMP)));

        JOptionPane question = (JOptionPane) Fixtures.messageBox(window).getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.OK_OPTION));
        SettingsDialog4 setup = Fixtures.showing(SettingsDialog4.class);
        SwingUtilities.invokeAndWait(() -> {
            // Choosing the file source leads to the file chooser below instead of a serial port.
            setup.fileCheck.setSelected(true);
            setup.okButton.doClick();
        });
        JFileChooser chooser = Fixtures.waitForDialogWith(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(dump);
            chooser.approveSelection();
        });
        // A nonzero tracker value shows the read has started before Cancel is looked for.
        while (Session.tracker.getValue() == 0) {
            Thread.sleep(50);
        }

        JButton cancel = Fixtures.find(window.liveControls, JButton.class);
        boolean[] live = new boolean[1];
        SwingUtilities.invokeAndWait(() -> live[0] = window.isRunning() && cancel.isEnabled());
        assertTrue(live[0]);
        SwingUtilities.invokeAndWait(cancel::doClick);
        // The wait ends once the read has stopped and Cancel is disabled again; the 30 s timeout
        // bounds it.
        while (window.isRunning() || cancel.isEnabled()) {
            Thread.sleep(50);
        }
        assertTrue(Session.tracker.isDisposed());
        // A cancelled read adds no jumps.
        assertEquals(jumps, LogbookModel.getInstance().getRowCount());
    }

    @Test
    public void skipsJumpsTheLogbookHas() throws Exception {
        // skippedRecords is a static counter shared with other tests, so only its increase is
        // checked.
        int skipped = Statistics.skippedRecords;
        int n = LogbookModel.getInstance().getHighestNumber() + 1;
        // Jump n now exists, so slot 0 is skipped and only slot 1, numbered n + 1, is read.
        LogbookModel.getInstance().addItem(new Jump(n));
        record(0, n, 4000, 1000, 60, 0, 2023, 6, 21);
        record(1, n + 1, 4000, 1000, 60, 0, 2023, 6, 21);
        MemoryDumpReader reader = read();
        assertEquals(1, reader.items.size());
        assertEquals(n + 1, ((PageRecord) reader.items.get(0)).id);
        assertEquals(skipped + 1, Statistics.skippedRecords);
    }

    @Test
    public void rejectsANameIndexPastTheNameList() throws Exception {
        record(0, LogbookModel.getInstance().getHighestNumber() + 1, 4000, 1000, 60, 12, 2023, 6, 21);
        // The reader must throw IllegalArgumentException with the bad index as its message. Any
        // other outcome reaches the AssertionError below.
        try {
            read();
        } catch (IllegalArgumentException expected) {
            assertEquals("12", expected.getMessage());
            return;
        }
        throw new AssertionError("read a name index of 12");
    }

    @Test
    public void theSetupDialogSetsWhereTheMemoryIsReadFrom() {
        SettingsDialog4 dialog = new SettingsDialog4(null, Session.tracker, new MemoryDumpReader());
        dialog.fileCheck.setSelected(true);
        // With the file source, applying the settings sets ready and makes currentPath the chosen
        // path.
        SettingsDialog4.applySettingsFor(dialog, true);
        assertTrue(Session.ready);
        assertEquals(Session.choosePath(), Session.currentPath);

        dialog = new SettingsDialog4(null, Session.tracker, new MemoryDumpReader());
        dialog.fileCheck.setSelected(false);
        dialog.portCombo.setEditable(true);
        dialog.portCombo.getEditor().setItem(" ");
        // A blank port name is not accepted, so the dialog stays open.
        SettingsDialog4.applySettingsFor(dialog, true);
        assertTrue("a serial read needs a port", dialog.isDisplayable());
        dialog.portCombo.getEditor().setItem("/dev/ttyUSB3");
        // With a real port name, ready turns false, the port becomes currentPath, the dialog
        // closes and the shared tracker is kept.
        SettingsDialog4.applySettingsFor(dialog, true);
        assertTrue(!Session.ready && "/dev/ttyUSB3".equals(Session.currentPath));
        assertTrue(!dialog.isDisplayable() && !Session.tracker.isDisposed());
    }

    /** The points the curve hands to addPoint, kept before SplineCurve's hidden point type. */
    static List<double[]> captured;

    @Test
    public void pressureCurveAltitudesFollowTheBarometricFormula() {
        // The list is static, so it is replaced here to drop points from earlier runs.
        captured = new ArrayList<>();
        PressureTrace trace = new PressureTrace() {
            @Override
            public void addPoint(double time, double altitude) {
                captured.add(new double[] { time, altitude });
            }
        };
        // 10130 tenths is 1013.0 hPa. The samples are 900.0 and 850.0 hPa.
        trace.groundPressure = 10130; // tenths of hPa, as MemoryDumpReader reads it
        trace.pressureSamples = new Vector<>(Arrays.asList(9000, 9000, 8500, 8500));
        // The four samples give two points, and their times are checked after the asserted shift
        // of 2.0.
        trace.processSamples();
        assertEquals(2.0, trace.shift, 0);
        assertEquals(2, captured.size());
        assertEquals(-2.0, captured.get(0)[0], 0);
        // The standard barometric formula puts 900.0 hPa under 1013.0 hPa near 986 m and 850.0 hPa
        // near 1455 m, the whole numbers asserted here.
        assertEquals(986, captured.get(0)[1], 0);
        assertEquals(-1.5, captured.get(1)[0], 0);
        assertEquals(1455, captured.get(1)[1], 0);
        assertTrue(trace.initialized);
    }
}
