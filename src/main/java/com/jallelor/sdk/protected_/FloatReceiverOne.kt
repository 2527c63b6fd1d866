/*
 * Passes each received float unchanged to the view's onFloatChanged.
 */
package com.jallelor.sdk.protected_

class FloatReceiverOne(private val view: AnimatedView) : Function1<Float, Unit> {
    override fun invoke(f: Float) = onFloat(f)

    private fun onFloat(f: Float) {
        view.onFloatChanged(f)
    }
}
