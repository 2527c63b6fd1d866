/*
 * Renders the refer-and-earn screen in a bare activity, over a view model wired to a stub backend,
 * once a second account has claimed the first account's share code. It then polls the composed
 * semantics tree until both the code and the history card's "Show more" are on screen. It fails
 * with the last texts seen if they never appear.
 */
package app.referral

import stubs.client
import robolectric.NoEvents
import robolectric.root
import analytics.Mobilytics
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import app.calralia.data.PackagesFetcher
import app.fetch.flow.FetchState
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import referral.ReferralViewModel
import stubs.StubBackend

// The refer-and-earn screen shows the account's code from the stub and the reward a friend's claim earned it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ReferAndEarnScreenTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own stub, and stop closes
     * it afterwards.
     */
    private val stub = StubBackend.start()
    /**
     * Each call gives a separate client with its own session, so two accounts can be signed in at
     * once.
     */
    private fun client() = stub.client()
    private val api = client()
    private val tracker = NoEvents

    @After
    fun stop() = stub.close()

    @Test
    fun theScreenShowsTheCodeAndTheRewardOfAClaim() {
        // The first account registers and reads its share code. A second client then registers
        // another account and claims that code, which gives the first account a reward to list.
        val code = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            val code = (api.getShareCode() as FetchState.Content).value.code
            client().run {
                register(Register("Bo", null, false, "bo@example.com", "secret1", "secret1", ""))
                applyReferralCode(code)
            }
            code
        }
        val sdk = api
        val vm = ReferralViewModel(Mobilytics(emptyList()), tracker, sdk, PackagesFetcher(api))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The screen gets its navigator through LocalAppNavigator, built over a
            // NavHostController for this activity.
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(NavHostController(activity))) {
                ReferAndEarnScreen(viewModel = vm)
            }
        }
        var texts = emptyList<String>()
        // Polls up to 800 times with 25 ms sleeps, about 20 seconds in all. Each pass idles the
        // main looper so that posted UI work runs, and the sleep gives work off the main thread
        // time to finish.
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            // Gathers the plain and editable texts of every node without merging, so texts inside
            // merged rows are still seen.
            texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node ->
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
                }
            // The history card and its show-more button appear only once the claim's reward is listed.
            if (code in texts && "Show more" in texts) return
            Thread.sleep(25)
        }
        // The message carries the texts of the last pass, showing what was on screen instead.
        throw AssertionError("the code and the reward never showed: $texts")
    }
}
