/*
 * Shows the loyalty screen, with a rank card, a transaction history list, a referral banner and a
 * voucher redemption flow. When a view is created, content binding and the screen-viewed analytics
 * event run only the first time. Click listeners, LiveData observers and banner visibility are set
 * up on every view creation. A voucher code typed in the add-voucher dialog goes to
 * viewModel.postVoucher, and the view model answers through LiveData events that fill the history,
 * open a reward dialog, toggle loading and show messages. The injected preferenceStorage session
 * and localizationManager strings are read throughout.
 */
package com.calvania.calralia.ui.profile.loyalty

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.observeEvent
import com.calvania.calralia.util.setMargins
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startReferEarn
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.tooltip.TooltipContentPosition
import com.calvania.calralia.util.tooltip.TooltipHelper
import com.calvania.calralia.util.tooltip.TooltipObject
import com.calvania.calralia.view.dialog.CalraliaDialog
import config.CountryOrderConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAirmoneyBinding
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogCategory
import dialog.DialogConfig
import dialog.DialogType
import dialog.RewardDialogContent
import dialog.TextFieldInput
import extensions.hide
import extensions.show
import field.FieldId
import javax.inject.Inject
import localization.LocalizationManager
import com.calralia.designsystem.inputviews.rules.ValidationRule

@AndroidEntryPoint
class ZenvedexFragment : Hilt_ZenvedexFragment<FragmentAirmoneyBinding, LoyaltyViewModel>(R.layout.fragment_zenvedex) {

    /**
     * Supplies the session user for the rank card and referral flag, the login state, and the
     * language code passed to the history list.
     */
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    override val viewModel: LoyaltyViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isViewCreated flag limits refreshScreen to the first view, so rebuilding the view
        // does not resend the screen-viewed event. Listeners and observers are attached again
        // every time because each new view has its own binding and viewLifecycleOwner.
        if (!isViewCreated) {
            refreshScreen()
            isViewCreated = true
        }
        setupClickListeners()
        initObservers()
        updateReferralBannerVisibility()
    }

    private fun showCashbackTooltip() {
            // The {cashbackRate} placeholder is filled with a fixed "5", not a value from the
            // session.
            val tooltipText = localizationManager.get("components.loyaty.current.tier.tooltip-text").replace("{cashbackRate}", "5")

            // A single tooltip step, anchored to the rank card's info icon, with an empty title.
            val contentList = arrayListOf(
                TooltipObject(
                    anchorView = binding.cvRankCard.icInfoIcon,
                    title = "",
                    description = tooltipText,
                    position = TooltipContentPosition.BOTTOM
                )
            )

            val context = context
            val fragmentManager = childFragmentManager
            val buttonText = localizationManager.get("components.tooltip.got-it-button")
            val nextText = localizationManager.get("global.next")
            val tooltip = TooltipHelper.getTooltip(context, fragmentManager, nextText, buttonText)
            // getTooltip may return null, in which case the safe call skips showing anything.
            tooltip?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", contentList)
        }

    private fun setupClickListeners() {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.addVoucherButton.setOnClickListener { showAddVoucherDialog() }
        // A banner tap logs referral_banner_tapped with this screen's screen_type, then starts the
        // refer-and-earn flow.
        binding.referrerBanner.root.setOnClickListener {
            val eventParams = Bundle().apply {
                putString("screen_type", "zenvedex_voucher_screen")
            }
            EventManager().sendEvent(
                EventCategory(EventName.referral_banner_tapped, eventParams)
            )
            startReferEarn()
        }
    }

    private fun refreshScreen() {
        bindContent()
        sendScreenViewedEvent()
    }

    /**
     * Also called again after a successful redeem. The rank card is bound from the current session
     * user, which is null when there is no session.
     */
    private fun bindContent() {
        binding.localizationManager = localizationManager
        binding.cvRankCard.bind(preferenceStorage.session?.user, localizationManager)
        setupRankCardInfoIcon()

        binding.redeemHeader.tvTitle?.text =
            localizationManager.get("components.redeem.zenvedex.voucher.title")
        binding.redeemHeader.tvDescription?.text =
            localizationManager.get("components.redeem.zenvedex.voucher.subtitle")
    }

    private fun sendScreenViewedEvent() {
        EventManager().sendEvent(
            EventCategory(EventName.event_loyalty_status_screen_viewed, Bundle())
        )
    }

    /**
     * Builds a single-text-field dialog. Its positive button receives the entered code and calls
     * postVoucher only when that value is non-null. The cancel button has no onClick.
     */
    private fun showAddVoucherDialog() {
        val config = DialogConfig(
            type = DialogType.singleTextField,
            title = localizationManager.get("components.add.voucher.title"),
            subtitle = localizationManager.get("components.add.voucher.subtitle"),
            fieldInput = TextFieldInput(
                placeholder = localizationManager.get("placeholders.text.field.voucher-code"),
                validationRules = listOf(
                    ValidationRule(
                        message = localizationManager.get("messages.error.voucher-code-required")
                    )
                ),
                fieldIdentifier = FieldId.VOUCHER
            ),
            positiveButton = DialogButton(
                text = localizationManager.get("components.redeem.code.positive-button"),
                style = ButtonStyle.PRIMARY,
                onClick = { voucherCode ->
                    voucherCode?.let { viewModel.postVoucher(it) }
                }
            ),
            negativeButton = DialogButton(
                text = localizationManager.get("global.cancel"),
                style = ButtonStyle.SECONDARY
            )
        )

        CalraliaDialog.newInstance(config).show(childFragmentManager, null)
    }

    private fun initObservers() {
        // Each history event shows the list and binds its items. The more-data action passes the
        // whole list to the history screen as an array navigation argument and does nothing when
        // the list is null.
        viewModel.zenvedexLiveData.observe(viewLifecycleOwner, EventObserver { airmonies ->
            binding.transactionHistory.show()
            binding.transactionHistory.bind(
                items = airmonies,
                localizationManager = localizationManager,
                languageCode = preferenceStorage.newLanguageLocaleCode,
                existMoreDataButton = {
                    airmonies?.let {
                        val action = ZenvedexFragmentDirections.actionToZenvedexHistory(it.toTypedArray())
                        findNavController().navigate(action)
                    }
                }
            )
        })

        // On an error event the history list stays visible but is bound with no items.
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                binding.transactionHistory.show()
                binding.transactionHistory.bind(
                    localizationManager = localizationManager,
                    languageCode = preferenceStorage.newLanguageLocaleCode
                )
            }
        )

        // A successful redeem only rebinds content, so the rank card picks up the session user
        // again without resending analytics.
        viewModel.redeemSuccessLiveData.observe(viewLifecycleOwner, EventObserver {
            rebindContent()
        })

        // The voucher result opens a reward dialog. Every value is read through safe calls, so a
        // null voucher or reward gives a dialog with null title, subtitle, amount and icon. Its
        // positive button again posts any non-null value the dialog hands back.
        observeEvent(viewModel.voucherLiveData) { voucher ->
            val config = DialogConfig(
                type = DialogType.reward,
                title = voucher?.reward?.title,
                subtitle = voucher?.reward?.description,
                rewardDialogContent = RewardDialogContent(
                    category = DialogCategory.zenvedex,
                    amount = voucher?.displayAmount(),
                    rewardIcon = voucher?.reward?.image?.url
                ),
                positiveButton = DialogButton(
                    text = localizationManager.get("global.got-it"),
                    style = ButtonStyle.PRIMARY,
                    onClick = { voucherCode ->
                        voucherCode?.let { viewModel.postVoucher(it) }
                    }
                ),
                negativeButton = DialogButton(
                    text = localizationManager.get("global.close"),
                    style = ButtonStyle.SECONDARY
                )
            )
            CalraliaDialog.newInstance(config).show(childFragmentManager, null)
        }

        // The loading view and the success and error messages are driven entirely by view-model
        // events.
        observeEvent(viewModel.hideLoadingLiveData) { hideLoading() }
        observeEvent(viewModel.showLoadingLiveData) {  showLoading() }
        observeEvent(viewModel.successMessageLiveData) { showSucces(it) }
        observeEvent(viewModel.errorMessageLiveData) { showError(it) }
    }

    private fun updateReferralBannerVisibility() {
        // When logged out the banner is hidden. When logged in, showBanner true plus referral
        // enabled in the country config shows it and gives the rank card a 16 top margin, while
        // false or referral disabled hides it.
        if (preferenceStorage.isLoggedIn()){
            val shouldShowReferralBanner = preferenceStorage.session
                ?.user
                ?.referral
                ?.showBanner

            // If the session, user, referral or showBanner is null, the banner's visibility is
            // left unchanged.
            shouldShowReferralBanner?.let {
                if (it && CountryOrderConfig.isReferralEnabled()) {
                    binding.referrerBanner.root.show()
                    binding.cvRankCard.setMargins(0,16,0,0)
                } else {
                    binding.referrerBanner.root.hide()
                }
            }
        }else{
            binding.referrerBanner.root.hide()
        }
    }

    private fun setupRankCardInfoIcon() {
        // If the info icon is absent, no listener is set and no tooltip can open.
        binding.cvRankCard.icInfoIcon?.let { infoIcon ->
           infoIcon.setOnClickListener {
                // post queues showCashbackTooltip on the icon's message queue, so the tooltip is
                // built after the click has been handled.
                binding.cvRankCard.icInfoIcon?.post {
                    showCashbackTooltip()
                }
            }
        }
    }

    /**
     * Calls only bindContent, unlike refreshScreen, so a redeem does not send another
     * screen-viewed event.
     */
    private fun rebindContent() {
        bindContent()
    }

    fun showLoading() {
        binding.loadingView.show()
    }

    fun hideLoading() {
        binding.loadingView.hide()
    }
}
