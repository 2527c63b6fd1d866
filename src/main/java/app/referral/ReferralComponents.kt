package app.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.cardinput.TrekInput
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekCard
import trek.components.TrekText
import app.icons.IconGroup
import kotlinx.collections.immutable.toImmutableList
import links.linkedText
import app.localization.Babel
import app.localization.getReferralCopyTitle
import app.localization.getReferralEarningsSubtitle
import app.localization.getReferralHeaderTitle
import app.localization.getReferralLearnMore
import app.localization.getReferralShareTitle
import app.localization.getRewardHistoryTitle
import app.localization.getShareEmailLabel
import app.localization.getShareNowButton
import app.localization.getShareSmsLabel
import app.localization.getShareWhatsAppLabel
import app.localization.getTermsAndConditionsLabel
import referral.ReferrerModel
import app.resources.ids2.DrawableIds
import theme.spacing.LocalSpacing
import referral2.ReferralState
import ui.ZenvedexTransactionsSection
import vectors.copyIcon
import vectors.envelope
import vectors.paperAirplane

@Composable
fun ImagePlaceholder(modifier: Modifier = Modifier) {
    // A 1.5 aspect ratio over the full width sets the height to two thirds of the width, so a 360
    // dp width gives a 240 dp tall box.
    Box(
        modifier = modifier.fillMaxWidth().aspectRatio(1.5f),
        contentAlignment = Alignment.Center,
    ) {
        // The image has no content description, so accessibility services treat it as decorative.
        Image(
            imageVector = ImageVector.vectorResource(DrawableIds.REFERRAL),
            contentDescription = null,
        )
    }
}

@Composable
fun RewardHistorySection(
    model: ReferrerModel,
    onShowMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    val typography = localTypography.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TrekText(
            text = getRewardHistoryTitle(Babel),
            style = typography.titleStyle,
        )
        Spacer(modifier = Modifier.height(spacing.componentM))
        // An empty transaction list shows the earnings subtitle in place of the section, so
        // ZenvedexTransactionsSection is only composed with at least one transaction.
        if (model.zenvedexModel.transactions.isEmpty()) {
            TrekText(
                text = getReferralEarningsSubtitle(Babel),
                style = typography.bodyStyle,
            )
        } else {
            // The list is converted to an immutable copy before it is passed down, so the section
            // receives a list it cannot change.
            ZenvedexTransactionsSection(
                title = getRewardHistoryTitle(Babel),
                transactions = model.zenvedexModel.transactions.toImmutableList(),
                onShowMoreClicked = { onShowMoreClicked() },
            )
        }
    }
}

@Composable
fun ShareEsimSection(
    onLearnMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    val typography = localTypography.current
    TrekCard(
        backgroundColor = LocalAppColors.current.cardBackground,
        modifier = modifier.fillMaxWidth(),
    ) {
        // ReferralState.config is read at composition time, so this text reflects whatever config
        // is set when the card composes.
        val config = ReferralState.config
        Column(
            modifier = Modifier.padding(spacing.componentM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TrekText(
                text = getReferralHeaderTitle(Babel),
                style = typography.titleStyle,
            )
            Spacer(modifier = Modifier.height(spacing.componentXS))
            // A null config leaves this line empty while the title and button still show.
            TrekText(
                text = config?.header ?: "",
                style = typography.bodyStyle,
            )
            Spacer(modifier = Modifier.height(spacing.componentM))
            TrekButton(
                text = getReferralLearnMore(Babel),
                style = ButtonStyle.Secondary,
                isFullWidth = true,
                onClick = onLearnMoreClicked,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
fun ShareOptionsSection(
    referralCode: String,
    referralLink: String,
    onShareNowClicked: (String, String) -> Unit,
    onShareViaWhatsAppClicked: (String, String) -> Unit,
    onShareViaEmailClicked: (String, String) -> Unit,
    onShareViaSmsClicked: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every share button passes the same code and link pair, so each handler decides on its
        // own how to format the message.
        TrekButton(
            text = getShareNowButton(Babel),
            style = ButtonStyle.Primary,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onShareNowClicked(referralCode, referralLink)
            },
        )
        Spacer(modifier = Modifier.height(spacing.componentL))
        // The icon tint is a fixed color rather than a theme color, so it stays the same in every
        // theme.
        TrekButton(
            text = getShareWhatsAppLabel(Babel),
            style = ButtonStyle.Secondary,
            imageIcon = ImageVector.vectorResource(DrawableIds.WHATSAPP),
            iconColor = Color(0xFF25D366),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onShareViaWhatsAppClicked(referralCode, referralLink)
            },
        )
        Spacer(modifier = Modifier.height(spacing.componentS))
        TrekButton(
            text = getShareEmailLabel(Babel),
            style = ButtonStyle.Secondary,
            imageIcon = IconGroup.envelope,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onShareViaEmailClicked(referralCode, referralLink)
            },
        )
        Spacer(modifier = Modifier.height(spacing.componentS))
        TrekButton(
            text = getShareSmsLabel(Babel),
            style = ButtonStyle.Secondary,
            imageIcon = IconGroup.paperAirplane,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onShareViaSmsClicked(referralCode, referralLink)
            },
        )
    }
}

@Composable
fun ShareReferralCodeSection(
    referralCode: String,
    onCopyReferralCode: (String) -> Unit,
    onNavigateToTermsAndConditions: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val config = ReferralState.config
    val spacing = LocalSpacing.current
    val typography = localTypography.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TrekText(
            text = getReferralShareTitle(Babel),
            style = typography.titleStyle,
        )
        Spacer(modifier = Modifier.height(spacing.componentS))
        // config is null until ReferralState holds one; the body then renders as an empty string
        // rather than being skipped, so the spacing around it stays the same.
        TrekText(
            text = config?.share(getTermsAndConditionsLabel(Babel)) ?: "",
            style = typography.bodyStyle,
        )
        Spacer(modifier = Modifier.height(spacing.componentXS))
        // The terms label is both the text shown and the clickable link inside it.
        val termsLabel = getTermsAndConditionsLabel(Babel)
        Text(
            text = linkedText(
                termsLabel,
                termsLabel to { onNavigateToTermsAndConditions() },
            ),
            style = typography.bodyStyle,
        )
        Spacer(modifier = Modifier.height(spacing.componentL))
        TrekInput(
            value = referralCode,
            label = getReferralCopyTitle(Babel),
            leadingIcon = IconGroup.copyIcon,
            onTrailingIconClick = {
                onCopyReferralCode(referralCode)
            },
        )
    }
}
