/*
 * Worker that keeps taking folders from the scanner's shared queue, queues their subfolders and
 * classifies their files, and stops as soon as it finds the queue empty.
 */
package app.log;

import java.io.File;

public class DirectoryWalker implements Runnable {
    public final FileScanner scanner;
    public final FileScanner.ScanCallback callback;
    public DirectoryWalker(FileScanner scanner, FileScanner.ScanCallback callback){
        this.scanner = scanner;
        this.callback = callback;
    }
    @Override
    public void run() {
        while (!scanner.pendingDirs.isEmpty()) {
            File currentDir = scanner.pendingDirs.poll();
            // Another walker may have taken the last folder since the check above.
            if (currentDir == null) {
                break;
            }
            // This is null when the folder can't be listed, for example when it can't be read;
            // such a folder is skipped.
            File[] subFiles = currentDir.listFiles(new NonHiddenFileFilter(scanner));

            if (subFiles != null) {
                for (File f : subFiles) {
                    if (f.isDirectory()) {
                        scanner.pendingDirs.offer(f);
                    } else {
                        scanner.classifyFile(f);
                    }
                }
            }
        }
    }
}
