package seldanor;

import java.io.File;
import java.text.NumberFormat;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;

/**
 * Opens the video of the video window in the background, at its offset, and then shows it in the
 * window: the movie, its controller and its player ({@link MoviePlayer}), its file, its duration and its
 * offset. No file (null or empty) shows no video.
 */
class MovieLoader extends SwingWorker<Movie, Void> {
	private final MovieFrame frame;
	private final String file;
	/** Whether the offset shown is also kept in the selected jump (a new video for it). */
	private final boolean forceOverwrite;
	/** The offset (seconds): the movie's time at the track's time 0. */
	private final double offset;

	MovieLoader(MovieFrame frame, String file, boolean forceOverwrite, double offset) {
		this.frame = frame;
		this.file = file;
		this.forceOverwrite = forceOverwrite;
		this.offset = offset;
	}

	/** Opens the movie and puts it at the offset; null without a file. */
	@Override
	protected Movie doInBackground() throws Exception {
		if (file == null || file.isEmpty())
			return null;
		Movie movie = new Movie(new File(file));
		movie.setTimeValue((int) Math.round(offset * movie.getTimeScale()));
		return movie;
	}

	@Override
	protected void done() {
		if (!frame.isDisplayable())
			return; // the window was closed meanwhile
		Movie movie;
		try {
			movie = get();
		} catch (InterruptedException | ExecutionException e) {
			Throwable cause = e.getCause() == null ? e : e.getCause();
			AppLogger.getLogger().severe("Cannot open the video " + file + ": " + cause);
			JOptionPane.showMessageDialog(frame, "The video " + file + " cannot be opened:\n" + cause.getMessage(),
					"Video", JOptionPane.ERROR_MESSAGE);
			movie = null;
		}
		if (frame.player != null)
			frame.player.stop();
		frame.movie = movie;
		frame.movieController = movie == null ? null : new MovieController(movie);
		frame.player = movie == null ? null : new MoviePlayer(movie, frame.offsetModel);
		frame.rawOffset = offset;
		frame.active = forceOverwrite;
		frame.offsetModel.setValue(offset);
		frame.active = true;
		frame.fileField.setText(movie == null ? null : file);
		NumberFormat seconds = JumpChartPanel.format(1);
		frame.durationField.setText(movie == null ? null
				: seconds.format(movie.getDuration() / (double) movie.getTimeScale()) + " s");
		frame.imagePanel.removeAll();
		frame.imagePanel.add(movie == null ? frame.posterLabel : frame.movieController.getVisualComponent());
		frame.pack();
	}
}
