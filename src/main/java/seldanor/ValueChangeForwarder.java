package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValueChangeForwarder implements PropertyChangeListener {
	final MovieFrame owner;
	
	ValueChangeForwarder(MovieFrame owner) {
		this.owner = owner;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent pe) {
		boolean debug = Settings.debugLevel != 0;
		Object val =  pe.getNewValue();
		NamedOffset movie;
		if (debug | (val != null)) {
			movie = ((Jump)val).getVideo();
			if (!debug)
				movie = (movie != null) ? ((Jump)pe.getNewValue()).getVideo() : new NamedOffset();
		}
		else {
			movie = new NamedOffset();
		}
		
		owner.loadMovie(movie.getName(), false, movie.getOffset().doubleValue());
	}
}
