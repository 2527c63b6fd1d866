/*
 * Shows the user's saved cards during checkout and lets them pick one or add a new one.
 * onViewCreated reads the navigation arguments, wires the UI and result listeners, and then asks
 * SavedCardsViewModel to load. CardsFlowCollector receives each state while the view is resumed,
 * toggles the loading indicator, and rebuilds the list adapter. A tapped card is emitted to
 * CheckoutPaymentFlow and, when the screen was opened from the renewal dialog, is also returned as
 * a "selectedCardId" fragment result. The screen then pops back to returnDestinationId. A card
 * saved on the add-card screen comes back as "saveCardId" and is passed on as "selectedCardId".
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.common.FragmentViewBindingDelegate
import com.calvania.calralia.R
import com.calralia.app.databinding.FragmentSavedCardsListBinding
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.GatewayType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import app.localization.LocaleHolder
import app.localization.creditCardNavigationTitle
import app.localization.creditCardSeparatorLabel
import app.localization.creditCardSubtitle
import app.localization.savedCardsTitle
import app.navigation3.navigateWithDirection
import app.payment.card.CreditCardFormatter
import preferences.PreferenceStorage
import app.util.CheckoutPaymentFlow
import app.util.collectViewWhenResumed
import app.localization.expiresOn

@AndroidEntryPoint
class SavedCardsListFragment :
    Hilt_SavedCardsListFragment(R.layout.fragment_saved_cards_list) {

    @Inject
    lateinit var sessionStore: PreferenceStorage

    @Inject
    lateinit var eventManager: EventTracker

    private val binding: FragmentSavedCardsListBinding by FragmentViewBindingDelegate(FragmentSavedCardsListBinding::class.java, this)
    private val viewModel: SavedCardsViewModel by viewModels()
    /**
     * Replaced from the arguments in onViewCreated. It decides whether a selection also posts a
     * fragment result and which flags the add-card screen receives.
     */
    private var fromRenewalDialog = true
    /**
     * This is the back-stack destination popped to with inclusive false, so that destination stays
     * on screen. It is 0 until the arguments are read.
     */
    private var returnDestinationId: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fromRenewalDialog = SavedCardsListFragmentArgs.fromBundle(requireArguments())
            .isFromRenewalDialog
        returnDestinationId = SavedCardsListFragmentArgs.fromBundle(requireArguments()).destinationId

        // loadCards runs last, after the collector and listeners are in place. Because state is a
        // StateFlow, a collector that starts after the load still receives the latest value.
        observeState()
        logScreenView()
        bindTexts()
        setupClickListeners()
        initObservers()

        // This runs on every view creation, so coming back to this screen fetches the list again.
        viewModel.loadCards()
    }

    private fun observeState() {
        // These indicators are hidden once here. State handling only drives binding.loading, not
        // the shimmer or the add-card loading.
        binding.dividerTitle.hideShimmer()
        binding.addCardView.hideLoading()
        collectViewWhenResumed {
            viewModel.state.collect(CardsFlowCollector(this@SavedCardsListFragment))
        }
    }

    private fun initObservers() {
        // A newly added card is handed back as the selected card.
        setFragmentResultListener("saveCardId") { _, bundle ->
            val savedCardId = bundle.getInt("saveCardId")
            val results = Bundle().apply {
                putInt("selectedCardId", savedCardId)
            }
            // Here the result is posted every time, whereas bindCards posts it only when
            // fromRenewalDialog is true.
            setFragmentResult("selectedCardId", results)
            findNavController().popBackStack(returnDestinationId, false)
        }
    }

    private fun logScreenView() {
        val event = AnalyticsEvent(EventName.event_choose_credit_card_screen_viewed)
        eventManager.setUserProperty(event)
    }

    private fun bindTexts() {
        binding.titleText.text = LocaleHolder.creditCardNavigationTitle
        binding.titleDesc.tvTitle?.text = LocaleHolder.savedCardsTitle
        binding.titleDesc.tvDescription?.text =
            LocaleHolder.creditCardSubtitle
        binding.dividerTitle.tvTitle?.text = LocaleHolder.creditCardSeparatorLabel
    }

    private fun setupClickListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }
        binding.addCardView.setOnClickListener { onAddCardClicked() }
    }

    private fun onAddCardClicked() {
        // setFromDuringPayment gets the inverse of fromRenewalDialog, so exactly one of the two
        // flags is true.
        findNavController().navigateWithDirection(
            SavedCardsListDirections.actionToAddNewCard()
                .setFromDuringPayment(!fromRenewalDialog)
                .setIsFromRenewalDialog(fromRenewalDialog)
        )
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }

    private fun bindCards(cards: List<CreditCard>) {
        // A new adapter is built on every Content state, which replaces the previous list as a
        // whole.
        binding.recyclerView.adapter = SavedCardsVerticalListAdapter(cards) { cardModel ->
            val paymentMethodModel = InternalCheckoutPaymentMethodModel(
                paymentMethodId = GatewayType.STRIPE,
                paymentMethod = CreditCardFormatter.toPaymentMethod(cardModel.brand.orEmpty()),
                paymentMethodTitle = cardModel.alias?.takeIf { it.isNotEmpty() }
                    ?: CreditCardFormatter.getMaskedLastFour(cardModel),
                paymentMethodSubtitle = "${LocaleHolder.expiresOn} ${CreditCardFormatter.getExpiryText(cardModel)}",
                paymentMethodStripeId = cardModel.cardId
            )
            // This is emitted for every selection, whatever the value of fromRenewalDialog.
            CheckoutPaymentFlow.emitPaymentMethod(
                CheckoutPaymentFlow.PaymentMethodEvent.Regular(
                    paymentMethodModel
                )
            )

            // Only the renewal-dialog flow gets a fragment result. It carries cardModel.id, while
            // the payment model carries cardModel.cardId.
            if (fromRenewalDialog) {
                val results = Bundle().apply {
                    putInt("selectedCardId", cardModel.id)
                }
                setFragmentResult("selectedCardId", results)
            }
            findNavController().popBackStack(returnDestinationId, false)
        }
    }

    /**
     * showLoading and hideLoading only drive binding.loading. They are called from
     * CardsFlowCollector.
     */
    fun showLoading() {
        binding.loading.showLoading()
    }

    fun hideLoading() {
        binding.loading.hideLoading()
    }

    /**
     * Maps each emitted state onto the fragment. Loading shows the indicator and Content hides it
     * and rebinds the cards. Error only hides the indicator, so the list and the message in the
     * state are left untouched.
     */
    private class CardsFlowCollector(
        private val fragment: SavedCardsListFragment
    ) : FlowCollector<SavedCardsViewState> {
        override suspend fun emit(value: SavedCardsViewState) {
            handleState(value)
        }

        private fun handleState(state: SavedCardsViewState) {
            when (state) {
                is SavedCardsViewState.Loading -> fragment.showLoading()
                is SavedCardsViewState.Content -> {
                    fragment.hideLoading()
                    fragment.bindCards(state.cards)
                }

                is SavedCardsViewState.Error -> {
                    fragment.hideLoading()
                }
            }
        }
    }
}
