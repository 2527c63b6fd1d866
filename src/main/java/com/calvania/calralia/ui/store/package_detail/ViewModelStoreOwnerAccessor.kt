/*
 * Adapts an untyped producer to a ViewModelStoreOwner producer. The cast throws if the produced
 * value is null or not an owner.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerAccessor(
    val producer: () -> Any?
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    override operator fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner

}
