/*
 * Checks how PackageRepositoryImpl maps the SDK's usage answer. Content passes through as Right. A
 * NetworkError becomes NoNetwork, and a server message becomes Api with that message. Any other
 * state becomes Api with the default generic text. The SDK is a proxy whose only answered method
 * is getSimUsage.
 */
package app.calralia.gateway

import app.di2.DispatcherProvider
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.SimUsage
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.MessageData
import result.MessageResult
import result.NetworkError

class PackageRepositoryImplTest {

    // The texts below are the defaults, shown while no translations are loaded.
    init { LocaleHolder.maps.clear() }

    /**
     * Only the IO dispatcher is overridden, set to Unconfined so the fetch runs inline.
     */
    private val dispatchers = object : DispatcherProvider {
        override fun getIo() = Dispatchers.Unconfined
    }

    /**
     * Usage fixture whose first value matches the id 3 that `fetch` asks for.
     */
    private val usage = SimUsage(3, 512, 1024, null, false, false, false, "ACTIVE", 0L, null, null, null, null)

    // The SDK answers the usage request with the given state.
    private fun sdk(answer: FetchState<SimUsage>) = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, _ ->
        if (method.name == "getSimUsage") answer else error(method.name)
    } as CalraliaApi

    /**
     * Builds a new repository for each answer and fetches package 3 synchronously.
     */
    private fun fetch(answer: FetchState<SimUsage>) = runBlocking { PackageRepositoryImpl(dispatchers, sdk(answer)).fetchPackage(3) }

    @Test
    fun usageComesBackAsTheSdkGivesIt() {
        assertEquals(Either.Right(usage), fetch(FetchState.Content(usage)))
    }

    @Test
    fun offlineHasItsOwnErrorAndOtherFailuresCarryTheirMessage() {
        assertEquals(Either.Left(GetSimUsageUseCase.SimUsageError.NoNetwork), fetch(FetchState.Error(NetworkError)))
        // Only the third MessageData value, the message text, is carried into the error.
        assertEquals(
            Either.Left(GetSimUsageUseCase.SimUsageError.Api("No such eSIM")),
            fetch(FetchState.Error(MessageResult(MessageData("not_found", "Not found", "No such eSIM")))),
        )
        // Idle is neither content nor an error, so it falls through to the generic text, which is
        // the default because the translations were cleared.
        assertEquals(Either.Left(GetSimUsageUseCase.SimUsageError.Api("Oops, something went wrong.")), fetch(FetchState.Idle))
    }
}
