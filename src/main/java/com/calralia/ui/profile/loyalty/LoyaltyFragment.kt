/*
 * Shows a loyalty membership screen from the data of two view models: the rewards state fills the
 * user details, rank card, status, learn-more list and referral banner, and LoyaltyViewModel flows
 * fill the transaction history and open voucher dialogs. onViewCreated sets click listeners,
 * starts every observer and then asks LoyaltyViewModel to fetch data. LoyaltyViewModel is shared
 * with the hosting activity, while RewardsViewModel belongs to this fragment. The progress view is
 * shown through refreshBinding and hidden through onRefreshed when refreshing or error events
 * arrive. A voucher code typed into the input dialog goes to redeemVoucher, and results come back
 * as voucher events or voucherFlow emissions.
 */
package com.calralia.ui.profile.loyalty

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.EventName
import arrow.core.getOrElse
import arrow.core.raise.option
import com.calralia.app.R
import com.calralia.app.databinding.FragmentLoyaltyBinding
import com.calralia.auth.data.model.VoucherEntity
import com.calralia.customcontent.CustomContent
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.modal.CalraliaDialog
import com.calralia.model.User
import com.calralia.shared.model.LearnMore
import com.calralia.shared.model.LearnMoreIDs
import com.calralia.ui.profile.loyalty.adapters.loyaltytutorial.AnimatedTutorialFragment
import com.calralia.ui.profile.loyalty.adapters.loyaltytutorial.LoyaltyTutorialType
import com.calralia.util.displayRemainingAmountWithNoCurrency
import com.calralia.util.startReferEarn
import com.calralia.util.utils.OtherUtils
import com.calralia.webview.WebContentActivity
import com.calralia.webview.openWebContent
import content.LocalizedContent
import dagger.hilt.android.AndroidEntryPoint
import extensions.positionOnScreen
import extensions.showFailure
import extensions.showMessage
import helpers.LanguageCodeHelper
import helpers.launchWithViewLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.localization.*
import loyalty.LoyaltyFragmentDirections
import loyalty.LoyaltyViewModel
import analytics.Mobilytics
import dialog.ButtonStyle
import modaldata.DialogAction
import modaldata.DialogConfig
import modaldata.DialogHeader
import modaldata.DialogTextField
import dialog.DialogType
import modaldata.HeaderType
import app.navigation3.navigateWithDirection
import observers.EventObserver
import observers.observeEvent
import rewards.RewardsViewModel
import storage.AuthStorage
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import com.calralia.mobilytics.event.navigation.ScreenName
import viewbinding.ViewBindingDelegate
import app.callback.setGone
import viewutils.setMargins
import app.callback.setVisible
import app.localization.Babel2
import app.localization.getVoucherTitle
import app.localization.LocaleHolder
import app.localization.cancelButton

@AndroidEntryPoint
class LoyaltyFragment : Hilt_LoyaltyFragment<LoyaltyViewModel>(R.layout.fragment_loyalty) {

    /**
     * The four injected fields are lateinit, so reading any of them before Hilt injects the
     * fragment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var languageCodeHelper: LanguageCodeHelper

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var authStorage: AuthStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    private val binding: FragmentLoyaltyBinding by ViewBindingDelegate(FragmentLoyaltyBinding::class.java, this)

    /**
     * Scoped to the activity through activityViewModels, so its state outlives this fragment and
     * is shared with other fragments of the same activity.
     */
    override val viewModel: LoyaltyViewModel by activityViewModels()

    /**
     * Scoped to this fragment through viewModels, so a new instance comes with each new fragment
     * instance.
     */
    private val rewardsViewModel by viewModels<RewardsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        initObservers()
        // Called after the observers are registered, and again each time the view is recreated.
        viewModel.fetchData()
        // Runs on every view creation, even before any voucher or reward result has arrived.
        rewardsViewModel.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked each time the fragment comes back to the
        // foreground, not only when it is first created.
        mobilytics.trackScreen(ScreenName.ZENVEDEX_MEMBERSHIP)
    }

    private fun initObservers() {
        launchWithViewLifecycle {
            // collectLatest drops work on an older state when a newer one arrives; only Success
            // fills the screen, and both Error and Loading hide the referral banner.
            rewardsViewModel.rewardState.collectLatest { state ->
                when (state) {
                    is RewardsViewModel.State.Success -> {
                        showUserDetails(state.user)
                        showReferralInfo(state.user)
                    }

                    is RewardsViewModel.State.Error, RewardsViewModel.State.Loading -> {
                        binding.referrerBanner.root.setGone()
                    }
                }
            }
        }

        launchWithViewLifecycle {
            // Each emission makes the history visible and replaces its items, with
            // navigateToHistory passed as the callback for the history action.
            viewModel.userFlow().collectLatest { transactions ->
                binding.transactionHistory.setVisible()
                binding.transactionHistory.setItems(languageCodeHelper, transactions, ::navigateToHistory)
            }
        }

        // Bound to viewLifecycleOwner, so balance events stop reaching onRefreshing once the view
        // is destroyed.
        viewModel.balanceEvent.observe(viewLifecycleOwner, EventObserver(::onRefreshing))

        observeVouchers()
        // This collector runs on the view lifecycle, so it stops when the view is destroyed.
        // Null emissions are skipped, and only non-null vouchers open the eSIM dialog.
        launchWithViewLifecycle {
            viewModel.voucherFlow().collect {
                it ?: return@collect

                // Loading is hidden before the dialog opens; the dialog's callback is the only
                // path here that leads to navigateToMyEsim.
                rewardsViewModel.hideLoading()
                OtherUtils.showVoucherSimDialog(it, childFragmentManager) {
                    navigateToMyEsim()
                }
            }
        }

        observeLoyaltyState()
    }

    private fun navigateToHistory() {
        findNavController().navigateWithDirection(LoyaltyFragmentDirections.actionToZenvedexHistory())
    }

    private fun navigateToMyEsim() {
        // The key and bundle key are plain strings, so a listener in another fragment must use
        // exactly these values to receive the true flag; the result is set before leaving this
        // screen.
        setFragmentResult(
            "request_nav_to_my_esim",
            bundleOf("data_refresh_message" to true),
        )
        findNavController().f0()
    }

    /**
     * Paired with refreshBinding: one shows the loading view's progress and the other hides it.
     */
    override fun onRefreshed() {
        binding.loadingView.hideProgress()
    }

    override fun refreshBinding() {
        binding.loadingView.showProgress()
    }

    private fun observeVouchers() {
        observeEvent(viewModel.vouchers) { showVoucher(it) }
    }

    private fun observeLoyaltyState() {
        // Refreshing events also end the progress indicator, so a finished refresh and an error
        // both end in the same state.
        observeEvent(viewModel.refreshing) { onRefreshed() }
        // On error the progress indicator is hidden.
        observeEvent(viewModel.error) { onRefreshed() }
        observeEvent(viewModel.message) { showMessage(it) }
        observeEvent(viewModel.failure) { showFailure(it) }
    }

    private fun setupClickListeners() {
        // Each handler takes the clicked View only to fit the listener signature; none of them
        // reads it.
        binding.toolbar.setNavigationOnClickListener(::onNavigationBack)
        binding.actionButton.setOnClickListener(::onActionClicked)
        binding.referrerBanner.root.setOnClickListener(::onReferralBannerClicked)
        binding.imageView.setOnClickListener(::onLearnMoreClicked)
    }

    private fun onNavigationBack(v: View) {
        findNavController().f0()
    }

    private fun onActionClicked(v: View) = showVoucherInput()

    private fun onReferralBannerClicked(v: View) {
        eventManager.sendEvent(
            AnalyticsEvent(
                EventName.referral_banner_tapped,
                mapOf("screen_type" to "zenvedex_voucher_screen")
            )
        )
        // The analytics event is sent first, so a tap is counted even if starting the referral
        // flow does nothing.
        startReferEarn()
    }

    private fun onLearnMoreClicked(view: View) {
        // The tutorial repeats without end and gets an empty completion callback; it is shown on
        // the child fragment manager with no tag.
        AnimatedTutorialFragment.newInstance(
            title = Strings.howItWorksTitle,
            description = Strings.howItWorksBody,
            infiniteRepeat = true,
            type = LoyaltyTutorialType.CONTENT_LOYALTY_HOW_IT_WORKS,
        ) {}.show(childFragmentManager, null)
    }

    private fun onRefreshing(refreshing: Unit) {
        binding.transactionHistory.setVisible()
        binding.transactionHistory.setup(languageCodeHelper)
    }

    /**
     * Every field is read null-safely, so a null voucher still opens a reward dialog, with empty
     * title, text and header values.
     */
    private fun showVoucher(voucher: VoucherEntity?) {
        rewardsViewModel.hideLoading()
        CalraliaDialog.newInstance(
            DialogConfig(
                type = DialogType.reward,
                title = voucher?.reward?.title,
                description = voucher?.reward?.description,
                header = DialogHeader(
                    HeaderType.ZENVEDEX,
                    voucher?.formattedAmountWithCurrency,
                    voucher?.reward?.image?.url
                ),
                primaryButton = DialogAction(
                    ButtonStyle.PRIMARY_V2,
                    Strings.voucherButton
                )
            )
        ).show(childFragmentManager, null)
    }

    private fun showUserDetails(user: User) {
        binding.textView.text = Strings.loyaltyTitle
        binding.actionButton.text = Strings.loyaltyAction
        binding.referrerBanner.titleView.text = LocalizedContent.current().referralBannerTitle
        // Runs on every Success state, so the rank card, status and tooltip click handlers are
        // rebound with the latest user each time.
        binding.cvRankCard.setUser(user)
        showLoyaltyUser(user)
        showRankTooltip(user)
        binding.titleDescView.tvTitle?.text = Strings.title
        binding.titleDescView.tvDescription?.text = Strings.description
    }

    private fun showLoyaltyUser(user: User) {
        showStatus()
        binding.statusView.setRanking(user.ranking)
        // onLearnMoreResult handles the item the user picks from the list.
        binding.learnMoreView.setItems(viewModel.learnMore, ::onLearnMoreResult)
    }

    private fun onLearnMoreResult(learnMore: LearnMore?) {
        // Tracking happens before any branch, so even a null item sends the generic learn-more
        // event.
        trackLearnMore(learnMore?.id)
        if (learnMore?.shouldOpenInWeb == true) {
            val description = learnMore.description
            val url = learnMore.url
            // When the item should open on the web, both description and url must be non-null; if
            // either is missing nothing opens.
            if (description != null && url != null) {
                openWebContent(description, url)
            }
        } else {
            when (learnMore?.id) {
                // Only the loyalty terms id leads anywhere in the non-web branch; any other id, or
                // null, stops after tracking.
                LearnMoreIDs.LOYALTY_TERMS.id -> {
                    val webContentIntent = WebContentActivity.newIntent(
                        requireContext(),
                        CustomContent.ReferralTermsConditions
                    )
                    startActivity(webContentIntent)
                }
            }
        }
    }

    private fun showStatus() {
        // Sends analytics only; it runs each time a Success state reaches showLoyaltyUser.
        eventManager.sendEvent(AnalyticsEvent(EventName.event_loyalty_status_screen_viewed))
    }

    private fun trackLearnMore(id: Int?) {
        // For example, the loyalty terms id sends loyalty_terms_tapped, while null or any other id
        // sends event_loyalty_learn_more_tapped.
        when (id) {
            LearnMoreIDs.LOYALTY_TERMS.id -> eventManager.sendEvent(AnalyticsEvent(EventName.loyalty_terms_tapped))
            else -> eventManager.sendEvent(AnalyticsEvent(EventName.event_loyalty_learn_more_tapped))
        }
    }

    private fun showVoucherInput() {
        CalraliaDialog.newInstance(
            DialogConfig(
                type = DialogType.singleTextField,
                title = Babel2.INSTANCE.getVoucherTitle(),
                description = Strings.voucherSubtitle,
                textField = DialogTextField(
                    hint = Strings.voucherCodeHint,
                    rules = listOf(
                        MinLengthRule(Strings.voucherMaxLength)
                    ),
                    inputType = InputType.VOUCHER,
                ),
                secondaryButton = DialogAction(
                    ButtonStyle.SECONDARY,
                    LocaleHolder.cancelButton
                ),
                primaryButton = DialogAction(
                    ButtonStyle.PRIMARY,
                    Strings.apply
                ) {
                    // A null text value skips redemption; only a non-null code reaches
                    // redeemVoucher.
                    it?.let(viewModel::redeemVoucher)
                },
            )
        ).show(childFragmentManager, null)
    }

    private fun showReferralInfo(user: User) {
        // Without a referral flag the banner is left as it is
        val isReferralEnabled = user.referral?.isEnabled ?: return
        // Both flags must be true: with isEnabled true but isReferralActive false, the banner is
        // gone.
        val isVisible = isReferralEnabled && viewModel.isReferralActive()

        if (isVisible) {
            binding.referrerBanner.root.setVisible()
            // The rank card gets a top margin of 16 only while the banner is visible.
            binding.cvRankCard.setMargins(0, 16, 0, 0)
        } else {
            binding.referrerBanner.root.setGone()
        }
    }

    private fun showRankTooltip(user: User) {
        binding.cvRankCard.icInfoIcon?.setOnClickListener { onRankInfoClicked(user) }
        binding.statusView.icInfoIcon?.setOnClickListener { onNextRankInfoClicked(user) }
    }

    private fun onRankInfoClicked(user: User) {
        // A missing ranking or points value gives an empty string, which is still passed into the
        // tooltip text.
        val remainingAmount = user.ranking?.points?.toInt()?.toString().orEmpty()
        val items = buildRankTooltipItems(Strings.rankTooltip(remainingAmount))

        // createTooltip can return null, in which case no tooltip is shown.
        TooltipFactory.createTooltip(
            context,
            Strings.rankTooltipTitle,
            Strings.rankTooltipBody
        )?.show(
            requireActivity(),
            childFragmentManager,
            "SHOWCASE_TAG",
            items
        )
    }

    private fun onNextRankInfoClicked(user: User) {
        // Empty text when the next ranking or its name is missing
        val remainingTooltip = option {
            // ensureNotNull inside the option block ends it with None, which getOrElse turns into
            // the empty string.
            val nextRanking = ensureNotNull(user.ranking?.nextRanking)
            val (remainingAmount, nextRankName) =
                nextRanking.displayRemainingAmountWithNoCurrency() to ensureNotNull(nextRanking.name)
            LocalizedContent.current().remainingAmountTooltip(remainingAmount, nextRankName)
        }.getOrElse { "" }

        val icInfoIcon = binding.statusView.icInfoIcon
        // A null info icon counts as position 0; when hasEnoughSpace is true the tooltip goes
        // below on the right, otherwise above on the right.
        val position = if (TooltipFactory.hasEnoughSpace(
                binding.clParent.positionOnScreen(),
                binding.statusView.icInfoIcon?.positionOnScreen() ?: 0
            )
        ) {
            TooltipPosition.BOTTOM_RIGHT
        } else {
            TooltipPosition.TOP_RIGHT
        }
        // A single target with an empty title, anchored to the status view's info icon.
        val items = arrayListOf(TooltipTarget(icInfoIcon, "", remainingTooltip, position))

        TooltipFactory.createTooltip(
            context,
            Strings.rankTooltipTitle,
            Strings.rankTooltipBody
        )?.show(
            requireActivity(),
            childFragmentManager,
            "SHOWCASE_TAG",
            items
        )

        // Sent after the show call even when createTooltip returned null and nothing was shown.
        eventManager.sendEvent(AnalyticsEvent(EventName.event_loyalty_remaning_info_tapped))
    }

    /**
     * Uses the same placement rule as the next-rank tooltip, but measured against the rank card's
     * info icon.
     */
    private fun buildRankTooltipItems(rankTooltip: String): List<TooltipTarget> {
        val icInfoIcon = binding.cvRankCard.icInfoIcon
        val position = if (TooltipFactory.hasEnoughSpace(
                binding.clParent.positionOnScreen(),
                binding.cvRankCard.icInfoIcon?.positionOnScreen() ?: 0
            )
        ) {
            TooltipPosition.BOTTOM_RIGHT
        } else {
            TooltipPosition.TOP_RIGHT
        }
        return listOf(
            TooltipTarget(icInfoIcon, "", rankTooltip, position)
        )
    }
}
