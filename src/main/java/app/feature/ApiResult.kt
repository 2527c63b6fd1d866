package app.feature

/** Which part of the user's eSIM list to load: one [page] of [size] eSIMs, or the whole list. */
sealed interface ApiResult {
    data class Paged(val page: Int, val size: Int) : ApiResult

    data object Empty : ApiResult
}
