/*
 * Brackets a page flip: at start it hides the opened image, gives it and the cover the same camera
 * distance and clears imageSwapped; at end it hides the cover and removes the given views from the
 * container.
 */
package ixrerex.scanui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

internal class PageFlipListener(
        private val owner: NfcPassportAnimator,
        private val depth: Int,
        private val factor: Float,
        private val views: java.util.ArrayList<ImageView>
): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.coverImage?.alpha = 0f

        views.forEach {
            owner.animationContainer?.removeView(it)
        }

        super.onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        owner.openedImage?.alpha = 0f
        // Camera distance is depth times factor, for example 1000 × 1.5 = 1500.
        owner.openedImage?.cameraDistance = depth * factor

        owner.coverImage?.cameraDistance = depth * factor
        owner.imageSwapped = false

        super.onAnimationStart(animation)
    }
}
