/*
 * Shows identity-verification tips with a start button, and turns that button into either a move
 * to the address step or a KYC transaction request on the view model. KycTipsScreen owns a boolean
 * flag and an error message, collects the view model's state, and passes callbacks to
 * KycTipsScreenContent. KycTipsScreenContent lays out the header, the tips, a consent caption and
 * the button inside a progress wrapper. A finished transaction is handed back to the entry below
 * on the back stack, and a failure is shown through KycErrorToast. The flag also controls whether
 * the toast is visible, so the toast's dismiss callback writes straight into it.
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
import app.fetch.flow.FetchState
import app.kyc.state.KycRequest
import app.kyc.state.KycTransactionState
import app.kyc.state.PurchaseViewModel
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.theme.colors.AppColors
import com.calralia.kyc.contract.NavKycAddress
import com.calralia.trek.components.TrekToast
import com.calralia.trek.type.AppTypography
import androidx.compose.material3.Text
import mapper.ErrorMapper
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.ToastPosition
import trek.components.ProgressBox
import trek.components.TrekButton
import trek.components.TrekBottomSheetHeader

/**
 * KYC tips screen shown before the identity verification starts.
 *
 * @param packageId package id passed to the address screen or to the KYC transaction request.
 * @param modifier layout modifier applied to the root Box.
 * @param requiresAddress whether the user has to provide an address before the verification.
 * @param viewModel supplies the KYC transaction state and handles the transaction request.
 *
 * States:
 * - Success: the transaction data is stored in the back stack entry's saved state and the screen is popped.
 * - Error: an error toast shows the mapped error message.
 */
@Composable
internal fun KycTipsScreen(
    packageId: Int,
    modifier: Modifier = Modifier,
    requiresAddress: Boolean = false,
    viewModel: PurchaseViewModel = hiltViewModel()
) {
    // Despite its name, this flag is the toast's visibility: it starts false, the Error effect
    // sets it, and either toast's dismiss callback writes it; the content receives it as
    // isAgreementChecked.
    var isChecked by remember { mutableStateOf(false) }
    // Empty until the first error, then keeps the last mapped message, because nothing clears it
    // when the state moves to Idle or Content.
    var errorMessage by remember { mutableStateOf("") }
    // Each new KycTransactionState recomposes the screen; kycTransaction drives the when below and
    // isLoading drives the progress overlay.
    val uiState by viewModel.stateFlow.collectAsState()
    // The same host controller writes results into the previous entry and also pops or navigates.
    val navController = LocalAppNavigator.currentOrThrow.appNavHostController

    // The Content branch runs its writes in an effect keyed by the state, so they happen once
    // per result, not on every recomposition.
    when (val state = uiState.kycTransaction) {
        is FetchState.Content -> LaunchedEffect(state) {
            // On success the token, transaction id and provider name are written to the same saved
            // state handle of the entry below, together with the agreement flag, before popping.
            navController.previousBackStackEntry?.savedStateHandle?.set("kycAgreementAccepted", true)
            // If there is no previous entry, the safe calls skip every write and only the pop
            // runs; the provider is stored by its name rather than as an object.
            navController.previousBackStackEntry?.savedStateHandle?.set("kycTransactionToken", state.value.token)
            navController.previousBackStackEntry?.savedStateHandle?.set("kycTransactionId", state.value.transactionId)
            navController.previousBackStackEntry?.savedStateHandle?.set("kycProvider", state.value.kycProvider.name)
            navController.popBackStack()
        }
        is FetchState.Error -> {
            // The Error branch reuses isChecked as the visibility flag for the error toast, so an
            // error always makes the toast visible. This assignment runs in an effect, once
            // per error state, so dismissing the toast keeps it hidden.
            LaunchedEffect(state) { isChecked = true }
            // Unlike the flag, this is set on every recomposition in the Error state, so the
            // message always follows the error currently held.
            errorMessage = ErrorMapper.errorMessage(state.error)
        }
        // Idle changes neither the flag nor the message.
        FetchState.Idle -> Unit
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        KycTipsScreenContent(
            requiresAddress = requiresAddress,
            isAgreementChecked = isChecked,
            errorMessage = errorMessage,
            onAgreementChanged = { isChecked = it },
            onClose = {
                navController.popBackStack()
            },
            onStartVerification = {
                if (requiresAddress) {
                    // The tips screen is popped before the address destination is pushed, so going
                    // back from the address screen skips the tips; packageId is forwarded and the
                    // second argument is null.
                    navController.popBackStack()
                    navController.navigate(NavKycAddress(packageId, null))
                } else {
                    // The package id is sent as a string (42 becomes "42") with no order id or
                    // destination; the result comes back later through kycTransaction.
                    viewModel.dispatch(
                        KycRequest.GetKycTransactionKey(
                            packageId = packageId.toString(),
                            orderId = null,
                            destination = null,
                        )
                    )
                }
            },
            uiState = uiState,
            modifier = Modifier.fillMaxWidth()
        )

        // Drawn after the content in the same Box, so it layers above it; the toast's boolean is
        // passed straight back into the flag.
        KycErrorToast(
            visible = isChecked,
            message = errorMessage,
            onDismiss = {
                isChecked = it
            } )
    }
}

/**
 * Fixes the title to "Error" and the position to the top; the caller fully controls visibility and
 * dismissal.
 */
@Composable
private fun KycErrorToast(
    visible: Boolean,
    message: String,
    modifier: Modifier = Modifier,
    onDismiss: (Boolean) -> Unit,
) {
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
 * Holds no state of its own: every value and callback comes from KycTipsScreen, and it reads only
 * isLoading from uiState.
 */
@Composable
private fun KycTipsScreenContent(
    requiresAddress: Boolean,
    isAgreementChecked: Boolean,
    errorMessage: String,
    onAgreementChanged: (Boolean) -> Unit,
    onClose: () -> Unit,
    onStartVerification: () -> Unit,
    uiState: KycTransactionState,
    modifier: Modifier = Modifier
) {
    // While isLoading is true, the wrapper shows its loading state over the whole layout.
    ProgressBox(
        modifier = modifier.fillMaxSize(),
        isLoading = uiState.isLoading
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The top column stacks the header and the tips panel on the theme background.
            Column(
                modifier = Modifier.fillMaxWidth()                    .background(AppColors.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close icon calls onClose, which only pops this screen and sends no request.
                TrekBottomSheetHeader(
                    onDismiss = onClose,
                    title = "Identity Verification",
                    closeIconTag = "identity-verification-tips-screen_close-button"
                )
                KycTipsText(requiresAddress = requiresAddress )
            }
            // Holds the consent caption and the start button, inset horizontally by componentM and
            // vertically by componentXL.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .padding(
                        horizontal = LocalSpacing.current.componentM,
                        vertical = LocalSpacing.current.componentXL
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // There is no separate checkbox, and the agreement flag written on success is
                // always true, so pressing the button after this caption counts as consent.
                Text(
                    text = "By continuing the identity verification process, you agree to Ixrerex's Privacy Policy and Exampleco's Privacy Policy.",
                    modifier = Modifier.fillMaxWidth()
                        .padding( bottom = LocalSpacing.current.componentM),
                    style = AppTypography.localTypography.current.caption,
                    color = AppColors.current.textSecondary,
                )

                // fillMaxSize makes the button take all the space left in the column below the
                // caption.
                TrekButton(
                    text = "Start verification",
                    modifier = Modifier.fillMaxSize(),
                    style = ButtonStyle.Primary,
                    onClick = onStartVerification
                )
            }
            // Bound to the same flag and message as the toast in KycTipsScreen; dismissal goes
            // through onAgreementChanged, which writes that same flag.
            KycErrorToast(
                visible = isAgreementChecked,
                message = errorMessage,
                onDismiss = onAgreementChanged)
        }
    }

}

/**
 * Builds the tips panel, whose only variable part is the address line.
 */
@Composable
private fun KycTipsText(
    requiresAddress: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.current.surface)
            .padding(LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "eKYC verification tips",
            style = AppTypography.localTypography.current.headline,
            color = AppColors.current.title
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentXL))
        Text(
            text = "Before verifying your identity, please read our tips and prepare the following:",
            style = AppTypography.localTypography.current.body,
            color = AppColors.current.textSecondary
            )
        Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        // The address tip appears only in flows that will pass through the address screen,
        // matching the branch in onStartVerification.
        if (requiresAddress) {
            Text(
                text = "- Be ready to provide an address where you’re staying in the destination.",
                style = AppTypography.localTypography.current.body,
                color = AppColors.current.textSecondary
            )
        }

        // One Text with newline-separated lines keeps the four remaining tips in a single
        // body-styled block.
        Text(
            text = "- Are in a room with good lighting\n" +
                "- Either hold the ID document by hand (but not covering any part of the documents) OR:\n" +
                "- Place the ID document on a darker surface background (so that the contrast between the ID document and background is obvious)\n" +
                "- Avoid glare on the ID document",
            style = AppTypography.localTypography.current.body,
            color = AppColors.current.textSecondary
        )
    }

}
