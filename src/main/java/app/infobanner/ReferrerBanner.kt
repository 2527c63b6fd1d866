package app.infobanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.resources.DrawableIds
import referral2.ReferralState

/**
 * The text is read from ReferralState.strategy on each composition rather than passed in, so the
 * caller cannot supply it.
 */
@Composable
fun ReferrerBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = GenericInfoBanner(
    iconResId = DrawableIds.drawable20,
    text = ReferralState.strategy.banner,
    gradientStartColor = backgroundColor,
    gradientEndColor = textColor,
    onClick = onClick,
    modifier = modifier
)

/**
 * Kept as file-level values so every composition reuses the same two colours.
 */
private val backgroundColor = Color(0xFFFF5F6D)
private val textColor = Color(0xFFFFC371)
