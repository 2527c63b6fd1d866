/*
 * Tests PackagesViewModel and PurchaseViewModel over a CalraliaApi proxy that holds every call
 * until the test releases it. Each call's continuation is parked in pending with its canned
 * answer, and answer resumes the oldest, then idles the main looper so the view model can reduce
 * the result. Flows are collected on Dispatchers.Main, which Robolectric runs on the paused main
 * looper, so idle must follow each dispatch before the state is read. The tests check the state
 * while a call is held, the final state, the one-off effects on sharedFlow and the recorded
 * arguments.
 */
package app.kyc.state

import android.os.Looper
import app.cache.RefreshPolicy
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.KycTransaction
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.TransactionRequest
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.NetworkError

@RunWith(RobolectricTestRunner::class)
class KycViewModelsTest {

    /**
     * Holds each proxied call's method name with the arguments the caller wrote.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Holds the calls waiting for an answer, oldest first, each with its continuation and canned
     * result.
     */
    private val pending = mutableListOf<Pair<Continuation<Any?>, Any>>()

    /**
     * The backend seen by the view models: each call is recorded and held until [answer] gives it
     * its result from [answers].
     */
    @Suppress("UNCHECKED_CAST")
    private fun api(answers: Map<String, Any>): CalraliaApi =
        Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, m, args ->
            calls += m.name to args.dropLast(1)
            // The last argument of a suspend method seen through the proxy is its Continuation;
            // keeping it lets the test finish the call later. getValue throws if a method with no
            // canned answer is called.
            pending += (args.last() as Continuation<Any?>) to answers.getValue(m.name)
            // Returning COROUTINE_SUSPENDED tells the caller that the result will arrive through
            // the continuation.
            COROUTINE_SUSPENDED
        } as CalraliaApi

    private fun answer() {
        // Calls are answered in the order they were made; removeAt(0) throws if none is waiting.
        val (continuation, result) = pending.removeAt(0)
        // The canned value becomes the suspend call's return value.
        continuation.resume(result)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling once lets the collector subscribe before the list is returned. The list keeps growing
     * as later emissions arrive, so the tests read its last element after each step.
     */
    private fun <T> collect(flow: Flow<T>): List<T> {
        val seen = mutableListOf<T>()
        CoroutineScope(Dispatchers.Main).launch { flow.collect { seen += it } }
        idle()
        return seen
    }

    private val verified = IdentityAuthenticationStatus.createUnknownKyc().copy(id = 7, fullName = "Ada")

    @Test
    fun fetchingTheKycResultShowsLoadingThenTheResultWithTheAskedRefreshPolicy() {
        val viewModel = PackagesViewModel(api(mapOf(
            "getKycResult" to FetchState.Content(verified),
            "getKycResultByPackage" to FetchState.Error(NetworkError),
        )))
        val states = collect(viewModel.stateFlow)

        viewModel.dispatch(KycFetchAction.FetchDefaultKycResult(forceRefresh = true))
        idle()
        // While the call is held, the state shows loading with an Idle result.
        assertEquals(KycState(FetchState.Idle, true), states.last())
        answer()
        assertEquals(KycState(FetchState.Content(verified), false), states.last())

        // A second load clears the shown result while it runs.
        viewModel.dispatch(KycFetchAction.FetchKycResultByPackage("pkg-1", forceRefresh = false))
        idle()
        assertEquals(KycState(FetchState.Idle, true), states.last())
        answer()
        assertEquals(KycState(FetchState.Error(NetworkError), false), states.last())
        // forceRefresh becomes RefreshPolicy.Force or NoForce, and the package id is wrapped in a
        // PackageIdRequest placed before the policy.
        assertEquals(listOf(
            "getKycResult" to listOf(RefreshPolicy.Force.INSTANCE),
            "getKycResultByPackage" to listOf(PackageIdRequest("pkg-1"), RefreshPolicy.NoForce.INSTANCE),
        ), calls)
    }

    @Test
    fun transactionKeyIsStoredInStateWhileTransactionAndAddressResultsAreOneOffEffects() {
        val transaction = KycTransaction(KycProvider.values().first(), "tx-1", "token-1")
        val viewModel = PurchaseViewModel(api(mapOf(
            "getKycTransaction" to FetchState.Content(transaction),
            "getTransaction" to FetchState.Error(NetworkError),
            "submitKycIdentity" to FetchState.Content(Unit),
        )))
        val states = collect(viewModel.stateFlow)
        // Effects come from sharedFlow, and only those emitted after this subscription are seen.
        val effects = collect(viewModel.sharedFlow)

        // Only packageId is given; the recorded call shows orderId and destination passed on as
        // null after the PackageIdRequest.
        viewModel.dispatch(KycRequest.GetKycTransactionKey(packageId = "pkg-1", orderId = null, destination = null))
        idle()
        answer()
        assertEquals(KycTransactionState(isLoading = false, kycTransaction = FetchState.Content(transaction)), states.last())
        assertEquals(listOf(PackageIdRequest("pkg-1"), null, null), calls.single().second)
        // Fetching the key changes state only and emits no effect.
        assertEquals(emptyList<PurchaseEffect>(), effects)

        // The transaction check fails: an error effect, the spinner cleared, the stored key kept.
        viewModel.dispatch(KycRequest.PutKycTransactionKey("tx-1"))
        idle()
        // isLoading turns true while the check is held.
        assertEquals(true, states.last().isLoading)
        answer()
        assertEquals(listOf<PurchaseEffect>(PurchaseEffect.Error(NetworkError)), effects)
        assertEquals(KycTransactionState(isLoading = false, kycTransaction = FetchState.Content(transaction)), states.last())

        // Submitting the missing address sends the identity, the package id and the destination,
        // and ends in a Success effect.
        viewModel.dispatch(KycRequest.PutKycMissingAddress(kycIdentity = "id-9", packageId = "pkg-1", destination = "FR"))
        idle()
        answer()
        assertEquals(PurchaseEffect.Success(Unit), effects.last())
        assertEquals(listOf("getKycTransaction", "getTransaction", "submitKycIdentity"), calls.map { it.first })
        // The transaction check sends the key wrapped in a TransactionRequest.
        assertEquals(listOf(TransactionRequest("tx-1")), calls[1].second)
        assertEquals(listOf("id-9", PackageIdRequest("pkg-1"), DestinationRequest("FR")), calls[2].second)
    }

    @Test
    fun aNewTransactionRequestClearsTheEarlierKeyWhileLoading() {
        // reduceState is called directly, without dispatching, so the empty answer map is never
        // read.
        val viewModel = PurchaseViewModel(api(emptyMap()))
        val stored = KycTransactionState(false, FetchState.Content(KycTransaction(KycProvider.values().first(), "tx-1", null)))

        // SetKycTransactionKey replaces the stored transaction with the one given and sets
        // loading, so the earlier key is dropped.
        val loading = viewModel.reduceState(stored, KycTransactionAction.SetKycTransactionKey(FetchState.Idle, true))
        assertEquals(KycTransactionState(true, FetchState.Idle), loading)
        // AddKycMissingAddress only changes isLoading and keeps the stored transaction.
        assertEquals(stored.copy(isLoading = true), viewModel.reduceState(stored, KycTransactionAction.AddKycMissingAddress(true)))
    }
}
