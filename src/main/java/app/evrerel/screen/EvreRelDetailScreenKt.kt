/*
 * Runs the plan detail screen for a destination: it loads plans by slug as regional or local,
 * sends each PlanEvent from the content to navigation or view-model calls, and runs the
 * identity-check flow for packages that need it. Selecting a package that needs KYC stores a
 * pending package (one-time flag and id) in pendingPackageState. Back-stack results carrying a
 * token, transaction id and provider name start the Ixrerex or Ixsafen activity. Activity results,
 * local broadcasts and PurchaseEffect events then refresh the KYC result for the pending package
 * and set verificationUiState. ScreenState, pendingPackageState and workflowState are remembered
 * once in EvreRelDetailScreen and handed to the plain helper functions below, so all of them share
 * one copy.
 */
package app.evrerel.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calralia.auth.contract.destination.NavAuth
import com.calralia.checkout.v2.nav.NavCheckout
import com.calralia.common.io.model.EsimType
import com.calralia.evrerel.contract.nav.destination.NavCountryNetworks
import com.calralia.evrerel.contract.nav.destination.NavNetworks
import com.calralia.evrerel.contract.nav.destination.NavOutOfStock
import com.calralia.evrerel.contract.nav.destination.NavPlanDetails
import com.calralia.evrerel.contract.nav.destination.NavProductPath
import com.calralia.kyc.contract.NavKycAddress
import com.calralia.kyc.contract.NavKycTips
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.VerificationStatus
import com.ixsafen.workflow.IxsafenWorkflow
import app.catalog.FaqItem as CountryItemList
import app.constants.EvreRelDetailViewModel
import app.constants.EsimViewModel
import app.events.EventBus
import app.kyc.rememberIxrerexResultLauncher as createIxrerexLauncher
import app.kyc.rememberIxsafenResultLauncher as createIxsafenLauncher
import identity.IdentityVerificationLauncher as KycLauncher
import app.kyc.state.KycFetchAction
import app.kyc.state.KycRequest
import app.kyc.state.PurchaseEffect
import app.kyc.state.PackagesViewModel
import app.kyc.state.PurchaseViewModel
import app.localization.Babel2
import app.localization.getErrorLabel
import app.localization.getSuccessLabel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import app.evrerel.screen.KycParams as SimEvent
import app.evrerel.screen.SimDisplayMode as VerificationUiState

/**
 * Builds a new list on each call; EvreRelDetailScreen calls it outside remember, so it runs again
 * on every recomposition.
 */
private fun createFaqItems(): PersistentList<CountryItemList> {
    return persistentListOf(
        CountryItemList(
            question = "How to activate my eSIM?",
            answer = """
                You can activate your eSIM by following the steps below:

                1. Open the Travlyn app
                2. Go to the eSIM tab
                3. Select the eSIM you want to activate
                4. Tap on 'Activate'
                5. Follow the on-screen instructions
            """.trimIndent(),
        ),
        CountryItemList(
            question = "How do I activate my eSIM?",
            answer = """
                You can activate your eSIM by following the steps below:

                1. Open the Travlyn app
                2. Go to the eSIM tab
                3. Select the eSIM you want to activate
            """.trimIndent(),
        ),
        CountryItemList(
            question = "Can an eSIM be reused?",
            answer = """
                You can activate your eSIM by following the steps below:

                1. Open the Travlyn app
                2. Go to the eSIM tab
                3. Select the eSIM you want to activate
            """.trimIndent(),
        ),
    )
}

/**
 * Opens the product path with the event's name and slug, always typed with the regional code,
 * whatever the plan's own type.
 */
private fun navigateToProductPath(
    action: PlanEvent.BroadedCoverage,
    navAppNavigator: AppNavigator,
) {
    // A null slug drops the event without navigating.
    action.slug?.let { slug ->
        navAppNavigator.navigate(
            NavProductPath(
                action.esimName,
                slug,
                EsimType.REGIONAL.code,
            ),
        )
    }
}

/**
 * Only a logged-in user gets updateOrderMode and checkout, with false as the first checkout
 * argument; anyone else goes to auth and no order mode is stored.
 */
private fun navigateToCheckout(
    action: PlanEvent.BuyNow,
    isLoggedIn: Boolean,
    navAppNavigator: AppNavigator,
    viewModel: EvreRelDetailViewModel,
) {
    if (isLoggedIn) {
        viewModel.updateOrderMode(action.packageId)
        navAppNavigator.navigate(
            NavCheckout(false, action.packageId),
        )
    } else {
        navAppNavigator.navigate(
            NavAuth(),
        )
    }
}

/**
 * Maps each PlanEvent to one helper; kycViewModel, viewModelState, isFreemium and
 * onPackageSelected matter only for PlanSelected, where onPackageSelected gets the one-time flag
 * and the package id as a string.
 */
private fun handleScreenAction(
    isLoggedIn: Boolean,
    isFreemium: Boolean,
    action: PlanEvent,
    navAppNavigator: AppNavigator,
    viewModel: EvreRelDetailViewModel,
    viewModelState: EsimViewModel,
    kycViewModel: PackagesViewModel,
    onPackageSelected: (Boolean, String) -> Unit,
) {
    when (action) {
        is PlanEvent.NetworkDetail -> navigateToNetworks(action, navAppNavigator)
        is PlanEvent.PlanDetail -> navigateToPlanDetails(action, navAppNavigator)
        is PlanEvent.BuyNow -> navigateToCheckout(action, isLoggedIn, navAppNavigator, viewModel)
        is PlanEvent.BroadedCoverage -> navigateToProductPath(action, navAppNavigator)
        is PlanEvent.NotifyMe -> navigateToOutOfStock(action, isLoggedIn, viewModel, navAppNavigator)
        is PlanEvent.VerifyNow -> handleKycResult(action, isLoggedIn, navAppNavigator, viewModel)
        is PlanEvent.PlanSelected ->
            handleZentaLix(
                isFreemium,
                action,
                viewModel,
                kycViewModel,
                viewModelState,
                onPackageSelected,
            )

        is PlanEvent.PackagesShown ->
            viewModel.trackPlansLoaded(
                action.plans,
                action.isDataCallsText,
            )

        // The remaining events need no handling on this screen.
        else -> {}
    }
}

/**
 * Ixrerex needs only the token. Ixsafen also needs verificationId and a workflow built from the
 * context. UNKNOWN launches nothing, so no result callback fires and the verification UI state
 * stays as it was.
 */
private fun launchKycProvider(
    provider: KycProvider,
    context: Context,
    token: String,
    verificationId: String,
    ixrerexLauncher: ActivityResultLauncher<Intent>,
    ixsafenLauncher: ActivityResultLauncher<Intent>,
    onWorkflow: (IxsafenWorkflow) -> Unit,
) {
    when (provider) {
        KycProvider.IXREREX -> {
            KycLauncher.launchIxrerex(context, token) { intent: Intent ->
                ixrerexLauncher.launch(intent)
            }
        }

        KycProvider.IXSAFEN -> {
            val workflow = IxsafenWorkflow.create(context)
            // onWorkflow runs before the launch so the workflow is in place before the activity
            // can return a result.
            onWorkflow(workflow)
            KycLauncher.launchIxsafen(workflow, token, verificationId) { intent: Intent ->
                ixsafenLauncher.launch(intent)
            }
        }

        KycProvider.UNKNOWN -> {}
    }
}

/**
 * Composes the screen and wires every effect; esimType arrives as an Int code and is converted
 * before the initial load picks a branch.
 */
@Composable
internal fun EvreRelDetailScreen(
    esimName: String,
    slug: String,
    esimType: Int,
    modifier: Modifier = Modifier,
    viewModel: EvreRelDetailViewModel = hiltViewModel(),
    viewModelState: EsimViewModel = hiltViewModel(),
    kycViewModel: PackagesViewModel = hiltViewModel(),
    purchaseViewModel: PurchaseViewModel = hiltViewModel(),
) {
    val screenState = rememberEvreRelScreenState()
    val navAppNavigator = LocalAppNavigator.current
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Holds the Ixsafen workflow from launch until the Ixsafen result callback reads it.
    val workflowState = remember { mutableStateOf<IxsafenWorkflow?>(null) }
    // Starts as (false, ""), so a KYC refresh before any PlanSelected takes the false branch of
    // sendKycResult and dispatches FetchDefaultKycResult.
    val pendingPackageState = remember { mutableStateOf(SimEvent(false, "")) }

    val esimType = EsimType.fromCode(esimType)
    val planDetails by viewModel.plans.collectAsState()
    val esimState by viewModelState.state.collectAsState()
    // This collected value is the flag that gates BuyNow, NotifyMe and VerifyNow behind the auth
    // screen.
    val isLoggedIn by viewModel.isLoading.collectAsState()
    val packageListState by kycViewModel.stateFlow.collectAsState()
    val kycUiState by purchaseViewModel.stateFlow.collectAsState()

    // Reads the state when called rather than capturing a value, so the launcher sees a workflow
    // stored after composition.
    val currentWorkflow = { workflowState.value }
    // Used as the Ixsafen success callback; it and onSubmitSelected both run startPackageSelection
    // with the same state.
    val onPackageClick = {
        startPackageSelection(screenState, viewModel, purchaseViewModel, pendingPackageState)
    }
    // Ixsafen error callback: it raises the error flag with the message, or with an empty string
    // when the message is null.
    val onPackageSelect = { message: String? ->
        screenState.verificationState = true
        screenState.errorDescription = message ?: ""
    }
    val onSubmitSelected = {
        startPackageSelection(screenState, viewModel, purchaseViewModel, pendingPackageState)
    }
    // A null error message shows "Verification failed", whereas the Ixsafen error path shows an
    // empty message.
    val onSelectSim = { message: String? ->
        screenState.verificationState = true
        screenState.errorDescription = message ?: "Verification failed"
    }

    // The destructuring order must match the pair built in rememberKycActivityLaunchers: Ixsafen
    // first, then Ixrerex.
    val (ixsafenLauncher, ixrerexLauncher) =
        rememberKycActivityLaunchers(
            context = context,
            currentWorkflow = currentWorkflow,
            onIxsafenSuccess = onPackageClick,
            onIxsafenError = onPackageSelect,
            onIxrerexSuccess = onSubmitSelected,
            onIxrerexError = onSelectSim,
        )
    // Receives the ekyc_status flag from the local broadcast and refreshes the pending package's
    // KYC result.
    val onKycLaunch = { success: Boolean ->
        handleKycLaunchResult(
            kycViewModel,
            pendingPackageState,
            screenState,
            success,
        )
    }
    SetupKycBroadcastReceiverEffect(onKycLaunch)

    // Checks login on every resume and once at start, loads plans by type, then shows each error
    // string from viewModel.events.
    SetupInitialScreenEffects(
        owner = owner,
        onResume = viewModel::checkLoginStatus,
        type = esimType,
        slug = slug,
        onRegional = viewModel::loadPlanDetailsBySlug,
        onLocal = viewModel::loadPlanDetails,
        events = viewModel.events,
        onError = { errorMessage: String ->
            screenState.verificationState = true
            screenState.errorDescription = errorMessage
        },
    )

    // Any PurchaseEffect other than Success maps to false, so it refreshes KYC and then shows the
    // error state.
    SetupKycTransactionEventsEffect(
        events = purchaseViewModel.sharedFlow.map { it is PurchaseEffect.Success },
        getPendingPackage = { pendingPackageState.value },
        onRefresh = { hasReminder: Boolean, packageId: String ->
            sendKycResult(hasReminder, packageId, kycViewModel)
        },
        onVerificationState = { state: VerificationUiState ->
            screenState.verificationUiState = state
        },
    )

    // Each EventBus event relaunches Ixrerex with the verification id stored in
    // ScreenState.packageId, read at the moment the event arrives.
    SetupIxrerexPermissionHandlingEffect(
        context = context,
        getPackageId = { screenState.packageId },
        launchIntent = ixrerexLauncher::launch,
    )

    // KYC sheet results and a chosen package index come back through the previous back-stack
    // entry's saved state.
    HandleBackStackArguments(
        onKycArguments = { token: String?, packageId: String?, providerName: String? ->
            handleKycArguments(
                screenState,
                viewModel,
                context,
                ixrerexLauncher,
                ixsafenLauncher,
                kycViewModel,
                pendingPackageState,
                workflowState,
                token,
                packageId,
                providerName,
            )
        },
        onPackageIndex = { index: Int -> viewModel.selectPackage(index) },
    )

    // The FAQ list is the same for every plan and does not depend on slug or type.
    val faqItems = createFaqItems()
    // isLoggedIn is read when the action fires, so the value comes from the latest recomposition.
    val onAction = { action: PlanEvent ->
        val loggedIn = isLoggedIn
        // The plan cards carry no freemium mark; the free package goes unreported anyway, as
        // PackageEventTracker knows only the packages fetched before it is put in front.
        val isFreemium = false
        handleScreenAction(
            loggedIn,
            isFreemium,
            action,
            requireNotNull(navAppNavigator),
            viewModel,
            viewModelState,
            kycViewModel,
        ) { hasReminder, packageId ->
            setPendingPackage(pendingPackageState, SimEvent(hasReminder, packageId))
        }
    }

    // The last lambda lets the content reset verificationUiState, for example after it shows a
    // result.
    EvreRelDetailScreenContent(
        esimName,
        planDetails.toImmutableList(),
        esimState,
        packageListState,
        screenState.verificationUiState,
        kycUiState,
        onAction,
        modifier,
        { state: VerificationUiState -> screenState.verificationUiState = state },
        faqItems,
    )
}

/**
 * A true flag fetches the result for that package id, passed in as slug, and a false flag fetches
 * the default result. Example: (true, "42") dispatches FetchKycResultByPackage("42", true), while
 * (false, "42") ignores the id.
 */
private fun sendKycResult(
    success: Boolean,
    slug: String,
    kycViewModel: PackagesViewModel,
) {
    if (success) {
        kycViewModel.dispatch(KycFetchAction.FetchKycResultByPackage(slug, true))
    } else {
        kycViewModel.dispatch(KycFetchAction.FetchDefaultKycResult(true))
    }
}

/**
 * Both destinations take the same operatorId; only the isLocalEsim flag picks between them.
 */
private fun navigateToNetworks(
    action: PlanEvent.NetworkDetail,
    navAppNavigator: AppNavigator,
) {
    if (action.isLocalEsim) {
        navAppNavigator.navigate(NavNetworks(action.operatorId))
    } else {
        navAppNavigator.navigate(NavCountryNetworks(action.operatorId))
    }
}

/**
 * Logged-in users get the selection tracked and open the out-of-stock page with the reminder flag;
 * others go to auth without tracking.
 */
private fun navigateToOutOfStock(
    action: PlanEvent.NotifyMe,
    isLoggedIn: Boolean,
    viewModel: EvreRelDetailViewModel,
    navAppNavigator: AppNavigator,
) {
    if (isLoggedIn) {
        viewModel.trackPackageSelection(action.packageId)
        navAppNavigator.navigate(
            NavOutOfStock(
                action.packageId,
                action.hasReminder,
            ),
        )
    } else {
        navAppNavigator.navigate(
            NavAuth(),
        )
    }
}

/**
 * Opens plan details for the event's package id whether or not the user is logged in.
 */
private fun navigateToPlanDetails(
    action: PlanEvent.PlanDetail,
    navAppNavigator: AppNavigator,
) {
    navAppNavigator.navigate(
        NavPlanDetails(action.packageId),
    )
}

/**
 * Adds the package to EsimViewModel with true as the second argument.
 */
private fun selectZentaLix(
    packageId: Int,
    viewModel: EsimViewModel,
) {
    viewModel.addItem(packageId, true)
}

/**
 * A null isKycOneTime counts as false. Only isStock == false counts as out of stock, so a null
 * isStock falls through to the KYC check. Example: isStock null, isKycVerify 1, isKycOneTime null
 * gives a pending package of (false, "id") and a FetchDefaultKycResult dispatch. trackPackageView
 * runs on every branch, including when neither branch applies.
 */
private fun handleZentaLix(
    isFreemium: Boolean,
    action: PlanEvent.PlanSelected,
    viewModel: EvreRelDetailViewModel,
    kycViewModel: PackagesViewModel,
    viewModelState: EsimViewModel,
    onPackageSelected: (Boolean, String) -> Unit,
) {
    val zentaLixUI = action.zentaLixUI
    val isKycOneTime = zentaLixUI.isKycOneTime == true
    val packageIdString = zentaLixUI.id.toString()
    if (!isFreemium) {
        viewModel.trackPlanTap(zentaLixUI.id)
    }

    if (zentaLixUI.isStock == false) {
        selectZentaLix(zentaLixUI.id, viewModelState)
    } else if (zentaLixUI.isKycVerify == 1) {
        onPackageSelected(isKycOneTime, packageIdString)
        sendKycResult(isKycOneTime, packageIdString, kycViewModel)
    }
    viewModel.trackPackageView(zentaLixUI.id)
}

/**
 * The checks run in order: not logged in goes to auth with no tracking; a missing destination
 * address goes to the address step with kycId; every other status goes to the KYC tips with the
 * address-required flag.
 */
private fun handleKycResult(
    action: PlanEvent.VerifyNow,
    isLoggedIn: Boolean,
    navAppNavigator: AppNavigator,
    viewModel: EvreRelDetailViewModel,
) {
    if (!isLoggedIn) {
        navAppNavigator.navigate(NavAuth())
        return
    }
    viewModel.trackPlanScroll(action.packageId)
    if (action.kycStatus == VerificationStatus.DESTINATION_ADDRESS_MISSING) {
        navAppNavigator.navigate(NavKycAddress(action.packageId, action.kycId))
        return
    }
    navAppNavigator.navigate(NavKycTips(action.isKycAddressRequired, action.packageId))
}

/**
 * Does nothing until handleKycArguments has stored a verification id. It then tracks the
 * transaction (pending package id, provider name, verification id) and dispatches
 * PutKycTransactionKey; the PurchaseEffect that follows reaches SetupKycTransactionEventsEffect.
 */
private fun startPackageSelection(
    screenState: ScreenState,
    viewModel: EvreRelDetailViewModel,
    purchaseViewModel: PurchaseViewModel,
    pendingPackageState: MutableState<SimEvent>,
) {
    if (screenState.packageId.isNotEmpty()) {
        val pendingPackage = pendingPackageState.value
        viewModel.trackKycTransaction(
            pendingPackage.packageId,
            screenState.slug,
            screenState.packageId,
        )
        purchaseViewModel.dispatch(KycRequest.PutKycTransactionKey(screenState.packageId))
    }
}

/**
 * The first argument of each state comes from Babel2; the second is a fixed English message.
 */
private fun emitVerificationResult(
    success: Boolean,
    onResult: (VerificationUiState) -> Unit,
) {
    if (success) {
        onResult(VerificationUiState.Success(Babel2.INSTANCE.getSuccessLabel(), "Verification Success"))
    } else {
        onResult(VerificationUiState.Error(Babel2.INSTANCE.getErrorLabel(), "Verification failed"))
    }
}

/** Screen-local UI state kept across recompositions. */
internal class ScreenState {
    // Set when an error should be shown; errorDescription holds its message.
    var verificationState by mutableStateOf(false)
    var errorDescription by mutableStateOf("errorDescription")

    // Verification id and provider name of the KYC flow in progress.
    var packageId by mutableStateOf("")
    var slug by mutableStateOf("")

    /**
     * Stays Loading until a broadcast, purchase effect or the content sets a result.
     */
    var verificationUiState by mutableStateOf<VerificationUiState>(VerificationUiState.Loading)
}

/**
 * remember keeps one ScreenState for as long as the screen stays in composition.
 */
@Composable
private fun rememberEvreRelScreenState(): ScreenState = remember { ScreenState() }

/** Returns the Ixsafen launcher first and the Ixrerex launcher second. */
@Composable
private fun rememberKycActivityLaunchers(
    context: Context,
    currentWorkflow: () -> IxsafenWorkflow?,
    onIxsafenSuccess: () -> Unit,
    onIxsafenError: (String?) -> Unit,
    onIxrerexSuccess: () -> Unit,
    onIxrerexError: (String?) -> Unit,
): Pair<ActivityResultLauncher<Intent>, ActivityResultLauncher<Intent>> {
    // Only the Ixsafen launcher gets the context and the workflow reader; the Ixrerex launcher
    // gets just its two callbacks.
    val ixsafenLauncher =
        createIxsafenLauncher(
            context,
            currentWorkflow,
            onIxsafenSuccess,
            onIxsafenError,
        )
    val ixrerexLauncher =
        createIxrerexLauncher(
            onIxrerexSuccess,
            onIxrerexError,
        )
    return ixsafenLauncher to ixrerexLauncher
}

/**
 * The refresh uses the pending package's one-time flag, while the shown success or error comes
 * from the broadcast status. Example: a pending (true, "7") with status false fetches the result
 * for "7" and shows the error state.
 */
private fun handleKycLaunchResult(
    kycViewModel: PackagesViewModel,
    pendingPackageState: MutableState<SimEvent>,
    screenState: ScreenState,
    success: Boolean,
) {
    val pendingPackage = pendingPackageState.value
    sendKycResult(
        success = pendingPackage.isKycOneTime,
        slug = pendingPackage.packageId,
        kycViewModel = kycViewModel,
    )
    emitVerificationResult(
        success = success,
        onResult = { state ->
            screenState.verificationUiState = state
        },
    )
}

@Composable
private fun HandleBackStackArguments(
    onKycArguments: (String?, String?, String?) -> Unit,
    onPackageIndex: (Int) -> Unit,
) {
    // currentOrThrow makes the screen require an AppNavigator in composition.
    val navController = LocalAppNavigator.currentOrThrow.appNavHostController
    LaunchedEffect(navController) {
        // Each back-stack entry change yields its saved state; remove consumes each key, so the
        // same result is handled only once.
        navController.currentBackStackEntryFlow
            .map { entry -> entry.savedStateHandle }
            .collect { savedStateHandle ->
                savedStateHandle.remove<Int>("selected_package_index")?.let(onPackageIndex)
                // The check is on kycProvider only (the KYC sheets' names); token and transaction id
                // are removed together with it, so a missing one reaches onKycArguments as null.
                if (savedStateHandle.contains("kycProvider")) {
                    onKycArguments(
                        savedStateHandle.remove<String>("kycTransactionToken"),
                        savedStateHandle.remove<String>("kycTransactionId"),
                        savedStateHandle.remove<String>("kycProvider"),
                    )
                }
            }
    }
}

@Composable
private fun ObserveLifecycle(
    owner: LifecycleOwner,
    onResume: () -> Unit,
) {
    // Keyed on owner: a new owner disposes the old effect, which removes its observer before
    // adding a new one.
    DisposableEffect(owner) {
        val observer =
            LifecycleEventObserver { _, event ->
                onLifecycleEvent(onResume, event)
            }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Every lifecycle event other than ON_RESUME is ignored.
 */
private fun onLifecycleEvent(
    onResume: () -> Unit,
    event: Lifecycle.Event,
) {
    if (event == Lifecycle.Event.ON_RESUME) {
        onResume()
    }
}

@Composable
private fun RegisterKycBroadcastReceiver(onResult: (Intent?) -> Unit) {
    val context = LocalContext.current
    // Remembered so the same receiver instance is registered and later unregistered.
    val receiver =
        remember {
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    onResult(intent)
                }
            }
        }
    DisposableEffect(receiver) {
        // Registration lasts while the screen is composed and goes through LocalBroadcastManager,
        // so only broadcasts sent in this process arrive.
        val filter = IntentFilter("action_receive_kyc_notification")
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
        onDispose { LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver) }
    }
}

/**
 * A null type skips loading, and a type matching neither branch loads nothing either. Changing
 * type or slug restarts the effect, which runs onResume again, reloads plans and starts collecting
 * errors anew.
 */
@Composable
private fun SetupInitialScreenEffects(
    owner: LifecycleOwner,
    onResume: () -> Unit,
    type: EsimType?,
    slug: String,
    onRegional: (String) -> Unit,
    onLocal: (String) -> Unit,
    events: Flow<String>,
    onError: (String) -> Unit,
) {
    ObserveLifecycle(owner = owner, onResume = onResume)
    LaunchedEffect(type, slug) {
        onResume()
        type?.let {
            when (it) {
                EsimType.REGIONAL -> onRegional(slug)
                EsimType.LOCAL -> onLocal(slug)
            }
        }
        // collectLatest suspends for the rest of the effect, so this must stay the last step or
        // anything after it would never run.
        events.collectLatest { errorMessage ->
            onError(errorMessage)
        }
    }
}

@Composable
private fun SetupIxrerexPermissionHandlingEffect(
    context: Context,
    getPackageId: () -> String,
    launchIntent: (Intent) -> Unit,
) {
    // Keyed on Unit so the bus is collected for the whole time the screen is composed; every bus
    // event relaunches Ixrerex with the current verification id.
    LaunchedEffect(Unit) {
        // Keyed on nothing that changes, so the collection lasts for the whole time the screen is
        // composed.
        EventBus.INSTANCE.events.collectLatest {
            KycLauncher.launchIxrerex(context, getPackageId(), launchIntent)
        }
    }
}

@Composable
private fun SetupKycBroadcastReceiverEffect(onVerificationResult: (Boolean) -> Unit) {
    RegisterKycBroadcastReceiver { intent ->
        if (intent != null) {
            // A null intent is ignored; a missing ekyc_status extra reads as false and shows the
            // error state.
            onVerificationResult(intent.getBooleanExtra("ekyc_status", false))
        }
    }
}

@Composable
private fun SetupKycTransactionEventsEffect(
    events: Flow<Boolean>,
    getPendingPackage: () -> SimEvent,
    onRefresh: (Boolean, String) -> Unit,
    onVerificationState: (VerificationUiState) -> Unit,
) {
    // Each emission refreshes the pending package, read at the time the event arrives, and then
    // shows success or error.
    LaunchedEffect(events) {
        events.collectLatest { success ->
            val pendingPackage = getPendingPackage()
            onRefresh(pendingPackage.isKycOneTime, pendingPackage.packageId)
            emitVerificationResult(success, onVerificationState)
        }
    }
}

/**
 * Needs token, verification id and provider name all non-null to start a provider; otherwise it
 * only refreshes the KYC result for the pending package. The verification id and provider name are
 * stored before the submit and launch so that later callbacks and EventBus relaunches can read
 * them.
 */
private fun handleKycArguments(
    screenState: ScreenState,
    viewModel: EvreRelDetailViewModel,
    context: Context,
    ixrerexLauncher: ActivityResultLauncher<Intent>,
    ixsafenLauncher: ActivityResultLauncher<Intent>,
    kycViewModel: PackagesViewModel,
    pendingPackageState: MutableState<SimEvent>,
    workflowState: MutableState<IxsafenWorkflow?>,
    token: String?,
    verificationId: String?,
    providerName: String?,
) {
    if (token != null && providerName != null && verificationId != null) {
        screenState.packageId = verificationId
        screenState.slug = providerName
        // The provider is parsed from the same name that was just stored in screenState.slug.
        val provider = KycProvider.fromString(providerName)
        viewModel.submitKycRequest(
            pendingPackageState.value.packageId,
            screenState.slug,
            screenState.packageId,
        )
        // The Ixsafen workflow is stored before its intent is launched, so the Ixsafen result
        // callback can read it through currentWorkflow when the activity returns.
        launchKycProvider(provider, context, token, verificationId, ixrerexLauncher, ixsafenLauncher) { workflow ->
            setIxsafenWorkflowFromCallback(workflowState, workflow)
        }
    } else {
        val pendingPackage = pendingPackageState.value
        sendKycResult(pendingPackage.isKycOneTime, pendingPackage.packageId, kycViewModel)
    }
}

/**
 * Replaces the whole pending package; a later PlanSelected overwrites an earlier one.
 */
private fun setPendingPackage(
    pendingPackageState: MutableState<SimEvent>,
    simEvent: SimEvent,
) {
    pendingPackageState.value = simEvent
}

/**
 * Stored in Compose state, so currentWorkflow returns this workflow from then on.
 */
private fun setIxsafenWorkflowFromCallback(workflowState: MutableState<IxsafenWorkflow?>, workflow: IxsafenWorkflow) {
    workflowState.value = workflow
}
