/*
 * A stateless card-entry form. The caller owns the CardDetails value, and each edit goes back up
 * as a modified copy through onNewCardReady. The caller must pass that copy back in as card before
 * the fields show the change. A LaunchedEffect keyed on card runs validation whenever a different
 * card arrives. Focus changes on the fields re-send the current card unchanged. A private row
 * composable lays out expiry date and CVV side by side and reports through the same callback.
 */
package app.resourceids.extra

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cardinput.InputType
import app.cardinput.TrekBaseTextInput
import app.cardinput.TrekInput
import cardmodel.CardDetails
import cardmodel.validCardOrNull
import com.calralia.trek.type.AppTypography
import app.localization.Babel2
import app.localization.getExpireDatePlaceholder
import app.resources.DrawableIds
import theme.spacing.LocalSpacing
import trek.components.TrekSwitch
import trek.components.TrekText

@Composable
fun NewCardComponent(
    hideSaveCard: Boolean,
    modifier: Modifier = Modifier,
    card: CardDetails = CardDetails(),
    onNewCardReady: (CardDetails) -> Unit,
) {
    // The effect restarts whenever card is no longer equal to the previous key, so each edited
    // copy is checked once. When it passes, the caller gets it a second time, in addition to the
    // onValueChange call that produced it; an invalid card sends nothing from here.
    LaunchedEffect(card) {
        // What validCardOrNull returns is passed on, not the card parameter itself; a null result
        // skips the callback.
        card.validCardOrNull()?.let { onNewCardReady(it) }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TrekInput(
            label = "Card Name",
            value = when (card.cardName) {
                // cardName may be null, so it is shown as an empty string. The other fields are
                // passed to their inputs as they are.
                null -> ""
                else -> card.cardName
            },
            modifier =
                Modifier.onFocusChanged {
                    // onFocusChanged fires on gaining and on losing focus. Each time it hands back
                    // the card captured at this composition, without changes.
                    onNewCardReady(card)
                }
                    .testTag("new-card-component_card-name"),
            onValueChange = {
                onNewCardReady(
                    card.copy(cardName = it)
                )
            },
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        // The card number field uses the base input with InputType.Payment. Unlike its neighbours
        // it sets no label and no test tag.
        TrekBaseTextInput(
            value = card.cardNumber,
            inputType = InputType.Payment,
            modifier = Modifier.onFocusChanged {
                onNewCardReady(card)
            },
            onValueChange = {
                onNewCardReady(
                    card.copy(cardNumber = it)
                )
            },
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        TrekInput(
            label = "Name on card",
            value = card.cardHolderName,
            modifier =
                Modifier.onFocusChanged {
                    onNewCardReady(card)
                }
                    .testTag("new-card-component_name"),
            onValueChange = {
                onNewCardReady(
                    card.copy(cardHolderName = it)
                )
            },
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        // Expiry and CVV focus both go through onExpiryFocused, which re-sends the current card.
        // Edits go straight to onNewCardReady.
        CardExpirationData(
            card = card,
            onExpiryFocused = {
                onNewCardReady(card)
            },
            onCardChanged = onNewCardReady,
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))
        // save card option, unless hidden
        if (!hideSaveCard) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onCheckedChange ignores the value the switch passes and flips card.saveCard
                // instead. For example, false becomes a copy with true. This stays correct only if
                // the caller feeds each copy back before the next toggle.
                TrekSwitch(
                    checked = card.saveCard,
                    modifier =
                        Modifier.onFocusChanged {
                            onNewCardReady(card)
                        }
                            .testTag("new-card-component_save-card-checkbox"),
                    onCheckedChange = {
                        onNewCardReady(
                            card.copy(saveCard = !card.saveCard)
                        )
                    },
                )
                Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))
                // The fixed 48.dp height keeps the label's row height steady next to the switch,
                // with componentS padding above and below.
                TrekText(
                    text = "Save card",
                    modifier =
                        Modifier
                            .height(48.dp)
                            .padding(
                                vertical = LocalSpacing.current.componentS,
                            )
                            .testTag("new-card-component_save-card-text"),
                    style = AppTypography.localTypography.current.defaultTypography(),
                )
            }
        }
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // contentDescription is null, so accessibility services treat the stripe image as
            // decorative.
            Image(
                painter = painterResource(DrawableIds.securityStripe),
                contentDescription = null,
                modifier = Modifier.testTag("new-card-component_stripe-image"),
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

            TrekText(
                text = "How this keeps your payment secure.\n[Learn more](https://www.google.com)",
                modifier = Modifier.testTag("new-card-component_stripe-text"),
            )
        }
    }
}

/**
 * Lays out the expiry and CVV inputs in one row. weight(1f) on both gives them equal shares of the
 * width left after the componentM spacer.
 */
@Composable
private fun CardExpirationData(
    card: CardDetails,
    modifier: Modifier = Modifier,
    onExpiryFocused: () -> Unit = {},
    onCardChanged: (CardDetails) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        TrekInput(
            modifier =
                Modifier.onFocusChanged { onExpiryFocused() }
                    .weight(1f)
                    .testTag("new-card-component_card-exp-date"),
            value = card.expiryDate,
            label = Babel2.INSTANCE.getExpireDatePlaceholder(),
            inputType = InputType.CardExpiryDate,
            onValueChange = { onCardChanged(card.copy(expiryDate = it)) },
        )
        Spacer(modifier = Modifier.width(LocalSpacing.current.componentM))
        TrekInput(
            modifier =
                Modifier.onFocusChanged { onExpiryFocused() }
                    .weight(1f)
                    .testTag("new-card-component_card-cvv"),
            label = "CVV",
            inputType = InputType.Cvv,
            value = card.cvv,
            onValueChange = {
                onCardChanged(card.copy(cvv = it))
            },
        )
    }
}
