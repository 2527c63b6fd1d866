/*
 * Lazily created, lock-guarded singleton wrapping a fixed pool of ten threads with a 256-slot
 * queue; NetworkTask instances are submitted to it.
 */
package app.network4;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class TaskExecutor {

    private static TaskExecutor instance;
    private ThreadPoolExecutor pool;
    private static final Object lock = new Object();

    static TaskExecutor getInstance() {
        synchronized (lock) {
            if (TaskExecutor.instance == null) {
                TaskExecutor.instance = new TaskExecutor();
            }
            return TaskExecutor.instance;
        }
    }

    private TaskExecutor() {
        try {

            // With the queue full and all ten threads busy, DiscardPolicy drops new tasks
            // silently, so submit gives no sign of rejection.
            final ThreadPoolExecutor pendingPool = new ThreadPoolExecutor(10,
                    10,
                    60000L,
                    TimeUnit.MILLISECONDS,
                    new ArrayBlockingQueue(256),
                    new ThreadPoolExecutor.DiscardPolicy());
            pool = pendingPool;

        } catch (Exception e) {
        }
    }

    void submit(NetworkTask task) {
        pool.execute(task);
    }
}
