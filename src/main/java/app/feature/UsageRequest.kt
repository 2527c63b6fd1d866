package app.feature

import com.calralia.sdk.model.ListFilter

/** Which stored eSIMs of a [filter] to read: one [Paged.page] of [Paged.limit] rows, or all of them. */
sealed interface UsageRequest {
    val filter: ListFilter

    data class Paged(override val filter: ListFilter, val page: Int, val limit: Int) : UsageRequest

    data class All(override val filter: ListFilter) : UsageRequest
}
