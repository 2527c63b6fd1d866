/*
 * Emits its held SurfaceTexture into the owning PreviewController's shared flow, called from a
 * coroutine that the controller launches.
 */
package com.jallelor.sdk.flow2

import android.graphics.SurfaceTexture

import com.jallelor.sdk.utils.CallDispatcher

import kotlinx.coroutines.CoroutineScope

internal class FrameEmitter(
    private val owner: PreviewController,
    private val texture: SurfaceTexture,
) {
    suspend fun emitFrame(scopeProvider: CoroutineScope) {
        // Runs before the emit and receives the calling coroutine's scope.
        CallDispatcher.scopeName(scopeProvider)
        PreviewController.flowOf(owner).emit(texture)
    }
}
