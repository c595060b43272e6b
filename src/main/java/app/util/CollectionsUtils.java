/*
 * Passes straight through to Collections.sort, raw-typed so that any list and comparator fit; the
 * sort is stable and changes the given list.
 */
package app.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CollectionsUtils {

    /**
     * Sorts the list in place with the comparator.
     */
    public static void sortWith(List list, Comparator comparator) {
        Collections.sort(list, comparator);
    }
}
