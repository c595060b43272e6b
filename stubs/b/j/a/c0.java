// Stand-in for the permission library's granted check (b.j.a.c0), written from its callers.
package b.j.a;

import android.content.Context;

public final class c0 {
    /** True when every permission of every given list is granted to the context. */
    public static boolean a(Context context, String[]... permissions) {
        return g_2.c(context, v.b(permissions));
    }
}
