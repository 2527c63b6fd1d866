package app.fetch.request

/** Which list of store items to fetch; written from `api.remote.StoreFetcher`, which routes each. */
sealed interface FetchRequest {
    data object Popular : FetchRequest
    data object WorldPackages : FetchRequest
    data object Region : FetchRequest
    data object Countries : FetchRequest
}
