/*
 * Registers a user on the stub backend, issues that user one SIM and calls install through
 * GardaTixUseCaseImpl on an unconfined dispatcher inside runBlocking. The owned SIM comes back as
 * Right with the same id; the next id, which the user does not own, gives Left GenericError; and
 * once the stub is closed, the owned id gives Left NoConnection.
 */
package com.calralia.gardatix.domain

import stubs.client
import app.di2.DispatcherProvider
import arrow.core.Either
import com.calralia.gardatix.domain.GardaTixUseCase.InstallationError
import com.calralia.sdk.model.Register
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// Installing one eSIM through the app's use case over its API client and the stub.
@RunWith(RobolectricTestRunner::class)
class GardaTixUseCaseImplTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val useCase = GardaTixUseCaseImpl(DispatcherProvider { Dispatchers.Unconfined }, api)

    @After
    fun stop() = stub.close()

    @Test
    fun theOwnersEsimInstallsAnotherIsGenericAndOfflineIsNoConnection() = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        val simId = stub.issueSim("ana@example.com", 101)

        assertEquals(simId, (useCase.install(simId) as Either.Right).value.id)
        assertEquals(Either.Left(InstallationError.GenericError), useCase.install(simId + 1))
        // Closing the server mid-test makes the next request fail to connect instead of getting an
        // HTTP error response.
        stub.close()
        assertEquals(Either.Left(InstallationError.NoConnection), useCase.install(simId))
    }
}
