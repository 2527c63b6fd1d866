// Test helper: a signed-in user of the started program. The account is registered through the SDK that the app graph
// hands CalraliaApp (as the app's sign-up screen registers), so the graph's session holds its tokens.
package robolectric

import androidx.test.core.app.ApplicationProvider
import app.sdk.delegate.CalraliaApi
import com.calralia.CalraliaApp
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking

/** Registers (and so signs in) [email] over the stub backend; answers the app's SDK. */
fun StubApp.signIn(email: String = "ana@example.com"): CalraliaApi {
    val sdk = ApplicationProvider.getApplicationContext<CalraliaApp>().calraliaSDK
    runBlocking { sdk.register(Register("Ana", null, false, email, "secret1", "secret1", "")) }
    return sdk
}
