/*
 * Callable that makes the fragment retry its load each time it is invoked.
 */
package com.calralia.ui.mysims

internal class ErrorClickReference(private val fragment: MySimFragment) : () -> Unit {
    override fun invoke() {
        fragment.retryLoad()
    }
}
