/*
 * Renders footer pieces for a purchase screen: a price block and a buy button, plus full-width
 * outlined and filled buttons whose colors come from a Footer value. purchaseFooter puts the price
 * block and buy button side by side inside TrekTheme, deriving both from hasSale, isInactive and
 * the ThemeMode. The three private color helpers turn two flags and the mode into the buy button's
 * background, border and text gradient. Those colors come from Footer.Empty.textColor, for the
 * given mode or its opposite. The price block stacks an optional sale label over the price text.
 */
package app.zentalix.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.components.BaseFilledButton
import app.components.BaseOutlinedButton
import app.gradients.onWhite
import app.resources.DrawableIds
import app.links.ThemeMode
import app.localization.LocaleHolder
import app.localization.buyNowButton
import app.localization.salePriceLabel
import com.calralia.composedesignsystem.theme.Gradient
import testing.testId
import app.theme.TrekTheme
import theme.FontFamilies
import theme.TextStyles

/**
 * The first flag wins over the second; with both false the background is transparent, so whatever
 * is behind the footer shows through.
 */
private fun backgroundColor(isWhite: Boolean, isDark: Boolean, style: ThemeMode): Color =
    if (isWhite) Color.White else if (isDark) Footer.Empty.textColor(style) else Color.Transparent

/**
 * With isWhite false, isPrimary picks the text color of the opposite mode (Light becomes Dark, any
 * other mode becomes Light), which contrasts with a background taken from the current mode's text
 * color.
 */
private fun gradientColors(isWhite: Boolean, isPrimary: Boolean, style: ThemeMode): Gradient =
    if (isWhite) Gradient.onWhite() else {
        if (isPrimary) Gradient(if (style == ThemeMode.Light) Footer.Empty.textColor(ThemeMode.Dark) else Footer.Empty.textColor(ThemeMode.Light)) else Gradient(Footer.Empty.textColor(style))
    }

/**
 * Checks the flags in the same order as gradientColors: isWhite forces the Dark-mode text color,
 * otherwise isPrimary flips the mode.
 */
private fun borderColor(isWhite: Boolean, isPrimary: Boolean, style: ThemeMode): Color =
    if (isWhite) Footer.Empty.textColor(ThemeMode.Dark) else if (isPrimary) Footer.Empty.textColor(if (style == ThemeMode.Light) ThemeMode.Dark else ThemeMode.Light) else Footer.Empty.textColor(style)

@Composable
fun buyButtonItem(
    style: ThemeMode,
    isDark: Boolean,
    buttonTitle: String,
    isPrimary: Boolean,
    modifier: Modifier = Modifier,
    callback: () -> Unit
) {
    // The helpers are called positionally, so isPrimary fills their isWhite slot and isDark fills
    // their second slot. Traced: isPrimary true gives a white background, a Dark-mode border and
    // the onWhite gradient. isPrimary false with isDark true gives a background of the mode's text
    // color, with border and gradient from the opposite mode. Both false gives a transparent
    // background, with border and gradient from the mode's own text color.
    val bgColor        = backgroundColor(isPrimary, isDark, style)
    val border         = borderColor(isPrimary, isDark, style)
    val gradients      = gradientColors(isPrimary, isDark, style)
    val firstColor     = gradients.start
    val secondColor    = gradients.end

    val buttonModifier = modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp)
        .testTag("buy_button")

    // contentColor reuses the border color, while the title text itself is painted by the gradient
    // brush below.
    Button(
        onClick = callback,
        modifier = buttonModifier.semantics {
            // Marks the button as a traversal group, so accessibility services visit its content
            // together.
            isTraversalGroup = true
        },
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = bgColor,
            contentColor = border
        ),
        border = BorderStroke(
            width = 1.dp,
            color = border
        )
    ) {
        Text(
            text  = buttonTitle,
            style = TextStyles.body.copy(brush = Brush.linearGradient(listOf(firstColor, secondColor)))
        )
    }
}

@Composable
internal fun fullWidthButtonItem(footer: Footer, style: ThemeMode, text: String, onClick: () -> Unit) {
    // Only the content color follows the footer, taken from footer.textColor for the given mode;
    // 44dp is the minimum height.
    val textColor = footer.textColor(style)
    BaseOutlinedButton(
        buttonTitle = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .heightIn(min = 44.dp),
        testTag = "footer_outlined_button",
        onClick = onClick,
        contentColor = textColor
    )
}

@Composable
internal fun fullWidthFilledButtonItem(footer: Footer, style: ThemeMode, text: String, onClick: () -> Unit) {
    // Both colors come from the same footer and mode, so callers choose the look by passing a
    // different Footer.
    val btnBg   = footer.buttonColor(style)
    val btnText = footer.textColor(style)
    BaseFilledButton(
        buttonTitle = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .heightIn(min = 44.dp),
        backgroundColor = btnBg,
        contentColor    = btnText,
        onClick = onClick
    )
}

@Composable
private fun priceRow(isSale: Boolean, isDark: Boolean, color: Color, text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The tag icon appears only for a sale that is not dark. purchaseFooter passes isInactive
        // here, so an inactive sale shows the label but no icon.
        if (isSale && !isDark) {
            Image(painter = painterResource(DrawableIds.taggedIcon),
                contentDescription = null, contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(color))
            Spacer(Modifier.width(16.dp))
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The sale label sits above the price in the same color, and both have 8dp end
            // padding.
            if (isSale) saleLabelText(color, Modifier.padding(end = 8.dp))
            Text(text = text, modifier = Modifier.padding(end = 8.dp), style = TextStyle(
                color = color, fontSize = 20.sp, fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily, letterSpacing = (-0.2).em,
                textAlign = TextAlign.Right, lineHeight = 23.sp
            ))
        }
    }
}

@Composable
internal fun purchaseFooter(priceText: String, hasSale: Boolean, isInactive: Boolean, style: ThemeMode, onClick: (() -> Unit)?, onBuyClick: () -> Unit = {}) {
    TrekTheme {
        // On sale the price is white in every mode, matching the white sale button; otherwise it
        // uses the mode's footer text color.
        val priceCol = if (hasSale) Color.White else Footer.Empty.textColor(style)
        // A null onClick disables the row's click handling, so the footer is tappable only when a
        // handler is given.
        val clickEnabled = onClick != null
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = clickEnabled) { onClick?.invoke() }
                .heightIn(min = 72.dp)
                .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both children take weight 1f, so the price and the button split the row width
            // equally.
            priceRow(hasSale, isInactive, priceCol, priceText, Modifier.weight(1f).testId("footer_price"))
            // The double negation reduces to hasSale || !isInactive. Example: no sale and active
            // gives isDark true, a button filled with the mode's text color. No sale and inactive
            // gives a transparent button. A sale passes isPrimary true, which wins and gives a
            // white button.
            buyButtonItem(style, !(!hasSale && isInactive), LocaleHolder.buyNowButton, hasSale,
                Modifier.weight(1f).semantics { isTraversalGroup = true }.testTag("buy_button"), onBuyClick)
        }
    }
}

@Composable
private fun saleLabelText(color: Color, modifier: Modifier = Modifier) {
    // The label text comes from LocaleHolder and is set smaller (11sp) and underlined, to set it
    // apart from the 20sp price below it.
    Text(text = LocaleHolder.salePriceLabel(), modifier = modifier, style = TextStyle(
        color = color, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.fontFamily, letterSpacing = 1.sp,
        textDecoration = TextDecoration.Underline, lineHeight = 14.sp
    ))
}
