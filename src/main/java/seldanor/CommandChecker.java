/*
 * Runs a single command behind a platform-dependent prefix and reports whether it started or
 * finished successfully. commandSucceeds builds the argument list, logs it, starts a process,
 * waits briefly, then reads the exit value. The message and prefix texts come from the strings
 * table, which the static block fills once through decode.
 */
package seldanor;

import java.io.IOException;
import java.util.Vector;

public class CommandChecker {
    private static final String[] strings;

    /**
     * Returns true when the process exits with 0 within the pause or is still running after it.
     * Returns false on a nonzero exit or when starting the process throws IOException; any other
     * Throwable passes out unchanged.
     */
    public static boolean commandSucceeds(final String command){
        try{
        Vector<String> cmds = new Vector<String>();
        AppLogger.getLogger().info(strings[0]+command);

        try{
            // Windows gets two prefix entries, macOS one and other systems one; the command itself
            // always comes last, as a single argument.
            if(PlatformFlags.isWindows) {
               cmds.add(strings[5]);cmds.add(strings[8]);
            }
            else if(PlatformFlags.isMacOs)
               cmds.add(strings[3]);
            else
               cmds.add(strings[2]);
            cmds.add(command);
        AppLogger.getLogger().info(strings[0] + cmds.toString());

            Process process = new ProcessBuilder(cmds).start();

            Thread.yield();
            try{
                // The 100 ms pause is all the time the process is given; an interrupt only cuts it
                // short and is not passed on.
                try{Thread.sleep(100L);}

                catch(InterruptedException ie){}
                return process.exitValue()==0;
            }
            catch(IllegalThreadStateException itse){}
            // still running after the pause: counts as started
            return true;
        }
        catch(IOException e){
            AppLogger.getLogger().severe(strings[4] + cmds.toString() +
                    strings[1] + e);
            AppLogger.getLogger().throwing(strings[7],strings[6],e);
            return false;
        }
        }
        catch(Throwable t){ throw t;}
    }

    static{
        strings = new String[9];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String text){
        char[] chars = text.toCharArray();
        // Each character is XORed with a key picked by its position modulo 5, so position 7 uses
        // key 32; applying decode twice restores the input.
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5){
                case 0: key = 58; break;
                case 1: key = 18; break;
                case 2: key = 32; break;
                case 3: key = 34; break;
                default: key = 123; break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
        }
        return new String(chars).intern();
    }
}
