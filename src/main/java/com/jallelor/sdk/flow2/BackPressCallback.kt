package com.jallelor.sdk.flow2

import androidx.activity.OnBackPressedCallback
import com.jallelor.sdk.events.BackPressEvents
import com.jallelor.sdk.utils.describe
import iq0.p0_2
import kotlinx.coroutines.launch

/**
 * Registered enabled, so it intercepts the first back press; after that it disables itself, so it
 * handles at most one press unless re-enabled.
 */
internal class BackPressCallback(
    private val host: HostActivity,
) : OnBackPressedCallback(true) {

    private fun processBackPress() {
        describe(this)

        // Notify the session's effect flow of the back press
        host.launch(p0_2.a()) {
            val effectFlow = host.sessionState.effectFlow
            effectFlow.emit(BackPressEvents.BackPressed)
        }

        // Disable this callback and re-dispatch so the back press reaches the next handler
        if (isEnabled) {
            // Must be disabled before re-dispatching, or the dispatcher would call this callback
            // again and loop.
            isEnabled = false
            host.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun handleOnBackPressed() {
        processBackPress()
    }
}
