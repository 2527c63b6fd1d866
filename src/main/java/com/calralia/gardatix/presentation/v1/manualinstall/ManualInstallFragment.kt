/*
 * Shows the manual-installation tab inside a parent InstallationFragment. It fills in the
 * SMDP/activation-code and confirmation-code rows (tap to copy), a numbered list of manual steps,
 * an access-data view with network, APN and roaming actions, and a button that opens the
 * installation guide. It shares one GardaTixViewModel with its parent and follows the view model's
 * installationState. Each Success state calls renderInstallation, which registers LiveData
 * observers on the parent's view model, binds the rows and may start the onboarding tooltip
 * walkthrough. The tutorialShowing flag links that walkthrough to the scroll listener so that
 * scrolling does not animate the parent's banner while tooltips are on screen.
 */
package com.calralia.gardatix.presentation.v1.manualinstall

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.calralia.additionalinfo.presentation.MultipleApnDialogFragment
import com.calralia.additionalinfo.presentation.NetworkListingScreen
import com.calralia.modal.CalraliaApnSelectedDialog
import com.calralia.sdk.model.GardaTix
import com.calvania.calralia.R
import com.calralia.gardatix.databinding.FragmentManualInstallBinding
import com.calralia.gardatix.presentation.v1.InstallationFragment
import com.calralia.gardatix.presentation.v1.GardaTixViewModel
import com.calralia.webview.openWebPage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import accessdata.AccessDataAction
import accessdata.RatePopupStatus
import analytics.AnalyticsManager
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.localization.LocaleHolder
import app.localization.accessDataTip
import app.localization.accessingGuideTip
import app.localization.changeEmailStepTitle
import app.localization.confirmationCodeLabel
import app.localization.getConfirmationCodeCopiedMessage
import app.localization.getDataRoamingTooltip
import app.localization.getGlobalSmdpAddressActivationCodeLabel
import app.localization.installEsimTip
import app.localization.getInstallationGuideNavigationTitle
import app.localization.installationGuideTip
import app.localization.getInstallationMethodTip
import app.localization.installationMoreTip
import app.localization.liveChatTip
import app.localization.getManualInstallationInformationText
import app.localization.networkTooltipContent
import app.localization.nextLabel
import app.localization.openSettingsErrorMessage
import app.localization.getSmdpCodeCopiedMessage
import app.localization.getTooltipGotItButton
import app.localization.installationStepperTitle
import app.localization.seeInstallationGuideButton
import com.calralia.util.ApnRoamingHelper
import state.InstallationUiState
import preferences.PreferenceStorage
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import extensions.measureWidth
import app.extensions.showErrorAlertForContext
import app.extensions.showInfoAlertForFragment
import app.util.copyToClipboard
import com.calralia.util.uri.UriHelper
import app.util.collectViewWhenCreated
import app.util.collectViewWhenResumed
import app.ui.common.FragmentViewBindingDelegate
import app.callback.setGone
import app.callback.setMarginsDp
import app.callback.setVisible

@AndroidEntryPoint
class ManualInstallFragment : Hilt_ManualInstallFragment(R.layout.fragment_manual_install) {

    private val binding: FragmentManualInstallBinding by FragmentViewBindingDelegate(FragmentManualInstallBinding::class.java, this)
    /**
     * Scoped to the parent fragment, so this tab and its parent use the same GardaTixViewModel
     * instance; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel by viewModels<GardaTixViewModel>({ requireParentFragment() })
    @Inject lateinit var preferenceStorage: PreferenceStorage
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var eventManager: EventTracker
    /**
     * Assigned in onViewCreated before the state collectors start. The access-data actions and the
     * wellaNixLiveData observer use it, and both exist only after a Success state has been
     * rendered.
     */
    private lateinit var apnRoamingHelper: ApnRoamingHelper

    /**
     * True from the start of the onboarding walkthrough until its finish or dismiss listener runs;
     * while true, the scroll listener leaves the parent's banner alone.
     */
    private var tutorialShowing = false

    /**
     * A hard cast: it throws ClassCastException if the parent is any other type.
     * setupScrollListener uses a safe cast and simply does nothing in that case.
     */
    private val installationFragment: InstallationFragment
        get() = requireParentFragment() as InstallationFragment

    private fun setupScrollListener() {
        (parentFragment as? InstallationFragment)?.animateBanner(true)

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (!tutorialShowing) {
                (parentFragment as? InstallationFragment)?.animateBanner(oldScrollY > scrollY || oldScrollY == 0)
            }
        })
    }

    private fun bindStaticLabels() = with(binding) {
        warningBanner.messageText.text = LocaleHolder.changeEmailStepTitle()
        titleText.text = LocaleHolder.installationStepperTitle()
        subtitleText.text = LocaleHolder.getManualInstallationInformationText()
        actionButton.text = LocaleHolder.seeInstallationGuideButton
    }

    /**
     * Renders the installation before the fixed labels are written, so these labels overwrite any
     * text the render may have set on the same views.
     */
    private fun onGardaTixLoaded(sim: GardaTix) {
        renderInstallation(sim)
        bindStaticLabels()
    }

    private fun showOnboardingTooltips(tooltipItems: ArrayList<TooltipTarget>, isFirstTime: Boolean = false) {
        // Logs the tutorial as viewed with via=first_time for the automatic first run and via=more
        // for every later trigger.
        eventManager.setUserProperty(
            AnalyticsEvent(event = EventName.installation_ob_tutorial_viewed,
                params = mapOf("via" to if (isFirstTime) "first_time" else "more")
            )
        )
        // Scrolls to the top before the tooltips open, so each walkthrough starts from the same
        // scroll position.
        binding.scrollView.smoothScrollTo(0, 0)
        tutorialShowing = true
        // createTooltip returns a nullable dialog; when it is null, no listener is attached and
        // nothing is shown.
        val tooltipDialog = TooltipFactory.createTooltip(
            context,
            LocaleHolder.nextLabel(),
            LocaleHolder.getTooltipGotItButton()
        )
        // Both finish and dismiss clear tutorialShowing, but only finishing logs the finish event.
        tooltipDialog?.setOnFinishListener {
            tutorialShowing = false
            eventManager.setUserProperty(
                AnalyticsEvent(event = EventName.installation_ob_tutorial_finish_tapped
                )
            )
        }
        tooltipDialog?.setOnDismissListener { tutorialShowing = false }
        // Logs an event for each step the user advances through.
        tooltipDialog?.setOnNextListener {
            eventManager.setUserProperty(
                AnalyticsEvent(event = EventName.installation_ob_tutorial_next_tapped
                )
            )
        }
        tooltipDialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltipItems)
    }

    /**
     * Builds six walkthrough targets in display order: the parent's logo, the parent's info
     * container, this tab's title, the access-data section title, the parent's chat button, and
     * the guide button. All titles are empty. The two targets inside the scrolling content pass
     * scrollView as parentView.
     */
    private fun buildOnboardingTooltips(gardaTix: GardaTix): ArrayList<TooltipTarget> = arrayListOf(
        TooltipTarget(
            anchorView = installationFragment.binding.logoImage,
            title = "",
            message = LocaleHolder.installationMoreTip,
            tooltipContentPosition = TooltipPosition.BOTTOM_RIGHT
        ),
        TooltipTarget(
            anchorView = installationFragment.binding.infoContainer,
            title = "",
            message = LocaleHolder.getInstallationMethodTip(),
            tooltipContentPosition = TooltipPosition.BOTTOM
        ),
        TooltipTarget(
            anchorView = binding.titleText,
            title = "",
            message = LocaleHolder.installEsimTip,
            tooltipContentPosition = TooltipPosition.BOTTOM
        ),
        TooltipTarget(
            anchorView = binding.accessDataView.tvInstallationStepsSecondTitle,
            title = "",
            message = LocaleHolder.accessDataTip(),
            tooltipContentPosition = TooltipPosition.BOTTOM,
            parentView = binding.scrollView
        ),
        TooltipTarget(
            anchorView = installationFragment.binding.fab.root,
            title = "",
            message = LocaleHolder.liveChatTip,
            tooltipContentPosition = TooltipPosition.TOP_RIGHT
        ),
        TooltipTarget(
            anchorView = binding.actionButton,
            title = "",
            message = if (gardaTix.isInstalled == false) LocaleHolder.installationGuideTip else LocaleHolder.accessingGuideTip(),
            tooltipContentPosition = TooltipPosition.TOP,
            parentView = binding.scrollView
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is built before either collector starts, because the observers and actions
        // registered during rendering call into it.
        apnRoamingHelper = ApnRoamingHelper(requireActivity())

        // Both collectors read the same flow. The first handles every state. The second acts only
        // on Success and hands the installation to the parent, which applies its access filters to
        // accessDataView.
        collectViewWhenCreated { viewModel.installationState.collect { handleState(it) } }
        collectViewWhenResumed { viewModel.installationState.collect { collectState(it) } }
    }

    private suspend fun handleState(state: InstallationUiState) {
        when (state) {
            InstallationUiState.Idle -> {
                // Idle shows the parent's loading indicator.
                onSetupComplete()
            }

            is InstallationUiState.Success -> {
                hideLoading()
                // Hides loading before rendering. Every Success emission runs the full render
                // again.
                onGardaTixLoaded(state.installation)
            }

            is InstallationUiState.Error -> {
                hideLoading()
                // Hides loading and shows the state's error message as an alert. The previous
                // content stays as it is.
                requireContext().showErrorAlertForContext(state.message)
            }
        }
    }

    fun onSetupComplete() {
        installationFragment.showLoading()
    }

    fun hideLoading() {
        installationFragment.hideLoading()
    }

    private suspend fun collectState(state: InstallationUiState) {
        if (state is InstallationUiState.Success) {
            installationFragment.applyAccessFilters(state.installation, binding.accessDataView)
        }
    }

    /**
     * Runs on every render. Each LiveData has its observers for viewLifecycleOwner removed before
     * a new one is added. Without that, repeated Success states would stack observers, and each
     * emission would fire once per render.
     */
    private fun observeInstallationState(gardaTix: GardaTix) {
        if (parentFragment is InstallationFragment) {
            installationFragment.viewModel.simLiveData.removeObservers(viewLifecycleOwner)
            installationFragment.viewModel
                .simLiveData
                .observe(viewLifecycleOwner) {
                    // Starts the walkthrough only when the flag is true and the manual tab is
                    // selected. Setting the value back to false stops it from replaying; that
                    // false emission reaches this observer too, but the condition ignores it.
                    if (it == true && installationFragment.selectedTab == "tab_manual") {
                        showOnboardingTooltips(buildOnboardingTooltips(gardaTix))
                        installationFragment.viewModel.simLiveData.value = false
                    }
                }
        }

        installationFragment.viewModel.wellaNixLiveData.removeObservers(viewLifecycleOwner)
        installationFragment.viewModel
            .wellaNixLiveData
            .observe(viewLifecycleOwner) {
                // Any emission, whatever its value, shows the success banner and then passes
                // carrier-privilege and roaming state to the parent for accessDataView.
                showInstallationSuccess()
                installationFragment.addCarrierPrivilege(
                    apnRoamingHelper.hasValidCarrierPrivileges(),
                    gardaTix,
                    binding.accessDataView
                )
                installationFragment.addRoamingPrivilege(gardaTix, binding.accessDataView)
            }

        installationFragment.viewModel.errorMessageLiveData.removeObservers(viewLifecycleOwner)
        installationFragment.viewModel
            .errorMessageLiveData
            .observe(viewLifecycleOwner) {
                // Shows the error banner with the emitted text, hides the success banner and moves
                // the warning banner to a 10dp top margin. Closing the error banner restores the
                // 24dp margin.
                binding.errorBanner.setTitle(it)
                binding.warningBanner.root.setMarginsDp(0, 10, 0, 0)
                binding.errorBanner.setVisible()
                binding.successBanner.setGone()
            }
    }

    private fun renderInstallation(gardaTix: GardaTix) = with(binding) {
        observeInstallationState(gardaTix)

        val installationSteps = gardaTix.installationInstructionManual
        if (!installationSteps.isNullOrEmpty()) {
            // Numbers the steps from 1, one per line. For example, ["Open Settings", "Add eSIM"]
            // becomes "1. Open Settings\n2. Add eSIM".
            captionText.text = installationSteps.withIndex().joinToString("\n") { (index, step) ->
                "${index + 1}. $step"
            }
        } else {
            // A null or empty list hides the caption.
            captionText.setGone()
        }

        // Binds the view with RatePopupStatus.MANUAL and passes in the carrier privileges the
        // parent's view model currently holds.
        binding.accessDataView.bind(gardaTix, RatePopupStatus.MANUAL, analyticsManager)
        binding.accessDataView.setCarrierPrivileges(installationFragment.viewModel.carrierPrivileges)
        binding.accessDataView.onShowSuccess = {
            showInfoAlertForFragment(it)
        }
        // Each action is dispatched here. The network and APN lists are keyed by the operator id
        // and are shown on the parent's fragment manager.
        binding.accessDataView.onClickAction = { action ->
            when (action) {
                AccessDataAction.ACTION_MULTIPLE_NETWORK -> NetworkListingScreen.newInstance(operatorID = gardaTix.operator.id
                ).show(parentFragmentManager, null)

                AccessDataAction.ACTION_MULTIPLE_APN -> MultipleApnDialogFragment.newInstance(operatorID = gardaTix.operator.id)
                    .show(parentFragmentManager, null)

                AccessDataAction.ACTION_TOOLTIP_NETWORK -> showNetworkTooltip()
                AccessDataAction.ACTION_TOOLTIP_DATA_ROAMING -> showDataRoamingTooltip()
                AccessDataAction.ACTION_ROAMING_SETTING -> {
                    // The view model is told about the tap before the settings screen opens. The
                    // lambda runs only if the settings screen cannot be opened; it reports that
                    // failure and shows an alert.
                    installationFragment.viewModel.onRoamingSettingsTapped()
                    apnRoamingHelper.openRoamingSettings {
                        installationFragment.viewModel.onUnableToOpenRoaming()
                        requireContext().showErrorAlertForContext(LocaleHolder.openSettingsErrorMessage)
                    }
                }

                AccessDataAction.ACTION_APN_SETTING -> {
                    installationFragment.viewModel.onApnSettingsTapped()
                    apnRoamingHelper.openApnSettings {
                        installationFragment.viewModel.onUnableToOpenApn()
                        requireContext().showErrorAlertForContext(LocaleHolder.openSettingsErrorMessage)
                    }
                }

                // The confirmation dialog is shown on this fragment's child manager; its callback
                // saves the SIM's iccid.
                AccessDataAction.ACTION_APN_SETTING_DONE -> CalraliaApnSelectedDialog.newInstance {
                    installationFragment.viewModel.saveIccid(gardaTix.iccid)
                }.show(childFragmentManager, null)
            }
        }

        bindSimDetails(gardaTix)

        setupInstallationGuide(gardaTix)
        // The scroll listener is set up after the rows are bound, and setting it up makes the
        // banner visible first.
        setupScrollListener()

        // The onboarding tutorial is shown automatically only once
        binding.scrollView.postDelayed({
            // The callback fires 300 ms later, so it checks that the view still exists and the
            // fragment is still attached.
            if (view == null || !isAdded) return@postDelayed
            if (!preferenceStorage.isOnboardingTutorial) {
                // The preference is stored before the tooltips open, so the walkthrough does not
                // start automatically again even if this run is dismissed early.
                preferenceStorage.isOnboardingTutorial = true
                showOnboardingTooltips(buildOnboardingTooltips(gardaTix), true)
            }
        }, 300)

        binding.errorBanner.setOnCloseClicked {
            binding.errorBanner.setGone()
            binding.warningBanner.root.setMarginsDp(0, 24, 0, 0)
        }
    }

    private fun bindSimDetails(gardaTix: GardaTix) {
        // Hides the secondary label on both rows, sets titles and copy icons, fills in the values
        // (hiding rows whose value is null), then attaches the copy listeners.
        hideQrSettingsButton()
        hideConfirmationCodeSettingsButton()
        updateQrLabels()
        renderQrDrawables()
        bindQrData(gardaTix)
        bindConfirmationCodeData(gardaTix)
        setupClickListeners()
    }

    private fun hideQrSettingsButton() = binding.firstAccessData.labelText2.setGone()

    private fun hideConfirmationCodeSettingsButton() = binding.secondAccessData.labelText2.setGone()

    private fun updateQrLabels() {
        binding.firstAccessData.titleText.text = LocaleHolder.getGlobalSmdpAddressActivationCodeLabel()
        binding.secondAccessData.titleText.text = LocaleHolder.confirmationCodeLabel()
    }

    private fun renderQrDrawables() {
        // If the context is null, the drawable is null and the icon is cleared.
        binding.secondAccessData.iconImage.setImageDrawable(
            this.context?.resources?.let {
                ResourcesCompat.getDrawable(it, R.drawable.ic_copy, null)
            }
        )
        binding.firstAccessData.iconImage.setImageDrawable(
            this.context?.resources?.let {
                ResourcesCompat.getDrawable(it, R.drawable.ic_copy, null)
            }
        )
    }

    private fun bindQrData(gardaTix: GardaTix) {
        // A null qr hides both the row and its divider. Nothing here makes them visible again on a
        // later render.
        gardaTix.qr?.let {
            binding.firstAccessData.labelText1.text = it
        } ?: run {
            binding.firstAccessData.root.setGone()
            binding.firstDivider.root.setGone()
        }
    }

    private fun bindConfirmationCodeData(gardaTix: GardaTix) {
        // Works like bindQrData, but for the confirmation code row and the second divider.
        gardaTix.confirmationCode?.let {
            binding.secondAccessData.labelText1.text = it
        } ?: run {
            binding.secondAccessData.root.setGone()
            binding.secondDivider.root.setGone()
        }
    }

    private fun setupClickListeners() {
        binding.secondAccessData.contentLayout.setOnClickListener {
            requireContext().run {
                // The copied text is read from the displayed value at tap time, not from the
                // GardaTix object.
                copyToClipboard("CONFIRMATION CODE", binding.secondAccessData.labelText1.text.toString())
            }

            showInfoAlertForFragment(LocaleHolder.getConfirmationCodeCopiedMessage())
        }

        binding.firstAccessData.contentLayout.setOnClickListener {
            requireContext().run {
                // Like the confirmation-code listener, this copies the text shown at tap time,
                // using the clip label "SMDP".
                copyToClipboard("SMDP", binding.firstAccessData.labelText1.text.toString())
            }

            showInfoAlertForFragment(LocaleHolder.getSmdpCodeCopiedMessage())
        }
    }

    /**
     * Hides the error banner and shows the success banner with the same margin change as the error
     * path: 10dp while it is shown, back to 24dp when it is closed.
     */
    private fun showInstallationSuccess() = with(binding) {
        errorBanner.setGone()
        successBanner.setTitle(LocaleHolder.getSmdpCodeCopiedMessage())
        successBanner.setVisible()
        warningBanner.root.setMarginsDp(0, 10, 0, 0)
        successBanner.setOnCloseClicked {
            successBanner.setGone()
            warningBanner.root.setMarginsDp(0, 24, 0, 0)
        }
    }

    private fun showNetworkTooltip() {
        val networkInfoIcon = binding.accessDataView.networkInfoIcon
        val message = LocaleHolder.networkTooltipContent
        // Places the tooltip below the icon when hasEnoughSpace accepts the root width against the
        // icon width, and above it otherwise. A null icon counts as width 0.
        val tooltipPosition = TooltipFactory.hasEnoughSpace(
            binding.rootContainer.measureWidth(),
            binding.accessDataView.networkInfoIcon?.measureWidth() ?: 0
        ).let { if (it) TooltipPosition.BOTTOM else TooltipPosition.TOP }

        val tooltips = arrayListOf(
            TooltipTarget(
                anchorView = networkInfoIcon,
                title = "",
                message = message,
                tooltipContentPosition = tooltipPosition
            )
        )

        // A single-target dialog with no listeners, so tutorialShowing and the banner animation
        // are not affected.
        val tooltipDialog = TooltipFactory.createTooltip(
            context,
            LocaleHolder.nextLabel(),
            LocaleHolder.getTooltipGotItButton()
        )

        tooltipDialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltips)
    }

    private fun showDataRoamingTooltip() {
        val dataRoamingInfoIcon = binding.accessDataView.dataRoamingInfoIcon
        val message = LocaleHolder.getDataRoamingTooltip()
        // Chooses the position the same way as showNetworkTooltip, but using the data-roaming
        // icon.
        val tooltipPosition = TooltipFactory.hasEnoughSpace(
            binding.rootContainer.measureWidth(),
            binding.accessDataView.dataRoamingInfoIcon?.measureWidth() ?: 0
        ).let { if (it) TooltipPosition.BOTTOM else TooltipPosition.TOP }

        val tooltips = arrayListOf(
            TooltipTarget(
                anchorView = dataRoamingInfoIcon,
                title = "",
                message = message,
                tooltipContentPosition = tooltipPosition
            )
        )

        val tooltipDialog = TooltipFactory.createTooltip(
            context,
            LocaleHolder.nextLabel(),
            LocaleHolder.getTooltipGotItButton()
        )

        tooltipDialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltips)
    }

    private fun setupInstallationGuide(gardaTix: GardaTix) = with(binding) {
        // The button is made visible only for a non-null, non-empty guide link; this method never
        // hides it.
        gardaTix.installationGuide?.let {
            if (it.isNotEmpty()) {
                actionButton.setVisible()
            }
        }

        actionButton.setOnClickListener {
            // A null link returns before the button is disabled.
            val installationGuideLink = gardaTix.installationGuide ?: return@setOnClickListener
            // Disables the button and re-enables it 300 ms later, so a second tap inside that
            // window is ignored.
            actionButton.isClickable = false
            val url = UriHelper.addQueryParameters(
                installationGuideLink,
                "utm_source" to "app",
                "utm_medium" to "android",
                "utm_campaign" to "installation-guide"
            )
            // When UriHelper returns null, no page opens, but the button is still re-enabled by
            // the delayed post below.
            if (url != null) {
                this@ManualInstallFragment.openWebPage(LocaleHolder.getInstallationGuideNavigationTitle(), url)
            }

            actionButton.postDelayed({ actionButton.isClickable = true }, 300)
        }
    }
}
