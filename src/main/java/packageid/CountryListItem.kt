// A country row of the freemium countries list with its free package (written from FreemiumCountriesViewModel and countrylist.CountryList).
package packageid

import ui.ComposeDefaults

data class CountryListItem(
    val packageId: PackageId,
    val composeDefaults: ComposeDefaults,
)
