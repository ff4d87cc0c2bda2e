package seldanor;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.l2fprod.common.swing.JTipOfTheDay;

/** The wind calculator, opened from the main window for the selected jump's track. */
public class WindCalculatorTest {

	@ClassRule
	public static TemporaryFolder folder = Fixtures.logbookFolder(JTipOfTheDay.PREFERENCE_KEY);

	@Test
	public void theWindCommandOpensTheCalculatorForTheTrackUpToItsHiddenLayoutConstraint() throws Exception {
		SplineTrack track = new SplineTrack();
		for (int t = 0; t <= 10; t++) {
			Waypoint point = Waypoint.createTimed(PointType.WPT.name(), 46.0 + 0.001 * t, 7.0, 4000 - 50 * t, new Date(t * 1000L));
			point.t = (double) t;
			track.getPendingPoints().add(point);
		}
		Jump jump = new Jump(1);
		jump.setProfile(track);
		SwingUtilities.invokeAndWait(() -> LogbookModel.getInstance().addItem(jump));
		JumpSelectionController.selectedItems = new Jump[] { jump };
		MainWindow window = Fixtures.mainWindow();
		// DataTablePanel.java:86 puts the table's scroll pane into a BorderLayout under the hidden STRINGS[4]
		assertEquals("IllegalArgumentException at DataTablePanel.java:86", Fixtures.stopOfCommand(window, MainWindow.CMD_WIND));
	}
}
