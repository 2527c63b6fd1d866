/*
 * Buffers analytics events in storage and uploads them in batches sized by the configured
 * threshold. Each new event is saved, then all stored events are split into chunks, and only full
 * chunks are sent unless a flush asks for every chunk. A chunk leaves storage only after its send
 * succeeds, so failed batches stay stored for a later attempt. A shared mutex keeps the save,
 * read, send and remove steps of each call from interleaving with another call.
 */
package zendesk.analyticskit.android.internal.data

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import zendesk.analyticskit.android.internal.model.AnalyticsEventsDto
import zendesk.analyticskit.android.internal.model.toDomain
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage
import zendesk.analyticskit.android.model.AnalyticsEvent
import zendesk.analyticskit.android.model.AnalyticsSettings
import zendesk.analyticskit.android.model.toDto
import zendesk.logger.Logger

internal class AnalyticsRepository(
    private val analyticsSettings: AnalyticsSettings,
    private val analyticsService: AnalyticsService,
    private val analyticsStorage: AnalyticsStorage,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {

    // Serializes saving and processing of stored events.
    private val mutex = Mutex()

    private suspend fun processAnalyticsEvents(
        analyticsEvents: List<AnalyticsEvent>,
        shouldProcessAllEvents: Boolean = false
    ) {
        val batchSize = analyticsSettings.threshold

        // With a threshold of 10 and 23 stored events, the chunks hold 10, 10 and 3 events, and
        // the short chunk stays stored unless all events are to be processed; chunked throws if
        // the threshold is not positive.
        analyticsEvents
            .chunked(batchSize)
            .map { AnalyticsEventsDto(events = it.map(AnalyticsEvent::toDto)) }
            .filter {
                return@filter if (shouldProcessAllEvents) {
                    true
                } else {
                    it.events.size >= batchSize
                }
            }
            .forEach { analyticsEventDto ->

                sendAnalyticsEvents(analyticsEventDto).run {
                    // On failure the events are kept and only the error message is logged, so they
                    // are sent again by a later call.
                    if (isSuccess) {
                        removeAnalyticsEvents(analyticsEventDto)
                    }
                    exceptionOrNull()?.let { throwable ->
                        Logger.e(LOG_TAG, throwable.message)
                    }
                }
            }
    }

    private suspend fun removeAnalyticsEvents(analyticsEventsDto: AnalyticsEventsDto) {
        val analyticsEvents = analyticsEventsDto.events.map { it.toDomain() }
        analyticsStorage.removeAnalytics(analyticsEvents)

    }

    private suspend fun sendAnalyticsEvents(analyticsEventsDto: AnalyticsEventsDto): Result<AnalyticsEventsDto> {
        return withContext(ioDispatcher) {
            try {
                analyticsService.sendAnalyticsEvents(
                    clientId = analyticsSettings.clientId,
                    analyticsEventsDto
                )
                Result.success(analyticsEventsDto)
            } catch (e: Exception) {
                // Rethrowing cancellation lets coroutine cancellation propagate instead of being
                // turned into a failed Result.
                if (e is CancellationException) {
                    throw e
                }
                Result.failure(e)
            }
        }
    }

    suspend fun process(analyticsEvent: AnalyticsEvent) {
        mutex.withLock {
            analyticsStorage.saveAnalyticsEvent(analyticsEvent)
            processAnalyticsEvents(analyticsStorage.getAnalyticsEvents())
        }
    }

    /**
     * Returns at once: the flush runs in the given scope and waits for any running process call to
     * release the mutex.
     */
    fun processAllAnalyticsEvents() {
        coroutineScope.launch {
            mutex.withLock {
                processAnalyticsEvents(analyticsStorage.getAnalyticsEvents(), true)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "AnalyticsRepository"
    }
}
