package app.packages

import arrow.core.Either
import com.calralia.sdk.model.Package

/**
 * The top-up packages offered for one of the user's SIMs; a failure carries the text to show.
 */
fun interface TopupsUseCase {
    suspend operator fun invoke(simId: Int): Either<String, List<Package>>
}
