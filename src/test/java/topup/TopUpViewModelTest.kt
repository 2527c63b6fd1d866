/*
 * Drives TopUpViewModel with an SdkApi built as a dynamic proxy that answers with a fixed result
 * and records each request. The run helper collects the state and error-sheet flows on the main
 * looper, sends intents one at a time, and returns the final state with every sheet emitted; the
 * tests then check grouping, selection, the empty case and the offline case.
 */
package topup

import android.os.Looper
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.sdk.delegate.SdkApi
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.NetworkError
import result.NotFoundError

@RunWith(RobolectricTestRunner::class)
class TopUpViewModelTest {

    init { LocaleHolder.maps.clear() }

    /**
     * Only id, day and data carry values; data is the id followed by "GB", so id 31 gives "31GB".
     */
    private fun pkg(id: Int, day: Int?) = Package(
        id = id, slug = null, type = null, price = null, amount = null, day = day, validity = null,
        unlimited = null, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = null, data = "${id}GB", note = null, shortInfo = null, operator = null,
        canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    /**
     * Shared by every run call in one test; each proxied call appends its first argument.
     */
    private val requests = mutableListOf<Any?>()

    /**
     * Every call gets the same answer; a call to any method other than getTopUpPackages fails the
     * check with an IllegalStateException.
     */
    private fun sdk(answer: FetchState<List<Package>>) =
        Proxy.newProxyInstance(SdkApi::class.java.classLoader, arrayOf(SdkApi::class.java)) { _, method, args ->
            check(method.name == "getTopUpPackages") { "unexpected call ${method.name}" }
            requests += args!![0]
            answer
        } as SdkApi

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Both flows are collected before any intent goes in, and the looper is idled after each
     * intent, so everything that intent triggers is handled before the next one.
     */
    private fun run(answer: FetchState<List<Package>>, vararg intents: TopUpIntent): Pair<TopUpUiState, List<ErrorSheets>> {
        val model = TopUpViewModel(sdk(answer))
        val sheets = mutableListOf<ErrorSheets>()
        // Under Robolectric the Main dispatcher runs on the main looper, which is why idle() is
        // what drives these collectors.
        val scope = CoroutineScope(Dispatchers.Main + Job())
        scope.launch { model.stateFlow.collect { } }
        scope.launch { model.sharedFlow.collect { sheets += it } }
        idle()
        intents.forEach { model.handleIntent(it); idle() }
        val state = model.stateFlow.value
        // The state is read before the scope is cancelled; cancelling stops both collectors so
        // nothing outlives this run.
        scope.cancel()
        return state to sheets
    }

    @Test
    fun topUpsAreGroupedByDaysAndOneCanBeSelected() {
        // Packages 31 and 33 last 7 days, 32 lasts 1 day and 34 has no day; the asserts below
        // expect 34 in no group and the groups in order of first appearance, 7 before 1.
        val (state, sheets) = run(
            FetchState.Content(listOf(pkg(31, 7), pkg(32, 1), pkg(33, 7), pkg(34, null))),
            TopUpIntent.CoverageEvent(OrderRequest(packageId = 0, simId = 5)),
            TopUpIntent.PackageSelected(33),
        )

        // The coverage event's simId 5 becomes the single PackageRequest; its packageId 0 does not
        // show up in the request.
        assertEquals(listOf(PackageRequest(5)), requests)
        assertEquals(emptyList<ErrorSheets>(), sheets)
        val groups = (state.topUpData as FetchState.Content).value
        // A single day is labelled "1 Day" and seven "7 Days".
        assertEquals(listOf("7 Days", "1 Day"), groups.map { it.duration.value })
        assertEquals(listOf(listOf(31, 33), listOf(32)), groups.map { g -> g.packages.map { it.id } })
        assertEquals(listOf("31GB", "33GB"), groups[0].packages.map { it.data })
        // Selecting 33 flags that package only, across both groups.
        assertEquals(listOf(33), groups.flatMap { it.packages }.filter { it.isSelected }.map { it.id })
        assertEquals(true, state.canBuyNow)
        assertEquals(false, state.isLoading)
    }

    @Test
    fun noTopUpsIsAnErrorStateAndOfflineShowsASheet() {
        val (empty, _) = run(FetchState.Content(emptyList()), TopUpIntent.CoverageEvent(OrderRequest(0, 5)))
        // An empty package list becomes an Error with NotFoundError, not empty content.
        assertEquals(FetchState.Error(NotFoundError), empty.topUpData)

        val (offline, sheets) = run(FetchState.Error(NetworkError), TopUpIntent.CoverageEvent(OrderRequest(0, 5)))
        // A network error leaves the state equal to a default TopUpUiState and emits one sheet
        // whose title and message are both the generic text.
        assertEquals(TopUpUiState(), offline)
        assertEquals(listOf(ErrorSheets.ErrorState("Oops, something went wrong.", "Oops, something went wrong.")), sheets)
    }
}
