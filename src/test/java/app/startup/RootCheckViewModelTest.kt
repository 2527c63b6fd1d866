/*
 * Checks that RootCheckViewModel keeps the answer of a check run before anyone collects eventFlow,
 * so a collector started afterwards still gets it, exactly once.
 */
package app.startup

import android.os.Looper
import app.settings.RootDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RootCheckViewModelTest {

    // The splash screen starts the check before it collects, so the result must wait for it.
    @Test
    fun resultOfACheckMadeBeforeCollectingReachesTheCollector() {
        val viewModel = RootCheckViewModel(object : RootDetector {
            override suspend fun isRooted() = true
        })
        viewModel.checkRoot()
        // Idling the main looper here lets the check finish while nothing collects.
        shadowOf(Looper.getMainLooper()).idle()

        val seen = mutableListOf<Boolean>()
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.eventFlow.collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // The job is cancelled only after the looper has idled, by which time the stored true must
        // already have reached seen.
        job.cancel()

        assertEquals(listOf(true), seen)
    }
}
