package app.auth.forgotpassword

import analytics.Mobilytics
import android.os.Looper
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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di2.DispatcherProvider
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.referral2.GetVoucherUseCase
import arrow.core.Either
import auth.nav.buildAuthGraph
import com.calralia.auth.contract.destination.NavAuth
import com.calralia.auth.presentation.AuthViewModel
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.NoEvents
import robolectric.ViewModelHost
import robolectric.root
import robolectric.startTestFirebase
import stubs.StubBackend
import stubs.client

// The auth graph's screen logs in by e-mail: the log-in tab's form signs the stub account in through AuthViewModel, and the
// screen's handlers leave it for the screen it was opened from.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class AuthScreenTest {

    private val stub = StubBackend.start()
    private val sdk = stub.client()

    @After
    fun stop() {
        stub.close()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theLogInTabSignsTheAccountInAndLeavesTheScreen() {
        // A log-in hands the user's id to Crashlytics, so Firebase starts with test options.
        startTestFirebase(ApplicationProvider.getApplicationContext())
        runBlocking { stub.client().register(Register("Ana", null, false, "ana@calralia.test", "secret1", "secret1", "")) }
        ViewModelHost.viewModels = mapOf(
            AuthViewModel::class.java to {
                AuthViewModel(
                    Mobilytics(emptyList()), NoEvents, { false }, unused(GetVoucherUseCase::class.java),
                    object : usecase.LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Right(UserSettingsParams(isLoyaltyWelcomeViewed = true)) },
                    sdk, DispatcherProvider { Dispatchers.Unconfined }, unused(SetIsSsoLoggedInUseCase::class.java),
                )
            },
        )
        val activity = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                NavHost(nav, startDestination = "opener") {
                    composable("opener") {}
                    buildAuthGraph()
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        nav.navigate(NavAuth())

        fun nodes(): List<SemanticsNode> {
            // Robolectric draws no frames: a layout pass each poll stands in for the draw pass.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        }
        fun await(check: () -> Boolean): Boolean {
            val until = System.currentTimeMillis() + 10_000
            while (!check() && System.currentTimeMillis() < until) Thread.sleep(10)
            return check()
        }
        fun fields() = nodes().filter { SemanticsActions.SetText in it.config }
        assertTrue(await { fields().size >= 2 })
        fields()[0].config[SemanticsActions.SetText].action!!(AnnotatedString("ana@calralia.test"))
        fields()[1].config[SemanticsActions.SetText].action!!(AnnotatedString("secret1"))
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "login-screen_log-in-button" }
            .config[SemanticsActions.OnClick].action!!()

        assertTrue(await { nodes().isNotEmpty() && nav.currentDestination?.route == "opener" })
        assertEquals(true, runBlocking { sdk.isLoggedIn() })
    }

    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })
}
