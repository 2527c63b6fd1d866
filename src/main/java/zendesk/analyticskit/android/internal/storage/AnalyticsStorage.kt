// The events AnalyticsRepository has not sent yet, kept in a JSON file (the DTOs' own serial form) so they outlive the process.
package zendesk.analyticskit.android.internal.storage

import java.io.File
import kotlinx.serialization.json.Json
import zendesk.analyticskit.android.internal.model.AnalyticsEventsDto
import zendesk.analyticskit.android.internal.model.toDomain
import zendesk.analyticskit.android.model.AnalyticsEvent
import zendesk.analyticskit.android.model.toDto

/**
 * Every operation reads the whole file, and changes rewrite it whole. Nothing is kept in memory
 * between calls.
 */
internal class AnalyticsStorage(private val file: File) {

    /**
     * Lets a file whose entries carry keys the DTOs lack still decode instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun getAnalyticsEvents(): List<AnalyticsEvent> = read()

    suspend fun saveAnalyticsEvent(analyticsEvent: AnalyticsEvent) = write(read() + analyticsEvent)

    /**
     * Subtracting a set drops every stored event equal to one in the list, duplicates included.
     * Events that are not stored are ignored.
     */
    suspend fun removeAnalytics(analyticsEvents: List<AnalyticsEvent>) = write(read() - analyticsEvents.toSet())

    /**
     * A missing file reads as no events rather than an error.
     */
    private fun read(): List<AnalyticsEvent> =
        if (file.exists()) json.decodeFromString(AnalyticsEventsDto.serializer(), file.readText()).events.map { it.toDomain() }
        else emptyList()

    private fun write(events: List<AnalyticsEvent>) {
        // Creates the parent directories first, so writing to a fresh path does not fail for lack
        // of a folder.
        file.parentFile?.mkdirs()
        file.writeText(json.encodeToString(AnalyticsEventsDto.serializer(), AnalyticsEventsDto(events.map { it.toDto() })))
    }
}
