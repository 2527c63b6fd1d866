package cards.nav

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkout3.CheckoutViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.navigation.graph.registerDestinations
import app.util.PaymentMethodCreator
import com.calralia.creditcard.contract.nav.NavCreateNewCard
import com.calralia.sdk.model.Register
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.ViewModelHost
import robolectric.root
import stubs.StubBackend
import stubs.client

// The new-card screen as a graph that registers the app's destinations opens it: the card typed in
// goes to the vendor as a payment method, and the screen hands it back to the screen beneath.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NewCardGraphTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val host = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
    private val sent = mutableListOf<PaymentMethodCreateParams>()
    private lateinit var nav: NavHostController

    @After
    fun stop() = stub.close()

    private fun nodes(): List<SemanticsNode> {
        (root(host.window.decorView) as ViewRootForTest).view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return root(host.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun <T> await(what: String, found: (List<SemanticsNode>) -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            found(nodes())?.let { return it }
            check(System.currentTimeMillis() < end) { "$what not shown" }
            Thread.sleep(25)
        }
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun aCardTypedInIsMadeAPaymentMethodAndHandedBack() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        PaymentConfiguration.init(host, "pk_test_cards")
        ViewModelHost.viewModels = mapOf(
            CheckoutViewModel::class.java to {
                CheckoutViewModel(api, object : PaymentMethodCreator {
                    // The vendor makes a payment method of the card (its servers are not rebuilt).
                    override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams): PaymentMethod {
                        sent += paymentMethodCreateParams
                        return PaymentMethod(id = "pm_new", created = null, liveMode = false, code = "card", type = PaymentMethod.Type.Card)
                    }
                })
            },
        )
        host.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                NavHost(nav, startDestination = "methods") {
                    composable("methods") { entry ->
                        val handle = entry.savedStateHandle
                        BasicText("card ${handle.get<String>("paymentId")} ${handle.get<String>("alias")} ${handle.get<String>("paymentName")}")
                    }
                    registerDestinations(nav)
                }
            }
        }
        nav.navigate(NavCreateNewCard(false))

        val fields = await("the card form") { all -> all.filter { SemanticsActions.SetText in it.config }.takeIf { it.size == 5 } }
        listOf("Trips", "4242424242424242", "Ana Lima", "1230", "123").zip(fields).forEach { (value, field) ->
            field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
            nodes()
        }
        await("Add card") { all ->
            all.firstOrNull { text(it) == "Add card" && SemanticsProperties.Disabled !in it.config && SemanticsActions.OnClick in it.config }
                ?: all.firstOrNull { it.children.any { c -> text(c) == "Add card" } && SemanticsProperties.Disabled !in it.config && SemanticsActions.OnClick in it.config }
        }.config[SemanticsActions.OnClick].action!!()

        await("the card handed back") { all -> all.firstOrNull { text(it) == "card pm_new Personal VISA" } }
        assertEquals("4242424242424242", (sent.single().toParamMap()["card"] as Map<*, *>)["number"])
    }
}
