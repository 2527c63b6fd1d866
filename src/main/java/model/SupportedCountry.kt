// A country row of the supported-countries list (components2.LazyColumnCountryList draws it; kj.CountryItemMapper makes it).
package model

data class SupportedCountry(
    val id: Int,
    val name: String,
    val flagUrl: String?,
)
