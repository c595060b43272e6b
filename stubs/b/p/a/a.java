// Stand-in for the file-picker library's entry functions (b.p.a.a): Q3 opens a helper scope on a
// fragment, Y2 lists the files of the storage root to a callback.
package b.p.a;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a {
    private a() {
    }

    /** Runs block with a scope on the fragment's context; nothing runs while detached. */
    public static void Q3(Fragment fragment, Function1<? super b.p.a.g.a, Unit> block) {
        if (fragment.getContext() != null) {
            block.invoke(new b.p.a.g.a(fragment.getContext()));
        }
    }

    /** Hands callback the entries of the storage root, or null when it cannot be read. */
    public static void Y2(b.p.a.g.a scope, Function1<? super List<b.p.a.e.a>, Unit> callback) {
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        List<b.p.a.e.a> entries = null;
        if (files != null) {
            entries = new ArrayList<>();
            for (File file : files) {
                entries.add(new b.p.a.e.a(file));
            }
        }
        callback.invoke(entries);
    }
}
