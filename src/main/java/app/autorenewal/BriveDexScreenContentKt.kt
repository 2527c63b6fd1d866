/*
 * Renders the screen for one SIM plan from a BriveDexState: a top bar, a bottom action button and
 * a scrolling list with plan info, plan history, how-to-use help and an auto-renewal card.
 * BriveDexScreenContent reads state.uiState and draws the button and the list only when it is
 * FetchState.Content; Idle shows a shimmer placeholder instead. User actions leave the screen in
 * three ways: SimEvents through sendIntent, top-up and product routes through LocalAppNavigator,
 * and installation through navigateToGardaTix. The UseEsim button, the before-installation sheet
 * and the install callback share one state, selectedSim: setting it opens the sheet and clearing
 * it closes the sheet.
 */
package app.autorenewal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.autorenewal2.SimEffect
import app.autorenewal2.BriveDexState
import app.autorenewal2.BriveDexState.BriveDexUiState
import app.autorenewal2.BriveDexState.BriveDexUiState.MainActionButton
import app.autorenewal2.SimEvent
import app.fetch.flow.FetchState
import app.icons.CheckCircle
import app.icons.ExclamationCircle
import app.icons.IconGroup
import app.localization.Babel2
import app.localization.getBuySimButton
import app.localization.getTopUpLabel
import app.localization.getUseSimButton
import app.navigation.LocalAppNavigator
import app.brivedex.beforeinstall.BeforeInstallationSheet
import app.brivedex.components.CollapsableHowToUseESim
import app.brivedex.components.HowToUseESimSectionWithCard
import app.brivedex.components.SectionPlanInfo
import app.brivedex.components.SectionPlanInfoShimmer
import app.theme.colors.LocalAppColors
import app.theme.haze.AppHazeStyles
import theme.spacing.LocalSpacing
import trek.components.TrekButton
import com.calralia.autorenewal.presentation.v2.RenewalCard
import com.calralia.evrerel.contract.nav.destination.NavProductPath
import com.calralia.sdk.model.PackageRequest
import com.calralia.topup.contract.NavTopUp
import com.calralia.trek.components.TrekToast
import ui.topbar.TrekTopBar
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import planhistory.components.PlanHistorySection
import trek.components.ResultStatus

/**
 * Draws one button whose label and tap action both come from the same MainActionButton case, so
 * the text always matches where the tap leads.
 */
@Composable
private fun BottomBar(
    action: MainActionButton,
    onNavigate: (PackageRequest) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This can be null. If it is, TopUp and BuyNewEsim taps do nothing, while UseEsim still works
    // because it goes through onNavigate instead.
    val navigator = LocalAppNavigator.current
    // This when is used as a value and has no else branch, so it must cover every MainActionButton
    // case. A new case will not compile until it is handled here, and it also needs a branch in
    // onClick.
    val label =
        when (action) {
            is MainActionButton.TopUp -> Babel2.INSTANCE.getTopUpLabel()
            is MainActionButton.BuyNewEsim -> Babel2.INSTANCE.getBuySimButton()
            is MainActionButton.UseEsim -> Babel2.INSTANCE.getUseSimButton()
        }
    TrekButton(
        text = label,
        modifier = modifier,
        onClick = {
            when (action) {
                is MainActionButton.TopUp ->
                    navigator?.navigate(
                        NavTopUp(
                            action.simId,
                            action.esimName,
                            action.slug,
                            action.simType,
                            action.gracePeriod,
                        ),
                    )
                
                is MainActionButton.BuyNewEsim ->
                    navigator?.navigate(
                        NavProductPath(action.esimName, action.slug, action.simType),
                    )
                
                is MainActionButton.UseEsim -> onNavigate(action.simId)
            }
        },
    )
}

/**
 * Shows the how-to-use help after a medium gap. The form depends on whether the SIM is already
 * installed.
 */
@Composable
private fun HowToUseSim(
    state: BriveDexUiState,
    onNavigateInstall: (PackageRequest, Boolean) -> Unit,
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(LocalSpacing.current.componentM))
        // An installed SIM gets the collapsible version. A SIM that is not installed gets the card
        // version, which is always expanded. Both receive the same FAQs, SIM id and install
        // callback.
        if (state.isSimInstalled) {
            CollapsableHowToUseESim(
                state.faqs,
                state.simId,
                onNavigateInstall,
            )
        } else {
            HowToUseESimSectionWithCard(
                frequentlyAskedQuestions = state.faqs,
                simId = state.simId,
                navigateToGardaTix = onNavigateInstall,
            )
        }
    }
}

/**
 * Root of the screen. It wires the Scaffold slots to the fetch state and owns the state for the
 * before-installation sheet.
 */
@Composable
fun BriveDexScreenContent(
    state: BriveDexState,
    banner: SimEffect.ShowAlert?,
    sendIntent: (SimEvent) -> Unit,
    onHideEvent: (SimEvent?) -> Unit,
    navigateToGardaTix: (PackageRequest, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val navigator = LocalAppNavigator.current
    // Shared by hazeSource on the content and hazeEffect on the bottom bar. Both must use this
    // same instance for the bar to blur what lies under it.
    val hazeState = remember { HazeState() }
    val hazeStyle = AppHazeStyles.style(LocalAppColors.current.background)
    // Holds the PackageRequest the sheet is opened for. Null means no sheet is shown.
    val selectedSim = remember { mutableStateOf<PackageRequest?>(null) }
    // Passed to the sheet so that its hide animation runs in a scope tied to this composable.
    val coroutineScope = rememberCoroutineScope()
    
    // The content is padded only at the top. It can therefore scroll under the bottom bar, where
    // it is blurred, and ContentList adds the bottom padding back as a trailing spacer.
    Scaffold(
        modifier = modifier,
        topBar = {
            // The title stays empty until the sim details are loaded
            val title = (state.uiState as? FetchState.Content<BriveDexUiState>)?.value?.header?.title
            TrekTopBar(
                title = title ?: "",
                onBackClick = { navigator?.navigateUp() },
            )
        },
        bottomBar = {
            when (val fetchState = state.uiState) {
                is FetchState.Content<BriveDexUiState> -> {
                    // Blurs the content scrolling behind the bottom bar
                    val barModifier = Modifier.hazeEffect(hazeState, hazeStyle)
                    // UseEsim does not navigate directly. It stores the SIM id, which opens the
                    // before-installation sheet; confirming that sheet is what calls
                    // navigateToGardaTix.
                    BottomBar(
                        action = fetchState.value.mainActionButton,
                        onNavigate = { simId -> selectedSim.value = simId },
                        modifier = barModifier,
                    )
                }
                
                is FetchState.Error -> {
                    fetchState.error
                }
                
                // While idle the bottom bar slot stays empty, so no action button shows before
                // data arrives.
                FetchState.Idle -> Unit
            }
        },
        content = { padding ->
            Content(
                state = state,
                padding = padding,
                banner = banner,
                onSend = sendIntent,
                onHide = onHideEvent,
                modifier = Modifier
                    .hazeSource(hazeState, 0f)
                    .padding(top = padding.calculateTopPadding()),
                onNavigateInstall = navigateToGardaTix,
            )
            
            if (selectedSim.value != null) {
                // The null check just above is what makes requireNotNull hold here. Dismissing the
                // sheet clears selectedSim, which removes this call on the next recomposition.
                BeforeInstallationBottomSheet(
                    coroutineScope = coroutineScope,
                    simId = requireNotNull(selectedSim.value),
                    onNavigateInstall = navigateToGardaTix,
                    onDismiss = { selectedSim.value = null },
                )
            }
        },
    )
}

/**
 * Hosts BeforeInstallationSheet inside a modal sheet. It has two exits: confirming, which goes on
 * to install, and dismissing, which only closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BeforeInstallationBottomSheet(
    coroutineScope: CoroutineScope,
    simId: PackageRequest,
    onNavigateInstall: (PackageRequest, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and never stops at a
    // half-height state.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    
    // A swipe down or an outside tap calls onDismiss directly, which clears selectedSim in the
    // caller.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = bottomSheetState,
    ) {
        // On confirm, onDismiss runs before onNavigateInstall, so the sheet state is cleared
        // before navigation starts. The inner sheet receives simId.simId rather than the whole
        // PackageRequest.
        BeforeInstallationSheet(
            packageId = simId.simId,
            navigateToGardaTix = { s, isBudgetConfirmed ->
                onDismiss()
                onNavigateInstall(s, isBudgetConfirmed)
            },
            onDismiss = {
                coroutineScope.launch { bottomSheetState.hide() }
                    .invokeOnCompletion { if (!bottomSheetState.isVisible) onDismiss() }
            },
        )
    }
}

/**
 * Picks the body for the current fetch state, then overlays the optional alert banner in every
 * state.
 */
@Composable
private fun Content(
    state: BriveDexState,
    padding: PaddingValues,
    banner: SimEffect.ShowAlert?,
    onSend: (SimEvent) -> Unit,
    onHide: (SimEvent?) -> Unit,
    modifier: Modifier = Modifier,
    onNavigateInstall: (PackageRequest, Boolean) -> Unit,
) {
    when (val fetchState = state.uiState) {
        is FetchState.Content<BriveDexUiState> -> {
            ContentList(
                content = fetchState.value,
                padding = padding,
                onSend = onSend,
                modifier = modifier,
                onNavigateInstall = onNavigateInstall,
            )
        }
        
        is FetchState.Error -> {
            // No dedicated view is shown for errors
            fetchState.error
        }
        
        // Idle is treated as loading. It shows the plan-info shimmer with the caller's modifier
        // and an extra XL top gap.
        FetchState.Idle -> {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
            ) {
                SectionPlanInfoShimmer(
                    modifier.padding(top = LocalSpacing.current.componentXL),
                )
                Spacer(Modifier.height(LocalSpacing.current.componentM))
            }
        }
    }
    
    // The toast shows whenever a banner is passed in, with isVisible always true, so hiding it
    // depends on onHide making the caller pass null. Success and Info use the check icon, Error
    // uses the exclamation icon, and Info is given Warning status.
    if (banner != null) {
        TrekToast(
            title = banner.title,
            text = banner.message,
            isVisible = true,
            modifier = Modifier.padding(padding),
            showCloseButton = true,
            icon = when (banner) {
                is SimEffect.Message.Success -> IconGroup.CheckCircle
                is SimEffect.Message.Info -> IconGroup.CheckCircle
                is SimEffect.Message.Error -> IconGroup.ExclamationCircle
            },
            status = when (banner) {
                is SimEffect.Message.Success -> ResultStatus.Success
                is SimEffect.Message.Error -> ResultStatus.Negative
                is SimEffect.Message.Info -> ResultStatus.Warning
            },
            onDismiss = { onHide(null) },
        )
    }
}

/**
 * Builds the scrolling list for loaded data. Items appear in a fixed order: plan info, optional
 * history, how-to-use help, the renewal card when the SIM is not installed, and bottom spacing.
 */
@Composable
private fun ContentList(
    content: BriveDexUiState,
    padding: PaddingValues,
    onSend: (SimEvent) -> Unit,
    modifier: Modifier = Modifier,
    onNavigateInstall: (PackageRequest, Boolean) -> Unit,
) {
    // Turns the renewal toggle's Boolean into an UpdateRenewals event for this SIM. For example,
    // switching it off sends UpdateRenewals(simId, false).
    val onAutoRenewal: (Boolean) -> Unit = { isActive ->
        onSend(SimEvent.UpdateRenewals(content.simId, isActive))
    }
    
    LazyColumn(
        modifier = modifier,
    ) {
        item {
            Spacer(Modifier.height(LocalSpacing.current.componentXL))
            SectionPlanInfo(
                content,
                onSend,
                Modifier.fillMaxWidth(),
            )
        }
        
        // The history item is added only when plansHistory is non-null. With no history, the list
        // goes straight from plan info to the how-to-use help.
        content.plansHistory?.let { planHistoryItem ->
            item {
                Spacer(
                    modifier = Modifier.height(LocalSpacing.current.componentM),
                )
                
                PlanHistorySection(planHistoryItem)
            }
        }
        
        item {
            HowToUseSim(
                state = content,
                onNavigateInstall = onNavigateInstall,
            )
        }
        
        // The renewal card is offered only while the SIM is not installed.
        if (!content.isSimInstalled) {
            item {
                RenewalCard(
                    renewalState = content.renewalState,
                    onRenewalStateChange = onAutoRenewal,
                )
            }
        }
        
        // The first spacer adds a small gap. The second equals the Scaffold's bottom padding, so
        // the last item can scroll clear of the bottom bar, since the list itself has no bottom
        // padding.
        item {
            Spacer(
                Modifier.height(LocalSpacing.current.layoutXS),
            )
            Spacer(
                Modifier.height(padding.calculateBottomPadding()),
            )
        }
    }
}
