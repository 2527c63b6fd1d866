/*
 * Lists the saved cards passed in the navigation arguments and sends the chosen card back to the
 * secure checkout screen as a fragment result. The binding and its root view outlive view
 * recreation. The viewsInitialized flag makes inflation, adapter setup and the screen-viewed
 * analytics event happen once per fragment instance. Click listeners are attached again on every
 * onViewCreated. Choosing a card pops back to secure_checkout, and the add-card row opens the
 * add-card flow with fromDuringPayment set to true.
 */
package com.calvania.calralia.ui.checkout.secure_checkout.saved_cards_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.InternalCheckoutPaymentMethodModel
import com.calvania.calralia.shared.type.GatewayType
import com.calvania.calralia.util.CardUtils
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import qg.LocalizationManager
import rg.SavedCardsListBinding

@AndroidEntryPoint
class SavedCardsListFragment : Hilt_SavedCardsListFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Kept so that onCreateView hands back the same view, with its adapter and state, when the
     * fragment returns from the back stack.
     */
    private var rootView: View? = null
    /**
     * Set only after the first onViewCreated. The view is not rebuilt because this flag is never
     * reset.
     */
    private var viewsInitialized = false
    private lateinit var dataBinding: SavedCardsListBinding
    /**
     * Parsed again from the arguments bundle on every onCreateView, but it only matters for the
     * first setupCardList.
     */
    private var args: SavedCardsListFragmentArgs? = null

    private fun setupClickListeners() {
        dataBinding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        dataBinding.addNewCardView.setOnClickListener {
            findNavController().navigate(
                SavedCardsListFragmentDirections
                    .actionToAddNewCard()
                    .setFromDuringPayment(true)
            )
        }
    }

    private fun setupCardList() {
        dataBinding.placeholderView.setup()
        dataBinding.addNewCardView.setLocalizationManager(localizationManager)
        // With no cards argument, no adapter is set. The result uses the same string as the
        // request key and the bundle key, so the listener in secure checkout must read that key.
        // expDate joins the localized "expires on" text, a space and the card's expiry.
        args?.cards?.let { cardList ->
            dataBinding.recyclerView.adapter = SavedCardsAdapter(
                cards = cardList.toMutableList(),
                localizationManager = localizationManager,
                onCardSelected = { selectedCard ->
                    setFragmentResult(
                        "checkout_internal_payment_method_model",
                        bundleOf("checkout_internal_payment_method_model" to InternalCheckoutPaymentMethodModel(
                            paymentMethodType = GatewayType.stripe,
                            calraLiaPaymentMethod = CardUtils().getCalraLiaPaymentMethodByBrand(brand = selectedCard?.brand),
                            maskedNumber = CardUtils().getMaskedNumberWithMaskedBeginning(card = selectedCard),
                            expDate = localizationManager.getLocalizedString("global.expires-on-lowercase") + " " + CardUtils().getExpDate(card = selectedCard),
                            savedCardId = selectedCard?.cardId
                        )))
                    findNavController().popBackStack(R.id.secure_checkout, false)
                }
            )
        }
    }

    private fun sendScreenViewedEvent() {
        EventManager().sendEvent(
            EventCategory(
                eventName = EventName.event_choose_credit_card_screen_viewed,
                params = Bundle()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs even when the existing view is reused.
        arguments?.let { args = SavedCardsListFragmentArgs.fromBundle(it) }
        // Only the first call inflates; later calls return the stored rootView.
        if (!viewsInitialized) {
            dataBinding = SavedCardsListBinding.inflate(inflater)
            dataBinding.setLocalizationManager(localizationManager)
            rootView = dataBinding.root
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewsInitialized) {
            // The adapter and placeholder are set up once; the reused view keeps them.
            setupCardList()
            viewsInitialized = true
            sendScreenViewedEvent()
        }
        // The listeners are set on every view creation because they call findNavController, which
        // needs the current view.
        setupClickListeners()
        initObservers()
    }

    /**
     * Empty; no LiveData is observed here.
     */
    private fun initObservers() {}

}
