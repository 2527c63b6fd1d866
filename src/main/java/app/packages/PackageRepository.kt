/*
 * Declares package lookups for the world, a search query, a country or a region, each returning a
 * PackageLocal or a RepositoryError that carries a message.
 */
package app.packages

import arrow.core.Either
import com.calralia.sdk.model.PackageLocal
import app.localization.LocaleHolder
import app.localization.offlineYouAreOfflineLabel

interface PackageRepository {

    suspend fun getWorldPackages(): Either<RepositoryError, PackageLocal>

    suspend fun searchPackages(query: String): Either<RepositoryError, PackageLocal>

    suspend fun getPackagesForCountry(country: String): Either<RepositoryError, PackageLocal>

    suspend fun getRegionPackages(region: String): Either<RepositoryError, PackageLocal>

    /**
     * Callers read message: GenericError passes its own text up, while NoConnection always uses
     * the localized offline label.
     */
    sealed class RepositoryError(val message: String) {
        data class GenericError(
            val errorMessage: String,
        ) : RepositoryError(errorMessage)

        data object NoConnection
            : RepositoryError(LocaleHolder.offlineYouAreOfflineLabel)
    }
}
