/*
 * Shows the user's saved payment cards and lets them add, edit and delete cards, switching between
 * the card list, an empty state and a network-error state. The binding is inflated on the first
 * onCreateView and then kept, and the initialized flag makes only the first onViewCreated set up
 * the views and load the cards; later ones just reload the security info. Results from other
 * screens arrive through fragment result listeners keyed by the companion constants. Added,
 * updated and deleted cards are applied directly to the list view instead of loading the whole
 * list again.
 */
package com.calvania.calralia.ui.checkout.saved_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.CardModel
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.view.dialog.CalraliaDialog
import components.CreditCardsViewActions
import components.ErrorType
import databinding.FragmentSavedCardBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import dialogs.DialogConfig
import dialog.DialogType
import app.callback.setGone as gone
import app.callback.setVisible as visible
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager

@AndroidEntryPoint
class SavedCardsFragment : Hilt_SavedCardsFragment(), CreditCardsViewActions {

    private val cardsViewModel: CardsViewModel by viewModels()

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    // The view is inflated once and reused when the fragment's view is created again
    private var rootView: View? = null
    /**
     * Set to true only after the first setupViews and getCards. onCreateView and onViewCreated
     * both branch on it, so it also decides whether dataBinding gets assigned.
     */
    private var initialized = false
    /**
     * Assigned only in the first onCreateView, so every method that reads it must run after that
     * call.
     */
    private lateinit var dataBinding: FragmentSavedCardBinding

    /**
     * Reverses the visibility changes made by showEmptyState and showNetworkErrorState.
     */
    private fun showCardsContent() {
        dataBinding.scContent.visible()
        dataBinding.stickyButton.visible()
        dataBinding.errorView.gone()
    }

    /**
     * Runs on every onViewCreated, because LiveData observers bound to viewLifecycleOwner are
     * removed when each view lifecycle ends and must be attached again to the new one.
     */
    private fun observeViewModel() {
        dataBinding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        dataBinding.stickyButton.setOnButtonClicked {
            findNavController().navigate(SavedCardsFragmentDirections.actionToAddNewCard())
        }

        cardsViewModel.successMessage().observe(viewLifecycleOwner, EventObserver {
            showSucces(message = it)
        })

        cardsViewModel.errorMessage().observe(viewLifecycleOwner, EventObserver {
            showError(errorMessage = it)
        })

        cardsViewModel.networkError().observe(viewLifecycleOwner, EventObserver {
            // The payload is compared with true, so false or null values leave the current state
            // unchanged.
            if (it == true) {
                showNetworkErrorState()
            }
        })

        cardsViewModel.emptyCards().observe(viewLifecycleOwner, EventObserver {
            if (it == true) {
                showEmptyState()
            }
        })

        setFragmentResultListener(requestShowErrorKey) { _, bundle ->
            showError(errorMessage = bundle.getString(dataShowErrorKey))
        }

        setFragmentResultListener(requestShowSuccessKey) { _, bundle ->
            showSucces(message = bundle.getString(dataShowSuccessKey))
        }

        setFragmentResultListener(requestAddNewCardKey) { _, bundle ->
            val newCard = bundle.get(dataAddedCardKey)
            // Payloads that are not a CardModel are ignored.
            if (newCard is CardModel) {
                // When the list already has items, the card is appended. When it has none, for
                // example after the empty state was shown, showCards with a one-item list hides
                // the error view, shows the content and stops the shimmer.
                if (dataBinding.cardsList.itemCount > 0) {
                    addCardToList(newCard)
                } else {
                    showCards(listOf(newCard))
                }
            }
        }

        setFragmentResultListener(requestUpdatedCardKey) { _, bundle ->
            val updatedCard = bundle.get(dataUpdatedCardKey)
            // The list view replaces the matching card. A payload that is not a CardModel is
            // dropped.
            if (updatedCard is CardModel) updateCardInList(updatedCard)
        }
    }

    private fun setupViews() {
        dataBinding.setLocalizationManager(localizationManager)
        dataBinding.cardsList.setCreditCardsViewActions(this)
        dataBinding.cardsList.setLocalizationManager(localizationManager)
        // The security info opens a web view only for a non-empty link. Its shimmer keeps running
        // until showCards receives a non-empty list.
        dataBinding.cardSecurityInfo.setData(
            localizationManager,
            R.drawable.ic_stripe,
            onSecurityIconClicked = {
                if (it.isNullOrEmpty().not()) {
                    startWebview(
                        localizationManager.getString(
                            "scenes.security.stripe.navigation-title"
                        ), it
                    )
                }
            })

        dataBinding.cardSecurityInfo.showShimmer()
    }

    /**
     * The sticky button is shown before the empty check. A null or empty response therefore only
     * reveals the button, and the empty layout comes from the emptyCards observer instead.
     */
    private fun showCards(cards: List<CardModel>?) {
        dataBinding.stickyButton.visible()

        if (cards.isNullOrEmpty()) return

        showCardsContent()
        dataBinding.cardsList.setCardList(cards)
        dataBinding.cardSecurityInfo.hideShimmer()
    }

    private fun showEmptyState() {
        dataBinding.errorView.setup(localizationManager, ErrorType.EMPTY_SAVED_CARDS) {
            findNavController().navigate(SavedCardsFragmentDirections.actionToAddNewCard())
        }

        dataBinding.scContent.gone()
        dataBinding.stickyButton.gone()
        dataBinding.errorView.visible()
    }

    private fun showNetworkErrorState() {
        // Retrying hides the error view, shows the content and loads the cards again. The sticky
        // button stays gone until showCards runs.
        dataBinding.errorView.setup(localizationManager, ErrorType.NETWORK_ERROR_SAVED_CARDS) {
            dataBinding.errorView.gone()
            dataBinding.scContent.visible()
            getCards()
        }

        dataBinding.scContent.gone()
        dataBinding.stickyButton.gone()
        dataBinding.errorView.visible()
    }

    private fun refreshCardSecurityInfo() {
        // Lay out the reused security info view again and reload its data afterwards
        dataBinding.cardSecurityInfo.requestLayout()
        dataBinding.cardSecurityInfo.post {
            loadCardSecurityInfo()
        }
    }

    /**
     * Gives the reused security info view the same data and click behaviour as setupViews.
     */
    private fun loadCardSecurityInfo() {
        dataBinding.cardSecurityInfo.setData(
            localizationManager,
            R.drawable.ic_stripe,
            onSecurityIconClicked = {
                if (it.isNullOrEmpty().not()) {
                    startWebview(
                        localizationManager.getString(
                            "scenes.security.stripe.navigation-title"
                        ), it
                    )
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // On later calls the binding is not inflated again, and the same rootView is returned.
        if (!initialized) {
            dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_saved_card, container, false
            )
            rootView = dataBinding.root
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first view creation loads cards. A recreated view keeps the list already shown
        // in the reused binding.
        if (!initialized) {
            setupViews()
            getCards()
            initialized = true
        } else {
            refreshCardSecurityInfo()
        }

        observeViewModel()
    }

    /**
     * The edit sheet is shown on parentFragmentManager. Results it posts under
     * requestUpdatedCardKey reach the listener registered in observeViewModel.
     */
    override fun onEditClicked(card: CardModel?) {
        EditCardFragment.newInstance(card).show(parentFragmentManager, null)
    }

    override fun onDeleteClicked(card: CardModel?) {
        // In this dialog the primary button only cancels, and the destructive secondary button
        // runs the delete.
        CalraliaDialog.newInstance(
            DialogConfig(
                type = DialogType.doubleAction,
                title = localizationManager.getString("components.delete.card.title"),
                primaryButton = DialogButton(
                    text = localizationManager.getString("global.cancel"),
                    style = ButtonStyle.SECONDARY
                ),
                secondaryButton = DialogButton(
                    text = localizationManager.getString("components.delete.card.positive-button"),
                    style = ButtonStyle.DESTRUCTIVE,
                    onClickHandler = {
                        lifecycleScope.launch {
                            // The loading view is shown before the id is checked. hideLoading runs
                            // only inside the let block, after the delete response arrives.
                            showLoading()
                            card?.id?.let {
                                val response = cardsViewModel.deleteCard(it.toInt())

                                // The card is removed from the list only on SUCCESS. If that
                                // leaves zero items, the empty state replaces the content.
                                if (response?.status == Status.SUCCESS) {
                                    dataBinding.cardsList.removeCard(card)
                                    if (dataBinding.cardsList.itemCount == 0) {
                                        showEmptyState()
                                    }
                                }

                                hideLoading()
                            }
                        }
                    }
                )
            )
        ).show(childFragmentManager, null)
    }

    /**
     * Runs in lifecycleScope and passes the response data, which may be null, to showCards.
     */
    fun getCards() {
        lifecycleScope.launch {
            val response = cardsViewModel.getSavedCards()
            showCards(response?.data)
        }
    }

    private fun addCardToList(card: CardModel) {
        dataBinding.cardsList.addCard(card)
    }

    private fun updateCardInList(card: CardModel) {
        dataBinding.cardsList.updateCard(card)
    }

    fun showLoading() {
        dataBinding.loadingView.show()
    }

    fun hideLoading() {
        dataBinding.loadingView.hide()
    }

    /**
     * Each request key names a fragment result channel, and the matching data key names the bundle
     * entry inside it. Screens that post results must use the same strings.
     */
    companion object {
        val requestShowSuccessKey = "request_show_success_message"
        val requestUpdatedCardKey = "request_updated_card_model"
        val requestAddNewCardKey = "request_add_new_card_item"
        val requestShowErrorKey = "request_show_error_message"
        val dataShowSuccessKey = "data_show_success_message"
        val dataShowErrorKey = "data_show_error_message"
        private val dataRefetchCardsKey = "data_refetch_cards"
        val dataUpdatedCardKey = "data_updated_card_model"
        val dataAddedCardKey = "data_added_card_model"
    }
}
