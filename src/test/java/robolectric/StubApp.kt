// The program as it starts, over the stub backend: a test runs with @RunWith(AppStartRunner::class) and
// @Config(application = CalraliaApp::class), so the app graph (pa.AppComponent) injects every screen, and holds
// this rule, which points the app at the stub (AppEnvironment's base-URL setting) and clears it afterwards, with the
// test's Compose state (robolectric/ComposeSafeApplication's settleCompose).
package robolectric

import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import app.config5.AppEnvironment
import com.calralia.CalraliaApp
import com.google.firebase.FirebaseApp
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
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

/**
 * The app started again, as a new process over the same device storage: a new application (its own graph, so its own
 * SDK) on the first one's files, started; the activities built from then on are its own.
 */
fun startedAgain(): CalraliaApp = CalraliaApp().also { app ->
    val files = RuntimeEnvironment.getApplication().baseContext
    ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(app, files)
    RuntimeEnvironment.application = app
    app.onCreate()
}
