/*
 * Renders the QR-code installation tab inside a parent InstallationFragment and reacts to the
 * installation state emitted by the parent-scoped QRInstallViewModel. A Loaded state drives one
 * bind pass. That pass loads the QR image and fills the steps, access data, confirmation code and
 * guide button. It also wires up tooltips and registers observers on the parent's installation
 * view model. Error and Loading only toggle the parent's loader or show a message, and a second,
 * resume-scoped collector refreshes the access data items. Much of the work goes through the
 * parent fragment, which owns the header, loader, QR image handling and several tooltip anchor
 * views. The tutorialActive flag, set by the onboarding tooltips, is shared with the scroll
 * listener so the header does not toggle during a tutorial.
 */
package com.calralia.ui.mysims.installation.qrinstall

import accessdata.ButtonPlacement
import accessdata.InstallMode
import accessdata.MoreAction
import analytics.AnalyticsManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.calralia.additionalinfo.presentation.MultipleApnDialogFragment
import com.calralia.additionalinfo.presentation.NetworkListingScreen
import com.calralia.app.R
import com.calralia.app.databinding.FragmentQrInstallBinding
import com.calralia.modal.CalraliaApnSelectedDialog
import com.calralia.ui.mysims.installation.InstallationFragment
import com.calralia.util.ApnRoamingHelper
import com.calralia.util.uri.UriHelper
import com.calralia.webview.openWebView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import dagger.hilt.android.AndroidEntryPoint
import events.AnalyticsEvent
import events.EventManager
import events.EventName
import extensions.showErrorMessage
import extensions.showSuccessMessage
import extensions.viewWidth
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import app.localization.Strings
import app.localization.getConfirmationTitle
import app.localization.getCopiedMessage
import app.localization.getDataRoamingTooltip
import app.localization.getEsimInstalledTitle
import app.localization.getInstallButtonText
import app.localization.getInstallDisabledText
import app.localization.getInstallEnabledText
import app.localization.getInstallationTitle
import app.localization.getLabelThreeText
import app.localization.getLabelTwoText
import app.localization.getOnboardingStepFour
import app.localization.getOnboardingStepOne
import app.localization.getOnboardingStepThree
import app.localization.getOnboardingStepTwo
import app.localization.getSettingsMessage
import app.localization.getStepsSecondTitle
import app.localization.getSupportLink
import app.localization.getTooltipDescription
import app.localization.getTooltipTitle
import model.SimInstallation
import preferences.PreferenceStorage
import resources.ImageResources
import state.InstallationState
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import utils.copyText
import utils.getMinWidth
import utils.launchWhenCreated
import utils.launchWhenResumed
import viewbinding.ViewBindingDelegate
import viewmodel.QRInstallViewModel
import views.hideView
import views.setMargins
import views.showView
import app.localization.LocaleHolder
import app.localization.getInstallationGuideNavigationTitle
import app.localization.networkTooltipContent

/**
 * Hilt injects the lateinit fields before the view is created, so they can be used throughout the
 * bind pass; the superclass inflates the given layout id.
 */
@AndroidEntryPoint
class QRInstallFragment : Hilt_QRInstallFragment(R.layout.fragment_qr_install) {

    private val binding by ViewBindingDelegate(FragmentQrInstallBinding::class.java, this)

    /**
     * Owned by the parent fragment, so every fragment requesting the view model with that owner
     * gets this same instance, with its installationFlow and buttonPlacement.
     */
    private val viewModel by viewModels<QRInstallViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Re-evaluated on every access; requireParentFragment throws IllegalStateException when there
     * is no parent, and the cast throws ClassCastException when the parent is another type.
     */
    private val installationFragment
        get() = requireParentFragment() as InstallationFragment

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var eventManager: EventManager

    /**
     * True while the onboarding tooltip sequence runs; the scroll listener reads it and leaves the
     * header alone while it is set.
     */
    private var tutorialActive = false
    /**
     * Created in onViewCreated from the activity; the access data actions and the
     * accessDataChanged observer rely on it, so they must not run before the view is created.
     */
    private lateinit var apnRoamingHelper: ApnRoamingHelper
    /**
     * Job of the collector started by the latest onResume, kept so the next onResume can cancel
     * it.
     */
    private var accessDataJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apnRoamingHelper = ApnRoamingHelper(requireActivity())

        // Collects while the fragment is at least created; every Loaded emission reruns the full
        // bind pass, including registering the observers in observeSimState again.
        launchWhenCreated {
            viewModel.installationFlow.collect {
                when (it) {
                    is InstallationState.Loaded ->  {
                        hideInstallationLoader()
                        bindGardaTix(it.gardaTix)
                    }
                    is InstallationState.Error -> {
                        hideInstallationLoader()
                        showErrorMessage(it.message)
                    }

                    // Loading calls showSuccessNotice, which asks the parent to show its loader;
                    // Loaded and Error both hide it again.
                    InstallationState.Loading ->  {
                        showSuccessNotice()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A second collector on the same flow: it refreshes the access data items each time the
        // fragment resumes, separately from the full bind done in onViewCreated. The previous
        // resume's collector is cancelled first, so only one runs.
        accessDataJob?.cancel()
        launchWhenResumed {
            // Takes the Job from this coroutine's own context, so the field points at the
            // collector that the next resume must cancel.
            accessDataJob = currentCoroutineContext()[Job]
            viewModel.installationFlow.collect {
                if (it is InstallationState.Loaded) {
                    installationFragment.updateAccessDataItems(it.gardaTix, binding.accessDataView)
                }
            }
        }
    }

    /**
     * Numbers the steps from 1 and separates them with newlines, with no trailing newline: the
     * list Scan, Confirm becomes "1. Scan", a newline, then "2. Confirm". A null or empty list
     * hides the text view instead of leaving it blank.
     */
    private fun renderInstallationSteps(installationSteps: List<String>?) {
        if (!installationSteps.isNullOrEmpty()) {
            val sb = StringBuilder()
            installationSteps.forEachIndexed { index, step ->
                sb.append(index + 1).append(".").append(" ").append(step)
                if (index < installationSteps.size - 1) {
                    sb.append("\n")
                }
            }
            binding.tvInstallationSteps.text = sb.toString()
        } else {
            binding.tvInstallationSteps.hideView()
        }
    }

    /**
     * Makes the QR card square at the device's minimum width when one is returned, shows the
     * progress indicator and image, and starts a cross-fading Glide load into imgQr. On success
     * the drawable is also passed to the parent through setQrImage and the share link becomes
     * clickable. Both listener methods return false, so Glide still applies its own target
     * handling. On failure nothing here changes, so the progress indicator stays visible and the
     * link stays unclickable.
     */
    private fun loadQrCode(qrURL: String) {
        requireContext().getMinWidth()?.let {
            binding.cardOne.layoutParams.height = it
            binding.cardOne.layoutParams.width = it
            binding.cardOne.requestLayout()
        }

        binding.prgLoadingQR.showView()
        binding.imgQr.showView()
        // context is null once the fragment is detached, and then no load starts.
        context?.let { context ->
            Glide.with(context)
                .load(qrURL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // parentFragment is null after detaching, so a late callback leaves the
                        // loader and link as they are.
                        parentFragment?.let { parent ->
                            (parent as InstallationFragment).setQrImage(resource)
                            binding.apply {
                                textView.isClickable = true
                                prgLoadingQR.hideView()
                            }
                        }
                        return false
                    }

                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imgQr)
        }
    }

    /**
     * Hands the installation to the parent for QR sharing and makes the link share a screenshot,
     * but keeps it disabled until onResourceReady in loadQrCode enables it, so sharing waits for
     * the QR image.
     */
    private fun bindInstallButton(itGardaTix: SimInstallation) {
        installationFragment.bindShareQr(itGardaTix)

        binding.textView.setOnClickListener {
            installationFragment.shareScreenshot()
        }
        // setOnClickListener makes a view clickable, so this must come after it; swapping the two
        // lines would enable the link before the QR is loaded.
        binding.textView.isClickable = false
    }

    /**
     * Below the icon when TooltipFactory reports enough space for the root width against the icon
     * width (0 if the icon is null), above it otherwise, and the right-aligned variant of either
     * when the button is placed at the bottom. For example BOTTOM_BUTTON with enough space gives
     * BOTTOM_RIGHT, and another placement without space gives TOP. If createTooltip returns null
     * nothing is shown.
     */
    private fun showDataRoamingTooltip() {
        val target = binding.accessDataView.dataRoamingInfoIcon
        val description = Strings.getDataRoamingTooltip()

        val contentFrameWidth = binding.flRoot.viewWidth()

        val targetWidth = binding.accessDataView.dataRoamingInfoIcon?.viewWidth() ?: 0

        val position = if (TooltipFactory.hasEnoughSpace(
                height = contentFrameWidth, contentHeight = targetWidth
            )
        ) {
            if (viewModel.buttonPlacement == ButtonPlacement.BOTTOM_BUTTON) {
                TooltipPosition.BOTTOM_RIGHT
            } else {
                TooltipPosition.BOTTOM
            }
        } else {
            if (viewModel.buttonPlacement == ButtonPlacement.BOTTOM_BUTTON) {
                TooltipPosition.TOP_RIGHT
            } else {
                TooltipPosition.TOP
            }
        }

        val items = arrayListOf(
            TooltipTarget(
                anchorView = target, title = "", message = description, tooltipContentPosition = position
            ),
        )

        val fragment = TooltipFactory.createTooltip(
            context = context,
            nextString = Strings.getTooltipTitle(),
            finishString = Strings.getTooltipDescription()
        ) ?: return

        fragment.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", items)
    }

    /**
     * Same placement rules as showDataRoamingTooltip, anchored on the network info icon with the
     * localized network text; it uses the SHOWCASE_TAG tag that the onboarding tutorial also uses.
     */
    private fun showNetworkTooltip() {
        val target = binding.accessDataView.networkInfoIcon
        val description = LocaleHolder.networkTooltipContent

        val contentFrameWidth = binding.flRoot.viewWidth()

        val targetWidth = binding.accessDataView.networkInfoIcon?.viewWidth() ?: 0

        val position = if (TooltipFactory.hasEnoughSpace(
                height = contentFrameWidth,
                contentHeight = targetWidth
            )
        ) {
            if (viewModel.buttonPlacement == ButtonPlacement.BOTTOM_BUTTON) {
                TooltipPosition.BOTTOM_RIGHT
            } else {
                TooltipPosition.BOTTOM
            }
        } else {
            if (viewModel.buttonPlacement == ButtonPlacement.BOTTOM_BUTTON) {
                TooltipPosition.TOP_RIGHT
            } else {
                TooltipPosition.TOP
            }
        }

        val items = arrayListOf(
            TooltipTarget(
                anchorView = target,
                title = "",
                message = description, tooltipContentPosition = position
            ),
        )

        val fragment = TooltipFactory.createTooltip(
            context = context,
            nextString = Strings.getTooltipTitle(),
            finishString = Strings.getTooltipDescription()
        ) ?: return

        fragment.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", items)
    }

    /**
     * Registers three observers on the parent's installation view model, each bound to the view
     * lifecycle so they stop when the view is destroyed.
     */
    private fun observeSimState(gardaTix: SimInstallation) {
        if (parentFragment is InstallationFragment) {
            installationFragment.installationViewModel.qrTooltipEvent.observe(viewLifecycleOwner) {
                // Only the QR tab answers the request, and resetting the event to false afterwards
                // keeps the same true value from showing the tutorial again when it is observed
                // anew.
                if (it == true && installationFragment.getCurrentTab() == "tab_qr") {
                    showOnboardingTooltips(buildOnboardingTooltips(gardaTix))
                    installationFragment.installationViewModel.qrTooltipEvent.value = false
                }
            }
        }

        // Each access data change shows the installed banner, then adds the carrier privilege
        // step, using a fresh privilege check, and the roaming notice to the access data view.
        installationFragment.installationViewModel.accessDataChanged.observe(viewLifecycleOwner) {
            showEsimInstalledBanner()

            val hasCarrierPrivilege = apnRoamingHelper.hasValidCarrierPrivileges()
            installationFragment.addCarrierPrivilegeStep(hasCarrierPrivilege, gardaTix, binding.accessDataView)
            installationFragment.addRoamingNotice(gardaTix, binding.accessDataView)
        }

        // An error swaps the installed banner for the error banner and sets the warning banner's
        // top margin to 10, the same margin used while the installed banner shows.
        installationFragment.installationViewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.evEsimError.setTitle(it)
            binding.warningBannerBinding.root.setMargins(0, 10, 0, 0)
            binding.evEsimError.showView()
            binding.svEsimInstalled.hideView()
        }
    }

    private fun setupScrollListener() {
        installationFragment.setHeaderVisible(true)
        // While the tutorial is not running, show the header when scrolling up or back at the top
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (!tutorialActive) {
                // For example a scroll from 300 to 250 shows the header, one from 250 to 300 hides
                // it, and any change starting from 0 shows it.
                installationFragment.setHeaderVisible(oldScrollY > scrollY || oldScrollY == 0)
            }
        })
    }

    /**
     * Configures the access data view in QR mode with the parent's config and carrier privileges,
     * then routes its actions. Network and APN lists open as bottom sheets on the parent fragment
     * manager, and the tooltip actions open the matching tooltip. The settings actions record a
     * start event and open system settings; when the helper calls back, they record completion and
     * show the settings message through showErrorMessage.
     */
    private fun setupAccessData(installation: SimInstallation) {
        binding.accessDataView.setup(
            installation = installation,
            config = installationFragment.installationViewModel.accessDataConfig,
            installMode = InstallMode.QR,
            analyticsManager = analyticsManager
        )

        binding.accessDataView.setCarrierPrivileges(installationFragment.installationViewModel.carrierPrivileges)
        binding.accessDataView.setOnShowSuccess { showSuccessMessage(it) }

        binding.accessDataView.setOnClickAction {
            when (it) {
                MoreAction.ACTION_MULTIPLE_NETWORK -> {
                    val bottomSheet = NetworkListingScreen.newInstance(
                        installation.networkDetail.networkList
                    )
                    bottomSheet.show(parentFragmentManager, null)
                }

                MoreAction.ACTION_MULTIPLE_APN -> {
                    val bottomSheet = MultipleApnDialogFragment.newInstance(
                        installation.networkDetail.networkList
                    )
                    bottomSheet.show(parentFragmentManager, null)
                }

                MoreAction.ACTION_TOOLTIP_NETWORK -> showNetworkTooltip()
                MoreAction.ACTION_TOOLTIP_DATA_ROAMING -> showDataRoamingTooltip()
                MoreAction.ACTION_ROAMING_SETTING -> {
                    installationFragment.installationViewModel.trackRoamingSettings()
                    apnRoamingHelper.openRoamingSettings {
                        installationFragment.installationViewModel.trackRoamingDone()
                        showErrorMessage(Strings.getSettingsMessage())
                    }
                }

                MoreAction.ACTION_APN_SETTING -> {
                    installationFragment.installationViewModel.trackApnSettings()
                    apnRoamingHelper.openApnSettings {
                        installationFragment.installationViewModel.trackApnDone()
                        showErrorMessage(Strings.getSettingsMessage())
                    }
                }

                // This sheet goes on the child fragment manager; confirming it passes the
                // installation's simId to confirmApn.
                MoreAction.ACTION_APN_SETTING_DONE -> {
                    val bottomSheet = CalraliaApnSelectedDialog.newInstance {
                        installationFragment.installationViewModel.confirmApn(installation.simId)
                    }
                    bottomSheet.show(childFragmentManager, null)
                }
            }
        }
    }

    /**
     * With a null or empty code the row and divider are hidden and a spacer is shown; otherwise
     * the row gets its title, code and icon. The copy listener is attached in both cases and
     * copies whatever the value field holds at tap time.
     */
    private fun bindConfirmationCode(itGardaTix: SimInstallation) {
        if (itGardaTix.confirmationCode.isNullOrEmpty()) {
            binding.spaceBtShareCode.showView()
            binding.accessingDataBinding.root.hideView()
            binding.dividerBinding.root.hideView()
        } else {
            binding.accessingDataBinding.label.text = Strings.getConfirmationTitle()
            binding.accessingDataBinding.value.text = itGardaTix.confirmationCode
            binding.accessingDataBinding.icon.setImageDrawable(
                context?.resources?.let {
                    ResourcesCompat.getDrawable(
                        it,
                        ImageResources.confirmationCodeIcon,
                        null
                    )
                }
            )
        }

        binding.accessingDataBinding.copyButton.setOnClickListener {
            requireContext().copyText(
                "CONFIRMATION CODE",
                binding.accessingDataBinding.value.text.toString()
            )
            showSuccessMessage(Strings.getCopiedMessage())
        }
    }

    /**
     * The button is only ever made visible here, never hidden, so without a URL it keeps the
     * visibility it already has.
     */
    private fun bindInstallationGuide(itGardaTix: SimInstallation) {
        if (!itGardaTix.installationGuideUrl.isNullOrEmpty()) {
            binding.btInstallationGuide.showView()
        }

        binding.btInstallationGuide.setOnClickListener {
            itGardaTix.installationGuideUrl?.let {
                // Clicks are switched off while the web view opens and switched back on 300 ms
                // later, so a quick second tap does not open it twice.
                binding.btInstallationGuide.isClickable = false
                // Adds utm_source=app, utm_medium=android and utm_campaign=installation-guide to
                // the guide URL; a null result opens nothing, but the button is still re-enabled.
                val url = UriHelper.addQueryParameters(
                    it,
                    Pair("utm_source", "app"),
                    Pair("utm_medium", "android"),
                    Pair("utm_campaign", "installation-guide")
                )
                url?.let { it ->
                    openWebView(LocaleHolder.getInstallationGuideNavigationTitle(), it)
                }
                binding.btInstallationGuide.postDelayed({ binding.btInstallationGuide.isClickable = true }, 300)
            }
        }
    }

    /**
     * Runs on each Loaded state: the link's minimum width is set first, the observers are
     * registered before the QR load, and the first-run tutorial is posted 300 ms later, after all
     * the views above are bound.
     */
    private fun bindInstallation(itGardaTix: SimInstallation) {
        requireContext().getMinWidth()?.let { binding.textView.minWidth = it }

        observeSimState(itGardaTix)
        bindInstallButton(itGardaTix)
        itGardaTix.qrUrl?.let { loadQrCode(it) }

        renderInstallationSteps(itGardaTix.installationSteps)

        setupAccessData(itGardaTix)

        bindConfirmationCode(itGardaTix)

        bindInstallationGuide(itGardaTix)

        setupScrollListener()
        binding.scrollView.postDelayed({
            // The delayed block can fire after the view is gone, so it returns when there is no
            // view or the fragment is no longer added.
            if (view == null || !isAdded) return@postDelayed
            if (!preferenceStorage.isOnboardingTutorial) {
                // The flag is saved before showing, so the automatic tutorial runs only while the
                // stored flag is false, even if it is dismissed early; later showings come from
                // qrTooltipEvent.
                preferenceStorage.isOnboardingTutorial = true
                showOnboardingTooltips(buildOnboardingTooltips(itGardaTix), true)
            }
        }, 300)

        // Closing the error banner restores the 24 top margin used when no banner is open.
        binding.evEsimError.setCloseClickListener({
            binding.evEsimError.hideView()
            binding.warningBannerBinding.root.setMargins(0, 24, 0, 0)
        })
    }

    /**
     * Binds the installation first, then sets the localized texts of the warning banner, both
     * labels, the support link and the guide button.
     */
    private fun bindGardaTix(gardaTix: SimInstallation) {
        bindInstallation(gardaTix)

        binding.apply {
            warningBannerBinding.title.text = Strings.getInstallationTitle()
            labelTwo.text = Strings.getLabelTwoText()
            labelThree.text = Strings.getLabelThreeText()
            textView.text = Strings.getSupportLink()
            btInstallationGuide.text = Strings.getInstallButtonText()
        }
    }

    /**
     * Hides the error banner before showing the installed one, so after this call only the
     * installed banner of the two is visible; the warning banner's margin is 10 while it shows and
     * goes back to 24 once it is closed.
     */
    private fun showEsimInstalledBanner() {
        binding.evEsimError.hideView()
        binding.svEsimInstalled.apply {
            setTitle(Strings.getEsimInstalledTitle())
            showView()
        }
        binding.warningBannerBinding.root.setMargins(0, 10, 0, 0)
        binding.svEsimInstalled.setOnCloseClickListener {
            binding.svEsimInstalled.hideView()
            binding.warningBannerBinding.root.setMargins(0, 24, 0, 0)
        }
    }

    /**
     * Logs the view event with via first_time for the automatic run and more otherwise, scrolls
     * the content to the top, and marks the tutorial active before the dialog is built. Finish and
     * dismiss both clear tutorialActive so the scroll listener takes over again, while next only
     * logs an event.
     */
    private fun showOnboardingTooltips(tooltips: ArrayList<TooltipTarget>, isFirstTime: Boolean = false) {
        eventManager.sendEvent(
            AnalyticsEvent(
                EventName.installation_ob_tutorial_viewed,
                mapOf("via" to if (isFirstTime) "first_time" else "more")
            )
        )
        binding.scrollView.scrollTo(0, 0)
        tutorialActive = true
        val dialog = TooltipFactory.createTooltip(
            context = context,
            nextString = Strings.getTooltipTitle(),
            finishString = Strings.getTooltipDescription(),
            clickable = false,
        ) ?: return

        dialog.apply {
            setOnFinishListener {
                tutorialActive = false
                eventManager.sendEvent(
                    AnalyticsEvent(
                        name = EventName.installation_ob_tutorial_finish_tapped
                    )
                )
            }
        }

        dialog.apply {
            setOnNextListener {
                eventManager.sendEvent(
                    AnalyticsEvent(
                        name = EventName.installation_ob_tutorial_next_tapped
                    )
                )
            }
        }

        dialog.apply {
            setOnDismissListener {
                tutorialActive = false
            }
        }

        dialog.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltips)
    }

    /**
     * Builds the six steps in display order; the first, second and fifth steps anchor on the
     * parent's views and the rest on this fragment's. The two steps that set parentView pass the
     * scroll view that contains their anchor.
     */
    private fun buildOnboardingTooltips(gardaTix: SimInstallation): ArrayList<TooltipTarget> {
        val tooltips = arrayListOf<TooltipTarget>()

        tooltips.add(TooltipTarget(
            anchorView = installationFragment.binding.tipAnchorOne,
            title = "",
            message = Strings.getOnboardingStepOne(),
            tooltipContentPosition = TooltipPosition.BOTTOM_RIGHT
        ))

        tooltips.add(TooltipTarget(
            anchorView = installationFragment.binding.tipAnchorTwo,
            title = "",
            message = Strings.getOnboardingStepTwo(),
            tooltipContentPosition = TooltipPosition.BOTTOM
        ))

        tooltips.add(TooltipTarget(
            anchorView = binding.labelTwo,
            title = "",
            message = Strings.getOnboardingStepThree(),
            tooltipContentPosition = TooltipPosition.BOTTOM
        ))

        tooltips.add(TooltipTarget(
            anchorView = binding.accessDataView.tvInstallationStepsSecondTitle,
            title = "",
            message = Strings.getStepsSecondTitle(),
            tooltipContentPosition = TooltipPosition.BOTTOM,
            parentView = binding.scrollView
        ))

        tooltips.add(TooltipTarget(
            anchorView = installationFragment.binding.tipAnchorThree.root,
            title = "",
            message = Strings.getOnboardingStepFour(),
            tooltipContentPosition = TooltipPosition.TOP_RIGHT
        ))

        tooltips.add(TooltipTarget(
            anchorView = binding.btInstallationGuide,
            title = "",
            message = if (gardaTix.isInstallEnabled == false) {
                Strings.getInstallDisabledText()
            } else {
               Strings.getInstallEnabledText()
            },
            tooltipContentPosition = TooltipPosition.TOP,
            parentView = binding.scrollView
        ))

        return tooltips
    }

    /**
     * Both overrides hand the loader to the parent; the Loading state calls showSuccessNotice to
     * show it, and Loaded and Error call hideInstallationLoader.
     */
    override fun hideInstallationLoader() {
        installationFragment.hideLoading()
    }

    override fun showSuccessNotice() {
        installationFragment.showLoading()
    }
}
