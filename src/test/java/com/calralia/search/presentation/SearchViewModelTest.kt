/*
 * Tests search with a dynamic proxy in place of CalraliaApi. "search" always returns one country,
 * one region and one global item, "addRecentlyVisited" succeeds and records its first argument in
 * `added`, and any other method throws, so a test fails if the view model calls anything else.
 * Results are observed by collecting uiState on the main dispatcher and idling Robolectric's
 * looper.
 */
package com.calralia.search.presentation

import analytics.Mobilytics
import android.os.Looper
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.CoverageScope
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import com.calralia.sdk.model.RecentlyVisitedItem
import com.calralia.sdk.model.SearchItem
import com.calralia.sdk.model.SearchResult
import com.calvania.calralia.shared.model.Event
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    /**
     * The slug is the lowercased title, so equal titles build equal items for the assertions.
     */
    private fun item(id: Int, title: String) = SearchItem(id = id, slug = title.lowercase(), title = title, image = null)

    private fun recent(id: Int, title: String, type: CoverageScope) =
        RecentlyVisitedItem(id = id, type = type, slug = title.lowercase(), title = title, image = null)

    private val added = mutableListOf<Any?>()

    /**
     * The handler returns FetchState values directly as each method's result.
     */
    private val api = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
        when (method.name) {
            "search" -> FetchState.Content(SearchResult(listOf(item(1, "France")), listOf(item(2, "Europe")), listOf(item(3, "Eurolink"))))
            "addRecentlyVisited" -> FetchState.Content(Unit).also { added += args!![0] }
            else -> error("unexpected call ${method.name}")
        }
    } as CalraliaApi

    private val viewModel = SearchViewModel(api, Mobilytics(emptyList()))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun resultsListCountriesThenRegionsThenGlobals() {
        val seen = mutableListOf<PurchaseType>()
        // The collector sees every emitted state, including earlier ones such as loading, so only
        // the last one is compared.
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect { seen += it } }
        viewModel.search("e")
        idle()
        // Cancelling stops the collector after the assertion data is gathered.
        job.cancel()

        assertEquals(
            PurchaseType.Success(
                listOf(
                    SearchItemState.LocalResult(item(1, "France")),
                    SearchItemState.RegionResult(item(2, "Europe")),
                    SearchItemState.GlobalResult(item(3, "Eurolink")),
                ),
            ),
            seen.last(),
        )
    }

    @Test
    fun aSavedItemMovesToTheTopOnceAndIsSentWithItsScope() {
        // Seeds the recent list with France as COUNTRY and Europe as REGION.
        viewModel.resultsLiveData.value = Event(listOf(recent(1, "France", CoverageScope.COUNTRY), recent(2, "Europe", CoverageScope.REGION)))
        // The saved item is wrapped as a GlobalResult, yet the expected request carries REGION,
        // which matches the seeded entry with id 2 and not the wrapper.
        viewModel.saveRecentItem(SearchItemState.GlobalResult(item(2, "Europe")))
        idle()

        // Europe moves ahead of France and appears once, not duplicated.
        assertEquals(listOf(2, 1), viewModel.resultsLiveData.value!!.peekContent().map { it.id })
        assertEquals(listOf(RecentlyVisitedAddRequest(2, CoverageScope.REGION)), added)
    }
}
