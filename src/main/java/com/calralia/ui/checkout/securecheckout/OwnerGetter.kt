/*
 * Calls the producer on every invocation, so the owner is not cached here.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.lifecycle.ViewModelStoreOwner

class OwnerGetter(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
