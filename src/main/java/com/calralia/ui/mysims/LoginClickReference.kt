/*
 * Callable that calls the fragment's navigateToLogin each time it runs.
 */
package com.calralia.ui.mysims

internal class LoginClickReference(private val fragment: MySimFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToLogin()
    }
}
