/*
 * Function object that calls the wrapped producer again on every invocation, without caching the
 * owner.
 */
package com.calvania.calralia.ui.mysims

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
