/*
 * Chooses a ViewModel factory. It uses the owner's default factory if the owner implements
 * HasDefaultViewModelProviderFactory, and the fragment's default factory if not.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerOrFragmentFactorySupplier(
    val fragment: Fragment,
    val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        // Later calls reuse the owner that the lazy created on its first successful read.
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
