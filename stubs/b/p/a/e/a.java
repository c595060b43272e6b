// Stand-in for the file-picker library's listed-file entry (b.p.a.e.a): a file that prints as its path.
package b.p.a.e;

import java.io.File;

public class a {
    public final File file;

    public a(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return file.getAbsolutePath();
    }
}
