/*
 * Picks the ViewModelProvider.Factory. If the lazily resolved owner implements
 * HasDefaultViewModelProviderFactory, its default factory is used. Otherwise the fragment's own
 * default factory is returned.
 */
package com.calralia.ui.store

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryProducer(
    private val fragment: Fragment,
  private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
            lazyOwner.value.let {
                it as? HasDefaultViewModelProviderFactory
            }?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
}
