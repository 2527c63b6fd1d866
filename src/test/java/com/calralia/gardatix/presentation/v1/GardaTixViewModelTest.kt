/*
 * Builds GardaTixViewModel from a real preference store and the real use case over the stub's API
 * client, with no-op analytics and flags, then loads installations by SIM id. load keeps a
 * collector on installationState and polls it until it leaves Idle. A successful load stores the
 * installation's ICCID for getCurrentIccid; a failed load shows the GenericError message and
 * leaves the ICCID empty.
 */
package com.calralia.gardatix.presentation.v1

import stubs.client
import robolectric.NoEvents
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.DispatcherProvider
import app.util.SdkVersionChecker
import analytics.Mobilytics
import com.calralia.gardatix.domain.GardaTixUseCase.InstallationError
import com.calralia.gardatix.domain.GardaTixUseCaseImpl
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import euicc.EuiccSupportChecker
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.InstallationUiState
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// The installation screen loads one eSIM's instructions from the stub and remembers its ICCID.
@RunWith(RobolectricTestRunner::class)
class GardaTixViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val viewModel = GardaTixViewModel(
        NoEvents,
        ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        ),
        EuiccSupportChecker(context),
        GardaTixUseCaseImpl(DispatcherProvider { Dispatchers.Unconfined }, api),
        Mobilytics(emptyList()),
        FeatureFlagChecker { false },
        SdkVersionChecker(),
    )

    @After
    fun stop() = stub.close()

    private fun load(simId: Int): InstallationUiState {
        // An active collector is held for the whole wait, so installationState has a subscriber
        // while loading; it is cancelled on both return paths.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.installationState.collect {} }
        viewModel.loadGardaTix(simId)
        // Polls at most 200 times, 25 ms apart, which is about 5 seconds. It idles the main looper
        // before each check so posted work can run, then returns whatever state remains, so a
        // stuck load fails the caller's assertion instead of hanging.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.installationState.value
            // Any state other than Idle ends the wait, whether it is an error or a success.
            if (state != InstallationUiState.Idle) return state.also { job.cancel() }
            Thread.sleep(25)
        }
        job.cancel()
        return viewModel.installationState.value
    }

    @Test
    fun theOwnersEsimLoadsAndAnotherGivesTheError() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val simId = stub.issueSim("ana@example.com", 101)

        val loaded = load(simId) as InstallationUiState.Success
        assertEquals(simId, loaded.installation.id)
        assertEquals(loaded.installation.iccid, viewModel.getCurrentIccid())

        // A SIM id the user does not own gives the GenericError message, and the ICCID read
        // afterwards is empty.
        assertEquals(InstallationUiState.Error(InstallationError.GenericError.message), load(simId + 1))
        assertEquals("", viewModel.getCurrentIccid())
    }

}
