package com.jallelor.sdk.flow2

import com.jallelor.sdk.core.exception.CameraPermissionException
import com.jallelor.sdk.events.BackPressEvents
import com.jallelor.sdk.state.SessionState

/**
 * Reads the session on each call, so it throws if the owner has none.
 */
private class PermissionEventEmitter(
    private val owner: CaptureSession
) {

    // Fails like an unset lateinit property when the owner has no session yet
    private val session: SessionState
        get() = CaptureSession.findSession(owner)
            ?: throw UninitializedPropertyAccessException("")

    /**
     * Suspends until the session's effect flow accepts the permission error, so the caller resumes
     * only after collectors can see it.
     */
    suspend fun execute() {
        session.effectFlow.emit(BackPressEvents.PermissionError(CameraPermissionException(owner)))
    }
}
