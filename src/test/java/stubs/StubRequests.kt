// Test helper: a signed-in request straight to the stub backend, for the steps no app call makes (a checkout's completion).
package stubs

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
