/*
 * Loads the widget background type for a numeric id on the IO dispatcher. Any error raised during
 * the load is replaced by the EsimColor default, so callers always receive a Right value.
 */
package app.widget2

import dispatch.CardsDispatcher
import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.recover
import com.calralia.common.io.model.EsimColor
import com.calralia.common.io.model.WidgetBackgroundType
import com.calralia.common.io.model.WidgetBgType
import kotlinx.coroutines.withContext
import result.ApiError

class WidgetBackgroundRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val repository: Deferred,
) : GetWidgetBackgroundTypeUseCase {
    /**
     * The id is wrapped in WidgetBgType as the request.
     */
    override suspend fun loadWidgetBackground(bgType: Int): Either<ApiError, WidgetBackgroundType> =
        withContext(dispatchers.io) {
            either<ApiError, WidgetBackgroundType> {
                // The either's raise scope is handed to ConfiguredRaiser together with
                // CardsDispatcher, so calls in this block can raise into the surrounding either.
                with(ConfiguredRaiser(this, CardsDispatcher)) {
                    repository.sendTo(WidgetBgType(bgType)) as WidgetBackgroundType
                }
            }.recover {
                // Any error falls back to the default background
                EsimColor
            }
        }
}
