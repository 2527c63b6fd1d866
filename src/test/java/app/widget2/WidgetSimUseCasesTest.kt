/*
 * Tests the widget use cases and repositories over a fake Deferred store that acts on each
 * payload. CacheHit writes its value under its key, CacheMiss reads the key or raises
 * NotFoundError through the given raiser, and any other payload is cast to MissRequest and deletes
 * its key. The store records every payload in asked, which shows when a use case skips it. The
 * tests cover saving and loading a SIM with its usage, the logged-out gate, the background
 * fallback and forgetting a widget's SIM.
 */
package app.widget2

import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.calralia.gateway.GetSimUsageUseCase
import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import com.calralia.common.io.model.DarkLight
import com.calralia.common.io.model.EsimColor
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.NotFoundError
import usecase.IsUserLoggedInUseCase

class WidgetSimUseCasesTest {

    private val dispatchers = object : DispatcherProvider {
        override fun getIo() = Dispatchers.Unconfined
    }

    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )

    private fun sim(id: Int) = SimItem(
        id = id, iccid = "8901$id", isArchived = false, isInstalled = true, operator = operator,
        hasNotificationSupport = false, hasWellaNix = false, isFreemium = false, packagesInfo = emptyList(),
    )

    private fun usage(id: Int) = SimUsage(id, 512, 1024, null, false, false, false, "ACTIVE", 0L, null, null, null, null)

    /** The widget's store: keeps what is written under its key, raises NotFoundError for a missing one. */
    private class Store : Deferred {
        // The SIM tests read and write it under the bare widget id, 3.
        val saved = mutableMapOf<Any?, Any?>()
        val asked = mutableListOf<Any?>()
        // A payload of any other type fails the cast in the else branch with ClassCastException.
        override suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any? {
            asked += payload
            return when (payload) {
                is CacheHit -> { saved[payload.key] = payload.value; payload.value }
                is CacheMiss -> saved[payload.key] ?: raiser.raiseError(NotFoundError)
                else -> { saved.remove((payload as MissRequest).key); Unit }
            }
        }
    }

    /**
     * Usage exists only for SIM 7; any other id fails with NoNetwork.
     */
    private val usageBySim = object : GetSimUsageUseCase {
        override suspend fun fetchPackage(identifier: Int): Either<GetSimUsageUseCase.SimUsageError, SimUsage> =
            if (identifier == 7) Either.Right(usage(7)) else Either.Left(GetSimUsageUseCase.SimUsageError.NoNetwork)
    }

    private fun loggedIn(value: Boolean) = object : IsUserLoggedInUseCase {
        override suspend fun invoke() = value
    }

    @Test
    fun aSavedSimIsShownWithTheUsageOfTheLoadedItem() = runBlocking {
        val store = Store()
        // Saving returns the SIM it saved.
        assertEquals(Either.Right(sim(7)), SaveWidgetSimUseCase2(dispatchers, store).saveWidgetSim(3, sim(7)))

        val shown = GetWidgetSimWithUsageUseCase(dispatchers, store, usageBySim, loggedIn(true)).loadSimWithUsage(3)

        assertEquals(Either.Right(sim(7) to usage(7)), shown)
    }

    @Test
    fun loggedOutSkipsTheStoreAndOtherFailuresBecomeLoadFailed() = runBlocking {
        val store = Store()
        // Logged out, the result is WidgetSimNotLoggedIn and the store is never asked.
        assertEquals(Either.Left(WidgetSimNotLoggedIn), GetWidgetSimWithUsageUseCase(dispatchers, store, usageBySim, loggedIn(false)).loadSimWithUsage(3))
        assertTrue(store.asked.isEmpty())

        val load = GetWidgetSimWithUsageUseCase(dispatchers, store, usageBySim, loggedIn(true))
        // With nothing saved, the miss raises NotFoundError; with SIM 8 saved, its usage fetch
        // fails instead. Both end as the same WidgetSimLoadFailed.
        assertEquals(Either.Left(WidgetSimLoadFailed), load.loadSimWithUsage(3))
        store.saved[3] = sim(8)
        assertEquals(Either.Left(WidgetSimLoadFailed), load.loadSimWithUsage(3))
    }

    @Test
    fun backgroundFallsBackToEsimColorAndRemovedWidgetsForgetTheirSim() = runBlocking {
        val store = Store()
        val backgrounds = WidgetBackgroundRepositoryImpl(dispatchers, store)
        // Nothing is saved for widget 5, so the background falls back to EsimColor.
        assertEquals(Either.Right(EsimColor), backgrounds.loadWidgetBackground(5))

        SaveWidgetBackgroundUseCase(dispatchers, store).saveWidgetBackground(5, DarkLight)
        assertEquals(Either.Right(DarkLight), backgrounds.loadWidgetBackground(5))

        store.saved[3] = sim(7)
        // loadWidgetSim sends a payload that only the else branch handles, which deletes key 3 and
        // returns Unit.
        assertEquals(Either.Right(Unit), WidgetSimRepositoryImpl(dispatchers, store).loadWidgetSim(3))
        assertEquals(false, 3 in store.saved)
    }
}
