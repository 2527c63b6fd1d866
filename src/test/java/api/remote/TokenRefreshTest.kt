/*
 * Runs the full CalraliaApiImpl against StubBackend: after registration the stub expires access
 * tokens, so getUser must refresh and retry to succeed. Then refresh tokens expire as well, the
 * refresh is refused, getUser gives an Error, the session ends and onUnauthorized fires once.
 */
package api.remote

import app.cache.RefreshPolicy
import app.environment2.Environment2
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// A session outlives its access token: a 401 swaps the refresh token for new tokens and the call is
// retried; a refused refresh signs the user out.
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private val stub = StubBackend.start()
    private var signedOut = 0
    private val api = CalraliaApiImpl(object : Environment2 {
        // The stub's base URL is passed on without its trailing slash.
        override fun getUrl(): String = stub.baseUrl.trimEnd('/')
    }, onUnauthorized = { signedOut++ })

    @After
    fun stop() = stub.close()

    @Test
    fun anExpiredTokenIsRefreshedAndARefusedRefreshSignsOut() = runBlocking {
        api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
        stub.expireAccessTokens()
        val user = api.getUser(RefreshPolicy.NoForce.INSTANCE)
        assertEquals("ana@example.com" to true, ((user as FetchState.Content<User>).value.email) to api.isLoggedIn())

        stub.expireAccessTokens(refreshTokensToo = true)
        assertEquals(true, api.getUser(RefreshPolicy.NoForce.INSTANCE) is FetchState.Error)
        // signedOut counts onUnauthorized calls, so 1 means that the refused refresh signed the
        // user out exactly once.
        assertEquals(false to 1, api.isLoggedIn() to signedOut)
    }
}
