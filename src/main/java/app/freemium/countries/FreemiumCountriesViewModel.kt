/*
 * Holds a searchable country list: it loads the countries once from the availability checker,
 * keeps the full mapped list in memory and publishes either that list or a title-filtered subset
 * through a state flow. Queries from setSearchQuery pass through a 500 ms debounce and a duplicate
 * filter. After that, a blank query resets the list and any other query filters it. Load failures
 * go out as one-shot error events on a separate shared flow. The search pipeline starts in init
 * before the load, so a query typed during loading is applied when the load completes.
 */
package app.freemium.countries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import packageid.CountryListItem
import packageid.PackageId
import freemium.FreemiumAvailabilityChecker
import kotlinx.collections.immutable.toImmutableList
import mapper.ErrorMapper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import ui.ComposeDefaults

/**
 * Needed because debounce and mapLatest are preview or experimental coroutine APIs.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
internal class FreemiumCountriesViewModel(
    private val useCase: FreemiumAvailabilityChecker,
) : ViewModel() {

    // State for country list
    private val _countriesState = MutableStateFlow<CountriesState>(CountriesState.Loading)
    internal val countries: StateFlow<CountriesState> = _countriesState.asStateFlow()

    // Search query state
    private val _searchQuery = MutableStateFlow("")
    internal val searchQueryFlow: StateFlow<String> = _searchQuery.asStateFlow()

    // Error events
    private val _errors = MutableSharedFlow<FreemiumCountriesEvent>()
    /**
     * No replay is configured, so an error emitted while nothing collects is not kept for later
     * collectors.
     */
    internal val errors: SharedFlow<FreemiumCountriesEvent> = _errors.asSharedFlow()

    /**
     * The unfiltered source for every filter and reset; it stays empty until a load succeeds.
     */
    private var allCountries: List<CountryListItem> = emptyList()

    /**
     * The collector starts with the initial empty query, which reaches mapLatest 500 ms later;
     * typing "fr" then "fra" within 500 ms filters only by "fra".
     */
    init {
        // Handle search query changes with debounce
        _searchQuery
            .debounce(500.milliseconds)
            .distinctUntilChanged()
            .mapLatest { query ->
                if (query.isNotBlank()) {
                    filterCountries(query)
                } else if (_countriesState.value != CountriesState.Loading) {
                    // resetCountries writes an empty query again, which distinctUntilChanged keeps
                    // from re-entering this pipeline.
                    resetCountries()
                }
            }
            .launchIn(viewModelScope)

        // Load initial countries
        loadCountries()
    }

    /**
     * Loads the initial list of countries.
     */
    private fun loadCountries() {
        // The launch is tied to viewModelScope, so the load is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            val result = useCase()
            result.fold(
                ifLeft = { error ->
                    _errors.emit(FreemiumCountriesEvent.ErrorEvent(ErrorMapper.errorMessage(error.error)))
                },
                ifRight = { countryList ->
                    allCountries = countryList.mapNotNull { country ->
                        country.title?.let {
                            // mapNotNull drops any country whose title is null, so it never
                            // appears in the list or in search results.
                            CountryListItem(
                                packageId = PackageId.box_impl(country.packageId),
                                composeDefaults = ComposeDefaults(
                                    country.id,
                                    it,
                                    country.image.url,
                                ),
                            )
                        }
                    }
                    if (_searchQuery.value.isNotBlank()) {
                        // Applies a query the user typed while loading, because the debounced
                        // pipeline ran before allCountries was filled.
                        filterCountries(_searchQuery.value)
                    } else _countriesState.update {
                        if (countryList.isEmpty()) {
                            CountriesState.NoDataFound
                        } else {
                            CountriesState.DataFound(allCountries.toImmutableList())
                        }
                    }
                },
            )
        }
    }

    /**
     * Filters the countries based on the search query.
     */
    private fun filterCountries(query: String) {
        // Both sides are lowercased, so matching is a case-insensitive substring test; "GER"
        // matches "Germany" and "Algeria".
        val lowerCaseQuery = query.lowercase()
        val filteredList = allCountries.filter {
            it.composeDefaults.title.lowercase().contains(lowerCaseQuery)
        }

        _countriesState.update {
            if (filteredList.isEmpty()) {
                // An empty match gives NoDataFound even when the full list has items.
                CountriesState.NoDataFound
            } else {
                CountriesState.DataFound(filteredList.toImmutableList())
            }
        }
    }

    /**
     * Clears the search query and resets the country list to the full list.
     */
    internal fun resetCountries() {
        // Clearing the query here also clears the text that searchQueryFlow exposes.
        _searchQuery.update { "" }
        _countriesState.update { CountriesState.DataFound(allCountries.toImmutableList()) }
    }

    /**
     * Updates the search query.
     */
    internal fun setSearchQuery(query: String) {
        // Only stores the query; the debounced pipeline in init does the filtering.
        _searchQuery.update { query }
    }
}
