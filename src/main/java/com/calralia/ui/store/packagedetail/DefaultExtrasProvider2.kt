/*
 * Supplies the CreationExtras for a ViewModel lookup. An explicit producer wins when it returns
 * non-null. Otherwise the lazily resolved owner's default extras are used, or empty extras if that
 * owner has no default factory.
 */
package com.calralia.ui.store.packagedetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val backStackEntry: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Reading value resolves the lazy owner on first access only.
        val backStackEntryValue = backStackEntry.value
        return if (backStackEntryValue is HasDefaultViewModelProviderFactory) {
            backStackEntryValue.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
