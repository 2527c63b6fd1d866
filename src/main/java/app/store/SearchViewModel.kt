/*
 * Holds the search screen's state and turns each intent into SDK calls, analytics events and state
 * updates. Every intent passes through dispatch, which launches its own coroutine, so intents can
 * overlap. All writes go to the private state flow, which uiState exposes. The companion's type
 * codes tag results built in search and later choose the analytics event for a clicked item.
 */
package app.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.CoverageScope
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import searchui.SearchItemUi
import searchui.SearchUiState
import search.analytics.SearchTracker
import trek.components.ItemSource

class SearchViewModel(
    private val calraliaSDK: CalraliaApi,
    private val searchAnalytics: SearchTracker,
) : ViewModel() {

    /**
     * Only writable copy of the state; handlers change it through update so concurrent coroutines
     * don't overwrite each other's edits.
     */
    private val state = MutableStateFlow(SearchUiState())
    /**
     * Collectors see a default SearchUiState until the first value arrives.
     */
    val uiState: StateFlow<SearchUiState> = state.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SearchUiState())

    /**
     * A slow search can still be running when a later intent arrives.
     */
    fun dispatch(intent: SearchIntent) {
        viewModelScope.launch {
            when (intent) {
                is SearchIntent.AddToRecentlyVisited -> addToRecentlyVisited(intent)
                is SearchIntent.CleanSearch -> resetState()
                is SearchIntent.Search -> search(intent.query)
                is SearchIntent.FetchRecent -> loadRecentSearches()
                is SearchIntent.SearchItemClicked -> trackSearchItemClick(intent.searchTerm, intent.esimType, intent.itemType)
            }
        }
    }

    // Latest requested query; results of older queries are ignored.
    private var lastQuery: String? = null

    /**
     * A code matching none of the three constants tracks nothing.
     */
    private fun trackSearchItemClick(searchTerm: String, esimType: Int, itemType: ItemSource) {
        val location = itemType.toAnalyticsValue()
        when (esimType) {
            ESIM_TYPE_COUNTRY -> searchAnalytics.trackCountryClick(searchTerm,location)
            ESIM_TYPE_REGION -> searchAnalytics.trackRegionClick(searchTerm,location)
            ESIM_TYPE_GLOBAL ->searchAnalytics.trackGlobalClick(searchTerm,location)
        }
    }

    private companion object {
        /**
         * Set as each SearchItemUi's type in search and matched again in trackSearchItemClick, so
         * both must stay in step.
         */
        private const val ESIM_TYPE_COUNTRY = 3333
        private const val ESIM_TYPE_REGION = 3334
        private const val ESIM_TYPE_GLOBAL = 3335
    }

    /**
     * Search results and also-available items report the same location.
     */
    private fun ItemSource.toAnalyticsValue() = when (this) {
        ItemSource.RecentSearch -> "recent"
        ItemSource.SearchResult -> "search"
        ItemSource.AlsoAvailable -> "search"
    }

    /**
     * Clearing lastQuery makes a search still in flight drop its result instead of refilling the
     * cleared lists; recent is kept.
     */
    private fun resetState() {
        lastQuery = null
        state.update {
            SearchUiState(results = emptyList(), countries = emptyList(), recent = it.recent, isLoading = false)
        }
    }

    /**
     * Only a Content result changes state; Idle and Error keep the current recent list.
     */
    private suspend fun loadRecentSearches() {
        when (val result = calraliaSDK.getRecentlyVisited()) {
            FetchState.Idle -> Unit
            is FetchState.Error -> result.error
            is FetchState.Content -> {
                val recent = result.value
                state.update { it.copy(recent = recent) }
            }
        }
    }

    /**
     * Reloads after adding so the recent list shows the new entry as the SDK returns it.
     */
    private suspend fun addToRecentlyVisited(intent: SearchIntent.AddToRecentlyVisited) {
        calraliaSDK.addRecentlyVisited(RecentlyVisitedAddRequest(intent.id, intent.type))
        loadRecentSearches()
    }

    /**
     * lastQuery is set before suspending, so a newer search started meanwhile overwrites it and
     * wins the checks below.
     */
    private suspend fun search(query: String) {
        lastQuery = query
        state.update { it.copy(isLoading = true) }
        when (val result = calraliaSDK.searchItems(query)) {
            is FetchState.Error -> {
                result.error
                if (lastQuery == query) {
                    state.update { it.copy(countries = emptyList(), results = emptyList(), isLoading = false) }
                }
            }

            FetchState.Idle -> Unit
            is FetchState.Content -> {
                val data = result.value
                if (lastQuery == query) {
                    // For example, 2 countries, 1 region and 1 global give a countries list of 2
                    // and a results list of 2, region first.
                    state.update {
                        it.copy(
                            countries = data.countries.map { country ->
                                SearchItemUi(item = country, type = ESIM_TYPE_COUNTRY)
                            },
                            results = data.regions.map { region ->
                                SearchItemUi(item = region, type = ESIM_TYPE_REGION)
                            } + data.globals.map { global ->
                                SearchItemUi(item = global, type = ESIM_TYPE_GLOBAL)
                            },
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * SearchItemClicked carries back the type code an item was built with in search.
     */
    sealed interface SearchIntent {
        data class Search(val query: String) : SearchIntent
        data object CleanSearch : SearchIntent
        data object FetchRecent : SearchIntent
        data class SearchItemClicked(val searchTerm: String, val esimType: Int, val itemType: ItemSource) : SearchIntent
        data class AddToRecentlyVisited(val id: Int, val type: CoverageScope) : SearchIntent
    }
}
