/*
 * Stand-in for QuickTime for Java's movie controller: it holds the movie; its component is
 * blank, as nothing is rendered.
 */
package quicktime.std.movies;

import java.awt.Component;
import javax.swing.JPanel;

public class MovieController {
    private final Movie movie;
    private final JPanel view = new JPanel();

    public MovieController(Movie movie) { this.movie = movie; }

    public Component getVisualComponent() { return view; }
}
