/*
 * Chooses which factory creates the ViewModel, preferring the lazily resolved owner's default
 * factory and falling back to the fragment's default.
 */
package com.calralia.ui.store.packagedetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProvider(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Accessing value forces the lazy owner, so the owner must be obtainable by the time a
        // factory is requested.
        val backStackEntryValue = this.backStackEntry.value
        return if (backStackEntryValue is HasDefaultViewModelProviderFactory) {
            backStackEntryValue.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
