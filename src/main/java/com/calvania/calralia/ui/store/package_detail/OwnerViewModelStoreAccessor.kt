/*
 * Returns the ViewModelStore of a lazily resolved owner. The owner is created on the first
 * invocation rather than at construction.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerViewModelStoreAccessor(
    val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore

}
