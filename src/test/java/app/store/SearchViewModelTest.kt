/*
 * Drives SearchViewModel by dispatching SearchIntents while uiState is collected. The CalraliaApi
 * is a java.lang.reflect.Proxy that answers three methods by name, and a SearchTracker records
 * clicks as strings. The fake keeps recentItems as shared mutable state, so an add followed by the
 * view model's reload shows the appended item. Results carry type code 3333 for countries, 3334
 * for regions and 3335 for globals, and the same codes decide how clicks are tracked.
 */
package app.store

import android.os.Looper
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import app.store.SearchViewModel.SearchIntent
import com.calralia.sdk.model.CoverageScope
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import com.calralia.sdk.model.RecentlyVisitedItem
import com.calralia.sdk.model.SearchItem
import com.calralia.sdk.model.SearchResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.NetworkError
import search.analytics.SearchTracker
import searchui.SearchItemUi
import searchui.SearchUiState
import trek.components.ItemSource

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    private fun item(id: Int, title: String) = SearchItem(id = id, slug = title.lowercase(), title = title, image = null)

    /**
     * Starts with one country, id 9, and every addRecentlyVisited call appends the region with id
     * 2.
     */
    private val recentItems = mutableListOf(RecentlyVisitedItem(id = 9, type = CoverageScope.COUNTRY, slug = "japan", title = "Japan", image = null))
    private val added = mutableListOf<Any?>()
    private val clicks = mutableListOf<String>()

    /**
     * searchItems fails with NetworkError only for the query "offline". getRecentlyVisited returns
     * a copy, so later additions do not alter a list already handed out. Any other method call
     * fails the test through error.
     */
    private val api = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
        when (method.name) {
            "searchItems" -> if (args!![0] == "offline") FetchState.Error(NetworkError) else FetchState.Content(SearchResult(listOf(item(1, "France")), listOf(item(2, "Europe")), listOf(item(3, "World"))))
            "getRecentlyVisited" -> FetchState.Content(recentItems.toList())
            "addRecentlyVisited" -> FetchState.Content(Unit).also {
                added += args!![0]
                recentItems += RecentlyVisitedItem(id = 2, type = CoverageScope.REGION, slug = "europe", title = "Europe", image = null)
            }
            else -> error("unexpected call ${method.name}")
        }
    } as CalraliaApi

    private val tracker = object : SearchTracker() {
        override fun trackCountryClick(searchTerm: String, channel: String) { clicks += "country:$searchTerm:$channel" }
        override fun trackRegionClick(searchTerm: String, channel: String) { clicks += "region:$searchTerm:$channel" }
        override fun trackGlobalClick(searchTerm: String, channel: String) { clicks += "global:$searchTerm:$channel" }
    }

    private val viewModel = SearchViewModel(api, tracker)

    /**
     * Collection starts before the first dispatch, and the looper idles after each intent so each
     * one finishes before the next. The last state seen is returned, or a default SearchUiState if
     * none arrived.
     */
    private fun run(vararg intents: SearchIntent): SearchUiState {
        var last = SearchUiState()
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect { last = it } }
        intents.forEach { viewModel.dispatch(it); shadowOf(Looper.getMainLooper()).idle() }
        job.cancel()
        return last
    }

    @Test
    fun searchListsCountriesApartFromRegionsThenGlobalsWithTheirTypeCodes() {
        val state = run(SearchIntent.Search("e"))

        // The first list of SearchResult becomes countries, tagged 3333; the second and third
        // lists are joined into results, tagged 3334 and 3335.
        assertEquals(listOf(SearchItemUi(item(1, "France"), 3333)), state.countries)
        assertEquals(listOf(SearchItemUi(item(2, "Europe"), 3334), SearchItemUi(item(3, "World"), 3335)), state.results)
        assertEquals(false, state.isLoading)
    }

    @Test
    fun aFailedSearchShowsNoResultsOfTheQueryBefore() {
        // The failed second search empties both lists instead of leaving the results for "e".
        val state = run(SearchIntent.Search("e"), SearchIntent.Search("offline"))

        assertTrue(state.results.isEmpty() && state.countries.isEmpty())
        assertEquals(false, state.isLoading)
    }

    @Test
    fun clearingTheSearchKeepsTheRecentlyVisited() {
        val state = run(SearchIntent.FetchRecent, SearchIntent.Search("e"), SearchIntent.CleanSearch)

        assertTrue(state.results.isEmpty() && state.countries.isEmpty())
        assertEquals(listOf(9), state.recent.map { it.id })
    }

    @Test
    fun addingARecentItemSendsItAndReloadsTheList() {
        // The list is fetched again after the request is sent, so the appended id 2 follows id 9.
        val state = run(SearchIntent.AddToRecentlyVisited(2, CoverageScope.REGION))

        assertEquals(listOf(RecentlyVisitedAddRequest(2, CoverageScope.REGION)), added)
        assertEquals(listOf(9, 2), state.recent.map { it.id })
    }

    @Test
    fun clicksAreReportedByTypeCodeWithRecentOrSearchAsTheChannel() {
        // Codes 3333, 3334 and 3335 map to country, region and global. RecentSearch reports the
        // channel "recent", AlsoAvailable and SearchResult both report "search", and code 1 is not
        // reported at all.
        run(
            SearchIntent.SearchItemClicked("France", 3333, ItemSource.RecentSearch),
            SearchIntent.SearchItemClicked("Europe", 3334, ItemSource.AlsoAvailable),
            SearchIntent.SearchItemClicked("World", 3335, ItemSource.SearchResult),
            SearchIntent.SearchItemClicked("Other", 1, ItemSource.SearchResult),
        )

        assertEquals(listOf("country:France:recent", "region:Europe:search", "global:World:search"), clicks)
    }
}
