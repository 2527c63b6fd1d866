/*
 * Supplies the ViewModelStore held by the lazily resolved owner, forcing the owner to resolve when
 * it is first invoked.
 */
package com.calralia.ui.store.packagedetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSource(
    private val backStackEntry: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = backStackEntry.value.viewModelStore
}
