/*
 * Shows the loyalty screen from the session in preference storage: a rank card, a status card and
 * a referral banner, plus transaction history once the view model emits data or an error. Tapping
 * either card's info icon builds a one-item tooltip from a localized template with session values
 * filled in. Session data is read again on each use, so tooltips and a header rebind reflect the
 * session at that moment. onViewCreated fills the header and status views only while isViewCreated
 * is false, but wires click listeners, observers and the banner on every call.
 */
package com.calvania.calralia.ui.profile.loyalty

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.ui.profile.loyalty.adapters.loyalty_tutorial.AnimatedTutorialFragment
import com.calvania.calralia.ui.profile.loyalty.adapters.loyalty_tutorial.LoyaltyTutorialType
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.tooltip.TooltipContentPosition
import com.calvania.calralia.util.tooltip.TooltipHelper
import com.calvania.calralia.util.tooltip.TooltipObject
import com.calvania.calralia.util.getGetYPosition
import com.calvania.calralia.util.setMargins
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.startReferEarn
import config.CountryOrderConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLoyaltyBinding
import extensions.hide
import extensions.show
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class LoyaltyFragment : Hilt_LoyaltyFragment<FragmentLoyaltyBinding, LoyaltyViewModel>(R.layout.fragment_loyalty) {

    /**
     * Scoped to this fragment, so the same view model instance stays across view recreation while
     * the fragment lives.
     */
    override val viewModel: LoyaltyViewModel by viewModels()

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Logged-out users never see the banner; for logged-in users visibility depends on the session
     * flag and the country referral switch.
     */
    private fun updateReferralBanner() {
        if (preferenceStorage.isLoggedIn().not()) {
            binding.referrerBanner.root.hide()
            return
        }

        val session = preferenceStorage.getSession()
        // When the session, user, referral or flag is null, the let block is skipped and the
        // banner keeps whatever visibility it already had.
        session?.user?.referral?.showBanner?.let { showBanner ->
            if (showBanner && CountryOrderConfig.isReferralEnabled()) {
                binding.referrerBanner.root.show()
                // Adds a 16 top margin to the rank card only in the shown case; the hide branch
                // leaves margins untouched.
                binding.cvRankCard.setMargins(0, 16, 0, 0)
            } else {
                binding.referrerBanner.root.hide()
            }
        }
    }

    private fun setupInfoIconListeners() {
        // Safe calls mean a card without an info icon simply gets no listener.
        binding.cvRankCard.icInfoIcon?.setOnClickListener {
            onRankInfoClicked(it)
        }

        binding.cvStatusView.icInfoIcon?.setOnClickListener {
            onRemainingInfoClicked(it)
        }
    }

    private fun onRankInfoClicked(view: View) {
        // Posting to the icon defers building the tooltip to a later UI-thread message instead of
        // running it inside the click callback.
        binding.cvRankCard.icInfoIcon?.post {
            showCashbackTooltip()
        }
    }

    private fun showCashbackTooltip() {
        val tooltipTitle = localizationManager.getString("components.loyaty.current.tier.tooltip-text")
        // A missing ranking or cashback leaves the placeholder empty;
        // the rate is truncated, e.g. 5.9 shows as 5.
        val cashbackRate = preferenceStorage.getSession()?.user?.ranking?.cashback?.toInt()
        val tooltipDescription = tooltipTitle.replace(
            "{cashbackRate}",
            cashbackRate?.toString() ?: ""
        )

        // Compares the parent's and the icon's Y positions; a missing icon counts as 0. True
        // anchors the content bottom-right, false top-right.
        val showOnBottom = TooltipHelper.shouldShowOnBottom(
            binding.clParent.getGetYPosition(),
            binding.cvRankCard.icInfoIcon?.getGetYPosition() ?: 0
        )

        val arrayList: ArrayList<TooltipObject> = arrayListOf(
            TooltipObject(
                anchorView = binding.cvRankCard.icInfoIcon,
                title = "",
                description = tooltipDescription,
                contentPosition = if (showOnBottom) TooltipContentPosition.BOTTOM_RIGHT else TooltipContentPosition.TOP_RIGHT
            )
        )

        // The same next and got-it labels are used by both tooltips; if getTooltip returns null,
        // the safe call below shows nothing.
        val tooltipDialog = TooltipHelper.getTooltip(
            context,
            childFragmentManager,
            localizationManager.getString("global.next"),
            localizationManager.getString("components.tooltip.got-it-button")
        )

        // Both tooltips use the same showcase tag on the child fragment manager.
        tooltipDialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", arrayList)
    }

    private fun onRemainingInfoClicked(view: View) {
        binding.cvStatusView.icInfoIcon?.post {
            showRemainingAmountTooltip()
        }
        // Sent at once, so the analytics event is logged before the posted tooltip is built.
        EventManager().sendEvent(
            EventCategory(EventName.event_loyalty_remaning_info_tapped, Bundle())
        )
    }

    private fun showRemainingAmountTooltip() {
        val tooltipTitle = localizationManager.getString("components.user.status.tooltip-text")
        // A missing next ranking puts "null" in the text, while a missing tier
        // title becomes an empty string.
        val remainingAmount = preferenceStorage.getSession()?.user?.ranking?.nextRanking?.displayRemainingAmount()
        val loyaltyTierTitle = preferenceStorage.getSession()?.user?.ranking?.nextRanking?.title ?: ""
        // Replaces both placeholders in turn; a template missing either one is left unchanged for
        // that part.
        val tooltipDescription = tooltipTitle.replace(
            "{remainingAmount}",
            remainingAmount.toString()
        ).replace(
            "{loyaltyTier}",
            loyaltyTierTitle
        )

        val showOnBottom = TooltipHelper.shouldShowOnBottom(
            binding.clParent.getGetYPosition(),
            binding.cvStatusView.icInfoIcon?.getGetYPosition() ?: 0
        )

        val arrayList: ArrayList<TooltipObject> = arrayListOf(
            TooltipObject(
                anchorView = binding.cvStatusView.icInfoIcon,
                title = "",
                description = tooltipDescription,
                contentPosition = if (showOnBottom) TooltipContentPosition.BOTTOM_RIGHT else TooltipContentPosition.TOP_RIGHT
            )
        )

        val tooltipDialog = TooltipHelper.getTooltip(
            context,
            childFragmentManager,
            localizationManager.getString("global.next"),
            localizationManager.getString("components.tooltip.got-it-button")
        )

        tooltipDialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", arrayList)
    }

    /**
     * Runs on each onViewCreated, because a recreated view has fresh views with no listeners.
     */
    private fun setupClickListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }
        binding.clContent.setOnClickListener { onViewTapped() }
        binding.referrerBanner.root.setOnClickListener { onReferralBannerClicked() }
        binding.howItWorks.setOnClickListener { onTutorialClicked() }
    }

    private fun onBackClicked() {
        // Leaves this screen by popping the current navigation destination.
        findNavController().popBackStack()
    }

    private fun onViewTapped() {
        // No action on tap
    }

    /**
     * The screen_type value is fixed for this screen and sent before the refer-and-earn flow
     * starts.
     */
    private fun onReferralBannerClicked() {
        EventManager().sendEvent(
            EventCategory(
                EventName.referral_banner_tapped,
                Bundle().apply { putString("screen_type", "zenvedex_voucher_screen") }
            )
        )
        startReferEarn()
    }

    private fun onTutorialClicked() {
        // The completion callback is empty, so finishing the tutorial triggers nothing here; it is
        // shown without a tag.
        AnimatedTutorialFragment.newInstance(
            localizationManager.getString("scenes.animated.tutorial.loyalty-last-button"),
            localizationManager.getString("scenes.animated.tutorial.loyalty-navigation-title"),
            noToolbarNeeded = true,
            type = LoyaltyTutorialType.CONTENT_LOYALTY_HOW_IT_WORKS,
            tutorialCompleted = {}
        ).show(childFragmentManager, null)
    }

    /**
     * Order: header and info icons, then the screen-viewed event, then the status card from the
     * session ranking, which may be null.
     */
    private fun populateViews() {
        bindHeaderViews()
        trackStatusScreenViewed()
        binding.cvStatusView.bindRanking(preferenceStorage.getSession()?.user?.ranking, localizationManager)
    }

    /**
     * Also rerun after a successful redeem, so the rank card is rebound from the current session
     * and the info icon listeners are set again.
     */
    private fun bindHeaderViews() {
        binding.setLocalizationManager(localizationManager)
        binding.cvRankCard.bind(preferenceStorage.getSession()?.user, localizationManager)
        setupInfoIconListeners()

        binding.redeemVoucher.tvTitle?.text =
            localizationManager.getString("components.redeem.zenvedex.voucher.title")
        binding.redeemVoucher.tvDescription?.text =
            localizationManager.getString("components.redeem.zenvedex.voucher.subtitle")
    }

    private fun trackStatusScreenViewed() {
        EventManager().sendEvent(
            EventCategory(EventName.event_loyalty_status_screen_viewed, Bundle())
        )
    }

    private fun initObservers() {
        // Bound to the view lifecycle, so the observers stop when the view is destroyed and are
        // added again by the next onViewCreated.
        viewModel.zenvedexLiveData.observe(viewLifecycleOwner, EventObserver {
            binding.transactionHistory.show()
            // Binds the emitted data with the current locale code; the trailing lambda passed to
            // bind is empty.
            binding.transactionHistory.bind(
                data = it,
                localizationManager = localizationManager,
                newLanguageLocaleCode = preferenceStorage.getNewLanguageLocaleCode(),
            ) { }
        })

        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver {
            binding.transactionHistory.show()
            // The error path shows the same section but binds it without data.
            binding.transactionHistory.bind(
                localizationManager = localizationManager,
                newLanguageLocaleCode = preferenceStorage.getNewLanguageLocaleCode()
            )
        })

        // A successful redeem refreshes only the header; the status card and transaction history
        // are left as they are.
        viewModel.redeemSuccessLiveData.observe(viewLifecycleOwner, EventObserver {
            bindHeaderViews()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag lives on the base class; after the first call, later view creations skip
        // populateViews.
        if (!isViewCreated) {
            populateViews()
            isViewCreated = true
        }

        setupClickListeners()
        initObservers()
        // Called last, after listeners are set, so the banner's visibility and the rank card
        // margin match the current login state.
        updateReferralBanner()
    }
}
