/*
 * Renders the pending-organisation invitation as a GenericInfoBanner with a fixed icon, a
 * localized text built from orgName, a two-colour gradient and no elevation.
 */
package app.infobanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.localization.LocaleHolder
import app.localization.getYouAreInvitedBanner
import app.resources.DrawableIds
import testing.testId

/**
 * The caller's modifier is kept, with the test id chained after it.
 */
@Composable
fun PendingOrganisationBanner(
    onClick: () -> Unit,
    orgName: String,
    modifier: Modifier = Modifier
) = GenericInfoBanner(
    iconResId = DrawableIds.drawable8,
    text = LocaleHolder.getYouAreInvitedBanner(orgName),
    gradientStartColor = Color(0xFF4E6EDD),
    gradientEndColor = Color(0xFF329BDC),
    onClick = onClick,
    modifier = modifier.testId("pending_organization_banner"),
    elevation = 0.dp
)
