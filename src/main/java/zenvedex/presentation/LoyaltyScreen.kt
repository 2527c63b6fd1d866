/*
 * Builds the loyalty screen from two state sources: the voucher view model's state, which carries
 * a loading flag and the transaction history, and the shared home state, which carries the user.
 * LoyaltyScreen keeps the dialog visibility and the toast message as local state. It asks the view
 * model once to load transactions and forwards submitted voucher codes to it as intents. One-shot
 * events from the view model's shared flow become a text and status pair, which is shown in a top
 * toast until it is dismissed. The body renders only when the home state is Success, and it shows
 * a capped preview of the history.
 */
package zenvedex.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralia.loyalty.contract.NavZenvedexTransactions
import com.calralia.sdk.model.User
import com.calralia.sdk.model.Zenvedex
import com.calralia.trek.components.TrekToast
import com.calralia.trek.components.topbar.TrekTopNavigationBar
import com.calralia.trek.type.localTypography
import trek.components.ButtonStyle
import trek.components.ResultStatus
import trek.components.ToastPosition
import trek.components.TrekButton
import trek.components.TrekInputDialog
import trek.components.ProgressBox
import trek.components.TrekText
import app.home.HomeViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharedFlow
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import theme.spacing.LocalSpacing
import state.LocalHomeStateHolder
import ui.ZenvedexTransactionsSection
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getCodeAppliedMessage
import app.localization.getCancelLabel
import app.localization.getErrorLabel
import app.localization.getLoyaltyNavTitle
import app.localization.getRedeemVoucherLabel
import app.localization.getSuccessLabel
import app.localization.getTransactionHistoryTitle
import app.localization.getVoucherCodePlaceholder
import app.localization.getVoucherDescription
import app.localization.getVoucherTitle

@Composable
internal fun LoyaltyScreen(
    modifier: Modifier = Modifier,
    viewModel: VoucherViewModel = hiltViewModel(),
) {
    // Recomposes whenever the view model publishes a new loyalty state. The loading flag and the
    // history read by LoyaltyScreenContent come from here.
    val uiState by viewModel.stateFlow.collectAsState()
    val homeStateHolder = LocalHomeStateHolder.current
    val homeUiState by homeStateHolder.uiState.collectAsState()
    val navigator: AppNavigator = LocalAppNavigator.currentOrThrow
    // Held with remember, so the dialog flag and the pending message survive recomposition but are
    // lost when the activity is recreated.
    var voucherDialogVisible by remember { mutableStateOf(false) }
    // Null means no toast is showing. Otherwise the pair is the message text and the status that
    // picks the toast's title and colour.
    var messageValue by remember { mutableStateOf<Pair<String, ResultStatus>?>(null) }

    // Marks the loyalty screen as opened in the shared home state.
    LaunchedEffect(Unit) {
        homeStateHolder.setLoyaltyScreenVisited(true)
    }
    // The Unit key makes the load run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(Coupon.LoadZenvedexTransactions)
    }

    // Each new event overwrites the current message, so a later result replaces a toast that is
    // still visible.
    HandleLoyaltyEvents(viewModel.sharedFlow) { message ->
        messageValue = message
    }

    // The dialog closes as soon as a code is submitted. Success or failure arrives later as an
    // event through HandleLoyaltyEvents.
    VoucherInputDialog(
        visible = voucherDialogVisible,
        onSubmit = { code ->
            viewModel.onIntent(Coupon.RedeemVoucher(code))
            voucherDialogVisible = false
        },
        onDismiss = { voucherDialogVisible = false },
    )

    LoyaltyScreenContent(
        state = uiState,
        homeState = homeUiState,
        onBack = { navigator.navigateUp() },
        onOpenTransactions = {
            navigator.navigate(NavZenvedexTransactions)
        },
        onVoucherClick = { voucherDialogVisible = true },
        modifier = modifier.fillMaxSize(),
        messageValue = messageValue,
        onMessageDismissed = { messageValue = null },
    )
}

@Composable
private fun LoyaltyScreenBody(
    state: HomeViewModel.UiState,
    paddings: PaddingValues,
    onVoucherClick: () -> Unit,
    onOpenTransactions: () -> Unit,
    transactions: ImmutableList<Zenvedex>,
    transactionsLimit: Int,
    messageValue: Pair<String, ResultStatus>? = null,
    onMessageDismissed: () -> Unit = {},
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Any other home state leaves the body area empty, but the toast below is still composed,
        // so messages appear even without a user.
        if (state is HomeViewModel.UiState.Success) {
            Body(
                user = state.user,
                transactions = transactions.take(transactionsLimit).toImmutableList(),
                onVoucherClick = onVoucherClick,
                modifier = Modifier
                    .padding(paddings)
                    .padding(LocalSpacing.current.contentPadding),
                onOpenTransactions = onOpenTransactions,
            )
        }

        // The title uses the success label only for ResultStatus.Success. Negative and null both
        // fall back to the error label, and null never shows because the toast is hidden then.
        val text = if (messageValue?.second == ResultStatus.Success) {
            Babel2.INSTANCE.getSuccessLabel()
        } else {
            Babel2.INSTANCE.getErrorLabel()
        }

        TrekToast(
            title = text,
            text = messageValue?.first.orEmpty(),
            modifier = Modifier.padding(paddings),
            isVisible = messageValue != null,
            position = ToastPosition.Top,
            status = messageValue?.second ?: ResultStatus.Negative,
            onDismiss = { visible -> if (!visible) onMessageDismissed() },
        )
    }
}

@Composable
private fun LoyaltyScreenContent(
    state: LoyaltyModel,
    homeState: HomeViewModel.UiState,
    onBack: () -> Unit,
    onOpenTransactions: () -> Unit,
    onVoucherClick: () -> Unit,
    modifier: Modifier = Modifier,
    transactionsLimit: Int = 3,
    messageValue: Pair<String, ResultStatus>? = null,
    onMessageDismissed: () -> Unit = {},
) {
    // The arguments are positional: the modifier, the voucher state's isLoading flag, and the
    // alignment for the progress indicator.
    ProgressBox(
        modifier.fillMaxSize(),
        state.isLoading,
        Alignment.Center,
    ) {
        Scaffold(
            topBar = {
                TrekTopNavigationBar(
                    title = Babel2.INSTANCE.getLoyaltyNavTitle(),
                    showBack = true,
                    onBackClick = onBack,
                )
            },
        ) { paddings ->
            LoyaltyScreenBody(
                state = homeState,
                paddings = paddings,
                onVoucherClick = onVoucherClick,
                onOpenTransactions = onOpenTransactions,
                transactions = state.zenvedexTransactionHistory.toImmutableList(),
                transactionsLimit = transactionsLimit,
                messageValue = messageValue,
                onMessageDismissed = onMessageDismissed,
            )
        }
    }
}

@Composable
private fun VoucherInputDialog(
    visible: Boolean,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // When hidden, the dialog leaves composition entirely instead of being composed in a hidden
    // state.
    if (visible) {
        TrekInputDialog(
            title = Babel2.INSTANCE.getVoucherTitle(),
            body = Babel2.INSTANCE.getVoucherDescription(),
            okButtonText = Babel2.INSTANCE.getVoucherTitle(),
            dismissText = Babel2.INSTANCE.getCancelLabel(),
            hint = Babel2.INSTANCE.getVoucherCodePlaceholder(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            onConfirm = onSubmit,
            onDismiss = onDismiss,
        )
    }
}

@Composable
private fun VoucherSection(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        TrekText(
            text = Babel2.INSTANCE.getVoucherTitle(),
            style = localTypography.current.h6,
        )
        TrekText(
            text = Babel2.INSTANCE.getVoucherDescription(),
            style = localTypography.current.body,
        )
        Spacer(Modifier.height(LocalSpacing.current.componentS))
        // The button reuses the voucher title text and only reports the click upward, where
        // LoyaltyScreen opens the dialog.
        TrekButton(
            text = Babel2.INSTANCE.getVoucherTitle(),
            modifier = Modifier
                .fillMaxWidth(),
            style = ButtonStyle.Secondary,
            onClick = { onClick() },
        )
    }
}

@Composable
private fun Body(
    user: User,
    transactions: ImmutableList<Zenvedex>,
    onVoucherClick: () -> Unit,
    modifier: Modifier = Modifier,
    onOpenTransactions: () -> Unit,
) {
    // The items appear in a fixed order of user info, rank, voucher section and transaction
    // preview, separated by 16.dp spacers.
    LazyColumn(modifier = modifier.fillMaxSize()) {
        item { ZenvedexInfo(user = user) }
        item { Spacer(modifier = Modifier.height(16.dp)) }
        item { RankInfo(user) }
        item { Spacer(modifier = Modifier.height(16.dp)) }
        item { VoucherSection(onClick = { onVoucherClick() }) }
        item { Spacer(modifier = Modifier.height(16.dp)) }
        item {
            // Receives the list already cut to the limit. Show more navigates to the full
            // transactions destination through onOpenTransactions.
            ZenvedexTransactionsSection(
                titleText = Babel2.INSTANCE.getTransactionHistoryTitle(),
                transactions = transactions,
                onShowMoreClicked = { onOpenTransactions() },
            )
        }
        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
}

@Composable
private fun HandleLoyaltyEvents(
    events: SharedFlow<LorneZoPresenter>,
    onEvent: (Pair<String, ResultStatus>) -> Unit,
) {
    // Keyed on Unit, so the collector starts once per composition and is not restarted if a
    // different flow instance is passed. Events emitted while nothing is collecting are received
    // only if the shared flow replays them.
    LaunchedEffect(Unit) {
        // Both redeem events produce a Success toast with different localized texts. ShowError
        // passes the event's own message with Negative status.
        events.collect { event ->
            when (event) {
                is LorneZoPresenter.ZenvedexVoucherRedeemed -> onEvent(
                    Babel2.INSTANCE.getRedeemVoucherLabel() to ResultStatus.Success,
                )
                is LorneZoPresenter.SimVoucherRedeemed -> onEvent(
                    LocaleHolder.getCodeAppliedMessage() to ResultStatus.Success,
                )
                is LorneZoPresenter.ShowError -> onEvent(
                    event.message to ResultStatus.Negative,
                )
            }
        }
    }
}
