/*
 * Resolves CreationExtras the same way. It returns the explicit producer's result if there is one,
 * then the lazily resolved owner's default extras, and finally CreationExtras.Empty.
 */
package com.calralia.ui.store

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProducerCopy(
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
