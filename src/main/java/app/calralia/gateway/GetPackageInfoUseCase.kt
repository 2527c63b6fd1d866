package app.calralia.gateway

import com.calralia.sdk.model.PackageInfo

/** The packages of one eSIM; null when they could not be had. The Kotlin form [SimItemListFetcher] overrides. */
interface GetPackageInfoUseCase {
    suspend fun fetchItemsById(id: Int): List<PackageInfo>?
}
