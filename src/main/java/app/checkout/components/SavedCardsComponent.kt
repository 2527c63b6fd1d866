/*
 * Renders the checkout's saved-card picker: the listed cards with at most one marked selected, a
 * section header, and a last entry that starts adding a new card. SavedCardsComponent adds spacing
 * and a pay-with-card header, then passes its inputs to CreditCardList. CreditCardList keeps the
 * selection as local state, seeded from the current payment method and re-seeded whenever the card
 * list or payment method changes.
 */
package app.checkout.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.card.CardScheme
import app.checkout.components.ScreenInfo.CardInfo
import app.checkout.components.ScreenInfo.NavigationInfo
import app.localization.Babel2
import app.localization.getAddNewCardSubtitle
import app.localization.getAddNewCardTitle
import app.localization.getPayWithCardLabel
import app.localization.getPayWithNewCardLabel
import testing.testId
import kotlinx.collections.immutable.ImmutableList
import payment.PaymentMethod
import payment.PaymentMethod.CardPaymentMethod.ExistingCard
import theme.spacing.LocalSpacing
import trek.components.sectionHeader

@Composable
fun CreditCardList(
    paymentMethod: PaymentMethod,
    cards: ImmutableList<CardInfo>,
    cardSelected: (CardInfo) -> Unit,
    modifier: Modifier = Modifier,
    title: String = Babel2.INSTANCE.getPayWithNewCardLabel(),
    onAddNewCard: () -> Unit
) {
    // Index of the card matching the current saved payment method, -1 if none
    var selectedIndex by remember(cards, paymentMethod) {
        // Example: with card ids A, B, C and an ExistingCard for B, the index starts at 1. An
        // ExistingCard id outside the list gives -1.
        mutableIntStateOf(cards.indexOfFirst { it.cardId == (paymentMethod as? ExistingCard)?.cardId })
    }
    Column(modifier = modifier) {
        Column {
            // A tap sets the local index before calling cardSelected, so the highlight moves at
            // once, even before the caller supplies a new paymentMethod.
            cards.forEachIndexed { index, card ->
                TrekCreditCard(
                    card = card.copy(isSelected = index == selectedIndex),
                    onSelected = {
                        selectedIndex = index
                        cardSelected(card)
                    }
                )
                Spacer(
                    modifier = Modifier.height(LocalSpacing.current.componentS),
                )
            }
        }
        sectionHeader(title = title)
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
        // Saved card of the payment method that is not part of the list
        if (paymentMethod is ExistingCard && selectedIndex == -1) {
            // This entry is drawn as selected, falls back to "Personal" when there is no alias,
            // and ignores taps.
            TrekCreditCard(
                card = CardInfo(
                    null,
                    paymentMethod.cardId,
                    true,
                    paymentMethod.alias,
                    paymentMethod.alias ?: "Personal",
                    "",
                    CardScheme.UNKNOWN
                ),
                modifier = Modifier.testId("saved-cards_card-item"),
                onSelected = {}
            )
            Spacer(
                modifier = Modifier.height(LocalSpacing.current.componentS),
            )
        }
        // Always drawn last, after any listed or unlisted saved card; a tap only forwards to
        // onAddNewCard.
        TrekCreditCard(
            card = NavigationInfo(
                Babel2.INSTANCE.getAddNewCardTitle(),
                Babel2.INSTANCE.getAddNewCardSubtitle()
            ),
            modifier = Modifier.testId("saved-cards_use-new-card-button"),
            onSelected = { onAddNewCard() }
        )
    }
}

@Composable
fun SavedCardsComponent(
    paymentMethod: PaymentMethod,
    cards: ImmutableList<CardInfo>,
    cardSelected: (CardInfo) -> Unit,
    onAddNewCard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))
        sectionHeader(
            title = Babel2.INSTANCE.getPayWithCardLabel(),
            modifier = Modifier.testId("saved-cards_pay-with-card-header")
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
        // No title or modifier is passed, so CreditCardList uses its defaults.
        CreditCardList(
            paymentMethod = paymentMethod,
            cards = cards,
            cardSelected = cardSelected,
            onAddNewCard = onAddNewCard
        )
    }
}
