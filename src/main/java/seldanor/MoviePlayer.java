package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;

import quicktime.std.movies.Movie;

/**
 * The player of the video window: it keeps the movie at the track's position. The position (the
 * time of the jump in seconds, published under {@link #POSITION} by the jump window's cursor and
 * by the playback window) puts the movie at the offset plus that time. When the movie's time moves
 * otherwise (its controller, a new offset), the position it now shows is published with the player
 * as the source.
 */
class MoviePlayer extends Timer implements ActionListener, PropertyChangeListener {
	/** Registry property: the position on the track shown (seconds of the jump, a Double). */
	static final String POSITION = "trackPosition";

	private final Movie movie;
	/** The movie's time at the track's time 0, in seconds. */
	private final SpinnerNumberModel offset;
	/** The movie's time as last set or published. */
	private int shown;

	MoviePlayer(Movie movie, SpinnerNumberModel offset) {
		super(200, null);
		this.movie = movie;
		this.offset = offset;
		shown = movie.getTimeValue();
		addActionListener(this);
		PropertyChangeRegistry.getInstance().addListener(POSITION, this);
		start();
	}

	/** The track moved: the movie goes to the offset plus the position. */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getSource() == this)
			return;
		double position = ((Number) e.getNewValue()).doubleValue();
		movie.setTimeValue((int) Math.round((offset.getNumber().doubleValue() + position) * movie.getTimeScale()));
		shown = movie.getTimeValue();
	}

	/** The movie moved by itself: its position on the track is published. */
	@Override
	public void actionPerformed(ActionEvent e) {
		int now = movie.getTimeValue();
		if (now == shown)
			return;
		shown = now;
		PropertyChangeRegistry.getInstance().firePropertyChange(this, POSITION,
				now / (double) movie.getTimeScale() - offset.getNumber().doubleValue());
	}

	/** The movie is closed: the player stops following the track. */
	@Override
	public void stop() {
		super.stop();
		PropertyChangeRegistry.getInstance().removeListener(POSITION, this);
	}
}
