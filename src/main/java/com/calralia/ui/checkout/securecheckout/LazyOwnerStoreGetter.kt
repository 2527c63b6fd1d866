/*
 * Returns the ViewModelStore of a lazily resolved owner; the first call triggers the owner's
 * creation.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerStoreGetter(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerLazy.value.viewModelStore
}
