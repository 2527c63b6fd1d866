/*
 * Renders a "Pay with" section of wallet-style payment buttons, built from the gateway list in the
 * GatewayUI fetch state. SocialPaymentButtons switches on that state. Loaded content yields a
 * header, a Google Pay button on its own line, and a row for PayPal and Alipay; each button
 * appears only when its GatewayType is in the list. Idle shows the shimmering LoadingButtons
 * placeholder instead. Each button is a SocialPaymentButton card that is marked selected when the
 * caller's PaymentMethod matches it, and it reports its own PaymentMethod through
 * onPaymentMethodSelected, so the caller owns the selection.
 */
package zenvedex.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.calralia.sdk.model.GatewayType
import com.calralia.trek.type.localTypography
import trek.components.TrekCard
import trek.components.TrekIcon
import trek.components.sectionHeader
import trek.components.TrekText
import app.fetch.flow.FetchState
import com.calvania.calralia.R
import app.zenvedex.GatewayUI
import app.ui.modifier.shimmer
import testing.testId as testIdentifier
import payment.PaymentMethod
import paymenticons.PaymentDrawables
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius

// Shimmering placeholders shown while the payment gateways are loading.
@Composable
private fun LoadingButtons(modifier: Modifier = Modifier) {
    // One shape is shared by all three shimmer boxes so every placeholder uses the theme corner
    // radius.
    val placeholderShape = RoundedCornerShape(LocalRadius.current.corner)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The placeholder mirrors the loaded layout: one full-width bar for the Google Pay line,
        // then two equal bars for the PayPal and Alipay row.
        Box(
            modifier = Modifier
                .shimmer(placeholderShape)
                .fillMaxWidth()
                .height(LocalSpacing.current.layoutS),
        ) {
        }
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
        Row {
            // weight(1f) on both boxes splits the width left after the spacer equally between
            // them; with fillMaxWidth alone the first box would take the whole row.
            Box(
                modifier = Modifier
                    .shimmer(placeholderShape)
                    .fillMaxWidth()
                    .height(LocalSpacing.current.layoutS)
                    .weight(1f),
            ) {
            }
            Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))
            Box(
                modifier = Modifier
                    .shimmer(placeholderShape)
                    .fillMaxWidth()
                    .height(LocalSpacing.current.layoutS)
                    .weight(1f),
            ) {
            }
        }
    }
}

/**
 * A selectable card holding a left-aligned icon followed by its label; it draws no selection state
 * of its own and only forwards selected and onClick to TrekCard.
 */
@Composable
private fun SocialPaymentButton(
    imageVector: ImageVector,
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The fixed 54dp height keeps every button the same height whatever its label or icon.
    TrekCard(
        modifier = modifier,
        onClick = onClick,
        selected = selected,
        height = 54.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LocalSpacing.current.componentL)
                .padding(vertical = LocalSpacing.current.componentM),
            horizontalArrangement = Arrangement.Start,
        ) {
            TrekIcon(
                icon = imageVector,
                color = Color.Unspecified,
            )
            Spacer(modifier = Modifier.width(LocalSpacing.current.componentS))
            TrekText(
                text = label,
                style = localTypography.current.buttonLabel,
            )
        }
    }
}

/**
 * Stateless: the highlight only moves when the caller feeds the newly chosen method back in as
 * paymethod after onPaymentMethodSelected fires.
 */
@Composable
fun SocialPaymentButtons(
    gatewaysUI: GatewayUI,
    paymethod: PaymentMethod,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))

        // Binding the state to a local lets each branch smart-cast it and read value or error.
        when (val gatewaysState = gatewaysUI.gateways) {
            is FetchState.Content -> {
                val data = gatewaysState.value
                sectionHeader(
                    title = "Pay with",
                )
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))

                // Only the gateway types matter here. For example, a list holding PAYPAL and
                // ALI_PAY gives no Google button but two side-by-side cards. Because the checks
                // use contains, a duplicate type still produces only one button.
                val gatewaysTypes = data.map { it.gatewayType }
                if (gatewaysTypes.contains(GatewayType.GOOGLE_PAY)) {
                    SocialPaymentButton(
                        modifier = Modifier.testIdentifier("social-payment-button_google"),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_google_pay),
                        label = "Google",
                        selected = paymethod == PaymentMethod.GooglePay,
                        onClick = { onPaymentMethodSelected(PaymentMethod.GooglePay) },
                    )
                }
                // This spacer is emitted even when no Google Pay button is shown, so the gap above
                // the row stays the same.
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentXS),
                ) {
                    // Each button present takes weight 1. With both PayPal and Alipay, each gets
                    // half of the width left after the componentXS gap; if only one is present, it
                    // gets all of the weighted space.
                    if (gatewaysTypes.contains(GatewayType.PAYPAL)) {
                        SocialPaymentButton(
                            modifier = Modifier.weight(1f).testIdentifier("social-payment-button_paypal"),
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_paypal),
                            label = "PayPal",
                            selected = paymethod == PaymentMethod.PayPal,
                            onClick = { onPaymentMethodSelected(PaymentMethod.PayPal) },
                        )
                    }
                    if (gatewaysTypes.contains(GatewayType.ALI_PAY)) {
                        SocialPaymentButton(
                            modifier = Modifier.weight(1f).testIdentifier("social-payment-button_alipay"),
                            imageVector = ImageVector.vectorResource(id = PaymentDrawables.aliPay),
                            label = "Alipay",
                            selected = paymethod == PaymentMethod.AliPay,
                            onClick = { onPaymentMethodSelected(PaymentMethod.AliPay) },
                        )
                    }
                }
            }

            is FetchState.Error -> {
                val error = gatewaysState.error
            }

            // Idle is the only state that shows the loading placeholders.
            FetchState.Idle -> LoadingButtons()
        }
    }
}
