/*
 * Holds per-root scan state and sorts files into buckets. A root is registered by putting its path
 * into results, with its rules in extensionFilters. classifyFile matches each file to a root whose
 * path prefixes it and records path and size. The file goes under the rule name whose extensions
 * include its own, under "otherFile" when its name has no dot, or under "allFile" when the root
 * has no rules. pendingDirs carries folders between walkers.
 */
package app.log;

import app.appmanager.ResultCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FileScanner {
    public interface ScanCallback extends ResultCallback {
    }

    // 扩展名过滤规则
    public Map<String, Map<String, Set<String>>> extensionFilters = new HashMap<>();
    // 结果存储：按目录分类
    public Map<String, ConcurrentHashMap<String, HashMap<String, Long>>> results = new ConcurrentHashMap<>();

    /**
     * Folders still waiting to be listed; walkers add to it and take from it concurrently.
     */
    public ConcurrentLinkedQueue<File> pendingDirs = new ConcurrentLinkedQueue<File>();

    /**
     * Reports an empty result when there is nothing to scan.
     */
    public final void finish(FileScanner.ScanCallback callback) {
        if (callback != null) {
            ConcurrentHashMap<String, HashMap<String, Long>> emptyMap = new ConcurrentHashMap<>();
            callback.onResult(emptyMap);
        }
    }

    /**
     * Synchronized because the bucket HashMaps and extensionFilters are not thread-safe and
     * several walkers call this at once.
     */
    public final synchronized void classifyFile(File file) {
        Iterator<String> keyIterator = this.results.keySet().iterator();

        while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            // This is a plain string prefix test, so key /a/b also matches /a/bc/x; only the first
            // matching key met is used, because every branch below returns.
            if (!file.getPath().startsWith(key)) {
                continue;
            }
            Map<String, Set<String>> rules = this.extensionFilters.get(key);
            if (rules != null && !rules.isEmpty()) {
                Iterator<Map.Entry<String, Set<String>>> ruleIterator = rules.entrySet().iterator();

                while(ruleIterator.hasNext()) {
                    Map.Entry<String, Set<String>> rule = ruleIterator.next();
                    String fileName = file.getName();
                    int lastDotIndex = fileName.lastIndexOf(".");
                    // The no-dot case doesn't depend on the rule, so it is settled on the first
                    // rule checked; a name like .nomedia has its dot at index 0 and yields the
                    // extension nomedia.
                    if (lastDotIndex == -1) {
                        ConcurrentHashMap<String, HashMap<String, Long>> categories = this.results.get(key);
                        HashMap<String, Long> otherFiles = categories.get("otherFile");
                        if (otherFiles == null) {
                            otherFiles = new HashMap<>();
                        }

                        otherFiles.put(file.getPath(), file.length());
                        categories.put("otherFile", otherFiles);
                        return;
                    }

                    // The extension is lowercased, so rule sets must list lowercase extensions
                    // without the dot: Photo.JPG gives jpg, and archive.tar.gz gives gz.
                    String extension = fileName.substring(lastDotIndex + 1).toLowerCase();
                    if (rule.getValue().contains(extension)) {
                        ConcurrentHashMap<String, HashMap<String, Long>> categories = this.results.get(key);
                        HashMap<String, Long> categoryFiles = categories.get(rule.getKey());
                        if (categoryFiles == null) {
                            categoryFiles = new HashMap<>();
                        }

                        categoryFiles.put(file.getPath(), file.length());
                        categories.put(rule.getKey(), categoryFiles);
                        return;
                    }
                }
                // A file whose extension matches no rule is not recorded anywhere.
                return;
            }

            ConcurrentHashMap<String, HashMap<String, Long>> categories = this.results.get(key);
            HashMap<String, Long> allFiles = categories.get("allFile");
            if (allFiles == null) {
                allFiles = new HashMap<>();
            }

            allFiles.put(file.getPath(), file.length());
            categories.put("allFile", allFiles);
            return;
        }

    }
}
