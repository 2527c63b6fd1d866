/*
 * Shows a card for a plan that has run out, built only from a BriveDexUiState.PlanExpiredState.
 * Inside a TrekCard it stacks, from top to bottom, a centred illustration, the state's title, an
 * optional warning badge with the validity text, and a description. The card only reads the state
 * and takes no callbacks, so any action for an expired plan must be placed outside it. The top
 * gaps between items grow from XXS to XS to S spacing.
 */
package app.brivedex.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvania.calralia.R
import app.autorenewal2.BriveDexState.BriveDexUiState
import app.theme.colors.LocalAppColors
import androidx.compose.ui.platform.testTag
import com.calralia.trek.type.localTypography
import trek.components.BadgeType
import trek.components.TrekBadge
import trek.components.TrekCard
import theme.spacing.LocalSpacing

@Composable
internal fun ExpiredPlanCard(expiredState: BriveDexUiState.PlanExpiredState) {
    TrekCard {
        Column(
            modifier = Modifier.padding(
                all = LocalSpacing.current.componentL,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The full-width Box with Center alignment centres only the image, while the parent
            // Column keeps the text and badge aligned to the start.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription makes accessibility services treat the image as
                // decorative. The 165 dp size is fixed and does not change with screen width.
                Image(
                    painter = painterResource(R.drawable.expired_plan),
                    contentDescription = null,
                    modifier = Modifier.size(165.dp),
                )
            }

            // UI tests find the title through this test tag.
            Text(
                text = expiredState.title,
                modifier = Modifier
                    .padding(
                        top = LocalSpacing.current.componentXXS,
                    )
                    .testTag("expired-plan-card-title"),
                color = LocalAppColors.current.textPrimary,
                style = localTypography.current.headline,
            )

            // The badge is shown only when validityOrNull is not null. When it is null, no space
            // is kept for it, and the description's S top padding is measured straight from the
            // title.
            expiredState.validityOrNull?.let { validity ->
                TrekBadge(
                    type = BadgeType.Warning,
                    text = validity,
                    modifier = Modifier.padding(
                        top = LocalSpacing.current.componentXS,
                    ),
                )
            }

            // UI tests find the description through this test tag. It uses the secondary text
            // color and caption style, so it reads as less prominent than the headline title.
            Text(
                text = expiredState.description,
                modifier = Modifier
                    .padding(
                        top = LocalSpacing.current.componentS,
                    )
                    .testTag("expired-plan-card-description"),
                color = LocalAppColors.current.textSecondary,
                style = localTypography.current.caption,
            )
        }
    }
}
