/*
 * Holds two tests. One draws TrekProgressBar onto a canvas that records each rounded rectangle's
 * width share and colour. The other seeds the stub backend with a registered member and a redeemed
 * voucher, shows LoyaltyScreen with a real HomeViewModel and VoucherViewModel, and polls the
 * semantics tree until the rank and the history entry both appear.
 */
package zenvedex.presentation

import stubs.client
import robolectric.NoEvents
import robolectric.root
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import analytics.Mobilytics
import app.analytics9.AnalyticsTracker
import app.calralia.data.SafePackagesFetcher
import app.home.HomeViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.referral2.RedeemRequest
import app.referral2.RedeemerImpl
import app.util.AppVersionInfo
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.LocalHomeStateHolder
import stubs.StubBackend
import trek.components.TrekProgressBar
import usecase.IsUserLoggedInUseCase

// The loyalty screen shows the member's rank from the home state and the balance's latest history.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class LoyaltyScreenTest {

    /**
     * Each test instance starts its own stub backend, and stop closes it after the test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * The same client serves wherever the models take an SDK.
     */
    private val sdk = api
    private val tracker = NoEvents

    @After
    fun stop() = stub.close()

    // The rank's progress bar paints its track across the whole width, then the progress over it in the indicator colour.
    @Test
    fun theProgressBarPaintsTheTrackUnderTheProgress() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TrekProgressBar(progress = 0.25f, trackColor = Color.Red, indicatorColor = Color.Blue) }
        shadowOf(Looper.getMainLooper()).idle()
        val view = (root(activity.window.decorView) as ViewRootForTest).view
        val painted = mutableListOf<Pair<Float, Int>>()
        // Only drawRoundRect is overridden; other draw calls go to a real canvas over a bitmap the
        // size of the view, and each round rect records its width as a share of the view's width
        // along with its paint colour.
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
                painted += (right - left) / view.width to paint.color
            }
        })
        // Exactly two round rects are expected, the full-width red track first and then the blue
        // progress at 0.25, so 100 px of a 400 px view.
        assertEquals(listOf(1f to Color.Red.toArgb(), 0.25f to Color.Blue.toArgb()), painted)
    }

    @Test
    fun openingTheScreenShowsTheRankAndTheHistory() {
        runBlocking {
            // Registers Ana, issues a voucher worth 500, then redeems it, so the backend has a
            // transaction before the screen opens.
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            stub.issueVoucher("TRIP5", 500)
            RedeemerImpl(api).redeem(RedeemRequest.VoucherCode("", "TRIP5"))
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Preferences sit in the activity's shared preferences under PREFS_NAME, with a logged-in
        // check that always answers true.
        val preferences = ImplPreferenceStorage(
            activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        // The remaining HomeViewModel collaborators are fixed stubs, such as the "en" language and
        // "device" id lambdas.
        val home = HomeViewModel(
            sdk, Mobilytics(emptyList()), { false }, { "en" }, preferences, tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        // Fetcher, SDK and redeemer all go through the same stub client.
        val vm = VoucherViewModel(SafePackagesFetcher(api), tracker, sdk, RedeemerImpl(api))
        activity.setContent {
            // The navigator and the HomeViewModel reach the screen through composition locals
            // rather than parameters.
            CompositionLocalProvider(
                LocalAppNavigator provides AppNavigator(NavHostController(activity)),
                LocalHomeStateHolder provides home,
            ) {
                LoyaltyScreen(viewModel = vm)
            }
        }
        var texts = emptyList<String>()
        // Up to 800 polls with a 25 ms sleep each, so at least 20 s before giving up.
        repeat(800) {
            // Robolectric draws no frames, and a device's draw pass is where Compose places what changed:
            // a layout pass stands in for it.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idle()
            texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            // Both the rank "Traveler" and the history entry "Voucher TRIP5" must be on screen;
            // returning ends the test as passed.
            if ("Traveler" in texts && "Voucher TRIP5" in texts) return
            Thread.sleep(25)
        }
        // The failure message carries the last texts read and both models' states for diagnosis.
        throw AssertionError("the rank and the history never showed: $texts, home ${home.uiState.value}, ${vm.stateFlow.value}")
    }
}
