package app.esim.ui

import stubs.client
import robolectric.idleWhile
import android.os.Looper
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VerificationStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The identity screen's view model: the account's identity checks, the default one and each
// package's one-time check, from the stub backend through the app's own endpoint setting.
@RunWith(RobolectricTestRunner::class)
class MyEsimsViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    /** Loads the statuses and waits until the load has finished (the loading event). */
    private fun load(): MyEsimsViewModel = MyEsimsViewModel(api).apply {
        loadEsims()
        idleWhile { loading.value == null }
    }

    @Test
    fun theChecksAreListedWithAPackagesCheckAsOneTimeAndANewAccountAsNotVerified() = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        assertEquals(listOf(VerificationStatus.NOT_VERIFIED), load().esims.value!!.map { it.status })

        api.startKycSession(null, null, null)
        api.startKycSession(PackageIdRequest("101"), null, null)
        val statuses = load().esims.value!!

        assertEquals(listOf(false, true), statuses.map { it.isKycOneTime })
        assertEquals(listOf(null, 101), statuses.map { it.pack?.id })
        assertEquals(listOf(VerificationStatus.PENDING, VerificationStatus.PENDING), statuses.map { it.status })
    }
}
