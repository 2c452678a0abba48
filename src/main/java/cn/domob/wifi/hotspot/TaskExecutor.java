/*
 * Runs hotspot start and stop tasks one at a time on a single worker thread, taking them from an
 * unbounded queue.
 */
package cn.domob.wifi.hotspot;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程顺序执行任务的线程池
 */
public final class TaskExecutor {
    /**
     * The queue is unbounded, so tasks are not rejected while the pool runs, and the discard
     * policy does not drop queued work in normal use.
     */
    private static ThreadPoolExecutor mExecutor =
            new ThreadPoolExecutor(1, 1, 0,
                    TimeUnit.MICROSECONDS, new LinkedBlockingQueue<Runnable>(),
                    new ThreadPoolExecutor.DiscardOldestPolicy());

    public static void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
