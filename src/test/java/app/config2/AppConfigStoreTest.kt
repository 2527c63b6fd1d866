/*
 * Checks how AppConfigStore layers feature flags. Flags saved through its featureFlagStore go into
 * a SharedPreferences file, and any later store on the same preferences reads them back. Outside
 * production a saved value takes precedence over the KeyValueStore, and a flag that was never
 * saved comes from the KeyValueStore. A production store reports the remote value even where a
 * saved one exists. Clearing the store brings back the remote value.
 */
package app.config2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.KeyValueStore
import featureflags.FeatureFlag
import flavor.AppFlavor
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigStoreTest {
    /** Firebase Remote Config's values: only Freemium is on. */
    private val firebase = Proxy.newProxyInstance(KeyValueStore::class.java.classLoader, arrayOf(KeyValueStore::class.java)) { _, method, args ->
        if (method.name == "getBoolean") args[0] == FeatureFlag.Freemium.key else Unit
    } as KeyValueStore
    /**
     * Every store built by store() gets this one preferences object, which is what lets a fresh
     * store see flags that an earlier store saved.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("featureFlags", Context.MODE_PRIVATE)

    /**
     * Builds a new store on each call, so the preferences file is the only thing carried from one
     * store to the next.
     */
    private fun store(flavor: AppFlavor) = AppConfigStore(prefs, AppFlavorProvider(flavor, false), firebase)

    @Test
    fun aSavedFlagIsKeptInThePreferencesAndWinsOverRemoteConfigOutsideProduction() {
        // The saves run inside runBlocking, so they have finished before any later store reads
        // them.
        runBlocking {
            store(AppFlavor.Develop).featureFlagStore.save(FeatureFlag.Freemium, false)
            store(AppFlavor.Develop).featureFlagStore.save(FeatureFlag.EnableSSOLogin, true)
        }

        // A new store (as after a restart) reads the saved flags back from the preferences.
        val develop = store(AppFlavor.Develop).featureFlagChecker
        assertEquals(false, develop.isEnabled(FeatureFlag.Freemium))
        assertEquals(true, develop.isEnabled(FeatureFlag.EnableSSOLogin))
        // A flag never saved is Remote Config's; production reads Remote Config only.
        assertEquals(false, develop.isEnabled(FeatureFlag.LiveChatShow))
        // Freemium was saved as false, yet the production store reports true: the remote
        // getBoolean answer for the Freemium key.
        assertEquals(true, store(AppFlavor.Production).featureFlagChecker.isEnabled(FeatureFlag.Freemium))

        store(AppFlavor.Develop).featureFlagStore.clear()
        // Once the saved flags are cleared, the develop store falls back to the remote value,
        // which is true for Freemium.
        assertEquals(true, store(AppFlavor.Develop).featureFlagChecker.isEnabled(FeatureFlag.Freemium))
    }
}
