package seldanor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The chart's tools: annotate the point at the cursor, save the chart as an image, print a page
 * range. The texts of their dialogs are hidden strings (blank), so the dialogs are worked through
 * their components.
 */
public class ChartToolsTest {

	@BeforeClass
	public static void useTemporaryDataFolder() throws Exception {
		Fixtures.useTemporaryLogbook("charttools");
	}

	/** A logbook of jumps 1 to 6, each falling 50 m/s from 4000 m. */
	private static Jump[] logbook() {
		LogbookModel.getInstance().setJumps(null);
		Jump[] jumps = new Jump[6];
		for (int n = 1; n <= 6; n++)
			jumps[n - 1] = Fixtures.fallingJump(n);
		return jumps;
	}

	private static JumpChartPanel chartOf(Jump jump) throws Exception {
		return onEdt(() -> {
			JumpChartPanel chart = new JumpChartPanel();
			chart.accept(jump);
			chart.setSize(640, 420);
			return chart;
		});
	}

	private static <T> T onEdt(Callable<T> job) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = job.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	@Test
	public void annotationAddedAtTheCursorLandsInTheJumpsCurve() throws Exception {
		Jump jump = logbook()[0];
		JumpChartPanel chart = chartOf(jump);
		double shown = UnitConversion.convertAltitude(AppUtils.isMetric(), 3750);
		SwingUtilities.invokeAndWait(() -> chart.placeCursor(5.0, shown));

		SwingUtilities.invokeLater(() -> Fixtures.tool(chart, "Annotate the point...").doClick());
		JOptionPane pane = Fixtures.waitForDialogWith(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> {
			Fixtures.find(pane, JTextField.class).setText("Turn");
			Fixtures.find(pane, JButton.class).doClick(); // the first button is OK
		});
		SwingUtilities.invokeAndWait(() -> {
		});

		assertEquals(1, jump.getProfile().getAnnotations().size());
		Annotation annotation = jump.getProfile().getAnnotations().get(0);
		assertEquals("Turn", annotation.text);
		assertEquals(5.0, annotation.x, 1e-9);
		assertEquals(3750.0, annotation.y, 1e-6);
		SwingUtilities.invokeAndWait(() -> LogbookDocument.getInstance().refresh());
		assertTrue(new String(Files.readAllBytes(LogbookDocument.getInstance().getFile().toPath()), "UTF-8").contains("Turn"));
	}

	@Test
	public void annotationMoveCancelledAtItsNameKeepsTheAnnotation() throws Exception {
		Jump jump = logbook()[0];
		jump.getProfile().addLabel(5.0, 3750, "Turn");
		JumpChartPanel chart = chartOf(jump);
		SwingUtilities.invokeAndWait(() -> chart.placeCursor(8.0, 3600));

		SwingUtilities.invokeLater(() -> Fixtures.tool(chart, "Move an annotation here...").doClick());
		JOptionPane pick = Fixtures.waitForDialogWith(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> {
			List<JButton> buttons = Fixtures.findAll(pick, JButton.class); // the combo's arrow, OK, Cancel
			buttons.get(buttons.size() - 2).doClick(); // OK: the one annotation
		});
		JTextField name = Fixtures.waitForDialogWith(JTextField.class);
		SwingUtilities.invokeAndWait(() -> Fixtures.findAll((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, name),
				JButton.class).get(1).doClick()); // Cancel
		SwingUtilities.invokeAndWait(() -> {
			// the listener goes on once its name dialog has closed: this waits for its end
		});

		assertEquals(1, jump.getProfile().getAnnotations().size());
		assertEquals(5.0, jump.getProfile().getAnnotation(0).x, 1e-9);
	}

	/**
	 * The file gets no extension: SaveImageListener.java:33 appends the hidden extension strings[1]
	 * ("") only when the name does not contain it, and every name contains "".
	 */
	@Test
	public void imageSavedToAFileReadsBackAtTheChartsSize() throws Exception {
		JumpChartPanel chart = chartOf(logbook()[0]);
		File file = new File(Files.createTempDirectory("chartimage").toFile(), "chart");
		file.deleteOnExit();

		SwingUtilities.invokeLater(() -> Fixtures.tool(chart, "Save as image...").doClick());
		JFileChooser chooser = Fixtures.waitForDialogWith(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		for (int i = 0; i < 100 && chart.imagePath == null; i++)
			Thread.sleep(50);

		assertEquals(file.getPath(), chart.imagePath);
		BufferedImage image = ImageIO.read(file);
		assertEquals(640, image.getWidth());
		assertEquals(420, image.getHeight());
	}

	/** The dialog's radio buttons in the order it lays them out (their labels are hidden strings). */
	private static final int CURRENT = 0, RANGE = 1, SELECTION = 2, ALL = 3, ODD = 4, EVEN = 5;

	/**
	 * The page range dialog, answered with OK for each choice. (Cancel would answer the same:
	 * ChangeOwnerPanel.java:326 tells OK from Cancel by their hidden texts, texts[3] and texts[4], both "".)
	 */
	private static ChangeOwnerPanel rangeDialog(boolean selection, int choice, int filter, int from, int to)
			throws Exception {
		return onEdt(() -> {
			ChangeOwnerPanel dialog = new ChangeOwnerPanel(null, "Print", -1, null, 1, 6, selection, false, true);
			List<JRadioButton> radios = Fixtures.findAll(dialog.getContentPane(), JRadioButton.class);
			radios.get(choice).doClick();
			radios.get(filter).doClick();
			if (from > 0) {
				List<JSpinner> spinners = Fixtures.findAll(dialog.getContentPane(), JSpinner.class);
				spinners.get(0).setValue(from);
				spinners.get(1).setValue(to);
			}
			dialog.getRootPane().getDefaultButton().doClick();
			return dialog;
		});
	}

	private static int[] numbers(Jump[] jumps) {
		int[] numbers = new int[jumps.length];
		for (int i = 0; i < jumps.length; i++)
			numbers[i] = jumps[i].getNumber();
		return numbers;
	}

	@Test
	public void pageRangeDialogGivesTheRangeOfEachChoice() throws Exception {
		Jump[] jumps = logbook();
		JumpSelectionController.selectedItems = new Jump[] { jumps[3] };
		JumpChartPanel chart = chartOf(jumps[1]);

		// the selected jump
		ChangeOwnerPanel dialog = rangeDialog(true, SELECTION, ALL, 0, 0);
		assertTrue(dialog.isAccepted());
		assertEquals(4, dialog.getStartPage());
		assertEquals(4, dialog.getEndPage());
		assertArrayEquals(new int[] { 4 }, numbers(chart.jumpsToPrint(dialog)));

		// without a selection: all jumps
		dialog = rangeDialog(false, SELECTION, ALL, 0, 0);
		assertEquals(1, dialog.getStartPage());
		assertEquals(6, dialog.getEndPage());
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, numbers(chart.jumpsToPrint(dialog)));

		// the jump shown
		dialog = rangeDialog(true, CURRENT, ALL, 0, 0);
		assertArrayEquals(new int[] { 2 }, numbers(chart.jumpsToPrint(dialog)));

		// a range, its odd and its even numbers; an end put below the start takes the start along
		dialog = rangeDialog(true, RANGE, ODD, 2, 5);
		assertEquals(2, dialog.getStartPage());
		assertEquals(5, dialog.getEndPage());
		assertArrayEquals(new int[] { 3, 5 }, numbers(chart.jumpsToPrint(dialog)));
		dialog = rangeDialog(true, RANGE, EVEN, 5, 3);
		assertEquals(3, dialog.getStartPage());
		assertEquals(3, dialog.getEndPage());
		assertEquals(0, chart.jumpsToPrint(dialog).length);

		// Escape refuses
		dialog = onEdt(() -> {
			ChangeOwnerPanel refused = new ChangeOwnerPanel(null, "Print", -1, null, 1, 6, true, false, true);
			refused.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(null);
			return refused;
		});
		assertFalse(dialog.isAccepted());
		assertFalse(dialog.isDisplayable());
	}
}
