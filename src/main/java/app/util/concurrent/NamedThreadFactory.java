/*
 * Names threads ThreadPool-1, ThreadPool-2 and so on, with an atomic counter so concurrent calls
 * never share a number.
 */
package app.util.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder("ThreadPool-");
        // getAndIncrement returns the old value, so the first thread gets 1.
        sb.append(this.threadCount.getAndIncrement());
        return new Thread(runnable, sb.toString());
    }
}
