package com.jallelor.sdk.protected_

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * [AnimatorListenerAdapter] that notifies [view] when the animation is finished.
 */
class OnAnimationEndListener internal constructor(private val view: AnimatedView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after cancellation too, so the view is notified on either
        // outcome.
        view.onAnimationEnded()
    }
}
