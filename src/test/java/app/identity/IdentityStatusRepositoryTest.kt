/*
 * Tests IdentityStatusRepository and TokenIdentityStatusRepository over a proxy SdkApi that
 * records each call and returns one fixed FetchState. Content becomes Right, and NotFoundError
 * becomes a Right unknown-KYC status. Any other error is wrapped on the Left in each repository's
 * own error type. The recorded calls show the boolean argument passed on as a Force or NoForce
 * refresh policy.
 */
package app.identity

import app.cache.RefreshPolicy
import app.di2.DispatcherProvider
import app.fetch.flow.FetchState
import app.sdk.delegate.SdkApi
import arrow.core.Either
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.PackageIdRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.NetworkError
import result.NotFoundError

class IdentityStatusRepositoryTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Unconfined runs the repositories' work on the calling thread, so runBlocking alone drives
     * it.
     */
    private val dispatchers = DispatcherProvider { Dispatchers.Unconfined }

    /** The backend: each call is recorded and answered with [answer]. */
    private fun api(answer: FetchState<IdentityAuthenticationStatus>): SdkApi =
        Proxy.newProxyInstance(SdkApi::class.java.classLoader, arrayOf(SdkApi::class.java)) { _, m, args ->
            calls += m.name to args.dropLast(1)
            answer
        } as SdkApi

    private val verified = IdentityAuthenticationStatus.createUnknownKyc().copy(id = 7, fullName = "Ada")

    @Test
    fun aMissingStatusIsAnUnknownVerificationAndOtherErrorsAreFailures() = runBlocking {
        assertEquals(Either.Right(verified), IdentityStatusRepository(dispatchers, api(FetchState.Content(verified))).fetchIdentityStatus(true))
        assertEquals(
            Either.Right(IdentityAuthenticationStatus.createUnknownKyc()),
            IdentityStatusRepository(dispatchers, api(FetchState.Error(NotFoundError))).fetchIdentityStatus(false),
        )
        assertEquals(
            Either.Left(IdentityStatusSource.KycDefaultError(NetworkError)),
            IdentityStatusRepository(dispatchers, api(FetchState.Error(NetworkError))).fetchIdentityStatus(false),
        )
        // The first call passed true and the next two false, in that order.
        assertEquals(listOf(RefreshPolicy.Force.INSTANCE, RefreshPolicy.NoForce.INSTANCE, RefreshPolicy.NoForce.INSTANCE), calls.map { it.second.single() })
    }

    @Test
    fun aPackagesStatusIsAskedByItsIdWithTheSameRules() = runBlocking {
        val repository = TokenIdentityStatusRepository(dispatchers, api(FetchState.Error(NotFoundError)))

        assertEquals(Either.Right(IdentityAuthenticationStatus.createUnknownKyc()), repository.fetchIdentityStatusById("5", true))
        // The package id is wrapped in a PackageIdRequest and comes before the refresh policy.
        assertEquals(listOf(PackageIdRequest("5"), RefreshPolicy.Force.INSTANCE), calls.single().second)
        assertEquals(
            Either.Left(KycPackageIdResultUseCase.KycPackageIdError(NetworkError)),
            TokenIdentityStatusRepository(dispatchers, api(FetchState.Error(NetworkError))).fetchIdentityStatusById("5", false),
        )
    }
}
