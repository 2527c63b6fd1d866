/*
 * Renders the package-purchase part of the cart from CheckoutState.SelectPackage. From top to
 * bottom it shows a caption about device requirements, a divider, a total-price row and a "Buy
 * now" button that calls onBuyNowClick. The price row splits formattedTotalPrice into a bare
 * amount and a separate currency label. The test tags let UI tests find the price row and the
 * button.
 */
package app.checkout4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekButton
import trek.components.TrekDivider
import trek.components.TrekText

/**
 * Pads componentM horizontally and componentXS vertically. Top alignment keeps a caption that
 * wraps onto several lines anchored to the top of the row.
 */
@Composable
private fun PaymentAgreement(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = LocalSpacing.current.componentM,
                top = LocalSpacing.current.componentXS,
                end = LocalSpacing.current.componentM,
                bottom = LocalSpacing.current.componentXS
            ),
        verticalAlignment = Alignment.Top
    ) {
        TrekText(
            text = "By completing your order, you confirm your device is [eSIM-compatible]() and [network-unlocked]().",
            style = AppTypography.localTypography.current.caption
        )
    }
}

@Composable
fun TrekCartSelectPackage(cartSelectPackage: CheckoutState.SelectPackage, modifier: Modifier = Modifier) {
    // The Column has no padding of its own. Each child sets its own horizontal inset, so the
    // divider runs edge to edge.
    cartBackground(
        modifier = modifier,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PaymentAgreement()
                TrekDivider(
                    size = SpacingSize.ExtraSmall,
                    orientation = DividerOrientation.Horizontal
                )

                // The label sits at the start, and the amount and currency are pushed to the end.
                // For formattedTotalPrice "12.99 EUR" with currency "EUR", the replace gives
                // "12.99 ". Then trim gives "12.99", which is shown next to "EUR". If the currency
                // text does not occur in the price, the replace changes nothing.
                Row(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .testTag("checkout_selected-package-row")
                        .padding(
                            start = LocalSpacing.current.componentM,
                            top = LocalSpacing.current.componentXS,
                            end = LocalSpacing.current.componentM
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) takes all leftover width in the row. This pushes the amount and
                    // currency against the end edge.
                    TrekText(
                        text = "Total price",
                        style = AppTypography.localTypography.current.bodyMedium,
                        modifier = Modifier.weight(weight = 1f)
                    )
                    // The currency is stripped from the price here because it is shown as a separate text.
                    TrekText(
                        text = cartSelectPackage.formattedTotalPrice
                            .replace(oldValue = cartSelectPackage.currency, newValue = "")
                            .trim(),
                        style = AppTypography.localTypography.current.titleMedium
                    )
                    // trim removed any space between amount and currency, so this componentXXS gap
                    // keeps them apart.
                    Spacer(modifier = Modifier.width(LocalSpacing.current.componentXXS))
                    TrekText(
                        text = cartSelectPackage.currency,
                        style = AppTypography.localTypography.current.labelLarge
                    )
                }

                // No enabled argument is passed, unlike TrekCartCTA. The trailing lambda is the
                // onClick handler.
                TrekButton(
                    text = "Buy now",
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(all = LocalSpacing.current.componentM)
                        .testTag("checkout_buy-now-button"),
                    style = ButtonStyle.Primary
                ) {
                    // Called without a safe call, so onBuyNowClick is a non-null function value.
                    cartSelectPackage.onBuyNowClick.invoke()
                }

                // The Column has no bottom padding, so this Spacer adds componentM below the
                // button's own padding.
                Spacer(
                    modifier = Modifier.height(LocalSpacing.current.componentM)
                )
            }
        }
    )
}
