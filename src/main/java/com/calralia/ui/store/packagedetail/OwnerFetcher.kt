/*
 * Adapts a ViewModelStoreOwner creator into a function that calls the creator again on each
 * invocation.
 */
package com.calralia.ui.store.packagedetail

import androidx.lifecycle.ViewModelStoreOwner

class OwnerFetcher(
    private val creator: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = creator.invoke()
}
