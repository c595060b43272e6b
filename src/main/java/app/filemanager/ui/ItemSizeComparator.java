/*
 * Orders FileItems by lastModified, smaller values first, using direct long comparisons that
 * return -1, 0 or 1 and cannot overflow as subtraction could.
 */
package app.filemanager.ui;

import java.util.Comparator;

import app.common.model.FileItem;

public final class ItemSizeComparator implements Comparator {

  public static final ItemSizeComparator INSTANCE = new ItemSizeComparator();

  @Override
  public final int compare(Object o1, Object o2) {
    FileItem item1 = (FileItem) o1;
    FileItem item2 = (FileItem) o2;
    long value1 = item1.lastModified;
    long value2 = item2.lastModified;
    return value1 > value2 ? 1 : value1 < value2 ? -1 : 0;
  }
}
