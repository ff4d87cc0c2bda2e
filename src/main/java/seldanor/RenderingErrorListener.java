package seldanor;

import gov.nasa.worldwind.event.RenderingExceptionListener;
import gov.nasa.worldwind.exception.WWAbsentRequirementException;

import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Reports an error of the globe's rendering: logged, and shown to the user when the graphics
 * lack what the globe needs.
 */
class RenderingErrorListener implements RenderingExceptionListener {

	final WorldWindPanel owner;

	RenderingErrorListener(WorldWindPanel owner) {
		this.owner = owner;
	}

	@Override
	public void exceptionThrown(Throwable t) {
		AppLogger.getLogger().log(Level.SEVERE, "The globe could not be drawn", t);
		if (t instanceof WWAbsentRequirementException)
			JOptionPane.showMessageDialog(owner, "The graphics of this computer cannot show the globe:\n"
					+ t.getMessage(), "3D track view", JOptionPane.ERROR_MESSAGE);
	}
}
