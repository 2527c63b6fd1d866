package payments.authentication.factories

import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Opens the URL and returns the URL the connection ended at, or the given URL if the request fails.
 */
class UrlProbe(
    private val configureSSL: HttpsURLConnection.() -> Unit = {},
) : UrlResolver {

    override suspend fun resolve(url: String): String =
        runCatching {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Both timeouts are 10 seconds; a timeout or any other failure returns the input URL
            // unchanged.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            if (connection is HttpsURLConnection) {
                connection.configureSSL()
            }
            // Reading responseCode sends the request and follows redirects, so connection.url
            // afterwards holds the final address.
            try {
                connection.responseCode
                connection.url.toString()
            } finally {
                connection.disconnect()
            }
        }.getOrDefault(url)
}
