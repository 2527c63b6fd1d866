package app.calralia.gateway

import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import esim.requests.KycBirthday

/**
 * Every fetch returns Any, so callers must cast or type-check the result themselves.
 */
interface PackageRepositoryContract {
    suspend fun fetchPackageDetails(identifier: PackageRequest): Any

    suspend fun fetchPackageSummary(identifier: PackageRequest): Any

    suspend fun fetchPackageWithFilter(identifier: PackageRequest, filter: RenameSimRequest): Any

    suspend fun fetchPackageOptions(identifier: PackageRequest): Any

    suspend fun fetchPackageByCode(identifier: KycBirthday): Any

    /**
     * Carries only a message string, with no distinction between network and API failures.
     */
    data class Error(val message: String)
}
