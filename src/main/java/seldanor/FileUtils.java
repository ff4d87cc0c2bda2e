package seldanor;

import java.io.File;

public class FileUtils {
    public static String getFileName(String stringFileName) {
        return stringFileName.substring(stringFileName.lastIndexOf(File.separator) + 1);
    }

    public static String getParentPath(String stringFileName) {
        if (AppSettings.enabledFlag || stringFileName.lastIndexOf(File.separator) >= 0) {
            return stringFileName.substring(0, stringFileName.lastIndexOf(File.separator) + 1);
        }
        return "";
    }

    public static boolean isAbsolutePath(String stringFileName) {
        boolean isAbs = stringFileName.startsWith(File.separator);
        if (AppSettings.enabledFlag) {
            return isAbs;
        }
        if (isAbs) {
            return true;
        }
        if (stringFileName.length() > 2 && stringFileName.charAt(1) == ':') {
            return true;
        }
        return false;
    }
}
