/*
 * Draws a modal dialog inside a rounded Surface that holds a vertically centred column. The column
 * shows a warning icon tile, a title, a description, a secondary cancel button and a primary buy
 * button. The composable keeps no state of its own. Both exits go back to the caller: a dismiss
 * request or the cancel button runs onDismiss, and the buy button runs onBuySimClick. Colours,
 * radii, spacing and typography come from composition locals, and the texts come from
 * Babel2.INSTANCE.
 */
package topup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekIcon
import trek.components.TrekText
import app.icons.IconGroup
import app.icons.ExclamationCircle
import app.localization.Babel2
import app.localization.getBuyNewEsimButton
import app.localization.getCancelLabel
import app.localization.getNoTopUpErrorDescription
import app.localization.getNoTopUpErrorTitle
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import com.calralia.trek.type.localTypography

/**
 * Error dialog shown when a top-up isn't possible, offering to dismiss it or to buy a SIM.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NoTopUpErrorDialog(
    onBuySimClick: () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    // A dismiss request coming from the dialog itself calls onDismiss, the same callback the
    // cancel button uses.
    BasicAlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = modifier
    ) {
        // The Surface clips the content to the large corner radius and paints the background
        // colour behind it.
        Surface(
            shape = RoundedCornerShape(
                LocalRadius.current.large
            ),
            color = LocalAppColors.current.background
        ) {
            // The column paints the same background colour again and adds componentM padding on
            // every side. Its children are centred horizontally.
            Column(
                modifier = Modifier
                    .background(LocalAppColors.current.background)
                    .padding(LocalSpacing.current.componentM),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An extra componentL gap sits above the icon, on top of the column's own padding.
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))

                // The background is applied before the padding and the size is applied after it.
                // As a result, the glyph area is 46dp and the tinted tile measures 46dp plus twice
                // componentS on each side.
                TrekIcon(
                    icon = IconGroup.ExclamationCircle,
                    modifier = Modifier
                        .background(
                            LocalAppColors.current.iconBackground,
                            RoundedCornerShape(LocalRadius.current.small)
                        )
                        .padding(LocalSpacing.current.componentS)
                        .size(46.dp),
                    color = LocalAppColors.current.iconTint
                )

                // The top padding of componentL separates the title from the icon tile.
                TrekText(
                    text = Babel2.INSTANCE.getNoTopUpErrorTitle(),
                    modifier = Modifier.padding(top = LocalSpacing.current.componentL),
                    style = localTypography.current.title
                )

                TrekText(
                    text = Babel2.INSTANCE.getNoTopUpErrorDescription(),
                    modifier = Modifier.padding(top = LocalSpacing.current.componentM),
                    style = localTypography.current.body
                )

                // Filling the full width after the padding makes this button span the column's
                // inner width, and a tap calls onDismiss.
                TrekButton(
                    text = Babel2.INSTANCE.getCancelLabel(),
                    modifier = Modifier
                        .padding(top = LocalSpacing.current.componentL)
                        .fillMaxWidth(),
                    false,
                    style = ButtonStyle.Secondary,
                    onClick = onDismiss
                )

                // The padding is applied after fillMaxWidth, so it sits inside the full width. A
                // componentXS gap separates this button from the cancel button, and componentS is
                // added below it before the column's bottom padding.
                TrekButton(
                    text = Babel2.INSTANCE.getBuyNewEsimButton(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalSpacing.current.componentXS)
                        .padding(bottom = LocalSpacing.current.componentS),
                    false,
                    style = ButtonStyle.Primary,
                    onClick = onBuySimClick
                )
            }
        }
    }
}
