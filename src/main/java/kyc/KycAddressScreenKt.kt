/*
 * Collects a destination address for eKYC, submits it through PurchaseViewModel and returns to the
 * previous screen once the request succeeds. addressScreen owns the navigation and error state. It
 * observes both the view model's state flow and its one-shot effect flow, and passes plain values
 * and callbacks down to renderAddressContent. renderAddressContent keeps the typed address and
 * lays out the header, body, button and toast. renderAddressBody and renderErrorToast are
 * stateless pieces driven by that parent. On success, results are written into the previous
 * back-stack entry's saved state before popping, so the caller can read them when it resumes.
 */
package kyc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import app.theme.colors.AppColors

import trek.components.ToastPosition
import trek.components.ButtonStyle
import trek.components.ProgressBox
import trek.components.TrekBottomSheetHeader
import trek.components.TrekButton

import app.cardinput.TrekInput

import kotlinx.coroutines.flow.collectLatest

import app.kyc.state.PurchaseViewModel
import app.kyc.state.KycTransactionState
import app.kyc.state.KycRequest
import app.kyc.state.PurchaseEffect

import theme.spacing.LocalSpacing

import mapper.ErrorMapper
import com.calralia.trek.components.TrekToast
import com.calralia.trek.type.AppTypography
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.fetch.flow.FetchState

/**
 * Stateless wrapper: visibility and text come from the caller, and the dismiss callback receives
 * the toast's new visibility, which addressScreen stores directly in showError.
 */
@Composable
private fun renderErrorToast(visible: Boolean, message: String, modifier: Modifier = Modifier, onDismiss: (Boolean) -> Unit) {

    TrekToast(
        title = "Error",
        text = message,
        modifier = modifier,
        isVisible = visible,
        position = ToastPosition.Top,
        onDismiss = onDismiss
    )
}


/**
 * Fully controlled input: it holds no text of its own, so each keystroke must come back through
 * onValueChange and be passed in again as value, or the field will not change.
 */
@Composable
private fun renderAddressBody(
    value: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
) {

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = AppColors.current.bodyBackground)
            .padding(LocalSpacing.current.contentPadding),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Please provide a valid address for your destination \u2014\u00a0this is only used for eKYC verification purposes.",
            color = AppColors.current.bodyText,
            style = AppTypography.localTypography.current.body,
        )

        Spacer(
            modifier = Modifier.height(
                LocalSpacing.current.componentM
            )
        )
        TrekInput(
            value = value,
            onValueChange = onValueChange,
            placeholder = "Enter address",
        )
    }
}


@Composable
private fun renderAddressContent(
    visible: Boolean,
    message: String,
    uiState: KycTransactionState,
    onErrorVisibleChange:(Boolean) -> Unit,
    onClose: () -> Unit,
    onSubmit: (String) -> Unit,
    modifier: Modifier = Modifier
) {

    // The typed address lives here, not in addressScreen, and is read only when Continue is
    // pressed. It survives recomposition but resets if this composable leaves the composition.
    var addressText by remember { mutableStateOf( "") }

    // While uiState.isLoading is true, the whole sheet is shown under ProgressBox's loading
    // treatment.
    ProgressBox(
        modifier = modifier.fillMaxWidth(),
        isLoading = uiState.isLoading,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = AppColors.current.screenBackground),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TrekBottomSheetHeader(
                        onDismiss = onClose,
                        title = "Where are you staying?",
                        closeIconTag = "identity-verification-tips-screen_close-button"
                    )
                    renderAddressBody(addressText, onValueChange = {addressText = it})
                }
                // Declared after the column inside the same Box and aligned to BottomCenter, so it
                // overlays the bottom of the column rather than following the input in the flow.
                TrekButton(
                    text = "Continue",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(
                            horizontal = LocalSpacing.current.contentPadding,
                            vertical = LocalSpacing.current.componentM
                        ),
                    style = ButtonStyle.Primary,
                    onClick = { onSubmit(addressText) }
                )
                // Declared last in the Box so it draws above the header, body and button.
                renderErrorToast(
                    visible,message,
                    onDismiss = onErrorVisibleChange
                )
            }
        }
    )
}


@Composable
internal fun addressScreen(
    requestId: Int,
    kycTransactionId:Int?,
    modifier: Modifier = Modifier,
    viewModel: PurchaseViewModel = hiltViewModel()){

    var showError by remember { mutableStateOf(false) }
    // Despite its name, this holds the mapped error message shown by the toast, not the address;
    // the typed address is kept in renderAddressContent.
    var addressText by remember { mutableStateOf("") }

    // Collected as Compose state, so each new KycTransactionState recomposes this screen and
    // re-evaluates the when below.
    val uiState by viewModel.stateFlow.collectAsState()
    val navigator = LocalAppNavigator.currentOrThrow
    val navController = navigator.appNavHostController

    // The Content branch runs its saved-state writes and the pop in an effect keyed by the state,
    // so they happen once per result, not on every recomposition.
    when (val state = uiState.kycTransaction) {
        is FetchState.Content -> LaunchedEffect(state) {
            val transaction = state.value
            // Hand the transaction details back through the saved state before leaving
            navController.previousBackStackEntry?.savedStateHandle?.set("kycAgreementAccepted", true)
            navController.previousBackStackEntry?.savedStateHandle?.set("kycTransactionToken", transaction.token)
            navController.previousBackStackEntry?.savedStateHandle?.set("kycTransactionId", transaction.transactionId)
            // The provider is stored by its name, so the reader gets a String rather than the
            // provider value itself.
            navController.previousBackStackEntry?.savedStateHandle?.set("kycProvider", transaction.kycProvider.name)
            // The writes must come before this pop, because once this screen is popped,
            // previousBackStackEntry would point one entry further back. If there is no previous
            // entry, the safe calls skip the writes but the pop still runs.
            navController.popBackStack()
        }

        is FetchState.Error -> {
            // Keyed on the Error value, so the toast is raised once per error and stays hidden
            // after dismissal while the same Error remains.
            LaunchedEffect(state) {
                showError = true
                // This is the same message slot used by the effect-flow error path below, so the
                // toast shows whichever error arrived last.
                addressText = ErrorMapper.errorMessage(state.error)
            }
        }

        FetchState.Idle -> {}
    }

    // Keyed on the view model, so collection starts once and restarts only if a different instance
    // is supplied. collectLatest cancels the handling of an earlier effect if a newer one arrives
    // first.
    LaunchedEffect(viewModel) {
        viewModel.sharedFlow.collectLatest { result ->
            when (result) {
                is PurchaseEffect.Success -> {
                    // Unlike the Content branch above, this path records only the acceptance flag,
                    // with no token, id or provider.
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("kycAgreementAccepted", true)
                    navController.popBackStack()
                }

                is PurchaseEffect.Error -> {
                    showError = true
                    addressText = ErrorMapper.errorMessage(result.error)
                }
            }
        }
    }

    // onClose pops without writing anything to saved state, so the caller receives none of the
    // keys on a plain close.
    renderAddressContent(
        visible = showError,
        message = addressText,
        uiState = uiState,
        onErrorVisibleChange = { showError = it },
        onClose = { navController.popBackStack() },
        onSubmit = { location ->
           if(kycTransactionId == null){
               // With no transaction id, a new transaction key is requested for the package with
               // no order id. For example, requestId 42 is sent as packageId "42" along with the
               // typed address.
               viewModel.dispatch(
                   KycRequest.GetKycTransactionKey(
                       packageId = requestId.toString(),
                       orderId = null,
                       destination = location
                   )
               )
           }else{
               // With an existing transaction, the address is attached to that transaction
               // instead, and both ids are sent as strings.
               viewModel.dispatch(
                   KycRequest.PutKycMissingAddress(
                       kycIdentity = kycTransactionId.toString(),
                       packageId = requestId.toString(),
                       destination = location
                   )
               )
           }
        },
        modifier = modifier
    )
}
