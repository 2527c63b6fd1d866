/*
 * Camera data source that passes frames and session events to a DaClient2 and keeps only
 * camera_liveness_status responses. The client is created later on the main scope after init, so
 * until then start, stop and sendFrame do nothing. Every access to the client goes through
 * clientLock.
 */
package com.ixrerex.liveness

import android.content.Context
import com.ixrerex.commons.camera.Frame
import com.ixrerex.core.camera.CameraDataSettingsModel
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.scope.ScopeProviderInterface
import ixrerex.liveness.DaClientHelpers
import kotlinx.coroutines.launch

internal class StandaloneCameraData : CameraData(), DaClient2.EventHandler {

    override val timestamp: Long
        get() {
            // Reads wall-clock milliseconds on each access, so each frame and the start event
            // carry the time of their own call.
            return System.currentTimeMillis()
        }

    override fun destroy() {
        // the client is released on the background scope
        synchronized(clientLock) {
            // Detaching under the lock keeps any later sendFrame or start from reaching a client
            // whose close is already scheduled.
            val client = daClient
            daClient = null
            scopeProvider?.backgroundScope?.launch {
                client?.close()
            }
        }
        super.destroy()
    }

    override fun init(context: Context, cameraDataSettingsModel: CameraDataSettingsModel, scopeProvider: ScopeProviderInterface) {
        super.init(context, cameraDataSettingsModel, scopeProvider)
        // A disabled model or a failed library load leaves daClient null, which turns every
        // override that uses it into a no-op.
        if (!cameraDataSettingsModel.enabled) {
            return
        }
        if (!Environment.loadDaClientLib(context)) {
            return
        }

        scopeProvider.mainScope.launch {
            synchronized(clientLock) {
                daClient = DaClient2.create(context, cameraDataSettingsModel, this@StandaloneCameraData)
            }
        }
    }

    override fun onEventForForwarding(nativeEventPtr: Long) {
    }

    override fun onResponse(eventView: DaClient2.EventView) {
        // Events with any other name are dropped, and a copy is stored rather than the view
        // itself.
        if (eventView.name == "camera_liveness_status") {
            saveEvent(eventView.copy())
        }
    }

    override fun sendFrame(frame: Frame) {
        synchronized(clientLock) {
            daClient?.let {
                DaClientHelpers.sendFrame(it, frame, null, timestamp, 2)
            }
        }
    }

    override fun start() {
        synchronized(clientLock) {
            daClient?.let {
                it.start()
                // start_session is sent right after the client starts, stamped with the current
                // time.
                DaClientHelpers.sendEvent(it, "start_session", timestamp)
            }
            super.start()
        }
    }

    override fun stop() {
        super.stop()
        synchronized(clientLock) {
            daClient?.stop()
        }
    }
}
