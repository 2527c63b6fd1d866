/*
 * Runs StoreViewModel against a live StubBackend reached through stub.client(), reading uiState as
 * a list of rows of OperatorSimUI while loadCategory fills them. Rows not yet fetched hold loading
 * placeholders, and loading one category touches only its own row.
 */
package app.store

import stubs.client
import robolectric.awaitValue
import android.os.Looper
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import com.calralia.trek.components.OperatorSimUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The store's rows of items, each fetched from its own list on the stub backend.
@RunWith(RobolectricTestRunner::class)
class StoreViewModelTest {

    private val stub = StubBackend.start()
    /**
     * Only setUserProperty records anything, so events holds just those event names, in order.
     */
    private val events = mutableListOf<EventName>()

    private val viewModel = StoreViewModel(
        stub.client(),
        object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { events += event.event }
        },
    )

    @After
    fun stop() = stub.close()

    /**
     * Collects uiState on the main dispatcher and starts the load, then passes awaitValue a lambda
     * that yields the rows only when they are non-empty and done accepts them, and null otherwise.
     * The collector is cancelled once a value comes back.
     */
    private fun load(category: StoreViewModel.Category, done: (List<List<OperatorSimUI>>) -> Boolean): List<List<OperatorSimUI>> {
        var rows = emptyList<List<OperatorSimUI>>()
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect { rows = it } }
        viewModel.loadCategory(category)
        return awaitValue { rows.takeIf { it.isNotEmpty() && done(it) } }.also { job.cancel() }
    }

    private fun List<OperatorSimUI>.shown() = map { "${it.title} ${it.formattedPrice}" }

    @Test
    fun eachRowFillsFromItsListAndGlobalItemsShowOneTitle() {
        val rows = load(StoreViewModel.Category.All) { rows -> rows.none { row -> row.any { it.isLoading } } }

        assertEquals(listOf("France $4.50", "Japan $9.00", "United States $26.00"), rows[0].shown())
        assertEquals(listOf("Global $26.00"), rows[1].shown())
        assertEquals(listOf("Europe $4.50", "Asia $9.00", "North America $26.00"), rows[2].shown())
        // The fourth row is compared by slug only.
        assertEquals(listOf("france", "japan", "united-states"), rows[3].map { it.slug })

        // A store visit sets two user properties, the page view before the visit.
        viewModel.logStoreVisit()
        assertEquals(listOf(EventName.storePageView, EventName.visited_store), events)
    }

    @Test
    fun oneCategoryRefreshesOnlyItsRowAndAFailedFetchLeavesItEmpty() {
        // The backend is closed before loading, so the Regional fetch fails and its row ends
        // empty. Rows 0, 1 and 3 are never loaded and keep four loading placeholders each.
        stub.close()
        val rows = load(StoreViewModel.Category.Regional) { rows -> rows[2].isEmpty() }

        assertTrue(listOf(0, 1, 3).all { i -> rows[i].size == 4 && rows[i].all { it.isLoading } })
    }
}
