/*
 * Runs DefaultAnalyticsKit over a real AnalyticsRepository that stores events in a file in a
 * temporary folder and sends through a service that throws while offline. It checks that sending
 * waits for the threshold, that a failed batch is kept, and that a new repository over the same
 * file sends what is left.
 */
package zendesk.analyticskit.android.internal.data

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.analyticskit.android.internal.DefaultAnalyticsKit
import zendesk.analyticskit.android.internal.model.AnalyticsEventsDto
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage
import zendesk.analyticskit.android.model.AnalyticsEvent
import zendesk.analyticskit.android.model.AnalyticsSettings
import zendesk.analyticskit.android.model.UserAction
import zendesk.analyticskit.android.model.Value

@RunWith(RobolectricTestRunner::class)
class AnalyticsRepositoryTest {

    @get:Rule val tmp = TemporaryFolder()

    /**
     * Events differ only in their uuid and number, "uuid-1" for n = 1.
     */
    private fun event(n: Int) = AnalyticsEvent(
        "buid", "uuid-$n", "1", "android", "$n", "en",
        UserAction("conversation", "opened", "messaging", Value("15", "chat", "messaging", "phone", "anonymous", "app"))
    )

    @Test
    fun onlyFullBatchesGoOutAFailedOneStaysAndARestartSendsTheRest() = runBlocking {
        val sent = mutableListOf<List<String>>()
        var offline = true
        val service = object : AnalyticsService {
            override suspend fun sendAnalyticsEvents(clientId: String, events: AnalyticsEventsDto) {
                if (offline) throw IOException("offline")
                sent += events.events.map { "$clientId:${it.uuid}" }
            }
        }
        val storage = AnalyticsStorage(File(tmp.root, "analytics.json"))
        val settings = AnalyticsSettings(clientId = "client", threshold = 2)
        // Dispatchers.Unconfined starts the repository's work on the calling thread, which lets
        // the asserts right after each process call see what it did.
        val kit = DefaultAnalyticsKit(AnalyticsRepository(settings, service, storage, this, Dispatchers.Unconfined))

        kit.process(event(1))
        kit.process(event(2))
        // The threshold of 2 is reached at event 2, but the send throws while offline, so nothing
        // is recorded and both events stay stored.
        assertEquals(emptyList<List<String>>(), sent)

        offline = false
        kit.process(event(3))
        // With three stored events, one batch of two goes out and event 3 stays behind alone.
        assertEquals(listOf(listOf("client:uuid-1", "client:uuid-2")), sent)
        assertEquals(listOf(event(3)), storage.getAnalyticsEvents())

        // coroutineScope returns only after the new repository's work in it has finished, so by
        // the next line its startup send of the leftover event has happened.
        coroutineScope { DefaultAnalyticsKit(AnalyticsRepository(settings, service, storage, this, Dispatchers.Unconfined)) }
        assertEquals(listOf("client:uuid-3"), sent.last())
        assertEquals(emptyList<AnalyticsEvent>(), storage.getAnalyticsEvents())
    }
}
