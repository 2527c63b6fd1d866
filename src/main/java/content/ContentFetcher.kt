/*
 * Builds a GetContentByKeyUseCase that looks up content through the SDK inside an Arrow either
 * block and maps every raised ApiError to Error.Generic.
 */
package content

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.Content
import com.calralia.sdk.model.ContentId
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import result.ApiError
import dispatch.CardsDispatcher

/**
 * Fetches content by id from the SDK; any failure is reported as a generic error.
 */
fun contentFetcher(calraliaSDK: CalraliaApi): GetContentByKeyUseCase =
    object : GetContentByKeyUseCase {
        override suspend fun invoke(id: String): Either<GetContentByKeyUseCase.Error, Content> {
            return either<ApiError, Content> {
                with(ConfiguredRaiser(this, CardsDispatcher)) {
                    // Called inside the ConfiguredRaiser scope, so a failed lookup ends the either
                    // block as an ApiError instead of returning content.
                    calraliaSDK.getContent(ContentId(id)).unwrapOrRaise()
                }
            }.mapLeft { GetContentByKeyUseCase.Error.Generic }
        }
    }
