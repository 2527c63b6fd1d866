/*
 * Immutable record pairing a required title with an optional image URL and apn.
 */
package networkui

data class ApnItemUI(
    val title: String,
    val imageUrl: String?,
    val apn: String?
)
