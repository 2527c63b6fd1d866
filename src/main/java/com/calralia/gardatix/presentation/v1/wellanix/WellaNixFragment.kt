/*
 * Runs the direct eSIM install tab inside a parent installation screen: once the parent's shared
 * view model reports a loaded installation, it fills the labels, steps and access-data view, wires
 * the install button and registers a broadcast receiver for download results. A tap on install
 * hands the QR value to this fragment's view model, and its activation code drives
 * EuiccManager.downloadSubscription with a pending broadcast whose outcome comes back through
 * euiccHelper into the overridden callbacks at the end. On success it shows a banner, may write an
 * APN row, and flips the parent's wellaNixLiveData, which adds the carrier and roaming privilege
 * sections. Much of the work goes through requireParentFragment cast to InstallationFragment, so
 * the fragment must be hosted as that fragment's child.
 */
package com.calralia.gardatix.presentation.v1.wellanix

import accessdata.AccessDataAction
import accessdata.RatePopupStatus
import analytics.AnalyticsManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.calralia.additionalinfo.presentation.MultipleApnDialogFragment
import com.calralia.additionalinfo.presentation.NetworkListingScreen
import com.calralia.modal.CalraliaApnSelectedDialog
import com.calralia.sdk.model.GardaTix
import com.calvania.calralia.R
import com.calralia.gardatix.databinding.FragmentWellaNixBinding
import com.calralia.gardatix.domain.EuiccHelper
import com.calralia.gardatix.presentation.v1.InstallationFragment
import com.calralia.gardatix.presentation.v1.GardaTixViewModel
import com.calralia.webview.WebNavigator
import dagger.hilt.android.AndroidEntryPoint
import com.calralia.util.ApnRoamingHelper
import app.order2.ErrorDetails
import usecase.InputType
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import extensions.measureWidth
import app.extensions.showInfoAlertForFragment
import app.extensions.showWarningAlertForFragment
import state.InstallationUiState
import javax.inject.Inject
import app.localization.accessDataTip
import app.localization.accessingGuideTip
import app.localization.checkoutTipTitle
import app.localization.esimDeleteWarning
import app.localization.getDataRoamingTooltip
import app.localization.openSettingsErrorMessage
import app.localization.getTooltipGotItButton
import app.localization.nextLabel
import app.localization.installEsimTip
import app.localization.installNowButton
import app.localization.getDirectResultSuccessMessage
import app.localization.installationGuideTip
import app.localization.installationMoreTip
import app.localization.installationStepperTitle
import app.localization.installationSubtitleNote
import app.localization.liveChatTip
import app.localization.networkTooltipContent
import app.localization.seeInstallationGuideButton
import app.event.observeNonNull
import app.event.observeNonNullLegacy
import preferences.PreferenceStorage
import timber.log.Timber
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import com.calralia.util.uri.UriHelper
import app.util.collectViewWhenCreated
import app.util.collectViewWhenResumed
import app.ui.common.FragmentViewBindingDelegate
import app.callback.setGone
import app.callback.setMarginsDp
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.getInstallationGuideNavigationTitle
import app.localization.getInstallationMethodTip
import app.localization.wellaNixEsimTip

/**
 * Set as euiccHelper.listener in registerEuiccReceiver, so onResult, onIntent, onError and
 * onTimeout below receive the eSIM download outcome.
 */
@AndroidEntryPoint
class WellaNixFragment :
    Hilt_WellaNixFragment<WellaNixViewModel>(R.layout.fragment_wella_nix),
    InputType {
    /**
     * Assigned in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var apnRoamingHelper: ApnRoamingHelper

    override val viewModel: WellaNixViewModel by viewModels()

    private val binding: FragmentWellaNixBinding by FragmentViewBindingDelegate(FragmentWellaNixBinding::class.java, this)

    /**
     * Scoped to the parent fragment, so this fragment reads the same installationState the parent
     * and any sibling tabs sharing that owner see.
     */
    private val installationViewModel: GardaTixViewModel by viewModels({ requireParentFragment() })

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var euiccHelper: EuiccHelper

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Resolved once, on first access, which must happen while a context is attached; stays null
     * below API 28 or when the service is not an EuiccManager.
     */
    private val euiccManager: EuiccManager? by lazy {
        resolveEuiccManager()
    }

    /**
     * Kept after downloadSubscription so onIntent can hand the same PendingIntent to
     * startResolutionActivity; null until a download has been attempted.
     */
    private var pendingIntent: PendingIntent? = null

    /**
     * True while the onboarding tooltip walk is open; the scroll listener leaves the parent's
     * sticky button alone meanwhile, and the dialog's dismiss listener resets it.
     */
    private var tooltipShowing = false

    private fun resolveEuiccManager(): EuiccManager? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requireContext().getSystemService(Context.EUICC_SERVICE) as? EuiccManager
        } else {
            null
        }
    }

    /**
     * Two collectors read the same shared state: the first builds the screen and toggles loading,
     * the second only refreshes access filters whenever the view is resumed.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        apnRoamingHelper = ApnRoamingHelper(requireActivity())
        // Success hides loading and builds the whole tab from the installation, Error hides
        // loading and raises a warning, and Idle shows the parent's loading indicator.
        collectViewWhenCreated {
            installationViewModel.installationState.collect { state ->
                when (state) {
                    is InstallationUiState.Success -> {
                        hideLoading()
                        startInstallation(state.installation)
                    }
                    is InstallationUiState.Error -> {
                        hideLoading()
                        showWarningAlertForFragment(state.message)
                    }
                    InstallationUiState.Idle -> {
                        showLoading()
                    }
                }
            }
        }
        // Reapplies access filters on each return to the resumed state with a loaded installation,
        // such as after coming back from the APN or roaming settings opened in onActionSelected.
        collectViewWhenResumed {
            installationViewModel.installationState.collect { state ->
                if (state is InstallationUiState.Success) {
                    getInstallationFragment().applyAccessFilters(state.installation, binding.accessDataView)
                }
            }
        }
    }

    // =============================
    // region Setup & Observers
    // =============================
    private fun startInstallation(gardaTix: GardaTix) {
        setLabels()
        bindInstallation(gardaTix)
        observeViewModel(gardaTix)
        registerEuiccReceiver()
        setupInstallButton(gardaTix)
        viewModel.selectedProfile = gardaTix
    }

    private fun observeViewModel(gardaTix: GardaTix) {
        // The download only starts when the view model emits an activation code, not directly from
        // the button tap.
        observeNonNullLegacy(viewModel.activationCodeState) { activationCode -> downloadSubscription(activationCode) }
        observeNonNullLegacy(viewModel.successState) {
            showInstallingStateBanner(gardaTix)
            if (installationViewModel.isApnFeatureEnabled()) {
                maybeInsertApn(gardaTix)
            }
            // Setting this to true fires the wellaNixLiveData observer below, which adds the
            // carrier and roaming privilege sections.
            getInstallationFragment().viewModel.wellaNixLiveData.value = true
        }

        // Also reacts to values the parent posts itself, so the banner and privilege sections
        // appear even when the success did not come through this fragment's view model.
        observeNonNull(getInstallationFragment().viewModel.wellaNixLiveData) {
            showInstallingStateBanner(gardaTix)
            getInstallationFragment().addCarrierPrivilege(
                apnRoamingHelper.hasValidCarrierPrivileges(),
                gardaTix,
                binding.accessDataView,
            )
            getInstallationFragment().addRoamingPrivilege(gardaTix, binding.accessDataView)
        }
        // eSIM errors from both sources end up here: this fragment's errorState is forwarded to
        // the parent, and the parent's error stream drives the error banner.
        observeNonNull(getInstallationFragment().viewModel.errorMessageLiveData) { errorMessage -> handleEsimError(errorMessage) }
        observeNonNullLegacy(viewModel.errorState) { message ->
            if (message != null) {
                getInstallationFragment().viewModel.postErrorMessage(message)
            }
        }
        if (parentFragment is InstallationFragment) {
            observeNonNull(getInstallationFragment().viewModel.simLiveData) { data ->
                if (data == true && getInstallationFragment().selectedTab == "tab_direct") {
                    showTooltipDialog(buildTooltips(gardaTix))
                    getInstallationFragment().viewModel.simLiveData.value = false
                }
            }
        }

        observeEvents()
    }

    /**
     * Each event maps to one parent-level UI call: success shows loading, loading hides it, title
     * raises a warning alert and error raises an info alert.
     */
    private fun observeEvents() {
        observeNonNullLegacy(viewModel.success) { showLoading() }
        observeNonNullLegacy(viewModel.loading) { hideLoading() }
        observeNonNullLegacy(viewModel.title) { message -> showWarningAlertForFragment(message) }
        observeNonNullLegacy(viewModel.error) { message -> showInfoAlertForFragment(message) }
    }

    private fun bindInstallation(gardaTix: GardaTix) {
        renderInstallationSteps(gardaTix.installationInstructionDirect)
        setupAccessData(gardaTix)
        setupScrollListener()

        // Closing either banner restores the warning banner's 24 dp top margin; while a success or
        // error banner is visible it sits at 10 dp.
        binding.successBanner.setOnCloseClicked { binding.successBanner.setGone() }
        binding.errorBanner.setOnCloseClicked {
            binding.errorBanner.setGone()
            binding.warningBanner.root.setMarginsDp(0, 24, 0, 0)
        }

        // Posted to the scroll view with a 300 ms delay, so the check runs after the freshly bound
        // content has had a chance to lay out.
        binding.scrollView.postDelayed({
            showTooltipsIfNeeded(gardaTix)
        }, 300)
    }

    private fun showTooltipsIfNeeded(gardaTix: GardaTix) {
        // The introductory tooltips are shown only once
        if (!preferenceStorage.isOnboardingTutorial) {
            // The flag is written before the dialog is shown, so a walk that is cut short is not
            // offered again.
            preferenceStorage.isOnboardingTutorial = true
            showTooltipDialog(buildTooltips(gardaTix))
        }
    }

    /**
     * List order is the walk order: parent logo, parent info container, step title, access-data
     * title, parent chat button, then one final target chosen by install state. isInstalled is
     * nullable, so only an explicit false selects the sticky install button; null or true select
     * the guide button.
     */
    private fun buildTooltips(gardaTix: GardaTix) =
        arrayListOf<TooltipTarget>().apply {
            add(
                TooltipTarget(
                    anchorView = getInstallationFragment().binding.logoImage,
                    title = "",
                    message = LocaleHolder.installationMoreTip,
                    tooltipContentPosition = TooltipPosition.BOTTOM_RIGHT,
                ),
            )
            add(
                TooltipTarget(
                    anchorView = getInstallationFragment().binding.infoContainer,
                    title = "",
                    message = LocaleHolder.getInstallationMethodTip(),
                    tooltipContentPosition = TooltipPosition.BOTTOM,
                ),
            )
            add(
                TooltipTarget(
                    anchorView = binding.labelText,
                    title = "",
                    message = LocaleHolder.installEsimTip,
                    tooltipContentPosition = TooltipPosition.BOTTOM,
                ),
            )
            add(
                TooltipTarget(
                    anchorView = binding.accessDataView.tvInstallationStepsSecondTitle,
                    title = "",
                    message = LocaleHolder.accessDataTip(),
                    tooltipContentPosition = TooltipPosition.BOTTOM,
                    parentView = binding.scrollView,
                ),
            )
            add(
                TooltipTarget(
                    anchorView = getInstallationFragment().binding.fab.root,
                    title = "",
                    message = LocaleHolder.liveChatTip,
                    tooltipContentPosition = TooltipPosition.TOP_RIGHT,
                ),
            )
            if (gardaTix.isInstalled == false) {
                add(
                    TooltipTarget(
                        anchorView = binding.stickyButton,
                        title = "",
                        message = LocaleHolder.wellaNixEsimTip,
                        tooltipContentPosition = TooltipPosition.TOP,
                    ),
                )
            } else {
                add(
                    TooltipTarget(
                        anchorView = binding.actionButton,
                        title = "",
                        message = if (gardaTix.isInstalled == false) LocaleHolder.installationGuideTip else LocaleHolder.accessingGuideTip(),
                        tooltipContentPosition = TooltipPosition.TOP,
                        parentView = binding.scrollView,
                    ),
                )
            }
        }

    /**
     * The parent's sticky button starts hidden. Example: scrolling from 0 to 40 hides it
     * (oldScrollY is 0), from 40 to 120 shows it, and from 120 to 80 hides it again because
     * oldScrollY exceeds scrollY.
     */
    private fun setupScrollListener() {
        getInstallationFragment().setStickyHidden(true)
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (!tooltipShowing) {
                    getInstallationFragment().setStickyHidden(oldScrollY > scrollY || oldScrollY == 0)
                }
            },
        )
    }

    private fun setupInstallButton(gardaTix: GardaTix) {
        // A null QR makes the tap do nothing; otherwise activation goes through the view model.
        binding.stickyButton.onButtonClicked = {
            gardaTix.qr?.let(viewModel::activate)
        }
    }

    private fun setupActionClick(gardaTix: GardaTix) {
        binding.accessDataView.onClickAction = { action ->
            onActionSelected(gardaTix, action)
        }
    }

    /**
     * The filter action matches the explicit intent built in downloadSubscription, and
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering it. The listener is set before
     * registering so an early broadcast still reaches this fragment; onDestroyView unregisters it.
     */
    private fun registerEuiccReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            euiccHelper.listener = this

            ContextCompat.registerReceiver(
                requireActivity(),
                euiccHelper.receiver,
                IntentFilter("download_subscription"),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }
    }

    /**
     * Binds the shared access-data view in DIRECT mode, copies the parent's carrier privileges
     * into it, and routes its success messages and action taps back through this fragment.
     */
    private fun setupAccessData(installation: GardaTix) {
        binding.accessDataView.bind(
            gardaTix = installation,
            installationMethod = RatePopupStatus.DIRECT,
            analyticsManager = analyticsManager,
        )

        binding.accessDataView.setCarrierPrivileges(getInstallationFragment().viewModel.carrierPrivileges)

        binding.accessDataView.onShowSuccess = { message ->
            showInfoAlertForFragment(message)
        }
        setupActionClick(installation)
    }

    private fun setLabels() {
        binding.warningBanner.messageText.text = LocaleHolder.esimDeleteWarning
        binding.labelText.text = LocaleHolder.installationStepperTitle()
        binding.captionText.text = LocaleHolder.installationSubtitleNote()
        binding.actionButton.text = LocaleHolder.seeInstallationGuideButton
        binding.stickyButton.setText(LocaleHolder.installNowButton)
    }

    /**
     * Numbers each step and separates them by newlines with none after the last. Example: ["Open
     * settings", "Scan"] becomes "1. Open settings\n2. Scan". A null or empty list hides the text
     * instead.
     */
    private fun renderInstallationSteps(installationSteps: List<Any>?) {
        if (installationSteps.isNullOrEmpty()) {
            binding.valueText.setGone()
            return
        }

        binding.valueText.text =
            installationSteps.mapIndexed { index, step ->
                "${index + 1}." + " " + step + if (index < installationSteps.size - 1) "\n" else ""
            }.joinToString("")
    }

    // =============================
    // region Installation Flow
    // =============================
    private fun downloadSubscription(activationCode: String) {
        val currentEuiccManager = euiccManager
        if (currentEuiccManager != null && euiccHelper.isEuiccSupported()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val intent = Intent("download_subscription").setPackage(requireContext().packageName)
                // From API 31 a PendingIntent needs an explicit mutability flag; it is mutable so
                // the platform can add result extras to the broadcast. Request code 0 with
                // FLAG_UPDATE_CURRENT means repeated attempts reuse and update one PendingIntent.
                pendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getBroadcast(
                            requireContext(),
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            requireContext(),
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT,
                        )
                    }
                val subscription = DownloadableSubscription.forActivationCode(activationCode)
                if (currentEuiccManager.isEnabled) {
                    try {
                        // The true argument asks the platform to switch to the new profile after
                        // download; the result arrives as the "download_subscription" broadcast.
                        currentEuiccManager.downloadSubscription(subscription, true, pendingIntent)
                    } catch (e: NullPointerException) {
                        showWarningAlertForFragment(LocaleHolder.checkoutTipTitle)
                    }
                } else {
                    showWarningAlertForFragment(LocaleHolder.checkoutTipTitle)
                }
            }
        }
    }

    /**
     * API 30 or later; the only gate maybeInsertApn puts on the platform version.
     */
    private fun isAndroidROrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * Network and APN list dialogs are keyed by the operator id. The settings actions record the
     * tap in the parent view model before asking the helper to open system settings, and
     * APN_SETTING_DONE confirms the choice before refreshing filters.
     */
    private fun onActionSelected(
        gardaTix: GardaTix,
        action: AccessDataAction,
    ) {
        when (action) {
            AccessDataAction.ACTION_MULTIPLE_NETWORK -> NetworkListingScreen
                .newInstance(
                    gardaTix.operator.id,
                ).show(
                    parentFragmentManager,
                    null,
                )

            AccessDataAction.ACTION_MULTIPLE_APN -> MultipleApnDialogFragment
                .newInstance(
                    gardaTix.operator.id,
                ).show(
                    parentFragmentManager,
                    null,
                )

            AccessDataAction.ACTION_TOOLTIP_NETWORK -> showNetworkTooltip()
            AccessDataAction.ACTION_TOOLTIP_DATA_ROAMING -> showDataRoamingTooltip()
            AccessDataAction.ACTION_ROAMING_SETTING -> {
                getInstallationFragment().viewModel.onRoamingSettingsTapped()
                apnRoamingHelper.openRoamingSettings {
                    onRoamingSettingOpened()
                }
            }
            AccessDataAction.ACTION_APN_SETTING -> {
                getInstallationFragment().viewModel.onApnSettingsTapped()
                apnRoamingHelper.openApnSettings {
                    onApnSettingsOpened()
                }
            }
            AccessDataAction.ACTION_APN_SETTING_DONE ->
                CalraliaApnSelectedDialog
                    .newInstance {
                        onApnSelectedDone(gardaTix)
                    }.show(parentFragmentManager, null)
        }
    }

    /**
     * Records that roaming settings could not be opened and shows the settings error; called
     * through the callback given to openRoamingSettings.
     */
    private fun onRoamingSettingOpened() {
        getInstallationFragment().viewModel.onUnableToOpenRoaming()
        showWarningAlertForFragment(LocaleHolder.openSettingsErrorMessage)
    }

    /**
     * The APN counterpart of onRoamingSettingOpened, called through the callback given to
     * openApnSettings.
     */
    private fun onApnSettingsOpened() {
        getInstallationFragment().viewModel.onUnableToOpenApn()
        showWarningAlertForFragment(LocaleHolder.openSettingsErrorMessage)
    }

    /**
     * Saves the profile's ICCID and reapplies access filters, so the access section reflects the
     * confirmed APN.
     */
    private fun onApnSelectedDone(gardaTix: GardaTix) {
        getInstallationFragment().viewModel.saveIccid(gardaTix.iccid)
        getInstallationFragment().applyAccessFilters(
            gardaTix = gardaTix,
            accessLayout = binding.accessDataView,
        )
    }

    // =============================
    // region Banner Setup
    // =============================
    private fun setupInstallationGuide(gardaTix: GardaTix) {
        // The content and button are only revealed for a non-empty URL, but the listener is set
        // either way; with a null URL a tap does nothing.
        if (!gardaTix.installationUrl.isNullOrEmpty()) {
            binding.contentLayout.setVisible()
            binding.actionButton.setVisible()
        }

        binding.actionButton.setOnClickListener {
            gardaTix.installationUrl?.let { url ->
                binding.actionButton.isClickable = false
                UriHelper.addQueryParameters(
                    url,
                    "utm_source" to "app",
                    "utm_medium" to "android",
                    "utm_campaign" to "installation-guide",
                )?.let { guideUrl ->
                    WebNavigator.openWebPage(this, LocaleHolder.getInstallationGuideNavigationTitle(), guideUrl)
                }
                binding.actionButton.postDelayed({
                    binding.actionButton.isClickable = true
                }, 300)
            }
        }
    }

    /**
     * Reached from both the success observer and the wellaNixLiveData observer, so it can run more
     * than once per install; each step only sets visibility, text, margins and listeners.
     */
    private fun showInstallingStateBanner(gardaTix: GardaTix) {
        binding.errorBanner.setGone()
        binding.successBanner.setTitle(LocaleHolder.getDirectResultSuccessMessage())
        binding.successBanner.setVisible()
        binding.warningBanner.root.setMarginsDp(0, 10, 0, 0)

        binding.successBanner.setOnCloseClicked { showSuccessState() }
        hideInstallButtons()
        setupInstallationGuide(gardaTix)
    }

    private fun showSuccessState() {
        binding.successBanner.setGone()
        binding.warningBanner.root.setMarginsDp(0, 24, 0, 0)
    }

    /**
     * Mirror of the success banner: the error banner replaces it and the warning banner moves to
     * the 10 dp margin.
     */
    private fun handleEsimError(errorMessage: String) {
        binding.errorBanner.setTitle(errorMessage)
        binding.warningBanner.root.setMarginsDp(0, 10, 0, 0)
        binding.errorBanner.setVisible()
        binding.successBanner.setGone()
    }

    /**
     * Hides the install buttons on both the parent and this tab and asks the parent to show its
     * tips once the profile is on its way.
     */
    private fun hideInstallButtons() {
        getInstallationFragment().binding.stickyButton.setGone()
        getInstallationFragment().showTips()
        binding.stickyButton.setGone()
    }

    private fun handleApnInstallError(
        e: Exception,
        gardaTix: GardaTix,
    ) {
        // Logged under the same "apn_install" event as a success, told apart by the message
        // prefix.
        trackInstallEvent("apn_install_failed", gardaTix)
        Timber.e(e)
    }

    private fun trackInstallEvent(
        message: String,
        gardaTix: GardaTix,
    ) {
        // Example: message "apn_installed" for an operator titled "X" logs event "apn_install"
        // with "apn_installed: X"; the bare message is logged separately.
        viewModel.logEvent("apn_install", message + ": " + gardaTix.operator.title)
        viewModel.logMessage(message)
    }

    // =============================
    // region APN Handling
    // =============================
    private fun maybeInsertApn(gardaTix: GardaTix) {
        // An APN row is only attempted on API 30 or later, with valid carrier privileges and a
        // non-empty single APN name from the operator.
        if (isAndroidROrLater() &&
            apnRoamingHelper.hasValidCarrierPrivileges() &&
            !gardaTix.operator.apnSingle.isNullOrEmpty()
        ) {
            insertApnConfig(gardaTix)
        }
    }

    private fun insertApnConfig(gardaTix: GardaTix) {
        try {
            // A null row URI means nothing was inserted, so no success event is logged; any
            // exception, including one thrown while building the values, is logged as
            // "apn_install_failed".
            val insertedRowUri: Uri? =
                requireActivity().contentResolver?.insert(
                    Uri.parse("content://telephony/carriers"),
                    createApnContentValues(gardaTix),
                )
            if (insertedRowUri != null) {
                trackInstallEvent("apn_installed", gardaTix)
            }
        } catch (e: Exception) {
            handleApnInstallError(e, gardaTix)
        }
    }

    private fun createApnContentValues(gardaTix: GardaTix): ContentValues {
        // The user property is set before the values are built, so it is recorded even when the
        // insert later fails.
        eventManager.setUserProperty(AnalyticsEvent(EventName.apn_added_programmatically))
        // A missing subscription service throws here, and insertApnConfig's catch turns that into
        // the failure event.
        val subManager: SubscriptionManager =
            (requireActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                ?: throw IllegalStateException("Unable to getSubscriptionManager")) as SubscriptionManager
        return ContentValues().apply {
            put("name", gardaTix.operator.apnSingle)
            put("apn", gardaTix.operator.apnSingle)
            // Both codes come from the active data subscription; if the platform returns no info
            // for it, the dereference throws and is caught in insertApnConfig.
            put("mcc", subManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mccString)
            put("mnc", subManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mncString)
            put("numeric", getOperatorCode(subManager))
            // Standard telephony carrier columns: authtype 0 means no authentication, the row is
            // enabled and current, and it serves the default APN type.
            put("authtype", 0)
            put("carrier_enabled", 1)
            put("current", 1)
            put("type", "default")
        }
    }

    /**
     * Joins the MCC and MNC of the active data subscription; example: MCC "310" and MNC "260" give
     * "310260".
     */
    private fun getOperatorCode(subManager: SubscriptionManager): String = subManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mccString +
        subManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mncString

    // =============================
    // region Tooltip
    // =============================
    private fun showNetworkTooltip() {
        val tooltips =
            arrayListOf(
                TooltipTarget(
                    anchorView = binding.accessDataView.networkInfoIcon,
                    title = "",
                    message = LocaleHolder.networkTooltipContent,
                    tooltipContentPosition =
                        if (TooltipFactory.hasEnoughSpace(
                                binding.parentLayout.measureWidth(),
                                binding.accessDataView.networkInfoIcon?.measureWidth() ?: 0,
                            )
                        ) {
                            TooltipPosition.BOTTOM
                        } else {
                            TooltipPosition.TOP
                        },
                ),
            )
        val dialog =
            TooltipFactory.createTooltip(
                context = context,
                finishString = LocaleHolder.getTooltipGotItButton(),
                nextString = LocaleHolder.nextLabel(),
            )
        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltips)
    }

    /**
     * Same placement rule as showNetworkTooltip, anchored on the data-roaming info icon.
     */
    private fun showDataRoamingTooltip() {
        val tooltips =
            arrayListOf(
                TooltipTarget(
                    anchorView = binding.accessDataView.dataRoamingInfoIcon,
                    title = "",
                    message = LocaleHolder.getDataRoamingTooltip(),
                    tooltipContentPosition =
                        if (TooltipFactory.hasEnoughSpace(
                                binding.parentLayout.measureWidth(),
                                binding.accessDataView.dataRoamingInfoIcon?.measureWidth() ?: 0,
                            )
                        ) {
                            TooltipPosition.BOTTOM
                        } else {
                            TooltipPosition.TOP
                        },
                ),
            )
        val dialog =
            TooltipFactory.createTooltip(
                context = context,
                finishString = LocaleHolder.getTooltipGotItButton(),
                nextString = LocaleHolder.nextLabel(),
            )
        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltips)
    }

    private fun showTooltipDialog(tooltips: ArrayList<TooltipTarget>) {
        // The tooltip walk begins from the top of the scroll view; views further down are scrolled
        // into view by TooltipTarget.parentView.
        binding.scrollView.smoothScrollTo(0, 0)
        // Set before showing so the scroll listener stops toggling the sticky button during the
        // walk; cleared only by the dismiss listener.
        tooltipShowing = true
        val dialog =
            TooltipFactory.createTooltip(
                context = context,
                finishString = LocaleHolder.getTooltipGotItButton(),
                nextString = LocaleHolder.nextLabel(),
                clickable = false,
            )
        dialog?.setOnDismissListener {
            tooltipShowing = false
        }
        dialog?.show(
            requireActivity(),
            childFragmentManager,
            "SHOWCASE_TAG",
            tooltips,
        )
    }

    /**
     * Throws IllegalStateException when there is no parent and ClassCastException when the parent
     * is not an InstallationFragment.
     */
    private fun getInstallationFragment(): InstallationFragment = requireParentFragment() as InstallationFragment

    /**
     * Loading is drawn by the parent, so this tab and its siblings share one indicator.
     */
    fun showLoading() {
        getInstallationFragment().showLoading()
    }

    fun hideLoading() {
        getInstallationFragment().hideLoading()
    }

    /**
     * The download result is handed to the view model, whose success and error streams drive the
     * banners observed in observeViewModel.
     */
    override fun onResult(euiccResponse: ErrorDetails) {
        viewModel.onEuiccResponse(euiccResponse)
    }

    /**
     * Launches the platform's resolution screen with the same pendingIntent, so the retried
     * download reports back through the registered receiver; does nothing without an EuiccManager.
     */
    @Throws(IntentSender.SendIntentException::class)
    override fun onIntent(intent: Intent) {
        euiccManager?.startResolutionActivity(requireActivity(), 0, intent, pendingIntent)
    }

    override fun onError(exception: Exception) {
        Timber.e(exception)
    }

    /**
     * A timeout is handed to the view model rather than handled in the UI.
     */
    override fun onTimeout() {
        viewModel.handleTimeout()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        try {
            // Unregistering throws IllegalArgumentException if the receiver was never registered,
            // such as below API 28 or before a Success state arrived; that exception is swallowed.
            requireActivity().unregisterReceiver(euiccHelper.receiver)
        } catch (_: Exception) {
        }
    }
}
