package seldanor;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.rules.TemporaryFolder;
import org.xml.sax.helpers.AttributesImpl;

/**
 * What several tests share: a temporary logbook, a jump with a track, a GPS track section, the main
 * window, its dialogs and message boxes, the chart's tools.
 */
final class Fixtures {

	private Fixtures() {
	}

	/** Points the logbook at a new temporary data folder (named after the test) and loads it from there. */
	static File useTemporaryLogbook(String name) throws IOException {
		File folder = Files.createTempDirectory(name).toFile();
		folder.deleteOnExit();
		System.setProperty(LogbookDocument.DATA_FOLDER_PROPERTY, folder.getPath());
		LogbookDocument.getInstance().load(new File(folder, LogbookDocument.FILE_NAME));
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
				System.setProperty(LogbookDocument.DATA_FOLDER_PROPERTY, newFolder("data").getPath());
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

	/**
	 * Loads, as the program loads its logbook file, a logbook written to the file: rig 1 (harness H1)
	 * and jump 1, made with it (nothing else gives a jump its rig). Returns the jump.
	 */
	static Jump jumpWithRig(File file) throws IOException {
		Files.write(file.toPath(), ("<logbook><profile><equipments><rig n=\"1\"><harness>H1</harness></rig></equipments></profile>"
				+ "<jumps size=\"1\"><jump number=\"1\"><equipment>1</equipment></jump></jumps></logbook>").getBytes("UTF-8"));
		if (!LogbookDocument.getInstance().load(file))
			fail("the logbook could not be read");
		return LogbookModel.getInstance().getItemByNumber(1);
	}

	/** Jump n, added to the logbook: falling 50 m/s from 4000 m at t = 0, a point a second from t = -2 to 20 s. */
	static Jump fallingJump(int number) {
		SplineCurve curve = new SplineCurve();
		for (int t = -2; t <= 20; t++)
			curve.getPendingPoints().add(Waypoint.createBasic(PointType.WPT.name(), 4000 - 50.0 * t, t));
		Jump jump = new Jump(number);
		jump.setDate(new Date());
		jump.setProfile(curve);
		LogbookModel.getInstance().addItem(jump);
		return jump;
	}

	/**
	 * Hands a track section of n points to the loader's handlers as its parser would (the section
	 * tags of RecordLoader.java:235-241 are hidden): from 47 N 8 E at 3000 m, each point 0.001
	 * degrees further north, 50 m lower and 2 s later.
	 */
	static void feedTrack(RecordLoader loader, int n) {
		AttributesImpl none = new AttributesImpl();
		GpxTrackHandler track = loader.trailerSection;
		track.openTag("trk", none);
		track.segmentHandler.openTag("trkseg", none);
		for (int i = 0; i < n; i++) {
			track.segmentHandler.pointHandler.openTag("trkpt", none);
			Waypoint p = track.segmentHandler.pointHandler.current;
			p.la = 47.0 + i * 0.001;
			p.lo = 8.0;
			p.depth = 3000.0 - i * 50;
			p.timestamp = new Date(i * 2000L);
			track.segmentHandler.addChild("trkpt", track.segmentHandler.pointHandler);
		}
		track.addChild("trkseg", track.segmentHandler);
		loader.addChild("trk", track);
	}

	/** The main window, made on the event thread. */
	static MainWindow mainWindow() throws Exception {
		MainWindow[] window = new MainWindow[1];
		SwingUtilities.invokeAndWait(() -> window[0] = MainWindow.getInstance());
		return window[0];
	}

	/**
	 * Runs the main window's command on the event thread as its menu item does, and tells where it
	 * stopped: the failure's type and the first line of the program's own code in its trace.
	 */
	static String stopOfCommand(MainWindow window, String command) throws Exception {
		try {
			SwingUtilities.invokeAndWait(() -> window.handleAction(new ActionEvent(window, 0, command)));
		} catch (InvocationTargetException e) {
			for (StackTraceElement frame : e.getCause().getStackTrace())
				if (frame.getClassName().startsWith("seldanor."))
					return e.getCause().getClass().getSimpleName() + " at " + frame.getFileName() + ":" + frame.getLineNumber();
		}
		fail(command + " did not stop");
		return null;
	}

	/** Waits for a showing window of the type and returns it. */
	static <T extends Window> T showing(Class<T> type) throws InterruptedException {
		for (int tries = 0; tries < 200; tries++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(50);
		}
		fail("no " + type.getSimpleName());
		return null;
	}

	/** Waits for a showing window that holds a component of the type, and gives that component. */
	static <T extends Component> T waitForDialogWith(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			List<T> found = new ArrayList<T>();
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows())
					if (window.isShowing() && found.isEmpty() && find(window, type) != null)
						found.add(find(window, type));
			});
			if (!found.isEmpty())
				return found.get(0);
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with a " + type.getSimpleName());
	}

	/** The components of the type in the container, depth first. */
	static <T extends Component> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}

	/** The first component of the type in the container, depth first, or null. */
	static <T extends Component> T find(Container container, Class<T> type) {
		List<T> found = findAll(container, type);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Waits for a message box of the window and returns it once its shown event has passed: the
	 * option pane clears its value on that event, which would undo an answer given before it.
	 */
	static JDialog messageBox(Window owner) throws InterruptedException {
		for (int tries = 0; tries < 400; tries++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && w.getOwner() == owner
						&& ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					Thread.sleep(100);
					try {
						SwingUtilities.invokeAndWait(() -> { });
					} catch (InvocationTargetException e) {
						throw new AssertionError(e);
					}
					return (JDialog) w;
				}
			Thread.sleep(50);
		}
		fail("no message box");
		return null;
	}

	/** The item of the chart's tools menu with the given text. */
	static JMenuItem tool(JumpChartPanel chart, String name) {
		for (Component c : chart.tools.getComponents())
			if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
		throw new AssertionError(name);
	}
}
