/*
 * Stand-in for the launcher API of the installer that starts the program (not served by any
 * registry). No launcher runs here, so no document opened later reaches the registered listener.
 */
package com.install4j.api.launcher;

public class StartupNotification {
    public interface Listener {
        void startupPerformed(String document);
    }

    public static void registerStartupListener(Listener l) { }
}
