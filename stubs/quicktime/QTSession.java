/* Stand-in for QuickTime for Java's session (a video renderer no registry serves): it opens and closes. */
package quicktime;

public class QTSession {
    public static void open() { }

    public static void close() { }
}
