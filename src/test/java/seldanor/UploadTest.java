/*
 * Sets up one falling jump and opens the main window on the event thread, then opens the upload
 * dialog from its menu item. It sets the dialog's altitude range from 3500 m down to 3000 m and
 * reads back the figures in its stats table. A submit is then started, and the test waits for the
 * button to be enabled again. It expects the dialog to stay open and its status text to end with
 * the message for a URL without a protocol.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.net.MalformedURLException;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;


/**
 * Uploading a jump. The service's address (SubmitWorker.java:26) and the form's charset, signature
 * algorithm and request method (HttpFormPoster.java:127, :120, :138) are hidden strings, so a
 * submit stops before anything is sent.
 */
public class UploadTest {

	@BeforeClass
	public static void useTemporaryDataFolder() throws Exception {
		Fixtures.useTemporaryLogbook("upload");
	}

	@Test
	public void submitDialogShowsTheRangeAndTellsWhySendingFailed() throws Exception {
		LogbookModel.getInstance().setJumps(null);
		Jump jump = Fixtures.fallingJump(5);
		JumpSelectionController.selectedItems = new Jump[] { jump };
		JumpSelectionController.selectedRows = new int[] { 0 };

		// The spinners take altitudes in the display unit, so 3500 m and 3000 m are converted
		// first.
		boolean metric = AppUtils.isMetric();
		// Single-element arrays carry the window and the dialog out of the lambdas that run on the
		// event thread.
		ActionHandler7[] dialog = new ActionHandler7[1];
		Config[] window = new Config[1];
		SwingUtilities.invokeAndWait(() -> {
			window[0] = Config.open();
			window[0].uploadItem.doClick();
			// The dialog is found as the showing ActionHandler7 among the window's owned windows.
			for (Window owned : window[0].getOwnedWindows())
				if (owned instanceof ActionHandler7 && owned.isShowing())
					dialog[0] = (ActionHandler7) owned;
			dialog[0].rangePanel.startSpinner.setValue(UnitConversion.convertAltitude(metric, 3500));
			dialog[0].rangePanel.endSpinner.setValue(UnitConversion.convertAltitude(metric, 3000));
		});
		// the figures as SubmitWorker reads them back: 10 s, 500 m, 50 m/s
		NumberFormat number = NumberFormat.getInstance();
		JTable stats = dialog[0].rangePanel.statsTable;
		// Cells hold strings formatted for the locale and are parsed back with the default
		// NumberFormat; distance and rate are converted from display units, and 500 m in 10 s
		// gives 50 m/s, within 0.05 of display rounding.
		assertEquals(10.0, number.parse((String) stats.getValueAt(1, 3)).doubleValue(), 1e-9);
		assertEquals(500, (int) UnitConversion.normalize(AppUtils.isImperial(), number.parse((String) stats.getValueAt(2, 3)).doubleValue()));
		assertEquals(50.0, UnitConversion.normalizeRate(AppUtils.isHourlySpeed(), AppUtils.isImperial(),
				number.parse((String) stats.getValueAt(5, 3)).doubleValue()), 0.05);
		assertEquals(ActionHandler7.NONE, stats.getValueAt(3, 3)); // no positions, no distance

		SwingUtilities.invokeAndWait(() -> dialog[0].submitButton.doClick());
		// Polls up to 100 times at 50 ms until the button is enabled again; the empty
		// invokeAndWait then lets pending event-thread work finish before the checks.
		for (int i = 0; i < 100 && !dialog[0].submitButton.isEnabled(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(dialog[0].submitButton.isEnabled());
		assertTrue(dialog[0].isShowing());
		// The expected suffix comes from a MalformedURLException built on an empty spec, so the
		// check follows the platform's own wording of that message.
		assertTrue(dialog[0].statusLabel.getText(), dialog[0].statusLabel.getText().endsWith(
				new MalformedURLException("no protocol: ").getMessage()));
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].dispose();
			window[0].close();
		});
	}
}
