/*
 * Checks that a rename intent on RenameSimViewModel yields one outcome and a fixed sequence of SDK
 * calls. `sdk` builds a dynamic proxy of SdkApi that logs every call into `calls` and answers only
 * `renameSim`. `rename` creates the view model over that proxy and collects both of its flows on
 * the main dispatcher. It then sends one Rename intent, drains the main looper and returns the
 * final state with the collected outcomes. A success must be followed by a sim refresh and an
 * orders refresh, while a failure must stop after the rename call.
 */
package app.brivedex.renamesim

import android.os.Looper
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.sdk.delegate.SdkApi
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.model.SimItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ApiError
import result.MessageData
import result.MessageResult
import result.NetworkError

// The view model's scope runs on the main looper, which Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class RenameSimViewModelTest {

    /**
     * Fixture used only as the operator of the SimItem that a successful rename answers with.
     */
    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )

    // The texts below are the defaults, shown while no translations are loaded.
    init { LocaleHolder.maps.clear() }

    /**
     * The log is shared by every `rename` in one test, so the failure test sees two entries after
     * its two renames.
     */
    private val calls = mutableListOf<String>()

    // The SDK's three calls the screen makes; a rename answers the renamed eSIM, or the given error.
    private fun sdk(error: ApiError?) = Proxy.newProxyInstance(SdkApi::class.java.classLoader, arrayOf(SdkApi::class.java)) { _, method, args ->
        calls += "${method.name}(${args.dropLast(1).joinToString()})"
        // The first argument is the PackageRequest and the second the RenameSimRequest, so the
        // answered label is whatever label the view model sent; every other method answers Unit.
        when (method.name) {
            "renameSim" -> error?.let { FetchState.Error(it) } ?: FetchState.Content(
                SimItem(
                    id = 3, iccid = "89013", isArchived = false, isInstalled = true, operator = operator,
                    hasNotificationSupport = false, hasWellaNix = false, label = (args[1] as RenameSimRequest).label,
                    isFreemium = false, packagesInfo = emptyList(),
                )
            )
            else -> Unit
        }
    } as SdkApi

    /**
     * Runs every task queued on the main looper, so launched collectors and the intent's work
     * complete before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a fresh view model for each call but appends to the same `calls` list, then returns
     * the state read before the collectors are cancelled.
     */
    private fun rename(error: ApiError?): Pair<RenameSimState, List<RenameOutcome>> {
        val model = RenameSimViewModel(sdk(error))
        val outcomes = mutableListOf<RenameOutcome>()
        // A scope with its own Job, so cancelling it stops only these two collectors.
        val scope = CoroutineScope(Dispatchers.Main + Job())
        scope.launch { model.stateFlow.collect { } }
        scope.launch { model.sharedFlow.collect { outcomes += it } }
        // Lets both collectors subscribe before the intent is sent, so the outcome it triggers is
        // caught.
        idle()
        model.onIntent(SimAction.Rename(PackageRequest(3), "Holiday"))
        idle()
        val state = model.stateFlow.value
        scope.cancel()
        return state to outcomes
    }

    @Test
    fun aRenameReloadsTheSimAndOrdersAndReportsTheNewName() {
        val (state, outcomes) = rename(error = null)

        // With label "Holiday" the proxy echoes that label back, and the outcome carries it.
        assertEquals(listOf(RenameOutcome.Renamed("Holiday")), outcomes)
        assertEquals(RenameSimState(isDeleting = false), state)
        assertEquals(
            listOf("renameSim(PackageRequest(simId=3), RenameSimRequest(label=Holiday))", "refreshSim(PackageRequest(simId=3))", "refreshOrders()"),
            calls,
        )
    }

    @Test
    fun offlineAndServerErrorsGetTheirOwnTitleAndNothingIsReloaded() {
        // A NetworkError gets the offline title; only the title is checked here.
        val offline = rename(NetworkError).second.single() as RenameOutcome.Error
        assertEquals("You're currently offline!", offline.title)

        // A server message gets the generic title, and the third MessageData value becomes the
        // outcome's content.
        val refused = rename(MessageResult(MessageData("invalid", "Invalid", "Name is too long"))).second.single()
        assertEquals(RenameOutcome.Error("Oops, something went wrong.", "Name is too long"), refused)
        // Both renames failed, so neither was followed by a refresh.
        assertEquals(listOf("renameSim", "renameSim"), calls.map { it.substringBefore('(') })
    }
}
