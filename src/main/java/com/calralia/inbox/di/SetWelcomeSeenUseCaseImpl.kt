package com.calralia.inbox.di

import com.m2f.archer.configuration.Configuration
import usecase.SetMessagesWelcomeSeenUseCase
import ta.e_2
import uh0.b_2

class SetWelcomeSeenUseCaseImpl(
    val provider: b_2,
) : SetMessagesWelcomeSeenUseCase {
    override suspend fun setWelcomeSeen(welcomeSeen: Boolean) {
        val configuration = Configuration.default
        val raise = ua.a_2(false)
        try {
            // Other throwables still close the raise context and are rethrown through e_2.a rather
            // than swallowed.
            val client = kh0.a_2(raise, configuration)
            // Writes under the same key the getter reads.
            client.q8(provider, "messages_welcome_seen", welcomeSeen)
            raise.a()
        } catch (e: ua.d_2) {
            raise.a()
            // A failed write is ignored.
            ua.e_2.a(e, raise) as rh0.c_2
        } catch (e: Throwable) {
            raise.a()
            throw e_2.a(e)
        }
    }
}
