package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import quicktime.std.movies.Movie;

/**
 * The video synced to the track. The video window itself stops at a hidden layout constraint
 * (MovieFrame.java:174), so its loader and its player are driven here as the window drives them.
 */
public class VideoSyncTest {

	private static File folder;

	@BeforeClass
	public static void useTemporaryDataFolder() throws Exception {
		folder = Fixtures.useTemporaryLogbook("videosync");
	}

	private Jump jump;
	private Movie movie;
	private MoviePlayer player;
	private Config window;
	private MainWindow3 playback;

	/** Jump 3 (4000 m at the exit, 50 m/s, t = -2 to 20 s) with a 2-minute video 12.5 s ahead of the track. */
	@Before
	public void jumpWithVideo() throws Exception {
		File video = new File(folder, "jump3.mov");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(video))) {
			out.writeInt(16);
			out.writeBytes("ftypqt  ");
			out.writeInt(0);
			out.writeInt(36);
			out.writeBytes("moov");
			out.writeInt(28);
			out.writeBytes("mvhd");
			out.writeInt(0);
			out.writeLong(0);
			out.writeInt(600);
			out.writeInt(120 * 600);
		}
		LogbookModel.getInstance().setJumps(null);
		jump = Fixtures.fallingJump(3);
		jump.setPath(video.getPath());
		jump.setTime(12.5);
		JumpSelectionController.selectedItems = new Jump[] { jump };
		JumpSelectionController.selectedRows = new int[] { 0 };

		// what the video window's loader does with the jump's video
		movie = new MovieLoader(null, jump.getVideo().getName(), false, jump.getVideo().getOffset()).doInBackground();
		SwingUtilities.invokeAndWait(() -> {
			window = Config.open();
			player = new MoviePlayer(movie, new SpinnerNumberModel(jump.getVideo().getOffset().doubleValue(), -99.9, 999.9, 0.1));
		});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			player.stop();
			if (playback != null)
				playback.dispose();
			window.close();
		});
	}

	@Test
	public void videoOpensAtItsOffsetAndFollowsTheTrack() throws Exception {
		assertEquals(120 * 600, movie.getDuration());
		assertEquals(12.5 * 600, movie.getTimeValue(), 0);

		SwingUtilities.invokeAndWait(() -> window.chart.placeCursor(10.0, 3500.0));
		assertEquals((12.5 + 10.0) * 600, movie.getTimeValue(), 0);
	}

	/** A drop that hands over no file is refused with a message (the video window itself is not built, see above). */
	@Test
	public void dropWithoutAFileIsRefusedWithAMessage() throws Exception {
		Transferable noFile = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return flavor.isFlavorJavaFileListType();
			}

			public Object getTransferData(DataFlavor flavor) {
				return new ArrayList<File>();
			}
		};
		boolean[] taken = { true };
		SwingUtilities.invokeLater(() -> taken[0] = new MovieFileDropHandler(null).importData(new JPanel(), noFile));
		JOptionPane message = Fixtures.waitForDialogWith(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> Fixtures.find(message, JButton.class).doClick());
		SwingUtilities.invokeAndWait(() -> {
		});
		assertFalse(taken[0]);
	}

	@Test
	public void playbackMovesCursorAndVideoAndTakesTheVideosPosition() throws Exception {
		double[] seen = new double[2];
		SwingUtilities.invokeAndWait(() -> {
			playback = MainWindow3.open();
			playback.setActive(true);
			playback.playbackTimer.actionPerformed(null);
			playback.playbackTimer.actionPerformed(null);
			seen[0] = window.chart.cursorPoint.getX();
			seen[1] = movie.getTimeValue();
			// the video is moved by its controller: playing stops at the video's position
			movie.setTimeValue(20 * 600);
			player.actionPerformed(null);
		});
		assertEquals(0.2, seen[0], 1e-9);
		assertEquals((12.5 + 0.2) * 600, seen[1], 0);
		assertFalse(playback.playCheck.isSelected());
		assertFalse(playback.playbackTimer.isRunning());
		assertTrue(playback.fromPositionRadio.isSelected());
		assertEquals(7.5, playback.positionModel.getNumber().doubleValue(), 1e-9);
	}
}
