package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.l2fprod.common.swing.JTipOfTheDay;

public class MainWindowTest {

	@ClassRule
	public static TemporaryFolder folder = Fixtures.logbookFolder(JTipOfTheDay.PREFERENCE_KEY);

	@Test
	public void aDocumentNamedAtTheStartReachesTheLogFileLoader() throws Exception {
		File log = folder.newFile("jumps.log");
		MainWindow.main(new String[] { log.getPath() });
		MainWindow window = Fixtures.mainWindow();
		// the loader's first question (SeldanorLoader.prepare) is up once launch has started
		JDialog question = Fixtures.messageBox(window);
		assertSame(window, Session.mainFrame);
		// StartupListener.java:17 replaces a hidden string by a hidden string, so the quotes that
		// StartupWorker put around the name are still there when the loader gets it
		assertEquals("\"" + log.getPath() + "\"", Session.currentPath);
		SwingUtilities.invokeAndWait(question::dispose);
	}

	@Test
	public void titleAndStatusFollowTheLogbook() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		Vector<Jump> jumps = new Vector<Jump>();
		for (int number = 1; number <= 3; number++) {
			jumps.add(new Jump(number));
			jumps.get(number - 1).setDate(new Date(number * 86400000L));
		}
		SwingUtilities.invokeAndWait(() -> LogbookModel.getInstance().setJumps(jumps));
		// the count's unit (StatusLabelListener's strings) is hidden
		assertEquals("3", MainWindow.getStatusLabel(window).getText());
		assertEquals(MainWindow.baseTitle + " - " + LogbookDocument.getInstance().getFile().getName(), window.getTitle());
		assertEquals(LogbookDocument.getInstance().describe(), window.titleLabel.getText());

		SwingUtilities.invokeAndWait(() -> {
			window.setUnlocked(false);
			window.refresh();
		});
		assertTrue(window.getTitle().endsWith("(unregistered)"));
		SwingUtilities.invokeAndWait(() -> {
			window.setUnlocked(true);
			LogbookModel.getInstance().setJumps(null);
		});
		assertEquals("0", MainWindow.getStatusLabel(window).getText());
	}

	@Test
	public void onceAChangeIsSavedTheTitleAndStatusSayItIsSaved() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		Jump jump = jump(43);
		SwingUtilities.invokeAndWait(jump::markModified);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(LogbookDocument.getInstance().saved);
		assertEquals(MainWindow.baseTitle + " - " + LogbookDocument.getInstance().getFile().getName(), window.getTitle());
		assertEquals(LogbookDocument.getInstance().describe(), window.titleLabel.getText());
	}

	/** A jump in the logbook, shown in no window yet. */
	private static Jump jump(int number) throws Exception {
		Jump jump = new Jump(number);
		jump.setDate(new Date());
		SwingUtilities.invokeAndWait(() -> LogbookModel.getInstance().addItem(jump));
		return jump;
	}

	@Test
	public void anImportedTrackBecomesTheJumpsTrackShownInTheJumpWindow() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		Jump jump = jump(41);
		RecordLoader loader = new RecordLoader();
		// the section tags are hidden, so the document read is only the root
		Fixtures.feedTrack(loader, 3);
		File gpx = folder.newFile("track.gpx");
		java.nio.file.Files.write(gpx.toPath(), "<gpx/>".getBytes("UTF-8"));

		boolean[] dirty = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			window.importTrack(jump, loader, gpx.getPath());
			dirty[0] = !LogbookDocument.getInstance().saved;
		});
		Waypoint[] points = ((SplineTrack) jump.getProfile()).getPoints();
		assertEquals(3, points.length);
		assertEquals(4.0, points[2].t, 1e-9);
		assertTrue(dirty[0]);
		assertSame(jump, Config.getInstance().flight);
		assertSame(jump, Config.getInstance().chart.jump);
		SwingUtilities.invokeAndWait(() -> Config.getInstance().close());
	}

	// RecordLoader.java:155 splits a line on the hidden separator "" (one field a character), so a
	// CSV track stops at the first "." (or, for digits only, at :167's hidden point type).
	@Test
	public void aTrackThatStopsAtAHiddenStringIsReportedAndLeavesTheJump() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		Jump jump = jump(42);
		File csv = folder.newFile("track.csv");
		java.nio.file.Files.write(csv.toPath(), "47.1,8.2,500,1000\n".getBytes("UTF-8"));

		SwingUtilities.invokeLater(() -> window.importTrack(jump, new RecordLoader(), csv.getPath()));
		JDialog box = Fixtures.messageBox(window);
		String message = String.valueOf(((JOptionPane) box.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(box::dispose);
		assertTrue(message, message.startsWith("Import GPS track failed: java.lang.NumberFormatException"));
		assertNull(jump.getProfile());
	}
}
