/*
 * Elevated Material 3 card with corners rounded by a dimension resource and a fixed 8 dp
 * elevation; callers pass the modifier and content, and may override the container color.
 */
package card2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.resources.ColorIds
import app.resources.ViewIds

@Composable
fun CalraliaCard(
    modifier: Modifier = Modifier,
    color: Color = colorResource(ColorIds.colorExtra17),
    content: @Composable () -> Unit
) {
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(ViewIds.view10)),
        colors = CardDefaults.elevatedCardColors(containerColor = color),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 8.dp
        )
    ) {
        content()
    }
}
