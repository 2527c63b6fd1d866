package ixrerex.scanui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Scales the second image up before the animation runs.
 */
internal class ScaleUpAnimatorListener(private val animatedViews: AnimatedViews) :
    AnimatorListenerAdapter() {
    /**
     * The image is 110% of its size when the animation begins, so the animation can scale it back
     * down.
     */
    override fun onAnimationStart(animation: Animator) {
        animatedViews.secondImage?.scaleX = 1.1f
        animatedViews.secondImage?.scaleY = 1.1f
        super.onAnimationStart(animation)
    }
}
