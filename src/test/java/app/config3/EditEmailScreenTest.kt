/*
 * Drives the whole EditEmailScreen against a stub backend that each test instance starts. The test
 * registers a user through the stub client, composes the screen under an AppNavigator and a
 * HomeViewModel built from minimal implementations, and then polls the semantics tree until each
 * expected stage appears. The PIN is read back from the stub, typed through the code field's
 * SetText action, and the enabled Continue button is clicked to reach the form. The stub is closed
 * after each test.
 */
package app.config3

import stubs.client
import robolectric.NoEvents
import robolectric.root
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
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import app.analytics9.AnalyticsTracker
import app.home.HomeViewModel
import app.localization.LocaleHolder
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.util.AppVersionInfo
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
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

// The change-e-mail sheet: the PIN sent to the current address, entered in its code page, opens the new-address form.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class EditEmailScreenTest {

    init { LocaleHolder.maps.clear() }

    /**
     * Started when the test instance is constructed; JUnit builds a new instance per test method,
     * so each test gets its own backend, which stop closes.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    private val sdk = api

    @After
    fun stop() = stub.close()

    /**
     * Returns a fresh merged snapshot of the semantics tree taken after the forced layout and
     * queued main-looper work have run; callers must call it again to see later changes.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Robolectric draws no frames: a layout pass each poll stands in for the draw pass.
        (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
        // Idling after the layout request lets that pass, and any queued recomposition, run before
        // the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about ten seconds plus the polling work, and
     * returns the first non-null result of find. The sleep gives work outside the main looper time
     * to advance between polls. On timeout the error lists every text on screen, to show where the
     * flow stopped.
     */
    private fun <T : Any> await(activity: ComponentActivity, what: String, find: (List<SemanticsNode>) -> T?): T {
        repeat(400) {
            // The non-local return leaves await as soon as find yields a value.
            find(nodes(activity))?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("$what never showed: ${nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }}")
    }

    @Test
    fun thePinToTheCurrentAddressOpensTheNewAddressForm() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tracker = NoEvents
        // Built from minimal implementations: a Mobilytics with no sinks, a logged-in use case
        // that always returns true, a no-op user-id tracker and fixed version strings. The screen
        // receives it only through LocalHomeStateHolder.
        val home = HomeViewModel(
            sdk, Mobilytics(emptyList()), { false }, { "en" },
            ImplPreferenceStorage(
                activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
                object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
            ),
            tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        activity.setContent {
            // Both locals are supplied around the screen; the NavHostController is built directly
            // on the activity.
            CompositionLocalProvider(
                LocalAppNavigator provides AppNavigator(NavHostController(activity)),
                LocalHomeStateHolder provides home,
            ) {
                EditEmailScreen(viewModel = EmailChangeViewModel(api, Mobilytics(emptyList())))
            }
        }

        // singleOrNull matches only once exactly one editable node is on screen, which the test
        // takes as the code page being shown.
        val codeField = await(activity, "the code page") { n -> n.singleOrNull { SemanticsActions.SetText in it.config } }
        // The stub reports the PIN it issued for this address and gives null until the request has
        // reached it, so this step also waits for the send.
        val pin = await(activity, "the PIN") { stub.pinForEmailChange("ana@example.com") }
        codeField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(pin))
        // Continue must be clickable and not disabled, so the search waits out the moment after
        // the code is typed before the button enables.
        await(activity, "Continue") { n ->
            n.firstOrNull { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config &&
                "Continue" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }.config[SemanticsActions.OnClick].action!!.invoke()

        // The form: the new address and the password.
        await(activity, "the form") { n -> n.firstOrNull { "New email" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
    }
}
