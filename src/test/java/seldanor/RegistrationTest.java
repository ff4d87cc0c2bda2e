/*
 * Checks how the registration text is entered, stored, read back and reset, using the shared
 * Preferences node. One test drives the main window's register command, one runs the update check
 * against a local UpdateServer, and one reloads the stored registration through Manager and then
 * resets it with PreferenceReset. Each test begins and ends with the registration and update URL
 * removed from the preferences.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import updateserver.UpdateServer;

public class RegistrationTest {

	@ClassRule
	public static TemporaryFolder folder = Fixtures.logbookFolder();

	/**
	 * Registration text as name and key lines. It is stored Base64-encoded under
	 * PreferenceReset.prefKey.
	 */
	private static final String TEXT = "name=Jane Doe\nkey=ABC-123\n";

	/**
	 * Preferences persist between runs, so clearing them both before and after keeps tests from
	 * seeing each other's registration.
	 */
	@Before
	@After
	public void removeRegistration() {
		Settings.getPreferences().remove(PreferenceReset.prefKey);
		Settings.getPreferences().remove("updateUrl");
	}

	@Test
	public void theRegistrationDialogStopsBeforeItStoresTheText() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		// invokeLater, because the command shows a modal dialog that would block invokeAndWait.
		SwingUtilities.invokeLater(() -> window.handleAction(new ActionEvent(window, 0, MainWindow.CMD_REGISTER)));
		SettingsDialog2 dialog = Fixtures.showing(SettingsDialog2.class);
		SwingUtilities.invokeAndWait(() -> Fixtures.find(dialog.getContentPane(), JTextArea.class).setText(TEXT));
		// OK stops at SettingsDialog2.java:285, System.clearProperty of a hidden property name ""
		try {
			// An exception thrown on the event thread reaches invokeAndWait wrapped in
			// InvocationTargetException, whose cause is checked below.
			SwingUtilities.invokeAndWait(dialog.getRootPane().getDefaultButton()::doClick);
			fail("OK went past line 285");
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
		// nothing is stored under the dialog's key (line 294; hidden, "" as PreferenceReset's)
		assertNull(Settings.getPreferences().get(PreferenceReset.prefKey, null));
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	public void theUpdateCheckEndsAtItsNamelessRequestHeader() throws Exception {
		MainWindow window = Fixtures.mainWindow();
		String stored = new String(Base64Codec.encode(TEXT));
		Settings.getPreferences().put(PreferenceReset.prefKey, stored);
		// A local server whose base URL is put under "updateUrl", so the check below talks to it.
		UpdateServer server = new UpdateServer(Settings.NODE, "", new int[] { 2, 0, 0, 0 });
		Settings.getPreferences().put("updateUrl", server.getBaseUrl());
		try {
			ComponentMoveWorker worker = new ComponentMoveWorker(null, Settings.NODE, MainWindow.productVersion,
					MainWindow.productBuild, MainWindow.productEdition, MainWindow.productLanguage, "", "en");
			CountDownLatch done = new CountDownLatch(1);
			// The worker ends off the event thread, so the latch waits for its DONE state, bounded
			// at 60 s.
			worker.addPropertyChangeListener(e -> {
				if (e.getNewValue() == SwingWorker.StateValue.DONE)
					done.countDown();
			});
			worker.execute();
			assertTrue(done.await(60, TimeUnit.SECONDS));
			// UpdateChecker.java:750 names its request header with a hidden string "": the server
			// refuses the request (400) and line 759 ends the check, the newer release unseen
			assertFalse(worker.succeeded);
			// The update button is only added to the window when the check succeeds.
			assertNull(window.updateButton.getParent());
		} finally {
			// The server is stopped even when an assertion fails.
			server.stop();
		}
		// the check ended before its token (lines 760-770): the registration is kept
		assertEquals(stored, Settings.getPreferences().get(PreferenceReset.prefKey, null));
	}

	@Test
	public void aStoredRegistrationIsReadAndARefusedTokenResetsIt() throws Exception {
		Settings.getPreferences().put(PreferenceReset.prefKey, new String(Base64Codec.encode(TEXT)));
		// reload reads the encoded preference, decodes it and splits it into the profile's name
		// and key.
		Manager.getInstance().reload();
		assertTrue(Manager.getInstance().hasProfile());
		assertEquals("Jane Doe", Manager.getInstance().getString("name"));
		assertEquals("ABC-123", Manager.getInstance().licenseInfo.key);
		// what UpdateChecker.java:770 starts when the server's token is missing or wrong
		PreferenceReset reset = new PreferenceReset();
		// PreferenceReset is a thread, and join waits for it, so the checks below see the
		// preference removed.
		reset.start();
		reset.join();
		assertNull(Settings.getPreferences().get(PreferenceReset.prefKey, null));
		assertFalse(Manager.getInstance().hasProfile());
	}
}
