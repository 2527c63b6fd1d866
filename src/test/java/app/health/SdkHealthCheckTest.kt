package app.health

import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.sdk.delegate.CalraliaApiImpl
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
            CalraliaApiImpl(object : Environment2 {
                override fun getUrl(): String = stub.baseUrl.trimEnd('/')
            }),
            object : DispatcherProvider { override fun getIo() = Dispatchers.IO },
        )

        assertEquals(ApiHealthStatus.Available, runBlocking { check.check() })
        stub.close()
        assertEquals(ApiHealthStatus.Unavailable, runBlocking { check.check() })
    }
}
