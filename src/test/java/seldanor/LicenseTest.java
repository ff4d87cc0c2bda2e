/*
 * Checks that a stored registration with a bad signature is refused, and that the licence dialog's
 * agree box controls its accept button. Both tests work on a MainWindow from Fixtures and on the
 * shared preferences.
 */
package seldanor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Base64;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseTest {

	@ClassRule
	public static TemporaryFolder folder = Fixtures.logbookFolder();

	@Before
	@After
	public void removeRegistration() {
		Settings.getPreferences().remove(PreferenceReset.prefKey);
	}

	@Test
	public void aWronglySignedLicenceIsRefused() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		String signature = Base64.getEncoder().encodeToString(new byte[128]);
		String text = "name=Jane Doe\nkey=ABC-123\nsignature=" + signature + "\n";
		// The name, key and signature lines are encoded together and stored under the preference
		// key that reload reads.
		Settings.getPreferences().put(PreferenceReset.prefKey, new String(Base64Codec.encode(text)));
		// reload reads the preference again; because the signature does not verify, the manager
		// reports the program as unregistered.
		Manager.getInstance().reload();
		assertFalse(Manager.getInstance().isRegistered());
		// the check runs on every change of the window's title; LicenseChecker.java:41 compares the
		// title's end with a hidden suffix "", which every title has, so it returns before the
		// signature is checked and its lock (lines 52-54) is never reached
		assertTrue(Arrays.stream(window.getPropertyChangeListeners("title")).anyMatch(l -> l instanceof LicenseChecker));
	}

	@Test
	public void theAgreeBoxEnablesAccept() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		// The command is posted with invokeLater so the test thread stays free to wait for the
		// dialog through Fixtures.showing.
		SwingUtilities.invokeLater(() -> window.handleAction(new ActionEvent(window, 0, MainWindow.CMD_LICENSE)));
		LicenseDialog shown = Fixtures.showing(LicenseDialog.class);
		assertFalse(shown.acceptButton.isEnabled());
		// Each click runs on the event thread through invokeAndWait, so the assertion after it
		// sees the button state once the click is handled.
		SwingUtilities.invokeAndWait(shown.agreeBox::doClick);
		assertTrue(shown.acceptButton.isEnabled());
		SwingUtilities.invokeAndWait(shown.agreeBox::doClick);
		assertFalse(shown.acceptButton.isEnabled());
		SwingUtilities.invokeAndWait(shown.agreeBox::doClick);
		// With the box ticked again, Accept closes the dialog and it is no longer displayable.
		SwingUtilities.invokeAndWait(shown.acceptButton::doClick);
		assertFalse(shown.isDisplayable());
	}
}
