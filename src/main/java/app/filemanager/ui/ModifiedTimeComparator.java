/*
 * Orders FileItems by ascending modifiedTime and reduces the field's compareTo result to -1, 0 or
 * 1. The shared INSTANCE holds no state.
 */
package app.filemanager.ui;

import java.util.Comparator;

import app.common.model.FileItem;

public final class ModifiedTimeComparator implements Comparator {
    public static final ModifiedTimeComparator INSTANCE = new ModifiedTimeComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        FileItem fileItem = (FileItem) o1;
        FileItem fileItem2 = (FileItem) o2;
        if (fileItem.modifiedTime.compareTo(fileItem2.modifiedTime) > 0) {
            return 1;
        }
        return fileItem.modifiedTime.compareTo(fileItem2.modifiedTime) < 0 ? -1 : 0;
    }
}
