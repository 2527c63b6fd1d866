/*
 * Shows the user's Zenvedex loyalty screen: a rank card, rank progress with a learn-more list,
 * transaction history, a referral banner and voucher redemption. On view creation it sets click
 * listeners, starts observers on two view models, and requests transactions. The fragment-scoped
 * HomeViewModel supplies the user, and ZenvedexTransactionsViewModel supplies transactions,
 * voucher results and alerts. Each Success user state rebinds the card area, including the
 * info-icon tooltips that capture that user. A voucher code goes from the input dialog to
 * redeemVoucher, and comes back either as a success LiveData value, which opens the reward dialog,
 * or as a voucherRedeemedEvents item, which opens the eSIM dialog. Both paths refresh the user.
 */
package com.calralia.loyalty.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import arrow.core.getOrElse
import arrow.core.raise.option
import app.resources.ColorIds
import app.resources.DimenIds
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.WebContentActivity
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.designsystem.learnmore.LearnMoreIDs
import com.calralia.loyalty.databinding.FragmentLoyaltyBinding
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.AnimatedTutorialFragment
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.LoyaltyTutorialContentType
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.User
import com.calralia.sdk.model.Voucher
import com.calralia.webview.openWebPage
import dagger.hilt.android.AndroidEntryPoint
import app.util.Identifiable
import app.util.collectViewWhenStarted
import app.util.getRankingLabel
import app.callback.setGone
import app.callback.setMarginsDp
import app.callback.setVisible
import extensions.measureWidth as locationOnScreenY
import app.extensions.setStatusBarColorFromResource
import app.extensions.showErrorAlert
import app.extensions.showInfoAlert
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.mobilytics.event.navigation.ScreenName
import app.home.HomeViewModel
import javax.inject.Inject
import tooltip.TooltipFactory
import tooltip.TooltipPosition
import tooltip.TooltipTarget
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.resources.ids2.startReferrerFromFragment
import app.localization.LocaleHolder
import app.localization.formatZenvedexExpiryTooltip
import app.localization.cashbackTooltipText
import app.localization.getAddVoucherSubtitle
import app.localization.getAddVoucherTitle
import app.localization.getRedeemCodeButton
import app.localization.redeemVoucherSubtitle
import app.localization.redeemVoucherTitle
import app.localization.getTooltipGotItButton
import app.localization.getVoucherCodeHint
import app.localization.loyaltyLastButtonText
import app.localization.loyaltyNavigationTitle
import app.localization.nextLabel
import app.localization.okButtonText
import app.localization.voucherCodeRequiredMessage
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogReward
import dialog.DialogTextField
import dialog.DialogType
import dialog.RewardType
import app.res.LayoutIds
import storage.AuthStorage
import referral2.ReferralState
import com.calvania.calralia.shared.model.EventObserver
import app.event.observeNonNull
import app.event.observeNonNullLegacy
import app.navigation3.navigateWithDirection
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName as AnalyticsEventName
import app.analytics8.EventTracker
import analytics.Mobilytics
import app.localization.cancelButton
import app.localization.redeemVoucherButton
import app.localization.zenvedexLoyaltyTitle

/**
 * The base class receives the layout id and is typed on ZenvedexTransactionsViewModel, which the
 * viewModel override below provides.
 */
@AndroidEntryPoint
class LoyaltyFragment : Hilt_LoyaltyFragment<ZenvedexTransactionsViewModel>(
    LayoutIds.fragment_loyalty
) {
    /**
     * Only an id equal to the loyalty-terms id logs loyalty_terms_tapped. A null id, for example,
     * compares unequal, so it logs the learn-more event.
     */
    private fun trackLearnMoreTapped(itemId: Int?) {
        val isLoyaltyTerms = itemId == LearnMoreIDs.LOYALTY_TERMS.id

        if (isLoyaltyTerms.not()) {
            // track 'event_loyalty_learn_more_tapped' event
            eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.event_loyalty_learn_more_tapped))
        } else {
            // track 'loyalty_terms_tapped' event
            eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.loyalty_terms_tapped))
        }
    }

    /**
     * Called from bindRankProgress, so it fires on every Success user state, not once per screen
     * visit.
     */
    private fun trackStatusScreenViewed() {
        eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.event_loyalty_status_screen_viewed))
    }

    /**
     * viewModels() scopes this HomeViewModel to the fragment, so the user state here is loaded by
     * this screen's own refresh calls.
     */
    private val zenvedexViewModel: HomeViewModel by viewModels()
    override val viewModel: ZenvedexTransactionsViewModel by viewModels()
    private val binding: FragmentLoyaltyBinding by FragmentViewBindingDelegate(FragmentLoyaltyBinding::class.java, this)

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var contentProvider: AuthStorage

    /**
     * Passed to every bindTransactions call on the history section.
     */
    @Inject
    lateinit var languageCodeHelper: Identifiable

    /**
     * Maps four view model streams to the loading overlay and the alerts. initObservers calls it
     * last, after the voucher observers are registered.
     */
    private fun observeUiEvents() =
        with(viewModel) {
            // -------- isRefreshing --------
            observeNonNull(success) {
                // As wired here, the success event (posted as a redemption starts) shows the spinner
                // and any loading value hides it; failures come as the title event.
                showLoading()
            }

            // -------- LOADING OPEN --------
            observeNonNull(loading) {
                // The label is needed because, inside with(viewModel), it selects the fragment's
                // own hideLoading.
                this@LoyaltyFragment.hideLoading()
            }

            // -------- ERROR --------
            observeNonNullLegacy(title) { errorMessage ->
                requireActivity().showErrorAlert(errorMessage)
            }

            // -------- SUCCESS --------
            observeNonNullLegacy(error) { infoMessage ->
                requireActivity().showInfoAlert(infoMessage)
            }
        }

    /**
     * The code field carries one MinLengthRule with the "required" message. Cancel has no
     * completion, so it only closes the dialog. Redeem passes the entered value as text to
     * redeemVoucher, and a null value sends nothing.
     */
    private fun showVoucherInputDialog() {
        CalraliaDialog
            .newInstance(
                calraliaDialogModel =
                    DialogModel(
                        style = DialogType.singleTextField,
                        title = LocaleHolder.getAddVoucherTitle(),
                        subtitle = LocaleHolder.getAddVoucherSubtitle(),
                        firstTextField =
                            DialogTextField(
                                placeholder = LocaleHolder.getVoucherCodeHint(),
                                validationRule =
                                    listOf(
                                        MinLengthRule(
                                            LocaleHolder.voucherCodeRequiredMessage,
                                        ),
                                    ),
                                type = InputType.VOUCHER,
                            ),
                        leftButton =
                            DialogButton(
                                style = ButtonStyle.SECONDARY,
                                title = LocaleHolder.cancelButton,
                            ),
                        rightButton =
                            DialogButton(
                                style = ButtonStyle.PRIMARY,
                                title = LocaleHolder.getRedeemCodeButton(),
                                completion = { voucher ->
                                    voucher?.let { code ->
                                        viewModel.redeemVoucher(code.toString())
                                    }
                                },
                            ),
                    ),
            ).show(childFragmentManager, null)
    }

    /**
     * Called right after bindUserData on each Success. The 16dp top margin on the rank card is
     * applied only in the visible-banner branch.
     */
    private fun FragmentLoyaltyBinding.updateRankCardVisibility(user: User) {
        if (user.isFreemiumClaimable) {
            referrerBanner.root.setVisible()
            rankCard.setMarginsDp(0, 16, 0, 0)
        } else {
            referrerBanner.root.setGone()
        }
    }

    /**
     * Builds one tooltip target anchored on the rank card info icon, with an empty title. When the
     * icon is absent, its Y value is taken as 0 for the space check. If hasEnoughSpace returns
     * true the tooltip goes to BOTTOM_RIGHT, otherwise to TOP_RIGHT.
     */
    private fun FragmentLoyaltyBinding.buildTooltipItems(tooltipMessage: String): List<TooltipTarget> {
        val icInfoIcon = rankCard.icInfoIcon
        val showAtBottomRight =
            TooltipFactory.hasEnoughSpace(
                container.locationOnScreenY(),
                rankCard.icInfoIcon?.locationOnScreenY() ?: 0,
            )
        return listOf(
            TooltipTarget(
                icInfoIcon,
                "",
                tooltipMessage,
                if (showAtBottomRight) {
                    TooltipPosition.BOTTOM_RIGHT
                } else {
                    TooltipPosition.TOP_RIGHT
                },
            ),
        )
    }

    /**
     * Wires the user state, the transactions, the empty-history signal, both voucher result paths
     * and the alert streams, all against the view's lifecycle.
     */
    private fun initObservers() =
        with(viewModel) {
            // onStart makes refresh(true) run as collection of uiState begins, so the user is
            // re-requested whenever this collector starts.
            collectViewWhenStarted {
                zenvedexViewModel.uiState
                    .onStart { zenvedexViewModel.refresh(true) }
                    .collectLatest { state ->
                        when (state) {
                            is HomeViewModel.UiState.Success -> {
                                // The user data is bound before the banner visibility is set.
                                binding.bindUserData(user = state.user)
                                binding.updateRankCardVisibility(state.user)
                            }

                            is HomeViewModel.UiState.Fail,
                            HomeViewModel.UiState.Loading,
                            HomeViewModel.UiState.Empty,
                            -> {
                                // Any state other than Success hides the referral banner, so it
                                // never shows without a loaded user.
                                binding.referrerBanner.root.setGone()
                            }
                        }
                    }
            }

            collectViewWhenStarted {
                // Each emission makes the history section visible and rebinds it, and its footer
                // action opens the full Zenvedex history.
                transactions.collectLatest { transactions ->
                    binding.transactionHistory.setVisible()
                    binding.transactionHistory.bindTransactions(languageCodeHelper, transactions) {
                        findNavController().navigateWithDirection(LoyaltyFragmentDirections.actionToZenvedexHistory())
                    }
                }
            }
            // The empty signal shows the history section and binds it with no transaction list and
            // no footer action.
            getEmptyLiveData().observe(
                viewLifecycleOwner,
                EventObserver {
                    binding.transactionHistory.setVisible()
                    binding.transactionHistory.bindTransactions(languageCodeHelper)
                },
            )
            // This is the LiveData path for a redeemed voucher, which ends in the reward dialog.
            // The flow path below ends in the eSIM dialog instead.
            observeVoucher()

            // This collector is tied to the view's lifecycle, so a recreated view does not add a
            // second one; it only refreshes the user and shows a dialog.
            viewLifecycleOwner.lifecycleScope.launch {
                voucherRedeemedEvents.collect { voucher ->
                    zenvedexViewModel.refresh()
                    showVoucherEsimDialog(voucher, childFragmentManager) {
                        // The result is set on the parent fragment manager before navigating up,
                        // so the destination screen can read the refresh flag when it becomes
                        // active.
                        setFragmentResult(
                            "request_nav_to_my_esim",
                            bundleOf("data_refresh_message" to true),
                        )
                        findNavController().navigateUp()
                    }
                }
            }
            observeUiEvents()
        }

    /**
     * Called on each Success state, so both listeners are replaced and always use the latest user.
     */
    private fun FragmentLoyaltyBinding.setupInfoIconClicks(user: User) {
        rankCard.icInfoIcon?.setOnClickListener {
            // The cashback value goes through toInt and then to text. A null cashback gives an
            // empty string inside the tooltip text.
            val points = user.ranking.cashback?.toInt()?.toString() ?: ""
            val expiryDate = user.zenvedex.expireAt
            val tooltipItems =
                buildTooltipItems(
                    if (expiryDate != null) {
                        // An expiry date selects the expiry wording. Without one, only the
                        // cashback amount is shown.
                        LocaleHolder.formatZenvedexExpiryTooltip(points, expiryDate)
                    } else {
                        LocaleHolder.cashbackTooltipText(points)
                    },
                )
            // The same dimension is used as both left and right spacing. The status tooltip below
            // passes no spacing.
            val tooltipSize = resources.getDimension(DimenIds.tooltip_size).toInt()

            // createTooltip returns a nullable value, and the safe call means nothing is shown
            // when it returns null.
            TooltipFactory.createTooltip(
                context,
                LocaleHolder.nextLabel(),
                LocaleHolder.getTooltipGotItButton(),
                leftSpacing = tooltipSize,
                rightSpacing = tooltipSize,
            )?.show(
                requireActivity(),
                childFragmentManager,
                "SHOWCASE_TAG",
                tooltipItems,
            )
        }
        statusView.icInfoIcon?.setOnClickListener {
            // Text for the next rank; empty when the next rank or its title is missing
            val message =
                option {
                    val nextRanking = ensureNotNull(user.ranking.nextRanking)
                    // ensureNotNull leaves the option block as soon as a value is null. For
                    // example, a user with no nextRanking skips straight to getOrElse, so the
                    // message is "".
                    val (rankName, rankTitle) = nextRanking.getRankingLabel() to ensureNotNull(nextRanking.title)
                    ReferralState.strategy.loyalty(rankName, rankTitle)
                }.getOrElse { "" }
            val tooltipItems =
                arrayListOf(
                    TooltipTarget(
                        statusView.icInfoIcon,
                        "",
                        message,
                        if (TooltipFactory.hasEnoughSpace(
                                container.locationOnScreenY(),
                                statusView.icInfoIcon?.locationOnScreenY() ?: 0,
                            )
                        ) {
                            TooltipPosition.BOTTOM_RIGHT
                        } else {
                            TooltipPosition.TOP_RIGHT
                        },
                    ),
                )
            TooltipFactory.createTooltip(
                context,
                LocaleHolder.nextLabel(),
                LocaleHolder.getTooltipGotItButton(),
            )?.show(
                requireActivity(),
                childFragmentManager,
                "SHOWCASE_TAG",
                tooltipItems,
            )
            // This event is logged on every tap, even when no tooltip could be created.
            eventManager.setUserProperty(AnalyticsEvent(AnalyticsEventName.event_loyalty_remaning_info_tapped))
        }
    }

    /**
     * Called once from onViewCreated, so these listeners do not depend on the user state.
     */
    private fun FragmentLoyaltyBinding.setupClickListeners() {
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        button.setOnClickListener {
            showVoucherInputDialog()
        }
        // The screen_type property marks this tap as coming from the Zenvedex voucher screen.
        referrerBanner.root.setOnClickListener {
            // track `Voucher` screen interactions
            eventManager.setUserProperty(
                AnalyticsEvent(
                    AnalyticsEventName.referral_banner_tapped,
                    mapOf("screen_type" to "zenvedex_voucher_screen"),
                ),
            )
            // The tap is tracked before the referral flow starts.
            startReferrerFromFragment()
        }
        // The tutorial opens on the loyalty how-it-works content, and its final callback does
        // nothing.
        imageView.setOnClickListener {
            AnimatedTutorialFragment
                .newInstance(
                    LocaleHolder.loyaltyLastButtonText(),
                    LocaleHolder.loyaltyNavigationTitle(),
                    true,
                    LoyaltyTutorialContentType.CONTENT_LOYALTY_HOW_IT_WORKS,
                ) {
            }.show(childFragmentManager, null)
        }
    }

    /**
     * Runs on each Success state. It logs the status-screen event, updates the ranking view and
     * rebuilds the learn-more list with a fresh click handler.
     */
    private fun FragmentLoyaltyBinding.bindRankProgress(user: User) {
        trackStatusScreenViewed()
        statusView.updateRanking(user.ranking)
        // Every tap is tracked first, including a null item.
        learnMore.setLearnMoreList(viewModel.getLearnMoreItems()) { item ->
            trackLearnMoreTapped(item?.id)
            // A linked item opens a web page only when both url and label are present. If either
            // is missing, the handler returns quietly.
            if (item != null && item.hasLink) {
                val url = item.url ?: return@setLearnMoreList
                val title = item.label ?: return@setLearnMoreList
                openWebPage(title, url)
            } else if (item != null) {
                // Among unlinked items, only the loyalty-terms id does anything: it opens
                // WebContentActivity with the referral terms content.
                if (item.id == LearnMoreIDs.LOYALTY_TERMS.id) {
                    startActivity(
                        WebContentActivity.newIntent(
                            requireContext(),
                            CustomContent.ReferralTermsConditions,
                        ),
                    )
                }
            }
        }
    }

    private fun observeVoucher() =
        observeNonNullLegacy(viewModel.getSuccessLiveData()) {
            showVoucherRewardDialog(it)
        }

    /**
     * Title, subtitle and sponsor image come from the optional reward, so each can be null. The
     * amount always uses the voucher's formatted value.
     */
    private fun showVoucherRewardDialog(voucher: Voucher) {
        // The user is refreshed before the reward dialog opens so that the rank card shows the new
        // Zenvedex balance behind it.
        zenvedexViewModel.refresh()
        CalraliaDialog
            .newInstance(
                calraliaDialogModel =
                    DialogModel(
                        style = DialogType.reward,
                        title = voucher.reward?.title,
                        subtitle = voucher.reward?.rewardDescription,
                        reward =
                            DialogReward(
                                style = RewardType.ZENVEDEX,
                                amount = voucher.amount.formatted,
                                sponsorImageUrl = voucher.reward?.image?.url,
                            ),
                        rightButton =
                            DialogButton(
                                style = ButtonStyle.PRIMARY_V2,
                                title = LocaleHolder.okButtonText(),
                            ),
                    ),
            ).show(childFragmentManager, null)
    }

    /**
     * Sets the static texts, then binds the rank card, the rank progress (which also logs the
     * status-screen event) and the info-icon tooltips, in that order.
     */
    private fun FragmentLoyaltyBinding.bindUserData(user: User) {
        textView.text = LocaleHolder.zenvedexLoyaltyTitle
        button.text = LocaleHolder.redeemVoucherButton
        referrerBanner.apply {
            textView.text =
                ReferralState.strategy.banner
        }

        rankCard.bindUser(user = user)
        bindRankProgress(user)
        setupInfoIconClicks(user)
        // run puts LocaleHolder in scope so its members are read unqualified. The optional title
        // and description views are skipped when absent.
        LocaleHolder.run {
            miniTitleDesc.tvTitle?.text = redeemVoucherTitle
            miniTitleDesc.tvDescription?.text = redeemVoucherSubtitle
        }
    }

    /**
     * Called when the view model's success stream emits; see observeUiEvents.
     */
    fun showLoading() {
        binding.loading.showLoading()
    }

    /**
     * Called on any value from the view model's loading stream.
     */
    fun hideLoading() {
        binding.loading.hideLoading()
    }

    /**
     * The screen view is tracked and the status bar is recoloured on every resume, not only on
     * first display.
     */
    override fun onResume() {
        super.onResume()
        mobilytics.track(ScreenName.ZENVEDEX_MEMBERSHIP)
        setStatusBarColorFromResource(ColorIds.color23)
    }

    /**
     * The listeners are set first, then the observers, and only then are transactions requested.
     * This order puts the history collectors in place before the request runs.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupClickListeners()
        initObservers()
        viewModel.refreshTransactions()
    }
}
