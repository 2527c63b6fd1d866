/*
 * Callable that calls the wrapped owner provider on every invoke, keeping nothing.
 */
package com.calralia.ui.mysims

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
