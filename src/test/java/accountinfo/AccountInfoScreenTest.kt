/*
 * Drives the account page against a stub backend under Robolectric. It registers a user, then
 * builds the home and data-request view models over the stub's client. It composes
 * AccountInfoScreen inside the navigator and home-state locals and finds nodes through the
 * semantics tree. It waits for the signed-in e-mail, clicks the request button through its
 * semantics action, then waits for the server's answer text.
 */
package accountinfo

import stubs.client
import robolectric.awaitNodes
import robolectric.NoEvents
import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import app.analytics9.AnalyticsTracker
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.sar.SarViewModel
import app.util.AppVersionInfo
import com.calralia.sdk.model.Register
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase
import com.calralia.user.usecase.SarRequestUseCaseFactory
import com.calralia.util.prefs.ImplPreferenceStorage
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.LocalHomeStateHolder
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// The account page shows the signed-in user from the home state; its data request answers with the stub's message in a toast.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AccountInfoScreenTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh stub, which stop closes
     * afterwards.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * The home view model takes the same client as its SDK, so it sees the account registered
     * through api.
     */
    private val sdk = api
    private val tracker = NoEvents

    @After
    fun stop() = stub.close()

    /**
     * Collects a node's plain text and its editable text, so a match finds both labels and input
     * values. A node with neither gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) }

    /**
     * Hands the search to awaitNodes with a picker that returns the first matching node; what
     * describes the node being sought.
     */
    private fun awaitNode(activity: ComponentActivity, what: String, match: (SemanticsNode) -> Boolean) = activity.awaitNodes(what) { it.firstOrNull(match) }

    @Test
    fun theUsersEmailShowsAndADataRequestToastsTheAnswer() {
        // Registers Ana through the stub before any view model is built over the client.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The preference storage is told the user is signed in, whatever the stub reports.
        val preferences = ImplPreferenceStorage(
            activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        // The lambdas and anonymous objects fill the home view model's remaining dependencies with
        // fixed answers, such as version name 1.0.
        val home = HomeViewModel(
            sdk, Mobilytics(emptyList()), { false }, { "en" }, preferences, tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        // The data-request view model gets a use case built over the same client, with every
        // feature flag reported on and a session that is not SSO.
        val sar = SarViewModel(
            SarRequestUseCaseFactory.create(api) { true }, FeatureFlagChecker { true }, tracker,
            object : GetIsSsoLoggedInUseCase { override suspend fun execute() = FetchState.Content(false) },
        )
        activity.setContent {
            CompositionLocalProvider(
                LocalAppNavigator provides AppNavigator(NavHostController(activity)),
                LocalHomeStateHolder provides home,
            ) {
                AccountInfoScreen(viewModel = sar)
            }
        }

        awaitNode(activity, "the e-mail") { node -> node.texts().any { "ana@example.com" in it } }
        // The button must carry both the text and a click action, so a plain label with the same
        // words is not picked.
        val button = awaitNode(activity, "the request button") { "REQUEST MY DATA" in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Runs the click through its semantics action rather than a simulated touch.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Only part of the answer is matched, so the rest of the server's wording may differ.
        awaitNode(activity, "the answer") { node -> node.texts().any { "when your data is ready" in it } }
    }
}
