/*
 * Shows the direct eSIM installation tab inside a parent InstallationFragment. It reacts to
 * installation state held in a view model shared with that parent, binding texts, steps and the
 * access-data view, and wiring the install button. A click asks the view model to install. The
 * view model's activation-code emission starts an EuiccManager download whose result broadcast
 * reaches the registered receiver, and euiccHelper forwards it to the EuiccCallback overrides and
 * on to the view model. Install success shows banners, may insert an APN row when the app has
 * carrier privileges on Android R or later, and sets the parent's refreshApnState. Most helpers
 * reach the parent through requireParentFragment, so they only work while this fragment sits under
 * an InstallationFragment.
 */
package com.calralia.ui.mysims.installation.wellanix

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.telephony.SubscriptionManager
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels

import accessdata.AccessDataAction
import accessdata.InstallationLayoutType
import accessdata.InstallationType

import analytics.AnalyticsManager

import com.calralia.additionalinfo.presentation.MultipleApnDialogFragment
import com.calralia.additionalinfo.presentation.NetworkListingScreen
import com.calralia.app.databinding.FragmentWellaNixBinding
import com.calralia.modal.CalraliaApnSelectedDialog
import com.calralia.ui.mysims.installation.InstallationFragment
import com.calralia.util.ApnRoamingHelper
import com.calralia.util.wellanix.EuiccCallback
import com.calralia.util.wellanix.EuiccHelper
import com.calralia.util.wellanix.EuiccResponse
import com.calralia.util.uri.UriHelper
import com.calralia.webview.openInstallationGuideUrl

import coroutineutils.launchInViewScope
import coroutineutils.launchOnResume

import dagger.hilt.android.AndroidEntryPoint

import wellanix.WellaNixViewModel

import events.AnalyticsEvent
import events.EventManager
import events.EventName

import extensions.getViewWidth
import extensions.showSuccessMessage
import extensions.showToastMessage

import javax.inject.Inject

import app.localization.Strings
import app.localization.directInstallDescription
import app.localization.directInstallInfo
import app.localization.directInstallTitle
import app.localization.esimInstalledMessage
import app.localization.onboardingGuidePendingTooltip
import app.localization.onboardingGuideTooltip
import app.localization.onboardingHelpTooltip
import app.localization.onboardingInstallTooltip
import app.localization.onboardingStepsTooltip
import app.localization.onboardingSupportTooltip
import app.localization.onboardingTabsTooltip
import app.localization.onboardingTitleTooltip
import app.localization.settingsUpdatedMessage
import app.localization.tooltipNextButton
import app.localization.tooltipTitle

import observers.observe
import observers.observeNotNull

import preferences.PreferenceStorage

import app.res.LayoutIds

import gardatix.GardaTixViewModel

import sims.SimInstallation

import state.InstallationState

import timber.log.Timber

import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition

import viewbinding.FragmentViewBindingDelegate

import app.callback.setGone
import viewutils.setMargins
import app.callback.setVisible
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getDataRoamingTooltip
import app.localization.getInstallEsimButton
import app.localization.getInstallationGuideNavigationTitle
import app.localization.networkTooltipContent
import app.localization.seeInstallationGuideButton

@AndroidEntryPoint
class WellaNixFragment : Hilt_WellaNixFragment<WellaNixViewModel>(LayoutIds.fragmentWellaNix),
    EuiccCallback {

    override val viewModel: WellaNixViewModel by viewModels()
    /**
     * Set only by registerEuiccReceiver on API 28 or later and otherwise stays null. The safe
     * calls in installApnCode and startResolutionActivity then do nothing.
     */
    private var euiccManager: EuiccManager? = null
    /**
     * Holds the last broadcast PendingIntent built in installApnCode. startResolutionActivity
     * reuses it, so a resolved download reports through the same "download_subscription"
     * broadcast.
     */
    private var pendingIntent: PendingIntent? = null
    /**
     * Assigned in onViewCreated. Any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var apnRoamingHelper: ApnRoamingHelper
    private val binding by FragmentViewBindingDelegate(FragmentWellaNixBinding::class.java, this)
    /**
     * True from showTooltips until the tooltip dialog is dismissed. While it is true, the scroll
     * listener leaves the parent's header visibility alone.
     */
    private var tooltipShowing: Boolean = false
    /**
     * Guards the one-time observer and receiver registration per view. onViewCreated resets it
     * because a new view needs its own observers.
     */
    private var installationBound: Boolean = false
    /**
     * Scoped to the parent fragment, so this tab reads the same installationState instance as the
     * parent. requireParentFragment throws if the fragment is not nested.
     */
    private val supportViewModel: GardaTixViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var euiccHelper: EuiccHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can outlive its view, so the flag is cleared for the new view.
        installationBound = false
        apnRoamingHelper = ApnRoamingHelper(requireActivity())

        launchInViewScope {
            // Each Success rebinds the whole screen through setupInstallation. Loading and Error
            // only toggle the parent's indicator or show a toast.
            supportViewModel.installationState.collect { state ->
                when (state) {
                    is InstallationState.Success -> {
                        hideLoading()
                        setupInstallation(state.installation)
                    }
                    is InstallationState.Error -> {
                        hideLoading()
                        showToastMessage(state.message)
                    }
                    InstallationState.Loading -> {
                        showLoading()
                    }
                }
            }
        }
    }

    /**
     * Records the "apn_install_failed" tag through logApnError, which also sends an event. The
     * exception itself goes only to Timber, and nothing is shown to the user.
     */
    private fun handleApnInstallFailure(e: Exception, installation: SimInstallation) {
        logApnError("apn_install_failed", installation)
        Timber.e(e)
    }

    /**
     * Hides the parent's sticky button and the local install button together. stickyHidden tells
     * the parent that its button was hidden from here.
     */
    private fun hideStickyButtons() {
        installationFragment().binding.btSticky.setGone()
        installationFragment().stickyHidden = true
        binding.btInstallSim.setGone()
    }

    /**
     * Listens for the same "download_subscription" action that installApnCode puts in its
     * PendingIntent. Because that intent is limited to this package, a not-exported receiver still
     * gets it. Below API 28 nothing is registered and no callback is set.
     */
    private fun registerEuiccReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            euiccHelper.euiccCallback = this
            // API 33 and later take the not-exported flag directly. Older levels go through
            // ContextCompat, which accepts the same flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(
                    euiccHelper.euiccReceiver,
                    IntentFilter("download_subscription"),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                ContextCompat.registerReceiver(
                    requireActivity(),
                    euiccHelper.euiccReceiver,
                    IntentFilter("download_subscription"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
            // The safe cast leaves euiccManager null when the service is unavailable.
            euiccManager = requireContext().getSystemService(Context.EUICC_SERVICE) as? EuiccManager
        }
    }

    private fun setupInstallButton(installation: SimInstallation) {
        // Replaced on every Success. If activationCode is null, the click does nothing.
        binding.btInstallSim.setOnButtonClicked {
            installation.activationCode?.let { viewModel.installEsim(it) }
        }
    }

    private fun bindTexts() {
        // The strings are read at bind time, so every Success rebinding picks up the current
        // localized values.
        binding.run {
            layoutInfo.tvInfo.text = Strings.directInstallInfo()
            tvTitle.text = Strings.directInstallTitle()
            tvDescription.text = Strings.directInstallDescription()
            btInstallationGuide.text = LocaleHolder.seeInstallationGuideButton
            btInstallSim.setText(Babel2.INSTANCE.getInstallEsimButton())
        }
    }

    /**
     * Runs once per view. Each lambda captures the installation from the first Success, so later
     * Success emissions do not change what these handlers use.
     */
    private fun observeViewModels(installation: SimInstallation) {
        // The view model emits the activation code after installEsim. That emission is what starts
        // the actual eUICC download.
        observe(viewModel.activationCode) { installApnCode(it) }

        // Runs when the view model reports a successful install, which it does after
        // onEuiccResponse.
        observe(viewModel.installSuccess) { onInstallSuccess(installation) }

        // onInstallSuccess writes true to this same LiveData, so every install success also leads
        // to onApnRefresh.
        observeNotNull(installationFragment().installationViewModel.refreshApnState) {
            onApnRefresh(
                installation,
                it
            )
        }

        observeNotNull(installationFragment().installationViewModel.errorMessage) {
            onErrorMessage(it)
        }

        observe(viewModel.apnSuccess) { onApnSuccess(it) }

        // Only this observer is guarded by a type check. The other installationFragment() calls
        // cast without checking.
        if (parentFragment is InstallationFragment) {
            observeNotNull(installationFragment().installationViewModel.roamingNoticePending) {
                onRoamingNoticePending(installation, it)
            }
        }
        bindRetryEvents()
    }

    /**
     * Needs eSIM support from euiccHelper and API 28 or later. Otherwise the code is dropped
     * without feedback.
     */
    private fun installApnCode(activationCode: String) {
        if (euiccHelper.checkIsEsimEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // setPackage keeps the broadcast inside this app, which is what allows the
                // receiver to be registered as not exported.
                val intent = Intent("download_subscription").setPackage(requireContext().packageName)
                // From API 31 a PendingIntent must declare its mutability. FLAG_MUTABLE lets the
                // system add the download result extras to the intent, and FLAG_UPDATE_CURRENT
                // replaces extras from an earlier request with the same request code 0.
                pendingIntent = if (euiccHelper.checkIsEsimEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        requireContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getBroadcast(requireContext(), 0, intent, 134217728)
                }
                val downloadableSubscription = DownloadableSubscription.forActivationCode(activationCode)
                // Passing true asks the system to switch to the new subscription once the download
                // finishes. The outcome arrives as the broadcast described above.
                euiccManager?.downloadSubscription(downloadableSubscription, true, pendingIntent)
            }
        }
    }

    /**
     * Order matters: the banners and guide button come first, then the optional APN insert, then
     * the refresh flag that triggers onApnRefresh.
     */
    private fun onInstallSuccess(installation: SimInstallation) {
        showInstallationStateBanners(installation)
        if (supportViewModel.shouldInstallApn()) {
            installApnIfNeeded(installation)
        }
        // Setting this to true re-runs onApnRefresh through the observer from observeViewModels.
        // That shows the banners again and adds the carrier-privilege and roaming steps.
        installationFragment().installationViewModel.refreshApnState.value = true
    }

    private fun onApnRefresh(installation: SimInstallation, success: Boolean?) {
        showInstallationStateBanners(installation)
        // The carrier-privilege check runs again on every refresh, so the step reflects privileges
        // granted after the download.
        installationFragment().addCarrierPrivilegeStep(
            hasCarrierPrivileges = apnRoamingHelper.hasValidCarrierPrivileges(),
            installation = installation,
            accessDataView = binding.accessDataView
        )
        installationFragment().addRoamingNotice(installation, binding.accessDataView)
    }

    /**
     * Swaps the success banner for the error banner and pulls the info block up to a 10 margin.
     * The same margin is used while a banner is showing.
     */
    private fun onErrorMessage(it: String?) {
        binding.evEsimError.setTitle(it)
        binding.layoutInfo.root.setMargins(0, 10, 0, 0)
        binding.evEsimError.setVisible()
        binding.svEsimInstalled.setGone()
    }

    private fun onApnSuccess(it: String?) {
        // A null APN is ignored, and the parent's view model keeps its previous value.
        if (it != null) {
            installationFragment().installationViewModel.updateApn(it)
        }
    }

    private fun onRoamingNoticePending(installation: SimInstallation, success: Boolean?) {
        // Acts only when the notice is pending and the parent shows "tab_direct". Clearing the
        // flag afterwards stops the walkthrough from repeating. With the flag true on another tab,
        // nothing happens and the flag stays set.
        if (success == true && installationFragment().currentTab == "tab_direct") {
            showTooltips(buildTooltipItems(installation))
            installationFragment().installationViewModel.roamingNoticePending.value = false
        }
    }

    private fun bindRetryEvents() {
        // Both loading events drive the parent's indicator, the same one that installationState
        // Loading uses.
        observe(viewModel.showLoadingEvent) { showLoading() }
        observe(viewModel.hideLoadingEvent) { hideLoading() }
        observe(viewModel.openLinkEvent) { showToastMessage(it) }
        observe(viewModel.openUrlEvent) { showSuccessMessage(it) }
    }

    fun showLoading() {
        // This fragment has no indicator of its own. Loading is always shown by the parent.
        installationFragment().showLoading()
    }

    fun hideLoading() {
        installationFragment().hideLoading()
    }

    private fun setupScrollListener() {
        // The header starts visible. On scroll it stays visible when scrolling up or leaving the
        // very top. For example, 200→150 shows it, 150→200 hides it, and 0→40 shows it because
        // oldScrollY is 0.
        installationFragment().setHeaderVisible(true)
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (!tooltipShowing) {
                    installationFragment().setHeaderVisible(oldScrollY > scrollY || oldScrollY == 0)
                }
            }
        )
    }

    private fun installApn(installation: SimInstallation) {
        try {
            // Inserts a row into the telephony carriers table, which needs the carrier privileges
            // that installApnIfNeeded checks. Any exception, including one thrown while building
            // the values, lands in the catch below.
            val uri = requireActivity().contentResolver?.insert(
                Uri.parse("content://telephony/carriers"),
                buildApnValues(installation)
            )
            // A null result means no row was written, and then nothing is logged.
            if (uri != null) {
                // logApnError is also used for the success tag here, so success and failure share
                // one log and event path.
                logApnError("apn_installed", installation)
            }
        } catch (e: Exception) {
            handleApnInstallFailure(e, installation)
        }
    }

    /**
     * R is API 30. APN insertion is only tried from this level on.
     */
    private fun isAndroidR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    private fun bindInstallation(installation: SimInstallation) {
        // Binds the view as a DIRECT installation using the parent's layout type. The analytics
        // manager is passed so the view can report its own actions.
        binding.accessDataView.bind(
            installation,
            installationFragment().installationViewModel.type,
            InstallationType.DIRECT,
            analyticsManager
        )
        binding.accessDataView.setCarrierPrivileges(installationFragment().installationViewModel.carrierPrivileges)

        binding.accessDataView.setOnShowSuccess { showSuccessMessage(it) }

        setupAccessDataActions(installation)
    }

    private fun bindInstallationSteps(installationSteps: List<String>?) {
        // A null or empty list hides the steps view.
        if (installationSteps.isNullOrEmpty()) {
            binding.tvInstallationSteps.setGone()
        } else {
            // Numbers the steps from 1 and joins them with newlines, with none at the end. For
            // example, ["Open Settings", "Tap eSIM"] becomes "1. Open Settings\n2. Tap eSIM".
            binding.tvInstallationSteps.text = buildString {
                installationSteps.forEachIndexed { index, step ->
                    append(index + 1).append(".").append(" ").append(step)
                    if (index < installationSteps.size - 1) append("\n")
                }
            }
        }
    }

    /**
     * Overload that also binds the access data, the scroll listener and the banner close handlers.
     * It then schedules the onboarding check.
     */
    private fun bindInstallationSteps(installation: SimInstallation) {
        bindInstallationSteps(installationSteps = installation.installationSteps)
        bindInstallation(installation = installation)
        setupScrollListener()

        binding.svEsimInstalled.setCloseClickListener { hideSuccessBanner(this) }

        binding.evEsimError.setCloseClickListener { hideErrorBanner(this) }

        // Posting with a 300 ms delay runs the onboarding check after the current binding pass.
        // That way the tooltip targets exist when the walkthrough is built.
        binding.scrollView.postDelayed({ showInstallationGuideTooltip(this, installation) }, 300)
    }

    /**
     * This runs on every Success emission from the shared installation state; click handlers are
     * set up again each time, while observers and the receiver are registered once per view.
     */
    private fun setupInstallation(installation: SimInstallation) {
        bindTexts()
        bindInstallationSteps(installation)

        if (!installationBound) {
            installationBound = true
            observeViewModels(installation)

            // Registered once per view and unregistered in onDestroyView.
            registerEuiccReceiver()
        }

        setupInstallButton(installation)

        // Called after the click handler is in place on every Success. The view model always holds
        // the latest installation.
        viewModel.setup(installation)
    }

    private fun installationFragment(): InstallationFragment {
        // Throws IllegalStateException without a parent and ClassCastException if the parent is
        // another fragment type.
        return requireParentFragment() as InstallationFragment
    }

    private fun showDataRoamingTooltip() {
        val view = binding.accessDataView.dataRoamingInfoIcon
        val description = LocaleHolder.getDataRoamingTooltip()
        // Places the tooltip below the icon when hasEnoughSpace allows it and above otherwise. The
        // BOTTOM_BUTTON layout uses the right-aligned variant. For example, enough space with
        // BOTTOM_BUTTON gives BOTTOM_RIGHT, and too little space with another layout gives TOP. A
        // null icon counts as width 0.
        val position = if (
            TooltipFactory.hasEnoughSpace(
                binding.clRoot.getViewWidth(),
                binding.accessDataView.dataRoamingInfoIcon?.getViewWidth() ?: 0
            )
        ) {
            if (installationFragment().installationViewModel.type == InstallationLayoutType.BOTTOM_BUTTON) {
                TooltipPosition.BOTTOM_RIGHT
            } else {
                TooltipPosition.BOTTOM
            }
        } else {
            if (installationFragment().installationViewModel.type == InstallationLayoutType.BOTTOM_BUTTON) {
                TooltipPosition.TOP_RIGHT
            } else {
                TooltipPosition.TOP
            }
        }

        val tooltipItems = arrayListOf(
            TooltipTarget(view, "", description, position)
        )

        val title = Strings.tooltipTitle()
        val nextButtonTitle = Strings.tooltipNextButton()

        // createTooltip may return null, in which case nothing is shown. Every tooltip here uses
        // the "SHOWCASE_TAG" tag on the child fragment manager.
        val dialog = TooltipFactory.createTooltip(
            context = context,
            finishString = title,
            nextString = nextButtonTitle,
        )
        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltipItems)
    }

    private fun setupAccessDataActions(installation: SimInstallation) {
        // All actions from the access-data view go through handleAccessDataAction with the
        // installation bound at this time.
        binding.accessDataView.setOnClickAction { handleAccessDataAction(installation, this, it) }
    }

    private fun setupInstallationGuide(installation: SimInstallation) {
        // The guide button is only revealed for a non-empty URL. The listener is set regardless,
        // but openInstallationGuide does nothing when the URL is null.
        if (installation.installationGuideUrl?.isNotEmpty() == true) {
            binding.clBottom.setVisible()
            binding.btInstallationGuide.setVisible()
        }

        binding.btInstallationGuide.setOnClickListener { openInstallationGuide(installation, this, it) }
    }

    private fun handleAccessDataAction(
        installation: SimInstallation,
        fragment: WellaNixFragment,
        action: AccessDataAction
    ) {
        // Every shown call passes this fragment as fragment, so the dispatch acts on the current
        // view.
        return when (action) {
            // Both list dialogs receive the operator's networks and open on the parent fragment
            // manager without a tag.
            AccessDataAction.ACTION_MULTIPLE_NETWORK -> NetworkListingScreen.newInstance(installation.operator.networks)
                .show(fragment.parentFragmentManager, null)

            AccessDataAction.ACTION_MULTIPLE_APN -> MultipleApnDialogFragment.newInstance(installation.operator.networks)
                .show(
                    fragment.parentFragmentManager,
                    null
                )

            AccessDataAction.ACTION_TOOLTIP_NETWORK -> fragment.showNetworkInfoTooltip()
            AccessDataAction.ACTION_TOOLTIP_DATA_ROAMING -> fragment.showDataRoamingTooltip()
            // The view model is told before settings open. The callback runs when the helper
            // reports the return and then shows a confirmation toast.
            AccessDataAction.ACTION_ROAMING_SETTING -> {
                fragment.installationFragment().installationViewModel.onRoamingSetting()
                fragment.apnRoamingHelper.openRoamingSettings { onRoamingSettingsDone(fragment) }
            }
            AccessDataAction.ACTION_APN_SETTING -> {
                fragment.installationFragment().installationViewModel.onApnSetting()
                fragment.apnRoamingHelper.openApnSettings { onApnSettingsDone(fragment) }
            }
            // A confirmation dialog. Only its callback stores the APN and refreshes the
            // access-data items.
            AccessDataAction.ACTION_APN_SETTING_DONE -> CalraliaApnSelectedDialog.newInstance {
                onApnSelectedDone(
                    fragment,
                    installation
                )
            }
                .show(fragment.parentFragmentManager, null)
        }
    }

    private fun openInstallationGuide(
        installation: SimInstallation,
        fragment: WellaNixFragment,
        view: View?
    ) {
        installation.installationGuideUrl?.let { installationGuideUrl ->
            fragment.binding.btInstallationGuide.isClickable = false
            // Appends the utm_source, utm_medium and utm_campaign parameters. If the helper
            // returns null, nothing opens, but the button is still re-enabled.
            UriHelper.addQueryParameters(
                installationGuideUrl,
                "utm_source" to "app",
                "utm_medium" to "android",
                "utm_campaign" to "installation-guide"
            )?.let {
                fragment.openInstallationGuideUrl(
                    LocaleHolder.getInstallationGuideNavigationTitle(),
                    it
                )
            }
            fragment.binding.btInstallationGuide.postDelayed({
                enableGuideButton(fragment)
            }, 300)
        }
    }

    private fun onRoamingSettingsDone(fragment: WellaNixFragment) {
        // Notifies the parent's view model that the user came back from roaming settings, then
        // confirms with a toast.
        fragment.installationFragment().installationViewModel.onRoamingSettingsReturned()
        fragment.showToastMessage(Strings.settingsUpdatedMessage())
    }

    private fun enableGuideButton(fragment: WellaNixFragment) {
        fragment.binding.btInstallationGuide.isClickable = true
    }

    private fun onApnSettingsDone(fragment: WellaNixFragment) {
        // Same return handling as roaming, but for APN settings.
        fragment.installationFragment().installationViewModel.onApnSettingsReturned()
        fragment.showToastMessage(Strings.settingsUpdatedMessage())
    }

    private fun onApnSelectedDone(
        fragment: WellaNixFragment,
        installation: SimInstallation
    ) {
        // Stores installation.apn, which is a different field from operator.apn used for the
        // programmatic insert. It then rebuilds the access-data items.
        fragment.installationFragment().installationViewModel.setApn(installation.apn)
        fragment.installationFragment().updateAccessDataItems(installation, fragment.binding.accessDataView)
    }

    private fun showNetworkInfoTooltip() {
        val view = binding.accessDataView.networkInfoIcon
        val description = LocaleHolder.networkTooltipContent
        // Uses the same placement rule as showDataRoamingTooltip, applied to the network info
        // icon.
        val position = if (
            TooltipFactory.hasEnoughSpace(
                binding.clRoot.getViewWidth(),
                binding.accessDataView.networkInfoIcon?.getViewWidth() ?: 0
            )
        ) {
            if (installationFragment().installationViewModel.type == InstallationLayoutType.BOTTOM_BUTTON) {
                TooltipPosition.BOTTOM_RIGHT
            } else {
                TooltipPosition.BOTTOM
            }
        } else {
            if (installationFragment().installationViewModel.type == InstallationLayoutType.BOTTOM_BUTTON) {
                TooltipPosition.TOP_RIGHT
            } else {
                TooltipPosition.TOP
            }
        }
        val tooltipItems = arrayListOf(
            TooltipTarget(view, "", description, position)
        )

        val title = Strings.tooltipTitle()
        val nextButtonTitle = Strings.tooltipNextButton()

        val dialog = TooltipFactory.createTooltip(
            context = context,
            finishString = title,
            nextString = nextButtonTitle,
        )
        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltipItems)
    }

    private fun buildApnValues(installation: SimInstallation): ContentValues {
        // The event is sent each time values are built, which happens before the insert. It is
        // therefore sent even when the insert later fails or returns null.
        eventManager.sendEvent(AnalyticsEvent(eventName = EventName.apn_added_programmatically))
        // checkNotNull throws IllegalStateException with this message when the service is missing,
        // and installApn's catch handles it.
        val subManager = checkNotNull(
            requireActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
        ) { "Unable to getSubscriptionManager" } as SubscriptionManager
        // The APN row takes its name and APN from operator.apn. Its MCC, MNC and numeric code come
        // from the active data subscription, and it is marked as an enabled, current "default"
        // APN.
        return ContentValues().apply {
            put(Telephony.Carriers.NAME, installation.operator.apn)
            put(Telephony.Carriers.APN, installation.operator.apn)
            put(
                Telephony.Carriers.MCC,
                subManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mccString
            )
            put(
                Telephony.Carriers.MNC,
                subManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mncString
            )
            put(Telephony.Carriers.NUMERIC, buildNumericCode(subManager))
            put(Telephony.Carriers.AUTHTYPE, 0)
            put(Telephony.Carriers.CARRIER_ENABLED, 1)
            put(Telephony.Carriers.CURRENT, 1)
            put(Telephony.Carriers.TYPE, "default")
        }
    }

    /**
     * Shows the success banner, hides the error banner and sets the 10 margin. Closing the banner
     * later restores the 24 margin through resetSuccessBanner.
     */
    private fun showInstallationStateBanners(installation: SimInstallation) {
        binding.evEsimError.setGone()
        binding.svEsimInstalled.setTitle(Strings.esimInstalledMessage())
        binding.svEsimInstalled.setVisible()
        binding.layoutInfo.root.setMargins(0, 10, 0, 0)

        binding.svEsimInstalled.setCloseClickListener { resetSuccessBanner(this) }

        // After installation, the install buttons are removed and the guide button can take their
        // place.
        hideStickyButtons()

        setupInstallationGuide(installation)
    }

    private fun installApnIfNeeded(installation: SimInstallation) {
        // All three checks must pass. For example, on API 29, or with an empty operator APN, no
        // row is inserted.
        if (isAndroidR() && apnRoamingHelper.hasValidCarrierPrivileges() && !installation.operator.apn.isNullOrEmpty()) {
            installApn(installation)
        }
    }

    /**
     * Restores the 24 margin used when no banner is shown. hideSuccessBanner, used by the first
     * close listener, leaves the margin as it is.
     */
    private fun resetSuccessBanner(fragment: WellaNixFragment) {
        fragment.binding.svEsimInstalled.setGone()
        fragment.binding.layoutInfo.root.setMargins(0, 24, 0, 0)
    }

    /**
     * Concatenates MCC and MNC of the active data subscription, so "310" and "260" give "310260".
     */
    private fun buildNumericCode(subManager: SubscriptionManager): String =
        subManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mccString +
            subManager.getActiveSubscriptionInfo(SubscriptionManager.getActiveDataSubscriptionId()).mncString

    private fun showTooltips(tooltipItems: ArrayList<TooltipTarget>) {
        // Scrolls to the top so the first targets are on screen. The dialog is not clickable, and
        // tooltipShowing holds the header fixed until dismissal.
        binding.scrollView.smoothScrollTo(0, 0)
        tooltipShowing = true
        val dialog = TooltipFactory.createTooltip(
            context = context,
            finishString = Strings.tooltipTitle(),
            nextString = Strings.tooltipNextButton(),
            clickable = false,
        )
        dialog?.setOnDismissListener {
            resetTooltipShowing(this)
        }
        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", tooltipItems)
    }

    private fun logApnError(tag: String, installation: SimInstallation) {
        // Logs the tag with the operator name, for example "apn_installed: Foo", and sends the
        // same tag as an event.
        viewModel.log("apn_install", "$tag: ${installation.operator.name}")
        viewModel.sendApnEvent(tag)
    }

    private fun resetTooltipShowing(fragment: WellaNixFragment) {
        fragment.tooltipShowing = false
    }

    override fun onResume() {
        super.onResume()

        // Each resume starts a collector that refreshes the access-data items from the latest
        // Success. This picks up changes made in the settings screens opened from this tab.
        launchOnResume {
            supportViewModel.installationState.collect { state ->
                if (state is InstallationState.Success) {
                    installationFragment().updateAccessDataItems(state.installation, binding.accessDataView)
                }
            }
        }
    }

    /**
     * The walkthrough covers help, tabs, title, steps heading and support, then one final step.
     * That step targets the install button when isInstalled is false, and the guide button when it
     * is true or null.
     */
    private fun buildTooltipItems(
        installation: SimInstallation
    ): ArrayList<TooltipTarget> = arrayListOf<TooltipTarget>().also { list ->
        list.add(
            TooltipTarget(
                installationFragment().binding.ivHelp,
                "",
                Strings.onboardingHelpTooltip(),
                TooltipPosition.BOTTOM_RIGHT
            )
        )

        list.add(
            TooltipTarget(
                installationFragment().binding.llTabs,
                "",
                Strings.onboardingTabsTooltip(),
                TooltipPosition.BOTTOM
            )
        )

        list.add(
            TooltipTarget(
                binding.tvTitle,
                "",
                Strings.onboardingTitleTooltip(),
                TooltipPosition.BOTTOM
            )
        )

        // parentView lets the tooltip locate targets that sit inside the scroll view's content.
        list.add(
            TooltipTarget(
                binding.accessDataView.tvInstallationStepsSecondTitle,
                "",
                Strings.onboardingStepsTooltip(),
                TooltipPosition.BOTTOM,
                parentView = binding.scrollView
            )
        )

        list.add(
            TooltipTarget(
                installationFragment().binding.layoutSupport.root,
                "",
                Strings.onboardingSupportTooltip(),
                TooltipPosition.TOP_RIGHT
            )
        )

        when {
            installation.isInstalled == false -> {
                list.add(
                    TooltipTarget(
                        binding.btInstallSim,
                        "",
                        Strings.onboardingInstallTooltip(),
                        TooltipPosition.TOP
                    )
                )
            }
            else -> {
                list.add(
                    TooltipTarget(
                        binding.btInstallationGuide,
                        "",
                        when {
                            installation.isInstalled == false -> Strings.onboardingGuidePendingTooltip()
                            else -> Strings.onboardingGuideTooltip()
                        },
                        TooltipPosition.TOP,
                        parentView = binding.scrollView
                    )
                )
            }
        }
    }

    private fun showInstallationGuideTooltip(fragment: WellaNixFragment, installation: SimInstallation) {
        // The flag is written before showing, so the walkthrough appears at most once even if it
        // is dismissed early. onRoamingNoticePending shows it without checking this flag.
        if (!fragment.preferenceStorage.isOnboardingTutorial) {
            fragment.preferenceStorage.isOnboardingTutorial = true
            fragment.showTooltips(tooltipItems = fragment.buildTooltipItems(installation))
        }
    }

    private fun hideErrorBanner(fragment: WellaNixFragment) {
        // Hides the error banner and restores the 24 margin.
        fragment.binding.evEsimError.setGone()
        fragment.binding.layoutInfo.root.setMargins(0, 24, 0, 0)
    }

    private fun hideSuccessBanner(fragment: WellaNixFragment) {
        fragment.binding.svEsimInstalled.setGone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The receiver was only registered on API 28 or later and after the first Success.
            requireActivity().unregisterReceiver(euiccHelper.euiccReceiver)
        } catch (e: Exception) {
            // The receiver may not have been registered
        }
    }

    override fun onTimeout() {
        // Called through EuiccCallback by euiccHelper after registerEuiccReceiver has set the
        // callback.
        viewModel.onTimeout()
    }

    override fun onEuiccResponseReceived(euiccResponse: EuiccResponse) {
        // Forwards the download result to the view model, which drives installSuccess.
        viewModel.onEuiccResponse(euiccResponse)
    }

    override fun onException(exception: Exception) {
        Timber.e(exception)
    }

    @Throws(IntentSender.SendIntentException::class)
    override fun startResolutionActivity(intent: Intent) {
        // Reuses the last pendingIntent with request code 0. If euiccManager is null, nothing
        // happens, and SendIntentException passes to the caller.
        euiccManager?.startResolutionActivity(requireActivity(), 0, intent, pendingIntent)
    }
}
