/*
 * Shows the user's saved payment cards and lets them add, edit or delete one. onViewCreated sets
 * up the card list and security panel, asks the view model to load cards, then subscribes to its
 * flows and LiveData. Loaded lists go through SavedCardListCollector to showUserCards. A deletion
 * confirmed in the dialog shows the loader, and the view model's deletedCard emission later
 * removes that row and hides the loader. Empty and network-error signals swap the content and
 * sticky button for a shared error view, and fragment results from other screens show messages or
 * open a dialog.
 */
package com.calralia.ui.checkout.savedcards

import analytics.Mobilytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calralia.app.databinding.FragmentSavedCardBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.view.CreditCardsViewActions
import com.calralia.view.ErrorViewType
import com.calralia.webview.openWebView
import coroutines.collectOnLifeCycleScope
import coroutines.launchOnViewLifecycle
import dagger.hilt.android.AndroidEntryPoint
import dialogs.AiraloDialogButton
import dialogs.AiraloDialogConfig
import dialogs.AiraloDialogStyle
import dialog.ButtonStyle
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.setGone as gone
import app.callback.setVisible as visible
import fragments.setStatusBarColor
import fragments.showErrorMessage
import fragments.showSuccessMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import app.res.LayoutIds
import app.localization.KycStringKeys
import app.localization.addNewCard
import app.localization.delete
import app.localization.deleteCardTitle
import app.localization.savedCardsTitle
import navigation.navigateWithFallback
import payment.CardModel
import resources.ColorResources
import resources.ImageResources
import preferences.PreferenceStorage
import viewbinding.FragmentViewBindingDelegate
import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.cardSecurityTitle

@AndroidEntryPoint
class SavedCardsFragment : Hilt_SavedCardsFragment(LayoutIds.fragmentSavedCard), CreditCardsViewActions {
    private val binding by FragmentViewBindingDelegate(FragmentSavedCardBinding::class.java, this)
    private val viewModel by viewModels<SavedCardsViewModel>()

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var sessionStore: PreferenceStorage

    companion object

    fun showLoading() {
        binding.pageLoader.show()
    }

    fun hideLoading() {
        binding.pageLoader.hide()
    }

    /**
     * Undoes the layout set by showEmptyState and showNetworkErrorState, which hide the content
     * and sticky button behind the error view.
     */
    private fun showContentLayout() {
        binding.scContent.visible()
        binding.stickyButton.visible()
        binding.errorView.gone()
    }

    /**
     * The LiveData observers are tied to viewLifecycleOwner, so they stop when the view is
     * destroyed rather than when the fragment is.
     */
    private fun bindObservers() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
        binding.stickyButton.setOnButtonClicked { onAddNewCardClicked() }
        collectOnLifeCycleScope { viewModel.successMessage.collectLatest { showSuccessMessage(it) } }
        collectOnLifeCycleScope { viewModel.errorMessage.collect(ErrorMessageCollector(this@SavedCardsFragment)) }

        viewModel.networkError.observe(viewLifecycleOwner) {
            handleNetworkErrorChanged(it)
        }

        viewModel.emptyState.observe(viewLifecycleOwner) {
            handleEmptyStateChanged(it)
        }

        // Each result key below has its own bundle key for its payload; a sender must use the
        // matching pair or the handler reads null.
        setFragmentResultListener("request_show_error_message") { _, bundle ->
            onShowErrorMessageResult(this, bundle)
        }

        setFragmentResultListener("request_show_success_message") { _, bundle ->
            onShowSuccessMessageResult(this, bundle)
        }

        setFragmentResultListener("request_add_new_card_item") { _, bundle ->
            onFreeEsimDialogRequest(this, bundle)
        }
    }

    private fun onNavigationClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun onAddNewCardClicked() {
        findNavController().navigateWithFallback(SavedCardsFragmentDirections.actionToAddNewCard())
    }

    /**
     * Only true reacts; false or null leave the current layout as it is, so leaving the error
     * state depends on the retry button.
     */
    private fun handleNetworkErrorChanged(value: Boolean?) {
        if (value == true) showNetworkErrorState()
    }

    private fun handleEmptyStateChanged(value: Boolean?) {
        if (value == true) showEmptyState()
    }

    private fun onShowErrorMessageResult(
        savedCardsFragment: SavedCardsFragment,
        bundle: Bundle,
    ) {
        savedCardsFragment.showErrorMessage(bundle.getString("data_show_error_message"))
    }

    private fun onShowSuccessMessageResult(
        savedCardsFragment: SavedCardsFragment,
        bundle: Bundle,
    ) {
        savedCardsFragment.showSuccessMessage(bundle.getString("data_show_success_message"))
    }

    private fun onFreeEsimDialogRequest(
        savedCardsFragment: SavedCardsFragment,
        bundle: Bundle,
    ) {
        // requireNotNull throws IllegalArgumentException if the result bundle has no parcelable
        // under this key, so the sender must always include it.
        val model = requireNotNull(bundle.getParcelable<FreeEsimDialogUiModel>("data_free_esim_dialog_ui_model"))

        CalraliaFreeEsimDialog.newInstance(model) {
            onFreeEsimDialogDismissed(savedCardsFragment, it)
        }.show(savedCardsFragment.childFragmentManager, null)
    }

    private fun onFreeEsimDialogDismissed(
        savedCardsFragment: SavedCardsFragment,
        reason: String?,
    ) {
        // The result is posted before popping, so a listener registered under
        // request_nav_to_my_esim receives data_refresh_message = true once this screen closes.
        val params = bundleOf("data_refresh_message" to true)
        savedCardsFragment.setFragmentResult("request_nav_to_my_esim", params)

        findNavController().popBackStack()
    }

    private fun setupCardsView() {
        // Actions are registered before configure, so the card view has its callbacks from the
        // start.
        binding.cCreditCards.setCreditCardsViewActions(this)
        binding.cCreditCards.configure(viewModel.creditCardsConfig)

        binding.securityInformation.setSecurityInformation(
            imageRes = ImageResources.securityInformation,
            linkClickFun = { onSecurityInfoLinkClicked(this, it) },
        )

        // The security panel stays hidden until showUserCards receives a non-empty list.
        binding.securityInformation.hideInformation()
    }

    private fun onSecurityInfoLinkClicked(
        savedCardsFragment: SavedCardsFragment,
        url: String?,
    ) {
        // A null or empty link is ignored instead of opening a blank web view.
        if (url.isNullOrEmpty()) return
        savedCardsFragment.openWebView(LocaleHolder.cardSecurityTitle, url)
    }

    private fun observeErrorMessages() {
        // Collects deletion results, not error messages; each emitted card goes to
        // SavedCardCollector.
        launchOnViewLifecycle {
            viewModel.deletedCard.collect(SavedCardCollector(this@SavedCardsFragment))
        }
    }

    private fun observeSavedCards() {
        launchOnViewLifecycle {
            viewModel.userCards.collect(SavedCardListCollector(this@SavedCardsFragment))
        }
    }

    private fun onDeleteCardConfirmed(
        savedCardsFragment: SavedCardsFragment,
        cardModel: CardModel,
        action: String?,
    ) {
        // The loader shown here is hidden only by SavedCardCollector when the view model emits the
        // deleted card. If no emission arrives, the loader stays visible.
        showLoading()
        viewModel.deleteCard(cardModel.id, cardModel)
    }

    private fun showUserCards(userCards: List<CardModel>) {
        // The sticky button is shown even for an empty list. Only a non-empty list replaces the
        // content; the empty layout comes from the emptyState LiveData. For example, a list of two
        // cards makes the content visible, fills the view with both and reveals the security
        // panel.
        binding.stickyButton.visible()
        if (userCards.isNotEmpty()) {
            showContentLayout()
            binding.cCreditCards.setCardList(userCards)
            binding.securityInformation.showInformation()
        }
    }

    private fun showEmptyState() {
        // The empty state's button leads to the same add-card destination as the sticky button.
        binding.errorView.setErrorState(ErrorViewType.EMPTY_SAVED_CARDS) {
            onEmptyStateAddCardClicked()
        }
        binding.scContent.gone()
        binding.stickyButton.gone()
        binding.errorView.visible()
    }

    private fun onEmptyStateAddCardClicked() {
        findNavController().navigateWithFallback(SavedCardsFragmentDirections.actionToAddNewCard())
    }

    private fun showNetworkErrorState() {
        // Uses the same error view as the empty state but with a retry callback instead of an
        // add-card one.
        binding.errorView.setErrorState(ErrorViewType.NETWORK_ERROR_SAVED_CARDS) {
            onNetworkErrorRetryClicked(this)
        }

        binding.scContent.gone()
        binding.stickyButton.gone()
        binding.errorView.visible()
    }

    private fun onNetworkErrorRetryClicked(savedCardsFragment: SavedCardsFragment) {
        // The sticky button stays hidden here and reappears only when showUserCards receives the
        // reloaded list.
        binding.errorView.gone()
        binding.scContent.visible()
        viewModel.loadCards()
    }

    override fun onEditCardClicked(cardModel: CardModel) {
        // The edit sheet is shown on the child fragment manager, so its results are not routed
        // through the listeners registered in bindObservers.
        EditCardFragment.newInstance(cardModel).show(childFragmentManager, null)
    }

    override fun onDeleteCardClicked(cardModel: CardModel) {
        // Only the destructive primary button has a completion, which leads to
        // onDeleteCardConfirmed; the cancel button sets none here.
        val dialog = CalraliaDialog.newInstance(
            AiraloDialogConfig(
                type = AiraloDialogStyle.doubleAction,
                title = KycStringKeys.deleteCardTitle(),
                secondaryAction = AiraloDialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = LocaleHolder.cancelButton,
                ),
                primaryAction = AiraloDialogButton(
                    style = ButtonStyle.DESTRUCTIVE,
                    title = KycStringKeys.delete(),
                    completion = { action ->
                        onDeleteCardConfirmed(
                            savedCardsFragment = this,
                            cardModel = cardModel,
                            action = action,
                        )
                    },
                ),
            )
        )
        dialog.show(childFragmentManager, null)
    }

    private class ErrorMessageCollector(private val savedCardsFragment: SavedCardsFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            savedCardsFragment.showErrorMessage(value)
        }
    }

    private class SavedCardCollector(private val savedCardsFragment: SavedCardsFragment) : FlowCollector<CardModel> {
        override suspend fun emit(userCard: CardModel) {
            // After the row is removed, an item count of zero switches to the empty layout. For
            // example, deleting the only card leaves zero items and shows the empty state, while
            // deleting one of three leaves two and keeps the list. The loader is hidden in both
            // cases.
            savedCardsFragment.binding.cCreditCards.removeCard(userCard)
            if (savedCardsFragment.binding.cCreditCards.getItemCount() == 0) {
                savedCardsFragment.showEmptyState()
            }
            savedCardsFragment.hideLoading()
        }
    }

    private class SavedCardListCollector(private val savedCardsFragment: SavedCardsFragment) : FlowCollector<List<CardModel>> {
        /**
         * Every emitted list is passed on whole, so each emission replaces the view's card list
         * with that list.
         */
        override suspend fun emit(value: List<CardModel>) {
            savedCardsFragment.showUserCards(value)
        }
    }

    override fun onResume() {
        // The status bar colour and the screen-view event are applied on every resume, so coming
        // back from add-card or a web view tracks the screen again.
        super.onResume()

        setStatusBarColor(ColorResources.statusBar)
        mobilytics.trackScreen(ScreenName.SAVED_CARDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card view is configured before loadCards is called. The title and button text are
        // set from KycStringKeys, and the observers are bound last.
        setupCardsView()
        viewModel.loadCards()
        binding.titleView.text = KycStringKeys.savedCardsTitle()
        binding.stickyButton.setText(KycStringKeys.addNewCard())
        bindObservers()
        observeErrorMessages()
        observeSavedCards()
    }
}
