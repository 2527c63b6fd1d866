// Test helpers over the stub backend: the app's client of it, and a signed-in request for the steps no app call makes (a checkout's completion).
package stubs

import app.environment2.Environment2
import app.sdk.delegate.CalraliaApiImpl
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** POSTs [body] as JSON to [path] with the account's [token]. */
fun StubBackend.post(path: String, token: String, body: String) {
    HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI(baseUrl + path))
            .header("Authorization", "Bearer $token")
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
        HttpResponse.BodyHandlers.discarding(),
    )
}

/** The app's backend client over this stub. */
fun StubBackend.client() = CalraliaApiImpl(object : Environment2 { override fun getUrl() = baseUrl.trimEnd('/') })
