package ixrerex.scanui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Sets the translationY of the third image so that it is centered on the second image
 * when the animation starts.
 */
internal class CenterAlignAnimatorListener(private val animatedViews: AnimatedViews) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Gives the vertical centre of the second image in translation space. A 200 px tall image
        // at translationY 50 gives 150.
        val secondImageY = animatedViews.secondImage?.let {
            it.translationY + it.height / 2f
        }
        if (secondImageY != null) animatedViews.thirdImage?.let {
            // With the same 150 and a 100 px third image, the third image's translationY becomes
            // 100.
            it.translationY = secondImageY - it.height / 2f
        }
        super.onAnimationStart(animation)
    }
}
