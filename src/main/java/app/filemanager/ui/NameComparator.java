/*
 * Orders FileItems by ascending name and reduces the field's compareTo result to -1, 0 or 1.
 * INSTANCE holds no state and is shared.
 */
package app.filemanager.ui;

import java.util.Comparator;

import app.common.model.FileItem;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        FileItem fileItem = (FileItem) o1;
        FileItem fileItem2 = (FileItem) o2;
        if (fileItem.name.compareTo(fileItem2.name) > 0) {
            return 1;
        }
        return fileItem.name.compareTo(fileItem2.name) < 0 ? -1 : 0;
    }
}
