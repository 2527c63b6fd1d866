/*
 * Opens an instrumented HTTPS connection whose socket factory uses a trust manager given the URL's
 * host, stores it on service.connection, connects, and returns its status, length and body stream.
 */
package com.ixrerex.core.network

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ixrerex.core.ServiceLocator
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManager

class OpenDownloadConnection(
    private val urlString: String,
    private val service: DownloadService,
    private val timeoutMillis: Int
) {

    suspend fun open(): DownloadResponse {
        val url = URL(urlString)
        if (url.protocol != "https")
            throw IllegalArgumentException("Only https DownloadTasks are supported!")
        service.connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection

        // The trust manager checks certificates against the host being downloaded from
        val tm = ServiceLocator.getServiceImplementation(TrustManagerInterface::class.java)
        tm.hostname = url.host
        val trustManagers = arrayOf(tm) as Array<TrustManager>
        service.connection.sslSocketFactory = PinnedSSLSocketFactory(trustManagers)

        // The socket factory and the timeouts take effect only if they are set before connect();
        // one millisecond value covers both connecting and each read.
        service.connection.apply {
            doInput = true
            connectTimeout = timeoutMillis
            readTimeout = timeoutMillis
            connect()
        }
        // contentLength is -1 when the server sends no length, and an error status makes
        // inputStream throw an IOException instead of returning a response.
        return DownloadResponse(service.connection.responseCode, service.connection.contentLength, service.connection.inputStream)
    }
}
