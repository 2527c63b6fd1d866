package app.widget2

import arrow.core.Either
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage

/** The eSIM a widget shows, with its usage; written from GetWidgetSimWithUsageUseCase and its callers. */
interface GetWidgetSimUseCase {
    suspend fun loadSimWithUsage(simId: Int): Either<WidgetSimError, Pair<SimItem, SimUsage>>
}

sealed interface WidgetSimError

data object WidgetSimNotLoggedIn : WidgetSimError

data object WidgetSimLoadFailed : WidgetSimError
