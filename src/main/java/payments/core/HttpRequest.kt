/*
 * A request ready to send: full URL, method, optional body and headers.
 */
package payments.core

import java.net.URL

data class HttpRequest(
    val url: URL,
    val method: HttpMethod2,
    val body: String?,
    val headers: Map<String, String>,
)
