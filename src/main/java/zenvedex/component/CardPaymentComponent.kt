/*
 * Renders the card-payment section of a checkout screen from the fetch state of the gateway list,
 * and turns the card form's contents into a payment method. While the gateways are idle it shows
 * skeleton placeholders. Once content arrives it shows an editable card form for a Stripe gateway.
 * Each edit to the form is kept in composition state and immediately run through toCardDetails.
 * The caller then receives either a validated card or PaymentMethod.None.
 */
package zenvedex.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import arrow.core.raise.recover

import card.detectCardBrand

import cardform.CardFormState

import app.resourceids.extra.NewCardComponent

import com.calralia.sdk.model.GatewayType
import com.calralia.trek.components.input.payment.defaultCardValidation
import com.calralia.trek.components.input.payment.validateCvc
import com.calralia.trek.components.input.payment.validateExpiry
import com.calralia.trek.components.input.payment.validateNotBlank
import com.calralia.trek.components.input.payment.validateWith

import dispatch.CardsDispatcher

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState

import app.zenvedex.GatewayUi

import header.sectionHeader

import payment.PaymentMethod

import placeholder.loadingPlaceholder

import theme.spacing.LocalSpacing

@Composable
public fun CardPaymentComponent(
    gatewayUI: GatewayUi,
    enabled: Boolean,
    onCardPaymentMethodFinished: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentXXL))
        // The top spacer is drawn in every state, so switching between the placeholder and the
        // form keeps the same vertical offset.
        when (val gateways = gatewayUI.gateways) {
            is FetchState.Content -> {
                // The remember has no key, so enabled is read only on first composition here;
                // later changes reach NewCardComponent through its own enabled argument, not
                // through cardData.
                var cardData by remember {
                    mutableStateOf(CardFormState(enabled = enabled))
                }
                // Only the first Stripe gateway gets a card form
                for (value in gateways.value) {
                    if (value.gatewayType == GatewayType.STRIPE) {
                        sectionHeader("Pay with card")
                        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
                        NewCardComponent(
                            enabled = enabled,
                            card = cardData,
                            onChange = {
                                cardData = it
                                onCardPaymentMethodFinished(
                                    cardData.toCardDetails() ?: PaymentMethod.None
                                )
                            },
                        )
                        break
                    }
                }
            }

            is FetchState.Error -> gateways.error
            // Idle is treated as loading, so the skeleton shows before any fetch result exists.
            FetchState.Idle -> LoadingCardComponent()
        }
    }
}

// Placeholder layout shown while the gateways are loading
@Composable
private fun LoadingCardComponent(modifier: Modifier = Modifier) {
    // One rounded shape is shared by every placeholder box so all skeleton bars have the same
    // corner radius.
    val brush = RoundedCornerShape(LocalSpacing.current.componentM)
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalSpacing.current.layoutXS)
                .loadingPlaceholder(brush),
            contentAlignment = Alignment.TopStart,
        ) {}
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalSpacing.current.layoutXS)
                .loadingPlaceholder(brush),
            contentAlignment = Alignment.TopStart,
        ) {}
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalSpacing.current.layoutXS)
                .loadingPlaceholder(brush),
            contentAlignment = Alignment.TopStart,
        ) {}
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        // Both boxes have weight 1f, so they split the row width equally after the componentXS
        // gap, mirroring a two-column field row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(LocalSpacing.current.layoutXS)
                    .loadingPlaceholder(brush),
                contentAlignment = Alignment.TopStart,
            ) {}
            Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(LocalSpacing.current.layoutXS)
                    .loadingPlaceholder(brush),
                contentAlignment = Alignment.TopStart,
            ) {}
        }
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))
    }
}

// Returns null when any of the card fields fails validation
fun CardFormState.toCardDetails(
    isValidCard: (String) -> Boolean = defaultCardValidation,
): PaymentMethod.CardPaymentMethod.Card? = recover({
    // The validations run in order: expiry, then number, then the holder name and CVC as the
    // constructor arguments are evaluated. The first bind that fails short-circuits to the recover
    // fallback, so a blank holder name yields null even when the number and expiry are valid.
    with(ConfiguredRaiser(this, CardsDispatcher)) {
        val expiry = validateExpiry(expiry).bind()
        val cardNumber = validateWith(number, isValidCard).bind()
        // The brand is detected from the already validated number, so it is never computed for a
        // rejected one. The month comes from the first element of the expiry pair and the year
        // from the second. A nickname made only of whitespace is stored as null.
        PaymentMethod.CardPaymentMethod.Card(
            brand = cardNumber.detectCardBrand().name,
            holderName = validateNotBlank(holderName).bind(),
            number = cardNumber,
            expMonth = expiry.first.month,
            expYear = expiry.second.year,
            cvc = validateCvc(cvc).bind(),
            nickname = nickname?.takeIf { it.isNotBlank() },
            enabled = enabled,
        )
    }
}) { null }
