package com.calralia.support.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import com.calralia.sdk.model.ZendeskToken
import com.m2f.archer.configuration.Configuration
import raisescope.ConfiguredRaise
import app.sdk.delegate.SdkApi
import sdkerror.ApiError
import sdkerror.CancelledError
import sdkerror.DecodingError
import sdkerror.HttpError
import sdkerror.NetworkError
import sdkerror.SdkError
import sdkerror.TimeoutError
import sdkerror.UnauthorizedError
import sdkerror.UnexpectedError
import tokensource.TokenSource

internal class GetZendeskTokenUseCaseImpl(
    private val calraliaSDK: SdkApi,
    private val now: () -> Long,
) : GetZendeskTokenUseCase {

    /**
     * Defaults the clock to wall time; the primary constructor lets tests inject a fixed time.
     */
    constructor(calraliaSDK: SdkApi) : this(calraliaSDK, { System.currentTimeMillis() })

    override suspend fun getToken(refresh: Boolean): Either<GetZendeskTokenUseCase.Error, ZendeskToken> {
        val tokenSource = if (refresh) {
            TokenSource.Remote
        } else {
            TokenSource.Local
        }
        val configuration = Configuration.Default

        // Errors raised by bind short-circuit the block and land in the ifLeft branch.
        return either<SdkError, ZendeskToken> {
            val cache = ConfiguredRaise(this, configuration)
            val token = cache.bind(
                calraliaSDK.getZendeskToken(tokenSource)
            )

            // The token stays usable while its expiry (in seconds) lies in the future
            val isTokenValid = now() / 1000 - token.expiresAt < 0

            if (isTokenValid) {
                token
            } else {
                // An expired token triggers one forced remote fetch, whose result is returned
                // without rechecking expiry.
                cache.bind(
                    calraliaSDK.getZendeskToken(TokenSource.Remote)
                )
            }
        }.fold(
            ifLeft = {
                when (it) {
                    // Only authorization failures stay distinct, so callers can react to them
                    // separately.
                    UnauthorizedError -> GetZendeskTokenUseCase.Error.Unauthorized
                    // Every other SDK error collapses to Unknown; the exhaustive when fails to
                    // compile if a new error type appears.
                    NetworkError,
                    TimeoutError,
                    is HttpError.Status,
                    HttpError.BadRequest,
                    HttpError.Forbidden,
                    HttpError.NotFound,
                    HttpError.Conflict,
                    HttpError.ServerError,
                    is ApiError,
                    is DecodingError,
                    is UnexpectedError,
                    CancelledError -> GetZendeskTokenUseCase.Error.Unknown
                }.left()
            },
            ifRight = {
                it.right()
            }
        )
    }

    companion object
}
