/*
 * Shows the QR-code installation tab for one eSIM, built from a GardaTix passed in the arguments
 * and drawn inside a parent InstallationFragment. onViewCreated reads that object and calls
 * showInstallation, which binds each section, starts observers on the parent's view model and
 * loads the QR image. The parent is reached through parentFragment casts: it gets the loaded QR
 * drawable for sharing, handles the share action and owns the overlay, tab state and view model.
 * The share button stays unclickable until the QR image has loaded. The flag tutorialActive is
 * shared between the onboarding tour and the scroll listener, so the overlay is left alone while
 * the tour runs.
 */
package com.calvania.calralia.ui.mysims.installation.qr_install

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.ui.mysims.additional_info.NetworkListingScreen
import com.calvania.calralia.ui.mysims.installation.InstallationFragment
import com.calvania.calralia.ui.mysims.installation.MultipleApnDialogFragment
import com.calvania.calralia.util.getGetYPosition
import com.calvania.calralia.util.setMargins
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.events.IAnalyticsType
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.tooltip.TooltipContentPosition
import com.calvania.calralia.util.tooltip.TooltipHelper
import com.calvania.calralia.util.tooltip.TooltipObject
import com.calvania.calralia.util.uri.UriHelper
import com.calvania.calralia.util.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import qg.LocalizationManager
import rg.FragmentInstallationBinding
import rg.FragmentQrInstallBinding
import vg.hide
import vg.show
import xh.AccessDataVariant
import xh.InstallationClickAction
import xh.InstallationMethod

@AndroidEntryPoint
class QRInstallFragment : Hilt_QRInstallFragment() {

    /**
     * Injected by Hilt, so it can only be used after the fragment is attached; it records whether
     * the onboarding tour has already been shown.
     */
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var analyticsManager: IAnalyticsType

    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view is
     * created.
     */
    private lateinit var dataBinding: FragmentQrInstallBinding
    /**
     * True from the start of the onboarding tour until it completes or is cancelled; while true,
     * scrolling does not change the parent's overlay.
     */
    private var tutorialActive = false
    /**
     * Copy of the argument read in onViewCreated; createTooltipObjects reads it later to choose
     * the guide tooltip text.
     */
    private var gardaTix: GardaTix? = null

    /**
     * Builds the onboarding tour stops in the order they are passed to the tooltip. Some targets
     * are views of the parent (more button, segment control, live chat) and the rest are views of
     * this fragment. Stops inside the NestedScrollView get it as scrollView. The guide stop uses
     * the installation-guide text only when isInstalled is exactly false; true, a null flag or a
     * null gardaTix all give the accessing-guide text.
     */
    private fun createTooltipObjects(): ArrayList<TooltipObject> {
        val objectArrayList = ArrayList<TooltipObject>()
        val installationFragment = parentFragment as InstallationFragment
        val binding: FragmentInstallationBinding = installationFragment.getBinding()
        objectArrayList.add(TooltipObject(binding.imgMore,"",localizationManager.get("components.installation.tool.tip.more-button"),TooltipContentPosition.BOTTOM_RIGHT))
        objectArrayList.add(TooltipObject(binding.llSegment,"",localizationManager.get("components.installation.tool.tip.segment"),TooltipContentPosition.BOTTOM))
        objectArrayList.add(TooltipObject(dataBinding.tvInstallEsimTitle,"",localizationManager.get("components.installation.tool.tip.install-esim"),TooltipContentPosition.BOTTOM))
        objectArrayList.add(TooltipObject(dataBinding.accessDataView.tvInstallationStepsSecondTitle,"",localizationManager.get("components.installation.tool.tip.access-data"),TooltipContentPosition.BOTTOM,scrollView = dataBinding.nestedScrollView))
        objectArrayList.add(TooltipObject((parentFragment as InstallationFragment).getBinding().layoutLiveChat.root,"",localizationManager.get("components.installation.tool.tip.live-chat"),TooltipContentPosition.TOP_RIGHT))
        objectArrayList.add(
            TooltipObject(
                dataBinding.btInstallationGuide,
                "",
                localizationManager.get(if (gardaTix?.isInstalled == false) "components.installation.tool.tip.installation-guide" else "components.installation.tool.tip.accessing-guide"),
                TooltipContentPosition.TOP ,
                scrollView = dataBinding.nestedScrollView
            )
        )
        return objectArrayList
    }

    /**
     * Sets the listener before clearing isClickable, because setting a click listener makes a View
     * clickable again. The button is enabled later by the QR load callback, so the QR code cannot
     * be shared before the parent has received its image.
     */
    private fun setupPrimaryButton(gardaTix: GardaTix) {
        (parentFragment as InstallationFragment).bindInstallation(gardaTix)
        dataBinding.btShareQrCode.setOnClickListener {
            (parentFragment as InstallationFragment).shareQrCode()
        }
        dataBinding.btShareQrCode.isClickable = false
    }

    /**
     * The overlay is shown once at setup, and afterwards it follows scroll direction. Example:
     * oldScrollY 120 to scrollY 80 is an upward scroll, so the overlay shows. 80 to 120 hides it,
     * and any move that starts from 0 shows it.
     */
    private fun setupScrollListener() {
        (parentFragment as InstallationFragment?)?.setOverlayVisible(true)

        dataBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY: Int,  _, oldScrollY: Int ->
            if (!tutorialActive) {
                (parentFragment as InstallationFragment?)?.setOverlayVisible(oldScrollY > scrollY || oldScrollY == 0)

            }

        })
    }

    /**
     * The access-data view takes its layout variant from the parent's view model. The view reports
     * taps back through onClickAction, which opens the network or APN dialog for the operator id
     * (possibly null) or posts a tooltip; other actions are ignored.
     */
    private fun bindAccessData(gardaTix: GardaTix) {

        //set up selected access data variant items.
        dataBinding.accessDataView.bind(
            localizationManager = localizationManager,
            installation = gardaTix,
            variant = (parentFragment as InstallationFragment).viewModel.accessDataVariant,
            method = InstallationMethod.QR,
            analyticsType = analyticsManager
        )
        // Success messages from the access-data view reuse this fragment's success display.
        dataBinding.accessDataView.onShowSuccess = { this.showSucces(it) }

        dataBinding.accessDataView.onClickAction = {
            when (it) {
                InstallationClickAction.ACTION_MULTIPLE_NETWORK -> {
                    NetworkListingScreen.newInstance(gardaTix.operator?.id).show(parentFragmentManager, null)
                }
                InstallationClickAction.ACTION_MULTIPLE_APN -> {
                    MultipleApnDialogFragment.newInstance(gardaTix.operator?.id).show(parentFragmentManager, null)
                }
                InstallationClickAction.ACTION_TOOLTIP_NETWORK -> {
                    scheduleNetworkTooltip()
                }
                InstallationClickAction.ACTION_TOOLTIP_DATA_ROAMING -> {
                    scheduleDataRoamingTooltip()
                }
                else -> {

                }
            }
        }
    }

    /**
     * With no confirmation code, the item and its divider are hidden and a spacer takes their
     * place. Otherwise the title, the code and the copy icon are filled in.
     */
    private fun bindConfirmationCode(gardaTix: GardaTix) {
        if (gardaTix.confirmationCode.isNullOrEmpty()) {
            dataBinding.spaceBtShareCode.show()
            dataBinding.itemConfirmationCode.root.hide()
            dataBinding.dividerConfirmationCodeView.hide()

        } else {
            dataBinding.itemConfirmationCode.tvTitle.text = localizationManager.get("global.confirmation-code")
            dataBinding.itemConfirmationCode.tvCode.text = gardaTix.confirmationCode
            dataBinding.itemConfirmationCode.imgCopy.setImageDrawable(context?.resources?.let {
                ResourcesCompat.getDrawable(
                    it,
                    R.drawable.ic_copy_macro,
                    null
                )
            })
        }
        // Attached in both cases; it copies whatever text tvCode holds at tap time, not the value
        // captured here.
        dataBinding.itemConfirmationCode.layoutCopy.setOnClickListener {
            OtherUtils.addToClipboard(
                requireContext(),
                "CONFIRMATION CODE",
                dataBinding.itemConfirmationCode.tvCode.text.toString()
            )
            showSucces(localizationManager.get("messages.success.confirmation-code-copied"))
        }
    }


    /**
     * The button is only made visible when a guide link exists; the click handler reads gardaTix
     * again when tapped.
     */
    private fun bindInstallationGuide(gardaTix: GardaTix?){
        if (gardaTix?.installationGuide.isNullOrEmpty().not()) dataBinding.btInstallationGuide.show()

        //Set up installation guide link
        dataBinding.btInstallationGuide.setOnClickListener {
            gardaTix?.let { detailSim ->
                detailSim.installationGuide?.let { installationGuide ->
                    dataBinding.btInstallationGuide.isClickable = false
                    // Adds utm_source, utm_medium and utm_campaign to the guide link. If this
                    // returns null no webview opens, but the button is still re-enabled below.
                    UriHelper.addQueryParameters(
                        installationGuide,
                        "utm_source" to "app",
                        "utm_medium" to "android",
                        "utm_campaign" to "installation-guide"
                    )?.let { url ->
                        startWebview(
                            title = localizationManager.get("scenes.installation.guide.navigation-title"),
                            url = url,
                        )
                    }

                    // Re-enables the button 300 ms after a tap, so a quick second tap cannot open
                    // a second webview.
                    dataBinding.btInstallationGuide.postDelayed({ dataBinding.btInstallationGuide.isClickable = true }, 300)
                }
            }
        }
    }

    /**
     * Numbers each step and joins the steps with newlines, with no newline after the last one.
     * Example: ["Scan code", "Confirm"] gives "1. Scan code\n2. Confirm". A null or empty list
     * hides the text view.
     */
    private fun bindInstallationSteps(installationInstructionQr: List<String>?) {
        if (!installationInstructionQr.isNullOrEmpty()) {
            val sb = StringBuilder()
            installationInstructionQr.forEachIndexed { i: Int, s: String ->
                sb.append(i + 1).append(".").append(" ").append(s)
                    .also { if (i < installationInstructionQr.size - 1) sb.append("\n") }
            }
            dataBinding.tvInstallationSteps.text = sb.toString()
        } else dataBinding.tvInstallationSteps.hide()

    }

    /**
     * The order here matters. setupPrimaryButton disables sharing before loadQrImage starts, so
     * the load callback is what enables it. Observers are registered on viewLifecycleOwner, which
     * exists once onViewCreated runs.
     */
    private fun showInstallation(gardaTix: GardaTix) {

        dataBinding.setInstallation(gardaTix)
        // Gives the share button the same minimum width as other call-to-action buttons when that
        // width is available.
        OtherUtils.ctaButtonMinWidth(requireContext())?.let { minWidth ->
            dataBinding.btShareQrCode.setMinWidth(minWidth.toInt())
        }
        initObservers()
        setupPrimaryButton(gardaTix)
        loadQrImage(gardaTix.qrUrl)

        bindInstallationSteps(gardaTix.installationInstructionQr)
        bindAccessData(gardaTix)
        bindConfirmationCode(gardaTix)
        bindInstallationGuide(gardaTix)
        setupScrollListener()
        // Waits 300 ms so the tooltip targets are laid out. It also checks that the view still
        // exists and the fragment is still added, since the fragment may be gone by then.
        dataBinding.nestedScrollView.postDelayed({
            if (view == null || !isAdded) return@postDelayed
            //Show tooltip
            if (!preferenceStorage.isOnboardingTutorial()) {
                // The flag is stored before the tour shows, so the automatic tour runs at most
                // once; later tours come only from the showTutorial observer.
                preferenceStorage.setOnboardingTutorial(true)
                showOnboardingTooltips(createTooltipObjects(), true)
            }
        }, 300)

        dataBinding.evEsimError.setOnCloseClickListener {
            dataBinding.evEsimError.hide()
            // Closing the error banner puts the warning item's top margin back to 24. A visible
            // banner sets it to 10.
            dataBinding.itemWarning.root.setMargins(0, 24, 0, 0)

        }
    }

    /**
     * Does nothing for a null URL, so the share button stays unclickable.
     */
    private fun loadQrImage(qrUrl: String?) {
        qrUrl?.let {
            // Posted so the layout has been measured before the QR container is sized into a
            // square whose side is the call-to-action minimum width.
            dataBinding.layoutQr.post {
                OtherUtils.ctaButtonMinWidth(requireContext())?.let { minWidth ->
                    dataBinding.layoutQr.layoutParams.also {
                        it.height = minWidth.toInt()
                        it.width = minWidth.toInt()
                    }
                    dataBinding.layoutQr.requestLayout()
                }
            }

            dataBinding.prgLoadingQR.show()
            dataBinding.imgQr.show()

            context?.let { context ->
                Glide.with(context)
                    .load(it)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Passes the drawable to the parent for sharing, enables the share
                            // button and hides the spinner, but only while a parent fragment is
                            // present.
                            parentFragment?.let { parent ->
                                (parent as InstallationFragment).setQrImage(resource)
                                dataBinding.btShareQrCode.isClickable = true
                                dataBinding.prgLoadingQR.hide()
                            }
                            // Returning false lets Glide still put the drawable into imgQr with
                            // the cross-fade.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide handle the failure in its usual way for
                            // the target.
                            return false
                        }
                    }).transition(DrawableTransitionOptions.withCrossFade())
                    .into(dataBinding.imgQr)
            }
        }
    }

    /**
     * Runs after the next layout pass so the icon's Y position can be read. shouldShowOnBottom
     * compares the root's Y with the icon's Y (0 if the icon is null) to pick above or below. The
     * BOTTOM_BUTTON access-data variant uses the right-aligned form of either position.
     */
    private fun scheduleDataRoamingTooltip() {
        dataBinding.flRoot.post {
            val dataRoamingInfoIcon = dataBinding.accessDataView.dataRoamingInfoIcon
            val tooltipObjects = arrayListOf(TooltipObject(
                dataRoamingInfoIcon,
                "",
                localizationManager.get("components.data.roaming.tooltip.content"),
                if (TooltipHelper.shouldShowOnBottom(dataBinding.flRoot.getGetYPosition(),dataBinding.accessDataView.dataRoamingInfoIcon?.getGetYPosition() ?: 0)) (if ((parentFragment as InstallationFragment).viewModel.accessDataVariant == AccessDataVariant.BOTTOM_BUTTON) TooltipContentPosition.BOTTOM_RIGHT else TooltipContentPosition.BOTTOM) else ( if ((parentFragment as InstallationFragment).viewModel.accessDataVariant == AccessDataVariant.BOTTOM_BUTTON) TooltipContentPosition.TOP_RIGHT else TooltipContentPosition.TOP))
            )
            TooltipHelper.getTooltip(context,childFragmentManager, localizationManager.get("global.next"),localizationManager.get("components.tooltip.got-it-button"))?.show(requireActivity(),childFragmentManager,"SHOWCASE_TAG",tooltipObjects)
        }
    }

    /**
     * Same placement rules as the data-roaming tooltip, applied to the network info icon with its
     * own text.
     */
    private fun scheduleNetworkTooltip() {
        dataBinding.flRoot.post {
            val networkInfoIcon = dataBinding.accessDataView.networkInfoIcon
            val tooltipObjects = arrayListOf(TooltipObject(
                networkInfoIcon,
                "",
                localizationManager.get("components.network.tooltip.content"),
                if (TooltipHelper.shouldShowOnBottom(dataBinding.flRoot.getGetYPosition(),dataBinding.accessDataView.networkInfoIcon?.getGetYPosition() ?: 0)) (if ((parentFragment as InstallationFragment).viewModel.accessDataVariant == AccessDataVariant.BOTTOM_BUTTON) TooltipContentPosition.BOTTOM_RIGHT else TooltipContentPosition.BOTTOM) else ( if ((parentFragment as InstallationFragment).viewModel.accessDataVariant == AccessDataVariant.BOTTOM_BUTTON) TooltipContentPosition.TOP_RIGHT else TooltipContentPosition.TOP))
            )
            TooltipHelper.getTooltip(context,childFragmentManager, localizationManager.get("global.next"),localizationManager.get("components.tooltip.got-it-button"))?.show(requireActivity(),childFragmentManager,"SHOWCASE_TAG",tooltipObjects)
        }

    }

    /**
     * Hides the error banner so only the success banner is visible, and moves the warning item to
     * the 10 margin used while a banner shows.
     */
    private fun showInstalledBanner() {
        dataBinding.evEsimError.hide()
        dataBinding.svEsimInstalled.setMessage(localizationManager.get("messages.success.direct-result-success"))
        dataBinding.svEsimInstalled.show()
        dataBinding.itemWarning.root.setMargins(0, 10, 0, 0)
        dataBinding.svEsimInstalled.setOnCloseClickListener {
            dataBinding.svEsimInstalled.hide()
            dataBinding.itemWarning.root.setMargins(0, 24, 0, 0)

        }
    }

    /**
     * hasIntent is true only for the automatic first-run tour, which logs "first_time". A tour
     * requested through the view model logs "more".
     */
    private fun showOnboardingTooltips(list: ArrayList<TooltipObject>, hasIntent: Boolean = false) {

        EventManager().sendEvent(
            EventCategory(
                eventName = EventName.installation_ob_tutorial_viewed,
                eventValue = bundleOf(
                    "via" to if (hasIntent) "first_time" else "more"
                )
            )
        )

        //Scroll to top
        dataBinding.nestedScrollView.scrollTo(0, 0)
        // Set after scrolling to the top, so that scroll does not change the overlay; it blocks
        // the scroll listener until onComplete or onCancel clears it.
        tutorialActive = true
        // Non-cancelable tooltip, so the user has to step through or finish the tour. If
        // getTooltip returns null, nothing is shown and tutorialActive stays true.
        TooltipHelper.getTooltip(context, childFragmentManager, localizationManager.get("global.next"),localizationManager.get("components.tooltip.got-it-button"),isCancelable = false)?.apply {
            setOnComplete {
                tutorialActive = false
                EventManager().sendEvent(
                    EventCategory(
                        eventName = EventName.installation_ob_tutorial_finish_tapped,
                        eventValue = bundleOf()
                    )
                )
            }
            setOnNext {
                EventManager().sendEvent(
                    EventCategory(
                        eventName = EventName.installation_ob_tutorial_next_tapped,
                        eventValue = bundleOf()
                    )
                )
            }
            setOnCancel { tutorialActive = false }
        }?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", list)
    }

    private fun initObservers() {
        parentFragment?.let { parent ->
            if (parent is InstallationFragment) {
                // A tour request is only handled when the parent's current tab is "tab_qr". It is
                // then reset to false, so the same request does not start the tour again on this
                // or another tab.
                parent.viewModel.showTutorial.observe(viewLifecycleOwner) { show ->
                    if (show == true) {
                        if ((parentFragment as InstallationFragment).currentTab == "tab_qr") {
                            showOnboardingTooltips(createTooltipObjects())
                            (parentFragment as InstallationFragment).viewModel.showTutorial.value = false
                        }
                    }

                }
            }
        }

        (parentFragment as InstallationFragment).viewModel.esimInstalled.observe(viewLifecycleOwner) {
            // Every emission of esimInstalled shows the success banner; the emitted value itself
            // is not read.
            showInstalledBanner()
        }

        (parentFragment as InstallationFragment).viewModel.esimError.observe(viewLifecycleOwner) {
            // The error message comes from the emitted value; showing the error hides the success
            // banner, so the two are never visible together from these updates.
            dataBinding.evEsimError.setMessage(it)
            dataBinding.itemWarning.root.setMargins(0, 10, 0, 0)
            dataBinding.evEsimError.show()
            dataBinding.svEsimInstalled.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding gets this fragment as lifecycleOwner so LiveData used in the layout updates,
        // and it gets the localization manager as a layout variable.
        dataBinding = DataBindingUtil.inflate<FragmentQrInstallBinding>(inflater, R.layout.fragment_qr_install, container, false)
            .also {
                it.lifecycleOwner = this
                it.localizationManager = localizationManager
            }
        return dataBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one written in newInstance. Without the argument nothing is bound
        // and the view stays as inflated.
        gardaTix = arguments?.getParcelable<GardaTix>("extra_sim_installation")
        gardaTix?.let {
            showInstallation(it)
        }

    }

    companion object {
        /**
         * Stores the installation under the key that onViewCreated reads.
         */
        fun newInstance(gardaTix: GardaTix): QRInstallFragment {
            return QRInstallFragment().also {
                it.arguments = Bundle().also {
                    it.putParcelable("extra_sim_installation", gardaTix)
                }
            }
        }
    }
}
