/*
 * Checks the freemium package repository against a CalraliaApi built as a dynamic proxy, plus a
 * fixed availability flag. The proxy answers every getPackage call with one canned FetchState and
 * records its second argument; any other API method fails the check. When availability is false
 * nothing is fetched. When it is true, a forced lookup passes Force and an unforced one passes
 * NoForce. Content comes back as the very same package object, and an error comes back as null.
 */
package freemium

import app.cache.RefreshPolicy
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageSlug
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import result.NetworkError

class FreemiumPackageRepositoryTest {

    /**
     * Most fields are null; the tests compare this object only by identity, not by its fields.
     */
    private val free = Package(
        id = 9, slug = "free", type = null, price = null, amount = null, day = 7, validity = null,
        unlimited = null, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = null, data = "1 GB", note = null, shortInfo = null, operator = null,
        canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    /**
     * Shared by every repository built in one test, so it records the calls of several lookups in
     * order.
     */
    private val policies = mutableListOf<Any?>()

    /**
     * Each call builds a fresh repository over its own proxy, but every proxy appends to the same
     * policies list.
     */
    private fun repository(available: Boolean, answer: FetchState<Package>) = FreemiumPackageRepository(
        Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
            check(method.name == "getPackage") { "unexpected call ${method.name}" }
            // Records the second argument, which the assertions compare with RefreshPolicy values.
            policies += args!![1]
            // The same answer is returned for every call, whatever the slug.
            answer
        } as CalraliaApi,
        object : FreemiumAvailability {
            override suspend fun isFreemiumAvailable() = available
        },
    )

    @Test
    fun noFreePackageIsFetchedWhileFreemiumIsUnavailable() = runBlocking {
        // forceRefresh is true, yet no call is recorded, so availability is checked before the API
        // is reached.
        assertNull(repository(available = false, FetchState.Content(free)).getPackage(PackageSlug("france"), forceRefresh = true))
        assertEquals(emptyList<Any?>(), policies)
    }

    @Test
    fun aForcedLookupBypassesTheCacheAndAFailedOneGivesNoPackage() = runBlocking {
        assertSame(free, repository(available = true, FetchState.Content(free)).getPackage(PackageSlug("france"), forceRefresh = true))
        // An Error answer maps to null rather than to an exception.
        assertNull(repository(available = true, FetchState.Error(NetworkError)).getPackage(PackageSlug("france"), forceRefresh = false))
        // The list order follows the two lookups above: the forced one first, then the unforced
        // one.
        assertEquals(listOf(RefreshPolicy.Force.INSTANCE, RefreshPolicy.NoForce.INSTANCE), policies)
    }
}
