package app.widget2

import arrow.core.Either
import com.calralia.common.io.model.WidgetBackgroundType

/** Keeps the background chosen for a widget; written from SaveWidgetBackgroundUseCase. */
interface WidgetBackgroundSaver {
    suspend fun saveWidgetBackground(typeId: Int, background: WidgetBackgroundType): Either<Failure, WidgetBackgroundType>

    data object Failure
}
