/*
 * Renders the checkout section that shows a spent zenvedex balance or an applied discount code, or
 * otherwise a tappable prompt to add one. ZenveDexComponent reads the fetch state of the checkout
 * data and passes a loaded checkout to HandleCheckoutState, which picks the applied-balance card,
 * the applied-code card or the default prompt. Both applied cards are built on DiscountCardLayout,
 * a full-width card whose row puts the details on the left and the shared RemoveButton on the
 * right. Clicks leave through callbacks supplied by the caller, and no state is held here.
 */
package zenvedex.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Price
import com.calralia.trek.type.localTypography
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekCard
import trek.components.sectionHeader
import text.BodyText
import app.localization.Babel2
import app.localization.getZenvedexAndCodeScreenTitle
import app.localization.getGiveDiscountTitle
import app.localization.getPercentageDiscountText
import app.localization.getRemoveLabel
import app.localization.getUsedZenvedexLabel
import app.theme.colors.AppColors
import theme.spacing.LocalSpacing
import app.fetch.flow.FetchState
import app.payment2.hasZenvedexUsage
import androidx.compose.ui.platform.testTag
import kotlin.text.replace
import kotlin.text.trim

@Composable
private fun RemoveButton(onClick: () -> Unit) {
    // Both applied cards use this button, so they share one test tag.
    TrekButton(
        modifier = Modifier.testTag("zenvedex-screen_remove-zenvedex-button"),
        text = Babel2.INSTANCE.getRemoveLabel(),
        style = ButtonStyle.Secondary,
        onClick = onClick,
    )
}

@Composable
internal fun ZenveDexComponent(
    checkoutUI: CheckoutUI,
    modifier: Modifier = Modifier,
    onZenvedexApplyClick: () -> Unit = {},
    onDiscountCodeClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Placed before the header, so the gap is kept even when the Error branch draws nothing
        // under it.
        Spacer(Modifier.height(LocalSpacing.current.componentXXL))
        sectionHeader(Babel2.INSTANCE.getZenvedexAndCodeScreenTitle())

        // Only Content can show an applied card. Error shows nothing below the header, and Idle
        // shows the default prompt.
        when (val dataState = checkoutUI.checkoutData) {
            is FetchState.Content -> {
                val checkout = dataState.value
                HandleCheckoutState(checkout, onDiscountCodeClick, onZenvedexApplyClick)
            }

            is FetchState.Error -> dataState.error
            FetchState.Idle -> {
                // Idle shows the same prompt, with the same apply callback, as a loaded checkout
                // that has no balance and no campaign.
                DefaultDiscountCard(onZenvedexApplyClick)
            }
        }
    }
}

@Composable
internal fun ZenvedexApplied(
    price: Price,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    DiscountCardLayout(modifier) {
        // Weight 1 gives the text column all the width the remove button leaves, which pushes the
        // button to the row's right edge.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            BodyText(
                text = Babel2.INSTANCE.getUsedZenvedexLabel(),
                color = AppColors.current.textPrimary,
                style = localTypography.current.body,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The formatted price without its currency part, which is shown separately
                BodyText(
                    text = price.formatted.replace(price.currency.code, "").trim(),
                    color = AppColors.current.textPrimary,
                    style = localTypography.current.body,
                )
                Spacer(Modifier.width(LocalSpacing.current.componentXS))
                BodyText(
                    text = price.currency.code,
                    color = AppColors.current.textPrimary,
                    style = localTypography.current.caption,
                )
            }
        }
        RemoveButton(onClick)
    }
}

@Composable
private fun DefaultDiscountCard(onClick: () -> Unit) {
    // Here the whole card is the tap target, unlike the applied cards, whose only action is the
    // remove button.
    TrekCard(
        modifier = Modifier
            .padding(vertical = LocalSpacing.current.componentS)
            .testTag("zenvedex-component_button"),
        onClick = onClick,
        content = {
            sectionHeader(
                modifier = Modifier
                    .fillMaxWidth(),
                title = Babel2.INSTANCE.getGiveDiscountTitle(),
            )
        },
    )
}

@Composable
private fun DiscountCardLayout(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // Both applied cards carry this one test tag, and the top padding comes before fillMaxWidth in
    // the chain.
    TrekCard(
        modifier = modifier
            .padding(top = LocalSpacing.current.componentS)
            .fillMaxWidth()
            .testTag("zenvedex-discount-applied-card"),
        content = {
            Row(
                modifier = Modifier.padding(
                    horizontal = LocalSpacing.current.componentL,
                    vertical = LocalSpacing.current.componentM,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) { content() }
        },
    )
}

@Composable
private fun DiscountCodeApplied(
    text: String?,
    discount: Int?,
    modifier: Modifier = Modifier,
    isReferral: Boolean = false,
    onClick: () -> Unit = {},
) {
    DiscountCardLayout(modifier) {
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
        ) {
            // A null code skips this line rather than showing an empty row.
            text?.let {
                BodyText(
                    text = it,
                    color = AppColors.current.textPrimary,
                    style = localTypography.current.body,
                )
            }
            // The percentage line is hidden for referrals and whenever the percent is null. A card
            // with a null text and no percentage keeps only the remove button.
            if (!isReferral && discount != null) {
                BodyText(
                    text = Babel2.INSTANCE.getPercentageDiscountText(discount.toString()),
                    color = AppColors.current.accentText,
                    style = localTypography.current.footnote,
                )
            }
        }
        RemoveButton(onClick)
    }
}

/**
 * Picks one of three cards: applied zenvedex, applied discount code, or the default prompt. A
 * balance used on the checkout always wins, even if a campaign is also set.
 */
@Composable
private fun HandleCheckoutState(
    checkout: Checkout,
    onCodeClick: () -> Unit,
    onAppliedClick: () -> Unit,
) {
    // usedZenvedex counts only when hasZenvedexUsage is true; otherwise amount is null even if a
    // price is set, and the campaign branch is tried.
    val amount = checkout.usedZenvedex?.takeIf { checkout.hasZenvedexUsage }

    if (amount != null) {
        // The remove button on this card calls onCodeClick, the same callback the discount-code
        // card gets.
        ZenvedexApplied(amount, onClick = onCodeClick)
    } else {
        val campaign = checkout.campaign
        if (campaign != null) {
            // The match is exact and case-sensitive, so any other type value shows the percentage
            // line when a percent is set.
            val isReferral = campaign.type == "referral"
            val referrer = checkout.referrer
            // A referrer's code takes precedence over a coupon's, and if neither exists the card
            // gets null text.
            val discountCode = referrer?.code ?: checkout.coupon?.code
            DiscountCodeApplied(discountCode, campaign.percent, isReferral = isReferral, onClick = onCodeClick)
        } else {
            // Reached only when no balance is used and no campaign is set.
            DefaultDiscountCard(onAppliedClick)
        }
    }
}
