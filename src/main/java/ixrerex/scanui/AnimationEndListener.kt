package ixrerex.scanui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Resets all images and calls onFinished() when a still running animation ends.
 * A cancel marks the animation as no longer running.
 */
internal class AnimationEndListener(private val animatedViews: AnimatedViews) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A cancel also ends the animation, so this check stops a cancelled animation from
        // resetting the images or calling onFinished.
        if (animatedViews.isRunning) {
            animatedViews.firstImage?.let { ImageViewAnimationUtils.resetImage(it) }
            animatedViews.secondImage?.let { ImageViewAnimationUtils.resetImage(it) }
            animatedViews.thirdImage?.let { ImageViewAnimationUtils.resetImage(it) }

            animatedViews.onFinished()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        // This runs before onAnimationEnd, which therefore skips the reset.
        animatedViews.isRunning = false
    }
}
