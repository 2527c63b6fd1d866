package com.calralia.ui.mysims

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Callable that forwards each invoke to the given owner provider, caching nothing.
 */
class OwnerStoreProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
