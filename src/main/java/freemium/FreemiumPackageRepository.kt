/*
 * Fetches freemium packages and countries from the SDK and turns each ApiError into a
 * FreemiumPackageFailure. The two list calls return Either, so callers see the failure. getPackage
 * first checks FreemiumAvailability and returns null both when freemium is unavailable and when
 * the request fails.
 */
package freemium

import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.FreemiumCountry
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageSlug
import dispatch.CardsDispatcher
import app.cache.RefreshPolicy
import result.ApiError

class FreemiumPackageRepository(
    private val calraliaSDK: CalraliaApi,
    private val isFreemiumAvailableUseCase: FreemiumAvailability,
) : FreemiumAvailabilityChecker {
    override suspend fun getPackageList(): Either<FreemiumPackageFailure, List<Package>> =
        either<ApiError, List<Package>> {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getPackages())
        }.mapLeft { apiError -> FreemiumPackageFailure(apiError) }

    /**
     * invoke returns the freemium country list, not packages.
     */
    override suspend fun invoke(): Either<FreemiumPackageFailure, List<FreemiumCountry>> =
        either<ApiError, List<FreemiumCountry>> {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getFreemiumCountries())
        }.mapLeft { apiError -> FreemiumPackageFailure(apiError) }

    override suspend fun getPackage(
        request: PackageSlug,
        forceRefresh: Boolean,
    ): Package? {
        // Availability is checked before any package request, so no SDK call is made when freemium
        // is unavailable.
        if (!isFreemiumAvailableUseCase.isFreemiumAvailable()) {
            return null
        }
        val refreshPolicy = if (forceRefresh) RefreshPolicy.Force.INSTANCE else RefreshPolicy.NoForce.INSTANCE

        // getOrNull drops the ApiError, so a caller cannot tell a failed request from
        // unavailability.
        return either<ApiError, Package> {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getPackage(request, refreshPolicy))
        }.getOrNull()
    }
}
