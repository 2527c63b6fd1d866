/*
 * Runs ProfileViewModel2 against a real stub backend started for each test instance and closed
 * afterwards. The test registers a user, collects the view model's sharedState on
 * Dispatchers.Main.immediate and updates the name. It then idles the main looper until two states
 * have arrived and checks that the backend now stores the joined name.
 */
package com.calralia.ui.profile

import stubs.client
import robolectric.idleWhile
import android.os.Looper
import app.fetch.flow.FetchState
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.UserNameUpdate
import com.calralia.ui.profile.ProfileViewModel2.UpdateState
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase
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
import stubs.StubBackend

// viewModelScope runs on the main looper, which Robolectric drives; the name goes to the stub backend.
@RunWith(RobolectricTestRunner::class)
class ProfileViewModel2Test {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun aNameUpdateIsSavedAndReportedAfterLoading() {
        // Creates the account whose name the update changes. The password is given twice, once as
        // its confirmation.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val viewModel = ProfileViewModel2(api, object : GetIsSsoLoggedInUseCase {
            override suspend fun execute() = FetchState.Idle
        })
        val events = mutableListOf<UpdateState>()
        // The immediate dispatcher starts collecting at once on the main thread, so the collector
        // is subscribed before updateUserName emits the loading state.
        CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.sharedState.collect { events += it } }

        viewModel.updateUserName(UserNameUpdate("Anna", "Lee", false))
        // idleWhile keeps running the main looper until both the loading and the result states
        // have been collected.
        idleWhile { events.size < 2 }

        assertEquals(
            listOf(UpdateState.UpdateStateLoading, UpdateState.UpdateStateSuccess("Your account information has been successfully updated.")),
            events,
        )
        assertEquals("Anna Lee", (runBlocking { api.getUser() } as FetchState.Content).value.name)
    }
}
