package seldanor;

import static org.junit.Assert.assertEquals;

import gov.nasa.worldwind.WorldWind;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.l2fprod.common.swing.JTipOfTheDay;

/** The 3D track view, opened from the main window. */
public class GlobeViewTest {

	@ClassRule
	public static TemporaryFolder folder = Fixtures.logbookFolder(JTipOfTheDay.PREFERENCE_KEY);

	@Test
	public void theGlobeCommandOpensTheJumpWindowsGlobeViewWhichStopsAtItsHiddenModelKey() throws Exception {
		WorldWind.setOfflineMode(true); // the test contacts no server
		MainWindow window = Fixtures.mainWindow();
		// WorldWindPanel.java:85 asks WorldWind for the model under a hidden (blank) configuration key
		assertEquals("IllegalArgumentException at WorldWindPanel.java:85", Fixtures.stopOfCommand(window, MainWindow.CMD_GLOBE));
	}
}
