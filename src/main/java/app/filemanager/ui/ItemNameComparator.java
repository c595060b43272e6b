/*
 * Orders FileItems by name through String.compareTo, which is case-sensitive and compares UTF-16
 * code units, clamping the result to -1, 0 or 1.
 */
package app.filemanager.ui;

import java.util.Comparator;

import app.common.model.FileItem;

public final class ItemNameComparator implements Comparator {

  public static final ItemNameComparator INSTANCE = new ItemNameComparator();

  @Override
  public final int compare(Object o1, Object o2) {
    FileItem item1 = (FileItem) o1;
    FileItem item2 = (FileItem) o2;
    return item1.name.compareTo(item2.name) > 0 ? 1 : item1.name.compareTo(item2.name) < 0 ? -1 : 0;
  }
}
