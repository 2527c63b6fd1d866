/*
 * Shows a full-width secondary-style button labelled AliPay with the AliPay vector icon, and
 * passes taps straight to the caller's callback.
 */
package app.checkout.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import trek.components.ButtonStyle
import trek.components.TrekButton
import paymenticons.PaymentDrawables

@Composable
fun AliPayButton(
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit
) {
    val icon =
        ImageVector.vectorResource(id = PaymentDrawables.aliPay)

    // The caller's modifier comes first and fillMaxWidth is added after it, so the button fills
    // the available width.
    TrekButton(
        text = "AliPay",
        modifier = modifier.fillMaxWidth(),
        style = ButtonStyle.Secondary,
        icon = icon,
        iconTint = Color.Unspecified,
        onClick = onButtonClicked
    )
}
