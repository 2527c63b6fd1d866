/*
 * Shows a full-screen dialog for editing one saved card and reports the result back to
 * SavedCardsFragment. newInstance stores the card; once the view exists, the input is pre-filled,
 * the toolbar and save button are wired, and CardsViewModel events are observed. Save validates
 * the entered card and passes it to updateCard along with the stored card's id. The view model
 * answers through one-shot events: the updated card and success message go back as fragment
 * results, errors are shown in place, and a true dismiss event closes the dialog.
 */
package com.calvania.calralia.ui.checkout.saved_cards

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import com.calvania.calralia.databinding.FragmentEditCardBinding
import com.calvania.calralia.shared.model.CardModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.util.autoCleared
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.startWebview
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager

@AndroidEntryPoint
class EditCardFragment : Hilt_EditCardFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Card being edited, set only by newInstance. setupViews pre-fills the input from it, and its
     * id chooses which card updateCard changes; when it is null the input starts empty and save
     * sends nothing.
     */
    private var cardModel: CardModel? = null

    private val viewModel: CardsViewModel by viewModels()
    /**
     * Assigned in onCreateView; every helper that touches views reads it, so they can run only
     * after that point.
     */
    private var binding: FragmentEditCardBinding by autoCleared(this)

    companion object {
        fun newInstance(
            cardData: CardModel?,
        ): EditCardFragment {
            return EditCardFragment().apply {
                // Applied before the dialog is created so that its theme takes effect.
                setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
                this.cardModel = cardData
            }
        }
    }

    private fun initObservers() {
        viewModel.apply {
            // Only a true value dismisses. Posting Event(false) back replaces the stored true, so
            // a later observer of this LiveData sees false rather than closing the dialog again.
            dismissEvent.observe(viewLifecycleOwner,
                EventObserver { data ->
                    data?.let {
                        if (it) {
                            dismissEvent.postValue(Event(false))
                            dismissAllowingStateLoss()
                        }
                    }
                }
            )

            // The updated card goes back as a fragment result under SavedCardsFragment's keys.
            // This dialog does not refresh any list itself.
            cardUpdated.observe(viewLifecycleOwner,
                EventObserver { data ->
                    setFragmentResult(
                        SavedCardsFragment.requestUpdatedCardKey,
                        bundleOf(SavedCardsFragment.dataUpdatedCardKey to data)
                    )
                }
            )

            successMessage.observe(viewLifecycleOwner,
                EventObserver {
                    setFragmentResult(
                        SavedCardsFragment.requestSuccessKey,
                        bundleOf(SavedCardsFragment.dataSuccessKey to it)
                    )
                }
            )

            // Errors are shown in place and leave the dialog open.
            errorMessage.observe(viewLifecycleOwner,
                EventObserver { errorMsg ->
                    showError(errorMsg)
                }
            )
        }
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigationBack(it)
        }

        binding.saveButton.setOnClickListener {
            onSaveClick(it)
        }
    }

    private fun onNavigationBack(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSaveClick(view: View) {
        showLoading()
        // Validation and the update run in a coroutine; hideLoading runs once the launch body
        // reaches it, whether or not validation passed or a card id exists.
        lifecycleScope.launch {
            if (binding.cardInputView.validate(true)) {
                val card = binding.cardInputView.cardModel
                // Both valid input and an existing id are required. A card with no id passes
                // validation but triggers no update.
                cardModel?.id?.let {
                    viewModel.updateCard(it.toInt(), card)
                }
            }
            hideLoading()
        }
    }

    private fun setupViews() {
        // The input is set up before setCard so that pre-filling goes into a configured view.
        binding.cardInputView.setup(localizationManager, true, childFragmentManager)
        cardModel?.let {
            binding.cardInputView.setCard(it)
        }

        binding.cardSecurityInfo.also {
            it.setData(
                localizationManager = localizationManager,
                iconId = R.drawable.ic_stripe,
                clickHandler = {
                    if (!it.isNullOrEmpty()) {
                        // The link opens in a web view only when the handler receives a non-empty
                        // URL. Null or empty links are ignored.
                        startWebview(
                            fragment = this,
                            title = localizationManager.getString("scenes.security.stripe.navigation-title"),
                            url = it
                        )
                    }
                }
            )
        }
        // The security info's data is set synchronously just above, so its placeholder shimmer can
        // be cleared at once.
        binding.cardSecurityInfo.hideShimmer()
    }

    override fun hideLoading() {
        binding.shimmerLayout.hideShimmer()
    }

    override fun showLoading() {
        binding.shimmerLayout.showShimmer()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Sets the window's enter and exit animation on the dialog that the base class
            // created.
            window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding: FragmentEditCardBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_edit_card, container, false
        )
        // With a lifecycle owner, LiveData expressions in the layout update on their own; the
        // layout also reads localizationManager for its text.
        dataBinding.lifecycleOwner = this
        dataBinding.localizationManager = localizationManager
        this.binding = dataBinding
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are filled before listeners and observers attach, so no event can reach an input
        // that has not been set up.
        setupViews()
        initListeners()
        initObservers()
    }
}
