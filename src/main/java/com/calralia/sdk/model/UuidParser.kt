/*
 * Checks that a string contains a UUID-shaped substring and wraps the whole string as a TextValue,
 * otherwise raising Cancellation through ConfiguredRaiser.
 */
package com.calralia.sdk.model

import arrow.core.Either
import arrow.core.raise.either
import app.fetch.flow.ConfiguredRaiser
import dispatch.CardsDispatcher
import result.ApiError
import result.Cancellation

fun String.parseUuid(): Either<ApiError, TextValue> = either {
    val scopedRaise = ConfiguredRaiser(this, CardsDispatcher)
    val uuidRegex = Regex("""\b[0-9a-fA-F]{8}\b-[0-9a-fA-F]{4}\b-[0-9a-fA-F]{4}\b-[0-9a-fA-F]{4}\b-[0-9a-fA-F]{12}\b""")
    // The check uses contains rather than matches, so text surrounding a UUID still passes.
    if (!this@parseUuid.contains(uuidRegex)) {
        scopedRaise.raise(Cancellation)
    }
    TextValue(this@parseUuid)
}
