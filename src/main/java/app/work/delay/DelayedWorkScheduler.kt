package app.work.delay

import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit
import work.LoadingSkeletonAdapter
import work.WorkLauncher

/**
 * Each token maps to at most one pending runnable; scheduling the same token again replaces the
 * map entry, so cancel only reaches the latest runnable.
 */
class DelayedWorkScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val runnables = mutableMapOf<LoadingSkeletonAdapter, Runnable>()

    fun schedule(token: LoadingSkeletonAdapter) {
        val runnable =
            Runnable {
                launchToken(token)
            }

        synchronized(lock) {
            // Registered before scheduling so a cancel racing with this call can still find the
            // runnable.
            runnables.put(token, runnable)
        }

        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    fun cancel(token: LoadingSkeletonAdapter) {
        val runnable = synchronized(lock) { runnables.remove(token) } ?: return
        runnableScheduler.cancel(runnable)
    }

    private fun launchToken(token: LoadingSkeletonAdapter) {
        // Runs after delayMillis, ninety minutes unless another delay is passed in.
        launcher.stopWork(token, 3)
    }
}
