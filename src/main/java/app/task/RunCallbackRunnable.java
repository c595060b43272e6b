/*
 * Wraps FileOpenCallback.invoke as a Runnable so it can be handed to a thread or executor; it adds
 * no handling of its own.
 */
package app.task;

/**
 * Runs a FileOpenCallback on the thread it is started on.
 */
public final class RunCallbackRunnable implements Runnable {
    public final FileOpenCallback callback;

    public RunCallbackRunnable(FileOpenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
