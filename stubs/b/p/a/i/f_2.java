// Stand-in for the file-picker library's text-file type (b.p.a.i.f_2): opens the file as plain text.
package b.p.a.i;

import android.view.View;

import b.p.a.d.q;

public class f_2 extends q {
    @Override
    public void b(String filePath, View view) {
        open(view.getContext(), filePath, "text/plain");
    }
}
