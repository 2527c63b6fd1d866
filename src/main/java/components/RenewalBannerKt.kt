/*
 * Draws a banner with the renewal title on the left and, on the right, a status label and switch
 * driven by RenewalUiState. RenewalActive shows the on text with a checked switch. RenewalExpired
 * hides the label and switch and disables the switch. Any other state shows the off text with an
 * unchecked switch. The switch only reports the requested value through onSwitchToggled and takes
 * its checked value from state, so the caller must update state for the switch to move.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocaleHolder
import app.localization.getRenewalsToggleOffText
import app.localization.getRenewalsToggleOnText
import app.resources.ColorIds
import autorenewal.ui.RenewalUiState
import androidx.compose.ui.graphics.Color
import theme.SemanticColors
import theme.TextStyles
import app.localization.Babel2
import app.localization.getRenewalsTitle

@Composable
fun RenewalBanner(state: RenewalUiState, modifier: Modifier = Modifier, onSwitchToggled: (Boolean) -> Unit) {
    Surface(
        modifier = modifier,
        color = colorResource(ColorIds.bannerBackground)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 8.dp)
        ) {
            // weight(1f) gives the title all the width the right-hand group leaves, so a long
            // title takes the leftover space instead of pushing the switch out.
            Text(
                text = Babel2.INSTANCE.getRenewalsTitle(),
                letterSpacing = (-0.2).sp,
                style = TextStyles.h7,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f)
            )
            // Alpha 0 hides the group but keeps its space in the layout, so the title keeps the
            // same width when the state becomes expired.
            Row(
                modifier = Modifier.alpha(alpha = if (state !is RenewalUiState.RenewalExpired) 1f else 0f),
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = if (state is RenewalUiState.RenewalActive) LocaleHolder.getRenewalsToggleOnText() else LocaleHolder.getRenewalsToggleOffText(),
                    fontSize = 14.sp,
                    letterSpacing = (-0.2).sp,
                    lineHeight = 17.sp,
                    style = TextStyles.h7,
                    modifier = Modifier.padding(end = 16.dp)
                )
                // The tag suffix follows the checked value: RenewalActive gives
                // "renewal_status_switch_on" and every other state gives
                // "renewal_status_switch_off". Both thumb colours use the same semantic colour, so
                // only the track colour tells on from off.
                Switch(
                    checked = isRenewalEnabled(state),
                    onCheckedChange = { onSwitchToggled(it) },
                    enabled = state !is RenewalUiState.RenewalExpired,
                    modifier = Modifier.testTag("renewal_status_switch_${if (isRenewalEnabled(state)) "on" else "off"}"),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color(SemanticColors.INSTANCE.semanticColor1.toULong()),
                        checkedTrackColor = Color(SemanticColors.INSTANCE.semanticColor8.toULong()),
                        uncheckedThumbColor = Color(SemanticColors.INSTANCE.semanticColor1.toULong()),
                        uncheckedTrackColor = Color(SemanticColors.INSTANCE.semanticColor9.toULong())
                    )
                )
            }
        }
    }
}

/**
 * Only RenewalActive counts as enabled; expired and every other state give false.
 */
private fun isRenewalEnabled(state: RenewalUiState) = state is RenewalUiState.RenewalActive
