package orders.ui

import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import app.analytics9.AnalyticsTracker
import app.calralia.data.ReferralSettingsSyncer
import app.environment2.Environment2
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.purchase.PurchaseServiceImpl
import app.sdk.delegate.CalraliaApiImpl
import app.util.AppVersionInfo
import arrow.core.Either
import com.calralia.orders.presentation.ordercompleted.OrderCompletedViewModel
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase
import zenvedex.presentation.LoyaltyGraphTest.Companion.tracker

// The order-completed page shows a paid checkout's order code and the receipt address from the stub.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class OrderCompletedScreenTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun texts(activity: ComponentActivity): List<String> {
        // Robolectric draws no frames: a layout pass each poll stands in for the draw pass.
        (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun aPaidOrderShowsItsCodeAndTheReceiptAddress() {
        val api = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') })
        val token = runBlocking {
            (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as FetchState.Content).value.token.value
        }
        post("v4/checkouts", token, """{"package_id":100}""")
        stub.markPaid(1)
        post("v2/checkouts/1/complete", token, "{}")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val preferences = ImplPreferenceStorage(
            activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        val model = OrderCompletedViewModel(
            Mobilytics(emptyList()), tracker, PurchaseServiceImpl(api) { Dispatchers.IO }, preferences,
            ReferralSettingsSyncer(Mobilytics(emptyList()), api, tracker),
            object : LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Left(LoyaltyOnboardUseCase.Result.Unavailable) },
            api, { "en" }, { false }, SavedStateHandle(mapOf("order_id" to 1001)),
        )
        val home = HomeViewModel(
            api, Mobilytics(emptyList()), { false }, { "en" }, preferences, tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        activity.setContent {
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(NavHostController(activity))) {
                orderCompletedScreen(1001, viewModel = model, homeViewModel = home)
            }
        }

        val wanted = listOf("#ORD-1001", "ana@example.com")
        repeat(400) {
            if (texts(activity).containsAll(wanted)) return
            Thread.sleep(25)
        }
        throw AssertionError("$wanted never showed: ${texts(activity)}")
    }

    private fun post(path: String, token: String, body: String) {
        HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI(stub.baseUrl + path))
                .header("Authorization", "Bearer $token")
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
            HttpResponse.BodyHandlers.discarding(),
        )
    }
}
