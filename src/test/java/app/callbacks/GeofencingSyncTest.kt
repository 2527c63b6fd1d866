/*
 * Checks that the value stored by the sync use case is what the feature-flagged check later reads.
 * Both share one store and run on Unconfined.
 */
package app.callbacks

import app.datasource.wrap
import app.di2.DispatcherProvider
import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GeofencingSyncTest {
    /**
     * Every dispatcher is Unconfined, so the work runs on the runBlocking thread.
     */
    private val dispatchers = DispatcherProvider { Dispatchers.Unconfined }

    @Test
    fun syncStoresTheResultThatTheFlaggedCheckReads() = runBlocking {
        val store = CardsDispatcher.policy.wrap()
        val flags = mutableSetOf(FeatureFlag.EnableCleverTapGeofencing)
        // The flag is on exactly while EnableCleverTapGeofencing is in `flags`.
        val check = FeatureFlagSyncFactory.create({ it in flags }, dispatchers, store)
        // Nothing synced yet: the read fails and falls back to true.
        assertEquals(true, check.invoke())

        SyncUseCaseFactory.create(dispatchers, store).invoke(false)
        assertEquals(false, check.invoke())

        // Once the flag is removed, the check answers false even after true is synced.
        flags.clear()
        SyncUseCaseFactory.create(dispatchers, store).invoke(true)
        assertEquals(false, check.invoke())
    }
}
