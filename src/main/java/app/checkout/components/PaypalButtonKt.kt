/*
 * Draws a PayPal payment button as a rounded, outlined, clickable box that fills the width and
 * shows the PayPal logo in its centre. It reads border width, corner radius, background colour and
 * padding from the app theme's composition locals. A remembered loading flag picks between the
 * logo and a small spinner. Taps are forwarded to the caller's onClick lambda.
 */
package app.checkout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.colors.ControlOutline
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import app.theme.borders.LocalBorders
import testing.testId
import paymenticons.PaymentDrawables

@Composable
internal fun PaypalButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The interaction source is remembered so the same instance survives recomposition and keeps
    // driving the ripple passed to clickable below.
    val interactionSource = remember { MutableInteractionSource() }
    // Local loading flag; it starts as false and nothing here changes it.
    val isLoading = remember { mutableStateOf(false) }

    // Modifier order matters here. The border is drawn on the outer bounds. Clip comes before
    // background and clickable, so the fill and the ripple stay inside the rounded corners.
    // Padding comes after clickable, so the padded area also responds to taps.
    Box(
        modifier = modifier
            .border(
                width = LocalBorders.current.borderXS,
                color = ControlOutline,
                shape = RoundedCornerShape(LocalRadius.current.button)
            )
            .wrapContentHeight()
            .clip(RoundedCornerShape(LocalRadius.current.button))
            .background(LocalAppColors.current.basePrimaryContainerOpaque)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onClick() }
            )
            .padding(
                vertical = LocalSpacing.current.buttonPaddingVertical,
                horizontal = LocalSpacing.current.buttonPaddingHorizontal
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // When the flag is true, a 24dp spinner replaces the logo. Its test id lets UI tests find
        // this loading state.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.testId("button_loading-paypal").size(24.dp),
                color = Color(0xFF003087),
                strokeWidth = 1.dp
            )
        } else {
            // The inner Box centres the logo image. Its contentDescription gives accessibility
            // services a spoken label.
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = PaymentDrawables.paypal),
                    contentDescription = "Pay with PayPal"
                )
            }
        }
    }
}
