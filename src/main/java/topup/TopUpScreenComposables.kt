/*
 * Keeps composable lambdas for the top-up UI. One passes a Modifier sized by the theme's
 * componentXXL spacing through e0_2.i to j0_2.a. The other renders TopUpScreenContent for previews
 * with PaymentType.previewState(), a sample error sheet and zero grace days.
 */
package topup

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import r1.j0_2
import t1.c_2
import theme.spacing.LocalSpacing

internal object TopUpScreenComposables {
    val topUpItemLambda: @Composable c_2.() -> Unit = {
        j0_2.a(e0_2.i(Modifier, LocalSpacing.current.componentXXL), currentComposer, 0)
    }
    val previewLambda: @Composable (() -> Unit) = {
        TopUpScreenContent(
            uiState = PaymentType.previewState(),
            graceDays = 0,
            errorState = ErrorSheets.ErrorState("Error", "Error message"),
            onCheckboxChange = ::onBooleanChanged,
            onPackageSelected = ::onIntSelected,
            onCancel = ::onCancel,
            onDownloadInvoice = ::onRetry,
            onRetry = ::onIndexSelected
        )
    }

    /**
     * These handlers do nothing, so the preview renders without a view model or navigator.
     */
    private fun onBooleanChanged(isAccepted: Boolean) {}

    private fun onIntSelected(packageId: Int) {}

    private fun onCancel() {}

    private fun onRetry() {}

    private fun onIndexSelected(index: Int) {}
}
