// Stand-ins for the Ixrerex SDK core's download task and its pieces (the SDK core is not in the
// tree and not served), written from the steps in com/ixrerex/core/network that call them.
package com.ixrerex.core.network

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface ProgressListener {
    fun onProgress(bytesRead: Int, contentLength: Int)
    fun onProgressDone(value: Any?)
    fun onProgressException(exception: Exception)
}

class DownloadService {
    lateinit var connection: HttpsURLConnection
}

/** Downloads url over https and hands the body to processInputStream; the listener hears on callbackDispatcher. */
abstract class DownloadTask(val url: String, val timeout: Int, val callbackDispatcher: CoroutineDispatcher) {
    var progressListener: ProgressListener? = null
    private val service = DownloadService()

    abstract suspend fun processInputStream(stream: InputStream, contentLength: Int): Any?

    /** Runs the download; its result or failure goes to the listener, and the result is returned (null on failure). */
    suspend fun execute(): Any? = try {
        val value = RunDownloadAsync(this).run()
        withContext(callbackDispatcher) { NotifyDoneProgress(this@DownloadTask, value).run() }
        value
    } catch (e: Exception) {
        withContext(callbackDispatcher) { NotifyExceptionProgress(this@DownloadTask, e).run() }
        null
    }

    suspend fun download(): Any? {
        val response = OpenDownloadConnection(url, service, timeout).open()
        try {
            if (response.code != HttpURLConnection.HTTP_OK) throw IOException("Download failed with HTTP ${response.code}")
            return response.stream.use { processInputStream(it, response.length) }
        } finally {
            service.connection.disconnect()
        }
    }
}

class ByteArrayDownloadTask(url: String, timeout: Int) : DownloadTask(url, timeout, Dispatchers.Main) {
    override suspend fun processInputStream(stream: InputStream, contentLength: Int): Any? =
        ByteStreamReader(stream, this, contentLength).read()
}

class ProgressReportBlock(private val task: DownloadTask, private val bytesRead: Int, private val contentLength: Int) {
    fun run() {
        task.progressListener?.onProgress(bytesRead, contentLength)
    }
}

/** A trust manager told the host it checks. */
@com.ixrerex.core.Injected
interface TrustManagerInterface : X509TrustManager {
    var hostname: String
}

/** The platform's certificate checks, for any host. */
class PlatformTrustManager : TrustManagerInterface {
    override var hostname: String = ""
    private val platform: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) = platform.checkClientTrusted(chain, authType)
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) = platform.checkServerTrusted(chain, authType)
    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}

/** TLS sockets that check the server with the given trust managers. */
class PinnedSSLSocketFactory(trustManagers: Array<TrustManager>) : SSLSocketFactory() {
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, trustManagers, null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket = delegate.createSocket(s, host, port, autoClose)
    override fun createSocket(host: String?, port: Int): Socket = delegate.createSocket(host, port)
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket = delegate.createSocket(host, port, localHost, localPort)
    override fun createSocket(host: InetAddress?, port: Int): Socket = delegate.createSocket(host, port)
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket = delegate.createSocket(address, port, localAddress, localPort)
}
