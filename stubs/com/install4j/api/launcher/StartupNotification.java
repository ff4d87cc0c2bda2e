/*
 * Stand-in for the launcher API of the installer that starts the program (not served by any
 * registry). The launcher hands a document opened later to the registered listener.
 */
package com.install4j.api.launcher;

public class StartupNotification {
    private static Listener listener;

    public interface Listener {
        void startupPerformed(String document);
    }

    public static void registerStartupListener(Listener l) { listener = l; }
}
