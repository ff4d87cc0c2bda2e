/* Stand-in for QuickTime for Java's session (a video renderer no registry serves): it opens and closes. */
package quicktime;

public class QTSession {
    private static boolean open;

    public static void open() { open = true; }

    public static void close() { open = false; }
}
