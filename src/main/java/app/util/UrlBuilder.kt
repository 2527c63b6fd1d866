package app.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

// Written from its caller (DeviceCompatibilityFragment): the URL with the query parameters added,
// or null when the text is no web address.
object UrlBuilder {
    fun appendParams(url: String, vararg params: Pair<String, String>): String? =
        url.toHttpUrlOrNull()?.newBuilder()
            ?.apply { params.forEach { (name, value) -> addQueryParameter(name, value) } }
            ?.build()?.toString()
}
