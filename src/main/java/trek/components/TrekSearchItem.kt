/*
 * Describes one entry in the search lists; id and simType default to zero.
 */
package trek.components

data class TrekSearchItem(
    val id: Int = 0,
    val title: String,
    val imageUrl: String,
    val slug: String,
    val simType: Int = 0,
    val isFlagImageRequired: Boolean = true
)
