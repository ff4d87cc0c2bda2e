/*
 * Static helpers that split and classify path strings by the platform File.separator.
 * AppSettings.enabledFlag changes how parent paths and absolute paths are judged.
 */
package seldanor;

import java.io.File;

public class FileUtils {
    public static String getFileName(String path) {
        // With no separator, lastIndexOf gives -1, so the whole path comes back. With '/' as
        // separator, "a/b.txt" gives "b.txt".
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    public static String getParentPath(String path) {
        if (AppSettings.enabledFlag || path.lastIndexOf(File.separator) >= 0) {
            // The result keeps the trailing separator, so "a/b.txt" gives "a/".
            return path.substring(0, path.lastIndexOf(File.separator) + 1);
        }
        return "";
    }

    public static boolean isAbsolutePath(String path) {
        boolean isAbs = path.startsWith(File.separator);
        if (AppSettings.enabledFlag) {
            return isAbs;
        }
        if (isAbs) {
            return true;
        }
        // A second-char colon counts as a drive prefix only when the path is longer than 2, so
        // "C:" alone is false and "C:x" is true.
        if (path.length() > 2 && path.charAt(1) == ':') {
            return true;
        }
        return false;
    }
}
