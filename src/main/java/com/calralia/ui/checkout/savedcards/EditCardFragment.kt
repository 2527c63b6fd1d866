/*
 * Shows a full-screen dialog for editing one saved card: it fills the card form from the CardModel
 * given to newInstance, validates on save, and asks SavedCardsViewModel to update that card. The
 * view model is scoped to the parent fragment, so this dialog and the saved-cards screen share one
 * instance and its events. The outcome arrives later: a true value on errorEvent dismisses the
 * dialog, and each onNotifyEvent message is passed to the parent as a fragment result.
 * onViewCreated fills the views first, then binds listeners, then starts observers.
 */
package com.calralia.ui.checkout.savedcards

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import cards.CardModel
import com.calralia.app.databinding.FragmentEditCardBinding
import com.calralia.webview.showWebView
import dagger.hilt.android.AndroidEntryPoint
import events.AnalyticsEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.res.LayoutIds
import lifecycle.launchOnViewLifecycle
import livedata.LiveEvent
import livedata.ResourceObserver
import analytics.Mobilytics
import resources.DialogStyles
import resources.ImageResources
import preferences.PreferenceStorage
import strings.Strings
import strings.edit_card
import strings.name_on_card
import strings.save_button
import strings.security_information
import tracking.trackScreenView
import viewbinding.ViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible

@AndroidEntryPoint
class EditCardFragment : Hilt_EditCardFragment(LayoutIds.fragment_edit_card) {

    @Inject
    lateinit var analytics: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Set only through newInstance; while it is null the form stays empty and saving sends no
     * update.
     */
    private var card: CardModel? = null

    /**
     * requireParentFragment throws IllegalStateException unless this dialog is shown from inside a
     * parent fragment.
     */
    private val viewModel by viewModels<SavedCardsViewModel>(ownerProducer = { requireParentFragment() })
    private val binding by ViewBindingDelegate(FragmentEditCardBinding::class.java, this)

    companion object {
        fun newInstance(cardData: CardModel): EditCardFragment =
            EditCardFragment().apply {
                // The style is set before the dialog exists, so the full-screen theme applies when
                // onCreateDialog builds it.
                setStyle(
                    DialogFragment.STYLE_NORMAL,
                    DialogStyles.Theme_AppCompat_FullScreen_Dialog,
                )

                this.card = cardData
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.let {
                it.attributes?.windowAnimations = DialogStyles.DialogScaleAnimation
            }
        }

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // dismissAllowingStateLoss lets the dialog close even after the host's state is saved,
            // instead of throwing.
            dismissAllowingStateLoss()
        }
        binding.saveButton.setOnClickListener { saveButton -> onSaveClicked(saveButton) }
    }

    private fun onSaveClicked(view: View) {
        showProgress()
        if (binding.cardInput.validateForm(true)) {
            val updateRequest = binding.cardInput.getUpdateCreditCardRequest()
            // The name is only sent when the name field is in use and filled in
            val nameOnCard = binding.inputCardName.text.takeIf { it.isNotEmpty() && viewModel.showNameOnCard }
            card?.let { cardModel ->
                val request = updateRequest.copy(name = nameOnCard)
                // The update goes to the card's id, not to any id held by the form.
                viewModel.updateCard(cardId = cardModel.id, newDetails = request)
            }
        }
        // Progress hides once the update is requested, or at once when the form fails validation.
        // The outcome arrives later through errorEvent in onUpdateResult.
        hideProgress()
    }

    private fun onUpdateResult(result: Boolean?) {
        // A false or null result leaves the dialog open so the user can retry.
        if (result == true) {
            // Posting false back onto the shared errorEvent before dismissing means later
            // observers read a non-true value instead of the old success.
            viewModel.errorEvent.postValue(LiveEvent(false))
            dismissAllowingStateLoss()
        }
    }

    private fun populateViews() {
        with(binding) {
            // The same showNameOnCard flag decides whether onSaveClicked sends the name.
            if (viewModel.showNameOnCard) {
                binding.inputCardName.setVisible()
                binding.inputCardName.setHint(Strings.name_on_card())
            } else {
                binding.inputCardName.setGone()
            }
            titleText.text = Strings.edit_card()
            saveButton.text = Strings.save_button()
        }
        // The form is switched to edit mode before the stored card is set into it.
        binding.cardInput.renderForEdit(
            isEditFlow = true,
            childFragmentManager = childFragmentManager,
        )
        card?.let {
            binding.cardInput.setCard(it)
            // orEmpty turns a missing name into an empty field instead of the text "null".
            binding.inputCardName.setText(it.name.orEmpty())
        }
        binding.securityInformation.setSecurityInformation(
            icon = ImageResources.icon_3d_secure,
            onMoreClicked = {
                showCvSecurityInfo(it)
            }
        )
        binding.securityInformation.showContent()
    }

    private fun showCvSecurityInfo(url: String?) {
        // A null or empty URL from the security panel does nothing.
        if (!url.isNullOrEmpty()) {
            showWebView(
                context = this,
                title = Strings.security_information(),
                url = url
            )
        }
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(
            screenName = AnalyticsEvent.EDIT_CARD,
        )
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner, ResourceObserver(::onUpdateResult))
        launchOnViewLifecycle {
            viewModel.screenViewEvent.collect {
                trackScreenView(this@EditCardFragment, it)
            }
        }
        launchOnViewLifecycle {
            // collectLatest cancels handling of an older message when a new one arrives; the
            // parent must listen on the same request key and read the same bundle key.
            viewModel.onNotifyEvent.collectLatest { message ->
                setFragmentResult(
                    "request_show_success_message",
                    bundleOf("data_show_success_message" to message)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        bindListeners()
        initObservers()
    }

    override fun showProgress() {
        binding.loadingIndicator.show()
    }

    override fun hideProgress() {
        binding.loadingIndicator.hide()
    }
}
