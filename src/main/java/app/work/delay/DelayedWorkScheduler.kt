/*
 * Stops work for a token after a delay. schedule queues a runnable on the RunnableScheduler with
 * delayMillis, which is 90 minutes by default. cancel removes that runnable and cancels it before
 * it runs. The map, guarded by lock, links each token to its runnable so that cancel can find it.
 */
package app.work.delay

import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

class DelayedWorkScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    fun schedule(token: StartStopToken) {
        val runnable =
            Runnable {
                launchToken(token)
            }

        synchronized(lock) {
            // Scheduling the same token again replaces its entry, so cancel then reaches only the
            // newest runnable.
            runnables.put(token, runnable)
        }

        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) { runnables.remove(token) } ?: return
        runnableScheduler.cancel(runnable)
    }

    private fun launchToken(token: StartStopToken) {
        launcher.stopWork(token, 3)
    }
}
