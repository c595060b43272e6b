package app.log;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A hidden file inside a visible folder is still accepted.
 */
public class NonHiddenFileFilterCopy implements FilenameFilter {
    public NonHiddenFileFilterCopy(FileScanner scanner) {
    }
    @Override
    public boolean accept(File dir, String name) {
        // the listed directory's own name decides, so a hidden folder yields no entries
        String fileName = dir.getName();
        return !fileName.startsWith(".");
    }
}
