/*
 * Runs headless checkout startup and its analytics on one coroutine scope taken from the provider.
 * start loads payment types inside a coroutine and brackets the load with start and end timer
 * events. cancel can clear the cached configuration, then cancels that shared scope.
 */
package io.primer.android.components.implementation.presentation

import io.primer.android.analytics.data.models.TimerId
import io.primer.android.analytics.data.models.TimerType
import io.primer.android.analytics.domain.AnalyticsInteractor
import io.primer.android.analytics.domain.models.BaseAnalyticsParams
import io.primer.android.analytics.domain.models.TimerAnalyticsParams
import io.primer.android.components.implementation.domain.PaymentsTypesInteractor
import io.primer.android.core.data.datasource.BaseCacheDataSource
import io.primer.android.core.domain.None
import io.primer.android.core.utils.CoroutineScopeProvider
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions", "LongParameterList")
internal class DefaultHeadlessUniversalCheckoutDelegate(
    private val paymentsTypesInteractor: PaymentsTypesInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    private val globalCacheConfigurationCacheDataSource: BaseCacheDataSource,
    private val scopeProvider: CoroutineScopeProvider
) {

    private val scope: CoroutineScope = scopeProvider.scope

    fun addAnalyticsEvent(params: BaseAnalyticsParams) {
        // Each event gets its own coroutine, so callers never wait for the analytics call.
        scope.launch {
            analyticsInteractor(params = params)
        }
    }

    fun cancel(exception: CancellationException, cleanClientSessionCache: Boolean) {
        if (cleanClientSessionCache) {
            globalCacheConfigurationCacheDataSource.clear()
        }

        // Cancelling the scope's job stops coroutines still running from start and
        // addAnalyticsEvent.
        scope.coroutineContext.cancel()
    }

    fun start() {
        scope.launch {
            // A monotonic mark keeps the duration unaffected by wall-clock changes.
            val startTime = TimeSource.Monotonic.markNow()
            val analyticsParams = TimerAnalyticsParams(
                objectId = TimerId.HEADLESS_LOADING,
                timerType = TimerType.START
            )
            addAnalyticsEvent(analyticsParams)
            // The timer covers only this call, because the start event is launched rather than
            // awaited; marks 120 ms apart give a duration of 120.
            paymentsTypesInteractor(None)
            val endAnalyticsParams = TimerAnalyticsParams(
                objectId = TimerId.HEADLESS_LOADING,
                timerType = TimerType.END,
                duration = (TimeSource.Monotonic.markNow() - startTime).inWholeMilliseconds
            )
            addAnalyticsEvent(endAnalyticsParams)
        }
    }
}
