/*
 * Renders the bottom checkout panel of a cart: a tap-to-toggle handle, a collapsible price
 * breakdown under a blurred note strip, and a buy-now area whose button depends on the payment
 * method. TrekCartCheckout is the only public entry point. It owns the expanded or collapsed flag
 * and passes the Checkout data down to BuyNowSection and PaymentSummary, which draw their lines
 * through PaymentSummaryRow and PriceWithCurrency. Optional breakdown rows use Arrow's nullable
 * blocks, so each row and its divider appear together or not at all. One HazeState links the
 * background marked as the haze source with the note strip that draws the blur.
 */
package app.checkout4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import arrow.core.raise.nullable
import app.blur.BlurMaterials
import app.theme.colors.AppColors
import colors.SummaryBackground
import com.calralia.trek.type.AppTypography
import trek.components.ButtonStyle
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekButton
import trek.components.TrekDivider
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import app.checkout.googlepay.GooglePayButton
import payment.PaymentMethod
import app.checkout.components.AliPayButton
import app.checkout.components.PaypalButton
import app.theme.radius.LocalRadius
import com.calvania.calralia.R
import theme.spacing.LocalSpacing
import app.localization.Babel2
import app.localization.getSummaryNote
import app.localization.getTotalLabel
import app.checkout4.CheckoutState.Checkout

/**
 * Builds the pill used as the toggle handle. The padding comes first in the chain, so it sits
 * outside the 5dp by 40dp bar: the handle takes 5dp plus twice componentM of height, while the
 * visible bar stays 5dp tall.
 */
@Composable
private fun boxProps(modifier: Modifier): Modifier {
        val spacing = LocalSpacing.current
        return modifier
            .padding(top = spacing.componentM, bottom = spacing.componentM)
            .height(5.dp)
            .width(40.dp)
            .background(
                color = AppColors.current.transparent.copy(alpha = 0.5f),
                shape = RoundedCornerShape(LocalRadius.current.small)
            )
    }

    /**
     * Draws the total line and one purchase button. Every branch of the when calls
     * checkout.onBuyNowClick, so the caller gets the same callback whatever the payment method.
     */
    @Composable
    private fun BuyNowSection(checkout: Checkout, modifier: Modifier = Modifier) {
        val spacing = LocalSpacing.current
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            // This row shows checkout.subTotal under the localized total label, while the
            // breakdown's Price row uses formattedTotalPrice, a different Checkout field. It
            // passes no isSmall, so the amount has no minus sign and uses the primary colour.
            PaymentSummaryRow(
                label = Babel2.INSTANCE.getTotalLabel(),
                value = checkout.subTotal,
                currency = checkout.currency
            )

            when (checkout.paymentMethod) {
                // Only the Google Pay button gets an enabled flag, taken from
                // checkout.isGooglePayEnabled. The PayPal and AliPay buttons are passed no such
                // flag.
                PaymentMethod.GooglePay -> {
                    GooglePayButton(
                        enabled = checkout.isGooglePayEnabled,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacing.componentM),
                        onClicked = { checkout.onBuyNowClick.invoke() }
                    )
                }

                PaymentMethod.PayPal -> {
                    PaypalButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacing.componentM),
                        onClick = { checkout.onBuyNowClick.invoke() }
                    )
                }

                PaymentMethod.AliPay -> {
                    AliPayButton(
                        onButtonClicked = {
                            checkout.onBuyNowClick.invoke()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacing.componentM)
                    )
                }

                // ZenveDex, any card payment method and Unsupported all share the generic primary
                // button.
                PaymentMethod.ZenveDex,
                is PaymentMethod.CardPaymentMethod,
                PaymentMethod.Unsupported -> {
                    // The button is disabled only for Unsupported, where it is still shown but
                    // cannot start a purchase. ZenveDex and card methods get an enabled button.
                    TrekButton(
                        text = "Complete Order",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacing.componentM),
                        style = ButtonStyle.Primary,
                        enabled = checkout.paymentMethod != PaymentMethod.Unsupported,
                        onClick = {
                            checkout.onBuyNowClick.invoke()
                        }
                    )
                }


            }
            // Leaves componentM of space under the button, at the bottom of the panel.
            Spacer(Modifier.height(spacing.componentM))
        }
    }

    /**
     * Lays out the price breakdown: a bold Price row, then up to three optional rows each preceded
     * by its own divider, then a closing divider. For example, with a sale price and zenvedexUsed
     * set but no discounted price, the output is Price, divider, Zenvedex, divider, Sale, closing
     * divider.
     */
    @Composable
    private fun PaymentSummary(checkout: Checkout) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            // zenvedexUsed ?: "" gives an empty note when the value is absent. isBold true makes
            // PriceWithCurrency choose its smaller styles, and isSmall false keeps the amount
            // unsigned and in the primary colour.
            PaymentSummaryRow(
                label = "Price",
                value = checkout.formattedTotalPrice,
                currency = checkout.currency,
                note = checkout.zenvedexUsed ?: "",
                isSmall = false,
                isBold = true
            )
            // Each of the following rows is shown only when all of its values are present.
            nullable {
                // bind() on a null raises inside Arrow's nullable block and ends it before the
                // divider is drawn; the block's null result is ignored. This row shows the
                // zenvedexUsed text itself as the amount, with the icon and no note.
                val zenvedex = checkout.zenvedexUsed.bind()
                SummeryRowDivider()
                PaymentSummaryRow(
                    label = "Zenvedex",
                    value = zenvedex,
                    currency = checkout.currency,
                    isSmall = true,
                    isBold = true,
                    icon = R.drawable.zenvedex_icon
                )
            }


            nullable {
                val salePrice = checkout.formattedSalePrice.bind()
                // The Sale row needs both a sale price and an zenvedex-used note. If either is
                // null, the whole row and its divider are skipped.
                val zenvedexUsed = checkout.zenvedexUsed.bind()
                SummeryRowDivider()
                PaymentSummaryRow(
                    label = "Sale",
                    value = salePrice,
                    currency = checkout.currency,
                    note = zenvedexUsed,
                    isSmall = true,
                    isBold = true
                )
            }


            nullable {
                // The Discount row has the same rule: it is drawn only when zenvedex-used and the
                // discounted price are both non-null.
                val zenvedexUsed = checkout.zenvedexUsed.bind()
                // Because isSmall is true, the discounted price is shown as a negative accent
                // amount: "5.00 EUR" with currency "EUR" becomes "-5.00" beside "EUR".
                val discountedPrice = checkout.formattedDiscountedPrice.bind()
                SummeryRowDivider()
                PaymentSummaryRow(
                    label = "Discount (code)",
                    value = discountedPrice,
                    currency = checkout.currency,
                    note = zenvedexUsed,
                    isSmall = true,
                    isBold = true
                )
            }

            // The closing divider is drawn in every case. It has only top padding and no side
            // inset, unlike the row dividers.
            TrekDivider(
                size = SpacingSize.Small,
                orientation = DividerOrientation.Horizontal,
                modifier = Modifier.padding(top = LocalSpacing.current.componentXS)
            )
        }
    }

    /**
     * Draws one summary line, with the label, optional icon and note on the left and the amount on
     * the right.
     */
    @Composable
    private fun PaymentSummaryRow(
        label: String,
        value: String,
        currency: String,
        note: String = "",
        isSmall: Boolean = false,
        isBold: Boolean = false,
        icon: Int? = null
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalSpacing.current.componentM,
                    end = LocalSpacing.current.componentM
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner Row takes weight 1f inside the outer Row, so it fills the free width and
            // pushes the amount to the end edge.
            Row(modifier = Modifier.weight(1f)) {
                // With an icon set, a componentM-sized image and a componentXS gap come before the
                // label. With null, neither is drawn.
                icon?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(LocalSpacing.current.componentM)
                    )
                    Spacer(Modifier.width(LocalSpacing.current.componentXS))
                }
                // isBold chooses only the label style here; it is also passed on below under
                // another name.
                val style =
                    if (isBold) AppTypography.current.bodyBold else AppTypography.current.bodyRegular

                Text(
                    text = label,
                    color = AppColors.current.textPrimary,
                    style = style
                )
                Spacer(Modifier.width(LocalSpacing.current.componentXXS))

                // The note appears only on small rows. The Price row is not small, so the
                // zenvedex-used value passed to it is never shown.
                if (isSmall && note.isNotEmpty()) {
                    Text(
                        text = "($note)",
                        color = AppColors.current.textPrimary,
                        style = AppTypography.current.bodyRegular
                    )
                }
            }

            // The flags are handed on under different names. isSmall becomes isNegative (minus
            // sign and accent colour), and isBold becomes isSmall (smaller price and currency
            // styles). So a row with isSmall false and isBold true, like Price, gets an unsigned
            // primary-colour amount in bodyRegular with a caption currency.
            PriceWithCurrency(
                price = value,
                currency = currency,
                isNegative = isSmall,
                isSmall = isBold
            )
        }
    }

    /**
     * Shows an amount and its currency text side by side, both in one colour chosen by isNegative.
     */
    @Composable
    private fun PriceWithCurrency(
        price: String,
        currency: String,
        isNegative: Boolean = false,
        isSmall: Boolean = false
    ) {
        val style =
            if (isSmall) AppTypography.current.bodyRegular else AppTypography.current.bodyLarge
        val currencyStyle =
            if (isSmall) AppTypography.current.caption else AppTypography.current.label
        val color = if (isNegative) {
            AppColors.current.textAccent
        } else {
            AppColors.current.textPrimary
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Removes every occurrence of the currency text from the price, trims the result, then
            // prefixes a minus for negative amounts. For example, price "12.50 USD" with currency
            // "USD" gives "12.50", or "-12.50" when negative, and "USD" is then drawn as a
            // separate text.
            Text(
                text = price.replace(currency, "").trim().let {
                    if (isNegative) "-$it" else it
                },
                color = color,
                style = style
            )
            Spacer(Modifier.width(LocalSpacing.current.componentXXS))
            Text(
                text = currency,
                color = color,
                style = currencyStyle
            )

        }
    }

    /**
     * Row divider inset by componentM on both sides, matching the row padding, with componentXS
     * above and below.
     */
    @Composable
    private fun SummeryRowDivider() {
        val spacing = LocalSpacing.current
        TrekDivider(
            size = SpacingSize.Small,
            orientation = DividerOrientation.Horizontal,
            modifier = Modifier.padding(
                top = spacing.componentXS,
                bottom = spacing.componentXS,
                start = spacing.componentM,
                end = spacing.componentM
            )
        )
    }

    /**
     * Public entry point. Callers may pass their own HazeState; otherwise one is remembered for
     * this composition. The same object is used for hazeSource and hazeEffect, which is what links
     * the blurred strip to the background content.
     */
    @Composable
    fun TrekCartCheckout(
        cartCheckOutItem: Checkout,
        modifier: Modifier = Modifier,
        state: HazeState = remember { HazeState() }
    ) {
        // Starts expanded. The flag lives only in this composition and is not read from Checkout,
        // so onSummeryClick is how the caller learns of changes.
        var showSummary by remember { mutableStateOf(true) }
        // cartBackground receives the caller's modifier, marked as a haze source at zIndex 1f.
        cartBackground(
            modifier = modifier.hazeSource(state = state, zIndex = 1f)
        ) {
            Column(verticalArrangement = Arrangement.Center) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The flag is flipped before the callback runs, so the callback gets
                            // the new value: the first tap on the initially expanded panel passes
                            // false.
                            showSummary = !showSummary
                            cartCheckOutItem.onSummeryClick.invoke(showSummary)
                        }
                ) {
                    // The handle is the only child of a full-width clickable column, so a tap
                    // anywhere across the width toggles the summary.
                    Box(modifier = boxProps(Modifier).align(Alignment.CenterHorizontally))
                }


                // Only the note strip and the breakdown collapse, fading and shrinking vertically.
                // The handle and BuyNowSection stay visible.
                AnimatedVisibility(
                    visible = showSummary,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {

                    Column {
                        // This strip is filled with SummaryBackground and draws the blur from the
                        // shared HazeState, using the regular blur material tinted with the
                        // surface colour.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(SummaryBackground)
                                .hazeEffect(
                                    state = state,
                                    style = BlurMaterials.regular(AppColors.current.surface)
                                )
                        ) {
                            // A capped discount replaces the localized note with a fixed English
                            // message. A null maxDiscount shows "N/A" in its place.
                            val message = if (cartCheckOutItem.isDiscountCapped) {
                                "This discount code is capped at ${cartCheckOutItem.maxDiscount ?: "N/A"}. " +
                                        "This is the maximum discount you can get with this code."
                            } else {
                                Babel2.INSTANCE.getSummaryNote()
                            }

                            Text(
                                text = message,
                                modifier = Modifier.padding(
                                    top = LocalSpacing.current.componentXS,
                                    start = LocalSpacing.current.componentM,
                                    end = LocalSpacing.current.componentM,
                                    bottom = LocalSpacing.current.componentXS
                                ),
                                color = AppColors.current.textPrimary,
                                style = AppTypography.current.caption
                            )
                        }

                        PaymentSummary(checkout = cartCheckOutItem)
                    }

                }
                // Placed outside AnimatedVisibility, so the total row and the buy button are drawn
                // whether the summary is open or closed.
                BuyNowSection(checkout = cartCheckOutItem)


            }
        }

    }
