/*
 * Centres the checkmark image on the phone image when the animation starts, using each view's
 * translation plus half its size.
 */
package ixrerex.scanui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class CoverRevealListener(private val owner: NfcPassportAnimator) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // align checkmark over phone location

        val phoneX = owner.phoneImage?.let { it.translationX + it.width / 2f }
        val phoneY = owner.phoneImage?.let { it.translationY + it.height / 2f }

        // Skipped without a phone image. Example: phone translationX 50 and width 200 give a
        // centre of 150, so a 40 px checkmark gets translationX 130.
        if (null != phoneX && null != phoneY) {
            owner.checkmarkImage?.apply {
                translationX = phoneX - width / 2f
                translationY = phoneY - height / 2f
            }
        }
        super.onAnimationStart(animation)
    }
}
