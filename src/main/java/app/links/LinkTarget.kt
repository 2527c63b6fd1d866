/*
 * Link destination: either a URL string or no link, printed as Empty.
 */
package app.links

sealed interface LinkTarget {
  class UrlLink(val url: String) : LinkTarget
  data object NoLink : LinkTarget {
    override fun toString(): String = "Empty"
  }
}
