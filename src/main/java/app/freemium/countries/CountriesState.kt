/*
 * Three mutually exclusive states of the country list: still loading, nothing to show, or items to
 * show.
 */
package app.freemium.countries

import packageid.CountryListItem
import kotlinx.collections.immutable.ImmutableList

internal sealed interface CountriesState {
    data object Loading : CountriesState
    data object NoDataFound : CountriesState
    data class DataFound(val countries: ImmutableList<CountryListItem>) : CountriesState
}
