// Stand-in for the file-picker library's image-loader hook (b.p.a.h.k): loads a file's picture into a view.
package b.p.a.h;

import android.widget.ImageView;

import java.io.File;

public abstract class k {
    public abstract void a(ImageView imageView, File file);
}
