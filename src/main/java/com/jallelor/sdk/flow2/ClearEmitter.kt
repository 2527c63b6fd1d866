/*
 * Emits null into the owning PreviewController's shared flow, signalling no texture.
 */
package com.jallelor.sdk.flow2

internal class ClearEmitter(
    private val owner: PreviewController,
) {
    suspend fun emitNull() = PreviewController.flowOf(owner).emit(null)
}
