/*
 * Runs the search screen's data work. A query goes to the SDK, and its result becomes a
 * PurchaseType state on a StateFlow. Recently visited items travel through a LiveData wrapped in
 * Event. The three search* methods only report an analytics event tagged with a coverage level.
 * saveRecentItem updates the cached recent list locally, if one is already held, and then sends
 * the add request to the SDK.
 */
package com.calralia.search.presentation

import app.fetch.flow.FetchState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.sdk.model.CoverageScope
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import com.calralia.sdk.model.RecentlyVisitedItem
import com.calralia.sdk.model.SearchItem
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.calralia.mobilytics.event.search.SearchEvent
import app.sdk.delegate.CalraliaApi
import com.calvania.calralia.shared.model.Event
import analytics.Mobilytics

/**
 * ViewModel for the Search feature.
 *
 * - [uiState] holds the state of the current search
 * - [resultsLiveData] holds the recently visited items
 *
 * @see PurchaseType for the possible UI states
 */
class SearchViewModel(
    private val calraliaSDK: CalraliaApi,
    private val mobilytics: Mobilytics,
) : ViewModel() {
    /**
     * Written with postValue from coroutines, so a later read of value in saveRecentItem can still
     * see the previous list while a post is pending.
     */
    val resultsLiveData: MutableLiveData<Event<List<RecentlyVisitedItem>>> = MutableLiveData<Event<List<RecentlyVisitedItem>>>()
    private val stateLiveData: MutableLiveData<Any> = MutableLiveData<Any>()

    /**
     * Private writable source of the state; uiState exposes it read-only.
     */
    private val stateFlow = MutableStateFlow<PurchaseType>(PurchaseType.Idle)
    /**
     * With WhileSubscribed(), collection of stateFlow stops when no collector remains, while
     * stateFlow itself keeps its value between subscriptions.
     */
    val uiState: StateFlow<PurchaseType> = stateFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = PurchaseType.Idle
    )

    /**
     * Searches for [query].
     * Updates [uiState] based on the search result.
     */
    fun search(query: String) {
        viewModelScope.launch {
            // Set before the suspending SDK call so observers see Loading for the whole fetch.
            stateFlow.update { PurchaseType.Loading }

            when (val result = calraliaSDK.search(query)) {
                is FetchState.Content -> {
                    val searchResult = result.value
                    stateFlow.update {
                        // Order is countries, then regions, then globals: 2 countries, 1 region
                        // and 0 globals give two LocalResult items followed by one RegionResult.
                        PurchaseType.Success(
                            items = searchResult.countries.map { SearchItemState.LocalResult(it) } +
                                    searchResult.regions.map { SearchItemState.RegionResult(it) } +
                                    searchResult.globals.map { SearchItemState.GlobalResult(it) }
                        )
                    }
                }
                is FetchState.Error -> {
                    result.error
                    stateFlow.update { PurchaseType.Error }
                }
                // Idle changes nothing, so the state stays as last set.
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * Shared by searchCountries, searchRegional and searchGlobal, which differ only in the
     * LocationCoverage they pass.
     */
    private fun emitSearch(
        searchTerm: String,
        location: LocationCoverage
    ) {
        val params = SearchEvent.Params(
            searchTerm = searchTerm,
            location = location
        )
        mobilytics.track(SearchEvent(params))
    }

    fun searchCountries(searchTerm: String) {
        emitSearch(
            searchTerm = searchTerm,
            location = LocationCoverage.COUNTRY
        )
    }

    fun searchRegional(searchTerm: String) {
        emitSearch(
            searchTerm = searchTerm,
            location = LocationCoverage.REGIONAL
        )
    }

    fun searchGlobal(searchTerm: String) {
        emitSearch(
            searchTerm = searchTerm,
            location = LocationCoverage.GLOBAL
        )
    }

    fun loadRecentItems() {
        viewModelScope.launch {
            when (val result = calraliaSDK.getRecentlyVisited()) {
                is FetchState.Content -> {
                    val items = result.value
                    // saveRecentItem later reads this list back through peekContent to reorder it.
                    resultsLiveData.postValue(Event(items))
                }
                is FetchState.Error -> {
                    result.error
                }
                FetchState.Idle -> Unit
            }
        }
    }

    fun saveRecentItem(searchItemState: SearchItemState) {
        val item = searchItemState.searchItem
        // Country results map to COUNTRY scope, while both global and region results map to
        // REGION.
        val recent = RecentlyVisitedItem(
            id = item.id,
            type = when (searchItemState) {
                is SearchItemState.LocalResult -> CoverageScope.COUNTRY
                is SearchItemState.GlobalResult, is SearchItemState.RegionResult -> CoverageScope.REGION
            },
            slug = item.slug,
            title = item.title,
            image = item.image
        )

        // Without an id or a type, the method returns before touching the local list or calling
        // the SDK.
        val itemId = recent.id ?: return
        val scope = recent.type ?: return

        viewModelScope.launch {
            // Move the item to the top of the current list, dropping any older entry for it
            resultsLiveData.value?.peekContent()
                ?.toMutableList()
                ?.let {
                    // Removing first keeps one entry per id: with [A, B, C], saving B gives [B, A,
                    // C].
                    it.removeAll { r -> r.id == itemId }
                    it.add(0, recent)
                    resultsLiveData.postValue(Event(it.toList()))
                }
            // Sent even when no local list was held, so the server is updated either way.
            calraliaSDK.addRecentlyVisited(
                RecentlyVisitedAddRequest(
                    id = itemId,
                    type = scope
                )
            )
        }
    }

    fun clearRecentItems() {
        viewModelScope.launch {
            // Only the SDK is called; resultsLiveData keeps its current list until loadRecentItems
            // posts again.
            calraliaSDK.clearRecentlyVisited()
        }
    }

    fun toSearchItemState(recentlyVisitedItem: RecentlyVisitedItem): SearchItemState {
        val searchItem = SearchItem(
            id = recentlyVisitedItem.id ?: 0,
            slug = recentlyVisitedItem.slug,
            title = recentlyVisitedItem.title,
            image = recentlyVisitedItem.image
        )
        // COUNTRY becomes LocalResult, while REGION and null both become RegionResult, so an item
        // saved from a GlobalResult comes back as a RegionResult.
        return when (recentlyVisitedItem.type) {
            CoverageScope.COUNTRY -> SearchItemState.LocalResult(searchItem)
            CoverageScope.REGION -> SearchItemState.RegionResult(searchItem)
            null -> SearchItemState.RegionResult(searchItem)
        }
    }
}
