// A card filled with one background colour around its content; written from its caller, MyPackagesCard.
package app.components.card

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun BackgroundCard(
    modifier: Modifier,
    backgroundColor: Color,
    content: @Composable () -> Unit,
) = Card(modifier = modifier, colors = CardDefaults.cardColors(containerColor = backgroundColor)) { content() }
