/*
 * Shows a package's identity-verification (KYC) status and lets the user start verification again
 * when it was rejected or expired. onViewCreated parses the navigation args, asks the view model
 * to load the status, then wires the views, listeners and observers; each status posted to
 * statusLiveData is drawn by bindStatus and updateStatusText. The status is reloaded when a local
 * "action_receive_kyc_notification" broadcast arrives and after KycProcessDialog reports success.
 * Standalone, the fragment navigates to the tips screen itself and waits for its agreement result.
 * Inside a view pager, a parent IdentityVerificationFragment supplies the status and handles
 * opening the tips.
 */
package com.calralia.kyc.presentation.verification.kycdetail

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.calvania.calralia.R
import com.calralia.kyc.databinding.FragmentKycDetailBinding
import com.calralia.kyc.presentation.process.KycProcessDialog
import com.calralia.kyc.presentation.tips.KycTipsData
import com.calralia.kyc.presentation.verification.IdentityVerificationFragment
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus
import com.calralia.webview.openWebPage
import dagger.hilt.android.AndroidEntryPoint
import app.events.EventBus
import app.callback.setGone
import app.callback.setVisible
import app.extensions.setStatusBarColorFromResource
import app.extensions.showInfoAlertForFragment
import app.extensions.showSuccessAlertForFragment
import javax.inject.Inject
import com.calvania.calralia.shared.model.Event
import app.event.observeNonNull
import app.event.observeNonNullLegacy
import app.localization.LocaleHolder
import app.localization.getEkycDetailNavigationTitle
import app.localization.helpCenter
import app.localization.identityDefaultExpiredTooltip
import app.localization.identityDefaultRejectedTooltip
import app.localization.identityDefaultVerifiedTooltip
import app.localization.identityDefaultVerifyingTooltip
import app.localization.getOneTimeExpiredTooltip
import app.localization.rejectionReasonTitle
import app.localization.getTooltipGotItButton
import app.localization.verifyIdentityButton
import app.localization.nextLabel
import app.localization.oneTimeRejectedTooltip
import app.localization.oneTimeVerifiedTooltip
import app.localization.oneTimeVerifyingTooltip
import app.navigation3.navigateWithDirection
import progress.StatusProgressItem
import app.resources.ColorIds
import app.resources.SecurityType
import timber.log.Timber
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import app.util.Identifiable
import app.util.collectViewWhenCreated
import app.ui.common.FragmentViewBindingDelegate

@AndroidEntryPoint
class KycDetailFragment :
    Hilt_KycDetailFragment<ViewState>(R.layout.fragment_kyc_detail) {
    /**
     * Stays null until onViewCreated reads the arguments bundle, so every read goes through a safe
     * call and a fallback.
     */
    private var args: KycDetailFragmentArgs? = null
    override val viewModel: ViewState by viewModels()
    private val binding: FragmentKycDetailBinding by FragmentViewBindingDelegate(FragmentKycDetailBinding::class.java, this)

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var languageCodeHelper: Identifiable

    /**
     * With args missing, isInsideViewpager == true is false, so the app bar stays visible.
     */
    private fun updateStickyAndAppBar() {
        binding.stickyButton.setText(LocaleHolder.verifyIdentityButton)
        binding.titleText.text = LocaleHolder.getEkycDetailNavigationTitle()

        if (args?.isInsideViewpager == true) {
            binding.appbarCommon.setGone()
        } else {
            binding.appbarCommon.setVisible()
        }
    }

    /**
     * Runs on every onViewCreated, so a recreated view logs the screen-viewed event again.
     */
    private fun trackScreenViewed() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.more_info_screen_viewed))
    }

    /**
     * Called on every bindStatus, so the latest status's text replaces the earlier click handler.
     */
    private fun bindInfoClick(tooltipText: String) {
        binding.identityCard.onInfoClick = { view ->
            showTooltip(tooltipText, this, view)
        }
    }

    /**
     * An empty text shows nothing at all, so statuses that leave the tooltip empty have an info
     * click that does nothing.
     */
    private fun showTooltip(tooltipText: String, fragment: KycDetailFragment, itView: View) {
        if (tooltipText.isNotEmpty()) {
            val tooltips = arrayListOf(
                TooltipTarget(
                    itView,
                    "",
                    tooltipText,
                    TooltipPosition.BOTTOM_RIGHT
                )
            )
            // createTooltip may return null, in which case the safe call below skips showing.
            val tooltipDialog = TooltipFactory.createTooltip(
                fragment.context,
                LocaleHolder.nextLabel(),
                LocaleHolder.getTooltipGotItButton()
            )
            tooltipDialog?.show(
                fragment.requireActivity(),
                fragment.childFragmentManager,
                "SHOWCASE_TAG",
                tooltips
            )
        }
    }

    private fun isRejectedOrExpired(kycStatus: VerificationStatus?): Boolean {
        return (kycStatus == VerificationStatus.REJECTED || kycStatus == VerificationStatus.EXPIRED)
    }

    /**
     * The verify button appears only for statuses the user can act on: REJECTED or EXPIRED shows
     * it, while PENDING, APPROVED or null hides it.
     */
    private fun updateStickyButtonVisibility(kycStatus: VerificationStatus?) {
        if (isRejectedOrExpired(kycStatus)) {
            binding.stickyButton.setVisible()
        } else {
            binding.stickyButton.setGone()
        }
    }

    private fun registerKycReceiver() {
        context?.let { ctx ->
            val localBroadcastManager = LocalBroadcastManager.getInstance(ctx)
            // Unregistering first means a recreated view, which runs onViewCreated again on the
            // same fragment, does not register the receiver twice.
            localBroadcastManager.unregisterReceiver(kycNotificationReceiver)
            localBroadcastManager.registerReceiver(
                kycNotificationReceiver,
                IntentFilter("action_receive_kyc_notification")
            )
        }
    }

    /**
     * The receiver is tied to the fragment's lifetime, not its view's, so it is removed only here
     * and not when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.let { ctx ->
            val localBroadcastManager = LocalBroadcastManager.getInstance(ctx)
            localBroadcastManager.unregisterReceiver(kycNotificationReceiver)
        }
    }


    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        setupStickyButton()
        // Only a true flag counts as standalone; with args missing, neither branch below registers
        // anything.
        if (args?.isInsideViewpager == false) {
            setFragmentResultListener("kyc_tips_agreements_accepted") { _, result ->
                clearFragmentResult("kyc_tips_agreements_accepted")
                if (result.getBoolean("kyc_tips_agreements_accepted", false)) {
                    showKycProcess()
                } else {
                    // A declined or missing agreement only resets the status bar colour from
                    // ColorIds.statusBar.
                    setStatusBarColorFromResource(ColorIds.statusBar)
                }
            }
        } else {
            // The type check makes the cast below safe; without the parent the embedded fragment
            // gets no status from it.
            if (args?.isInsideViewpager == true && parentFragment is IdentityVerificationFragment) {
                observeNonNull((requireParentFragment() as IdentityVerificationFragment).viewModel.esims) { kycDefaultResult ->
                    if (kycDefaultResult != null) {
                        // Only the first non-one-time status is forwarded; a result without one
                        // posts nothing. postValue is used because the value may arrive off the
                        // main thread.
                        kycDefaultResult.firstOrNull { it.isKycOneTime == false }
                            ?.let { viewModel.statusLiveData.postValue(Event(it)) }
                    }
                }

            }
        }
    }

    private fun initObservers() {
        // Every status, whether loaded here or forwarded from the parent, is drawn through this
        // one path.
        observeNonNullLegacy(viewModel.statusLiveData) { status ->
            status?.let { bindStatus(it) }
        }

        observeNonNullLegacy(viewModel.success) {
            showLoading()
        }

        observeNonNullLegacy(viewModel.loading) {
            hideLoading()
        }

        observeNonNullLegacy(viewModel.error) { msg ->
            showInfoAlertForFragment(msg)
        }

        observeNonNullLegacy(viewModel.title) { msg ->
            showSuccessAlertForFragment(msg)
        }
    }

    private fun setupStickyButton() {
        binding.stickyButton.onButtonClicked = {
            if (args?.isInsideViewpager == false) {
                // peekContent reads the event without consuming it, so the status stays available
                // to the observer above.
                val kycTipsInfo = viewModel.statusLiveData.value?.peekContent()?.pack?.operator
                // With no pack or operator loaded, every field here is null and
                // setDestinationRequired gets false.
                val kycTipsData = KycTipsData(
                    kycTipsInfo?.kycType?.name,
                    kycTipsInfo?.operatorLegalName,
                    kycTipsInfo?.privacyPolicyUrl,
                    kycTipsInfo?.kycProvider
                )
                // setOneTime is true only when the screen was opened from the one-time list.
                val directions = KycDetailFragmentDirections.toKycTips(kycTipsData)
                    .setOneTime(args?.isFromOnetimeList == true)
                    .setDestinationRequired(kycTipsInfo?.kycAddrRequired == true)
                findNavController().navigateWithDirection(directions)
            } else {
                // Embedded, the parent opens the tips screen itself.
                if (requireParentFragment() is IdentityVerificationFragment) {
                    (requireParentFragment() as IdentityVerificationFragment).openKycTips()
                }
            }
        }
    }

    /**
     * The rejection card is hidden first so that a reason shown for an earlier REJECTED status
     * does not stay visible after a new status arrives; updateStatusText shows it again only for
     * REJECTED.
     */
    private fun bindStatus(identityAuthenticationStatus: IdentityAuthenticationStatus) {
        binding.cvRejectReason.setGone()
        // The operator image URL is passed only for one-time statuses; for any other status the
        // card gets null.
        binding.identityCard.bind(
            identityAuthenticationStatus,
            if (identityAuthenticationStatus.isKycOneTime == true) identityAuthenticationStatus.pack?.operator?.image?.url else null,
            languageCodeHelper
        )
        binding.securityInformation.setup(SecurityType.SECURITY_CALRALIA_KYC) { url ->
            openSecurityLink(url)
        }
        updateStickyButtonVisibility(identityAuthenticationStatus.status)

        // Both progress items have empty titles and are not completed, so the progress row is the
        // same for every status.
        binding.scrollView.populateTabs(
            listOf(
                StatusProgressItem(title = "", isCompleted = false),
                StatusProgressItem(title = "", isCompleted = false)
            )
        ) { item ->
            ignoreItem(item = item)
        }

        updateStatusText(identityAuthenticationStatus)
    }

    private fun openSecurityLink(url: String?) {
        // A null or empty URL opens nothing.
        if (!url.isNullOrEmpty()) {
            openWebPage(LocaleHolder.helpCenter, url)
        }
    }

    private fun ignoreItem(item: StatusProgressItem) {
        // Progress item clicks need no handling on this screen.
    }

    /**
     * The tooltip starts empty and stays empty for statuses with no case text, which makes the
     * info click do nothing. For example, a one-time PENDING status whose operator title is "Acme"
     * gets oneTimeVerifyingTooltip("Acme"), while a non-one-time PENDING status gets
     * identityDefaultVerifyingTooltip.
     */
    private fun updateStatusText(identityAuthenticationStatus: IdentityAuthenticationStatus) {
        var tooltip = ""
        when (identityAuthenticationStatus.status) {
            // Statuses with nothing to explain hide the info icons and keep the tooltip empty.
            null, VerificationStatus.UNKNOWN, VerificationStatus.NOT_VERIFIED, VerificationStatus.USED,
            VerificationStatus.DESTINATION_ADDRESS_MISSING -> {
                binding.identityCard.hideInfoIcons()
            }

            VerificationStatus.PENDING -> {
                // Only a true flag picks the one-time text; a null flag falls back to the default
                // text.
                if (identityAuthenticationStatus.isKycOneTime == true) {
                    tooltip = LocaleHolder.oneTimeVerifyingTooltip(
                        identityAuthenticationStatus.pack?.operator?.title
                            ?: ""
                    )
                } else {
                    tooltip = LocaleHolder.identityDefaultVerifyingTooltip
                }
            }

            VerificationStatus.APPROVED -> {
                if (identityAuthenticationStatus.isKycOneTime == true) {
                    tooltip = LocaleHolder.oneTimeVerifiedTooltip(
                        identityAuthenticationStatus.pack?.operator?.title
                            ?: ""
                    )
                } else {
                    tooltip = LocaleHolder.identityDefaultVerifiedTooltip
                }
            }

            VerificationStatus.REJECTED -> {
                if (identityAuthenticationStatus.isKycOneTime == true) {
                    tooltip = LocaleHolder.oneTimeRejectedTooltip(
                        identityAuthenticationStatus.pack?.operator?.title
                            ?: ""
                    )
                } else {
                    tooltip = LocaleHolder.identityDefaultRejectedTooltip
                }

                val titleTextView: TextView? = binding.cvRejectReason.tvTitle
                titleTextView?.text = LocaleHolder.rejectionReasonTitle()
                val descTextView: TextView? = binding.cvRejectReason.tvDescription
                // The description takes the display text the view model put in rejectionReason. It
                // may be null, which leaves the text empty.
                descTextView?.text = identityAuthenticationStatus.rejectionReason
                binding.cvRejectReason.setVisible()
            }

            VerificationStatus.EXPIRED -> {
                // Unlike the other one-time texts, the expired one takes no operator title.
                tooltip = if (identityAuthenticationStatus.isKycOneTime == true) {
                    LocaleHolder.getOneTimeExpiredTooltip()
                } else {
                    LocaleHolder.identityDefaultExpiredTooltip
                }
            }
        }
        bindInfoClick(tooltip)
    }

    private fun setupViews() {
        updateStickyAndAppBar()
        trackScreenViewed()
    }

    fun showLoading() {
        binding.prgLoading.setVisible()
    }

    fun hideLoading() {
        binding.prgLoading.setGone()
    }

    // Reloads the KYC status whenever a KYC notification is broadcast locally.
    private val kycNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val isOneTime: Boolean = args?.isFromOnetimeList ?: false
                // The intent's contents are not read; any matching broadcast triggers a reload
                // with the args' one-time flag, false when args are missing, and the package id.
                viewModel.loadKycStatus(
                    isOneTime, args?.packageId
                )
            }
        }
    }

    private fun collectSharedEvents() {
        // Every value the bus emits opens the KYC process dialog, whatever its content.
        collectViewWhenCreated {
            EventBus.INSTANCE.events.collect {
                showKycProcess()
            }
        }
    }

    private fun showKycProcess() {
        // The dialog is shown on childFragmentManager, so this fragment hosts it. A missing
        // isDestinationRequired arg counts as false.
        KycProcessDialog.newInstance(
            packageId = args?.packageId,
            isDestinationRequired = args?.isDestinationRequired ?: false,
            onKycFailure = {
                onKycFailed()
            },
            onKycSucceed = {
                val isOneTime: Boolean = args?.isFromOnetimeList ?: false
                viewModel.loadKycStatus(
                    isOneTime,
                    args?.packageId
                )
                setFragmentResult(
                    requestKey = "should_refresh_kyc",
                    result = bundleOf("should_refresh_kyc" to true)
                )
            }
        ).show(childFragmentManager, null)
    }

    private fun onKycFailed() {
        // A failed verification is only logged; the screen keeps the status it already shows.
        Timber.e("KYC failed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Args are parsed before anything else, because every later step reads them.
        arguments?.let {
            args = KycDetailFragmentArgs.fromBundle(it)
        }
        val isOneTime: Boolean = args?.isFromOnetimeList ?: false
        viewModel.loadKycStatus(
            isOneTime, args?.packageId
        )
        setupViews()
        setupListeners()
        initObservers()

        // Registered after the observers, so a broadcast's reload is drawn through the status
        // observer.
        registerKycReceiver()

        collectSharedEvents()
    }

}
