/*
 * Returns the owner's ViewModelStore. The lazy owner is resolved on the first call, not at
 * construction.
 */
package com.calralia.ui.store

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreProducer(
  private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
