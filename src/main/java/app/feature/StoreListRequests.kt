package app.feature

/** The store's list requests; each names what the backend is asked for and carries nothing else. */
data object CountriesRequest

data object RecentlyListRequest

data object RecentlyRemoveRequest

data object RegionRequest

data object RegionsListRequest

/** The regions a country belongs to: the country by its id or slug. */
data class CountryIdRequest(val countryId: CountryId) {
    data class CountryId(val id: String)
}
