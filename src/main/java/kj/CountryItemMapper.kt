// Maps a package's country to its supported-countries row; called by SupportedCountrySearchFragment.
package kj

import com.calralia.sdk.model.CountryOperator
import model.SupportedCountry

object CountryItemMapper {
    fun map(country: CountryOperator): SupportedCountry =
        SupportedCountry(id = country.id, name = country.title, flagUrl = country.image?.url)
}
