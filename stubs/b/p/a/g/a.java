// Stand-in for the file-picker library's helper scope (b.p.a.g.a) handed to a.Q3's block.
package b.p.a.g;

import android.content.Context;

public class a {
    public final Context context;

    public a(Context context) {
        this.context = context;
    }
}
