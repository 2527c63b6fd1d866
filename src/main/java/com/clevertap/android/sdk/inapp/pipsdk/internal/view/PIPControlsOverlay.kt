/*
 * Fades a layer of controls in and out on the main thread, and hides it again 3 s after it is
 * shown unless the hide is cancelled. Every method cancels the same pending hide task before doing
 * anything else, so at most one hide is ever queued. The visible flag controls whether touches
 * reach the child buttons.
 */
package com.clevertap.android.sdk.inapp.pipsdk.internal.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout

internal class PIPControlsOverlay(context: Context) : FrameLayout(context) {

    companion object {
        private const val CONTROLS_HIDE_DELAY_MS = 3000L
        private const val ANIMATION_DURATION_MS = 200L
    }

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread that owns this view.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }
    /**
     * Set true as soon as show starts, but set false only after the fade-out ends, so the buttons
     * still take taps during the 200 ms fade.
     */
    private var visible = false

    fun show(autoHide: Boolean = true) {
        // Cancelling the pending hide and any running fade first stops a half-finished fade-out
        // from ending later and resetting visible to false.
        handler.removeCallbacks(hideRunnable)
        animate().cancel()
        visible = true
        animate()
            .alpha(1f)
            .setDuration(ANIMATION_DURATION_MS)
            .start()
        if (autoHide) {
            handler.postDelayed(hideRunnable, CONTROLS_HIDE_DELAY_MS)
        }
    }

    /**
     * Restarts the 3 s countdown without changing alpha, so each button press keeps the controls
     * on screen for another full delay.
     */
    fun scheduleHide() {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, CONTROLS_HIDE_DELAY_MS)
    }

    fun hide() {
        handler.removeCallbacks(hideRunnable)
        animate().cancel()
        // Fades from the current alpha rather than from 1, so a hide that starts during a fade-in
        // stays smooth.
        animate()
            .alpha(0f)
            .setDuration(ANIMATION_DURATION_MS)
            .withEndAction { visible = false }
            .start()
    }

    fun cancelHide() {
        handler.removeCallbacks(hideRunnable)
    }

    /**
     * While the overlay is hidden, touches are intercepted so they don't reach its buttons.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !visible
    }
}
