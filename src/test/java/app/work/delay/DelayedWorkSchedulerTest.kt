/*
 * Checks that DelayedWorkScheduler hands a stop runnable to a RunnableScheduler with the requested
 * delay, and that running that runnable stops the token's work through the WorkLauncher. It also
 * checks that cancelling before the delay runs out removes the pending runnable, so nothing is
 * stopped. The two fakes only record what reaches them: scheduled runnables keyed to their delay,
 * and stop calls with their reason.
 */
package app.work.delay

import androidx.work.RunnableScheduler
import androidx.work.WorkerParameters
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.impl.model.WorkGenerationalId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DelayedWorkSchedulerTest {

    /**
     * Keeps runnables instead of running them, so the test decides when the delay runs out by
     * calling run itself; cancel removes by instance, so it clears an entry only when handed the
     * very runnable that was scheduled.
     */
    private class FakeScheduler : RunnableScheduler {
        val pending = mutableMapOf<Runnable, Long>()
        override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) {
            pending[runnable] = delayInMillis
        }
        override fun cancel(runnable: Runnable) {
            pending.remove(runnable)
        }
    }

    private class FakeLauncher : WorkLauncher {
        val stopped = mutableListOf<Pair<StartStopToken, Int>>()
        override fun startWork(workSpecId: StartStopToken, runtimeExtras: WorkerParameters.RuntimeExtras?) = Unit
        override fun stopWork(workSpecId: StartStopToken, reason: Int) {
            stopped += workSpecId to reason
        }
    }

    private val token = StartStopToken(WorkGenerationalId("work", 0))

    @Test
    fun stopsTheWorkWhenTheDelayRunsOut() {
        val scheduler = FakeScheduler()
        val launcher = FakeLauncher()
        DelayedWorkScheduler(scheduler, launcher, 500).schedule(token)
        // single() fails unless scheduling queued exactly one runnable.
        val (runnable, delay) = scheduler.pending.entries.single().toPair()
        assertEquals(500L, delay)
        runnable.run()
        // The stop must arrive once, for the same token, with reason 3.
        assertEquals(listOf(token to 3), launcher.stopped)
    }

    @Test
    fun cancelDropsThePendingStop() {
        val scheduler = FakeScheduler()
        val launcher = FakeLauncher()
        // No delay is passed here, so the constructor's default applies; only the absence of
        // pending work and stops is checked.
        val delayed = DelayedWorkScheduler(scheduler, launcher)
        delayed.schedule(token)
        delayed.cancel(token)
        assertTrue(scheduler.pending.isEmpty())
        assertTrue(launcher.stopped.isEmpty())
    }
}
