/*
 * Declares fetching a package by id as an Either. The sealed error type has a no-connection case
 * and a generic case that carries its own message.
 */
package app.source

import app.localization.LocaleHolder
import arrow.core.Either
import com.calralia.sdk.model.Package
import app.localization.offlineYouAreOfflineLabel

interface DataSource {
    suspend fun fetch(packageId: String): Either<Error, Package>

    sealed class Error(val errorMessage: String) {
        // The offline label is read from LocaleHolder once, when this object is first initialised.
        data object NoConnection : Error(LocaleHolder.offlineYouAreOfflineLabel)
        data class GenericError(val message: String) : Error(message)
    }
}
