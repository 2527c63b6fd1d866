// The program as it starts, over the stub backend: a test runs with @RunWith(AppStartRunner::class) and
// @Config(application = CalraliaApp::class), so the app graph (pa.AppComponent) injects every screen, and holds
// this rule, which points the app at the stub (AppEnvironment's base-URL setting) and clears it afterwards, with the
// test's Compose state (robolectric/ComposeSafeApplication's settleCompose).
package robolectric

import androidx.test.core.app.ApplicationProvider
import app.config5.AppEnvironment
import com.google.firebase.FirebaseApp
import org.junit.rules.ExternalResource
import stubs.StubBackend

class StubApp : ExternalResource() {
    lateinit var stub: StubBackend

    override fun before() {
        stub = StubBackend.start()
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, stub.baseUrl)
    }

    override fun after() {
        settleCompose()
        stub.close()
        System.clearProperty(AppEnvironment.BASE_URL_PROPERTY)
        // The manifest's provider started Firebase for this application; tests after it start their own.
        FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).forEach { it.delete() }
    }
}
