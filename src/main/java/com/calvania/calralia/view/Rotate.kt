/*
 * Animates a view's rotation between two scenes as an androidx Transition. The start and end
 * captures store view.rotation under one key and skip views with no size. createAnimator then
 * turns a differing pair into an ObjectAnimator on View.ROTATION about the view's center.
 */
package com.calvania.calralia.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.transition.Transition
import androidx.transition.TransitionValues

internal class Rotate : Transition {
    @Keep
    constructor()

    @Keep
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun captureRotation(transitionValues: TransitionValues) {
        val view = transitionValues.view ?: return

        // A zero-size view gets no value, so createAnimator later returns null for it.
        if (view.width <= 0 || view.height <= 0) {
            return
        }

        transitionValues.values["airgsm:rotate:rotation"] = view.rotation
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureRotation(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureRotation(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }

        // No animator unless both captures stored the key.
        val startRotation = startValues.values["airgsm:rotate:rotation"] as? Float ?: return null
        // The end is the captured rotation. For example, a captured 180f animates to 180f.
        val endRotation = endValues.values["airgsm:rotate:rotation"] as? Float ?: return null

        // Equal angles, such as 90f to 90f, need no animation.
        if (startRotation == endRotation) {
            return null
        }

        val view = endValues.view
        // Centering the pivot makes a change from 0f to 90f turn the view in place rather than
        // about its top-left corner.
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        return ObjectAnimator.ofFloat(endValues.view, View.ROTATION, startRotation, endRotation)
    }

    /**
     * Lists the key the framework may use to compare captured values.
     */
    override fun getTransitionProperties(): Array<String> {
        return TRANSITION_PROPERTIES
    }

    companion object {
        private val TRANSITION_PROPERTIES = arrayOf("airgsm:rotate:rotation")
    }
}
