/*
 * Drives the add-card flow: a form builds a card draft, and tapping its button hands a validated
 * card to the checkout view model, whose emitted effects steer the remaining steps. When the view
 * model emits a setup-intent effect, cards marked saveCard are confirmed through Stripe's payment
 * launcher and other cards are sent back to the view model to create a payment method. A
 * payment-method-created effect then reports the id, label and brand through onCardSaved. The
 * chosen card, pending setup intent, toast visibility, error and progress flag live in remembered
 * MutableState holders that the effect collector and launcher callback read when they fire, so
 * each must be written before the step that reads it. Failures and cancellations surface as an
 * error toast.
 */
package app.creditcard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

import arrow.core.raise.nullable

import com.calralia.sdk.model.SetupIntent2
import com.calralia.trek.components.TrekToast
import com.calralia.trek.components.input.payment.validateExpiry
import ui.topbar.TrekCenterAlignedTopBar
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.payments.paymentlauncher.rememberPaymentLauncher

import trek.components.ProgressBox
import trek.components.TrekButton

import app.resourceids.extra.NewCardComponent

import app.navigation.LocalAppNavigator

import cardmodel.CardDetails
import cardmodel.validCardOrNull

import app.card.detectCardBrand

import app.localization.Babel2
import app.localization.getAddCreditCardButtonTitle
import app.localization.getAddNewCardTitle
import app.localization.getErrorLabel

import app.checkout3.CheckoutEffect
import app.checkout3.CheckoutIntent
import app.checkout3.CheckoutViewModel

import theme.spacing.LocalSpacing

import testing.testId

/**
 * Public composable for adding a new credit card.
 */
@Composable
fun NewCardScreen(
    isSavable: Boolean,
    modifier: Modifier = Modifier,
    viewModel: CheckoutViewModel = hiltViewModel(),
    onCardSaved: (cardId: String, cardLabel: String, cardBrand: String) -> Unit
) {
    // Holds the last validated card; null until the add button is tapped, and read later by effect
    // handling and the launcher result callback.
    val cardState = remember { mutableStateOf<CardDetails?>(null) }
    // Setup intent being confirmed; the launcher callback turns it into a SaveCard intent once
    // Stripe reports completion.
    val intentStateHolder = remember { mutableStateOf<SetupIntent2?>(null) }
    // This flag drives the error toast's visibility, not the progress overlay.
    val loadingState = remember { mutableStateOf(false) }
    // Starts as Generic so a toast shown without any server message still has text to display.
    val errorState = remember { mutableStateOf<CardError>(CardError.Generic) }
    val savedState by viewModel.stateFlow.collectAsState()
    // Re-created whenever the view model state changes, so it resets to that state's isLoading; a
    // false written by the launcher callback lasts only until the next state emission.
    val savedFlag = remember(savedState) { mutableStateOf(savedState.isLoading) }

    val context = LocalContext.current
    val stripeConfig = remember { PaymentConfiguration.getInstance(context) }
    val stripePublishableKey = stripeConfig.publishableKey
    val stripeAccountId = stripeConfig.stripeAccountId
    val paymentLauncher = rememberPaymentLauncher(
        publishableKey = stripePublishableKey,
        stripeAccountId = stripeAccountId,
        callback = remember(viewModel, savedFlag) {
            onPaymentResult(viewModel, intentStateHolder, cardState, savedFlag, loadingState)
        }
    )

    // Keyed only on viewModel, so the collector keeps the onCardSaved and paymentLauncher it
    // captured when it started.
    LaunchedEffect(viewModel) {
        viewModel.sharedFlow.collect { action ->
            handleCardAction(
                action = action,
                cardSnapshot = { cardState.readCardState() },
                onCardSaved = onCardSaved,
                onSetupFailed = { error -> onSetupFailed(loadingState, errorState, error) },
                onConfirmPayment = { params, intent ->
                    launchPayment(paymentLauncher, intentStateHolder, params, intent)
                },
                onNavigate = viewModel::handleIntent
            )
        }
    }

    // This screen's isSavable argument is passed as saveCard.
    NewCardContent(
        isLoading = savedFlag.readSavedFlag(),
        saveCard = isSavable,
        errorMessage = errorState.readErrorState(),
        modifier = modifier,
        isToastVisible = loadingState.readLoadingState(),
        onToastDismiss = { loadingState.updateLoadingFlag(it) },
        onAddCard = { onCardChosen(viewModel, cardState, it) },
    )

}

/**
 * Main content responsible only for rendering the card form UI and scaffolding.
 */
@Composable
fun NewCardContent(

    isLoading: Boolean,
    saveCard: Boolean,
    errorMessage: CardError,
    modifier: Modifier = Modifier,
    isToastVisible: Boolean = false,
    onToastDismiss: (Boolean) -> Unit = {},
    onAddCard: (CardDetails) -> Unit = {}

) {
    // The form edits its own local draft, and its saveCard initially mirrors saveCard.
    var cardState by remember { mutableStateOf(CardDetails(saveCard = saveCard)) }
    // Nullable; without a navigator the back click does nothing.
    val navigator = LocalAppNavigator.current

    Scaffold(
        modifier = modifier,
        topBar = {
            TrekCenterAlignedTopBar(
                title = Babel2.INSTANCE.getAddNewCardTitle(),
                onBackClick = { navigator?.navigateUp() },
            )
        }
    ) { innerPadding ->
        ProgressBox(
            modifier = Modifier.padding(innerPadding),
            isLoading = isLoading,
        ) {
            Column(modifier = Modifier.padding(LocalSpacing.current.componentM)) {
                // hideSaveCard receives the screen's saveCard value as it stands.
                NewCardComponent(
                    hideSaveCard = saveCard,
                    card = cardState,
                    onNewCardReady = { cardState = it },
                )
                // Weight lets the spacer take the column's leftover height, pushing the button
                // below the form.
                Spacer(modifier = Modifier.weight(1f))
                TrekButton(
                    text = Babel2.INSTANCE.getAddCreditCardButtonTitle(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testId("new-card-component_add-card-button"),
                    enabled = cardState.validCardOrNull() != null,
                    // Only a card that passes validation is handed over
                    onClick = { cardState.validCardOrNull()?.let { onAddCard(it) } },
                )
            }
            // Shows the current error text; Generic maps to a fixed English sentence, Message to
            // the server's content.
            TrekToast(
                title = Babel2.INSTANCE.getErrorLabel(),
                text = errorMessage.readUiState(),
                isVisible = isToastVisible,
                onDismiss = onToastDismiss,
            )
        }
    }
}

/**
 * Shows the toast and replaces any earlier error, so the server's message is what the toast
 * displays.
 */
private fun onSetupFailed(
    loadingState: MutableState<Boolean>,
    errorState: MutableState<CardError>,
    error: CheckoutEffect.CardSaveError
) {
    loadingState.updateLoadingFlag(true)
    errorState.storeError(CardError.Message(error.content))
}

private fun launchPayment(
    paymentLauncher: PaymentLauncher,
    intentStateHolder: MutableState<SetupIntent2?>,
    params: ConfirmSetupIntentParams,
    intent: SetupIntent2
) {
    // Stored first because the launcher's result callback reads it to build the SaveCard intent.
    intentStateHolder.storeIntent(intent)
    paymentLauncher.confirm(params)
}

private fun onCardChosen(
    viewModel: CheckoutViewModel,
    cardState: MutableState<CardDetails?>,
    card: CardDetails
) {
    cardState.storeCardDraft(card)
    // The card must be stored before Init, because the effects that follow read cardState and a
    // null card aborts the setup step.
    viewModel.handleIntent(CheckoutIntent.Init)
}

// region Helpers

private fun handleCardAction(
    action: CheckoutEffect,
    cardSnapshot: () -> CardDetails?,
    onCardSaved: (cardId: String, cardLabel: String, cardBrand: String) -> Unit,
    onSetupFailed: (CheckoutEffect.CardSaveError) -> Unit,
    onConfirmPayment: (ConfirmSetupIntentParams, SetupIntent2) -> Unit,
    onNavigate: (CheckoutIntent) -> Unit
) {
    // Only these three effects are handled here; navigation-style requests go back through
    // onNavigate.
    when (action) {
        is CheckoutEffect.CardSaveError -> onSetupFailed(action)
        is CheckoutEffect.SetupIntentReceived -> {
            // Any missing piece (card, card params, client secret) silently aborts the step
            nullable {
                // bind() on null leaves the nullable block at once, so no card means nothing is
                // sent.
                val currentCard = cardSnapshot().bind()
                // toCardParams returns null for an expiry that fails validation, which also ends
                // the block here.
                val paymentParams = PaymentMethodCreateParams
                    .createCard(currentCard.toCardParams().bind())
                // Cards marked saveCard are confirmed through Stripe against the setup intent's
                // client secret, while others are submitted directly with their nickname.
                if (currentCard.saveCard) {
                    // A null client secret on the setup intent ends the block before anything is
                    // confirmed.
                    onConfirmPayment(
                        ConfirmSetupIntentParams.create(paymentParams, action.setupIntent.clientSecret.bind()),
                        action.setupIntent
                    )
                } else {
                    onNavigate(CheckoutIntent.CreateStipePaymentMethod(paymentParams, currentCard.cardName))
                }
            }
        }

        is CheckoutEffect.PaymentMethodCreated -> {
            // The card is read when the effect arrives, so it reflects the most recent tap.
            val currentCard = cardSnapshot()
            // A card not marked saveCard, or a missing card, is labelled "Personal" instead of
            // using its nickname.
            val smart = if (currentCard?.saveCard == true) currentCard.cardName.orEmpty() else "Personal"
            onCardSaved(
                action.paymentMethodId,
                smart,
                detectCardBrand(currentCard?.cardNumber.orEmpty()).name
            )
        }
    }
}

/**
 * Turns a Stripe confirmation result into either a SaveCard request or the onDone fallback.
 */
private fun handlePaymentResult(
    result: PaymentResult,
    intent: SetupIntent2?,
    smart: String?,
    viewModel: CheckoutViewModel,
    onDone: () -> Unit
) {
    when (result) {
        PaymentResult.Completed -> {
            val confirm = intent?.let { setupIntent -> CheckoutIntent.SaveCard(setupIntent, smart) }
            // When no intent was stored, confirm is null and onDone runs instead of a save
            // request.
            confirm?.let(viewModel::handleIntent) ?: onDone()
        }

        // Cancellation and failure take the same path: progress hidden, toast shown.
        PaymentResult.Canceled,
        is PaymentResult.Failed -> onDone()
    }
}

// endregion

private fun CardError.readUiState() = when (val state = this) {
    is CardError.Generic -> "There was en error trying to create the card"
    is CardError.Message -> state.message
}

private fun MutableState<CardDetails?>.readCardState(): CardDetails? = this.value

private fun MutableState<CardError>.readErrorState(): CardError = this.value

private fun MutableState<CardError>.storeError(error: CardError) {
    this.value = error
}

private fun MutableState<Boolean>.readSavedFlag(): Boolean = this.value

private fun MutableState<Boolean>.readLoadingState(): Boolean = this.value

private fun MutableState<Boolean>.updateLoadingFlag(value: Boolean) {
    this.value = value
}

/**
 * Nullable parameter, so the holder can also be cleared by passing null.
 */
private fun MutableState<SetupIntent2?>.storeIntent(intent: SetupIntent2?) {
    this.value = intent
}

private fun MutableState<SetupIntent2?>.readIntentState(): SetupIntent2? = this.value

private fun onPaymentResult(
    viewModel: CheckoutViewModel,
    intentStateHolder: MutableState<SetupIntent2?>,
    cardState: MutableState<CardDetails?>,
    savedState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>
): PaymentLauncher.PaymentResultCallback = PaymentLauncher.PaymentResultCallback { result ->
    val intent = intentStateHolder.readIntentState()
    // The card's nickname is read at result time and sent along as the saved card's label.
    val card = cardState.readCardState()
    handlePaymentResult(
        result = result,
        intent = intent,
        smart = card?.cardName,
        viewModel = viewModel
    ) {
        // Hides the progress overlay until the next view model state emission re-creates the flag.
        savedState.value = false
        // Shows the toast with whatever errorState holds, Generic text if no server error has
        // arrived yet.
        loadingState.value = true
    }
}

/**
 * Each tap overwrites the previous draft.
 */
private fun MutableState<CardDetails?>.storeCardDraft(card: CardDetails) {
    this.value = card
}

/**
 * Produces Stripe card params, or null when the expiry cannot be validated.
 */
private fun CardDetails.toCardParams(): CardParams? = nullable {
    // validateExpiry's result is unwrapped with getOrNull, so an invalid expiry becomes null and
    // bind() exits.
    val (month, year) = expiryDate.validateExpiry().getOrNull().bind()
    CardParams(
        number = cardNumber,
        expMonth = month.month,
        expYear = year.year,
        cvc = cvv,
        name = cardHolderName,
    )
}
