/*
 * Runs a local JDK HttpServer in which /start redirects to /done and every other path answers 200.
 * It checks that the probe from HandlerHolderFactory resolves /start to the final absolute URL,
 * and that once the server has stopped, the input comes back unchanged.
 */
package payments.authentication.factories

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

class UrlProbeTest {

    @Test
    fun theProbeAnswersTheAddressARedirectEndsAt() = runBlocking {
        // Port 0 lets the OS pick a free port, which is read back into base.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            if (exchange.requestURI.path == "/start") exchange.responseHeaders.add("Location", "/done")
            // A length of -1 sends no body; only /start gets a 302, with a relative Location
            // header.
            exchange.sendResponseHeaders(if (exchange.requestURI.path == "/start") 302 else 200, -1)
            exchange.close()
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        try {
            val probe = HandlerHolderFactory.instance().get()
            assertEquals("$base/done", probe.resolve("$base/start"))
            server.stop(0)
            // Once nothing answers, the address given comes back unchanged.
            assertEquals("$base/start", probe.resolve("$base/start"))
        } finally {
            server.stop(0)
        }
    }
}
