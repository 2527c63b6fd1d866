/*
 * Runs the direct-install step for one eSIM inside a parent InstallationFragment and drives the
 * on-device download through the platform EuiccManager. onViewCreated reads the GardaTix argument.
 * Only when one is present does it bind the views, subscribe to this view model and the parent's
 * view model, register the download receiver and wire the install button. A tap passes the QR
 * value to the view model, which emits an activation code. startEsimDownload turns that code into
 * a DownloadableSubscription, and the result comes back through EuiccHelper into
 * onEuiccResponseReceived or onTimeout. Installed and error states flow through the parent's
 * esimInstalled and esimError values, and tooltipShowing links the tooltip flow to the scroll
 * listener.
 */
package com.calvania.calralia.ui.mysims.installation.direct_install

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.ui.mysims.additional_info.NetworkListingScreen
import com.calvania.calralia.ui.mysims.installation.InstallationFragment
import com.calvania.calralia.ui.mysims.installation.MultipleApnDialogFragment
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.direct_install.EuiccCallback
import com.calvania.calralia.util.direct_install.EuiccHelper
import com.calvania.calralia.util.direct_install.EuiccResponse
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.events.IAnalyticsType
import com.calvania.calralia.util.getYPosition
import com.calvania.calralia.util.observe
import com.calvania.calralia.util.observeEvent
import com.calvania.calralia.util.setMargins
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.tooltip.TooltipContentPosition
import com.calvania.calralia.util.tooltip.TooltipHelper
import com.calvania.calralia.util.tooltip.TooltipObject
import com.calvania.calralia.util.uri.UriHelper
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.Breadcrumb
import io.sentry.Sentry
import javax.inject.Inject
import qg.LocalizationManager
import rg.FragmentWellaNixBinding
import vg.ViewVisibilityUtils
import xh.AccessDataVariant
import xh.InstallationClickAction
import xh.InstallationMethod

/**
 * Implements EuiccCallback so that EuiccHelper can hand back download results, timeouts,
 * resolution requests and exceptions. setUpEuiccManager registers this instance as that callback.
 */
@AndroidEntryPoint
class WellaNixFragment :
    Hilt_WellaNixFragment<FragmentWellaNixBinding, WellaNixViewModel>(R.layout.fragment_direct_install),
    EuiccCallback {
    override val viewModel: WellaNixViewModel by viewModels()

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var analyticsManager: IAnalyticsType

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    /**
     * Set to true by showTooltips and back to false by the tooltip's completion callback. While it
     * is true, the scroll listener leaves the parent overlay as it is.
     */
    private var tooltipShowing: Boolean = false
    /**
     * Read from the arguments in onViewCreated. It stays null when the "extra_sim_installation"
     * argument is missing, and then no setup runs and the handlers that read it do nothing.
     */
    private var gardaTix: GardaTix? = null
    /**
     * Stays null below Android P, so the downloadSubscription and startResolutionActivity safe
     * calls do nothing there.
     */
    private var euiccManager: EuiccManager? = null
    /**
     * Holds the PendingIntent from the latest download so that startResolutionActivity hands the
     * same result intent to the resolution flow.
     */
    private var pendingIntent: PendingIntent? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.setLocalizationManager(localizationManager)
        // The key must match the one written by newInstance in the companion object.
        gardaTix = arguments?.getParcelable("extra_sim_installation")

        // The view model receives the GardaTix last, after the views, observers, receiver and
        // button are in place.
        gardaTix?.let { jaldeVan ->
            bindInstallation(jaldeVan)
            initObservers()
            setUpEuiccManager()
            setUpInstallButton()

            viewModel.setGardaTix(jaldeVan)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is registered only on P and above, and only when a GardaTix was
        // passed. Unregistering a receiver that was never registered throws
        // IllegalArgumentException, which is caught here.
        try {
            requireActivity().unregisterReceiver(EuiccHelper.getEuiccReceiver())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpEuiccManager() {
        // EuiccManager and DownloadableSubscription exist from API 28 (P). Below that level no
        // callback or receiver is registered and no manager is obtained.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            EuiccHelper.setEuiccCallback(this)
            // Android 13 added the registerReceiver overload that takes an export flag.
            // RECEIVER_NOT_EXPORTED keeps delivery inside this app, which matches the
            // package-scoped intent built in startEsimDownload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(
                    EuiccHelper.getEuiccReceiver(),
                    IntentFilter("download_subscription"),
                    Context.RECEIVER_NOT_EXPORTED,
                )
            } else {
                requireActivity().registerReceiver(
                    EuiccHelper.getEuiccReceiver(),
                    IntentFilter("download_subscription"),
                )
            }
            euiccManager = context?.getSystemService(Context.EUICC_SERVICE) as EuiccManager
        }
    }

    private fun setUpInstallButton() {
        // The tap is tracked first. Installation starts only when the GardaTix has a non-null qr
        // value; otherwise the tap is recorded and nothing else happens.
        binding.btInstallSim.setOnButtonClicked {
            trackInstallNowTapped()
            gardaTix?.qr?.let { viewModel.startInstallation(it) }
        }
    }

    /**
     * The overlay starts visible. Afterwards it shows when scrolling up or when leaving the top,
     * and hides when scrolling down. For example, 0 to 40 shows it because oldScrollY is 0, 40 to
     * 80 hides it, and 80 to 50 shows it again.
     */
    private fun setUpScrollListener() {
        (parentFragment as InstallationFragment?)?.setOverlayVisible(true)
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (!tooltipShowing) {
                    (parentFragment as InstallationFragment?)?.setOverlayVisible(oldScrollY > scrollY || oldScrollY == 0)
                }
            },
        )
    }

    private fun bindInstallation(gardaTix: GardaTix) {
        binding.setGardaTix(gardaTix)

        showInstallationSteps(gardaTix.installationInstructionDirect)
        bindAccessData(gardaTix)
        setUpScrollListener()

        // showEsimInstalledState replaces this listener with one that also restores the warning
        // margin.
        binding.svEsimInstalled.setOnCloseClickListener {
            ViewVisibilityUtils.gone(binding.svEsimInstalled)
        }

        // The warning's top margin is 24 when no banner is visible and 10 while the error or
        // success banner shows.
        binding.evEsimError.setOnCloseClickListener {
            ViewVisibilityUtils.gone(binding.evEsimError)
            binding.itemWarning.root.setMargins(0, 24, 0, 0)
        }

        // The onboarding flag is stored before the tooltips appear, so a later view creation skips
        // them even if this run is left early. The 300 ms delay lets the layout settle first.
        binding.scrollView.postDelayed({
            if (!preferenceStorage.isOnboardingTutorial()) {
                preferenceStorage.setOnboardingTutorial(true)
                showTooltips(buildInstallationTooltips())
            }
        }, 300L)
    }

    /**
     * Requires the parent to be an InstallationFragment, because the accessDataVariant read uses a
     * non-null cast.
     */
    private fun bindAccessData(gardaTix: GardaTix) {
        binding.accessDataView.run {
            bind(
                localizationManager = localizationManager,
                gardaTix = gardaTix,
                accessDataVariant = (parentFragment as InstallationFragment).viewModel.accessDataVariant,
                installationMethod = InstallationMethod.DIRECT,
                analyticsManager = analyticsManager,
            )

            setOnShowSuccess { successText ->
                showSucces(successText)
            }

            // The tooltip actions anchor to icons inside the access-data view. The network and APN
            // actions open dialogs keyed by the operator id, which is null when the GardaTix has
            // no operator. Any other action is ignored.
            setOnClickAction { action ->
                when (action) {
                    InstallationClickAction.ACTION_TOOLTIP_DATA_ROAMING -> {
                        postDataRoamingTooltip()
                    }

                    InstallationClickAction.ACTION_TOOLTIP_NETWORK -> {
                        postNetworkTooltip()
                    }

                    InstallationClickAction.ACTION_MULTIPLE_NETWORK -> {
                        val operatorId = gardaTix.operator?.id
                        NetworkListingScreen.newInstance(operatorId)
                            .show(parentFragmentManager, null)
                    }

                    InstallationClickAction.ACTION_MULTIPLE_APN -> {
                        val operatorId = gardaTix.operator?.id
                        MultipleApnDialogFragment.newInstance(operatorId)
                            .show(parentFragmentManager, null)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Steps are numbered from 1 and joined with newlines, so ["Open settings", "Add eSIM"] becomes
     * "1. Open settings\n2. Add eSIM". A null or empty list hides the text view instead.
     */
    private fun showInstallationSteps(steps: List<String>?) {
        if (!steps.isNullOrEmpty()) {
            val installationSteps =
                steps.mapIndexed { index, step ->
                    "${index.plus(1)}. $step"
                }.joinToString("\n")
            binding.tvInstallationSteps.text = installationSteps
        } else {
            ViewVisibilityUtils.gone(binding.tvInstallationSteps)
        }
    }

    private fun initObservers() {
        viewModel.run {
            // Each activation code from the view model starts a platform download right away.
            observeEvent(activationEvents) { itActivationCode ->
                startEsimDownload(itActivationCode)
            }

            // The installed state is shown locally and is also published to the parent. Because
            // the parent value is observed just below, the installed state can be shown from
            // either source, including a value the parent already holds.
            observeEvent(finishEvents) {
                showEsimInstalledState()
                (parentFragment as InstallationFragment).viewModel.esimInstalled.value = Unit
            }

            observe((parentFragment as InstallationFragment).viewModel.esimInstalled) {
                showEsimInstalledState()
            }

            // Error text from the parent shows the error banner, hides the success banner and
            // narrows the warning margin to 10.
            observe((parentFragment as InstallationFragment).viewModel.esimError) { item ->
                binding.evEsimError.setMessage(item)
                binding.itemWarning.root.setMargins(0, 10, 0, 0)
                ViewVisibilityUtils.visible(binding.evEsimError)
                ViewVisibilityUtils.gone(binding.svEsimInstalled)
            }

            // Error codes are not shown here. They are forwarded to the parent view model.
            observeEvent(errorEvents) { itErrorCode ->
                (parentFragment as InstallationFragment).viewModel.onEsimError(itErrorCode)
            }
            // Only this observer checks the parent type. The request is honoured only while the
            // parent's current tab is "tab_direct", and it is then reset to false so that it fires
            // once.
            if (parentFragment is InstallationFragment) {
                observe((parentFragment as InstallationFragment).viewModel.tooltipRequest) { isVisible ->
                    if (isVisible == true &&
                        (parentFragment as InstallationFragment).currentTab ==
                        "tab_direct"
                    ) {
                        showTooltips(buildInstallationTooltips())
                        (parentFragment as InstallationFragment).viewModel.tooltipRequest.value = false
                    }
                }
            }

            // A done event shows the parent's loading indicator, and a reset event hides it.
            observeEvent(installationDoneEvent) {
                onInstallationDone()
            }

            observeEvent(installationResetEvent) {
                onInstallationReset()
            }

            observeEvent(errorMessageEvent) { errorStatus ->
                showError(errorStatus)
            }

            observeEvent(successMessageEvent) { successText ->
                showSucces(successText)
            }
        }
    }

    fun onInstallationDone() {
        (parentFragment as InstallationFragment).showLoading()
    }

    fun onInstallationReset() {
        (parentFragment as InstallationFragment).hideLoading()
    }
    /**
     * Hides the error banner, shows the localized success text and sets the margin to 10. It then
     * installs a close listener that restores the margin to 24, hides the install button and
     * reveals the installation guide.
     */
    private fun showEsimInstalledState() {
        ViewVisibilityUtils.gone(binding.evEsimError)
        binding.svEsimInstalled.setMessage(localizationManager.getString("messages.success.direct-result-success"))
        ViewVisibilityUtils.visible(binding.svEsimInstalled)
        binding.itemWarning.root.setMargins(0, 10, 0, 0)
        binding.svEsimInstalled.setOnCloseClickListener {
            ViewVisibilityUtils.gone(binding.svEsimInstalled)
            binding.itemWarning.root.setMargins(0, 24, 0, 0)
        }
        showInstallButton()
        setUpInstallationGuide()
    }

    /**
     * Does nothing unless EuiccHelper reports eSIM as enabled and the API level is at least P.
     */
    @SuppressLint("MissingPermission")
    private fun startEsimDownload(activationCode: String) {
        if (EuiccHelper.checkIsEsimEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The download result is delivered back through this broadcast
                pendingIntent =
                    if (EuiccHelper.checkIsEsimEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From Android S every PendingIntent must declare its mutability.
                        // FLAG_MUTABLE lets the platform add the download result to the intent
                        // when it fires. Request code 0 with FLAG_UPDATE_CURRENT means repeated
                        // downloads reuse one PendingIntent.
                        PendingIntent.getBroadcast(
                            requireContext(),
                            0,
                            Intent("download_subscription").setPackage(requireContext().packageName),
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            requireContext(),
                            0,
                            Intent("download_subscription").setPackage(requireContext().packageName),
                            PendingIntent.FLAG_UPDATE_CURRENT,
                        )
                    }
                val downloadableSubscription =
                    DownloadableSubscription.forActivationCode(activationCode)
                // Passing true asks the platform to switch to the new subscription once the
                // download finishes.
                euiccManager?.downloadSubscription(
                    downloadableSubscription,
                    true,
                    pendingIntent,
                )
            }
        }
    }

    /**
     * The response may be null, and the view model decides how to treat it.
     */
    override fun onEuiccResponseReceived(response: EuiccResponse?) {
        viewModel.onInstallResult(response)
    }

    override fun onTimeout() {
        viewModel.handleTimeout()
    }

    /**
     * Inside the parent's run block, plain binding would mean the parent's binding. That is why
     * this fragment's install button is reached through this@WellaNixFragment. The parent's sticky
     * button is hidden but marked as allowed to show again.
     */
    private fun showInstallButton() {
        (parentFragment as InstallationFragment).run {
            ViewVisibilityUtils.gone(binding.btSticky)
            setCanShowSticky(true)
            ViewVisibilityUtils.gone(this@WellaNixFragment.binding.btInstallSim)
        }
    }

    private fun setUpInstallationGuide() {
        // The guide controls are revealed only for a non-empty guide URL. The click listener is
        // set either way, but it does nothing while the URL is null.
        if (gardaTix?.installationGuide?.isNotEmpty() == true) {
            ViewVisibilityUtils.visible(binding.clBottom)
            ViewVisibilityUtils.visible(binding.btInstallationGuide)
        }

        binding.btInstallationGuide.setOnClickListener {
            gardaTix?.installationGuide?.let { url ->
                binding.btInstallationGuide.isClickable = false
                // Appends utm_source=app, utm_medium=android and utm_campaign=installation-guide
                // to the guide URL.
                val queryParams =
                    UriHelper.addQueryParameters(
                        url,
                        "utm_source" to "app",
                        "utm_medium" to "android",
                        "utm_campaign" to "installation-guide",
                    )
                queryParams?.run {
                    startWebview(
                        localizationManager.getString("scenes.installation.guide.navigation-title"),
                        this,
                    )
                }
                binding.btInstallationGuide.postDelayed({ binding.btInstallationGuide.isClickable = true }, 300)
            }
        }
    }

    /**
     * Exceptions from EuiccHelper go to both Crashlytics and Sentry. Nothing is shown to the user.
     */
    override fun onException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        Sentry.captureException(exception)
    }

    private fun showTooltips(tooltipObjects: ArrayList<TooltipObject>) {
        binding.scrollView.P(0, 0)
        // The flag stays true until the tooltip sequence completes, which pauses the overlay
        // updates in the scroll listener. The sequence is not cancelable.
        tooltipShowing = true
        val gotIt = localizationManager.getString("components.tooltip.got-it-button")
        val skipAll = localizationManager.getString("global.next")
        TooltipHelper.getTooltip(context, childFragmentManager, skipAll, gotIt, isCancelable = false)?.apply {
            setOnComplete { tooltipShowing = false }
        }?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltipObjects)
    }

    private fun postNetworkTooltip() {
        // Posted to clRoot so that both views are measured before their Y positions are compared.
        // A missing icon counts as Y = 0.
        binding.clRoot.post {
            val networkIcon = binding.accessDataView.networkInfoIcon
            val networkTipText = localizationManager.getString("components.network.tooltip.content")

            val position =
                if (TooltipHelper.shouldShowOnBottom(
                        binding.clRoot.getYPosition,
                        binding.accessDataView.networkInfoIcon?.getYPosition ?: 0,
                    )
                ) {
                    // The BOTTOM_BUTTON variant uses right-aligned positions. Every other variant
                    // uses the centred BOTTOM or TOP.
                    if ((parentFragment as InstallationFragment).viewModel.accessDataVariant == AccessDataVariant.BOTTOM_BUTTON) {
                        TooltipContentPosition.BOTTOM_RIGHT
                    } else {
                        TooltipContentPosition.BOTTOM
                    }
                } else {
                    if ((parentFragment as InstallationFragment).viewModel.accessDataVariant == AccessDataVariant.BOTTOM_BUTTON) {
                        TooltipContentPosition.TOP_RIGHT
                    } else {
                        TooltipContentPosition.TOP
                    }
                }

            // A single tooltip is shown. Unlike showTooltips, this path leaves tooltipShowing
            // unchanged.
            arrayListOf(
                TooltipObject(networkIcon, "", networkTipText, position),
            ).run {
                val gotIt = localizationManager.getString("components.tooltip.got-it-button")
                val skipAll = localizationManager.getString("global.next")
                TooltipHelper.getTooltip(
                    context,
                    childFragmentManager,
                    skipAll,
                    gotIt,
                )?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", this)
            }
        }
    }

    private fun postDataRoamingTooltip() {
        // Works like postNetworkTooltip, with the data-roaming icon and text in place of the
        // network ones.
        binding.clRoot.post {
            val dataRoamingIcon = binding.accessDataView.dataRoamingInfoIcon
            val dataRoamingText = localizationManager.getString("components.data.roaming.tooltip.content")

            val position =
                if (TooltipHelper.shouldShowOnBottom(
                        binding.clRoot.getYPosition,
                        binding.accessDataView.dataRoamingInfoIcon?.getYPosition ?: 0,
                    )
                ) {
                    if ((parentFragment as InstallationFragment).viewModel.accessDataVariant == AccessDataVariant.BOTTOM_BUTTON) {
                        TooltipContentPosition.BOTTOM_RIGHT
                    } else {
                        TooltipContentPosition.BOTTOM
                    }
                } else {
                    if ((parentFragment as InstallationFragment).viewModel.accessDataVariant == AccessDataVariant.BOTTOM_BUTTON) {
                        TooltipContentPosition.TOP_RIGHT
                    } else {
                        TooltipContentPosition.TOP
                    }
                }

            arrayListOf(
                TooltipObject(dataRoamingIcon, "", dataRoamingText, position),
            ).run {
                val gotIt = localizationManager.getString("components.tooltip.got-it-button")
                val skipAll = localizationManager.getString("global.next")
                TooltipHelper.getTooltip(
                    context,
                    childFragmentManager,
                    skipAll,
                    gotIt,
                )?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", this)
            }
        }
    }

    /**
     * The list order is the order of display: the parent's more button, segment and live-chat view
     * are mixed with this fragment's views. Inside the parent's binding.run block, this. means the
     * parent's binding and plain binding means this fragment's binding.
     */
    private fun buildInstallationTooltips(): ArrayList<TooltipObject> {
        val tipsList = arrayListOf<TooltipObject>()

        (parentFragment as InstallationFragment).binding.run {
            with(this.ivMore) {
                val data = localizationManager.getString("components.installation.tool.tip.more-button")
                tipsList.add(
                    TooltipObject(
                        this,
                        "",
                        data,
                        TooltipContentPosition.BOTTOM_RIGHT,
                    ),
                )
            }

            with(this.llSegment) {
                val data = localizationManager.getString("components.installation.tool.tip.segment")
                tipsList.add(
                    TooltipObject(
                        this,
                        "",
                        data,
                        TooltipContentPosition.BOTTOM,
                    ),
                )
            }

            with(binding.tvInstallEsim) {
                val data = localizationManager.getString("components.installation.tool.tip.install-esim")
                tipsList.add(
                    TooltipObject(
                        this,
                        "",
                        data,
                        TooltipContentPosition.BOTTOM,
                    ),
                )
            }

            // This anchor and the installation-guide anchor also receive this fragment's scroll
            // view.
            with(binding.accessDataView.getTvInstallationStepsSecondTitle()) {
                val data = localizationManager.getString("components.installation.tool.tip.access-data")
                tipsList.add(
                    TooltipObject(
                        this,
                        "",
                        data,
                        TooltipContentPosition.BOTTOM,
                        anchorScrollView = binding.scrollView
                    ),
                )
            }

            with(this.layoutLiveChat.root) {
                val data = localizationManager.getString("components.installation.tool.tip.live-chat")
                tipsList.add(
                    TooltipObject(
                        this,
                        "",
                        data,
                        TooltipContentPosition.TOP_RIGHT,
                    ),
                )
            }
            // The last tooltip targets the install button only when isInstalled is false.
            // Otherwise it targets the installation-guide button.
            if (gardaTix?.isInstalled == false) {
                with(binding.btInstallSim) {
                    val data = localizationManager.getString("components.installation.tool.tip.direct-install-esim")
                    tipsList.add(
                        TooltipObject(
                            this,
                            "",
                            data,
                            TooltipContentPosition.TOP,
                        ),
                    )
                }
            } else {
                // This branch runs when isInstalled is true or null, including when there is no
                // GardaTix, so the accessing-guide text is chosen.
                with(binding.btInstallationGuide) {
                    val data =
                        if (gardaTix?.isInstalled == false) {
                            localizationManager.getString("components.installation.tool.tip.installation-guide")
                        } else {
                            localizationManager.getString("components.installation.tool.tip.accessing-guide")
                        }
                    tipsList.add(
                        TooltipObject(
                            this,
                            "",
                            data,
                            TooltipContentPosition.TOP,
                            anchorScrollView =  binding.scrollView
                        ),
                    )
                }
            }
        }
        return tipsList
    }

    companion object {
        /**
         * Stores the GardaTix under the same key that onViewCreated reads. Without it the fragment
         * shows no installation content.
         */
        fun newInstance(gardaTix: GardaTix) =
            WellaNixFragment().apply {
                val args = Bundle()
                args.putParcelable("extra_sim_installation", gardaTix)
                arguments = args
            }
    }

    /**
     * Reuses the PendingIntent from the latest download with request code 0. It does nothing while
     * euiccManager is null.
     */
    override fun startResolutionActivity(intent: Intent) {
        euiccManager?.startResolutionActivity(
            requireActivity(),
            0,
            intent,
            pendingIntent,
        )
    }

    private fun trackInstallNowTapped() {
        // A null GardaTix or operator appears as the text "null" in the breadcrumb.
        Sentry.addBreadcrumb(
            Breadcrumb.user(
                "direct_install",
                "Install Now tapped for ICCID: ${gardaTix?.iccid} operatorId: ${gardaTix?.operator?.id}",
            ),
        )

        // The analytics event carries an empty Bundle and is sent through a new EventManager
        // instance on each tap.
        val eventCategory =
            EventCategory(
                eventName = EventName.direct_install_now_tapped,
                params = Bundle(),
            )
        EventManager().sendEvent(eventCategory)
    }
}
