// A signed-in user for a test of the started program (CalraliaApp under StubApp): the account is made on the stub
// backend, then signed in through the SDK that the app graph hands the application (CalraliaApp.calraliaSDK, the one
// the screens' view models share), as the log-in screen's view model does.
package robolectric

import androidx.test.core.app.ApplicationProvider
import app.fetch.flow.FetchState
import app.sdk.delegate.SdkApi
import com.calralia.CalraliaApp
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import stubs.client

/** The SDK of the app graph (a singleton: its session is the app's). */
val appSdk: SdkApi get() = ApplicationProvider.getApplicationContext<CalraliaApp>().calraliaSDK as SdkApi

/** Signs [email] in (made with [password] and [name] first); the session, whose token a test may send to the stub. */
fun StubApp.signIn(email: String = "ana@example.com", password: String = "secret1", name: String = "Ana"): LoginInformation = runBlocking {
    stub.client().register(Register(name, null, false, email, password, password, ""))
    (appSdk.signInWithEmail(email, password) as FetchState.Content).value
}
