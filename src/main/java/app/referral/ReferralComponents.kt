/*
 * Composables for a referral screen: an illustration, a reward history section, an explainer card,
 * share buttons and a referral code block with a terms link. None of them keeps state of its own.
 * Each hands user actions back through lambda parameters, passing along the code or link it was
 * given, so the caller handles clipboard, sharing and navigation. Text comes from the Babel2
 * localized getters, and two sections also read ReferralState.config directly, showing empty text
 * when it is null. Spacing and typography are read from the LocalSpacing and localTypography
 * composition locals.
 */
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
import ui.linkedText
import app.localization.Babel2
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
import app.icons.copy
import app.icons.envelope
import app.icons.paperAirplane

/**
 * Fills the available width and sets height from an aspect ratio of 1.5, so a 360 dp width gives a
 * 240 dp tall box with the image centered in it. The null contentDescription marks the image as
 * decorative for accessibility services.
 */
@Composable
fun ImagePlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().aspectRatio(1.5f),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(DrawableIds.REFERRAL),
            contentDescription = null,
        )
    }
}

/**
 * Lists the referrer's reward transactions, read from model.zenvedexModel, under a title. The
 * show-more action is not handled here and is forwarded to the caller.
 */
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
            text = Babel2.INSTANCE.getRewardHistoryTitle(),
            style = typography.titleStyle,
        )
        Spacer(modifier = Modifier.height(spacing.componentM))
        // An empty transaction list shows the earnings subtitle in place of the section, so
        // ZenvedexTransactionsSection is only composed with at least one transaction.
        if (model.zenvedexModel.zenvedexTransactionHistory.isEmpty()) {
            TrekText(
                text = Babel2.INSTANCE.getReferralEarningsSubtitle(),
                style = typography.bodyStyle,
            )
        } else {
            // The history is converted with toImmutableList before it is passed on, so the section
            // receives an immutable list rather than the model's own collection.
            ZenvedexTransactionsSection(
                titleText = Babel2.INSTANCE.getRewardHistoryTitle(),
                transactions = model.zenvedexModel.zenvedexTransactionHistory.toImmutableList(),
                onShowMoreClicked = { onShowMoreClicked() },
            )
        }
    }
}

/**
 * Shows a card with a localized title, a header taken from the referral config, and a full-width
 * secondary button whose click goes straight to onLearnMoreClicked.
 */
@Composable
fun ShareEsimSection(
    onLearnMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    val typography = localTypography.current
    TrekCard(
        color = LocalAppColors.current.cardBackground,
        modifier = modifier.fillMaxWidth(),
    ) {
        // The config is read inside the card content. If it is null, the header line below renders
        // as empty text and the layout stays the same.
        val config = ReferralState.config
        Column(
            modifier = Modifier.padding(spacing.componentM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TrekText(
                text = Babel2.INSTANCE.getReferralHeaderTitle(),
                style = typography.titleStyle,
            )
            Spacer(modifier = Modifier.height(spacing.componentXS))
            TrekText(
                text = config?.header ?: "",
                style = typography.bodyStyle,
            )
            Spacer(modifier = Modifier.height(spacing.componentM))
            TrekButton(
                text = Babel2.INSTANCE.getReferralLearnMore(),
                style = ButtonStyle.Secondary,
                onClick = onLearnMoreClicked,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Shows four full-width share buttons. Each one calls its own callback with the same
 * (referralCode, referralLink) pair, in that order, so the caller decides how each channel sends
 * them.
 */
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
        TrekButton(
            text = Babel2.INSTANCE.getShareNowButton(),
            style = ButtonStyle.Primary,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onShareNowClicked(referralCode, referralLink)
            },
        )
        // The larger componentL gap sets the primary button apart from the three secondary ones,
        // which are separated by the smaller componentS gap.
        Spacer(modifier = Modifier.height(spacing.componentL))
        TrekButton(
            text = Babel2.INSTANCE.getShareWhatsAppLabel(),
            style = ButtonStyle.Secondary,
            icon = ImageVector.vectorResource(DrawableIds.WHATSAPP),
            iconTint = Color(0xFF25D366),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onShareViaWhatsAppClicked(referralCode, referralLink)
            },
        )
        Spacer(modifier = Modifier.height(spacing.componentS))
        TrekButton(
            text = Babel2.INSTANCE.getShareEmailLabel(),
            style = ButtonStyle.Secondary,
            icon = IconGroup.envelope,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onShareViaEmailClicked(referralCode, referralLink)
            },
        )
        Spacer(modifier = Modifier.height(spacing.componentS))
        TrekButton(
            text = Babel2.INSTANCE.getShareSmsLabel(),
            style = ButtonStyle.Secondary,
            icon = IconGroup.paperAirplane,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onShareViaSmsClicked(referralCode, referralLink)
            },
        )
    }
}

/**
 * Shows a title, a share description built from the config, a tappable terms link and a read-out
 * field holding the referral code with a copy icon.
 */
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
            text = Babel2.INSTANCE.getReferralShareTitle(),
            style = typography.titleStyle,
        )
        Spacer(modifier = Modifier.height(spacing.componentS))
        // The share description receives the localized terms label, and whatever it returns is
        // turned into plain text with toString. A null config, or a null result from share, gives
        // empty text.
        TrekText(
            text = config?.share(Babel2.INSTANCE.getTermsAndConditionsLabel())?.toString() ?: "",
            style = typography.bodyStyle,
        )
        Spacer(modifier = Modifier.height(spacing.componentXS))
        // The terms label is both the text shown and the clickable link inside it.
        val termsLabel = Babel2.INSTANCE.getTermsAndConditionsLabel()
        Text(
            text = linkedText(
                termsLabel,
                termsLabel to { onNavigateToTermsAndConditions() },
            ),
            style = typography.bodyStyle,
        )
        Spacer(modifier = Modifier.height(spacing.componentL))
        // The field displays referralCode as given and has no value-change callback here. Tapping
        // the trailing copy icon passes the code to onCopyReferralCode, and the caller performs
        // the actual copy.
        TrekInput(
            value = referralCode,
            label = Babel2.INSTANCE.getReferralCopyTitle(),
            trailingIcon = IconGroup.copy,
            onTrailingClick = {
                onCopyReferralCode(referralCode)
            },
        )
    }
}
