package sdk.eligibility

import stubs.client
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
    private val banned = createEligibilityChecker(stub.client())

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
