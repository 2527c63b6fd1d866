/*
 * Immutable record of a required title, optional image URL and optional network list.
 */
package networkui

data class NetworkItemUI(
    val title: String,
    val imageUrl: String?,
    val networks: List<Any?>?
)
