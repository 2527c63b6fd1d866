package com.calralia.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.transition.TransitionValues
import androidx.transition.Transition

/**
* A transition that animates the [View.ROTATION] property of the target view
* between the values captured in the start and end scenes.
*/
class Rotate : Transition {
    @Keep
    constructor() : super()

    @Keep
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        private const val PROPNAME_ROTATION = "airgsm:rotate:rotation"

        private val TRANSITION_PROPERTIES: Array<String> = arrayOf(PROPNAME_ROTATION)
    }

    override fun getTransitionProperties(): Array<String> = TRANSITION_PROPERTIES

    /**
    * First scene capture.
    */
    override fun captureStartValues(transitionValues: TransitionValues) {
        captureRotation(transitionValues)
    }

    /**
    * Second scene capture.
    */
    override fun captureEndValues(transitionValues: TransitionValues) {
        captureRotation(transitionValues)
    }

    /**
    * Capture the rotation property on the given view, if it has been laid out.
    */
    private fun captureRotation(transitionValues: TransitionValues) {
        val view: View? = transitionValues.view
        // Views not yet laid out record no rotation, so createAnimator falls back to 0 for the
        // missing angle.
        if (view != null && view.width > 0 && view.height > 0) {
            val values: MutableMap<String, Any> = transitionValues.values
            values[PROPNAME_ROTATION] = view.rotation
        }
    }

    /**
    * Rotates the end view around its center from the start angle to the
    * captured end angle. No animator is created when both angles match.
    */
    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }

        // A missing or non-Float value reads as 0 degrees rather than failing.
        val startAngle: Float = startValues.values[PROPNAME_ROTATION] as? Float ?: 0F
        val endAngle: Float = endValues.values[PROPNAME_ROTATION] as? Float ?: 0F
        // The rotation runs to the captured end angle; an end of 90 degrees animates to 90.
        val end: Float = endAngle

        // Matching angles mean no visible change, so no animator is returned and the
        // transition skips this view.
        if (startAngle == end) {
            return null
        }

        // The pivot is set to the center of the end view, so it rotates in place; a 100x40 view
        // pivots at (50, 20).
        with(endValues.view) {
            pivotX = width / 2F
            pivotY = height / 2F
        }
        return ObjectAnimator.ofFloat(
            endValues.view,
            View.ROTATION,
            startAngle,
            end,
        )
    }
}
