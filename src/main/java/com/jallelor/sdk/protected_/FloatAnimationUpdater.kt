/*
 * Builds and draws a path for each float received, storing the value in the shared holder before
 * requesting a redraw.
 */
package com.jallelor.sdk.protected_

import kotlin.jvm.internal.Ref

class FloatAnimationUpdater(private val view: AnimatedView, private val animator: Ref.FloatRef) : Function1<Float, Unit> {
    override fun invoke(f: Float) = updateAlpha(f)

    private fun updateAlpha(f: Float) {
        this.view.drawPath(this.view.pathBuilder().buildPath(f))
        this.animator.element = f
        this.view.invalidate()
    }
}
