/*
 * Fetches a support token from the SDK with the caller's refresh choice, and fetches once more
 * with a forced refresh when the first token has already expired. Errors from either fetch stop
 * the either block through the raiser and are mapped to Unauthorized or Unknown. The clock is
 * passed in as a millisecond function, and the secondary constructor uses the system clock.
 */
package com.calralia.support.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import com.calralia.sdk.model.ZendeskToken
import app.cache.RefreshPolicy
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.SdkApi
import dispatch.CardsDispatcher
import result.ApiError
import result.UnauthorizedError

internal class GetZendeskTokenUseCaseImpl(
    private val calraliaSDK: SdkApi,
    private val now: () -> Long,
) : GetZendeskTokenUseCase {

    constructor(calraliaSDK: SdkApi) : this(calraliaSDK, { System.currentTimeMillis() })

    override suspend fun getToken(refresh: Boolean): Either<GetZendeskTokenUseCase.Error, ZendeskToken> {
        val tokenSource = if (refresh) {
            RefreshPolicy.Force.INSTANCE
        } else {
            RefreshPolicy.NoForce.INSTANCE
        }

        return either<ApiError, ZendeskToken> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val token = raiser.bind(
                calraliaSDK.getZendeskToken(tokenSource)
            )

            // The token stays usable while its expiry (in seconds) lies in the future
            val isTokenValid = now() / 1000 - token.expiresAt < 0

            // now() is cut to whole seconds first: at now() = 500_000 ms, expiresAt 600 gives -100
            // and counts as valid, while expiresAt 500 gives 0 and counts as expired.
            if (isTokenValid) {
                token
            } else {
                // The forced token is returned without checking its expiry again.
                raiser.bind(
                    calraliaSDK.getZendeskToken(RefreshPolicy.Force.INSTANCE)
                )
            }
        }.fold(
            ifLeft = {
                when (it) {
                    UnauthorizedError -> GetZendeskTokenUseCase.Error.Unauthorized
                    // Every other error collapses to Unknown.
                    else -> GetZendeskTokenUseCase.Error.Unknown
                }.left()
            },
            ifRight = {
                it.right()
            }
        )
    }

    companion object
}
