/*
 * Defines the footer variants that draw the bottom area of a package item in Compose; the variant
 * chosen decides what `invoke(theme)` draws. Promotion builds its own transparent button row with
 * a tag icon, two labels and a price. Buy, Details and OutOfStock pass a localized label and a
 * callback to the full-width button helpers, and the Purchase variants forward to purchaseFooter.
 * Empty keeps the inherited rendering, and colors are recomputed from the given ThemeMode on every
 * call.
 */
package app.zentalix.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.links.ThemeMode
import app.localization.LocaleHolder
import app.localization.buyNowButton
import app.localization.getFreemiumGetEsimButton
import app.localization.getGlobalDetailsLabel
import app.localization.getPercentageOffSaleLabel
import app.localization.salePriceLabel
import app.resources.DrawableIds
import theme.FontFamilies
import app.localization.esimOutOfStock

sealed class Footer : PackageItem {

    /**
     * Delegates to PackageItem's implementation, so subclasses that don't override it, such as
     * Empty, render through this path.
     */
    @Composable
    override fun invoke(theme: ThemeMode) = super.invoke(theme)

    /**
     * Converts the theme's primary color value to ULong and wraps it as a Compose Color; this one
     * color is used for text, icon tint and the Promotion button's content.
     */
    fun textColor(theme: ThemeMode) = Color(theme.primaryColor().toULong())

    /**
     * Applies the same ULong-to-Color conversion to the theme's secondary color.
     */
    fun buttonColor(theme: ThemeMode) = Color(theme.secondaryColor().toULong())

    /**
     * onClick is nullable: when it is null the button still renders but a tap does nothing, and
     * PriceColumn drops the sale label's underline.
     */
    data class Promotion(
        val discountPercent: String,
        val promotionalPrice: String,
        val onClick: (() -> Unit)?
    ) : Footer() {

        @Composable
        override fun invoke(theme: ThemeMode) {
            // A transparent container and zero content padding make the inner Row's padding define
            // the whole touch area, while contentColor takes the primary text color.
            Button(
                onClick = { onClick?.invoke() },
                shape = RectangleShape,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = textColor(theme)
                    ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Row(
                    modifier = Modifier.padding(start = 12.dp, end = 8.dp, top = 12.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weight(1f), the unweighted price Text is measured first and this group
                    // gets the remaining width, so long labels shrink instead of pushing the price
                    // out.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(DrawableIds.taggedIcon),
                            contentDescription = null,
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(textColor(theme))
                        )
                        PriceColumn(theme, modifier = Modifier.padding(start = 12.dp))
                    }
                    // The price is right-aligned and capped at 120dp wide, so a longer price wraps
                    // onto more lines at a 26sp line height rather than widening the row.
                    Text(
                        text = promotionalPrice,
                        style =
                            TextStyle(
                                color = textColor(theme),
                                fontSize = 22.sp,
                                fontWeight = FontWeight(600),
                                fontFamily = FontFamilies.fontFamily,
                                textAlign = TextAlign.Right,
                                lineHeight = 26.sp
                            ),
                        modifier = Modifier.widthIn(max = 120.dp).padding(end = 8.dp)
                    )
                }
            }
        }

        // Stacks the sale label over the discount label in one shared 14sp semi-bold style;
        // discountPercent is passed unchanged to getPercentageOffSaleLabel.
        @Composable
        private fun PriceColumn(theme: ThemeMode, modifier: Modifier = Modifier) {
            val textStyle =
                TextStyle(
                    color = textColor(theme),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamilies.fontFamily,
                    letterSpacing = 1.sp,
                    lineHeight = 18.sp
                )
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = LocaleHolder.salePriceLabel(),
                    // The label is underlined only when the promotion is clickable
                    style = if (onClick != null) textStyle.copy(textDecoration = TextDecoration.Underline) else textStyle,
                )
                Text(
                    text = LocaleHolder.getPercentageOffSaleLabel(discountPercent),
                    style = textStyle,
                )
            }
        }
    }

    /**
     * Declares no members of its own, so it renders through the inherited invoke.
     */
    data object Empty : Footer()

    data class Buy(
        val price: String,
        val isFreemium: Boolean,
        val onBuyClicked: () -> Unit,
    ) : Footer() {

        @Composable
        override fun invoke(theme: ThemeMode) {
            // A freemium item calls getFreemiumGetEsimButton(); otherwise the buyNowButton
            // property supplies the label.
            val text = if (isFreemium) {
                LocaleHolder.getFreemiumGetEsimButton()
            } else {
                LocaleHolder.buyNowButton
            }
            fullWidthButtonItem(this, theme, text, onBuyClicked)
        }
    }

    /**
     * Uses the filled variant of the full-width button helper, with onButtonClick as the tap
     * action.
     */
    class Details(
        val onButtonClick: () -> Unit
    ) : Footer() {

        @Composable
        override fun invoke(theme: ThemeMode) {
            fullWidthFilledButtonItem(this, theme, LocaleHolder.getGlobalDetailsLabel(), onButtonClick)
        }
    }

    /**
     * Uses the plain full-width button helper, the same one Buy uses, with the out-of-stock label.
     */
    class OutOfStock(
        val onButtonClick: () -> Unit
    ) : Footer() {

        @Composable
        override fun invoke(theme: ThemeMode) {
            fullWidthButtonItem(this, theme, LocaleHolder.esimOutOfStock, onButtonClick)
        }
    }

    /**
     * Holds the price, the enabled flag and the click handler for both purchase subclasses; each
     * one passes !isEnabled, so purchaseFooter receives a disabled flag, not an enabled one.
     */
    sealed class Purchase(
        val price: String,
        val isEnabled: Boolean,
        val onClick: () -> Unit,
    ) : Footer() {

        /**
         * Passes false as the promotion flag and null for the info callback.
         */
        class Regular(price: String, isEnabled: Boolean, onClick: () -> Unit) : Purchase(price, isEnabled, onClick) {

            @Composable
            override fun invoke(theme: ThemeMode) = purchaseFooter(price, false, !isEnabled, theme, null, onClick)
        }

        class Promotion(
            discountPrice: String,
            isEnabled: Boolean,
            private val onPromotionInfoClicked: () -> Unit,
            onClick: () -> Unit
        ) : Purchase(discountPrice, isEnabled, onClick) {

            /**
             * Exposes the inherited price under the promotion-specific name.
             */
            private val discountPrice = price

            /**
             * Passes true as the promotion flag together with onPromotionInfoClicked, unlike
             * Regular's false and null.
             */
            @Composable
            override fun invoke(theme: ThemeMode) = purchaseFooter(discountPrice, true, !isEnabled, theme, onPromotionInfoClicked, onClick)
        }
    }
}
