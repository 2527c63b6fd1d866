package freemium

import arrow.core.Either
import com.calralia.sdk.model.FreemiumCountry
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageSlug
import result.ApiError

/**
 * The free packages: the whole list, or one package when freemium is available to the user.
 */
interface FreemiumAvailabilityChecker {
    suspend fun getPackageList(): Either<FreemiumPackageFailure, List<Package>>

    suspend fun getPackage(request: PackageSlug, forceRefresh: Boolean): Package?

    /** The countries that give a free package (the freemium countries screen's list). */
    suspend operator fun invoke(): Either<FreemiumPackageFailure, List<FreemiumCountry>>
}

data class FreemiumPackageFailure(val error: ApiError)
