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
import androidx.lifecycle.viewmodel.compose.viewModel

import arrow.core.raise.nullable

import com.calralia.sdk.model.SetupIntent2
import com.calralia.trek.components.TrekToast
import com.calralia.trek.components.input.payment.parseExpiryDate
import com.calralia.trek.components.topbar.TrekTopAppBar
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.payments.paymentlauncher.rememberPaymentLauncher

import trek.components.TrekLottieProgressBar
import trek.components.TrekButton

import app.resourceids.extra.NewCardForm

import app.navigation.LocalNavigator

import kf.CardData
import kf.validateCard

import app.card.detectCardBrand

import app.localization.Babel
import app.localization.addCardButtonLabel
import app.localization.errorToastTitle
import app.localization.newCardTitle

import app.checkout3.CheckoutEffect
import app.checkout3.CheckoutIntent
import app.checkout3.CheckoutViewModel

import theme.spacing.LocalSpacing

import vp.automationId

/**
 * Public composable for adding a new credit card.
 */
@Composable
fun NewCardScreen(
    isSavable: Boolean,
    modifier: Modifier = Modifier,
    viewModel: CheckoutViewModel = viewModel(),
    onCardSaved: (cardId: String, cardLabel: String, cardBrand: String) -> Unit
) {
    val cardState = remember { mutableStateOf<CardData?>(null) }
    val intentStateHolder = remember { mutableStateOf<SetupIntent2?>(null) }
    val loadingState = remember { mutableStateOf(false) }
    // Starting as Generic means a toast raised without a ShowError effect, such as a canceled
    // payment, shows the generic text.
    val errorState = remember { mutableStateOf<CardError>(CardError.Generic) }
    val savedState by viewModel.uiState.collectAsState()
    // This is recreated from isLoading on every uiState emission, so a local write from the
    // payment callback only lasts until the next emission.
    val savedFlag = remember(savedState) { mutableStateOf(savedState.isLoading) }

    val context = LocalContext.current
    // PaymentConfiguration has to be initialised before this screen composes.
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

    // Effects are collected for as long as the viewModel key stays the same, and a different
    // viewModel restarts collection.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { c ->
            handleCardAction(
                action = c,
                cardSnapshot = { cardState.readCardState() },
                onCardSaved = onCardSaved,
                onSetupFailed = { error -> onSetupFailed(loadingState, errorState, error) },
                onConfirmPayment = { params, intent ->
                    launchPayment(paymentLauncher, intentStateHolder, params, intent)
                },
                onNavigate = viewModel::onIntent
            )
        }
    }

    // The isSavable parameter receives the toast-visibility flag here, not this screen's isSavable
    // argument; that one is passed as saveCard.
    NewCardContent(
        isLoading = savedFlag.readSavedFlag(),
        saveCard = isSavable,
        errorMessage = errorState.readErrorState(),
        modifier = modifier,
        isSavable = loadingState.readLoadingState(),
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
    isSavable: Boolean = false,
    onToastDismiss: (Boolean) -> Unit = {},
    onAddCard: (CardData) -> Unit = {}

) {
    // The form edits its own local draft, and isSmart initially mirrors saveCard.
    var cardState by remember { mutableStateOf(CardData(isSmart = saveCard)) }
    val navigator = LocalNavigator.current

    Scaffold(
        modifier = modifier,
        topBar = {
            TrekTopAppBar(
                title = Babel.newCardTitle(),
                isTopBarInsetEnabled = true,
                onPrimaryActionClick = { navigator?.goBack() },
            )
        }
    ) { innerPadding ->
        TrekLottieProgressBar(
            modifier = Modifier.padding(innerPadding),
            isLoading = isLoading,
        ) {
            Column(modifier = Modifier.padding(LocalSpacing.current.componentM)) {
                NewCardForm(
                    saveCard = saveCard,
                    cardData = cardState,
                    onCardEdited = { cardState = it },
                )
                // This spacer absorbs leftover vertical space, so the button sits below the form.
                Spacer(modifier = Modifier.weight(1f))
                TrekButton(
                    text = Babel.addCardButtonLabel(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .automationId("new-card-component_add-card-button"),
                    enabled = validateCard(cardState) != null,
                    // Only a card that passes validation is handed over
                    onClick = { validateCard(cardState)?.let { onAddCard(it) } },
                )
            }
            TrekToast(
                title = Babel.errorToastTitle(),
                message = errorMessage.readUiState(),
                isVisible = isSavable,
                onDismiss = onToastDismiss,
            )
        }
    }
}

private fun onSetupFailed(
    loadingState: MutableState<Boolean>,
    errorState: MutableState<CardError>,
    error: CheckoutEffect.ShowError
) {
    // The toast flag is raised and the message is stored together, so the toast shows the effect's
    // text rather than the generic one.
    loadingState.updateLoadingFlag(true)
    errorState.storeError(CardError.Message(error.message))
}

private fun launchPayment(
    paymentLauncher: PaymentLauncher,
    intentStateHolder: MutableState<SetupIntent2?>,
    params: ConfirmSetupIntentParams,
    intent: SetupIntent2
) {
    // The intent must be stored before confirming, because the result callback reads it from this
    // holder to build ConfirmIntent.
    intentStateHolder.storeIntent(intent)
    paymentLauncher.confirm(params)
}

private fun onCardChosen(
    viewModel: CheckoutViewModel,
    cardState: MutableState<CardData?>,
    card: CardData
) {
    // The draft is stored before ResetIntent is sent, so effects that follow the reset can read
    // the chosen card.
    cardState.storeCardDraft(card)
    viewModel.onIntent(CheckoutIntent.ResetIntent)
}

// region Helpers

private fun handleCardAction(
    action: CheckoutEffect,
    cardSnapshot: () -> CardData?,
    onCardSaved: (cardId: String, cardLabel: String, cardBrand: String) -> Unit,
    onSetupFailed: (CheckoutEffect.ShowError) -> Unit,
    onConfirmPayment: (ConfirmSetupIntentParams, SetupIntent2) -> Unit,
    onNavigate: (CheckoutIntent) -> Unit
) {
    when (action) {
        is CheckoutEffect.ShowError -> onSetupFailed(action)
        is CheckoutEffect.EsimLoaded -> {
            // Any missing piece (card, card params, client secret) silently aborts the step
            nullable {
                val currentCard = cardSnapshot().bind()
                val paymentParams = PaymentMethodCreateParams
                    .createCard(currentCard.toCardParams().bind())
                // Cards marked isSmart are confirmed through Stripe against the setup intent's
                // client secret, while others are submitted directly with their nickname.
                if (currentCard.isSmart) {
                    onConfirmPayment(
                        ConfirmSetupIntentParams.create(paymentParams, action.setupIntent.clientSecret.bind()),
                        action.setupIntent
                    )
                } else {
                    onNavigate(CheckoutIntent.SubmitIntent(paymentParams, currentCard.nickname))
                }
            }
        }

        is CheckoutEffect.PaymentSuccess -> {
            val currentCard = cardSnapshot()
            // A card not marked isSmart, or a missing card, is labelled "Personal" instead of
            // using its nickname.
            val smart = if (currentCard?.isSmart == true) currentCard.nickname else "Personal"
            onCardSaved(
                action.cardId,
                smart,
                detectCardBrand(currentCard?.number.orEmpty()).name
            )
        }
    }
}

private fun handlePaymentResult(
    result: PaymentResult,
    intent: SetupIntent2?,
    smart: String?,
    viewModel: CheckoutViewModel,
    onDone: () -> Unit
) {
    when (result) {
        PaymentResult.Completed -> {
            // A Completed result with no stored intent falls back to onDone instead of confirming.
            val confirm = intent?.let { setupIntent -> CheckoutIntent.ConfirmIntent(setupIntent, smart) }
            confirm?.let(viewModel::onIntent) ?: onDone()
        }

        PaymentResult.Canceled,
        is PaymentResult.Failed -> onDone()
    }
}

// endregion

private fun CardError.readUiState() = when (val state = this) {
    is CardError.Generic -> "There was en error trying to create the card"
    is CardError.Message -> state.message
}

private fun MutableState<CardData?>.readCardState(): CardData? = this.value

private fun MutableState<CardError>.readErrorState(): CardError = this.value

private fun MutableState<CardError>.storeError(error: CardError) {
    this.value = error
}

private fun MutableState<Boolean>.readSavedFlag(): Boolean = this.value

private fun MutableState<Boolean>.readLoadingState(): Boolean = this.value

private fun MutableState<Boolean>.updateLoadingFlag(value: Boolean) {
    this.value = value
}

private fun MutableState<SetupIntent2?>.storeIntent(intent: SetupIntent2?) {
    this.value = intent
}

private fun MutableState<SetupIntent2?>.readIntentState(): SetupIntent2? = this.value

private fun onPaymentResult(
    viewModel: CheckoutViewModel,
    intentStateHolder: MutableState<SetupIntent2?>,
    cardState: MutableState<CardData?>,
    savedState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>
): PaymentLauncher.PaymentResultCallback = PaymentLauncher.PaymentResultCallback { result ->
    val intent = intentStateHolder.readIntentState()
    val card = cardState.readCardState()
    handlePaymentResult(
        result = result,
        intent = intent,
        smart = card?.nickname,
        viewModel = viewModel
    ) {
        // Canceled, failed, or intent-less completion ends here: the progress bar is hidden and
        // the error toast is shown with whatever error is stored.
        savedState.value = false
        loadingState.value = true
    }
}

private fun MutableState<CardData?>.storeCardDraft(card: CardData) {
    this.value = card
}

private fun CardData.toCardParams(): CardParams? = nullable {
    // An expiry that cannot be parsed yields null, which aborts the EsimLoaded step silently.
    val (month, year) = parseExpiryDate(expiry).bind()
    CardParams(
        number = number,
        expMonth = month.value,
        expYear = year.value,
        cvc = cvc,
        name = cardholder,
    )
}
