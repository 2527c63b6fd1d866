/*
 * Draws a full-width rounded card with a title, a body text and a secondary-style button below
 * them. Only the button passes clicks on to the caller's onClick. Colors, corner radius, padding
 * and text styles all come from composition locals, so the card follows whatever theme values are
 * provided above it.
 */
package app.brivedex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import com.calralia.trek.type.localTypography
import trek.components.ButtonStyle
import trek.components.TrekButton

@Composable
internal fun ActionCard(
    title: String,
    content: String,
    buttonText: String,
    buttonIcon: ImageVector,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The caller's modifier comes first in the chain, so any padding the caller adds, such as the
    // top padding PhoneNumberSection passes, sits outside the painted background instead of inside
    // it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colors.cardBackground,
                shape = RoundedCornerShape(LocalRadius.current.medium)
            )
            // The card reacts to clicks without an action; only the button runs onClick.
            .clickable(
                onClick = {}),
        contentAlignment = Alignment.TopStart
    ) {
        val spacing = LocalSpacing.current
        // The padding is applied inside the background, so the texts and the button keep clear of
        // the rounded edges.
        Column(modifier = Modifier
            .padding(spacing.componentXS)) {
            Text(
                text = title,
                color = colors.textPrimary,
                style = localTypography.current.title
            )
            Text(
                text = content,
                modifier = Modifier.padding(top = spacing.componentS),
                color = colors.textSecondary,
                style = localTypography.current.body
            )
            // The button is always enabled and spans the card's width, and its top padding
            // separates it from the body text.
            TrekButton(
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.componentXS),
                enabled = true,
                icon = buttonIcon,
                style = ButtonStyle.Secondary,
                onClick = onClick
            )
        }
    }
}
