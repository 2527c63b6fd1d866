/*
 * Draws a warning card with a tinted icon beside a message and, optionally, an outlined action
 * button below them. WarningInfoBox overrides the layout direction, then places an elevated,
 * rounded card whose background and elevation come from its parameters. One color tints both the
 * icon and the message text. The private ActionButton helper sets the button's spacing, minimum
 * height and full width.
 */
package app.infobox.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BaseOutlinedButton
import app.layoutdirection.getLayoutDirection
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import theme.FontFamilies
import theme.SemanticColors

@Composable
private fun ActionButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier) {
    // Padding comes before heightIn, so the 28 dp minimum applies inside the padding, and the
    // button takes at least 28 dp plus the bottom spacing.
    BaseOutlinedButton(
        buttonTitle = text,
        modifier = modifier
            .padding(bottom = dimensionResource(DimenIds.buttonBottomSpacing))
            .heightIn(min = 28.dp)
            .fillMaxWidth(),
        onClick = onClick
    )
}
/**
 * The backgroundColor default calls colorResource, so it is resolved at composition time on each
 * call. The color default is built from the semantic color's raw ULong value.
 */
@Composable
fun WarningInfoBox(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(SemanticColors.INSTANCE.semanticColor5.toULong()),
    elevation: Dp = 8.dp,
    onClick: (() -> Unit)? = null,
    buttonText: String? = null,
    backgroundColor: Color = colorResource(ColorIds.warningBackground)
) {
    // Layout direction follows the current locale.
    CompositionLocalProvider(LocalLayoutDirection provides getLayoutDirection(Locale.current.language)) {
        ElevatedCard(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = backgroundColor
            ),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = elevation
            )
        ) {
            // Only the top and sides are padded here. The bottom gap comes from the Row's bottom
            // padding, plus the button's own bottom padding when the button is shown.
            Column(
                modifier = Modifier
                    .padding(top = dimensionResource(DimenIds.contentSpacing))
                    .padding(horizontal = dimensionResource(DimenIds.contentSpacing))
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(bottom = dimensionResource(DimenIds.contentSpacing)),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // With contentDescription null, accessibility services skip the icon and read
                    // only the text. The 4 dp top padding moves the icon down from the Row's top
                    // edge, which the text is also aligned to.
                    Image(
                        painter = painterResource(DrawableIds.warningIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(46.dp, 40.dp),
                        colorFilter = ColorFilter.tint(color)
                    )
                    // This start padding adds to the Row's 8 dp spacedBy gap, so the icon and text
                    // end up 16 dp apart.
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextStyle(
                            color = color,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Companion.W600,
                            fontFamily = FontFamilies.fontFamily,
                            letterSpacing = 0.sp,
                            lineHeight = 20.sp
                        )
                    )
                }
                // Both values are needed. If only one of onClick or buttonText is passed, no
                // button is drawn. Because both are parameters, the null checks smart-cast them to
                // non-null for the call below.
                if (onClick != null && buttonText != null) {
                    ActionButton(onClick = onClick, text = buttonText)
                }
            }
        }
    }
}
