/*
 * Loops the owner's animation: a cancel clears active, and an end while still active reapplies
 * tints and plays again.
 */
package ixrerex.scanui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class SequenceListener(
    private val owner: NfcPassportAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        owner.active = false
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // Android calls onAnimationCancel before onAnimationEnd, so a cancelled run does not
        // repeat.
        if (owner.active) {
            owner.coverImage?.applyTintList()
            owner.openedImage?.applyTintList()
            owner.phoneImage?.applyTintList()
            owner.checkmarkImage?.applyTintList()

            // repeat
            owner.playAnimation()
        }
    }
}
