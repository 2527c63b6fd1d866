/*
 * Turns a network ResultEntity into one of three outcomes, chosen by its exact code string, and
 * copies the response's message and title into the chosen case. Any other code yields
 * UnsupportedResponseError on the left of the Either. The companion invoke lets callers write
 * SarRequestCode(response) as if constructing one, yet they get an Either back.
 */
package com.calralia.user.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.internal.network.model.ResultEntity
import errors.UnsupportedResponseError

sealed class SarRequestCode(private val message: String, private val title: String) {
    data class Disabled(val message: String, val title: String) : SarRequestCode(message, title)
    data class Success(val message: String, val title: String) : SarRequestCode(message, title)
    data class TooManyAttempts(val message: String, val title: String) : SarRequestCode(message, title)

    companion object {
        internal operator fun invoke(response: ResultEntity): Either<UnsupportedResponseError, SarRequestCode> = either {
            // raise ends the either block at once, so an unknown code never produces a case.
            when (response.code) {
                "sar.response.disabled" -> Disabled(
                    message = response.message,
                    title = response.title
                )

                "sar.response.too_many_attempts" -> TooManyAttempts(
                    message = response.message,
                    title = response.title
                )

                "sar.response.success" -> Success(
                    message = response.message,
                    title = response.title
                )

                else -> raise(UnsupportedResponseError)
            }
        }
    }
}
