package app.zentalix.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.TextStyles

/**
 * The promotion label over a package card's top edge (written from its caller): the text in white
 * on the given gradient.
 */
@Composable
fun PromotionChip(text: String, modifier: Modifier = Modifier, backgroundColors: List<Color>) {
    Text(
        text = text,
        style = TextStyles.h6.copy(color = Color.White),
        modifier = modifier
            .background(Brush.linearGradient(backgroundColors), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
    )
}
