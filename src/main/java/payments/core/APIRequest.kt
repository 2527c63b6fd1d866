/*
 * An API call's path, HTTP method and body, which may be null.
 */
package payments.core

data class APIRequest(
    val path: String,
    val method: HttpMethod2,
    val body: String?,
)
