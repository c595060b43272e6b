// Stand-in for the file-picker library's file-type handler (b.p.a.d.q): a shows a file's icon, b opens it.
package b.p.a.d;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

public class q {
    /** The base type has no icon of its own. */
    public void a(String filePath, ImageView pic) {
    }

    /** Opens the file with a view intent typed from its extension. */
    public void b(String filePath, View view) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(b.p.a.k.c_2.a(filePath));
        open(view.getContext(), filePath, type == null ? "*/*" : type);
    }

    protected static void open(Context context, String filePath, String type) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            // no viewer for this type
        }
    }
}
