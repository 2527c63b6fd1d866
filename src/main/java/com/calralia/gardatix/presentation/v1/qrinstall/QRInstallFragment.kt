/*
 * Shows the QR-code installation details inside a parent InstallationFragment and keeps them in
 * step with shared installation state. Installation state collected from the parent-scoped view
 * model drives the screen: Success hides loading and binds every section, Error hides loading and
 * alerts, and Idle shows the parent's loading indicator. Binding wires the QR image, steps list,
 * access-data view, confirmation code, guide button, scroll-driven banner and a one-time tutorial.
 * It also re-registers observers on the parent's view-model LiveData, which switch between the
 * success and error banners and replay the tutorial. The isTooltipShowing flag is shared between
 * the tutorial and the scroll listener so the banner is not animated while tooltips are up.
 */
package com.calralia.gardatix.presentation.v1.qrinstall

import android.graphics.drawable.Drawable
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
import com.calralia.gardatix.databinding.FragmentQrInstallBinding
import com.calralia.gardatix.presentation.v1.InstallationFragment
import com.calralia.gardatix.presentation.v1.GardaTixViewModel
import com.calralia.webview.WebNavigator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import accessdata.AccessDataAction
import accessdata.RatePopupStatus
import analytics.AnalyticsManager
import app.resources.DrawableIds
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName

import app.analytics8.EventTracker
import extensions.measureWidth
import app.extensions.showInfoAlertForFragment
import app.extensions.showWarningAlertForFragment
import imageloading.GlideTransforms
import app.localization.LocaleHolder
import app.localization.accessDataTip
import app.localization.confirmationCodeLabel
import app.localization.esimDeleteWarning
import app.localization.accessingGuideTip
import app.localization.getConfirmationCodeCopiedMessage
import app.localization.getDataRoamingTooltip
import app.localization.getDirectResultSuccessMessage
import app.localization.installEsimTip
import app.localization.getInstallationGuideNavigationTitle
import app.localization.installationGuideTip
import app.localization.getInstallationMethodTip
import app.localization.installationMoreTip
import app.localization.liveChatTip
import app.localization.networkTooltipContent
import app.localization.openSettingsErrorMessage
import app.localization.getTooltipGotItButton
import app.localization.installationStepperTitle
import app.localization.nextLabel
import app.localization.qrInstallationInformationText
import app.localization.qrShareButton
import app.localization.seeInstallationGuideButton
import preferences.PreferenceStorage
import com.calralia.util.ApnRoamingHelper
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import ui.getMinWidth
import app.callback.setGone
import app.callback.setMarginsDp
import app.callback.setVisible
import state.InstallationUiState
import app.util.copyToClipboard
import com.calralia.util.uri.UriHelper
import app.util.collectViewWhenCreated
import app.util.collectViewWhenResumed
import app.ui.common.FragmentViewBindingDelegate

/**
 * Must be attached as a child of an InstallationFragment: the view model is scoped to the parent,
 * and most methods cast requireParentFragment() to that type.
 */
@AndroidEntryPoint
class QRInstallFragment :
    Hilt_QRInstallFragment(R.layout.fragment_qr_install) {

    private val binding: FragmentQrInstallBinding by FragmentViewBindingDelegate(FragmentQrInstallBinding::class.java, this)

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var eventManager: EventTracker
    /**
     * Set to true while the tutorial is open and cleared by its finish and dismiss listeners; the
     * scroll listener reads it to leave the banner alone during the tutorial.
     */
    private var isTooltipShowing = false

    /**
     * Assigned in onViewCreated before either collector starts, because the LiveData observers and
     * the access-data actions set up during binding call it.
     */
    private lateinit var apnRoamingHelper: ApnRoamingHelper

    /**
     * The owner is the parent fragment, so this instance lives in the parent's ViewModelStore
     * rather than this fragment's.
     */
    private val viewModel: GardaTixViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the activity, so it is built here and not at construction time.
        apnRoamingHelper = ApnRoamingHelper(requireActivity())
        // Every Success re-runs the whole bind, so each binding step below must tolerate being
        // applied again to the same view.
        collectViewWhenCreated {
            viewModel.installationState.collect { state ->
                when (state) {
                    is InstallationUiState.Success -> {
                        hideLoading()
                        bindGardaTix(state.installation)
                    }
                    is InstallationUiState.Error -> {
                        hideLoading()
                        // Errors are shown through the warning alert helper.
                        showWarningAlertForFragment(state.message)
                    }
                    // Only the parent's loading indicator is shown; it stays up until this
                    // collector sees a Success or Error and calls hideLoading.
                    InstallationUiState.Idle -> refreshInstallation()
                }
            }
        }
        // Runs only while resumed, so the parent's access filters are reapplied to accessDataView
        // for each Success collected in that window, including after returning to the screen.
        collectViewWhenResumed {
            viewModel.installationState.collect { state ->
                if (state is InstallationUiState.Success) {
                    getInstallationFragment().applyAccessFilters(
                        state.installation,
                        binding.accessDataView
                    )
                }
            }
        }
    }

    /**
     * Despite the name, this only asks the parent to show its loading indicator; nothing is
     * fetched here.
     */
    fun refreshInstallation() {
        getInstallationFragment().showLoading()
    }

    fun hideLoading() {
        getInstallationFragment().hideLoading()
    }

    /**
     * bindInstallation runs before the static localized texts are set, so tooltips and observers
     * it creates refer to views whose text is filled a moment later in the same call.
     */
    private fun bindGardaTix(gardaTix: GardaTix) {
        with(binding) {
            bindInstallation(gardaTix)
            warningBannerItem.messageText.text = LocaleHolder.esimDeleteWarning
            detailText2.text = LocaleHolder.installationStepperTitle()
            detailText3.text = LocaleHolder.qrInstallationInformationText
            titleText.text = LocaleHolder.qrShareButton
            actionButton.text = LocaleHolder.seeInstallationGuideButton
        }
    }

    /**
     * Throws if there is no parent fragment, or if the parent is not an InstallationFragment.
     */
    private fun getInstallationFragment(): InstallationFragment = requireParentFragment() as InstallationFragment

    private fun bindInstallation(gardaTix: GardaTix) {
        // getMinWidth can return null; in that case the title keeps its layout-defined minimum
        // width.
        val width = requireContext().getMinWidth()
        width?.let { binding.titleText.minWidth = it }
        // Observers are registered on every Success binding; earlier ones on the same LiveData
        // for this view lifecycle are removed first.
        observeViewModel(gardaTix)
        bindPrimaryAction(gardaTix)
        // With no QR URL nothing is loaded, so the progress bar and icon keep whatever visibility
        // the layout gives them.
        gardaTix.qrUrl?.let { loadQrImage(it) }
        showInstallationSteps(gardaTix.installationInstructionQr)
        bindAccessData(gardaTix)
        bindShareCode(gardaTix)
        bindInstallationGuide(gardaTix)
        setupScrollListener()
        // Runs after a 300 ms delay; the view and isAdded checks stop it if the view was destroyed
        // in the meantime.
        binding.scrollView.postDelayed({
            if (view == null || !isAdded) return@postDelayed
            if (!preferenceStorage.isOnboardingTutorial) {
                // The flag is written before the tutorial is shown, so the first-time tutorial
                // appears at most once for this preference store, even across repeated Success
                // bindings.
                preferenceStorage.isOnboardingTutorial = true
                showTutorial(buildTooltips(gardaTix), true)
            }
        }, 300)
        // Closing the error banner restores the 24 dp top margin that the error observer reduced
        // to 10 dp.
        binding.errorBanner.setOnCloseClicked {
            binding.errorBanner.setGone()
            binding.warningBannerItem.root.setMarginsDp(0, 24, 0, 0)
        }
    }

    /**
     * Builds six targets in display order; three are anchored on the parent's views and two pass
     * the scroll view as parentView because their anchors sit inside it.
     */
    private fun buildTooltips(gardaTix: GardaTix): ArrayList<TooltipTarget> {
        val tooltipItems =
            arrayListOf(
                TooltipTarget(
                    anchorView = getInstallationFragment().binding.logoImage,
                    title = "",
                    message = LocaleHolder.installationMoreTip,
                    tooltipContentPosition = TooltipPosition.BOTTOM_RIGHT
                ),
                TooltipTarget(
                    anchorView = getInstallationFragment().binding.infoContainer,
                    title = "",
                    message = LocaleHolder.getInstallationMethodTip(),
                    tooltipContentPosition = TooltipPosition.BOTTOM
                ),
                TooltipTarget(
                    anchorView = binding.detailText2,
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
                    anchorView = getInstallationFragment().binding.fab.root,
                    title = "",
                    message = LocaleHolder.liveChatTip,
                    tooltipContentPosition = TooltipPosition.TOP_RIGHT
                ),
                TooltipTarget(
                    anchorView = binding.actionButton,
                    title = "",
                    message =
                    if (gardaTix.isInstalled == false) {
                        // Only an explicit false picks this text; both null and true fall through
                        // to accessingGuideTip.
                        LocaleHolder.installationGuideTip
                    } else {
                        LocaleHolder.accessingGuideTip()
                    },
                    tooltipContentPosition = TooltipPosition.TOP,
                    parentView = binding.scrollView
                )
            )
        return tooltipItems
    }

    private fun observeViewModel(gardaTix: GardaTix) {
        if (parentFragment is InstallationFragment) {
            // The parent-type check guards only this observer; the two observers below call
            // getInstallationFragment unconditionally.
            getInstallationFragment().viewModel.simLiveData.removeObservers(viewLifecycleOwner)
            getInstallationFragment().viewModel.simLiveData.observe(viewLifecycleOwner) { showTooltips ->
                if (showTooltips == true) {
                    // Replays the tutorial only when the parent reports the QR tab as selected and
                    // the value is exactly true, so null and false are ignored.
                    if (getInstallationFragment().selectedTab == "tab_qr") {
                        val tooltipItems = buildTooltips(gardaTix)
                        showTutorial(tooltipItems)
                        // Resetting to false matters because LiveData hands its latest value to
                        // new observers, and this observer is registered again on every Success;
                        // leaving it true would replay the tutorial.
                        getInstallationFragment().viewModel.simLiveData.value = false
                    }
                }
            }
        }
        getInstallationFragment().viewModel.wellaNixLiveData.removeObservers(viewLifecycleOwner)
        // The emitted value is ignored; any emission shows the installed state and re-adds carrier
        // and roaming privileges to the access-data view.
        getInstallationFragment().viewModel.wellaNixLiveData.observe(viewLifecycleOwner) {
            showInstalledState()
            getInstallationFragment().addCarrierPrivilege(
                apnRoamingHelper.hasValidCarrierPrivileges(),
                gardaTix,
                binding.accessDataView
            )
            getInstallationFragment().addRoamingPrivilege(gardaTix, binding.accessDataView)
        }
        getInstallationFragment().viewModel.errorMessageLiveData.removeObservers(viewLifecycleOwner)
        // The emitted value becomes the error banner title; the success banner is hidden so only
        // one banner shows, and the warning banner moves up to a 10 dp margin.
        getInstallationFragment().viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            binding.errorBanner.setTitle(it)
            binding.warningBannerItem.root.setMarginsDp(0, 10, 0, 0)
            binding.errorBanner.setVisible()
            binding.successBanner.setGone()
        }
    }

    private fun setupScrollListener() {
        // The banner starts shown; afterwards scrolling up or starting from the top shows it and
        // scrolling down hides it.
        getInstallationFragment().animateBanner(true)
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (!isTooltipShowing) {
                    // Example: oldScrollY 120 and scrollY 80 shows it; 80 to 120 hides it; 0 to 40
                    // shows it because the previous position was the top.
                    val shouldShowContainer = oldScrollY > scrollY || oldScrollY == 0
                    getInstallationFragment().animateBanner(shouldShowContainer)
                }
            }
        )
    }

    private fun bindAccessData(installation: GardaTix) {
        with(binding.accessDataView) {
            // RatePopupStatus.QR tells the shared access-data view which installation method it is
            // displaying.
            bind(installation, RatePopupStatus.QR, analyticsManager)
            setCarrierPrivileges(getInstallationFragment().viewModel.carrierPrivileges)
            onShowSuccess = { message ->
                this@QRInstallFragment.showInfoAlertForFragment(message)
            }
            onClickAction = {
                when (it) {
                    // Both listing dialogs are keyed by the operator id and shown on the parent
                    // fragment manager.
                    AccessDataAction.ACTION_MULTIPLE_NETWORK -> {
                        NetworkListingScreen
                            .newInstance(installation.operator.id)
                            .show(parentFragmentManager, null)
                    }
                    AccessDataAction.ACTION_MULTIPLE_APN -> {
                        MultipleApnDialogFragment
                            .newInstance(installation.operator.id)
                            .show(parentFragmentManager, null)
                    }
                    AccessDataAction.ACTION_TOOLTIP_NETWORK -> showNetworkTooltip()
                    AccessDataAction.ACTION_TOOLTIP_DATA_ROAMING -> showDataRoamingTooltip()
                    // The view model is told about the tap before the settings screen is opened;
                    // the lambda passed to openRoamingSettings reports onUnableToOpenRoaming and
                    // shows the generic settings error alert.
                    AccessDataAction.ACTION_ROAMING_SETTING -> {
                        getInstallationFragment().viewModel.onRoamingSettingsTapped()
                        apnRoamingHelper.openRoamingSettings {
                            getInstallationFragment().viewModel.onUnableToOpenRoaming()
                            this@QRInstallFragment.showWarningAlertForFragment(
                                LocaleHolder.openSettingsErrorMessage
                            )
                        }
                    }
                    // Mirrors the roaming branch, but for APN settings and their view-model
                    // callbacks.
                    AccessDataAction.ACTION_APN_SETTING -> {
                        getInstallationFragment().viewModel.onApnSettingsTapped()
                        apnRoamingHelper.openApnSettings {
                            getInstallationFragment().viewModel.onUnableToOpenApn()
                            this@QRInstallFragment.showWarningAlertForFragment(
                                LocaleHolder.openSettingsErrorMessage
                            )
                        }
                    }
                    // The confirmation dialog is shown on this fragment's child manager, and the
                    // ICCID is saved only from its callback, not when the action arrives.
                    AccessDataAction.ACTION_APN_SETTING_DONE -> {
                        CalraliaApnSelectedDialog
                            .newInstance {
                                getInstallationFragment().viewModel.saveIccid(installation.iccid)
                            }.show(childFragmentManager, null)
                    }
                }
            }
        }
    }

    private fun bindShareCode(gardaTix: GardaTix) {
        // A null or empty code hides the code row and its divider and shows a spacer in their
        // place.
        if (gardaTix.confirmationCode.isNullOrEmpty()) {
            binding.spacer.setVisible()
            binding.accessingDataItem.root.setGone()
            binding.dividerBinding.root.setGone()
        } else {
            binding.accessingDataItem.titleText.text = LocaleHolder.confirmationCodeLabel()
            binding.accessingDataItem.labelText1.text = gardaTix.confirmationCode
            binding.accessingDataItem.iconImage.setImageDrawable(
                context?.resources?.let {
                    ResourcesCompat.getDrawable(
                        it,
                        DrawableIds.ic_copy,
                        null
                    )
                }
            )
        }

        // The listener is attached in both branches; when there is no code, the row is hidden, so
        // it cannot be tapped.
        binding.accessingDataItem.contentLayout.setOnClickListener {
            copyConfirmationCode()
        }
    }

    /**
     * Copies the label's current text rather than re-reading the model, so it copies exactly what
     * the user sees.
     */
    private fun copyConfirmationCode() {
        requireContext().copyToClipboard(
            "CONFIRMATION CODE",
            binding.accessingDataItem.labelText1.text.toString()
        )
        showInfoAlertForFragment(LocaleHolder.getConfirmationCodeCopiedMessage())
    }

    /**
     * isFirstTime only changes the analytics "via" value: first_time for the delayed onboarding
     * run, more for replays triggered by the parent.
     */
    private fun showTutorial(
        tooltips: ArrayList<TooltipTarget>,
        isFirstTime: Boolean = false
    ) {
        // Track tutorial viewed event
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.installation_ob_tutorial_viewed,
                mapOf("via" to if (isFirstTime) "first_time" else "more")
            )
        )
        // Scrolling to the top first puts anchors inside the scroll view back at their starting
        // positions before the tooltips are placed.
        binding.scrollView.scrollTo(0, 0)
        // Set before the dialog is created; the finish and dismiss listeners clear it, which lets
        // the scroll listener animate the banner again.
        isTooltipShowing = true
        val dialog =
            TooltipFactory.createTooltip(
                context,
                LocaleHolder.nextLabel(),
                LocaleHolder.getTooltipGotItButton()
            )
        // Finish and dismiss both clear the flag, but only finish logs an analytics event.
        dialog?.setOnFinishListener {
            isTooltipShowing = false
            eventManager.setUserProperty(
                AnalyticsEvent(EventName.installation_ob_tutorial_finish_tapped)
            )
        }
        dialog?.setOnNextListener {
            eventManager.setUserProperty(
                AnalyticsEvent(EventName.installation_ob_tutorial_next_tapped)
            )
        }
        dialog?.setOnDismissListener {
            isTooltipShowing = false
        }
        // The tutorial and the single info tooltips share the same fragment tag.
        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltips)
    }

    private fun loadQrImage(qrURL: String) {
        // When a minimum width is known, the QR card is made square at that size; otherwise it
        // keeps its layout size.
        val width = requireContext().getMinWidth()
        if (width != null) {
            binding.firstCard.layoutParams.height = width
            binding.firstCard.layoutParams.width = width
            binding.firstCard.requestLayout()
        }
        // The progress bar is hidden only in onResourceReady, so it stays visible until an image
        // arrives with a parent attached.
        binding.progressBar.setVisible()
        binding.iconImage.setVisible()
        context?.let { ctx ->
            Glide
                .with(ctx)
                .load(qrURL)
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide's default behaviour
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The loaded drawable is also handed to the parent, which can use it
                            // when sharing the QR.
                            parentFragment?.let {
                                (it as InstallationFragment).setQrImage(resource)
                                // Sharing becomes tappable only once the image has loaded;
                                // bindPrimaryAction starts it as not clickable.
                                binding.titleText.isClickable = true
                                binding.progressBar.setGone()
                            }
                            // Returning false lets Glide still set the drawable on iconImage.
                            return false
                        }
                    }
                ).transform(GlideTransforms.defaultTransform())
                .into(binding.iconImage)
        }
    }

    private fun bindPrimaryAction(gardaTix: GardaTix) {
        // The parent prepares sharing from the model, while the tap on titleText triggers the
        // share itself.
        getInstallationFragment().bindShareQr(gardaTix)
        binding.titleText.setOnClickListener {
            getInstallationFragment().shareQrCode()
        }
        // Must come after setOnClickListener, because on Android setting a click listener also
        // makes the view clickable again.
        binding.titleText.isClickable = false
    }

    private fun bindInstallationGuide(gardaTix: GardaTix) {
        // The button is only made visible here when a guide exists; otherwise it keeps its layout
        // visibility, but the click listener is still attached.
        if (!gardaTix.installationGuide.isNullOrEmpty()) {
            binding.actionButton.setVisible()
        }
        binding.actionButton.setOnClickListener {
            openInstallationGuide(gardaTix)
        }
    }

    private fun openInstallationGuide(gardaTix: GardaTix) {
        gardaTix.installationGuide?.let { guide ->
            binding.actionButton.isClickable = false
            // Adds the three fixed utm query parameters to the guide link; if addQueryParameters
            // returns null, no page is opened.
            val url =
                UriHelper.addQueryParameters(
                    guide,
                    Pair("utm_source", "app"),
                    Pair("utm_medium", "android"),
                    Pair("utm_campaign", "installation-guide")
                )
            url?.let {
                WebNavigator.openWebPage(
                    this@QRInstallFragment,
                    LocaleHolder.getInstallationGuideNavigationTitle(),
                    it
                )
            }

            binding.actionButton.postDelayed({
                binding.actionButton.isClickable = true
            }, 300)
        }
    }

    /**
     * Numbers the steps from one, one per line. Example: two steps "Open Settings" and "Scan" give
     * "1. Open Settings\n2. Scan" with no trailing newline.
     */
    private fun showInstallationSteps(installationSteps: List<Any>?) {
        if (!installationSteps.isNullOrEmpty()) {
            val formattedList =
                buildString {
                    installationSteps.forEachIndexed { index, step ->
                        append("${index + 1}. $step")
                        if (index < installationSteps.size - 1) {
                            append("\n")
                        }
                    }
                }
            binding.detailText1.text = formattedList
        } else {
            // A null or empty list hides the text view instead of leaving it blank.
            binding.detailText1.setGone()
        }
    }

    private fun showDataRoamingTooltip() {
        val anchor = binding.accessDataView.dataRoamingInfoIcon
        val description = LocaleHolder.getDataRoamingTooltip()
        // BOTTOM is used when hasEnoughSpace accepts the container width against the icon width; a
        // missing icon is measured as 0.
        val position =
            if (TooltipFactory.hasEnoughSpace(
                    binding.containerFrame.measureWidth(),
                    binding.accessDataView.dataRoamingInfoIcon?.measureWidth() ?: 0
                )
            ) {
                TooltipPosition.BOTTOM
            } else {
                TooltipPosition.TOP
            }
        val tooltipItems =
            arrayListOf(
                TooltipTarget(anchor, "", description, position)
            )
        // Unlike the tutorial, this single tooltip has no listeners and does not touch
        // isTooltipShowing, so the banner may still animate while it is shown.
        val dialog =
            TooltipFactory.createTooltip(
                context,
                LocaleHolder.nextLabel(),
                LocaleHolder.getTooltipGotItButton()
            )
        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltipItems)
    }

    /**
     * Same placement rule and dialog as the data roaming tooltip, anchored on the network info
     * icon instead.
     */
    private fun showNetworkTooltip() {
        val anchor = binding.accessDataView.networkInfoIcon
        val description = LocaleHolder.networkTooltipContent
        val position =
            if (TooltipFactory.hasEnoughSpace(
                    binding.containerFrame.measureWidth(),
                    binding.accessDataView.networkInfoIcon?.measureWidth() ?: 0
                )
            ) {
                TooltipPosition.BOTTOM
            } else {
                TooltipPosition.TOP
            }
        val tooltipItems =
            arrayListOf(
                TooltipTarget(anchor, "", description, position)
            )
        val dialog =
            TooltipFactory.createTooltip(
                context,
                LocaleHolder.nextLabel(),
                LocaleHolder.getTooltipGotItButton()
            )

        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltipItems)
    }

    /**
     * Swaps the error banner for the success banner and reduces the warning margin to 10 dp;
     * closing the success banner restores 24 dp.
     */
    private fun showInstalledState() {
        binding.errorBanner.setGone()
        binding.successBanner.setTitle(LocaleHolder.getDirectResultSuccessMessage())
        binding.successBanner.setVisible()
        binding.warningBannerItem.root.setMarginsDp(0, 10, 0, 0)
        binding.successBanner.setOnCloseClicked {
            binding.successBanner.setGone()
            binding.warningBannerItem.root.setMarginsDp(0, 24, 0, 0)
        }
    }
}
