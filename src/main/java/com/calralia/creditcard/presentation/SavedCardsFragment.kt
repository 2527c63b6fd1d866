/*
 * Shows the user's saved payment cards and lets them add, edit or delete one, switching the screen
 * between a card list, an empty state and a network-error state. onViewCreated prepares the card
 * list view, asks the view model to fetch cards, and then subscribes to the view model's flows and
 * LiveData so that loaded cards, deletions, errors and alerts update the UI. Deleting goes through
 * a confirmation dialog that shows the loading view, and the loading view is hidden again when the
 * view model emits the removed card on savedCardEvents. Fragment result listeners, keyed by
 * request strings, turn results sent by other fragments into alerts or dialogs.
 */
package com.calralia.creditcard.presentation

import actions.CreditCardsViewActions
import analytics.Mobilytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.collectViewWhenCreated
import app.util.collectViewWhenStarted
import com.calvania.calralia.R
import com.calralia.creditcard.databinding.FragmentSavedCardBinding
import com.calralia.creditcard.presentation.airmoneyreward.ZenvedexRewardDialog
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.CreditCard
import com.calralia.webview.openWebPage
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import com.calvania.calralia.shared.model.EventObserver
import app.extensions.setStatusBarColorFromResource
import app.extensions.showErrorAlertForFragment
import app.extensions.showSuccessAlertForFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.deleteCardPositiveButton
import app.localization.deleteCardTitle
import app.localization.savedCardsAddNewCardButton
import app.localization.getSavedCardsNavigationTitle
import app.localization.getSecurityStripeNavigationTitle
import app.navigation3.navigateWithDirection
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.PaymentErrorType
import app.resources.SecurityType
import com.calralia.mobilytics.event.navigation.ScreenName
import preferences.PreferenceStorage
import app.ui.common.FragmentViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible

/**
 * The card list view calls onEditCardClicked and onDeleteCardClicked after setupCardList registers
 * this fragment as its actions handler.
 */
internal class SavedCardsFragment : Hilt_SavedCardsFragment(R.layout.fragment_saved_card), CreditCardsViewActions {
    private val binding: FragmentSavedCardBinding by FragmentViewBindingDelegate(FragmentSavedCardBinding::class.java, this)
    private val viewModel: CreditCardViewModel by viewModels()

    @Inject
    lateinit var repository: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * setupCardList runs first, so the list view has its callbacks and is initialized before any
     * fetch results are observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCardList()
        viewModel.fetchCards()
        val locale = LocaleHolder
        binding.titleView.text = locale.getSavedCardsNavigationTitle()
        binding.stickyButton.setText(locale.savedCardsAddNewCardButton)
        bindObservers()
        observeCardEvents()
        observeUserCards()
    }

    /**
     * This runs on every resume, so coming back from another screen, such as add card, sets the
     * status bar again and logs another screen view.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColorFromResource(ColorIds.statusBar)
        mobilytics.trackScreen(ScreenName.SAVED_CARDS)
    }

    override fun onEditCardClicked(cardModel: CreditCard) {
        EditCardFragment
            .newInstance(
                cardModel,
            ).show(childFragmentManager, null)
    }

    private fun bindObservers() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.stickyButton.onButtonClicked = {
            findNavController().navigateWithDirection(AddNewCardFragmentDirections.actionToAddNewCard())
        }

        // Success messages are collected only while the view is at least started, so they are
        // shown only when the screen is visible.
        collectViewWhenStarted {
            viewModel.sharedEvents.collectLatest { showSuccessAlertForFragment(message = it) }
        }

        collectViewWhenStarted {
            viewModel.errors.collect { showErrorAlertForFragment(message = it) }
        }
        // Only a true value switches to the network error state. False or other values change
        // nothing.
        viewModel.cardsLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it == true) showNetworkError()
        })

        viewModel.emptyState.observe(viewLifecycleOwner, EventObserver {
            if (it == true) showEmptyState()
        })

        // Each listener reads its message from a fixed bundle key. A missing key passes null as
        // the message.
        setFragmentResultListener("request_show_error_message") { _, data ->
            showErrorAlertForFragment(message = data.getString("data_show_error_message"))
        }
        setFragmentResultListener("request_show_success_message") { _, data ->
            showSuccessAlertForFragment(message = data.getString("data_show_success_message"))
        }
        // requireNotNull throws IllegalArgumentException if the result bundle carries no dialog
        // model under that key.
        setFragmentResultListener("request_add_new_card_item") { _, data ->
            val model = requireNotNull(data.getParcelable<FreeEsimDialogUiModel>("data_free_esim_dialog_ui_model"))
            // Whatever the dialog passes back, this callback always sends a refresh flag of true
            // to the my-esim listener and then navigates up.
            CalraliaFreeEsimDialog.newInstance(cardModel = model) { refreshMessage ->
                setFragmentResult("request_nav_to_my_esim", bundleOf("data_refresh_message" to true))
                findNavController().navigateUp()
            }.show(childFragmentManager, null)
        }
        // The whole result bundle becomes the reward dialog's arguments, so the dialog reads the
        // same keys that the sender wrote.
        setFragmentResultListener("result_card_added_with_reward") { _, data ->
            val fragment = ZenvedexRewardDialog().apply { arguments = data }
            fragment.show(childFragmentManager, null)
        }
    }

    private fun setupCardList() {
        binding.creditCardsView.setCreditCardsViewActions(this)
        binding.creditCardsView.initialize()
        // The link handler ignores a null or empty URL. Otherwise it opens the page under the
        // localized security title.
        binding.securityInformation.setup(SecurityType.SECURITY_STRIPE, DrawableIds.SECURE_ICON) { url ->
            if (!url.isNullOrEmpty()) {
                val title = LocaleHolder.getSecurityStripeNavigationTitle()
                openWebPage(title, url)
            }
        }
        // The security block starts out visible, and showUserCards hides it as soon as a non-empty
        // list arrives.
        binding.securityInformation.setVisible()
    }

    private fun observeCardEvents() {
        collectViewWhenCreated {
            // The card is removed from the list before the count check. For example, deleting the
            // only card leaves a count of 0, so the empty state is shown, and in every case the
            // loading view is hidden.
            viewModel.savedCardEvents.collect { creditCard ->
                binding.creditCardsView.removeCard(creditCard)
                // The last card is gone, so the empty state takes over.
                if (binding.creditCardsView.getItemCount() == 0) {
                    showEmptyState()
                }
                hideLoading()
            }
        }
    }

    private fun observeUserCards() {
        collectViewWhenCreated {
            viewModel.cards.collect {
                showUserCards(it)
            }
        }
    }

    /**
     * Only the destructive right button carries an action. The cancel button just closes the
     * dialog without deleting.
     */
    override fun onDeleteCardClicked(
        cardModel: CreditCard,
    ) {
        val locale = LocaleHolder
        CalraliaDialog.newInstance(
            calraliaDialogModel =
                DialogModel(
                    style = DialogType.doubleAction,
                    title = locale.deleteCardTitle,
                    leftButton =
                        DialogButton(
                            ButtonStyle.SECONDARY,
                            locale.cancelButton,
                        ),
                    rightButton =
                        DialogButton(
                            ButtonStyle.DESTRUCTIVE,
                            locale.deleteCardPositiveButton,
                        ) { requestKey ->
                            showLoading()
                            // The loading view stays up until the card comes back on
                            // savedCardEvents.
                            viewModel.deleteCreditCard(cardModel.id, cardModel)
                        },
                ),
        ).show(childFragmentManager, null)
    }

    /**
     * An empty list changes only the sticky button. The empty state comes from emptyState or from
     * removing the last card. With two cards, the content is shown, the list is replaced and the
     * security block is hidden.
     */
    private fun showUserCards(it: List<CreditCard>) {
        binding.stickyButton.setVisible()

        if (it.isNotEmpty()) {
            showContent()
            binding.creditCardsView.setCardList(it)
            binding.securityInformation.setGone()
        }
    }

    private fun showContent() {
        binding.scrollView.setVisible()
        binding.stickyButton.setVisible()
        binding.errorView.setGone()
    }

    /**
     * The error view's action goes to the add-card screen, so the sticky button is hidden to avoid
     * a second add control.
     */
    private fun showEmptyState() {
        binding.errorView.showErrorState(
            errorState = PaymentErrorType.EMPTY_SAVED_CARDS,
        ) {
            findNavController().navigateWithDirection(AddNewCardFragmentDirections.actionToAddNewCard())
        }
        binding.scrollView.setGone()
        binding.stickyButton.setGone()
        binding.errorView.setVisible()
    }

    override fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    override fun showLoading() {
        binding.loadingView.showLoading()
    }

    /**
     * Retrying hides the error view and fetches again. The sticky button stays hidden until
     * showUserCards makes it visible.
     */
    private fun showNetworkError() {
        binding.errorView.showErrorState(
            errorState = PaymentErrorType.NETWORK_ERROR_SAVED_CARDS,
        ) {
            binding.errorView.setGone()
            binding.scrollView.setVisible()
            viewModel.fetchCards()
        }
        binding.scrollView.setGone()
        binding.stickyButton.setGone()
        binding.errorView.setVisible()
    }

    companion object
}
