/*
 * Lets the user pick one of their saved credit cards and hands its internal id back to the screen
 * underneath. Title, Content and CardsSection each branch on the same FetchState. A loaded list
 * shows selectable cards, an error shows only an add-new-card tile, and Idle shows three shimmer
 * placeholders. The selected card lives in PaymentMethodScreenContent and is filled through
 * CardsSection's onSelect, either by a tap or by preselecting the card that matches selectedCard.
 * The bottom button stays disabled until that happens. The scrolling column is the haze source and
 * the bottom bar is drawn as a haze child over it.
 */
package app.autorenewal.choose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.getAddNewCardSubtitle
import app.localization.getAddNewCardTitle
import app.localization.getNoSavedCardsDescription
import app.localization.getNoSavedCardsTitle
import app.localization.getPayWithNewCardTitle
import app.localization.getSavedCardsDescription
import app.localization.getSavedCardsTitle
import app.localization.getUseCardButton
import app.navigation.LocalAppNavigator
import app.theme.colors.LocalAppColors
import app.theme.haze.HazeStyles
import app.checkout.components.CreditCardList
import app.checkout.components.TrekCreditCard
import app.checkout.components.ScreenInfo
import app.checkout.components.ScreenInfo.CardInfo
import app.card2.toCardUiModel
import app.checkout4.cartBackground
import payment.PaymentMethod
import app.ui.modifier.shimmer
import testing.testId
import com.calralia.sdk.model.CreditCard
import com.calralia.trek.type.AppTypography
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeChild
import dev.chrisbanes.haze.hazeSource
import kotlinx.collections.immutable.toImmutableList
import trek.components.ButtonStyle
import trek.components.TrekButton
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing

/**
 * selectedCard only seeds the preselection. With the default Unsupported no card matches, so
 * nothing is preselected and the button starts disabled.
 */
@Composable
fun PaymentMethodScreenContent(
    savedCards: FetchState<List<CreditCard>>,
    onAddNewCardClick: () -> Unit,
    selectedCard: PaymentMethod = PaymentMethod.Unsupported,
) {
    // The navigator may be null. Every call on it below is null-safe, so confirming then does
    // nothing instead of throwing.
    val navigator = LocalAppNavigator.current
    // Stays null until CardsSection reports a card, and the shown code never sets it back to null.
    // Because it uses remember rather than rememberSaveable, it is not kept across configuration
    // changes.
    var selectedCardState by remember { mutableStateOf<CardInfo?>(null) }
    // The same instance must reach both hazeSource on the column and hazeChild on the bottom bar,
    // so that the bar blurs the content scrolling behind it.
    val hazeState = remember { HazeState() }
    val hazeStyle = HazeStyles.fromColor(LocalAppColors.current.hazeBackground)

    Scaffold(
        bottomBar = {
            val modifier = Modifier.hazeChild(
                state = hazeState,
                style = hazeStyle,
            )
            BottomBar(
                modifier = modifier,
                enabled = selectedCardState != null,
                onClick = {
                    selectedCardState?.let { card ->
                        // Hands the chosen card back to the previous screen before leaving.
                        navigator
                            ?.appNavHostController
                            ?.previousBackStackEntry
                            ?.savedStateHandle
                            ?.set("renewals_card_id", card.internalId)
                        // Runs after the value is stored on the previous back stack entry, so that
                        // entry already holds "renewals_card_id" when it comes back to the top.
                        navigator?.navigateUp()
                    }
                },
            )
        },
        content = { scaffoldPadding ->
            val spacing = LocalSpacing.current
            Column(
                modifier = Modifier
                    .hazeSource(state = hazeState)
                    .fillMaxSize()
                    .background(LocalAppColors.current.background)
                    .padding(spacing.componentM)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
                // The Scaffold insets are added as spacers inside the scrolling column rather than
                // as padding on it. This lets the content scroll under the bars.
                Spacer(Modifier.height(scaffoldPadding.calculateTopPadding()))
                Spacer(Modifier.height(spacing.layoutXS))
                Title(savedCards)
                Content(savedCards)
                CardsSection(
                    state = savedCards,
                    selected = selectedCard,
                    onSelect = { card -> selectedCardState = card },
                    onAddNewCardClick = onAddNewCardClick,
                )
                // Lets the last item scroll clear of the bottom bar instead of staying hidden
                // behind it.
                Spacer(Modifier.height(scaffoldPadding.calculateBottomPadding()))
            }
        },
    )
}

@Composable
private fun Title(state: FetchState<List<CreditCard>>) {
    // Every state other than Content, including Idle while loading and Error, shows the "no saved
    // cards" title.
    val text = if (state is FetchState.Content) {
        Babel2.INSTANCE.getSavedCardsTitle()
    } else {
        Babel2.INSTANCE.getNoSavedCardsTitle()
    }

    Text(
        text = text,
        modifier = Modifier.padding(top = LocalSpacing.current.componentM),
        color = LocalAppColors.current.textPrimary,
        style = AppTypography.localTypography.current.titleText,
    )
}

/**
 * Decides what appears below the title and description for each FetchState: the card list, an
 * add-new-card tile, or loading placeholders.
 */
@Composable
private fun CardsSection(
    state: FetchState<List<CreditCard>>,
    selected: PaymentMethod,
    onSelect: (CardInfo) -> Unit,
    onAddNewCardClick: () -> Unit,
) {
    when (state) {
        is FetchState.Content -> {
            val list = state.value
            // This is null for any PaymentMethod other than ExistingCard, so then no card is
            // marked selected.
            val selectedCardId = (selected as? PaymentMethod.CardPaymentMethod.ExistingCard)?.cardId

            val cards = list.map { card ->
                val isSelected = card.cardId == selectedCardId
                val mapped = card.toCardUiModel(isSelected)
                mapped
            }
            // The index found in list is used on cards, which works because the two lists line up
            // one to one. For example, a match at the third saved card gives index 2 and cards[2].
            // With no match, indexOfFirst returns -1, getOrNull returns null, and nothing is
            // preselected.
            val preselected = cards.getOrNull(list.indexOfFirst { it.cardId == selectedCardId })
            // The card that matches the current selection is reported as selected once, when shown.
            LaunchedEffect(selectedCardId) { preselected?.let(onSelect) }

            // Gets both the PaymentMethod and the per-card selected flags. Taps on a card go
            // straight to onSelect, which updates the screen's selection.
            CreditCardList(
                paymentMethod = selected,
                cards = cards.toImmutableList(),
                cardSelected = onSelect,
                onAddNewCard = onAddNewCardClick,
                modifier = Modifier
                    .padding(top = LocalSpacing.current.componentXL)
                    .fillMaxSize(),
                title = Babel2.INSTANCE.getPayWithNewCardTitle(),
            )
        }

        is FetchState.Error -> state.error.let {
            // The error value itself is never shown. The user only gets a tile that calls
            // onAddNewCardClick, and the testId lets UI tests find that tile.
            TrekCreditCard(
                card = ScreenInfo.NavigationInfo(
                    title = Babel2.INSTANCE.getAddNewCardTitle(),
                    caption = Babel2.INSTANCE.getAddNewCardSubtitle(),
                ),
                onSelected = onAddNewCardClick,
                modifier = Modifier
                    .testId("saved-cards_use-new-card-button")
                    .padding(top = LocalSpacing.current.componentM),
            )
        }

        // Three fixed placeholders, each preceded by a componentM spacer, stand in for cards while
        // loading.
        FetchState.Idle -> Column(
            horizontalAlignment = Alignment.Start,
        ) {
            val spacing = LocalSpacing.current
            Spacer(Modifier.height(spacing.componentM))
            ShimmerBox()
            Spacer(Modifier.height(spacing.componentM))
            ShimmerBox()
            Spacer(Modifier.height(spacing.componentM))
            ShimmerBox()
        }
    }
}

@Composable
private fun Content(state: FetchState<List<CreditCard>>) {
    // Follows the same rule as Title. Anything but Content shows the "no saved cards"
    // description.
    val text = if (state is FetchState.Content) {
        Babel2.INSTANCE.getSavedCardsDescription()
    } else {
        Babel2.INSTANCE.getNoSavedCardsDescription()
    }

    Text(
        text = text,
        color = LocalAppColors.current.textPrimary,
        style = AppTypography.localTypography.current.bodyText,
        modifier = Modifier.padding(top = LocalSpacing.current.componentM),
    )
}

/**
 * The incoming modifier carries the haze child from the Scaffold. It is applied to the button
 * before the width and padding, and the button sits inside cartBackground.
 */
@Composable
private fun BottomBar(enabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) =
    cartBackground {
        TrekButton(
            text = Babel2.INSTANCE.getUseCardButton(),
            onClick = onClick,
            enabled = enabled,
            style = ButtonStyle.Primary,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.componentM)
                .padding(
                    top = LocalSpacing.current.componentM,
                    bottom = LocalSpacing.current.componentXL
                ),
        )
    }

/**
 * The same rounded card-radius shape is passed to both the background and the shimmer, so they
 * share corners. The fixed 57dp height is used for each of the three loading placeholders.
 */
@Composable
private fun ShimmerBox(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(57.dp)
            .background(
                color = LocalAppColors.current.shimmerBase,
                shape = RoundedCornerShape(LocalRadius.current.card),
            )
            .shimmer(
                shape = RoundedCornerShape(LocalRadius.current.card),
            )
    )
}
