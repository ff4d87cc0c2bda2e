package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards closing of the movie frame window to the owning frame.
 */
class MovieFrameCloseAdapter extends WindowAdapter {
    final MovieFrame owner;

    /**
     * Constructs a new window closing handler.
     *
     * @param owner Reference to the owning movie frame.
     */
    MovieFrameCloseAdapter(MovieFrame owner) {
        super();
        this.owner = owner;
    }

    /**
     * Passes the window closing event to the owning movie frame.
     *
     * @param windowEvent The native system event representing the closing operation.
     */
    @Override
    public void windowClosing(WindowEvent windowEvent) {
        MovieFrame.forwardWindowClosing(owner, windowEvent);
    }
}
