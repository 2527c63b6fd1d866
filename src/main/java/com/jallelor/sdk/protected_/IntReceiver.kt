/*
 * Adapts the view's updateInt into a function that takes an int and passes it on unchanged.
 */
package com.jallelor.sdk.protected_

class IntReceiver(private val view: AnimatedView) : Function1<Int, Unit> {
    override fun invoke(i: Int) = onInt(i)

    private fun onInt(i: Int) {
        this.view.updateInt(i)
    }
}
