/*
 * Draws an auto-renewal info card as two stacked halves: a top panel with an illustration, a title
 * and a description, and a bottom strip with an on/off label and a toggle. The caller owns the
 * enabled state. RenewalInfoCard passes autoRenewalEnabled and onStatusToggle unchanged to
 * RenewalsSwitcher, which picks the matching label and sends toggle changes back through the
 * callback. No state is held here, so the label and the toggle's test id follow only the value
 * passed in on each recomposition.
 */
package autorenewal.presentation.v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.localization.Babel2
import com.calvania.calralia.R
import testing.testId
import app.theme.colors.LocalAppColors
import trek.components.TrekToggle
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import com.calralia.trek.type.localTypography
import app.localization.getRenewalInfoDescription
import app.localization.getRenewalInfoTitle
import app.localization.getRenewalSwitcherOffLabel
import app.localization.getRenewalSwitcherOnLabel

/**
 * The modifier parameter is applied only to the outer Column, so callers can size or place the
 * whole card but cannot style either half separately.
 */
@Composable
fun RenewalInfoCard(
    autoRenewalEnabled: Boolean,
    modifier: Modifier = Modifier,
    onStatusToggle: (Boolean) -> Unit,
) {
    // Column adds no spacing between its children, so the top panel's square bottom edge sits
    // directly on the switcher's square top edge and the two read as one card.
    Column(modifier = modifier) {
        // Upper part of the card: rounded top corners only, the switcher below closes the card
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = LocalRadius.current.corner,
                            topEnd = LocalRadius.current.corner,
                        ),
                    )
                    .background(
                        LocalAppColors.current.surfacePrimary,
                        RoundedCornerShape(
                            topStart = LocalRadius.current.corner,
                            topEnd = LocalRadius.current.corner,
                        ),
                    ),
        ) {
            // The componentXL padding insets the image and both texts from every edge of the top
            // panel.
            Column(
                modifier =
                    Modifier.padding(LocalSpacing.current.componentXL),
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // A null contentDescription marks the illustration as decorative for
                    // accessibility services. Only its height is fixed, and the surrounding Box
                    // centres it horizontally.
                    Image(
                        painter = painterResource(R.drawable.renewal_info),
                        contentDescription = null,
                        modifier = Modifier.height(165.dp),
                    )
                }
                // The title carries a test id and the description does not, so UI tests can find
                // the title directly.
                Text(
                    text = Babel2.INSTANCE.getRenewalInfoTitle(),
                    modifier =
                        Modifier
                            .padding(top = LocalSpacing.current.componentXL)
                            .testId("renewals-info-card-title"),
                    color = LocalAppColors.current.textPrimary,
                    style = localTypography.current.title,
                )
                Text(
                    text = Babel2.INSTANCE.getRenewalInfoDescription(),
                    modifier =
                        Modifier
                            .padding(top = LocalSpacing.current.componentXS),
                    color = LocalAppColors.current.textSecondary,
                    style = localTypography.current.body,
                )
            }
        }
        // Both values are passed through untouched; the card adds no logic of its own around the
        // toggle.
        RenewalsSwitcher(autoRenewalEnabled, onStatusToggle)
    }
}

/**
 * Renders the bottom strip and reflects isEnabled in both the label text and the toggle's test id.
 */
@Composable
private fun RenewalsSwitcher(
    isEnabled: Boolean,
    onStatusToggle: (Boolean) -> Unit,
) {
    // Lower part of the card: rounded bottom corners only
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        bottomStart = LocalRadius.current.corner,
                        bottomEnd = LocalRadius.current.corner,
                    ),
                )
                .background(
                    LocalAppColors.current.surfaceSecondary,
                    RoundedCornerShape(
                        bottomStart = LocalRadius.current.corner,
                        bottomEnd = LocalRadius.current.corner,
                    ),
                ),
    ) {
        // Padding comes after fillMaxWidth, so the strip still spans the full width while its
        // content is inset by componentS.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.componentS),
        ) {
            // weight(1f) gives the label all the width the toggle does not use, which pushes the
            // toggle to the end of the row.
            Text(
                text =
                    if (isEnabled) {
                        Babel2.INSTANCE.getRenewalSwitcherOnLabel()
                    } else {
                        Babel2.INSTANCE.getRenewalSwitcherOffLabel()
                    },
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textPrimary,
                style = localTypography.current.label,
            )
            // The test id embeds the current state, so it reads "renewals-toggle-is-enabled-true"
            // when enabled. The id therefore changes each time the state flips.
            TrekToggle(
                isEnabled,
                onStatusToggle,
                Modifier
                    .padding(start = LocalSpacing.current.componentXS)
                    .testId("renewals-toggle-is-enabled-$isEnabled"),
            )
        }
    }
}
