/*
 * Tests the dev options flag chooser. Its view model reads Remote Config through a proxy and saved
 * toggles from the "featureFlags" SharedPreferences, and both sources share one wrapped store.
 * chooser builds the view model, keeps a collector on uiState and drains the main looper, so that
 * shown() can read the loaded flags. Outside production a saved toggle beats Remote Config, and a
 * new view model reads it back from the same preferences. Filtering narrows the shown list, and
 * reset empties the preferences.
 */
package app.devoptions.ui

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.datasource.wrap
import app.remoteconfig.KeyValueStore
import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import flavor.AppFlavor
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.FeatureFlagStore
import remoteconfig.RemoteFeatureFlagProvider

// viewModelScope runs on the main looper, which Robolectric drives.
@RunWith(RobolectricTestRunner::class)
class FeatureFlagChooserViewModelTest {
    /** Firebase Remote Config's values: only Freemium is on. */
    private val firebase = Proxy.newProxyInstance(KeyValueStore::class.java.classLoader, arrayOf(KeyValueStore::class.java)) { _, method, args ->
        if (method.name == "getBoolean") args[0] == FeatureFlag.Freemium.key else Unit
    } as KeyValueStore
    /**
     * One store serves both the Remote Config provider and FeatureFlagStore.
     */
    private val store = CardsDispatcher.policy.wrap()
    /**
     * Holds the saved toggles; the same preferences survive from one chooser to the next within a
     * test.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("featureFlags", Context.MODE_PRIVATE)

    /**
     * Runs every pending main looper task, so it is needed after each call that launches work in
     * viewModelScope.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The dev options flag chooser, collected as the screen collects it. */
    private fun chooser(flavor: AppFlavor): FeatureFlagChooserViewModel {
        val viewModel = FeatureFlagChooserViewModel(
            RemoteFeatureFlagProvider(firebase, store, AppFlavorProvider(flavor, false)),
            FeatureFlagStore(store, prefs),
        )
        // Keeps a subscriber on uiState; the idle that follows lets the load reach
        // LoadedFlagState.
        CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect {} }
        idle()
        return viewModel
    }

    /**
     * Throws ClassCastException if the state has not reached LoadedFlagState.
     */
    private fun FeatureFlagChooserViewModel.shown() = (uiState.value as FlagUiState.LoadedFlagState).flags

    @Test
    fun aToggledFlagIsSavedAndWinsOverRemoteConfigOutsideProduction() {
        // In Develop, with nothing saved, Freemium shows Remote Config's true.
        val first = chooser(AppFlavor.Develop)
        assertTrue(first.shown().toMap().getValue(FeatureFlag.Freemium))
        first.setFlagEnabled(FeatureFlag.Freemium, false)
        first.setFlagEnabled(FeatureFlag.EnableSSOLogin, true)
        idle()

        // A second chooser reads the two saved toggles: Freemium false over Remote Config's true,
        // and EnableSSOLogin true.
        val next = chooser(AppFlavor.Develop).shown().toMap()
        assertEquals(false, next[FeatureFlag.Freemium])
        assertEquals(true, next[FeatureFlag.EnableSSOLogin])
        // Unsaved flags fall back to Remote Config; production reads Remote Config only.
        assertEquals(false, next[FeatureFlag.LiveChatShow])
        // Production ignores the saved toggles: Freemium stays true and EnableSSOLogin stays
        // false, as Remote Config gives them.
        val production = chooser(AppFlavor.Production).shown().toMap()
        assertEquals(true, production[FeatureFlag.Freemium])
        assertEquals(false, production[FeatureFlag.EnableSSOLogin])
    }

    @Test
    fun aToggleMadeWhileFilteredSurvivesClearingTheQueryAndResetWipesTheOverrides() {
        val viewModel = chooser(AppFlavor.Develop)
        // The query "ANALYTICS" leaves exactly these four flags, in this order.
        viewModel.filterFlags("ANALYTICS")
        assertEquals(
            listOf(FeatureFlag.AnalyticsGTM, FeatureFlag.AnalyticsAdjust, FeatureFlag.AnalyticsCleverTap, FeatureFlag.AnalyticsFirebase),
            viewModel.shown().map { it.first },
        )
        viewModel.setFlagEnabled(FeatureFlag.AnalyticsAdjust, true)
        idle()
        // The toggle keeps the filter, so the list still holds the four flags.
        assertEquals(4, viewModel.shown().size)
        // An empty query lists every FeatureFlag entry again, with the toggle kept.
        viewModel.filterFlags("")
        assertEquals(FeatureFlag.entries.size, viewModel.shown().size)
        assertEquals(true, viewModel.shown().toMap()[FeatureFlag.AnalyticsAdjust])

        // Writes a second override straight into the preferences with commit, and checks that
        // reset removes every saved key and not just the toggles made through the view model.
        prefs.edit().putBoolean(FeatureFlag.AnalyticsAdjust.key, true).commit()
        viewModel.resetFlags()
        assertTrue(prefs.all.isEmpty())
    }
}
