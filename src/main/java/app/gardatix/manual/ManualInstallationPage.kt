/*
 * Renders a scrollable manual-installation page from a ManualInstallationPageState: a header, a
 * rounded card of copiable values, body content and a trailing spacer. The card always shows the
 * SMDP address. It adds the confirmation code, below a divider, only when the state holds one.
 * Each copy action passes the item's localized title and its value to copyToClipboard, using a
 * Context read during composition.
 */
package app.gardatix.manual

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors
import com.calralia.gardatix.presentation.v2.GardaTixState.ManualInstallationPageState
import com.calralia.trek.type.AppTypography
import sim.installation.components.CopiableItem
import theme.spacing.LocalSpacing
import app.localization.Babel2
import app.localization.getConfirmationCodeTitle
import app.localization.getSmdpActivationTitle
import app.theme.radius.LocalRadius
import app.util.copyToClipboard
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekDivider
import trek.components.TrekText

@Composable
fun ManualInstallationPage(
    state: ManualInstallationPageState,
    modifier: Modifier = Modifier,
    spacerHeight: Dp = 0.dp
) {
    // The list has four single entries in a fixed order: header, card, content, then spacer.
    LazyColumn(modifier = modifier) {
        item {
            TrekText(
                text = state.header,
                style = AppTypography.current.body,
                color = AppColors.current.textPrimary,
                modifier = Modifier
                    .padding(top = LocalSpacing.current.componentXL)
                    .padding(bottom = LocalSpacing.current.componentM)
            )
        }

        item {
            CopiableInfoSection(state)
        }

        item {
            TrekText(
                text = state.content,
                style = AppTypography.current.body,
                color = AppColors.current.textPrimary,
                modifier = Modifier.padding(
                    vertical = LocalSpacing.current.componentM
                )
            )
        }

        // Adds spacerHeight of blank space after the content; with the default of 0.dp this item
        // takes no height.
        item {
            Spacer(modifier = Modifier.height(spacerHeight))
        }
    }
}

@Composable
private fun CopiableInfoSection(state: ManualInstallationPageState) {
    // The Context is read here, inside composition, because the onCopy lambdas run later from
    // click handling, where LocalContext.current cannot be read.
    val context = LocalContext.current
    val spacing = LocalSpacing.current
    val surface = LocalRadius.current

    // Padding comes after background and clip, so the inset sits inside the rounded card rather
    // than around it. The clip uses the same corner radius as the background, so children are cut
    // to match.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppColors.current.cardBackground,
                shape = RoundedCornerShape(surface.corner)
            )
            .clip(RoundedCornerShape(surface.corner))
            .padding(spacing.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CopiableItem(
            Babel2.INSTANCE.getSmdpActivationTitle(),
            state.smdpAddress,
            onCopy = { copyPrimaryValue(context, state) }
        )
        // When confirmationCode is null, neither the divider nor the second item is emitted, and
        // the card holds only the address row.
        state.confirmationCode.takeIf { it != null }?.let {
            TrekDivider(
                size = SpacingSize.ExtraSmall,
                orientation = DividerOrientation.Horizontal,
                modifier = Modifier.padding(vertical = spacing.componentM)
            )
            CopiableItem(
                Babel2.INSTANCE.getConfirmationCodeTitle(),
                it,
                onCopy = { copySecondaryValue(context, it) }
            )
        }
    }
}

/**
 * The clipboard label is the same localized title shown above the value in the card.
 */
private fun copyPrimaryValue(context: Context, state: ManualInstallationPageState) {
    context.copyToClipboard(Babel2.INSTANCE.getSmdpActivationTitle(), state.smdpAddress)
}

private fun copySecondaryValue(context: Context, value: String) {
    context.copyToClipboard(Babel2.INSTANCE.getConfirmationCodeTitle(), value)
}
