/*
 * Tests the packages repository against a proxy that accepts only getPackages, records each
 * request, and returns a canned answer. The flag checker enables EnablePopularEsimMark only when
 * popularMark is true. The tests check that isPopular survives only while that flag is on, which
 * request each method sends, and how failures map to RepositoryError.
 */
package app.packages

import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageLocal
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.MessageData
import result.MessageResult
import result.NetworkError

class PackageRepositoryImplTest {

    /**
     * Every field is null except id, isPopular and the empty promotions, so only the popular mark
     * differs between packages.
     */
    private fun pkg(id: Int, popular: Boolean) = Package(
        id = id, slug = null, type = null, price = null, amount = null, day = null, validity = null,
        unlimited = null, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = null, data = null, note = null, shortInfo = null, operator = null,
        canActivate = null, isPopular = popular, zentaLixId = null, status = null, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    /**
     * Package 1 is popular and package 2 is not, so the flag's effect shows as [true, false]
     * versus [false, false].
     */
    private val france = PackageLocal(1, "France", Image("flag"), listOf(pkg(1, true), pkg(2, false)), "france")

    private val requests = mutableListOf<Any?>()

    /** The API answers getPackages with [answer] and records each request. */
    private fun api(answer: FetchState<PackageLocal>) =
        Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
            check(method.name == "getPackages") { "unexpected call ${method.name}" }
            requests += args!![0]
            answer
        } as CalraliaApi

    /**
     * The lambda is the FeatureFlagChecker.
     */
    private fun repository(answer: FetchState<PackageLocal>, popularMark: Boolean) =
        PackageRepositoryImpl(api(answer), FeatureFlagChecker { it == FeatureFlag.EnablePopularEsimMark && popularMark })

    /**
     * Unwraps the Right and lists each package's popular mark. On a Left, the !! throws.
     */
    private fun Either<PackageRepository.RepositoryError, PackageLocal>.popular() =
        getOrNull()!!.packages.map { it.isPopular }

    @Test
    fun thePopularMarkShowsOnlyWhileItsFlagIsOn() = runBlocking {
        assertEquals(listOf(true, false), repository(FetchState.Content(france), popularMark = true).getPackagesForCountry("france").popular())
        // With the flag off, the mark is cleared: [true, false] comes back as [false, false].
        assertEquals(listOf(false, false), repository(FetchState.Content(france), popularMark = false).getWorldPackages().popular())
        // The country request carries its slug, and getWorldPackages sends the slug "world".
        assertEquals(listOf(CountryPackagesRequest("france"), CountryPackagesRequest("world")), requests)
    }

    @Test
    fun failuresBecomeNoConnectionOrTheServersMessage() = runBlocking {
        // A network error becomes NoConnection.
        assertEquals(
            Either.Left(PackageRepository.RepositoryError.NoConnection),
            repository(FetchState.Error(NetworkError), popularMark = true).getWorldPackages(),
        )
        // A server message failure becomes GenericError carrying the message text.
        assertEquals(
            Either.Left(PackageRepository.RepositoryError.GenericError("No packages here")),
            repository(FetchState.Error(MessageResult(MessageData("404", "Not found", "No packages here"))), popularMark = true)
                .getPackagesForCountry("nowhere"),
        )
    }
}
