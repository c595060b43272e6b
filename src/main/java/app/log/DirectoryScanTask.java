/*
 * Scans one root directory: files directly inside it are classified on the calling thread, and
 * each subfolder seeds a shared queue that a pool of walkers drains recursively. Once every walker
 * finishes, the root's category map goes to the callback and the root's entries are removed from
 * the scanner. A root that is empty or can't be listed reports an empty map instead.
 */
package app.log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class DirectoryScanTask implements Runnable {
    public final FileScanner scanner;
    public final File directory;
    public final FileScanner.ScanCallback callback;

    public DirectoryScanTask(FileScanner scanner, File directory, FileScanner.ScanCallback callback) {
        this.scanner = scanner;
        this.directory = directory;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(scanner);
        // If the root itself is hidden, the filter rejects every entry, so the scan takes the
        // empty-result path.
        File[] files = directory.listFiles(new NonHiddenFileFilter(scanner));
        if (files == null || files.length == 0) {
            scanner.finish(callback);
            return;
        }

        ArrayList<Runnable> walkers = new ArrayList<>();
        File[] entries = files;
        int count = files.length;

        for(int index = 0; index < count; ++index) {
            File f = entries[index];
            if (f.isDirectory()) {
                scanner.pendingDirs.offer(f);
                // There is one walker per subfolder, all sharing one queue: with three subfolders,
                // three walkers run, and any of them may process folders queued by another.
                walkers.add(new DirectoryWalker(scanner, callback));
            } else {
                scanner.classifyFile(f);
            }
        }

        // The pool size equals the core count, so on eight cores at most eight walkers run at once
        // and the rest wait.
        ExecutorService subExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        Iterator iterator = walkers.iterator();

        while(iterator.hasNext()) {
            Runnable r = (Runnable)iterator.next();
            subExecutor.submit(r);
        }

        subExecutor.shutdown();

        // This blocks the task until every walker has returned, checking once a second; an
        // interrupt is printed and the wait continues.
        while(!subExecutor.isTerminated()) {
            try {
                TimeUnit.SECONDS.sleep(1L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            String path = directory.getPath();
            // The caller must have put this path into results beforehand, since classifyFile
            // records only under existing keys.
            ConcurrentHashMap<String, HashMap<String, Long>> result = scanner.results.get(path);
            callback.onResult(result);
            scanner.results.remove(path);
            scanner.extensionFilters.remove(path);
        }
    }
}
