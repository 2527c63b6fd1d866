package app.deeplink

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.auth.presentation.ActivationActivity
import com.calralia.common.io.model.EmailPass
import com.calralia.splash.AfterSplashActivity
import com.calralia.ui.store.packagedetail.PackageDetailFragment
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calralia.util.utils.KeepUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.signIn
import usecase.IsUserLoggedInUseCase
import web.WebNavigation

// The links AfterSplash routes (a push's or launch's "url"), through the graph's DeepLinkRouter and UrlOpener: the app's
// webview link loads only a trusted host in home's webview (any other goes back to the splash flow), a web link to an
// eSIM's QR installation opens that eSIM's installation in home for the signed-in user, and the app's package link opens
// the package's detail in home; the sign-up activation link opens the activation with its e-mail and code, once.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class WebLinkTest {

    @get:Rule
    val app = StubApp()

    private val context get() = ApplicationProvider.getApplicationContext<CalraliaApp>()

    // The package link's flag, which the detail's back clears, is process-wide.
    @After
    fun clearLinkFlag() {
        KeepUtils.dLSimActivity = false
        KeepUtils.splashType = ""
    }

    // Past the first launch, as the tutorial's last page stores it (else the router sends a link through the splash flow).
    private fun pastTheFirstLaunch() {
        ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        ).firstTime = false
    }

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
    fun theOutsideAppWebviewLinkOpensThePageInABrowser() {
        val browser = routed("calralia://webview?url=https://www.app.example/help&handleStyle=outsideApp")
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.app.example/help", browser.dataString)
        assertEquals(Intent.CATEGORY_APP_BROWSER, browser.selector?.categories?.single())
    }

    @Test
    fun aWebLinkToAnEsimsQrInstallationOpensItForTheSignedInUser() {
        app.signIn()
        pastTheFirstLaunch()

        val home = routed("https://www.shop.example/fr/my-esims/detail/12/installation/qr")
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(12, home.getIntExtra("extra_sim_id", 0))
        assertEquals(2001, home.getIntExtra("mysim_behavior", 0))
    }

    @Test
    fun thePackageLinkOpensThePackagesDetailInHome() {
        pastTheFirstLaunch()
        val intent = routed("calralia://package/100")
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        val home = Home(intent)
        home.shown(PackageDetailFragment::class.java)
        assertEquals("100", home.nav.currentBackStackEntry!!.arguments!!.getString("package_id"))
    }

    // The router stores the link's step and goes back through AfterSplash, which opens the activation (its code is
    // submitted at once) and clears the step, so that the next start goes home.
    @Test
    fun theSignUpActivationLinkOpensTheActivationWithItsCodeOnce() {
        pastTheFirstLaunch()
        val splash = routed("calralia://activationCodeForSignUp?email=ana@example.com&activation=123456")
        assertEquals(AfterSplashActivity::class.java.name, splash.component?.className)
        val activation = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, splash).setup().get())!!
        assertEquals(ActivationActivity::class.java.name, activation.component?.className)
        assertEquals("ana@example.com", activation.getParcelableExtra<EmailPass>("extra_emailPass")?.email)
        assertEquals("123456", activation.getStringExtra("extra_activationCode"))
        assertEquals("", KeepUtils.splashType)
    }
}
