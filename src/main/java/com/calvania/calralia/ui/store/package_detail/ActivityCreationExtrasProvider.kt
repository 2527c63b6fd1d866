/*
 * Supplies ViewModel creation extras: the producer's result when it gives one, otherwise the
 * hosting activity's defaults.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    /**
     * The fallback calls requireActivity, which throws when the fragment has no activity.
     */
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras

}
