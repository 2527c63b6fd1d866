/*
 * Writes the messages welcome flag through the injected provider under the "messages_welcome_seen"
 * key, inside a CallGuard raise context on CardsDispatcher. On each of the three paths, complete()
 * runs before the method returns or throws.
 */
package com.calralia.inbox.di

import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import arrow.core.nonFatalOrThrow
import dispatch.CardsDispatcher
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import usecase.SetMessagesWelcomeSeenUseCase

class SetWelcomeSeenUseCaseImpl(
    val provider: Deferred,
) : SetMessagesWelcomeSeenUseCase {
    override suspend fun setWelcomeSeen(welcomeSeen: Boolean) {
        val configuration = CardsDispatcher
        // The guard is local to each call, so no raise state carries over between writes.
        val raise = CallGuard(false)
        try {
            // Other throwables still close the raise context and are rethrown through nonFatalOrThrow rather
            // than swallowed.
            val client = ConfiguredRaiser(raise, configuration)
            with(client) { provider.sendPairVia("messages_welcome_seen", welcomeSeen) }
            raise.complete()
        } catch (e: ResourceException) {
            raise.complete()
            // A failed write is ignored.
            ErrorMapper.map(e, raise)
        } catch (e: Throwable) {
            raise.complete()
            throw e.nonFatalOrThrow()
        }
    }
}
