/*
 * Stand-in for QuickTime for Java's movie controller: its component is blank, as nothing is
 * rendered.
 */
package quicktime.std.movies;

import java.awt.Component;
import javax.swing.JPanel;

public class MovieController {
    private final JPanel view = new JPanel();

    public MovieController(Movie movie) { }

    public Component getVisualComponent() { return view; }
}
