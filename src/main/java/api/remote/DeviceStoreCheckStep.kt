/*
 * Wraps another handler, returns the access token in place of its ResultEntity, and raises Unknown
 * unless the entity's code is "device.store".
 */
package api.remote

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.model.AccessToken
import result.Unknown

class DeviceStoreCheckStep(
    private val step: EventHandler,
    private val raiser: ConfiguredRaiser,
    private val accessToken: AccessToken
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, context: Any?): Any? {
        // The cast throws ClassCastException if the wrapped handler returns anything but a
        // ResultEntity.
        val result = step.handle(raiser, context) as ResultEntity
        if (result.code != "device.store") {
            raiser.raiseError(Unknown.INSTANCE)
        }
        return accessToken
    }
}
