/*
 * Holds the title, description, image and button label for one hero item.
 */
package trek.components

import androidx.compose.ui.graphics.painter.Painter

data class TrekHeroItemData(
    val title: String,
    val description: String,
    val image: Painter,
    val buttonTitle: String
)
