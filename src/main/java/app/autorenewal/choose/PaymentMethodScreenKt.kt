package app.autorenewal.choose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.payment.PaymentMethod

@Composable
fun PaymentMethodScreen(
    paymentMethod: PaymentMethod = PaymentMethod.None,
    viewModel: ChooseCardViewModel = hiltViewModel(),
    onAddNewCardClick: () -> Unit
) {
    val uiState = viewModel.getUiState().collectAsState()

    // Keyed on the view model, so both intents fire once per instance and not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        // Loading is requested before the screen-view event is logged.
        viewModel.onIntent(PaymentMethodEvent.LoadPaymentMethods)
        viewModel.onIntent(PaymentMethodEvent.LogEventChooseCreditCardScreenViewed)
    }

    PaymentMethodContent(
        currentCard = uiState.value.paymentMethodDomain,
        onAddNewCardClick = onAddNewCardClick,
        paymentMethod = paymentMethod
    )
}
