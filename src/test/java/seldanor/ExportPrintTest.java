/*
 * Tests the CSV export and the print command of the main window in a temporary logbook folder,
 * with the tip-of-the-day preference off for the class. The first test writes each export section
 * to an in-memory writer and reads it back with the program's CSV reader. The next two check an
 * export that is stopped and one that fails. The last runs the print command on the event thread
 * and catches the exception of its print thread through the default uncaught-exception handler.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.l2fprod.common.swing.JTipOfTheDay;

public class ExportPrintTest {

	@ClassRule
	public static TemporaryFolder folder = Fixtures.logbookFolder(JTipOfTheDay.PREFERENCE_KEY);

	/** The lines of a CSV text as CsvReader reads them (it skips blank lines). */
	private static List<List<String>> read(String text) throws IOException {
		List<List<String>> lines = new ArrayList<List<String>>();
		List<String> line = new ArrayList<String>();
		CsvReader reader = new CsvReader(new StringReader(text));
		int end;
		do {
			end = reader.readCell();
			line.add(reader.value);
			// A line ends at any cell whose end is not the separator, whether a newline or the end
			// of input. The loop stops only after the cell read at the end of input, so the text's
			// last cell is kept.
			if (end != CsvReader.separator) {
				lines.add(line);
				line = new ArrayList<String>();
			}
		} while (end != -1);
		return lines;
	}

	@Test
	public void theSectionsOfAKnownLogbook() throws Exception {
		// The loaded logbook gives jump 1 its rig 1; jump 2 below is added to the same logbook.
		Jump first = Fixtures.jumpWithRig(folder.newFile("rig.xml"));
		DiverProfile profile = DiverProfile.getInstance();
		profile.owner = "Jo";
		profile.setPreviousJumps(12);
		profile.setPreviousDelay(600);
		profile.setPreviousCutaways(1);
		// Days 15000 and 15001 since the epoch, in milliseconds: two dates a day apart.
		first.setDate(new Date(15000 * 86400000L));
		// A comma, quotes and a semicolon, so the cell must be quoted and read back whole
		// whichever separator the locale picks.
		first.setPlace("Field, \"north\"; east");
		first.setFreeFallTime(50);
		first.setCanopyTime(200);
		Jump second = new Jump(2);
		second.setDate(new Date(15001 * 86400000L));
		second.setFreeFallTime(45);
		second.setCanopyTime(180);
		second.setMalfunction("Line twist");
		second.setValue(LogbookModel.RESERVE, true);
		LogbookModel.getInstance().addItem(second);

		// A name without an extension gets .csv added.
		FileExporter exporter = new FileExporter(new File(folder.getRoot(), "book"));
		assertEquals(new File(folder.getRoot(), "book.csv"), FileExporter.getOutputFile(exporter));
		// the worker opens its own writer with the hidden charset name (FileExportWorker.java:32-33), so the
		// sections are written here to a writer of the test's
		StringWriter text = new StringWriter();
		// The sections are written in file order. The buffered writer must be flushed before the
		// text is read, or its last part stays in the buffer.
		FileExporter.setWriter(exporter, new BufferedWriter(text));
		FileExporter.writeTitle(exporter);
		FileExporter.writeColumnHeads(exporter);
		FileExporter.writeJumps(exporter);
		FileExporter.writeTotals(exporter);
		FileExporter.writePreviousJumps(exporter);
		FileExporter.writeRigs(exporter);
		FileExporter.writeMalfunctions(exporter);
		FileExporter.getWriter(exporter).flush();

		List<List<String>> lines = read(text.toString());
		// Lines: 0 title, 1 column heads, 2 and 3 the jumps, 4 totals, 5 previous jumps, 6 the
		// rig, 7 the malfunction.
		assertEquals(Arrays.asList("Logbook", "Jo"), lines.get(0).subList(0, 2));
		List<String> heads = lines.get(1);
		assertEquals(24, heads.size());
		assertFalse(heads.contains("Profile") || heads.contains("Signature"));
		assertEquals("1", lines.get(2).get(heads.indexOf("Number")));
		assertEquals(first.getPlace(), lines.get(2).get(heads.indexOf("Place")));
		assertEquals("Line twist", lines.get(3).get(heads.indexOf("Malfunction")));
		// Free fall 50 + 45 = 95 s, canopy 200 + 180 = 380 s.
		assertEquals(Arrays.asList("Total", "Jumps", "2", "Free fall (s)", "95", "Canopy (s)", "380"), lines.get(4));
		assertEquals(Arrays.asList("Before this logbook", "Jumps", "12", "Free fall (s)", "600", "Cutaways", "1"),
				lines.get(5));
		// Rig 1 appears once, used by jump 1 only.
		assertEquals(Arrays.asList("Rig", first.getFormatted("Equipment"), "Jumps", "1"), lines.get(6));
		assertEquals(Arrays.asList("Malfunction", "2", second.getFormatted("Date"), "Line twist", "Reserve"),
				lines.get(7));
		// The row count counts the jump lines written: 2.
		assertEquals(2, FileExporter.getRowCount(exporter));
	}

	@Test
	public void aStoppedExportWritesNoMoreJumpsAndIsNotOpened() throws Exception {
		Fixtures.mainWindow();
		LogbookModel.getInstance().setJumps(null);
		LogbookModel.getInstance().addItem(new Jump(1));
		FileExporter exporter = new FileExporter(new File(folder.getRoot(), "stopped.csv"));
		FileExporter.setWriter(exporter, new BufferedWriter(new StringWriter()));
		// Disposing the tracker first acts as a stop by the user: writeJumps then writes no row
		// and still marks the exporter finished.
		FileExporter.getTracker(exporter).dispose();
		FileExporter.writeJumps(exporter);
		assertEquals(0, FileExporter.getRowCount(exporter));
		assertTrue(exporter.finished);
	}

	@Test
	public void aFailedExportReportsAnErrorNotARowCount() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		FileExporter exporter = new FileExporter(new File(folder.getRoot(), "failed.csv"));
		try {
			// the worker's first line (FileExportWorker.java:26) activates the tracker, whose event names are
			// hidden (ProgressTracker.java:37 and :66): its own event reaches its own ProgressTrackerDisposer, which disposes
			// it, again and again, until the stack overflows; so the export fails before the hidden charset name
			// (FileExportWorker.java:33) is reached
			exporter.start();
			// The failure is reported in an error-type message box owned by the main window, not
			// as a row count; the box is closed on the event thread.
			JDialog report = Fixtures.messageBox(window);
			JOptionPane pane = (JOptionPane) report.getContentPane().getComponent(0);
			assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
			SwingUtilities.invokeAndWait(report::dispose);
		} finally {
			// Removes the tracker's progress listener whatever the outcome, so it stays attached
			// to no later test.
			new ProgressListenerRemoval(FileExporter.getTracker(exporter)).run();
		}
	}

	@Test
	public void printingStopsAtTheTablesHiddenConstraintAndFreesThePrintCommand() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		AbstractButton print = null;
		// The print item is found by its action command across all menus, so that its enabled
		// state can be checked afterwards.
		for (int m = 0; m < window.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = window.getJMenuBar().getMenu(m);
			for (Component c : menu.getMenuComponents())
				if (c instanceof AbstractButton && MainWindow.CMD_PRINT.equals(((AbstractButton) c).getActionCommand()))
					print = (AbstractButton) c;
		}
		AtomicReference<Throwable> thrown = new AtomicReference<Throwable>();
		// The print work runs on a thread named print, whose uncaught exception never reaches the
		// test's thread, so it is caught here.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			if (t.getName().equals("print"))
				thrown.set(e);
		});
		try {
			SwingUtilities.invokeAndWait(() -> window.handleAction(
					new ActionEvent(window, ActionEvent.ACTION_PERFORMED, MainWindow.CMD_PRINT)));
			// Polls up to 200 times 50 ms, 10 s, for that exception.
			for (int tries = 0; tries < 200 && thrown.get() == null; tries++)
				Thread.sleep(50);
		} finally {
			// The default handler is JVM-wide, so it is reset even when the wait fails.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		// PrintTask.java:58 needs ColumnTablePanel.getInstance(), whose panel adds its table with the hidden
		// BorderLayout constraint "" (ColumnTablePanel.java:329)
		assertTrue(thrown.get() instanceof IllegalArgumentException);
		// The trace shows the exception came from building the column table's panel.
		assertTrue(Arrays.toString(thrown.get().getStackTrace()).contains("ColumnTablePanel.buildUi"));
		// The print command is enabled again after the failure.
		assertTrue(print.isEnabled());
	}
}
