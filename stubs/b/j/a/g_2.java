// Stand-in for the permission library's granted check over a list (b.j.a.g_2), written from its callers.
package b.j.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public final class g_2 {
    /** True when every listed permission is granted to the context. */
    public static boolean c(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
