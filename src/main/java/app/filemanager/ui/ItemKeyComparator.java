package app.filemanager.ui;

import java.util.Comparator;

import app.common.model.FileItem;

/**
 * Orders FileItems by byte length with compareTo, reducing the result to -1, 0 or 1.
 */
public final class ItemKeyComparator implements Comparator {

  public static final ItemKeyComparator INSTANCE = new ItemKeyComparator();

  @Override
  public final int compare(Object o1, Object o2) {
    FileItem item1 = (FileItem) o1;
    FileItem item2 = (FileItem) o2;
    return Long.valueOf(item1.length).compareTo(item2.length) > 0 ? 1 : Long.valueOf(item1.length).compareTo(item2.length) < 0 ? -1 : 0;
  }
}
