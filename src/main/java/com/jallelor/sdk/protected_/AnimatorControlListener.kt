package com.jallelor.sdk.protected_

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.l0_2

/**
 * [AnimatorListenerAdapter] that cancels the helper's animator when this animation starts,
 * and creates and starts a new one when this animation is cancelled.
 */
class AnimatorControlListener internal constructor(private val helper: AnimatedView.AnimatorFactory,
                                                   private val valueRef: l0_2) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Stops any running helper animator so only one animator drives the view while this
        // animation runs.
        helper.animator?.cancel()
    }

    override fun onAnimationCancel(animation: Animator) {
        // The cancelled animation is replaced by a fresh animator built from the current
        // valueRef.a, so motion resumes from that value.
        helper.animator = helper.createAnimator(valueRef.a)
        helper.animator?.start()
    }
}
