// The loading placeholders' default shape (the radius scale's small corner); the product screen's loading rows (app.evrerel.screen.LoadingRepeadtedItem) shimmer in it.
package placeholder

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import app.theme.radius.radius

object PlaceholderDefaults {
    val shape: Shape = RoundedCornerShape(radius().small)
}
