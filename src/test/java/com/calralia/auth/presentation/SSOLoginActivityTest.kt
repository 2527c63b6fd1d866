package com.calralia.auth.presentation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.providers.AuthSessionProvider
import app.config2.AppConfigStore
import app.fetch.flow.FetchState
import app.remoteconfig.KeyValueStore
import app.resources.ColorIds
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.auth.databinding.FragmentLoginBinding
import com.calralia.di.SharedPreferencesModule
import com.calralia.sdk.model.Register
import com.calvania.calralia.R
import featureflags.FeatureFlag
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitNextStarted
import robolectric.awaitNodes
import robolectric.awaitValue
import robolectric.openAuth
import stubs.client

// Single sign-on as the program reaches it: the log-in screen's SSO button (shown with the dev options' SSO flag on) opens
// SSOLoginActivity, whose work address asks the backend for the provider's page; the provider's redirect back to the app's
// scheme signs the account in, flags the session as SSO's and opens home. The provider is not rebuilt: the test follows
// its redirect with the one-time token of the page the stub answered.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class SSOLoginActivityTest {

    @get:Rule
    val app = StubApp()

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** Opens SSOLoginActivity from the log-in screen's SSO button and continues with [address]. */
    private fun continueWith(address: String): SSOLoginActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        runBlocking {
            app.stub.client().register(Register("Ana", null, false, "ana@calralia.test", "secret1", "secret1", ""))
            val noRemote = Proxy.newProxyInstance(KeyValueStore::class.java.classLoader, arrayOf(KeyValueStore::class.java)) { _, _, _ -> null } as KeyValueStore
            AppConfigStore(context.getSharedPreferences("featureFlags", Context.MODE_PRIVATE), AppFlavorProvider(), noRemote)
                .featureFlagStore.save(FeatureFlag.EnableSSOLogin, true)
        }
        val auth = openAuth()
        val host = auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val login = FragmentLoginBinding.bind(awaitValue { host.childFragmentManager.fragments.firstOrNull { it is LoginFragment }?.view })
        awaitValue { login.registerButton.takeIf { it.isShown } }.performClick()

        val opened = awaitNextStarted(auth)!!
        assertEquals(SSOLoginActivity::class.java.name, opened.component?.className)
        val sso = Robolectric.buildActivity(SSOLoginActivity::class.java, opened).setup().get()
        sso.awaitNodes("the address field") { nodes -> nodes.firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(address))
        sso.awaitNodes("the continue button") { nodes ->
            nodes.firstOrNull { node -> SemanticsActions.OnClick in node.config && "CONTINUE" in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }.config[SemanticsActions.OnClick].action!!()
        return sso
    }

    @Test
    fun theProvidersRedirectSignsTheWorkAccountInAndOpensHome() {
        val sso = continueWith("ana@calralia.test")

        val page = awaitValue { webView(sso.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val token = shadowOf(page).lastLoadedUrl.substringAfter("token=")
        val redirect = Uri.parse("calralia://sso?token=$token&ip=127.0.0.1")
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request(redirect)))

        assertEquals(HomeActivity::class.java.name, awaitNextStarted(sso)?.component?.className)
        assertTrue(sso.isFinishing)
        assertTrue(runBlocking { appSdk.isLoggedIn() })
        val preferences = SharedPreferencesModule.provideSharedPreferences(ApplicationProvider.getApplicationContext<CalraliaApp>())
        assertEquals(FetchState.Content(true), runBlocking { AuthSessionProvider.provideSession(preferences).execute() })
    }

    // An address the backend has no single sign-on for is told in the error alert (its colour), not in the success one.
    @Test
    fun anAddressWithoutSingleSignOnIsToldInTheErrorAlert() {
        val sso = continueWith("bo@calralia.test")

        val decor = sso.window.decorView as ViewGroup
        val alert = awaitValue { (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<TextView>().firstOrNull() }
        assertEquals("Single sign-on is not set up for this address", alert.text.toString())
        assertEquals(ContextCompat.getColor(sso, ColorIds.alertError), (alert.background as ColorDrawable).color)
    }

    /** The provider page's navigation to [url], as the web view hands it to its client. */
    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
