package account.viewmodel

import stubs.client
import robolectric.idleWhile
import android.os.Looper
import androidx.lifecycle.LiveData
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.DeleteReason
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The delete-account screens' view model; its scope runs on the main looper, which Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class UserAccountViewModelTest {

    private val stub = StubBackend.start()

    private val api = stub.client()

    @After
    fun stop() = stub.close()

    // The answer comes back on another thread; the main looper runs the rest of the launch.
    private fun <T> LiveData<T>.await(): T {
        idleWhile { value == null }
        return value ?: throw AssertionError("no value")
    }

    // The reasons screen lists the items as the reasons to choose from.
    @Test
    fun theItemsAreTheServersDeleteReasons() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val model = UserAccountViewModel(api)

        model.loadItems()
        assertEquals(listOf(1, 2, 3), model.items.await().map { (it as DeleteReason).id })
    }

    @Test
    fun deletingTheAccountGivesTheServersMessageAndASecondDeleteFails() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val model = UserAccountViewModel(api)

        model.deleteAccount(1, "moving abroad")
        assertEquals("The account ana@example.com has been deleted", model.deleteResult.await().message)
        assertFalse(runBlocking { api.isLoggedIn() })

        // The session ended with the account, so the server refuses another deletion.
        model.deleteAccount(1, "moving abroad")
        assertEquals(true, model.deleteFailed.await())
    }
}
