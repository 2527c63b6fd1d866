/*
 * Saves a widget background for a type id on the IO dispatcher and reports either the saved
 * background or a single generic failure.
 */
package app.widget2

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.common.io.model.WidgetBackgroundType
import com.calralia.common.io.model.WidgetBgType
import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import result.ApiError
import dispatch.CardsDispatcher
import kotlinx.coroutines.withContext

class SaveWidgetBackgroundUseCase(
    private val dispatchers: DispatcherProvider,
    private val repository: Deferred,
) : WidgetBackgroundSaver {

    override suspend fun saveWidgetBackground(
        typeId: Int,
        background: WidgetBackgroundType,
    ): Either<WidgetBackgroundSaver.Failure, WidgetBackgroundType> =
        withContext(dispatchers.io) {
            val rawResponse: Either<ApiError, WidgetBackgroundType> = either {
                with(ConfiguredRaiser(this, CardsDispatcher)) {
                    // The type id is wrapped in WidgetBgType and sent together with the background
                    // as a pair, and the reply is cast to WidgetBackgroundType.
                    repository.sendPairVia(
                        WidgetBgType(typeId),
                        background
                    ) as WidgetBackgroundType
                }
            }

            // Any ApiError is dropped and replaced by the one Failure value, so callers cannot
            // tell error kinds apart, while a success passes the returned background through
            // unchanged.
            return@withContext when (rawResponse) {
                is Either.Left -> Either.Left(WidgetBackgroundSaver.Failure)
                is Either.Right -> Either.Right(rawResponse.value)
            }
        }

}
