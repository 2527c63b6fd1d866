package sdk.eligibility

import app.environment2.Environment2
import app.sdk.delegate.CalraliaApiImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The banned-user check over the app's API client: the country the backend places the device in.
@RunWith(RobolectricTestRunner::class)
class EligibilityTest {

    private val stub = StubBackend.start()
    private val banned = createEligibilityChecker(CalraliaApiImpl(object : Environment2 {
        override fun getUrl(): String = stub.baseUrl.trimEnd('/')
    }))

    @After
    fun stop() = stub.close()

    @Test
    fun onlyTheClosedCountryIsBannedAndAnUnreachableServerBansNoOne() = runBlocking {
        assertFalse(banned())
        stub.clientCountry = "AE"
        assertTrue(banned())
        stub.close()
        assertFalse(banned())
    }
}
