/*
 * Data class holding the title, description, integer image value and button label for one hero
 * entry.
 */
package store.screen

data class HeroItem(
    val title: String,
    val description: String,
    val image: Int,
    val buttonTitle: String
)
