/*
 * Renders the payment-method list from the view model's state and marks the card passed in as
 * selected. Loading and view logging are requested once per view model instance.
 */
package app.autorenewal.choose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import payment.PaymentMethod

@Composable
fun PaymentMethodScreen(
    paymentMethod: PaymentMethod = PaymentMethod.Unsupported,
    viewModel: ChooseCardViewModel = hiltViewModel(),
    onAddNewCardClick: () -> Unit
) {
    // Recomposes whenever the view model emits a new state.
    val uiState = viewModel.stateFlow.collectAsState()

    // Keyed on the view model, so both intents fire once per instance, load first, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(PaymentMethodEvent.LoadPaymentMethods)
        viewModel.onIntent(PaymentMethodEvent.LogEventChooseCreditCardScreenViewed)
    }

    PaymentMethodScreenContent(
        savedCards = uiState.value.paymentMethodDomain,
        onAddNewCardClick = onAddNewCardClick,
        selectedCard = paymentMethod
    )
}
