/*
 * Delegates each call to the wrapped owner producer without caching what it returns.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.capture

import androidx.lifecycle.ViewModelStoreOwner

internal class LivenessViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
