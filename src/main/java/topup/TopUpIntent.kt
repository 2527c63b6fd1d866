package topup

import com.calralia.sdk.model.OrderRequest

// The top-up screen's intents, state changes and one-off error sheets, as TopUpViewModel uses them.
sealed interface TopUpIntent {
    data class PackageSelected(val packageId: Int) : TopUpIntent
    data class CoverageEvent(val request: OrderRequest) : TopUpIntent
}

sealed interface PaymentMode {
    data class Loaded(val state: TopUpUiState) : PaymentMode
    data class Loading(val isLoading: Boolean) : PaymentMode
    data class SelectPackage(val packageId: Int) : PaymentMode
}

sealed interface ErrorSheets {
    data class ErrorState(val title: String, val message: String) : ErrorSheets
}
