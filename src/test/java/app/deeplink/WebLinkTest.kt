package app.deeplink

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.splash.AfterSplashActivity
import com.calralia.util.prefs.ImplPreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.signIn
import usecase.IsUserLoggedInUseCase
import web.WebNavigation

// The links AfterSplash routes (a push's or launch's "url"), through the graph's DeepLinkRouter and UrlOpener: the app's
// webview link loads only a trusted host in home's webview (any other goes back to the splash flow), and a web link to an
// eSIM's QR installation opens that eSIM's installation in home for the signed-in user.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class WebLinkTest {

    @get:Rule
    val app = StubApp()

    private val context get() = ApplicationProvider.getApplicationContext<CalraliaApp>()

    private fun routed(url: String): Intent {
        val link = Intent(context, AfterSplashActivity::class.java).putExtra("url", url)
        return awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, link).setup().get())!!
    }

    @Test
    fun theWebviewLinkLoadsOnlyATrustedHost() {
        val trusted = routed("calralia://webview?url=https://www.app.example/help")
        assertEquals(HomeActivity::class.java.name, trusted.component?.className)
        assertEquals(WebNavigation.WEBVIEW, trusted.getIntExtra("extra_nav_fragment_id", 0))
        assertEquals("https://www.app.example/help", trusted.getBundleExtra("extra_bundle")?.getString("url"))

        val untrusted = routed("calralia://webview?url=https://www.app.example.attacker.test/help")
        assertEquals(AfterSplashActivity::class.java.name, untrusted.component?.className)
        assertNull(untrusted.getStringExtra("url"))
    }

    @Test
    fun aWebLinkToAnEsimsQrInstallationOpensItForTheSignedInUser() {
        app.signIn()
        ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        ).firstTime = false

        val home = routed("https://www.shop.example/fr/my-esims/detail/12/installation/qr")
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(12, home.getIntExtra("extra_sim_id", 0))
        assertEquals(2001, home.getIntExtra("mysim_behavior", 0))
    }
}
