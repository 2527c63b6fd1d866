package content

import arrow.core.Either
import com.calralia.sdk.model.Content

/**
 * Loads a content page (terms, privacy, help articles) by its key.
 */
interface GetContentByKeyUseCase {
    suspend fun invoke(id: String): Either<Error, Content>

    sealed interface Error {
        data object Generic : Error
    }
}
