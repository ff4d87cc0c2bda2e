/*
 * Receives install4j startup notifications and logs the passed document text together with the
 * owning MainWindow's description. It then hands the document to a StartupRunnable that runs on
 * the Swing event thread.
 */
package seldanor;

import com.install4j.api.launcher.StartupNotification;

import javax.swing.SwingUtilities;

class StartupListener implements StartupNotification.Listener
{
    StartupListener(MainWindow owner)
    {
        this.owner = owner;
    }

    /**
     * Synchronized so that notifications arriving on several threads are logged and queued one at
     * a time.
     */
    public synchronized void startupPerformed(String document)
    {
        AppLogger.getLogger().info(decodedStrings[0] + document + decodedStrings[1] + (owner.describe()));
        document = document.replace("", "");
        // invokeLater returns at once, and the runnable later runs on the event dispatch thread,
        // where Swing components may be touched.
        SwingUtilities.invokeLater(new StartupRunnable(this, document));
    }

    final MainWindow    owner;

    private static final String[]   decodedStrings = {
            decode(""),
            decode(""),
        };

    /** Decodes an obfuscated string literal. */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
            case 0:
                key = 126;

                break;

            case 1:
                key = 103;

                break;

            case 2:
                key = 28;

                break;

            case 3:
                key = 33;

                break;

            default:
                key = 62;

                break;
            }

            // Index modulo 5 picks one of five keys for the XOR, and the result is interned.
            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
