/*
 * Provides Compose building blocks for the auto-renewal screen: a full-width button that manages
 * payment, a decorative body image, and two texts. The texts choose their localized strings from
 * the RenewalUiState subtype they receive. Each composable passes the caller's modifier through,
 * so the caller decides placement. Strings come from LocaleHolder, and colours come from resource
 * ids and SemanticColors.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocaleHolder
import app.resources.ColorIds
import app.resources.DrawableIds
import autorenewal.theme.RenewalTextStyles
import autorenewal.ui.RenewalUiState
import androidx.compose.ui.graphics.Color
import theme.SemanticColors
import app.localization.renewalsDescription
import app.localization.renewalsExpireDescription
import app.localization.renewalsExpireTitle
import app.localization.RENEWALS_SUBSCRIPTION_ON_SUBTITLE
import app.localization.RENEWALS_SUBTITLE
import app.localization.managePaymentButton

@Composable
fun ManagePaymentButton(callback: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so the caller's padding is applied
    // first and narrows the width that the button fills.
    val buttonModifier = modifier.fillMaxWidth()
    // The label takes contentColor, the colour the other renewal texts use.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colorResource(ColorIds.buttonColor),
        contentColor = colorResource(ColorIds.colorExtra11)
    )
    val shape: Shape = RoundedCornerShape(size = 4.dp)
    // Color(ULong) reads the number as Compose's packed colour value, so semanticColor11 must
    // already be in that packed form and not a plain ARGB integer.
    val buttonBorder: BorderStroke? = BorderStroke(
        width = 1.dp,
        color = Color(SemanticColors.INSTANCE.semanticColor11.toULong())
    )

    // Every click runs the callback immediately, and there is no guard against repeated taps.
    androidx.compose.material3.Button(
        modifier = buttonModifier,
        colors = buttonColors,
        shape = shape,
        border = buttonBorder,
        onClick = {
            callback.invoke()
        }) {
        Text(text = LocaleHolder.managePaymentButton)
    }
}

@Composable
fun RenewalBodyImage(modifier: Modifier = Modifier) {
    // Decorative only; its size and position come entirely from the caller's modifier.
    Image(
        painter = painterResource(DrawableIds.renewalBody),
        contentDescription = null,
        modifier = modifier,
    )
}

@Composable
fun RenewalDescription(state: RenewalUiState, modifier: Modifier = Modifier) {
    // Only RenewalExpired gets the expiry description; every other state, including RenewalActive,
    // shows the general description.
    val autoRenewalMessage = when (state) {
        is RenewalUiState.RenewalExpired -> LocaleHolder.renewalsExpireDescription
        else -> LocaleHolder.renewalsDescription
    }

    // This text uses the non-bold subtitle style and keeps the default alignment, unlike the
    // centred subtitle below.
    androidx.compose.material3.Text(
        modifier = modifier,
        text = autoRenewalMessage,
        style = RenewalTextStyles.renewalSubTitleStyle()
    )
}

@Composable
fun RenewalSubTitle(state: RenewalUiState, modifier: Modifier = Modifier) {
    // A state that is neither active nor expired falls through to the generic subtitle.
    val subTitle = when (state) {
        is RenewalUiState.RenewalActive -> LocaleHolder.RENEWALS_SUBSCRIPTION_ON_SUBTITLE
        is RenewalUiState.RenewalExpired -> LocaleHolder.renewalsExpireTitle
        else -> LocaleHolder.RENEWALS_SUBTITLE
    }

    // Centred, with the same -0.2sp letter spacing as the value text in the package info rows.
    Text(
        modifier = modifier,
        text = subTitle,
        style = RenewalTextStyles.renewalSubTitleSemiBoldStyle(),
        textAlign = TextAlign.Center,
        letterSpacing = (-0.2).sp
    )

}
