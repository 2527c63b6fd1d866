package com.calralia.support.usecase

import stubs.client
import arrow.core.Either
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The live chat signs in with the account's support-chat token: a signed-out user gets Unauthorized
// (the support screen tells this apart), a signed-in one the backend's token.
@RunWith(RobolectricTestRunner::class)
class GetZendeskTokenUseCaseImplTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun onlyASignedInAccountGetsTheChatToken() = runBlocking {
        val api = stub.client()
        val useCase = GetZendeskTokenUseCaseImpl(api)
        assertEquals(Either.Left(GetZendeskTokenUseCase.Error.Unauthorized), useCase.getToken(false))

        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        val token = (useCase.getToken(false) as Either.Right).value
        assertTrue(token.token.startsWith("zd.") && token.expiresAt > System.currentTimeMillis() / 1000)
    }
}
