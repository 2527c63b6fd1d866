package com.jallelor.sdk.protected_

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Sets [AnimatedView.isProcessingAnimation] to false when the animation finishes.
 */
class FlagResetAnimationListener internal constructor(private val view: AnimatedView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Runs only on end; Android also calls onAnimationEnd after a cancel, so the flag clears
        // either way.
        view.isProcessingAnimation = false
    }
}
