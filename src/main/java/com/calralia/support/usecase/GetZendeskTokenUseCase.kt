package com.calralia.support.usecase

import arrow.core.Either
import com.calralia.sdk.model.ZendeskToken

/**
 * Gives the signed-in user's Zendesk token; [refresh] asks the backend for a new one.
 */
interface GetZendeskTokenUseCase {
    suspend fun getToken(refresh: Boolean): Either<Error, ZendeskToken>

    sealed interface Error {
        data object Unauthorized : Error
        data object Unknown : Error
    }
}
