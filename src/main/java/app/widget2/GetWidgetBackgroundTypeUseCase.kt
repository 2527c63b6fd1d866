package app.widget2

import arrow.core.Either
import com.calralia.common.io.model.WidgetBackgroundType
import result.ApiError

/** A widget's background; written from WidgetBackgroundRepositoryImpl and its callers. */
interface GetWidgetBackgroundTypeUseCase {
    suspend fun loadWidgetBackground(bgType: Int): Either<ApiError, WidgetBackgroundType>
}
