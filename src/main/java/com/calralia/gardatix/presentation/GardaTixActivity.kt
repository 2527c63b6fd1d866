/*
 * Runs a SIM installation flow for one SIM id passed in the launch intent. onCreate reads and
 * checks the intent extras, registers a download broadcast receiver and hands the parsed values to
 * a Compose tree. That tree holds a navigation host whose start screen depends on the requested
 * screen, a bottom-sheet navigator shared through a composition local, and a separate option sheet
 * driven by local state. Screen and sheet views go to one screen tracker. Outcomes reach the
 * caller as RESULT_OK intents with boolean and SIM id extras, set either just before finish() or,
 * through setInstalledResult, while the flow stays open.
 */
package com.calralia.gardatix.presentation

import analytics.MobilyticsClient
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import bottomsheet.BottomSheetPresenter
import bottomsheet.LocalBottomSheetNavigator
import bottomsheet.ObserveBottomSheet
import bottomsheet.rememberBottomSheetNavigator
import com.calralia.sdk.model.SimId
import com.calralia.gardatix.presentation.beforeinstall.BeforeGardaTixScreen
import com.calralia.gardatix.presentation.nav.NavBeforeInstallation
import com.calralia.gardatix.presentation.nav.NavHowToConnectScreen
import com.calralia.gardatix.presentation.nav.NavInstallationFaq
import com.calralia.gardatix.presentation.nav.NavInstallationOptions
import com.calralia.gardatix.presentation.nav.NavManualInstallation
import com.calralia.webview.contract.NavWebView
import dagger.hilt.android.AndroidEntryPoint
import downloadsuccess.DownloadSuccessfulBottomSheet
import faq.InstallationFaqScreen
import feedback.ConfettiEffectConfig
import feedback.PlayFeedbackEffect
import howtoconnect.HowToConnectScreen
import installation.InstallationEvent
import installation.InstallationOptionsScreen
import installation.InstallationViewModel
import installationargs.InstallationContext
import installationargs.ScreenToOpenGardaTix
import installationargs.SimTypeEnum
import installflow.DownloadViewModel
import installflow.InstallationBottomSheet
import installflow.SelectedOptionBottomSheet
import installflow.bottomSheetScreenName
import installflow.destinationScreenName
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.localization.Strings
import app.localization.helpCenterTitle
import app.localization.helpCenterUrl
import manualinstallation.ManuallyInstallSimScreen
import navlogging.NavBackStackLogger
import navtracking.TrackScreens
import operatorsheet.OperatorDownloadRoute
import operatorsheet.OperatorSelectedRoute
import screentracking.LocalScreenTracker
import screentracking.rememberScreenTracker
import simselection.SelectedSimOption
import simselection.SimSelectionViewModel
import theme.DcmTheme
import urlutils.UrlBuilder
import webviewnav.webViewGraph
import app.localization.LocaleHolder
import app.localization.helpCenter

@AndroidEntryPoint
class GardaTixActivity : ComponentActivity() {

    @Inject
    lateinit var mobilytics: MobilyticsClient

    @Inject
    lateinit var bottomSheetPresenter: BottomSheetPresenter

    @Inject
    lateinit var playFeedbackEffect: PlayFeedbackEffect

    /**
     * viewModels() scopes these three to the activity, so every destination that receives one of
     * them shares the same instance for as long as the activity lives.
     */
    private val simSelectionViewModel: SimSelectionViewModel by viewModels()

    private val downloadViewModel: DownloadViewModel by viewModels()

    /**
     * Shared by the installation options and manual installation screens, and may already hold a
     * LoadSim event from onCreate before either screen is composed.
     */
    private val installationViewModel: InstallationViewModel by viewModels()

    /**
     * Lazy so that onCreate and onDestroy work with one receiver instance; unregistering a
     * different instance would not match the registration.
     */
    private val downloadReceiver by lazy {
        downloadViewModel.createDownloadReceiver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars get transparent scrims, and the detect-dark-mode lambdas return false, so the
        // bars are always styled as for a light theme, whatever the system setting.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ) {
                false
            },
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ) {
                false
            },
        )

        // -1 marks a missing extra; without a SIM id the activity throws here and never shows any
        // content, so callers must always pass it.
        val simId = intent.getIntExtra("sim_id_to_install", -1)
        if (simId == -1) {
            throw IllegalArgumentException("Sim ID is required to start the installation")
        }

        val isFromDeeplink = intent.getBooleanExtra("is_from_deeplink", false)

        // No extra gives null, which starts the flow before the installation; an unknown name
        // makes valueOf throw, unlike the installation context below.
        val screenToOpen = intent.getStringExtra("screen_to_open")?.let {
            ScreenToOpenGardaTix.valueOf(it)
        }
        // A missing extra falls back to NORMAL, but an unrecognised name still throws.
        val simType = intent.getStringExtra("sim_type")?.let {
            SimTypeEnum.valueOf(it)
        } ?: SimTypeEnum.NORMAL
        val installationContextString = intent.getStringExtra("installation_context")
        // runCatching turns an unknown name into null, so both a missing and an invalid value end
        // as INSTALLATION_ISSUES.
        val installationContext = installationContextString?.let {
            runCatching { InstallationContext.valueOf(it) }.getOrNull()
        } ?: InstallationContext.INSTALLATION_ISSUES
        // -1 stands for absent and becomes null: no extra gives null, 42 gives 42, and -1 itself
        // can never be passed as a real order id.
        val orderId = intent.getIntExtra("order_id", -1).takeIf { it != -1 }

        // The manual installation screen needs the SIM loaded when it is opened directly
        if (screenToOpen == ScreenToOpenGardaTix.MANUAL_INSTALLATION) {
            // Loading here, before any composition, lets the manual screen find the SIM already
            // requested in the shared view model when it is the start destination.
            installationViewModel.onEvent(InstallationEvent.LoadSim(SimId(simId)))
        }

        // RECEIVER_NOT_EXPORTED means only this app's own broadcasts of "download_subscription"
        // reach the receiver; it stays registered until onDestroy.
        ContextCompat.registerReceiver(
            this,
            downloadReceiver,
            IntentFilter("download_subscription"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        setContent {
            DcmTheme {
                GardaTixContent(
                    simId,
                    screenToOpen,
                    simType,
                    installationContext,
                    orderId,
                    isFromDeeplink,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(downloadReceiver)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun GardaTixContent(
        simId: Int,
        screenToOpen: ScreenToOpenGardaTix?,
        simType: SimTypeEnum,
        installationContext: InstallationContext,
        orderId: Int?,
        isFromDeeplink: Boolean,
    ) {
        val navController = rememberNavController()
        // A non-null value shows SelectedOptionBottomSheet; the navigation host sets it, and both
        // sheet actions reset it to null to close the sheet.
        var selectedSimOption: SelectedSimOption? by remember { mutableStateOf(null) }
        // Refusing the Hidden value means the user cannot swipe or tap the sheet away; it only
        // leaves when selectedSimOption is cleared.
        val optionSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden },
        )
        // Drives the sheets shown through the bottom-sheet navigator; unlike the option sheet it
        // may be hidden normally.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val bottomSheetNavigator = rememberBottomSheetNavigator(sheetState)
        val screenTracker = rememberScreenTracker(mobilytics)

        // Reports each navigation destination to the tracker under the name destinationScreenName
        // gives it.
        TrackScreens(
            navController,
            { destination, _ -> destinationScreenName(destination) },
            screenTracker::track,
        )
        // Reports each route shown in the navigator's sheet and tells the tracker when that sheet
        // is dismissed.
        ObserveBottomSheet(
            bottomSheetNavigator,
            { route -> screenTracker.trackBottomSheet(bottomSheetScreenName(route)) },
            { screenTracker.onBottomSheetDismissed() },
        )

        // Both values must be provided here because the how-to-connect destination reads
        // LocalBottomSheetNavigator.current to open operator sheets.
        CompositionLocalProvider(
            LocalBottomSheetNavigator provides bottomSheetNavigator,
            LocalScreenTracker provides screenTracker,
        ) {
            NavHost(
                navController,
                simId,
                screenToOpen,
                simType,
                installationContext,
                orderId,
                isFromDeeplink,
            ) {
                // This lambda is onShowAfterInstall: it opens the option sheet, notifies the view
                // model and plays confetti in lifecycleScope, which runs outside composition and
                // is cancelled with the activity.
                selectedSimOption = it
                simSelectionViewModel.onOptionsShown(it)
                lifecycleScope.launch {
                    playFeedbackEffect.execute(ConfettiEffectConfig.Left)
                }
            }
            // Drawn next to the NavHost so navigator routes appear above whatever destination is
            // current.
            InstallationBottomSheet(bottomSheetNavigator, sheetState, bottomSheetPresenter)
            selectedSimOption?.let { option ->
                SelectedOptionBottomSheet(
                    option,
                    optionSheetState,
                    { index -> simSelectionViewModel.onOptionSelected(option, index) },
                    {
                        // How-to-connect records the installed result but keeps the activity open;
                        // popping NavBeforeInstallation inclusively means back from how-to-connect
                        // does not return to the pre-install screen.
                        simSelectionViewModel.onHowToConnectClicked(option)
                        setInstalledResult(simId)
                        selectedSimOption = null
                        navController.navigate(NavHowToConnectScreen) {
                            popUpTo(NavBeforeInstallation) {
                                inclusive = true
                            }
                        }
                    },
                    {
                        // The result is set before finish() so it is the one delivered to the
                        // caller.
                        simSelectionViewModel.onMarkAsInstalledClicked(option)
                        selectedSimOption = null
                        setInstalledResult(simId)
                        finish()
                    },
                )
            }
        }
    }

    @Composable
    private fun NavHost(
        navController: NavHostController,
        simId: Int,
        screenToOpen: ScreenToOpenGardaTix?,
        simType: SimTypeEnum,
        installationContext: InstallationContext,
        orderId: Int?,
        isFromDeeplink: Boolean,
        onShowAfterInstall: (SelectedSimOption) -> Unit,
    ) {
        // Attaches back-stack logging to this controller for every navigation in the flow.
        NavBackStackLogger(navController)
        // Without a requested screen the flow starts before the installation
        val startDestination: Any = when (screenToOpen) {
            null -> NavBeforeInstallation
            ScreenToOpenGardaTix.HOW_TO_CONNECT -> NavHowToConnectScreen
            ScreenToOpenGardaTix.INSTALLATION_OPTIONS -> NavInstallationOptions
            ScreenToOpenGardaTix.MANUAL_INSTALLATION -> NavManualInstallation
        }
        // Forward navigation slides toward Start and back navigation toward End, each combined
        // with a fade.
        NavHost(
            navController = navController,
            startDestination = startDestination,
            enterTransition = {
                fadeIn() + slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Start,
                )
            },
            exitTransition = {
                fadeOut() + slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Start,
                )
            },
            popEnterTransition = {
                fadeIn() + slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.End,
                )
            },
            popExitTransition = {
                fadeOut() + slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.End,
                )
            },
        ) {
            // Every route used with navigate in this activity, including NavWebView from
            // webViewGraph, has to be registered in this one builder.
            installationGraph(
                navController,
                simId,
                simType,
                installationContext,
                orderId,
                isFromDeeplink,
                onShowAfterInstall,
            )
            howToConnectGraph(simId, navController)
            installationFAQGraph(navController)
            webViewGraph()
        }
    }

    private fun NavGraphBuilder.installationGraph(
        navHostController: NavHostController,
        simId: Int,
        simType: SimTypeEnum,
        installationContext: InstallationContext,
        orderId: Int?,
        isFromDeeplink: Boolean,
        onShowAfterInstall: (SelectedSimOption) -> Unit,
    ) {
        composable<NavBeforeInstallation> {
            // Remembered inside the destination, so the flag is lost once this destination leaves
            // the back stack.
            var isDownloadSuccessfulSheetShown by remember { mutableStateOf(false) }
            BeforeGardaTixScreen(
                SimId(simId),
                simType,
                installationContext,
                orderId,
                this@GardaTixActivity,
                { finish() },
                {
                    // The refund path returns only sim_refunded, without a SIM id.
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            putExtra("sim_refunded", true)
                        },
                    )
                    finish()
                },
                { navHostController.navigate(NavInstallationOptions) },
                { result ->
                    if (result.shouldShowOptions) {
                        // Example: shouldShowOptions true opens the option sheet even for
                        // deeplinks; false from a deeplink shows the success sheet; false
                        // otherwise closes with the installed result.
                        onShowAfterInstall(
                            SelectedSimOption(simId, result.sim, result.option.value, result.method),
                        )
                    } else if (isFromDeeplink) {
                        isDownloadSuccessfulSheetShown = true
                    } else {
                        finishWithInstalledSim(simId)
                    }
                },
                downloadViewModel,
            )
            if (isDownloadSuccessfulSheetShown) {
                // Dismiss closes the activity, the second action goes to how-to-connect and drops
                // the pre-install screen, and the third does nothing.
                DownloadSuccessfulBottomSheet(
                    { finish() },
                    {
                        navHostController.navigate(NavHowToConnectScreen) {
                            popUpTo(NavBeforeInstallation) {
                                inclusive = true
                            }
                        }
                    },
                    {},
                )
            }
        }

        composable<NavInstallationOptions> {
            // The second argument ends the flow by asking the caller to open the SIM detail for
            // this id.
            InstallationOptionsScreen(
                SimId(simId),
                { finishWithBriveDex(simId) },
                installationViewModel,
                { navHostController.navigate(NavManualInstallation) },
            )
        }

        manualInstallationGraph(navHostController)
    }

    private fun NavGraphBuilder.manualInstallationGraph(navHostController: NavHostController) {
        composable<NavManualInstallation> {
            // Back pops to the previous destination, and the FAQ action pushes NavInstallationFaq
            // on top.
            ManuallyInstallSimScreen(
                { navHostController.popBackStack() },
                { navHostController.navigate(NavInstallationFaq) },
                installationViewModel,
            )
        }
    }

    private fun NavGraphBuilder.howToConnectGraph(simId: Int, navHostController: NavHostController) {
        composable<NavHowToConnectScreen> {
            val bottomSheetNavigator = LocalBottomSheetNavigator.current
            // The safe calls do nothing if no navigator is provided; inside GardaTixContent one
            // always is, so the operator routes open as sheets.
            HowToConnectScreen(
                SimId(simId),
                { navHostController.navigate(NavInstallationFaq) },
                { finish() },
                { operatorId ->
                    bottomSheetNavigator?.show(OperatorSelectedRoute(operatorId.id))
                },
                { operatorId ->
                    bottomSheetNavigator?.show(OperatorDownloadRoute(operatorId.id))
                },
            )
        }
    }

    private fun NavGraphBuilder.installationFAQGraph(navHostController: NavHostController) {
        composable<NavInstallationFaq> {
            InstallationFaqScreen(
                { navHostController.popBackStack() },
                {
                    // The help-center URL gets three fixed utm query pairs appended before opening
                    // in the web view with the localized title.
                    val strings = Strings
                    navHostController.navigate(
                        NavWebView(
                            UrlBuilder.withQueryParams(
                                strings.helpCenterUrl(),
                                Pair("utm_source", "app"),
                                Pair("utm_medium", "android"),
                                Pair("utm_campaign", "help-center"),
                            ),
                            strings.helpCenterTitle(),
                        ),
                    )
                },
                { link ->
                    navHostController.navigate(NavWebView(link.link, LocaleHolder.helpCenter))
                },
            )
        }
    }

    /**
     * Returns the same extras as setInstalledResult but also closes the activity.
     */
    private fun finishWithInstalledSim(simId: Int) {
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("sim_installed", true)
                putExtra("installed_sim_id", simId)
            },
        )
        finish()
    }

    /**
     * Asks the caller, through navigate_to_sim_detail and navigate_sim_id, to show the detail
     * screen for this SIM.
     */
    private fun finishWithBriveDex(simId: Int) {
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("navigate_to_sim_detail", true)
                putExtra("navigate_sim_id", simId)
            },
        )
        finish()
    }

    // Sets the installed result without closing the screen
    private fun setInstalledResult(simId: Int) {
        // A later setResult before finish would replace this result, since only the last one set
        // is delivered.
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("sim_installed", true)
                putExtra("installed_sim_id", simId)
            },
        )
    }
}
