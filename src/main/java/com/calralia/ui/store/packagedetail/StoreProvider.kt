/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on the first call.
 */
package com.calralia.ui.store.packagedetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(
    private val backStackEntry: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = backStackEntry.value.viewModelStore
}
