/*
 * Checks the header and parameter maps that three client-authentication schemes produce for client
 * id "app" and secret "s". It also checks that the HTTPS connection factory refuses other schemes,
 * and that the default config builds connections without automatic redirects and with fixed
 * timeouts.
 */
package app.auth4

import android.net.Uri
import network.http.HttpsConnectionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// android.util.Base64 and Uri are Android's; Robolectric serves them.
@RunWith(RobolectricTestRunner::class)
class ClientAuthenticationTest {

    @Test
    fun eachSchemeSendsTheClientsCredentialsWhereItSays() {
        // Secret-basic puts the credentials only in the Authorization header and returns null
        // parameters.
        assertEquals(mapOf("Authorization" to "Basic YXBwOnM="), ClientSecretBasicAuth("s").getRequestHeaders("app"))
        assertNull(ClientSecretBasicAuth("s").getRequestParameters("app"))

        // Secret-post is the reverse: no headers, with the id and secret as request parameters.
        assertNull(ClientSecretPostAuth("s").getRequestHeaders("app"))
        assertEquals(mapOf("client_id" to "app", "client_secret" to "s"), ClientSecretPostAuth("s").getRequestParameters("app"))

        // Id-basic sends a Basic header together with client_id among the headers, and client_id
        // alone as a parameter, with no secret anywhere.
        assertEquals(mapOf("Authorization" to "Basic YXBw", "client_id" to "app"), ClientIdBasicAuth.INSTANCE.getRequestHeaders("app"))
        assertEquals(mapOf("client_id" to "app"), ClientIdBasicAuth.INSTANCE.getRequestParameters("app"))
    }

    @Test
    fun onlyLowerCaseHttpsIsOpenedAndRedirectsAreLeftToTheCaller() {
        // Plain http and an upper-case HTTPS scheme both raise IllegalArgumentException.
        for (url in listOf("http://auth.calralia.test/token", "HTTPS://auth.calralia.test/token")) {
            assertThrows(IllegalArgumentException::class.java) { HttpsConnectionFactory.INSTANCE.open(Uri.parse(url)) }
        }
        val connection = AppAuthConfig.DEFAULT.connectionBuilder.open(Uri.parse("https://auth.calralia.test/token"))
        assertFalse(connection.instanceFollowRedirects)
        // Timeouts are in milliseconds: 15 seconds to connect and 10 seconds to read.
        assertEquals(15_000 to 10_000, connection.connectTimeout to connection.readTimeout)
    }
}
