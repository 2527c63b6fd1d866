package app.packages

import arrow.core.Either
import com.calralia.sdk.model.Package

/**
 * Loads the store's package list; a failure carries the text to show.
 */
interface CountriesUseCase {
    suspend fun loadPackages(): Either<Failure, List<Package>>

    data class Failure(val message: String)
}
