/*
 * Fetches packages from the SDK for the world, a search query, a country or a region, then clears
 * popular marks unless a feature flag allows them. Each lookup builds a request and binds the SDK
 * result through a ConfiguredRaiser on the either block's scope. It then post-processes the
 * PackageLocal and maps any ApiError to a RepositoryError.
 */
package app.packages

import app.packages.PackageRepository.RepositoryError
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.PackageLocal
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.sdk.model.PlanSlugRequest
import com.calralia.sdk.model.SearchPackagesRequest
import dispatch.CardsDispatcher
import errors.errorMessage
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import result.ApiError
import result.NetworkError

class PackageRepositoryImpl(
    private val calraliaSDK: CalraliaApi,
    private val featureFlagUseCase: FeatureFlagChecker,
) : PackageRepository {

    /**
     * Returns the packages unchanged when the popular eSIM mark is enabled;
     * otherwise clears the popular mark on every package.
     */
    private fun PackageLocal.markPopularPackages(): PackageLocal {
        if(featureFlagUseCase.isEnabled(FeatureFlag.EnablePopularEsimMark)) return this
        // Three packages with one popular come back as three with isPopular false. Other fields
        // and the outer PackageLocal fields stay as they were, and an empty list stays empty. The
        // flag is read on each call.
        val updatedPackages = this.packages.map { pkg ->
            pkg.copy(isPopular = false)
        }
        return this.copy(packages = updatedPackages)
    }

    override suspend fun getWorldPackages(): Either<RepositoryError, PackageLocal> =
        either<ApiError, PackageLocal> {
            // The world list uses the country request with the fixed value "world" rather than a
            // separate SDK method.
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getPackages(CountryPackagesRequest("world")))
                .markPopularPackages()
        }.mapLeft { it.toRepositoryError() }

    override suspend fun searchPackages(query: String): Either<RepositoryError, PackageLocal> =
        either<ApiError, PackageLocal> {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.searchPackages(SearchPackagesRequest(query)))
                .markPopularPackages()
        }.mapLeft { it.toRepositoryError() }

    override suspend fun getPackagesForCountry(country: String): Either<RepositoryError, PackageLocal> =
        either<ApiError, PackageLocal> {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getPackages(CountryPackagesRequest(country)))
                .markPopularPackages()
        }.mapLeft { it.toRepositoryError() }

    override suspend fun getRegionPackages(region: String): Either<RepositoryError, PackageLocal> =
        either<ApiError, PackageLocal> {
            // Regions go through getRegionalPackage with a plan slug request, not the country
            // request.
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getRegionalPackage(PlanSlugRequest(region)))
                .markPopularPackages()
        }.mapLeft { it.toRepositoryError() }

    /**
     * NetworkError becomes NoConnection, whose message is the offline label. Any other ApiError
     * becomes GenericError carrying the text errorMessage resolves for it.
     */
    private fun ApiError.toRepositoryError(): RepositoryError = when (this) {
        is NetworkError -> RepositoryError.NoConnection
        else -> RepositoryError.GenericError(errorMessage = errorMessage(this))
    }

}
