/*
 * Shows a dialog listing the access point names for one operator, where the user can filter them
 * by text, copy one to the clipboard or open the system APN settings. The operator id comes from
 * newInstance, survives recreation through the saved state, and onCreate uses it to ask
 * AdditionalInfoViewModel to load the list. onViewCreated collects the view model state while
 * resumed. A loading state shows skeleton rows, sets up the views and binds the listeners. A
 * success state replaces the skeleton with ApnAdapter and keeps the mapped list in operators for
 * filtering, and an error state closes the dialog.
 */
package com.calralia.additionalinfo.presentation

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import analytics.Mobilytics
import app.callback.setGone
import app.callback.setVisible
import app.callback.textChanges
import app.extensions.createDivider
import app.extensions.hideKeyboard
import app.extensions.showErrorAlert
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.getApnCopiedMessage
import app.localization.getInstallationGoToSettingsButton
import app.localization.noCountryAvailableLabel
import app.mapper3.toPlainItem
import app.resources.StyleIds
import com.calralia.mobilytics.event.navigation.ScreenName
import app.ui.common.FragmentViewBindingDelegate
import app.util.collectViewWhenResumed
import app.util.collectViewWhenStarted
import app.util.copyToClipboard
import com.calralia.additionalinfo.databinding.FragmentApnDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import operators.ApnInfo
import timber.log.Timber
import app.localization.apnListTitle
import app.localization.cancelButton
import app.localization.searchCountryPlaceholder
import app.localization.supportedCountriesPromptTitle

@AndroidEntryPoint
class MultipleApnDialogFragment : Hilt_MultipleApnDialogFragment(LayoutIds.fragment_apn_dialog) {
    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Holds the full mapped list from the last success state; filterOperators always filters this
     * list, never the adapter's current contents, so a shorter query brings back rows that an
     * earlier query hid.
     */
    var operators: List<ApnInfo>? = arrayListOf()
    private val viewModel: AdditionalInfoViewModel by viewModels()

    /**
     * Built lazily so the first success state creates it; each row's copy button calls
     * onApnSelected with that row's item.
     */
    private val operatorAdapter: ApnAdapter by lazy {
        ApnAdapter(
            copyButtonClicked = ::onApnSelected
        )
    }
    private val binding: FragmentApnDialogBinding by FragmentViewBindingDelegate(FragmentApnDialogBinding::class.java, this)

    /**
     * Set directly by newInstance instead of through fragment arguments, so onSaveInstanceState
     * must write it back for the value to exist after recreation.
     */
    var operatorId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // operatorId is set by newInstance and kept in the saved state, so it is restored here
        // after recreation; with null no load starts.
        if (operatorId == null && savedInstanceState?.containsKey("operatorId") == true) {
            operatorId = savedInstanceState.getInt("operatorId")
        }
        operatorId?.let {
            viewModel.dispatch(AdditionalInfoViewModel.Action.LoadApn(operatorId = it))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        operatorId?.let { outState.putInt("operatorId", it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Applies the custom enter and exit animation to the dialog's own window.
            window?.attributes?.windowAnimations = StyleIds.dialogAnimation
        }
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.APN_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionText.text = LocaleHolder.supportedCountriesPromptTitle()
        binding.titleText.text = LocaleHolder.cancelButton
        binding.stickyButton.setText(LocaleHolder.getInstallationGoToSettingsButton())

        collectViewWhenResumed {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is CountryOperatorsState.ErrorState -> {
                        dismissAllowingStateLoss()
                    }
                    is CountryOperatorsState.LoadingState -> {
                        setupAdapter()
                        setupViews()
                        bindListeners()
                    }
                    is CountryOperatorsState.SuccessState -> {
                        binding.recyclerView.adapter = operatorAdapter
                        // Converts the loaded operators to plain items and stores them in
                        // operators before submitting, so later filtering starts from the same
                        // list that is shown.
                        operators = state.countryOperators.map { it.toPlainItem() }
                        operatorAdapter.submitList(operators)
                        binding.recyclerView.adapter = operatorAdapter
                        binding.stickyButton.setVisible()
                    }
                }
            }
        }
    }

    /**
     * When allCountry is true, the whole list is shown and the text is ignored. Otherwise ids are
     * matched case-insensitively by substring, so with ids FR and DE the text "d" leaves only DE.
     * A null or empty result hides the list and shows the no-country label. An empty text with
     * allCountry false matches every id, because contains("") is true.
     */
    private fun filterOperators(text: String, allCountry: Boolean) {
        if (allCountry) {
            showResults()
            operators?.let { operatorAdapter.submitList(it) }
            return
        }
        operators?.filter { it.id.contains(text, true) }.apply {
            if (!isNullOrEmpty()) {
                operatorAdapter.submitList(this)
                showResults()
            } else {
                binding.recyclerView.setGone()
                showNotFound()
            }
        }
    }

    /**
     * Copies the item's subtitle under the label "APN", or an empty string when the subtitle is
     * null, and then reports the copy through the app's alert.
     */
    private fun onApnSelected(operatorApn: ApnInfo) {
        requireContext().copyToClipboard(
            label = "APN",
            value = operatorApn.subtitle.orEmpty(),
        )
        showErrorAlert(
            LocaleHolder.getApnCopiedMessage()
        )
    }

    private fun showResults() {
        binding.recyclerView.setVisible()
        binding.descriptionText.setGone()
    }

    private fun setupViews() {
        binding.autoCompleteInput.hint = LocaleHolder.searchCountryPlaceholder
        binding.label.text = LocaleHolder.apnListTitle
        binding.descriptionText.text = LocaleHolder.noCountryAvailableLabel()
        binding.recyclerView.addItemDecoration(createDivider())
    }

    private fun showNotFound() {
        binding.recyclerView.setGone()
        binding.descriptionText.setVisible()
    }

    private fun setupAdapter() {
        // Placeholder rows shown until the operators are loaded
        binding.recyclerView.adapter = SkeletonAdapter(10)
    }

    /**
     * The titleText view carries the cancel label; it appears while the search field has focus or
     * text and acts as the cancel control for the search.
     */
    fun bindListeners() {
        binding.toolbar.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.autoCompleteInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.titleText.setVisible()
            }
        }
        // Runs while the view is started. Empty text restores the full list and hides the clear
        // icon, and any other text shows the clear icon and the cancel control and filters by that
        // text.
        collectViewWhenStarted {
            binding.autoCompleteInput.textChanges().collect {
                if (it.isEmpty()) {
                    filterOperators(it, true)
                    binding.leadingIcon.setGone()
                } else {
                    binding.leadingIcon.setVisible()
                    binding.titleText.setVisible()
                    filterOperators(it, false)
                }
            }
        }

        // Restores the full list before clearing the field, then hides the cancel control, closes
        // the keyboard and drops focus, so the dialog returns to its unsearched look.
        binding.titleText.setOnClickListener {
            if (binding.autoCompleteInput.text.isNotEmpty()) {
                filterOperators("", false)
                binding.autoCompleteInput.setText("")
            }
            binding.titleText.setGone()
            activity?.hideKeyboard(binding.autoCompleteInput)
            binding.autoCompleteInput.clearFocus()
        }

        binding.leadingIcon.setOnClickListener {
            binding.autoCompleteInput.setText("")
            binding.leadingIcon.setGone()
        }

        // Opens the system APN settings screen. Any exception from startActivity, for example when
        // no activity handles the intent, is logged, and the dialog stays open.
        binding.stickyButton.onButtonClicked = {
            try {
                startActivity(Intent(Settings.ACTION_APN_SETTINGS))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    companion object {
        /**
         * A null id leaves operatorId unset, so onCreate dispatches no load for this instance.
         */
        fun newInstance(operatorID: Int?): MultipleApnDialogFragment {
            return MultipleApnDialogFragment().apply {
                setStyle(STYLE_NORMAL, StyleIds.dialogTheme)
                operatorId = operatorID
            }
        }
    }
}
