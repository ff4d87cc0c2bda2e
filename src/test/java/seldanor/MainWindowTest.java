package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenu;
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
		SwingUtilities.invokeAndWait(() -> TableModels.getInstance().setJumps(jumps));
		// the count's unit (StatusLabelListener's strings) is hidden
		assertEquals("3", MainWindow.getStatusLabel(window).getText());
		assertEquals(MainWindow.baseTitle + " - " + Preferences2.getInstance().getFile().getName(), window.getTitle());
		assertEquals(Preferences2.getInstance().describe(), window.titleLabel.getText());

		SwingUtilities.invokeAndWait(() -> {
			window.setUnlocked(false);
			window.refresh();
		});
		assertTrue(window.getTitle().endsWith("(unregistered)"));
		SwingUtilities.invokeAndWait(() -> {
			window.setUnlocked(true);
			TableModels.getInstance().setJumps(null);
		});
		assertEquals("0", MainWindow.getStatusLabel(window).getText());
	}

	@Test
	public void theWindowComesUpWithoutTheTableAndTreeThatStopAtTheirHiddenConstraints() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		// ColumnTablePanel.java:329 and NavigationTreePanel.java:239 add their scroll panes to a
		// BorderLayout with a hidden constraint, which it refuses
		try {
			ColumnTablePanel.getInstance();
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(6, window.getJMenuBar().getMenuCount());
		JMenu file = window.getJMenuBar().getMenu(0);
		assertEquals("Open log file...", file.getItem(0).getText());
		assertTrue(file.getItem(0).isEnabled());
	}
}
