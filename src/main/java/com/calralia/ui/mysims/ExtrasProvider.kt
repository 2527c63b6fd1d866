/*
 * Supplies view model creation extras, preferring a caller-given provider, then the owner's
 * default extras, then empty extras.
 */
package com.calralia.ui.mysims

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A given provider wins outright, and in that case the lazy owner is never resolved.
        extrasProvider?.let { provider ->
            return provider.invoke()
        }
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Used when the owner offers no defaults.
            CreationExtras.Empty
        }
    }
}
