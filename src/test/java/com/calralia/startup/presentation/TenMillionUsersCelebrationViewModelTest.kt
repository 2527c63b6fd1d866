/*
 * Drives TenMillionUsersCelebrationViewModel with a local variable as its store: the first lambda
 * reads the flag, and the second writes the given value and returns it. showCelebration is
 * collected on the main dispatcher, whose looper Robolectric runs only when idle() is called.
 */
package com.calralia.startup.presentation

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TenMillionUsersCelebrationViewModelTest {

    // The stored flag decides the first showing; dismissing stores false and hides it.
    @Test
    fun celebrationShowsFromTheStoredFlagUntilDismissed() {
        var stored = true
        val viewModel = TenMillionUsersCelebrationViewModel({ stored }, { show -> stored = show; stored })
        val seen = mutableListOf<Boolean>()
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.showCelebration.collect { seen += it } }
        // Without idling the main looper the launched collector never runs, and seen stays empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, seen.last())

        viewModel.refreshCelebration()
        shadowOf(Looper.getMainLooper()).idle()
        // The collector is cancelled before the asserts so it stops collecting once the test is
        // done.
        job.cancel()

        assertEquals(false, seen.last())
        assertEquals(false, stored)
    }
}
