// Stand-in for the file-picker library's file-type helper (b.p.a.k.c_2): a path's lowercase extension.
package b.p.a.k;

import java.util.Locale;

public final class c_2 {
    private c_2() {
    }

    /** "a/b.TXT" gives "txt"; a name without a dot gives "". */
    public static String a(String filePath) {
        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
