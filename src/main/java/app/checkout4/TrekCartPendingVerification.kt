/*
 * Shows a pending-verification notice in cartBackground: a row with a warning exclamation icon and
 * a fixed message. It takes no checkout state, so every caller sees the same content. TitleRow is
 * internal, so other code in the module can reuse the row.
 */
package app.checkout4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.icons.ExclamationCircle
import app.icons.IconGroup
import app.theme.colors.AppColors
import com.calralia.trek.type.AppTypography
import text.BodyText
import theme.spacing.LocalSpacing
import trek.components.IconSize
import trek.components.IconTint
import trek.components.TrekIcon

@Composable
internal fun TitleRow() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the text share one vertical centre line, set by the Row's CenterVertically
        // alignment.
        TrekIcon(
            icon = IconGroup.ExclamationCircle,
            tint = IconTint.Warning,
            size = IconSize.Normal
        )
        // The Spacer has no content, so its start padding alone gives it a width of componentXS.
        // That is the gap between icon and text.
        Spacer(modifier = Modifier.padding(start = LocalSpacing.current.componentXS))
        BodyText(
            text = "Your documents have been submitted — please wait while they are verified.",
            style = AppTypography.localTypography.current.bodyMedium,
            color = AppColors.current.textPrimary
        )
    }
}

/**
 * Only the modifier can be customised. The content is always TitleRow.
 */
@Composable
fun TrekCartPendingVerification(modifier: Modifier = Modifier) {
    cartBackground(
        modifier = modifier,
        content = { TitleRow() }
    )
}
