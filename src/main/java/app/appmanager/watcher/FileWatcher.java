/*
 * Wraps FileObserver for one path, watching writes, deletes and moves. Each event is forwarded to
 * a separate listener FileWatcher's three-argument onEvent.
 */
package app.appmanager.watcher;

import android.os.FileObserver;

/**
 * Watches one path and hands each event to its listener with the name and absolute path. A
 * FileWatcher made without a path only serves as a listener.
 */
public class FileWatcher extends FileObserver {
    /**
     * Writes are reported on close, not on every write call.
     */
    public static final int EVENTS = CLOSE_WRITE | DELETE | MOVED_TO | MOVED_FROM;

    public final String path;
    public FileWatcher listener;

    public FileWatcher() {
        this("");
    }

    public FileWatcher(String path) {
        super(path, EVENTS);
        this.path = path;
    }

    @Override
    public void onEvent(int event, String name) {
        // Read once into a local, so a listener swapped mid-call is not half used.
        FileWatcher target = listener;
        if (target != null) {
            // Masking with ALL_EVENTS drops flag bits outside the event set. Example: path
            // /sdcard/Download and name a.apk give /sdcard/Download/a.apk; a null name gives the
            // watched path itself.
            target.onEvent(event & ALL_EVENTS, name, name == null ? path : path + "/" + name);
        }
    }

    public void onEvent(int event, String name, String absolutePath) {
    }
}
