/*
 * Checks a host string for exact equality against a fixed list of allowed hosts.
 */
package app.deeplink

object TrustedHostChecker {

    private val trustedHosts = listOf(
        "dev.app.example",
        "staging.app.example",
        "qa.app.example",
        "preprod.app.example",
        "www.app.example",
        "app.example"
    )

    fun isTrustedHost(host: String) = trustedHosts.any { it == host }

}
