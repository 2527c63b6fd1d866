package app.calralia.gateway

import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem

/** One eSIM, or null when it can't be loaded; the Kotlin form its implementation SimItemFetcher overrides. */
interface GetBriveDexUseCase {
    suspend fun fetchSimItem(request: PackageRequest): SimItem?
}
