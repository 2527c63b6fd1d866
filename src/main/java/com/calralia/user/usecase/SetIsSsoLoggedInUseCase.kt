package com.calralia.user.usecase

import app.fetch.flow.FetchState

/**
 * Stores whether the user signed in through SSO; the stored value comes back as Content.
 */
interface SetIsSsoLoggedInUseCase {
    suspend fun execute(loggedIn: Boolean): FetchState<Boolean>
}
