/*
 * Hosts the two KYC sheets in a small nav graph, with a sheet destination above a store
 * destination. The API is a dynamic proxy that returns one fixed value for every call and logs
 * each method name with its arguments. The tips sheet's start button asks for a transaction and
 * writes the token, transaction id, provider name and an agreement flag into the store entry's
 * saved state before going back. The address sheet submits the typed destination for a given
 * transaction and writes back only the agreement flag. A third test checks the start button's
 * laid-out height.
 */
package kyc

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.fetch.flow.FetchState
import app.kyc.state.PurchaseViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.sdk.delegate.CalraliaApi
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.KycTransaction
import com.calralia.sdk.model.PackageIdRequest
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.awaitNodes
import robolectric.awaitValue
import robolectric.idleWhile

// Starting the verification from the tips sheet asks the backend for a KYC transaction for the
// package and hands its token back to the screen below, closing the sheet; the address sheet sends
// the typed destination for a transaction already started.
@RunWith(RobolectricTestRunner::class)
class KycSheetsTest {

    /**
     * Each entry is a method name followed by its caller-supplied arguments; the assertions
     * compare the whole list.
     */
    private val calls = mutableListOf<List<Any?>>()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private lateinit var nav: NavHostController

    /**
     * dropLast(1) removes the trailing argument that Kotlin passes to suspend functions as the
     * continuation, so only the caller's own arguments are recorded.
     */
    private fun api(answer: Any) = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, m, args ->
        calls += listOf(m.name) + args.dropLast(1)
        // The same answer is returned whatever the method, so each test only answers the one call
        // it expects.
        answer
    } as CalraliaApi

    /**
     * Matches on the first text entry only, exactly; a label split across several entries would
     * not match.
     */
    private fun says(text: String) = { nodes: List<SemanticsNode> -> nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text } }

    /** Taps the control that says [text] once it shows, then waits until the sheet has closed back to the store. */
    private fun clickAndClose(text: String) {
        // awaitNodes returns the matched node, and its click action is invoked directly.
        activity.awaitNodes(text, says(text)).config[SemanticsActions.OnClick].action!!()
        idleWhile { nav.currentDestination?.route != "store" }
    }

    private fun show(sheet: @Composable () -> Unit) {
        // nav is assigned during composition, so it is only read after the wait below.
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                NavHost(nav, startDestination = "store") {
                    composable("store") {}
                    composable("sheet") { sheet() }
                }
            }
        }
        // The isInitialized check guards the lateinit read, which would otherwise throw before the
        // first composition; the wait ends once a current destination exists.
        awaitValue { if (::nav.isInitialized) nav.currentDestination else null }
        // Navigating after the wait puts the sheet above store, so going back lands on the store
        // entry whose saved state the tests read.
        nav.navigate("sheet")
    }

    @Test
    fun startingTheVerificationHandsTheTransactionToTheScreenBelow() {
        // The id and token in this answer are what the sheet hands back; the provider comes back
        // as its name string.
        val viewModel = PurchaseViewModel(api(FetchState.Content(KycTransaction(KycProvider.IXREREX, "tx-9", "tok-9"))))
        show { KycTipsScreen(packageId = 5, viewModel = viewModel) }
        clickAndClose("Start verification")

        // One call only, with the package id wrapped as a string request and two null arguments.
        assertEquals(listOf(listOf("getKycTransaction", PackageIdRequest("5"), null, null)), calls)
        assertEquals("store", nav.currentDestination?.route)
        val handle = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals("tok-9", handle.get<String>("kycTransactionToken"))
        assertEquals("tx-9", handle.get<String>("kycTransactionId"))
        assertEquals("IXREREX", handle.get<String>("kycProvider"))
        assertEquals(true, handle.get<Boolean>("kycAgreementAccepted"))
    }

    @Test
    fun theStartButtonHasRoomToBeTapped() {
        // The API answer does not matter here, since the button is never pressed.
        show { KycTipsScreen(packageId = 5, viewModel = PurchaseViewModel(api(FetchState.Idle))) }
        // size is the node's laid-out size in pixels; a height of zero would fail this check.
        assertTrue(activity.awaitNodes("Start verification", says("Start verification")).size.height > 0)
    }

    @Test
    fun theAddressOfAStartedTransactionIsSentAndOnlyTheAgreementGoesBack() {
        val viewModel = PurchaseViewModel(api(FetchState.Content(Unit)))
        // Both ids are ints here, but they reach the API as a string and as a PackageIdRequest, as
        // the assertion below shows.
        show { addressScreen(requestId = 5, kycTransactionId = 31, viewModel = viewModel) }
        activity.awaitNodes("the address field") { nodes -> nodes.firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("1 Rue de Rivoli, Paris"))
        // The button reads the field once the typed text has recomposed the sheet.
        activity.awaitNodes("the typed address") { nodes -> nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1 Rue de Rivoli, Paris" } }
        clickAndClose("Continue")

        // The transaction id is sent as the string 31, the request id as PackageIdRequest, and the
        // typed text as DestinationRequest.
        assertEquals(listOf(listOf("submitKycIdentity", "31", PackageIdRequest("5"), DestinationRequest("1 Rue de Rivoli, Paris"))), calls)
        assertEquals("store", nav.currentDestination?.route)
        val handle = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals(true, handle.get<Boolean>("kycAgreementAccepted"))
        // The token key is left unset on this path.
        assertEquals(null, handle.get<String>("kycTransactionToken"))
    }
}
