/*
 * Shows the user's loyalty balance as a tappable card and, on tap, a dialog explaining the points.
 * ZenvedexInfo owns the only state, a dialog-open flag. It also builds the dialog text from the
 * user. The card is stateless and reports taps through onInfoClick, which sets the flag. The
 * dialog's OK button clears it.
 */
package zenvedex.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.calralia.sdk.model.User
import com.calralia.trek.type.AppTypography
import app.theme.colors.AppColors
import app.localization.Babel2
import app.localization.getZenvedexBalanceLabel
import app.localization.getZenvedexExpiryText
import app.localization.getCashbackPercentageText
import app.localization.getLoyaltyTooltipText
import app.localization.getLoyaltyTooltipTextNoExpiration
import app.localization.getOkayGotItButton
import app.icons.InformationCircle
import app.icons.IconGroup
import app.resources.DrawableIds
import trek.components.IconSize
import trek.components.TextAction
import trek.components.TrekCard
import trek.components.TrekDialog
import trek.components.TrekIcon
import trek.components.TrekText
import theme.spacing.LocalSpacing

@Suppress("ktlint:standard:function-naming")
@Composable
fun ZenvedexInfo(
    user: User,
    modifier: Modifier = Modifier,
) {
    // Remembered without a key, so the flag survives recompositions. The card's click sets it to
    // true and the dialog's dismiss sets it to false.
    var isDialogExpanded by remember { mutableStateOf(false) }

    // Tooltip text; null when the user has no points
    val zenvedexAmount by remember(user) {
        // Keyed on user, so passing a different User object rebuilds the tooltip text.
        derivedStateOf {
            // If cashback is fractional, such as 12.7, toInt makes the tooltip show "12". The card
            // shows the raw value instead.
            val points = user.ranking.cashback?.toInt()?.toString()
            val expiry = user.zenvedex.expireAt
            // Points decide everything. With points and expiry the expiring text is used, with
            // points alone the no-expiration text is used, and with no points the result is null
            // even when an expiry exists.
            when {
                points != null && expiry != null -> Babel2.INSTANCE.getLoyaltyTooltipText(points, expiry)
                points != null -> Babel2.INSTANCE.getLoyaltyTooltipTextNoExpiration(points)
                else -> null
            }
        }
    }

    // When the text is null the dialog is never composed, even after a tap has set the flag.
    zenvedexAmount?.let { text ->
        if (isDialogExpanded) {
            // Dismissing clears the flag. Without that the dialog would stay on screen.
            ZenvedexInfoDialog(
                body = text,
                onDismiss = { isDialogExpanded = false },
            )
        }
    }

    // The card is always drawn, whether or not the dialog is open.
    ZenvedexInfoCard(
        user = user,
        modifier = modifier,
        onInfoClick = { isDialogExpanded = true },
    )
}

/**
 * Stateless card: the image sits on the left and a column on the right holds the label, cashback,
 * formatted amount and optional expiry. The whole card is the click target.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun ZenvedexInfoCard(
    user: User,
    modifier: Modifier = Modifier,
    onInfoClick: () -> Unit,
) {
    val spacing = LocalSpacing.current
    val colors = AppColors.current

    TrekCard(
        modifier = modifier,
        onClick = onInfoClick,
        color = colors.cardBackground,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(spacing.componentS),
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(DrawableIds.zenvedexIcon),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(spacing.componentXS))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TrekText(
                    text = Babel2.INSTANCE.getZenvedexBalanceLabel(),
                    style =
                        AppTypography.localTypography.current.defaultTypography.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null cashback falls back to 0, so the localized text receives "0" rather
                    // than being hidden.
                    TrekText(
                        text =
                            Babel2.INSTANCE.getCashbackPercentageText(
                                (user.ranking.cashback ?: 0).toString(),
                            ),
                    )
                    Spacer(modifier = Modifier.width(spacing.componentL))
                    // The icon has no click handler of its own. Taps on it go to the card's
                    // onClick.
                    TrekIcon(
                        icon = IconGroup.InformationCircle,
                        size = IconSize.Small,
                    )
                }
                Spacer(modifier = Modifier.height(spacing.componentXS))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TrekText(
                        text = user.zenvedex.formatted,
                        style = AppTypography.localTypography.current.captionStyle,
                    )
                    // The expiry line is only added when expireAt is non-null.
                    user.zenvedex.expireAt?.let { expiry ->
                        TrekText(
                            text = Babel2.INSTANCE.getZenvedexExpiryText(expiry),
                            style = AppTypography.localTypography.current.bodyStyle,
                        )
                    }
                }
            }
        }
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
fun ZenvedexInfoDialog(
    body: String,
    onDismiss: () -> Unit,
) {
    // The title is an empty string, so only the body and the single OK action are meaningful. OK
    // calls onDismiss.
    TrekDialog(
        title = "",
        body = body,
        okButton = TextAction(Babel2.INSTANCE.getOkayGotItButton(), onDismiss),
    )
}
