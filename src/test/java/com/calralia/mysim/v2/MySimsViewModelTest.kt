/*
 * Drives the My eSIMs view model against the stub backend and checks its first page and its next
 * page. openedList registers an account, issues eSIMs and starts a collector on the main
 * dispatcher. It then pumps the main looper through until, until the state is Loaded. The tests
 * read the Loaded content through the loaded extension. With six eSIMs, the first page shows five
 * of them, and a page request appends the sixth and moves the page index to 2.
 */
package com.calralia.mysim.v2

import stubs.client
import robolectric.NoEvents
import analytics.Mobilytics
import analytics.MySimsAnalytics
import android.os.Looper
import com.calralia.sdk.model.Register
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plandetails.ui.PlanDetailsState
import stubs.StubBackend

// The My eSIMs list's view model (v2) against the stub backend: the account's eSIMs, page by page.
@RunWith(RobolectricTestRunner::class)
class MySimsViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val noTracking = NoEvents

    @After
    fun stop() { runCatching { stub.close() } }

    /**
     * Polls up to 400 times, idling the main looper before each check and sleeping 25 ms between
     * checks, so about 10 000 ms pass before it throws with the given label.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what")
    }

    // A signed-in account with [count] eSIMs, and the list opened on it as the screen collects it.
    private fun openedList(count: Int): Pair<List<Int>, MySimsViewModel> {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Each issueSim call returns the new eSIM's id, and the list keeps them in issue order,
        // which the assertions compare with the card order.
        val ids = List(count) { stub.issueSim("ana@example.com", 101) }
        val vm = MySimsViewModel(api, MySimsAnalytics(Mobilytics(emptyList())), noTracking)
        // Collects the state on the main dispatcher as a screen would; this work runs only when
        // until idles the main looper.
        CoroutineScope(Dispatchers.Main).launch { vm.stateFlow.collect {} }
        until("loaded") { vm.stateFlow.value.content is MySimsUiState2.Content2.Loaded }
        return ids to vm
    }

    /**
     * This is a hard cast, so reading it before the state is Loaded throws ClassCastException.
     */
    private val MySimsViewModel.loaded get() = stateFlow.value.content as MySimsUiState2.Content2.Loaded

    @Test
    fun theListShowsTheAccountsEsimsFromTheBackend() {
        val (ids, vm) = openedList(1)
        val card = vm.loaded.items.single()
        assertEquals(ids.single(), card.simId.simId)
        assertEquals(PlanDetailsState.Action.SecondaryAction.SecondaryDetailsAction, card.actions.secondaryAction)
    }

    @Test
    fun reachingTheEndLoadsTheNextPageFromTheBackend() {
        val (ids, vm) = openedList(6)
        // With six eSIMs, the first page holds the first five in issue order.
        assertEquals(ids.take(5), vm.loaded.items.map { it.simId.simId })

        // The request passes the page that the state currently reports.
        vm.handleIntent(MySimsEvent.RequestNewPageEvent(vm.loaded.currentPage))
        until("next page") { vm.loaded.items.size == 6 }
        assertEquals(ids, vm.loaded.items.map { it.simId.simId })
        // After one page request, the index reads 2.
        assertEquals(MySimsUiState2.Page.PageIndex(2), vm.loaded.currentPage)
    }
}
