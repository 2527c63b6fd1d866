/*
 * Callable that calls the fragment's onReferralClicked whenever it is invoked.
 */
package com.calralia.ui.mysims

internal class ReferralClickReference( private val fragment: MySimFragment) : () -> Unit {
    override fun invoke() {
        fragment.onReferralClicked()
    }
}
