/*
 * Casts the wrapped provider's result to a ViewModelStoreOwner on each call; null or any other
 * value makes the cast throw.
 */
package com.calralia.ui.store

import androidx.lifecycle.ViewModelStoreOwner

    class OwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
