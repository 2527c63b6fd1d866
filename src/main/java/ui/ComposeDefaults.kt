// What a country row shows: the country's id, title and flag address (written from FreemiumCountriesViewModel and countrylist.CountryList).
package ui

data class ComposeDefaults(
    val id: Int,
    val title: String,
    val imageUrl: String,
)
