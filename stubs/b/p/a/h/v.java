// Stand-in for the file-picker library's file-type chooser (b.p.a.h.v): picks the handler for a path.
package b.p.a.h;

import b.p.a.d.q;
import b.p.a.i.f_2;

public class v {
    /** txt, xml and json files are text; every other file gets the base handler. */
    public q a(String filePath) {
        switch (b.p.a.k.c_2.a(filePath)) {
            case "txt":
            case "xml":
            case "json":
                return new f_2();
            default:
                return new q();
        }
    }
}
