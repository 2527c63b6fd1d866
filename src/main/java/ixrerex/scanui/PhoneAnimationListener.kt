/*
 * Sets the phone image's starting offset and scale on the owner just before its animation plays.
 */
package ixrerex.scanui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.math.abs

/**
 * Positions and scales the phone image when the animation starts.
 */
internal class PhoneAnimationListener(private val owner: NfcPassportAnimator) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Example: coverOffset 100, phone width 300 and pageOffset 40 give |100 - 300| / 2 + 100 -
        // 40 / 2 = 180.
        owner.phoneImage?.translationX = with(owner.coverOffset) { abs(this - owner.phoneImage!!.width) / 2f + this - owner.pageOffset / 2f }
        owner.phoneImage?.translationY = owner.size * 0.15f
        owner.phoneImage?.scaleX = 1.1f
        owner.phoneImage?.scaleY = 1.1f

        super.onAnimationStart(animation)
    }
}
