/*
 * Checks the main-thread scheduler under Robolectric. Robolectric's main looper runs posted work
 * only when the test idles it or advances its clock.
 */
package app.schedulers

import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AndroidSchedulersTest {
    @Test
    fun workIsDeliveredOnTheMainLooperAfterItsDelayAndNotOnceDisposed() {
        val seen = mutableListOf<String>()
        val worker = AndroidSchedulers.mainThread().createWorker()
        // Records whether the delayed task ran on the main looper.
        worker.schedule({ seen += "late:" + (Looper.myLooper() == Looper.getMainLooper()) }, 100, TimeUnit.MILLISECONDS)
        Observable.just("a", "b").observeOn(AndroidSchedulers.mainThread()).subscribe { seen += it }
        val cancelled = AndroidSchedulers.mainThread().scheduleDirect({ seen += "cancelled" }, 50, TimeUnit.MILLISECONDS)
        cancelled.dispose()

        // idle runs only work that is already due, so the 100 ms task waits. The task disposed
        // before its 50 ms delay never runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b"), seen)
        // Advancing the clock by 100 ms makes the worker's task due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("a", "b", "late:true"), seen)

        worker.dispose()
        // The disposed worker drops new work, so the count stays at 3.
        worker.schedule { seen += "after dispose" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, seen.size)
    }
}
