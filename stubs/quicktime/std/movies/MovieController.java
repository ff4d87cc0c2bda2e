/*
 * Stand-in for QuickTime for Java's movie controller: it moves the movie's current time; its
 * component is blank, as nothing is rendered.
 */
package quicktime.std.movies;

import java.awt.Component;
import javax.swing.JPanel;

public class MovieController {
    private final Movie movie;
    private final JPanel view = new JPanel();

    public MovieController(Movie movie) { this.movie = movie; }

    public Movie getMovie() { return movie; }

    public Component getVisualComponent() { return view; }

    /** Moves the movie by the given number of seconds. */
    public void step(double seconds) {
        movie.setTimeValue(movie.getTimeValue() + (int) Math.round(seconds * movie.getTimeScale()));
    }
}
