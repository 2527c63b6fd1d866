/*
 * Returns the ViewModelStore of the lazily resolved owner, initializing that owner on the first
 * invocation.
 */
package com.calvania.calralia.ui.mysims

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
