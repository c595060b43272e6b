// Stand-in for the permission library's list helper (b.j.a.v), written from its callers.
package b.j.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class v {
    /** Joins the given permission arrays into one list. */
    public static List<String> b(String[]... arrays) {
        List<String> list = new ArrayList<>();
        for (String[] array : arrays) {
            Collections.addAll(list, array);
        }
        return list;
    }
}
