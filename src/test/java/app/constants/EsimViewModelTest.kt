/*
 * Checks EsimViewModel's reminder loading and its add and remove actions against a reflection
 * proxy for CalraliaApi that logs each call with its package id into calls. A read returns
 * whatever the mutable reminder field holds, add echoes its two boolean arguments back as a
 * StockReminder, and remove always fails. Each action is followed by idling the main looper, after
 * which state or actionState holds the outcome.
 */
package app.constants

import android.os.Looper
import app.constants.EsimViewModel.ItemAction
import app.constants.EsimViewModel.LoadState
import app.fetch.flow.FetchState
import app.plan.GetReminderState
import app.plan.ReminderState
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.StockReminder
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.MessageData
import result.MessageResult

@RunWith(RobolectricTestRunner::class)
class EsimViewModelTest {

    private val calls = mutableListOf<String>()
    private var reminder: FetchState<StockReminder> = FetchState.Content(StockReminder(false, false))
    private val failure = FetchState.Error(MessageResult(MessageData("422", "Oops", "Package is gone")))

    /**
     * Every call is expected to take a PackageIdRequest as its first argument. For addItem(12,
     * isPush = false) the log reads add:12:false:true, so the second argument carries the push
     * choice and the third is true; the StockReminder is built with those two in swapped order.
     */
    private val api = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
        val id = (args!![0] as PackageIdRequest).packageId
        when (method.name) {
            "getReminder" -> reminder.also { calls += "get:$id" }
            "addReminder" -> FetchState.Content(StockReminder(args[2] as Boolean, args[1] as Boolean)).also { calls += "add:$id:${args[1]}:${args[2]}" }
            "removeReminder" -> failure.also { calls += "remove:$id" }
            else -> error("unexpected call ${method.name}")
        }
    } as CalraliaApi

    private val viewModel = EsimViewModel(api)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun reminderIsFoundWhenPushOrEmailIsOn() {
        viewModel.loadPackage(7); idle()
        // With both reminder flags false the state's flag is false; with the first flag set true
        // on the next load it becomes true.
        assertEquals(GetReminderState(LoadState.SUCCESS, false), viewModel.state.value)

        reminder = FetchState.Content(StockReminder(true, false))
        viewModel.loadPackage(7); idle()
        assertEquals(GetReminderState(LoadState.SUCCESS, true), viewModel.state.value)

        reminder = failure
        viewModel.loadPackage(7); idle()
        // A failed fetch gives ERROR with false. Each load calls getReminder once, as the three
        // get:7 entries show.
        assertEquals(GetReminderState(LoadState.ERROR, false), viewModel.state.value)
        assertEquals(listOf("get:7", "get:7", "get:7"), calls)
    }

    @Test
    fun addAsksForEmailAlwaysAndRemoveFailureCarriesServerMessage() {
        viewModel.addItem(12, isPush = false); idle()
        assertEquals(ReminderState(LoadState.SUCCESS, ItemAction.ADD), viewModel.actionState.value)

        viewModel.removeItem(12); idle()
        // The failure's third MessageData value, Package is gone, is carried into the
        // ReminderState message.
        assertEquals(ReminderState(LoadState.ERROR, ItemAction.REMOVE, "Package is gone"), viewModel.actionState.value)
        assertEquals(listOf("add:12:false:true", "remove:12"), calls)
    }
}
