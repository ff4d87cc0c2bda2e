package seldanor;

import java.io.File;
import java.io.FileFilter;

/** File filter that accepts directories only. */
final class DirectoryFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
