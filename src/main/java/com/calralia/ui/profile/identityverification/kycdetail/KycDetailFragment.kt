/*
 * Runs the screen that shows a user's KYC (identity verification) status and lets them start or
 * retry verification. In onViewCreated it reads the navigation arguments, asks viewModel to fetch
 * the status, then wires views, observers and a local broadcast receiver. Each status that reaches
 * viewModel.identityStatus goes through renderStatus, which binds the identity card, sticky
 * button, reject reason and tooltip text. When isEmbedded is false, the sticky button opens the
 * tips screen and the tips result opens a process dialog. When embedded in
 * IdentityVerificationFragment, statuses come from that parent's viewModel and the button hands
 * control back to the parent.
 */
package com.calralia.ui.profile.identityverification.kycdetail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.calralia.app.R
import com.calralia.app.databinding.FragmentKycDetailBinding
import com.calralia.shared.model.LearnMore
import com.calralia.ui.kyc.KycProcessDialog
import com.calralia.ui.kyc.KycTipsData
import com.calralia.ui.profile.identityverification.IdentityVerificationFragment
import com.calralia.view.SecurityCategory
import com.calralia.webview.openWebView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.EventName
import identity.IdentityAuthenticationStatus
import kyc.KycViewModel
import language.LanguageCodeHelper
import livedata.LiveEvent
import livedata.observeEvent
import livedata.observeLiveData
import messages.showErrorMessage
import messages.showInfoMessage
import messages.showMessage
import navigation.navigateSafe
import resources.ColorResources
import resources.ImageResources
import status.KycStatus
import strings.KycStringKeys
import strings.kycApprovedTooltip
import strings.kycApprovedTooltipWithName
import strings.kycDetailButtonText
import strings.kycDetailTitle
import strings.kycExpiredOneTimeTooltip
import strings.kycExpiredTooltip
import strings.kycPendingTooltip
import strings.kycPendingTooltipWithName
import strings.kycRejectReasonTitle
import strings.kycRejectedTooltip
import strings.kycRejectedTooltipWithName
import strings.securityWebTitle
import strings.tooltipDialogDescription
import strings.tooltipDialogTitle
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import ui.KycDetailArgs
import ui.KycDetailViewModel
import viewbinding.ViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible

@AndroidEntryPoint
class KycDetailFragment : Hilt_KycDetailFragment<KycDetailViewModel>(R.layout.fragment_kyc_detail) {

    override val viewModel: KycDetailViewModel by viewModels()

    @Inject
    lateinit var languageCodeHelper: LanguageCodeHelper

    private val binding by ViewBindingDelegate(FragmentKycDetailBinding::class.java, this)
    /**
     * Set only in onViewCreated from the fragment arguments. Every method that branches on it runs
     * after that assignment, so a null value means the fragment had no arguments.
     */
    private var navArgs: KycDetailArgs? = null

    @Inject
    lateinit var eventManager: EventManager

    private val kycViewModel: KycViewModel by activityViewModels()

    /**
     * A null status gives false, so the retry button stays hidden when no status is known.
     */
    private fun isRejectedOrExpired(kycStatus: KycStatus?): Boolean {
        return kycStatus == KycStatus.REJECTED || kycStatus == KycStatus.EXPIRED
    }

    private fun setStickyButtonVisibility(kycStatus: KycStatus?) = with(binding.stickyButton) {
        if (isRejectedOrExpired(kycStatus)) setVisible() else setGone()
    }

    /**
     * Removes the receiver before adding it again, so a second onViewCreated on the same fragment
     * instance does not leave two registrations. The matching removal is in onDestroy, not when
     * the view is destroyed.
     */
    private fun registerKycReceiver() =
        context?.let {
            LocalBroadcastManager
                .getInstance(it)
                .apply { unregisterReceiver(statusReceiver) }
                .registerReceiver(statusReceiver, IntentFilter("action_receive_kyc_notification"))
        }

    private fun setupViews() {
        // The ViewBindingDelegate itself was not changed, and nothing is said here about what f0
        // does.
        binding.toolbar.setNavigationOnClickListener { findNavController().f0() }
        setupStickyButtonClick()
        // Both checks compare against a Boolean, so with null navArgs neither branch runs and no
        // status source is wired here.
        if (navArgs?.isEmbedded == false) {
            setFragmentResultListener("kyc_tips_agreements_accepted") { _, bundle ->
                onTipsAgreementResult(bundle)
            }
        } else if (navArgs?.isEmbedded == true && parentFragment is IdentityVerificationFragment) {
            // The list is observed from the parent's viewModel and forwarded into this fragment's
            // own identityStatus, so rendering follows one path in both modes.
            requireParentFragment().let { parent ->
                (parent as IdentityVerificationFragment).let {
                    observeLiveData(it.viewModel.kycStatuses) { agreements ->
                        handleAgreementsResult(
                            agreements,
                        )
                    }
                }
            }
        }
    }

    private fun onTipsAgreementResult(bundle: Bundle) {
        // Clears any result still stored under this key before acting on it, so the same
        // acceptance does not reopen the dialog later.
        clearFragmentResult("kyc_tips_agreements_accepted")

        // A bundle without the key counts as declined and shows the declined message.
        val isAccepted = bundle.getBoolean("kyc_tips_agreements_accepted", false)
        if (isAccepted) {
            showProcessDialog()
        } else {
            showMessage(ColorResources.kycTipsDeclined)
        }
    }

    private fun handleAgreementsResult(
        agreements: List<IdentityAuthenticationStatus>?,
    ) {
        // Only the first status whose isOneTime is exactly false is shown; a null isOneTime is
        // skipped as well. For example, with [oneTime=true, oneTime=false] the second is posted. A
        // null or empty list posts nothing and leaves the current display in place.
        agreements
            ?.firstOrNull { item -> item.isOneTime == false }
            ?.let { agreement ->
                viewModel.identityStatus.postValue(LiveEvent(agreement))
            }
    }

    private fun onIdentityStatusChanged(status: IdentityAuthenticationStatus?) {
        status?.let { renderStatus(it) }
    }

    private fun initObservers() {
        observeEvent(viewModel.identityStatus) { onIdentityStatusChanged(it) }
        observeEvent(viewModel.showLoadingEvent) { onShowLoadingEvent() }
        observeEvent(viewModel.hideLoadingEvent) { onHideLoadingEvent() }
        observeEvent(viewModel.errorMessageEvent) { onErrorMessage(it) }
        observeEvent(viewModel.infoMessageEvent) { onInfoMessage(it) }
    }

    private fun onShowLoadingEvent() = showLoading()

    private fun onHideLoadingEvent() = hideLoading()

    private fun onErrorMessage(message: String?) = showErrorMessage(message)

    private fun onInfoMessage(message: String?) = showInfoMessage(message)

    private fun setupStickyButtonClick() {
        binding.stickyButton.setOnButtonClicked { onStickyButtonClicked() }
    }

    private fun onStickyButtonClicked() {
        // The tips screen is opened only in standalone mode. Its accept or decline answer comes
        // back through the listener set in setupViews. With null navArgs, control falls to the
        // parent check instead.
        if (navArgs?.isEmbedded == false) {
            // peek reads the status held by the current event. All three tip fields become null
            // when no status has arrived yet.
            val kycDetail =
                viewModel.identityStatus.value
                    ?.peek()
                    ?.details

            findNavController()
                .let { controller ->
                    controller.navigateSafe(
                        KycDetailFragmentDirections.actionKycDetailToKycTips(
                            KycTipsData(
                                kycDetail?.agreementType?.name,
                                kycDetail?.tipsTitle,
                                kycDetail?.tipsContent,
                            ),
                        )
                        .setIsOneTime(navArgs?.isOneTime ?: false),
                    )
                }
        } else if (requireParentFragment() is IdentityVerificationFragment) {
            (requireParentFragment() as? IdentityVerificationFragment)?.onStartVerificationClicked()
        }
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun updateStatusDisplay(kycDetail: IdentityAuthenticationStatus) {
        // The chosen text is only kept for the info tooltip; it is not drawn on the screen
        // directly. For one-time statuses, the approved, rejected and pending texts include the
        // display name, and a missing name becomes an empty string.
        val subTitle =
            when (kycDetail.kycStatus) {
                KycStatus.APPROVED -> {
                    if (kycDetail.isOneTime == true) {
                        KycStringKeys.kycApprovedTooltipWithName(
                            kycDetail.details?.displayName.orEmpty(),
                        )
                    } else {
                        KycStringKeys.kycApprovedTooltip()
                    }
                }
                KycStatus.REJECTED -> {
                    if (kycDetail.isOneTime == true) {
                        KycStringKeys.kycRejectedTooltipWithName(
                            kycDetail.details?.displayName.orEmpty(),
                        )
                    } else {
                        KycStringKeys.kycRejectedTooltip()
                    }.also {
                        // The reject reason card is shown only here. renderStatus hides it before
                        // each render, so moving away from REJECTED hides it again.
                        binding.cvRejectReason.tvTitle?.text = KycStringKeys.kycRejectReasonTitle()
                        binding.cvRejectReason.tvDescription?.text = kycDetail.rejectReason
                        binding.cvRejectReason.setVisible()
                    }
                }
                KycStatus.PENDING -> {
                    if (kycDetail.isOneTime == true) {
                        KycStringKeys.kycPendingTooltipWithName(
                            kycDetail.details?.displayName.orEmpty(),
                        )
                    } else {
                        KycStringKeys.kycPendingTooltip()
                    }
                }
                KycStatus.EXPIRED -> {
                    if (kycDetail.isOneTime == true) {
                        KycStringKeys.kycExpiredOneTimeTooltip()
                    } else {
                        KycStringKeys.kycExpiredTooltip()
                    }
                }
                // Not verified, unknown, used or missing status
                else -> {
                    binding.cvIdentityCard.showNotVerifiedState()
                    ""
                }
            }
        bindTooltip(subTitle)
    }

    private fun initViews() {
        updateTexts()
        trackScreenViewed()
    }

    private fun observeKycRefresh() {
        // The KYC view model is shared across the activity, so another screen can fire this
        // refresh and reopen the process dialog here.
        observeEvent(kycViewModel.kycRefreshEvent) { showProcessDialog() }
    }

    private fun showProcessDialog() {
        KycProcessDialog.newInstance(
            returnTo = navArgs?.returnTo,
            onDialogDismiss = { onProcessDialogCompleted() },
        )
            .show(childFragmentManager, null)
    }

    private fun onProcessDialogCompleted() {
        // Fetches the status again with the same arguments as the first load. It also publishes a
        // refresh flag for whoever listens for "should_refresh_kyc".
        viewModel.fetchKycStatus(navArgs?.isOneTime ?: false, navArgs?.returnTo)
        setFragmentResult("should_refresh_kyc", bundleOf(Pair("should_refresh_kyc", true)))
    }

    private fun renderStatus(identityAuthenticationStatus: IdentityAuthenticationStatus) {
        binding.cvRejectReason.setGone()
        // An icon URL is passed only for one-time statuses; for all others the card receives null.
        binding.cvIdentityCard.bind(
            identityAuthenticationStatus,
            if (identityAuthenticationStatus.isOneTime == true) {
                identityAuthenticationStatus.details?.iconUrl
            } else {
                null
            },
            languageCodeHelper,
        )

        binding.securityInfoView.bind(
            image = ImageResources.icSecurityIxrerex,
            category = SecurityCategory.SECURITY_IXREREX,
            onButtonClick = ::openSecurityUrl,
        )
        setStickyButtonVisibility(
            identityAuthenticationStatus.kycStatus,
        )

        binding.learnMoreView.setItems(
            listOf(
                LearnMore(
                    title = "",
                    withSimpleActionView = false,
                ),
                LearnMore(
                    title = "",
                    withSimpleActionView = false,
                ),
            ),
        ) { }
        updateStatusDisplay(identityAuthenticationStatus)
    }

    private fun openSecurityUrl(url: String?) {
        // A null or empty URL is ignored and no web view opens.
        if (!url.isNullOrEmpty()) {
            openWebView(KycStringKeys.securityWebTitle(), url)
        }
    }

    private fun updateTexts() {
        binding.stickyButton.setText(KycStringKeys.kycDetailButtonText())
        binding.tvTitle.text = KycStringKeys.kycDetailTitle()

        // With null navArgs the app bar stays visible, the same as standalone mode.
        if (navArgs?.isEmbedded == true) {
            binding.appbarCommon.setGone()
        } else {
            binding.appbarCommon.setVisible()
        }
    }

    private fun trackScreenViewed() {
        eventManager.sendEvent(AnalyticsEvent(name = EventName.more_info_screen_viewed))
    }

    private fun bindTooltip(tooltipText: String) {
        // The listener is replaced on every render, so the tooltip always shows the text from the
        // latest status.
        binding.cvIdentityCard.setOnInfoClick { view -> showTooltipDialog(tooltipText, view) }
    }

    private fun showTooltipDialog(
        tooltipText: String,
        view: View,
    ) {
        // An empty text becomes false, then null through takeIf, which stops the chain before any
        // tooltip is built.
        tooltipText
            .let { it.isNotEmpty() }
            .takeIf { it }
            ?.let {
                arrayListOf(
                    TooltipTarget(
                        view,
                        "",
                        tooltipText,
                        TooltipPosition.BOTTOM_RIGHT,
                    ),
                )
            }
            ?.let {
                // If createTooltip returns null, show is skipped through the safe call and nothing
                // is displayed.
                TooltipFactory
                    .createTooltip(
                        context = context,
                        nextString = KycStringKeys.tooltipDialogTitle(),
                        finishString = KycStringKeys.tooltipDialogDescription(),
                    )
                    ?.show(
                        requireActivity(),
                        childFragmentManager,
                        "SHOWCASE_TAG",
                        it,
                    )
            }
    }

    override fun showLoading() {
        binding.prgLoading.setVisible()
    }

    override fun hideLoading() {
        binding.prgLoading.setGone()
    }

    // Reloads the KYC status whenever a KYC notification is broadcast locally
    private val statusReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent?,
            ) {
                // Any non-null intent triggers a reload; its extras are not read. The reload uses
                // the same isOneTime and returnTo values as the first fetch.
                intent?.let {
                    viewModel.fetchKycStatus(navArgs?.isOneTime ?: false, navArgs?.returnTo)
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // If the fragment is no longer attached, context is null and the removal is skipped.
        context
            ?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(statusReceiver) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This must run first, because every later step branches on navArgs.
        arguments?.let {
            navArgs = KycDetailArgs.fromBundle(it)
        }

        // The fetch starts before the observers are attached. The result still reaches
        // renderStatus when observeEvent is set up a few lines later, as long as the event has not
        // been consumed.
        viewModel.fetchKycStatus(navArgs?.isOneTime ?: false, navArgs?.returnTo)

        initViews()
        setupViews()
        initObservers()
        // The receiver is registered only after the observers, so a broadcast-triggered fetch has
        // someone listening for its result.
        registerKycReceiver()
        observeKycRefresh()
    }
}
