/*
 * Builds the CreationExtras for a ViewModel request. Extras from the optional producer take
 * priority, then the owner's default extras, with empty extras as the last resort.
 */
package com.calralia.ui.store.packagedetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val backStackEntry: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Returning early here means the lazy owner is not resolved at all when the producer
        // supplies extras.
        extrasProducer?.invoke()?.let { return it }
        val backStackEntryValue = backStackEntry.value
        return if (backStackEntryValue is HasDefaultViewModelProviderFactory) {
            backStackEntryValue.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
