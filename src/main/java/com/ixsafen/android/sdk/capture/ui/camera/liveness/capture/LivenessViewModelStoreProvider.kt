/*
 * Exposes the lazily resolved owner's view model store; the owner is resolved on the first call
 * and reused after that.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.capture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LivenessViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
