package com.jallelor.sdk.protected_

/**
 * Function1<Float,Unit> that builds a new path for the given value, stores it on [view]
 * and then calls [View.invalidate] on [view].
 */
internal class ViewInvalidator(private val view: AnimatedView) : (Float) -> Unit {

    override fun invoke(p1: Float) {
        // The path is assigned before invalidation so the redraw that follows uses the path for
        // this value.
        view.path = view.pathBuilder.buildPath(p1)
        view.invalidate()
    }
}
