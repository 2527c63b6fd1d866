package com.calralia.inbox.di

import com.calralia.inbox.domain.usecase.GetMessagesWelcomeSeenUseCase
import com.m2f.archer.configuration.Configuration
import ta.e_2
import uh0.b_2

class GetWelcomeSeenUseCaseImpl(
    val provider: b_2,
) : GetMessagesWelcomeSeenUseCase {
    override suspend fun isWelcomeSeen(): Boolean {
        val configuration = Configuration.default
        // Each raise context is closed with a() on every path: success, raised failure and any
        // other throwable.
        val raise = ua.a_2(false)
        val welcomeSeen: Boolean? =
            try {
                val client = kh0.a_2(raise, configuration)
                val result: Boolean? = client.o8(provider, "messages_welcome_seen")
                raise.a()
                result
            } catch (e: ua.d_2) {
                raise.a()
                // The raised failure is discarded; an unreadable value counts as not seen.
                ua.e_2.a(e, raise) as rh0.c_2
                null
            } catch (e: Throwable) {
                raise.a()
                throw e_2.a(e)
            }
        // A missing value and a failed read both give false.
        return welcomeSeen ?: false
    }
}
