/*
 * Checks PasswordUpdateViewModel against a fresh stub backend. A wrong current password yields an
 * Error effect and an error message, the right one succeeds, and afterwards the old password is
 * refused. A main-dispatcher collector gathers the effects into a list. update clears that list,
 * sends one intent and then waits with idleWhile until something arrives.
 */
package app.config3

import stubs.client
import robolectric.idleWhile
import analytics.Mobilytics
import android.os.Looper
import app.config3.PasswordUpdateViewModel.PasswordUpdateEffect
import app.config3.PasswordUpdateViewModel.PasswordUpdateIntent.UpdatePassword
import app.config3.PasswordUpdateViewModel.PasswordUpdateState
import com.calralia.sdk.model.Register
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// Changing the password against the stub backend; the view model's scope runs on the main looper.
@RunWith(RobolectricTestRunner::class)
class PasswordUpdateViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val model = PasswordUpdateViewModel(api, Mobilytics(emptyList()))
    private val effects = mutableListOf<PasswordUpdateEffect>()
    /**
     * The collectors start at construction, so the effect of the very first intent is caught.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply {
        launch { model.stateFlow.collect { } }
        launch { model.sharedFlow.collect { effects += it } }
    }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    /**
     * Passes the new password twice, as the new value and as its confirmation. It idles first so
     * the collectors have started and clears older effects. It then waits until at least one
     * effect arrives, and single fails if more than one has arrived by then.
     */
    private fun update(current: String, new: String): PasswordUpdateEffect {
        shadowOf(Looper.getMainLooper()).idle()
        effects.clear()
        model.handleIntent(UpdatePassword(current, new, new))
        idleWhile { effects.isEmpty() }
        return effects.single()
    }

    @Test
    fun theNewPasswordReplacesTheOldOneOnlyWhenTheCurrentOneIsRight() {
        // Makes secret1 the account's password before any update is tried.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }

        assertEquals(PasswordUpdateEffect.Error("Your current password is wrong"), update("wrong", "secret2"))
        assertEquals("Your current password is wrong", model.stateFlow.value.errorMessage)

        assertEquals(PasswordUpdateEffect.PasswordUpdateSuccess, update("secret1", "secret2"))
        // The whole Model is compared, so after success every other field must be back at the
        // Model's defaults, including the errorMessage left by the earlier failure.
        assertEquals(PasswordUpdateViewModel.Model(passwordUpdateState = PasswordUpdateState.Success), model.stateFlow.value)

        // The old password no longer counts as the current one.
        assertEquals(PasswordUpdateEffect.Error("Your current password is wrong"), update("secret1", "secret3"))
    }
}
