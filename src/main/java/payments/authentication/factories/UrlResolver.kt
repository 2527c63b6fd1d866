// The redirect resolver UrlProbe implements (written from it): the address a URL finally leads to.
package payments.authentication.factories

interface UrlResolver {
    suspend fun resolve(url: String): String
}
