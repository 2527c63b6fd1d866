/*
 * Loads the countries of the freemium package and keeps only those with a name. It exposes them as
 * a state that a debounced search query filters. The query flow is collected from init before the
 * load starts, and both write the same state, so whichever finishes last decides what is shown. A
 * failed load leaves the state at Loading and is reported as a one-off error event.
 */
package com.calralia.freemium.presentation.countries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import countrylist.Country
import countrylist.CountryCode
import countrylist.CountryItem
import freemiumusecase.FreemiumPackageUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class FreemiumCountriesViewModel(
    private val freemiumPackageUseCase: FreemiumPackageUseCase,
) : ViewModel() {
    private val _state = MutableStateFlow<CountriesState>(CountriesState.Loading)
    val state: StateFlow<CountriesState> = _state.asStateFlow()

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _events = MutableSharedFlow<FreemiumCountriesEvent>()
    val events: SharedFlow<FreemiumCountriesEvent> = _events.asSharedFlow()

    /**
     * Full list of displayable countries from the last successful load. Filtering always starts
     * from this list and never from the list currently shown.
     */
    private var countries: List<CountryItem> = emptyList()

    init {
        // A query is acted on only after 500 ms without further changes, and a value equal to the
        // last one acted on is skipped.
        _query
            .debounce(500.milliseconds)
            .distinctUntilChanged()
            .onEach { query ->
                if (query.isNotBlank()) {
                    // If this runs before the load has finished, countries is still empty, so the
                    // state becomes Empty until the load replaces it.
                    filterCountries(query)
                } else if (_state.value != CountriesState.Loading) {
                    // A blank query, including whitespace only, shows the full list instead of
                    // filtering, once the initial loading has finished.
                    showAllCountries()
                }
            }
            .launchIn(viewModelScope)
        loadCountries()
    }

    private fun loadCountries() {
        viewModelScope.launch {
            freemiumPackageUseCase.getCountries().fold(
                ifRight = { apiCountries ->
                    countries = apiCountries.mapNotNull {
                        if (it.name == null) {
                            null // No country to display if missing name
                        } else {
                            CountryItem(
                                CountryCode(it.code),
                                Country(it.slug, it.name, it.image.url)
                            )
                        }
                    }
                    _state.update {
                        // Emptiness is judged on the displayable countries, so a response where
                        // every name is null gives the Empty state.
                        if (countries.isEmpty()) {
                            CountriesState.Empty
                        } else {
                            CountriesState.Content(countries.toImmutableList())
                        }
                    }
                },
                ifLeft = { error ->
                    _events.emit(FreemiumCountriesEvent.Error(error.message))
                }
            )
        }
    }

    private fun filterCountries(query: String) {
        // Case-insensitive substring match on the name, and the query is not trimmed: "fr" keeps
        // both France and Africa, while " fr" keeps neither.
        val filteredCountries = countries.filter { country ->
            country.country.name.lowercase().contains(query.lowercase())
        }
        _state.update {
            if (filteredCountries.isEmpty()) {
                CountriesState.Empty
            } else {
                CountriesState.Content(filteredCountries.toImmutableList())
            }
        }
    }

    /**
     * Clears the query and shows the whole loaded list. The cleared query can also reach the
     * debounced collector later, which then calls this again with the same result.
     */
    fun showAllCountries() {
        _query.update { "" }
        _state.update { CountriesState.Content(countries.toImmutableList()) }
    }

    /**
     * Only stores the query; the filtering happens later in the debounced collector set up in
     * init.
     */
    fun onQueryChanged(query: String) {
        _query.update { query }
    }
}
