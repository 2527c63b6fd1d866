/*
 * Runs the screen-level ReferralViewModel against the stub. requestShareCode emits one fetch
 * result on events; a second client then registers and applies that code, and loadEarnings should
 * move state to Success with one earning. The view model's methods are called directly, and
 * until() drains the main looper, then polls every 25 ms for up to 800 tries.
 */
package referral.ui

import stubs.client
import robolectric.NoEvents
import analytics.Mobilytics
import android.os.Looper
import app.calralia.data.PackagesFetcher
import app.fetch.flow.FetchState
import com.calralia.referral.presentation.model.ReferralEarningResult
import com.calralia.sdk.model.Referral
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

// The refer-and-earn screen's view model against the stub backend: the share code, then the earnings it brought.
@RunWith(RobolectricTestRunner::class)
class ReferralViewModelTest {

    private val stub = StubBackend.start()
    /**
     * Each call makes a new client, so the referrer and the friend are separate accounts on one
     * stub.
     */
    private fun client() = stub.client()
    private val tracker = NoEvents

    @After
    fun stop() = stub.close()

    private fun until(done: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theShareCodeIsRequestedAndAClaimShowsAsAnEarning() {
        val api = client()
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val vm = ReferralViewModel(Mobilytics(emptyList()), tracker, api, PackagesFetcher(api))
        val codes = mutableListOf<FetchState<Referral>?>()
        val scope = CoroutineScope(Dispatchers.Main + Job())
        scope.launch { vm.events.collect { codes += it } }
        scope.launch { vm.state.collect { } }
        // One idle lets both collectors start before requestShareCode is called.
        until { true }

        vm.requestShareCode()
        until { codes.isNotEmpty() }
        val code = (codes.single() as FetchState.Content).value.code

        runBlocking {
            val friend = client()
            friend.register(Register("Bo", null, false, "bo@example.com", "secret1", "secret1", ""))
            friend.applyReferralCode(code)
        }
        vm.loadEarnings()
        // Only Success ends the wait; any other state keeps polling until the timeout.
        until { vm.state.value is ReferralEarningResult.Success }
        assertEquals(1, (vm.state.value as ReferralEarningResult.Success).data.size)
        // The snapshot must agree with the single earning in the Success data.
        assertEquals(1, vm.getEarningsSnapshot().size)
        scope.cancel()
    }
}
