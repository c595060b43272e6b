/*
 * Callback interface through which a directory scan delivers its per-category map of paths to
 * sizes.
 */
package app.appmanager;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives a directory scan's result: category to (path to size).
 */
public interface ResultCallback {
    void onResult(ConcurrentHashMap<String, HashMap<String, Long>> results);
}
