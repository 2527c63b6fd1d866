/*
 * Shows a dialog-styled screen where a saved credit card's details and alias can be edited. The
 * card must arrive through newInstance; onViewCreated then fills the views, wires the listeners
 * and starts the observers, in that order. The save button validates the input and hands an update
 * request to a view model shared with the parent fragment. The observers close the dialog once
 * saving succeeds, show errors as alerts and pass success messages up to the parent as a fragment
 * result.
 */
package com.calralia.creditcard.presentation

import app.extensions.showErrorAlert
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.calralia.creditcard.databinding.FragmentEditCardBinding
import com.calralia.sdk.model.CreditCard
import com.calralia.webview.openWebPage
import app.resources.DrawableIds
import app.resources.SecurityType
import app.resources.StyleIds
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import app.util.collectViewWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.getCreditCardAliasPlaceholder
import app.localization.newCardEditNavigationTitle
import app.localization.GLOBAL_SAVE_CHANGES
import app.localization.getSecurityStripeNavigationTitle
import com.calralia.mobilytics.event.navigation.ScreenName
import preferences.PreferenceStorage
import analytics.Mobilytics
import app.ui.common.FragmentViewBindingDelegate
import app.callback.setVisible

class EditCardFragment : Hilt_EditCardFragment(LayoutIds.fragment_edit_card) {

    private val binding: FragmentEditCardBinding by FragmentViewBindingDelegate(FragmentEditCardBinding::class.java, this)
    /**
     * The view model is scoped to the parent fragment, so the parent sees the same saving state,
     * errors and events that this dialog triggers and observes.
     */
    private val viewModel by viewModels<CreditCardViewModel>(
        { requireParentFragment() }
    )

    @Inject
    lateinit var repository: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Card being edited, set only by newInstance; while it is null the views stay empty and saving
     * sends nothing.
     */
    private var cardData: CreditCard? = null

    companion object {
        fun newInstance(
            cardData: CreditCard,
        ) = EditCardFragment().apply {
            // The style is set here, before the dialog is created, so it takes effect when the
            // fragment is shown.
            setStyle(STYLE_NORMAL, StyleIds.ThemeOverlay_Calralia_EditCardFragment)
            this.cardData = cardData
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applied only when the dialog has a window.
        dialog.window?.attributes?.windowAnimations = StyleIds.DialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.EDIT_CARD)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        initObservers()
    }

    private fun setupListeners() = with(binding) {
        toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
        actionButton.setOnClickListener {
            showLoading()
            // An update is requested only when the card input passes validation; otherwise the
            // click merely toggles the loading view.
            if (cardInput.validate(true)) {
                val updateCardData = cardInput.updateCreditCardRequest
                cardData?.let {
                    viewModel.updateCreditCard(
                        id = it.id,
                        request = updateCardData.copy(
                            alias = textField.getText().takeIf { !it.isNullOrEmpty() }
                        )
                    )
                }
            }
            hideLoading()
        }
    }

    private fun setupViews() = with(binding) {
        textField.setVisible()
        textField.setHint(LocaleHolder.getCreditCardAliasPlaceholder())
        titleView.text = LocaleHolder.newCardEditNavigationTitle
        actionButton.text = LocaleHolder.GLOBAL_SAVE_CHANGES
        cardInput.configure(
            editMode = true,
            childFragmentManager = childFragmentManager
        )
        cardData?.let {
            cardInput.setCard(it)
            // A card with no alias shows an empty field.
            textField.setText(it.alias.orEmpty())
        }
        securityInformation.setup(SecurityType.SECURITY_STRIPE, DrawableIds.ic_lock_1_32) {
            openUrl(it)
        }
        securityInformation.setVisible()
    }

    private fun initObservers() {
        viewModel.savingState.observe(viewLifecycleOwner, EventObserver { success ->
            if (success == true) {
                // Before dismissing, the stored value is replaced with false, so the state no
                // longer reads as a success.
                viewModel.savingState.postValue(Event(false))
                dismissAllowingStateLoss()
            }
        })
        collectViewWhenStarted {
            viewModel.errors.collect {
                showErrorAlert(it)
            }
        }
        collectViewWhenStarted {
            // Each message is forwarded under a fixed request key and bundle key, which the
            // parent's result listener must use to read it.
            viewModel.sharedEvents.collectLatest { message ->
                setFragmentResult(
                    "request_show_success_message",
                    bundleOf("data_show_success_message" to message)
                )
            }
        }
    }

    fun showLoading() {
        binding.loadingView.showLoading()
    }

    fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    private fun openUrl(url: String?) {
        // A null or empty URL opens nothing.
        if (!url.isNullOrEmpty()) {
            openWebPage(
                title = LocaleHolder.getSecurityStripeNavigationTitle(),
                url = url
            )
        }
    }
}
