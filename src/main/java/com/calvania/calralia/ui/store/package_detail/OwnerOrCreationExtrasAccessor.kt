/*
 * Supplies ViewModel creation extras from the first of three sources that gives a value: the
 * producer, the owner's defaults, or empty extras.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class OwnerOrCreationExtrasAccessor(
    val extrasProducer: (() -> CreationExtras?)?,
    val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    /**
     * The lazy owner is read only when the producer is absent or returns null.
     */
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
