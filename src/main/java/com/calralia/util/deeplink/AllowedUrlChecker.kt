/*
 * Checks whether a host string is one of a fixed list of shop hosts.
 */
package com.calralia.util.deeplink

object AllowedUrlChecker {

    private val allowedHosts = listOf(
        "dev.shop.example",
        "staging.shop.example",
        "qa.shop.example",
        "preprod.shop.example",
        "www.shop.example",
        "shop.example"
    )

    /**
     * The match is exact and case-sensitive, so subdomains and uppercase hosts fail.
     */
    fun isAllowedHost(host: String) = allowedHosts.any { it == host }
}
