/*
 * Creates RegisterDeviceFeature values only through validFeature, because the constructor is
 * private: the platform must be one of three exact strings and the device id must parse, and
 * either failure ends the either block with an error instead of a feature.
 */
package com.calralia.sdk.internal.features

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.TextValue
import com.calralia.sdk.model.parseUuid
import app.fetch.flow.ConfiguredRaiser
import result.ApiError
import result.Cancellation
import dispatch.CardsDispatcher

class RegisterDeviceFeature private constructor(
    val device: TextValue,
    val platform: String,
) {
    companion object {

        fun validFeature(deviceId: String, platform: String): Either<ApiError, RegisterDeviceFeature> =
            either {
                with(ConfiguredRaiser(this, CardsDispatcher)) {
                    // Only the supported client platforms are accepted
                    if (!(platform == "android" || platform == "ios" || platform == "desktop")) {
                        // The match is exact and case-sensitive, so "Android" stops here, before
                        // the device id is parsed.
                        raise(Cancellation)
                    }
                    RegisterDeviceFeature(
                        device = deviceId.parseUuid().bind(),
                        platform = platform
                    )
                }
            }
    }
}
