/*
 * Runs WhatsNewViewModel over a real VersionMigrator that talks to the stub backend through a live
 * client. Progress is saved in real shared preferences. The migrator's work runs on the IO
 * dispatcher, while the model's events are collected on the main looper into `states`, in order.
 * So `awaitState` must both idle the looper and wait for the other thread. The flag test skips the
 * model and runs the migrator directly, with a flag checker it can switch.
 */
package com.calralia.whatsnew.presentation

import stubs.client
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.DispatcherProvider
import app.util.AppVersionInfo
import app.versioning.MigrationTask
import app.versioning.VersionMigrator
import com.calralia.sdk.model.Feature
import com.calralia.util.prefs.ImplPreferenceStorage
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// What's new for the app's major version, against the stub backend's release notes.
@RunWith(RobolectricTestRunner::class)
class WhatsNewViewModelTest {

    /**
     * A new backend per test instance, closed in stop.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    private val preferences = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
    )
    /**
     * Mutable so a test can move the app to a new major version between loads. The version name
     * follows it, "3.0.1" for "3".
     */
    private var major = "3"
    private val version = object : AppVersionInfo {
        override fun getMajorVersion() = major
        override fun getVersionName() = "$major.0.1"
    }
    private val io = object : DispatcherProvider {
        override fun getIo(): CoroutineDispatcher = Dispatchers.IO
    }
    /**
     * The model's flag checker is always off, so only notes without a flag can show.
     */
    private val model = WhatsNewViewModel(VersionMigrator(api, preferences, version, io, FeatureFlagChecker { false }), version, preferences)
    private val states = mutableListOf<MigrationTask.State>()
    /**
     * The collector runs on the main dispatcher, so its events land only when the main looper is
     * idled.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply { launch { model.sharedEvents.collect { states += it } } }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper, returns the state at `index`
     * if it has come, and otherwise sleeps 10 ms, so the IO thread's network call can finish.
     */
    private fun awaitState(index: Int): MigrationTask.State {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            states.getOrNull(index)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun aNewVersionShowsItsNotesOnceAndAVersionWithoutNotesShowsNothing() {
        // Idled first so the collector above is running before the first load.
        shadowOf(Looper.getMainLooper()).idle()
        model.loadWhatsNew()
        // The first load of version 3 gives the stub's two notes in server order.
        val shown = awaitState(0) as MigrationTask.State.Success
        assertEquals(listOf("Top-ups", "Languages"), shown.data.features.map { (it as Feature).title })
        // Idled so main-looper work queued after the event has run before the saved version is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3", preferences.lastSeenReleaseNoteVersion)

        // The same version again: its notes were seen.
        model.loadWhatsNew()
        assertEquals(MigrationTask.State.Dismiss, awaitState(1))

        // The server has no notes for version 4; the version still counts as seen.
        major = "4"
        model.loadWhatsNew()
        assertEquals(MigrationTask.State.Dismiss, awaitState(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4", preferences.lastSeenReleaseNoteVersion)
    }

    @Test
    fun notesBehindAFlagWaitUntilTheFlagIsOn() {
        major = "5"
        var roaming = false
        // The flag is on only for EnableRoaming and only while `roaming` is true.
        val migrator = VersionMigrator(api, preferences, version, io, FeatureFlagChecker { it == FeatureFlag.EnableRoaming && roaming })
        // Version 5's notes need the roaming flag. While it is off the run dismisses and stores
        // the flag's key, and a second run still dismisses, so the notes stay pending.
        assertEquals(MigrationTask.State.Dismiss, runBlocking { migrator.execute() })
        assertEquals("enable_roaming_feature_flag", preferences.whatsNewFeatureFlagKey)
        assertEquals(MigrationTask.State.Dismiss, runBlocking { migrator.execute() })

        roaming = true
        // Once the flag is on, the same version 5 succeeds.
        assertTrue(runBlocking { migrator.execute() } is MigrationTask.State.Success)
    }
}
