/*
 * Ends the owning capture session by calling its finish method when executed.
 */
package com.jallelor.sdk.flow2

private class SessionFinisher(private val owner: CaptureSession) {

    suspend fun execute() {
        owner.finish()
    }
}
