/*
 * Shows the manual eSIM installation screen: confirmation code, SM-DP address, numbered steps and
 * a guide link, all read from a view model owned by the parent InstallationFragment. onViewCreated
 * collects installationState while started: Success hides loading and runs renderInstallation →
 * bindInstallation, Reload asks the parent to reload, and Error shows a snackbar. bindInstallation
 * wires LiveData observers, the access data view, copy rows, the guide button and the scroll
 * listener, then posts the one-time onboarding tutorial. A second collector started in onResume
 * only pushes Success data into the parent's access data items. The tutorialActive flag is shared
 * state: showTooltips sets it, the tooltip's finish and dismiss listeners clear it, and the scroll
 * listener reads it.
 */
package com.calralia.ui.mysims.installation.manualinstall

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import bb.locationOnScreenY
import bb.showSnackbar
import bb.showToast
import cb.ViewBindingDelegate
import com.calralia.additionalinfo.presentation.MultipleApnDialogFragment
import com.calralia.additionalinfo.presentation.NetworkListingScreen
import com.calralia.app.databinding.FragmentManualInstallBinding
import com.calralia.modal.CalraliaApnSelectedDialog
import com.calralia.ui.mysims.installation.InstallationFragment
import com.calralia.util.ApnRoamingHelper
import com.calralia.util.uri.UriHelper
import com.calralia.webview.openWebview
import dagger.hilt.android.AndroidEntryPoint
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import eb.AccessDataAction
import eb.InstallationType
import eb.InstallationVariant
import fc.ImageResources
import ga.AnalyticsEvent
import ga.EventManager
import ga.EventName
import app.callback.setGone
import hc.setMargins
import app.callback.setVisible
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import ke.GardaTix
import o9.Strings
import o9.confirmationCodeCopied
import o9.confirmationCodeLabel
import o9.dataRoamingTooltip
import o9.esimInstalledMessage
import o9.installationGuideButton
import o9.installationGuideTitle
import o9.manualInstallFooter
import o9.manualInstallSubtitle
import o9.networkTooltip
import o9.settingsChangedMessage
import o9.smdpAddressCopied
import o9.smdpAddressLabel
import o9.tooltipDescription
import o9.tooltipTitle
import o9.tutorialFooterTooltip
import o9.tutorialGuideTooltip
import o9.tutorialGuideUnsupportedTooltip
import o9.tutorialIconTooltip
import o9.tutorialStepsTooltip
import o9.tutorialSubtitleTooltip
import o9.tutorialTabsTooltip
import o9.warningBannerText
import oi.ManualInstallViewModel
import ri.InstallationState
import preferences.PreferenceStorage
import app.res.LayoutIds
import ya.copyToClipboard
import ya.launchWhenResumed
import ya.launchWhenStarted
import za.AnalyticsManager
import app.localization.LocaleHolder
import app.localization.getDataRoamingTooltip
import app.localization.getInstallationGuideNavigationTitle
import app.localization.networkTooltipContent
import app.localization.seeInstallationGuideButton

/**
 * Hilt injects the three lateinit fields below; the layout id is passed to the generated base
 * class, which inflates it.
 */
@AndroidEntryPoint
class ManualInstallFragment : Hilt_ManualInstallFragment(LayoutIds.fragmentManualInstall) {
    private val binding by ViewBindingDelegate(FragmentManualInstallBinding::class.java, this)

    /**
     * Used only for the isOnboardingTutorial flag, which limits the automatic tutorial to one run.
     */
    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /**
     * Only handed to accessDataView.bind; this class sends no events through it.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Sends the tutorial viewed, next and finish events from showTooltips.
     */
    @Inject
    lateinit var eventManager: EventManager

    /**
     * True from showTooltips until the tooltip reports finish or dismiss; while true the scroll
     * listener leaves the parent header alone, so the tutorial's smoothScrollTo(0, 0) does not
     * toggle it.
     */
    private var tutorialActive = false
    /**
     * Holds the Job of the collector started in onResume, so the next onResume cancels the
     * previous collector before launching another.
     */
    private var accessDataJob: Job? = null
    /**
     * Created in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var apnRoamingHelper: ApnRoamingHelper

    // Shared with the parent installation screen
    private val vm by viewModels<ManualInstallViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * Shows a single tooltip on the data roaming info icon. Placement: below the icon when
     * hasEnoughSpace says there is room, otherwise above it; the BOTTOM_BUTTON variant uses the
     * right-aligned form. For example, BOTTOM_BUTTON with too little space gives TOP_RIGHT, and
     * any other variant with room gives BOTTOM. A null icon is measured at Y 0.
     */
    private fun showDataRoamingTooltip() {
        val anchor = binding.accessDataView.dataRoamingInfoIcon
        val title = LocaleHolder.getDataRoamingTooltip()
        val size: ArrayList<TooltipTarget?> = arrayListOf(
            TooltipTarget(
                anchor,
                "",
                title,
                if (TooltipFactory.hasEnoughSpace(
                        binding.clRoot.locationOnScreenY(),
                        binding.accessDataView.dataRoamingInfoIcon?.locationOnScreenY() ?: 0,
                    )
                ) if (installationFragment.installationViewModel.installationVariant == InstallationVariant.BOTTOM_BUTTON) TooltipPosition.BOTTOM_RIGHT else TooltipPosition.BOTTOM
                else if (installationFragment.installationViewModel.installationVariant == InstallationVariant.BOTTOM_BUTTON) TooltipPosition.TOP_RIGHT else TooltipPosition.TOP,
            ),
        )
        // createTooltip may return null, and then nothing is shown. No finish or dismiss listeners
        // are attached here, so tutorialActive is never changed by this tooltip.
        TooltipFactory.createTooltip(
            context,
            Strings.tooltipTitle(),
            Strings.tooltipDescription(),
        )?.show(
            requireActivity(),
            childFragmentManager,
            "SHOWCASE_TAG",
            size,
        )
    }

    /**
     * Same placement rules as showDataRoamingTooltip, but anchored on the network info icon. The
     * text comes from a LocaleHolder property instead of a function.
     */
    private fun showNetworkTooltip() {
        val anchor = binding.accessDataView.networkInfoIcon
        val title = LocaleHolder.networkTooltipContent
        val size: ArrayList<TooltipTarget?> = arrayListOf(
            TooltipTarget(
                anchor,
                "",
                title,
                if (TooltipFactory.hasEnoughSpace(
                        binding.clRoot.locationOnScreenY(),
                        binding.accessDataView.networkInfoIcon?.locationOnScreenY() ?: 0,
                    )
                ) if (installationFragment.installationViewModel.installationVariant == InstallationVariant.BOTTOM_BUTTON) TooltipPosition.BOTTOM_RIGHT else TooltipPosition.BOTTOM
                else if (installationFragment.installationViewModel.installationVariant == InstallationVariant.BOTTOM_BUTTON) TooltipPosition.TOP_RIGHT else TooltipPosition.TOP,
            ),
        )
        TooltipFactory.createTooltip(
            context,
            Strings.tooltipTitle(),
            Strings.tooltipDescription(),
        )?.show(
            requireActivity(),
            childFragmentManager,
            "SHOWCASE_TAG",
            size,
        )
    }

    /**
     * Runs alongside the onViewCreated collector. Both receive Success; this one only refreshes
     * the parent's access data items, and every other state is ignored here because the other
     * collector handles it.
     */
    override fun onResume() {
        super.onResume()

        // Cancels the collector from the previous resume, so repeated resumes do not pile up
        // collectors on the same flow.
        accessDataJob?.cancel()
        launchWhenResumed {
            // Records the Job of the coroutine just launched, so the next onResume can cancel it.
            accessDataJob = currentCoroutineContext()[Job]
            vm.installationState.collect { event ->
                when (event) {
                    is InstallationState.Success -> {
                        installationFragment.updateAccessDataItems(
                            event.installation,
                            binding.accessDataView,
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Created before collection starts, because the observers and click actions set up from
        // Success use it.
        apnRoamingHelper = ApnRoamingHelper(requireActivity())

        launchWhenStarted {
            vm.installationState.collect { event ->
                when (event) {
                    is InstallationState.Success -> {
                        // Every Success rebuilds the screen. It registers the listeners and
                        // observers again and posts the tutorial again, but showOnboardingTutorial
                        // returns at once after its first run.
                        hideLoading()
                        renderInstallation(event.installation)
                    }

                    InstallationState.Reload -> {
                        refreshInstallation()
                    }

                    is InstallationState.Error -> {
                        hideLoading()
                        showSnackbar(event.msg)
                    }
                }
            }
        }
    }

    /**
     * Casts on every access. requireParentFragment throws when there is no parent, and the cast
     * throws when the parent is not an InstallationFragment. Only setupScrollListener and the
     * guard in observeInstallation use a safe cast instead.
     */
    private val installationFragment: InstallationFragment
        get() = requireParentFragment() as InstallationFragment

    /**
     * Order matters: observers and views are bound first. The tutorial is posted 300 ms later
     * through the scroll view, so it runs after this binding pass and its targets such as the
     * guide button have their final visibility.
     */
    private fun bindInstallation(
        installation: GardaTix,
    ) {
        observeInstallation(installation)
        bindInstallationSteps(installation.installationSteps)
        setupInstallationView(installation)
        bindSettings(installation)
        setupInstallationGuide(installation)
        setupScrollListener()
        binding.scrollView.postDelayed(
            { showOnboardingTutorial(installation) },
            300,
        )
        // Closing the error banner also sets the warning banner's top margin back to 24, matching
        // hideSuccessBanner.
        binding.evEsimError.setCloseClickListener {
            hideErrorBanner()
        }
    }

    private fun setupInstallationView(installation: GardaTix) {
        // The access data view is bound with the parent's installation variant and the MANUAL
        // type. The same variant also decides tooltip placement.
        binding.accessDataView.bind(
            installation,
            installationFragment.installationViewModel.installationVariant,
            InstallationType.MANUAL,
            analyticsManager,
        )
        binding.accessDataView.setCarrierPrivileges(installationFragment.installationViewModel.carrierPrivileges)

        binding.accessDataView.setOnShowSuccess {
            showToast(it)
        }

        // Dispatches taps from the access data view. The dialogs for lists and the tooltips use
        // data from the installation captured at the last render.
        binding.accessDataView.setOnClickAction { action ->
            when (action) {
                // Both list dialogs are shown on parentFragmentManager without a tag. The APN
                // confirmation below uses childFragmentManager instead.
                AccessDataAction.ACTION_MULTIPLE_NETWORK -> {
                    NetworkListingScreen
                        .newInstance(
                            installation.operatorInfo.networks,
                        ).show(parentFragmentManager, null)
                }

                AccessDataAction.ACTION_MULTIPLE_APN -> {
                    MultipleApnDialogFragment
                        .newInstance(
                            installation.operatorInfo.networks,
                        ).show(parentFragmentManager, null)
                }

                AccessDataAction.ACTION_TOOLTIP_NETWORK -> showNetworkTooltip()
                AccessDataAction.ACTION_TOOLTIP_DATA_ROAMING -> showDataRoamingTooltip()
                // Tells the view model about the click before leaving the app. The callback passed
                // to the helper runs on return, reports it and shows the settings-changed
                // snackbar.
                AccessDataAction.ACTION_ROAMING_SETTING -> {
                    installationFragment.installationViewModel.onRoamingSettingsClicked()
                    apnRoamingHelper.openRoamingSettings {
                        installationFragment.installationViewModel.onRoamingSettingsReturned()
                        showSnackbar(Strings.settingsChangedMessage())
                    }
                }

                AccessDataAction.ACTION_APN_SETTING -> {
                    installationFragment.installationViewModel.onApnSettingsClicked()
                    apnRoamingHelper.openApnSettings {
                        installationFragment.installationViewModel.onApnSettingsReturned()
                        showSnackbar(Strings.settingsChangedMessage())
                    }
                }

                // The confirmation dialog's callback reports the installation id as the selected
                // APN to the parent's view model.
                AccessDataAction.ACTION_APN_SETTING_DONE -> {
                    CalraliaApnSelectedDialog
                        .newInstance {
                            installationFragment
                                .installationViewModel
                                .onApnSelected(
                                    installation.id,
                                )
                        }.show(childFragmentManager, null)
                }
            }
        }
    }

    /**
     * The header starts visible. It stays visible while scrolling up or when the previous position
     * was the top. For example, old 120 to new 80 shows it, old 0 to new 40 shows it, and old 40
     * to new 90 hides it. A parent that is not an InstallationFragment makes these calls no-ops.
     */
    private fun setupScrollListener() {
        (parentFragment as? InstallationFragment)?.setHeaderVisible(true)
        // Show the parent header when scrolling up or back at the top, unless the tutorial is running
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (tutorialActive) return@OnScrollChangeListener
                (parentFragment as? InstallationFragment)?.setHeaderVisible(oldScrollY > scrollY || oldScrollY == 0)
            },
        )
    }
    /**
     * Each block first removes this view lifecycle's observers from the LiveData, so repeated
     * Success renders leave exactly one observer of each kind.
     */
    private fun observeInstallation(
        installation: GardaTix,
    ) {
        if (parentFragment is InstallationFragment) {
            installationFragment.installationViewModel.showTutorial.removeObservers(viewLifecycleOwner)
            installationFragment
                .installationViewModel
                .showTutorial
                .observe(viewLifecycleOwner) {
                    // The tutorial is replayed only when requested while the manual tab is
                    // current. The flag is reset to false, so one request shows it once;
                    // isFirstTime false makes the analytics "via" value "more".
                    if (it == true && installationFragment.currentTab == "tab_manual") {
                        val items =
                            buildTooltips(installation = installation)
                        showTooltips(items, false)
                        installationFragment.installationViewModel.showTutorial.value = false
                    }
                }
        }

        // The emitted value is ignored, so any emission shows the installed state. It also adds
        // the carrier privilege step, based on the helper's current check, and the roaming notice.
        installationFragment.installationViewModel.esimInstalled.removeObservers(viewLifecycleOwner)
        installationFragment
            .installationViewModel
            .esimInstalled
            .observe(
                viewLifecycleOwner,
                { _ ->
                    binding.apply {
                        showEsimInstalledState()
                        installationFragment.addCarrierPrivilegeStep(
                            apnRoamingHelper.hasValidCarrierPrivileges(),
                            installation,
                            accessDataView,
                        )
                        installationFragment.addRoamingNotice(
                            installation,
                            binding.accessDataView,
                        )
                    }
                },
            )

        // The error banner and the success banner are shown one at a time. An error hides the
        // success banner, and showEsimInstalledState hides the error banner.
        installationFragment.installationViewModel.installationError.removeObservers(viewLifecycleOwner)
        installationFragment
            .installationViewModel
            .installationError
            .observe(
                viewLifecycleOwner,
                { errorMessage ->
                    binding.evEsimError.setTitle(errorMessage)
                    binding.warningBanner.root.setMargins(0, 10, 0, 0)
                    binding.evEsimError.setVisible()
                    binding.svEsimInstalled.setGone()
                },
            )
    }

    /**
     * The warning banner's top margin is 10 while a status banner is shown and goes back to 24
     * when either banner is closed.
     */
    private fun showEsimInstalledState() {
        binding.evEsimError.setGone()
        binding.svEsimInstalled.setTitle(Strings.esimInstalledMessage())
        binding.svEsimInstalled.setVisible()
        binding.warningBanner.root.setMargins(0, 10, 0, 0)
        binding.svEsimInstalled.setOnCloseClickListener {
            hideSuccessBanner()
        }
    }

    private fun hideSuccessBanner() {
        binding.svEsimInstalled.setGone()
        binding.warningBanner.root.setMargins(0, 24, 0, 0)
    }

    private fun hideErrorBanner() {
        binding.evEsimError.setGone()
        binding.warningBanner.root.setMargins(0, 24, 0, 0)
    }

    fun refreshInstallation() {
        installationFragment.reloadInstallation()
    }

    fun hideLoading() {
        installationFragment.hideLoading()
    }

    /**
     * Runs after bindInstallation on each render, so these texts are set again on every Success.
     */
    private fun bindStaticTexts() {
        binding.apply {
            warningBanner.tvMessage.text = Strings.warningBannerText()
            subtitleText.text = Strings.manualInstallSubtitle()
            footerText.text = Strings.manualInstallFooter()
            btInstallationGuide.text = LocaleHolder.seeInstallationGuideButton
        }
    }

    /**
     * Numbers the steps with a newline between items and none at the end. For example, ["Open
     * settings", "Add eSIM"] becomes "1. Open settings\n2. Add eSIM". A null or empty list hides
     * the view.
     */
    private fun bindInstallationSteps(installationSteps: List<String>?) {
        installationSteps
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val sb = StringBuilder()
                it.forEachIndexed { index, item ->
                    sb.append("${index + 1}.").append(" ").append(item)
                    if (index < it.size - 1) sb.append("\n")
                }
                binding.tvInstallationSteps.text = sb.toString()
                binding.tvInstallationSteps.setVisible()
            } ?: binding.tvInstallationSteps.setGone()
    }

    /**
     * The first row holds the confirmation code and the second the SM-DP address; both settings
     * buttons are hidden. Without a context the copy icon is set to null.
     */
    private fun bindSettings(installation: GardaTix) {
        binding.secondAccessData.btSettings.setGone()
        binding.firstAccessData.btSettings.setGone()
        binding.secondAccessData.tvTitle.text = Strings.smdpAddressLabel()
        binding.firstAccessData.tvTitle.text = Strings.confirmationCodeLabel()

        binding.firstAccessData.ivIcon.setImageDrawable(
            context?.resources?.let { ResourcesCompat.getDrawable(it, ImageResources.icCopy, null) },
        )
        binding.secondAccessData.ivIcon.setImageDrawable(
            context?.resources?.let { ResourcesCompat.getDrawable(it, ImageResources.icCopy, null) },
        )
        // Only null hides a row and its divider, so an empty string still shows an empty row.
        installation.smdpAddress?.let {
            binding.secondAccessData.tvValue.text = it
        } ?: run {
            binding.secondAccessData.root.setGone()
            binding.secondDivider.root.setGone()
        }
        installation.confirmationCode?.let {
            binding.firstAccessData.tvValue.text = it
        } ?: run {
            binding.firstAccessData.root.setGone()
            binding.firstDivider.root.setGone()
        }

        // Copies the text currently shown in the row at tap time, not the captured installation
        // value.
        binding.firstAccessData.btCopy.setOnClickListener {
            requireContext().copyToClipboard(
                "CONFIRMATION CODE",
                binding.firstAccessData.tvValue.text
                    .toString(),
            )
            showToast(Strings.confirmationCodeCopied())
        }

        binding.secondAccessData.btCopy.setOnClickListener {
            requireContext().copyToClipboard("SMDP", binding.secondAccessData.tvValue.text.toString())
            showToast(Strings.smdpAddressCopied())
        }
    }

    /**
     * The button is made visible only for a non-empty URL and is never hidden here, so its
     * visibility otherwise stays as the layout set it.
     */
    private fun setupInstallationGuide(itGardaTix: GardaTix) {
        if (!itGardaTix.installationGuideUrl.isNullOrEmpty()) binding.btInstallationGuide.setVisible()
        binding.btInstallationGuide.setOnClickListener {
            itGardaTix.installationGuideUrl?.let {
                // Blocks repeated taps while the guide is opening
                binding.btInstallationGuide.isClickable = false
                // Appends app, android and installation-guide tracking parameters. If
                // addQueryParameters returns null, no webview opens, but the button is still
                // re-enabled after 300 ms.
                UriHelper.addQueryParameters(
                    it,
                    "utm_source" to "app",
                    "utm_medium" to "android",
                    "utm_campaign" to "installation-guide",
                )?.let {
                    openWebview(
                        LocaleHolder.getInstallationGuideNavigationTitle(),
                        it,
                    )
                }
                binding.btInstallationGuide.postDelayed(
                    { binding.btInstallationGuide.isClickable = true },
                    300,
                )
            }
        }
    }

    /**
     * The flag is saved before showing, so the tutorial is never retried automatically even if
     * createTooltip returns null.
     */
    private fun showOnboardingTutorial(gardaTix: GardaTix) {
        if (preferenceStorage.isOnboardingTutorial) return
        preferenceStorage.isOnboardingTutorial = true
        showTooltips(buildTooltips(gardaTix), true)
    }

    private fun renderInstallation(installation: GardaTix) {
        bindInstallation(installation)
        bindStaticTexts()
    }

    private fun showTooltips(
        items: ArrayList<TooltipTarget?>,
        isFirstTime: Boolean,
    ) {
        // The viewed event is sent before the tooltip is created, so it is logged even when
        // createTooltip returns null. It carries "first_time" or "more" depending on isFirstTime.
        eventManager.sendEvent(
            AnalyticsEvent(
                EventName.installation_ob_tutorial_viewed,
                mapOf("via" to if (isFirstTime) "first_time" else "more"),
            ),
        )
        // Scrolls to the top before the tutorial so the first targets, which sit near the top, are
        // on screen.
        binding.scrollView.smoothScrollTo(0, 0)
        tutorialActive = true
        TooltipFactory
            .createTooltip(
                context,
                Strings.tooltipTitle(),
                Strings.tooltipDescription(),
            )?.let {
                // Both finish and dismiss clear tutorialActive, but only finish sends an analytics
                // event.
                it.setOnFinishListener {
                    tutorialActive = false
                    eventManager.sendEvent(
                        AnalyticsEvent(
                            EventName.installation_ob_tutorial_finish_tapped,
                        ),
                    )
                }
                it.setOnDismissListener {
                    tutorialActive = false
                }
                it.setOnNextListener {
                    eventManager.sendEvent(
                        AnalyticsEvent(
                            EventName.installation_ob_tutorial_next_tapped,
                        ),
                    )
                }
                it.show(
                    requireActivity(),
                    childFragmentManager,
                    "SHOWCASE_TAG",
                    items,
                )
            }
    }

    /**
     * Builds six targets in this order: help icon, tabs, subtitle, steps title, bottom actions,
     * guide button. The help icon, tabs and bottom actions come from the parent's binding. Targets
     * inside this fragment's scroll view get it as parentView.
     */
    private fun buildTooltips(installation: GardaTix): ArrayList<TooltipTarget?> {
        val items = ArrayList<TooltipTarget?>()

        items.add(
            TooltipTarget(
                installationFragment.binding.ivHelp,
                "",
                Strings.tutorialIconTooltip(),
                TooltipPosition.BOTTOM_RIGHT,
            ),
        )

        items.add(
            TooltipTarget(
                installationFragment.binding.tabsContainer,
                "",
                Strings.tutorialTabsTooltip(),
                TooltipPosition.BOTTOM,
            ),
        )

        items.add(
            TooltipTarget(
                binding.subtitleText,
                "",
                Strings.tutorialSubtitleTooltip(),
                TooltipPosition.BOTTOM,
            ),
        )

        items.add(
            TooltipTarget(
                binding.accessDataView.tvInstallationStepsSecondTitle,
                "",
                Strings.tutorialStepsTooltip(),
                TooltipPosition.BOTTOM,
                parentView = binding.scrollView,
            ),
        )

        items.add(
            TooltipTarget(
                installationFragment.binding.bottomActions.root,
                "",
                Strings.tutorialFooterTooltip(),
                TooltipPosition.TOP_RIGHT,
            ),
        )

        items.add(
            TooltipTarget(
                binding.btInstallationGuide,
                "",
                when {
                    // Only an explicit false picks the unsupported text; null and true both use
                    // the standard guide tooltip.
                    installation.isSupported == false -> Strings.tutorialGuideUnsupportedTooltip()
                    else -> Strings.tutorialGuideTooltip()
                },
                TooltipPosition.TOP,
                parentView = binding.scrollView,
            ),
        )
        return items
    }
}
