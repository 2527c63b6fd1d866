/*
 * Plays a card image through a fade-in, an X-axis tilt toward the card outline overlay, a scale to
 * the outline's estimated width and a fade-out. start resets the views, and prepare disables
 * extraction and buttons, tilts the outline and returns the timed AnimatorSet. end reveals the
 * outline and enables extraction and buttons again. showTiltedCardBorder shows the tilted outline
 * and moves the progress chip below it; it runs when the rotation finishes and again in end.
 * targetAngle has to be set before prepare, because prepare and showTiltedCardBorder pass it to
 * the overlay.
 */
package com.ixrerex.defaultui.view.scan.animationhandler.animations

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.ixrerex.commons.utils.dpToPx
import com.ixrerex.defaultui.R
import com.ixrerex.defaultui.view.CardOverlayView
import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.IDViewStore
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.fadeAndScaleTo
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.resetRotation

/** Animation showing a card that fades in, tilts to the card outline angle, scales to the outline size and fades out */
class ShowTiltCardAnimation(viewStore: IDViewStore, animationLifecycle: AnimationLifecycle?) : AnimationBase<IDViewStore>(viewStore, animationLifecycle) {

    /**
     * Tilt passed to the outline overlay's setTilt; it stays at 0 unless a caller sets it before
     * prepare.
     */
    var targetAngle: Float = 0f

    override fun start() {
        super.start()
        // The outline stays hidden while the card animates, until showTiltedCardBorder fades it
        // back in.
        viewStore.getCardOutlineOverlay()?.visibility = View.INVISIBLE
        viewStore.getCardAnimationView()?.apply {
            visibility = View.VISIBLE
            // Alpha 0 and scale 1 match the start values of the fade-in and scale animators built
            // in prepare.
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
            setImageResource(R.drawable.ixrerex_ic_card_front)
        }
        listOf(
            viewStore.getAnimationScrim(),
            viewStore.getAnimationIcon(),
            viewStore.getPlusIcon()
        )
            .forEach {
                it?.fadeAndScaleTo(View.INVISIBLE)
            }

        // Resets rotation here, since the ROTATION_X animator starts from 0.
        viewStore.getCardAnimationView()?.resetRotation()
        viewStore.getProcessingIndicator()?.alpha = 0f
    }

    override fun end() {
        showTiltedCardBorder()
        viewStore.getCardAnimationView()?.resetRotation()
        viewStore.enableExtraction(true)
        viewStore.enableButtons(true)

        super.end()
    }

    override fun prepare(): Animator {
        super.prepare()

        // Re-enabled in end, after the outline is shown.
        viewStore.enableExtraction(false)
        viewStore.enableButtons(false)

        // The tilt is set before the rotation target below is read from the same overlay.
        viewStore.getCardOutlineOverlay()?.setTilt(targetAngle)

        val showCardAnimatable = ObjectAnimator.ofFloat(viewStore.getCardAnimationView(), View.ALPHA, 0f, 1f).apply {
            duration = 50
            startDelay = 50
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Camera distance is copied from the outline after the card is visible, and
                    // only when both views exist.
                    intermediate(1)
                    val cardOutline = viewStore.getCardOutlineOverlay()
                    val animationView = viewStore.getCardAnimationView()
                    if (cardOutline != null && animationView != null) {
                        animationView.cameraDistance = cardOutline.getEstimatedCameraDistance()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        // Rotates from flat to the overlay's rotationX, or to 40 when there is no overlay.
        val cardRotateX = ObjectAnimator.ofFloat(
            viewStore.getCardAnimationView(), View.ROTATION_X, 0f, viewStore.getCardOutlineOverlay()?.getRotationX()
                ?: 40f
        ).apply {
            duration = 2_000
            // The fade-in finishes at 100 ms (50 delay + 50 duration), so the card is shown flat
            // for about 450 ms before tilting.
            startDelay = 550
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The outline appears as soon as the tilt ends, before the scaling begins.
                    showTiltedCardBorder()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        // Scale is (outline width − 16 dp) / 183 dp. For example, at density 1 a width of 382 px
        // gives (382 − 16) / 183 = 2. It falls back to 1 when the overlay or context is missing.
        val targetScale = viewStore.getCardOutlineOverlay()?.let { outline ->
            viewStore.getContext()?.let { context ->
                ((outline.getEstimatedWidth() - 2 * dpToPx(8, context)).toFloat()) / dpToPx(183, context)
            }
        } ?: 1f
        val scaleX = ObjectAnimator.ofFloat(viewStore.getCardAnimationView(), View.SCALE_X, 1f, targetScale).apply {
            duration = 2_500
        }
        val scaleY = ObjectAnimator.ofFloat(viewStore.getCardAnimationView(), View.SCALE_Y, 1f, targetScale).apply {
            duration = 2_500
        }

        val fadeOut = ObjectAnimator.ofFloat(viewStore.getCardAnimationView(), View.ALPHA, 1f, 0f).apply {
            duration = 400
        }
        // Timeline: fade-in and tilt start together, scaling runs from 2550 to 5050 ms after the
        // tilt, and the fade-out runs from 5050 to 5450 ms.
        return AnimatorSet().apply {
            play(showCardAnimatable).with(cardRotateX)
            play(scaleX).with(scaleY).after(cardRotateX)
            play(fadeOut).after(scaleX)
        }
    }

    fun showTiltedCardBorder(): CardOverlayView? {
        val cardOutline = viewStore.getCardOutlineOverlay()
        if (cardOutline != null) {
            cardOutline.fadeAndScaleTo(View.VISIBLE)

            // With no guideline the threshold is 0, so the chip is pushed down by the full outline
            // bottom.
            val chipCDistanceFromTop: Float = viewStore.getChipGuideline()?.y ?: 0f
            // Outline bottom plus 24 dp. For example, y 100, height 300 and 24 dp = 48 px give
            // 448. A guideline at 400 then shifts the chip by 48; when the bottom is above the
            // guideline, the chip translation is left unchanged.
            val cardOutlineY: Float = cardOutline.y + cardOutline.getEstimatedHeight() + dpToPx(24, cardOutline.context)
            if (cardOutlineY >= chipCDistanceFromTop) {
                viewStore.getProgressChip()?.translationY = cardOutlineY - chipCDistanceFromTop
            }
            cardOutline.setTilt(targetAngle)
        }
        return cardOutline
    }
}
