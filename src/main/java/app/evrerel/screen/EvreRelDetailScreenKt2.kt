/*
 * Shows a plan detail screen that keeps its own copy of the selected package and the plan lists,
 * and rebuilds both from reminder and KYC state and from user taps. Each recomposition folds the
 * reminder flag and any KYC result into the selected package and re-marks the lists. Taps in the
 * bottom bar and the content update that copy and forward a PlanEvent through onAction.
 * mapPlansWithPackage walks the four package lists of every plan through mapPackages, which puts
 * the selected package in place by id and deselects the rest.
 */
package app.evrerel.screen

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.blur.BlurMaterials
import app.constants.EsimViewModel
import app.fetch.flow.FetchState
import app.kyc.state.KycState
import app.kyc.state.KycTransactionState
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import app.catalog.FaqItem
import app.plan.GetReminderState
import app.plan.LocalPlanUI
import app.theme.colors.LocalAppColors
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus
import com.calralia.trek.components.ZentaLixUI
import com.calralia.trek.components.topbar.RightSizeDisplay
import com.calralia.trek.components.topbar.TrekTopNavigationBar
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun EvreRelDetailScreenContent(
    esimName: String,
    localPlansUI: ImmutableList<LocalPlanUI>,
    planReminderState: GetReminderState,
    planKycState: KycState,
    toastState: SimDisplayMode,
    kycTransactionState: KycTransactionState,
    onAction: (PlanEvent) -> Unit,
    modifier: Modifier = Modifier,
    onToastDismissed: (SimDisplayMode) -> Unit = {},
    countries: ImmutableList<FaqItem> = persistentListOf(),
) {
    val navigator = LocalAppNavigator.currentOrThrow
    // Starts as a default ZentaLixUI, so BuyNow sends that default id until a plan is clicked.
    var zentaLixUI by remember { mutableStateOf(ZentaLixUI()) }
    // Seeded from the first localPlansUI only, because remember ignores later arguments; the
    // LaunchedEffect below copies in each new list.
    var localPlansWithSelection by remember { mutableStateOf(localPlansUI) }
    var screenVisible by remember { mutableStateOf(false) }
    val hazeState = remember { HazeState() }
    val appColors = LocalAppColors.current
    val hazeStyle = BlurMaterials.regular(appColors.background)
    // Recomputed on every recomposition, so its remembered false is overwritten at once. For
    // example, a reminder status of SUCCESS with planKycState.isLoading true gives true.
    screenVisible =
        when (planReminderState.status) {
            EsimViewModel.LoadState.LOADING -> true
            EsimViewModel.LoadState.SUCCESS -> false
            EsimViewModel.LoadState.ERROR -> false
            EsimViewModel.LoadState.IDLE -> false
        } || (planKycState.isLoading || kycTransactionState.isLoading)
    // Runs after composition whenever the list instance changes, and replaces any local selection
    // marks with the fresh list.
    LaunchedEffect(localPlansUI) { localPlansWithSelection = localPlansUI }
    // This write happens during composition, so every recomposition resets hasReminder from
    // planReminderState, including the value set by onNotifyMeClick.
    zentaLixUI = zentaLixUI.copy(hasReminder = planReminderState.hasReminder)
    // An Idle result leaves the package unchanged. An Error result only reads state.error and
    // discards it.
    when (val state = planKycState.kycResult) {
        is FetchState.Idle -> Unit
        is FetchState.Content -> {
            // The cast assumes a Content result always holds an IdentityAuthenticationStatus; any
            // other payload throws ClassCastException.
            val status = state.value as IdentityAuthenticationStatus
            // A null status becomes UNKNOWN, which isInactivePackage treats as inactive when
            // isKycVerify is 1.
            zentaLixUI = zentaLixUI.copy(kycStatus = status.status ?: VerificationStatus.UNKNOWN, kycId = status.id)
            // Re-applies the package so every plan list carries the new KYC fields, not just
            // zentaLixUI.
            localPlansWithSelection =
                localPlansWithSelection.mapPlansWithPackage(zentaLixUI)
        }
        is FetchState.Error -> state.error
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TrekTopNavigationBar(
                title = esimName,
                display =
                    RightSizeDisplay.ActionButton.support(
                        onclick = {},
                    ),
                showBack = true,
                onBackClick = {
                    navigator.navigateUp()
                },
            )
        },
        bottomBar = {
            PlanNavigation(
                isLoading = screenVisible,
                selectedPlan = zentaLixUI,
                modifier = Modifier.hazeEffect(hazeState, hazeStyle),
                onBuyNowClick = {
                    onAction(PlanEvent.BuyNow(zentaLixUI.id))
                },
                onVerifyDocumentClick = {
                    onAction(
                        PlanEvent.VerifyNow(
                            zentaLixUI.kycStatus,
                            it,
                            zentaLixUI.id,
                            zentaLixUI.kycId,
                        ),
                    )
                },
                onNotifyMeClick = { packageId, isSelected ->
                    onAction(PlanEvent.NotifyMe(packageId, isSelected))
                    zentaLixUI = zentaLixUI.copy(hasReminder = isSelected)
                    localPlansWithSelection = localPlansWithSelection.mapPlansWithPackage(zentaLixUI)
                },
            )
        },
    ) { innerPadding ->
        val updatedLocalPlans = localPlansWithSelection
        // A plan click stores the clicked package marked as selected and remaps the lists before
        // sending PlanSelected with the unmodified plan.
        ProductContent(
            hazeState = hazeState,
            toastVisible = screenVisible,
            toastState = toastState,
            innerPadding = innerPadding,
            localPlans = updatedLocalPlans,
            onPlanClick = { plan ->
                zentaLixUI = plan.copy(isSelected = true)
                localPlansWithSelection = localPlansWithSelection.mapPlansWithPackage(zentaLixUI)
                onAction(PlanEvent.PlanSelected(plan))
            },
            onAction = onAction,
            frequentlyAskedQuestions = countries,
            onToastDismissed = onToastDismissed,
        )
    }
}

/**
 * Each plan keeps every field except its four package lists, which are rebuilt by mapPackages. If
 * the selected id is in dataPlans, that entry is replaced and the entries in all four lists are
 * deselected. If the id is absent everywhere, every package ends up deselected.
 */
private fun ImmutableList<LocalPlanUI>.mapPlansWithPackage(selectedPackageUI: ZentaLixUI): ImmutableList<LocalPlanUI> =
    map { localPlanUI ->
        val productPlan = localPlanUI.productPlan
        val mappedDataPlans =
            productPlan.dataPlans.mapPackages(selectedPackageUI)
        val mappedDvtPlans =
            productPlan.dvtPlans.mapPackages(selectedPackageUI)
        val mappedUnlimitedDataPlans =
            productPlan.unlimitedDataPlans.mapPackages(selectedPackageUI)
        val mappedUnlimitedDvtPlans =
            productPlan.unlimitedDVTPlans.mapPackages(selectedPackageUI)
        val updatedProductPlan =
            productPlan.copy(
                dataPlans = mappedDataPlans,
                dvtPlans = mappedDvtPlans,
                unlimitedDataPlans = mappedUnlimitedDataPlans,
                unlimitedDVTPlans = mappedUnlimitedDvtPlans,
            )
        localPlanUI.copy(productPlan = updatedProductPlan)
    }.toImmutableList()

/**
 * Gives true only when isKycVerify equals 1 and kycStatus is one of the six listed statuses. Any
 * other isKycVerify value, or any unlisted status, gives false.
 */
val ZentaLixUI.isInactivePackage: Boolean
    get() =
        isKycVerify == 1 &&
            listOf(
                VerificationStatus.EXPIRED,
                VerificationStatus.REJECTED,
                VerificationStatus.NOT_VERIFIED,
                VerificationStatus.UNKNOWN,
                VerificationStatus.USED,
                VerificationStatus.DESTINATION_ADDRESS_MISSING,
            ).contains(kycStatus)

// Puts the given package in place of the one with the same id and deselects all others.
private fun List<ZentaLixUI>.mapPackages(ui: ZentaLixUI): ImmutableList<ZentaLixUI> {
    // Sized to the source list, so adding elements never grows the backing array.
    val mapped = ArrayList<ZentaLixUI>(size)
    for (zentaLix in this) {
        // Every entry whose id matches is replaced by ui, so duplicate ids all take the same
        // package. The passed package keeps whatever isSelected value it carries.
        mapped.add(if (zentaLix.id == ui.id) ui else zentaLix.copy(isSelected = false))
    }
    return mapped.toImmutableList()
}
