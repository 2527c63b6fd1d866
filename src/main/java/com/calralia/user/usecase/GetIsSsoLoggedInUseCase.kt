package com.calralia.user.usecase

import app.fetch.flow.FetchState

/**
 * Reads whether the user signed in through SSO; Idle when the flag was never stored.
 */
interface GetIsSsoLoggedInUseCase {
    suspend fun execute(): FetchState<Boolean>
}
