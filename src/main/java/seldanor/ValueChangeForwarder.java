package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Reloads the owner's movie from the video held by a Jump that arrives as the new property value.
 */
class ValueChangeForwarder implements PropertyChangeListener {
	final MovieFrame owner;
	
	ValueChangeForwarder(MovieFrame owner) {
		this.owner = owner;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		boolean debug = Settings.debugLevel != 0;
		Object value =  e.getNewValue();
		NamedOffset movie;
		// A null value, or a Jump without a video, falls back to an empty NamedOffset, so
		// loadMovie is still called.
		if (debug | (value != null)) {
			movie = ((Jump)value).getVideo();
			if (!debug)
				movie = (movie != null) ? ((Jump)e.getNewValue()).getVideo() : new NamedOffset();
		}
		else {
			movie = new NamedOffset();
		}
		
		owner.loadMovie(movie.getName(), false, movie.getOffset().doubleValue());
	}
}
