package zenvedex.component

import stubs.client
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The checkout's balance-and-code section with a checkout the stub priced: its applied card shows the total's
// amount and, beside it, the currency's code.
@RunWith(RobolectricTestRunner::class)
class ZenvedexComponentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun aPricedCheckoutShowsItsTotalWithoutTheCurrencyAndTheCodeApart() {
        val checkout = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            (api.createCheckout(OrderRequest(101, 0)) as FetchState.Content<Checkout>).value
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ZenveDexComponent(CheckoutUI.empty.copy(checkoutData = FetchState.Content(checkout)))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), "$13.00" in texts && "USD" in texts)
    }
}
