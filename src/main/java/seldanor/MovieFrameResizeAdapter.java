package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards component resize events to the owning MovieFrame instance.
 */
class MovieFrameResizeAdapter extends ComponentAdapter {
  final MovieFrame target;

  MovieFrameResizeAdapter(final MovieFrame movieFrame) {
    target = movieFrame;
  }

  @Override
  public void componentResized(final ComponentEvent e) {
  
    MovieFrame.forwardResized(target, e);
  }
}
