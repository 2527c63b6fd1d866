/*
 * Supplies CreationExtras in fallback order. The caller's producer comes first. If it gives
 * nothing, the owner's default extras are used when the owner exposes them. Otherwise
 * CreationExtras.Empty is returned.
 */
package com.calralia.ui.store

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: lazyOwner.value.let {
                it as? HasDefaultViewModelProviderFactory
            }?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
