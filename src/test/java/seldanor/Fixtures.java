package seldanor;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.rules.TemporaryFolder;

/** What several tests share: a temporary logbook, the main window, its message boxes, the chart's tools. */
final class Fixtures {

	private Fixtures() {
	}

	/** Points the logbook at a new temporary data folder (named after the test) and loads it from there. */
	static File useTemporaryLogbook(String name) throws IOException {
		File folder = Files.createTempDirectory(name).toFile();
		folder.deleteOnExit();
		System.setProperty(Preferences2.DATA_FOLDER_PROPERTY, folder.getPath());
		Preferences2.getInstance().load(new File(folder, Preferences2.FILE_NAME));
		return folder;
	}

	/**
	 * A class rule: a temporary folder with the logbook's data folder in it; the preferences named
	 * are off for the tests of the class and removed after them.
	 */
	static TemporaryFolder logbookFolder(String... keysOff) {
		return new TemporaryFolder() {
			@Override
			protected void before() throws Throwable {
				super.before();
				System.setProperty(Preferences2.DATA_FOLDER_PROPERTY, newFolder("data").getPath());
				for (String key : keysOff)
					Settings.getPreferences().putBoolean(key, false);
			}

			@Override
			protected void after() {
				for (String key : keysOff)
					Settings.getPreferences().remove(key);
				super.after();
			}
		};
	}

	/** The main window, made on the event thread. */
	static MainWindow mainWindow() throws Exception {
		MainWindow[] window = new MainWindow[1];
		SwingUtilities.invokeAndWait(() -> window[0] = MainWindow.getInstance());
		return window[0];
	}

	/** Waits for a message box of the window and returns it. */
	static JDialog messageBox(Window owner) throws InterruptedException {
		for (int tries = 0; tries < 400; tries++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && w.getOwner() == owner
						&& ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					return (JDialog) w;
			Thread.sleep(50);
		}
		fail("no message box");
		return null;
	}

	/** The item of the chart's tools menu with the given text. */
	static JMenuItem tool(ChartFrame chart, String name) {
		for (Component c : chart.tools.getComponents())
			if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
		throw new AssertionError(name);
	}
}
