/*
 * Wraps a ViewModelStoreOwner creator so that every invocation delegates straight to it, with no
 * caching.
 */
package com.calralia.ui.store.packagedetail

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(
    private val creator: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = creator.invoke()
}
