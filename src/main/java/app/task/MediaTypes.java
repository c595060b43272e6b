/*
 * Classifies a path by its suffix alone, matching the lowercased ending against fixed image and
 * video lists. It also maps the last extension to a MIME type through Android's MimeTypeMap.
 */
package app.task;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File kinds told from the path's extension.
 */
public final class MediaTypes {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".bmp", ".webp", ".heic", ".heif"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp"};

    private MediaTypes() {
    }

    public static boolean isImage(String path) {
        return endsWithAny(path, IMAGE_EXTENSIONS);
    }

    public static boolean isVideo(String path) {
        return endsWithAny(path, VIDEO_EXTENSIONS);
    }

    /** The type registered for the extension, or "" when there is none. */
    public static String getMimeType(String path) {
        // Only the name after the last slash is searched, so a dot in a folder name is ignored:
        // "/a.b/file" gives "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        // The lookup uses the lowercased extension, so "IMG.JPG" looks up "jpg".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "" : type;
    }

    private static boolean endsWithAny(String path, String[] extensions) {
        // The leading dot in each entry keeps a bare "mp4", or a name ending in "xjpg", from
        // matching.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
