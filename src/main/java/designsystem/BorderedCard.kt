package designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorIds

/**
 * A card with a thin edge in [edgeColor] around its content. Written from its callers.
 */
@Composable
fun BorderedCard(
    modifier: Modifier = Modifier,
    edgeColor: Color = colorResource(id = ColorIds.cardEdge),
    content: @Composable () -> Unit,
) = OutlinedCard(modifier = modifier, border = BorderStroke(1.dp, edgeColor)) { content() }
