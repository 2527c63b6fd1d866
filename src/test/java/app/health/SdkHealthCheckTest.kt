/*
 * Tests SdkHealthCheck against a local stub server. While the server runs the check reports
 * Available; once the server is closed, the failed call is reported as Unavailable instead of
 * being thrown.
 */
package app.health

import stubs.client
import app.di2.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

@RunWith(RobolectricTestRunner::class)
class SdkHealthCheckTest {

    @Test
    fun theApiIsAvailableWhileTheBackendAnswersItsHealthCheck() {
        val stub = StubBackend.start()
        val check = SdkHealthCheck(
            stub.client(),
            object : DispatcherProvider { override fun getIo() = Dispatchers.IO },
        )

        assertEquals(ApiHealthStatus.Available, runBlocking { check.check() })
        stub.close()
        assertEquals(ApiHealthStatus.Unavailable, runBlocking { check.check() })
    }
}
