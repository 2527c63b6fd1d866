/*
 * Fills a cookie's missing path and domain from the request URL, then decides by host, path and
 * scheme whether the cookie applies to a URL. Call normalizeCookie first, because
 * matchesRequestUrl throws when domain or path is null.
 */
package cookies

import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.util.toLowerCasePreservingASCIIRules
import io.ktor.http.hostIsIp
import io.ktor.http.isSecure

internal fun Cookie.normalizeCookie(requestUrl: Url): Cookie {
    // A null path, or one not starting with '/', is replaced by the request's encoded path.
    val cookie = if (path?.startsWith("/") == true) {
        this
    } else {
        copy(path = requestUrl.encodedPath)
    }

    return if (cookie.domain.isNullOrBlank()) {
        cookie.copy(domain = requestUrl.host)
    } else {
        cookie
    }
}

internal fun Cookie.matchesRequestUrl(requestUrl: Url): Boolean {
    val requestDomain = domain?.toLowerCasePreservingASCIIRules()?.trimStart('.')
        ?: error("Domain field should have the default value")
    val cookiePath = (path ?: error("Path field should have the default value")).let { path ->
        if (path.endsWith('/')) path else "$path/"
    }
    val actualRequestDomain = requestUrl.host.toLowerCasePreservingASCIIRules()
    val actualRequestUrlPath = requestUrl.encodedPath.let { path -> if (path.endsWith('/')) path else "$path/" }

    // The dot prefix means domain d matches host a.d but not ad, and IP hosts need an exact match.
    val hostIsValid = actualRequestDomain == requestDomain || !hostIsIp(actualRequestDomain) &&
            actualRequestDomain.endsWith(".$requestDomain")
    // Both paths end in '/', so /a matches /a/b but not /ab.
    val pathIsValid = cookiePath == "/" || actualRequestUrlPath == cookiePath ||
            actualRequestUrlPath.startsWith(cookiePath)
    val schemeIsValid = !secure || requestUrl.protocol.isSecure()

    return hostIsValid && pathIsValid && schemeIsValid
}
