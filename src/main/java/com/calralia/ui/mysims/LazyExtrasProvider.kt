/*
 * Produces creation extras for a view model, trying an explicit provider first, then the owner's
 * default extras, and finally empty extras.
 */
package com.calralia.ui.mysims

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When a provider is given, its result is returned and the owner stays unresolved.
        extrasProvider?.let { provider ->
            return provider.invoke()
        }
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Used for owners without default extras.
            CreationExtras.Empty
        }
    }
}
