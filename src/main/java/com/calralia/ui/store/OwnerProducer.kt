/*
 * Adapts a function that returns a ViewModelStoreOwner, calling it again on each invocation.
 */
package com.calralia.ui.store

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : (() -> ViewModelStoreOwner) {

    override fun invoke(): ViewModelStoreOwner =
        ownerProducer()
}
