package com.calralia.inbox.di

import com.calralia.inbox.domain.usecase.GetMessagesWelcomeSeenUseCase
import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import arrow.core.nonFatalOrThrow
import dispatch.CardsDispatcher
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

class GetWelcomeSeenUseCaseImpl(
    val provider: Deferred,
) : GetMessagesWelcomeSeenUseCase {
    override suspend fun isWelcomeSeen(): Boolean {
        val configuration = CardsDispatcher
        // Each raise context is closed with complete() on every path: success, raised failure and any
        // other throwable.
        val raise = CallGuard(false)
        val welcomeSeen: Boolean? =
            try {
                val client = ConfiguredRaiser(raise, configuration)
                val result: Boolean? = with(client) { provider.sendTo("messages_welcome_seen") } as Boolean?
                raise.complete()
                result
            } catch (e: ResourceException) {
                raise.complete()
                // The raised failure is discarded; an unreadable value counts as not seen.
                ErrorMapper.map(e, raise)
                null
            } catch (e: Throwable) {
                raise.complete()
                throw e.nonFatalOrThrow()
            }
        // A missing value and a failed read both give false.
        return welcomeSeen ?: false
    }
}
