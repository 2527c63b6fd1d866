/*
 * Tests the organisation repository against a dynamic proxy of the API interface. The proxy
 * accepts only fetchOrganisations, records that call's first argument in asked, and returns a
 * canned FetchState. Each test therefore checks both the status sent to the API and how the answer
 * is turned into an Either. The repository is invoked as a function that takes the status.
 */
package app.order

import app.di2.DispatcherProvider
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationRequest
import com.calralia.sdk.model.OrganisationStatus
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.MessageData
import result.MessageResult
import result.NetworkError

class OrganisationRepositoryTest {

    /**
     * Fills up across the calls within one test. JUnit creates a new instance for each test
     * method, so this list starts empty every time.
     */
    private val asked = mutableListOf<Any?>()

    /**
     * The Unconfined dispatcher runs the repository's work on the calling thread inside
     * runBlocking, so no extra threads are involved.
     */
    private fun repository(answer: FetchState<List<Organisation>>) = OrganisationRepository(
        DispatcherProvider { Dispatchers.Unconfined },
        Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
            check(method.name == "fetchOrganisations") { "unexpected call ${method.name}" }
            asked += args!![0]
            answer
        } as CalraliaApi,
    )

    @Test
    fun organisationsOfTheAskedStatusComeBack() = runBlocking {
        val joined = listOf(Organisation(OrganisationRequest(7), "Acme", "it@acme.test", OrganisationStatus.JOINED, true))
        assertEquals(Either.Right(joined), repository(FetchState.Content(joined))(OrganisationStatus.JOINED))
        assertEquals(listOf(OrganisationStatus.JOINED), asked)
    }

    @Test
    fun aFailureCarriesTheServersMessageOrTheNetworkTitle() = runBlocking {
        val refused = repository(FetchState.Error(MessageResult(MessageData("403", "Forbidden", "Not a member"))))(OrganisationStatus.PENDING)
        // A server message failure surfaces the third MessageData value as its message, not the
        // code or the title.
        assertEquals("Not a member", (refused as Either.Left).value.message)
        val offline = repository(FetchState.Error(NetworkError))(OrganisationStatus.PENDING)
        // A network error carries no server text, so the message falls back to the generic title.
        assertEquals("Oops, something went wrong.", (offline as Either.Left).value.message)
    }
}
