/*
 * Shows a full-screen dialog that lists the networks for one operator and lets the user filter
 * them with a search field. Callers build it through newInstance, which sets the operator id in a
 * field. onCreate restores that id if needed and asks the view model to load networks. Once the
 * view exists, it sets texts and listeners and collects view-model state: loading shows
 * placeholder rows, an error dismisses the dialog, and success fills the real list. The countries
 * field holds the last loaded list, and every search filter reads from it.
 */
package com.calralia.additionalinfo.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calralia.additionalinfo.databinding.FragmentCoverageListingBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.createDivider
import app.extensions.hideKeyboard
import app.extensions.setStatusBarColor
import kotlinx.coroutines.flow.collectLatest
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.getInstallationGoToSettingsButton
import app.localization.networkListNavigationTitle
import app.localization.networkListPromptText
import app.localization.noCountryAvailableLabel
import app.localization.offlineCountryListTitle
import app.localization.searchCountryPlaceholder
import app.mapper3.toDetailItem
import operators.NetworkInfo
import app.resources.ColorIds
import app.resources.StyleIds
import app.util.collectViewWhenResumed
import app.util.collectViewWhenStarted
import app.ui.common.FragmentViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible
import app.callback.textChanges

@AndroidEntryPoint
class CoverageListingScreen : Hilt_CoverageListingScreen(LayoutIds.fragment_coverage_listing) {

    /**
     * A null id means onCreate dispatches no load. The saved-state value is read only while this
     * is still null.
     */
    private var operatorId: Int? = null
    private var fromInstallation: Boolean? = false
    /**
     * Stays empty until the first success state, so filtering before data arrives always ends in
     * the not-found text.
     */
    private var countries: List<NetworkInfo> = listOf()

    val viewModel by viewModels<AdditionalInfoViewModel>()
    /**
     * Lazy, so one adapter instance is kept. Loading states replace it with a placeholder adapter,
     * and each success state attaches this one again.
     */
    private val adapter by lazy { createAdapter() }
    private val binding: FragmentCoverageListingBinding by FragmentViewBindingDelegate(FragmentCoverageListingBinding::class.java, this)

    companion object {
        private const val KEY_OPERATOR_ID = "coverage_listing_operator_id"

        fun newInstance(
            operatorID: Int?,
            fromInstallation: Boolean = true,
        ): CoverageListingScreen {
            // Style and arguments are set on the instance before it is shown; they live in fields,
            // and only the operator id is restored from saved state if the system recreates it.
            return CoverageListingScreen().apply {
                setStyle(STYLE_NORMAL, StyleIds.FullScreenDialog)
                setOperatorId(operatorID)
                setFromInstallation(fromInstallation)
            }
        }
    }

    private fun createAdapter(): CoverageAdapter {
        return CoverageAdapter()
    }

    /**
     * When allCountry is true the text is ignored and the whole list is shown. Otherwise ids are
     * matched by case-insensitive substring. For example, with ids "ab" and "cd", text "B" keeps
     * only "ab". If nothing matches, the list is hidden and the not-found text is shown.
     */
    private fun filterCountries(text: String, allCountry: Boolean) {
        if (allCountry) {
            showCountryList()
            adapter.submitList(countries)
        } else {
            val filteredList = countries.filter { it.id.contains(text, true) }
            if (filteredList.isNotEmpty()) {
                adapter.submitList(filteredList)
                showCountryList()
            } else {
                binding.recyclerView.setGone()
                showNotFound()
            }
        }
    }

    private fun setupViews() {
        with(binding.autoCompleteInput) {
            hint = LocaleHolder.searchCountryPlaceholder
        }
        binding.label.text = LocaleHolder.networkListNavigationTitle()
        binding.actionText.text = LocaleHolder.networkListPromptText()
        binding.descriptionText.text = LocaleHolder.noCountryAvailableLabel()
        // Runs from onViewCreated, so each new view gets its own divider.
        binding.recyclerView.addItemDecoration(createDivider())
    }

    // Placeholder rows shown while the networks are loading
    private fun setupAdapter() {
        // Each loading state installs a new placeholder adapter with 10 rows, replacing the list
        // adapter until the next success state.
        binding.recyclerView.adapter = SkeletonAdapter(10)
    }

    private fun showCountryList() {
        binding.recyclerView.setVisible()
        binding.descriptionText.setGone()
    }

    private fun showNotFound() {
        binding.recyclerView.setGone()
        binding.descriptionText.setVisible()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onSearchFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            binding.titleText.setVisible()
        }
    }

    private fun onCancelClicked() {
        // An empty string is contained in every id, so this call restores the full list. Clearing
        // the text afterwards also emits an empty text change, which shows the full list again.
        if (binding.autoCompleteInput.text.isNotEmpty()) {
            filterCountries("", false)
            binding.autoCompleteInput.setText("")
        }
        binding.titleText.setGone()
        // The keyboard is hidden before focus is cleared. The activity can be null once the
        // fragment is detached, in which case this step is skipped.
        activity?.let {
            it.hideKeyboard(binding.autoCompleteInput)
        }
        binding.autoCompleteInput.clearFocus()
    }

    private fun onClearIconClicked() {
        binding.autoCompleteInput.setText("")
        binding.leadingIcon.setGone()
    }

    fun setupListeners() {
        binding.toolbar.setOnClickListener {
            onCloseClicked()
        }
        binding.autoCompleteInput.setOnFocusChangeListener { _, hasFocus ->
            onSearchFocusChanged(hasFocus)
        }
        // Empty text shows every country and hides the clear icon. Any other text shows the clear
        // icon and the cancel text, then filters.
        collectViewWhenStarted {
            binding.autoCompleteInput.textChanges().collect {
                if (it.isEmpty()) {
                    filterCountries(it, true)
                    binding.leadingIcon.setGone()
                } else {
                    binding.leadingIcon.setVisible()
                    binding.titleText.setVisible()
                    filterCountries(it, false)
                }
            }
        }
        binding.titleText.setOnClickListener {
            onCancelClicked()
        }
        binding.leadingIcon.setOnClickListener {
            onClearIconClicked()
        }
    }

    fun setFromInstallation(value: Boolean?) {
        fromInstallation = value
    }

    fun setOperatorId(value: Int?) {
        operatorId = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id field is lost when the system recreates the fragment, so the saved copy is used
        // only then. An id set through newInstance takes precedence.
        if (operatorId == null && savedInstanceState?.containsKey(KEY_OPERATOR_ID) == true) {
            operatorId = savedInstanceState.getInt(KEY_OPERATOR_ID)
        }
        operatorId?.let {
            // A load is dispatched for each new fragment instance, including a recreated one.
            viewModel.dispatch(AdditionalInfoViewModel.Action.LoadNetworks(it))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null id is not written, so after recreation the key is missing and no load happens.
        operatorId?.let { outState.putInt(KEY_OPERATOR_ID, it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.apply {
                // The animation is set on the dialog window's attributes, so it applies to this
                // dialog only.
                windowAnimations = StyleIds.BottomSheetDialogAnimation
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar color is reapplied on every resume, so it holds after returning from
        // another screen.
        setStatusBarColor(ColorIds.statusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This title is then replaced by the network list title in setupViews.
        binding.label.text = LocaleHolder.offlineCountryListTitle
        binding.titleText.text = LocaleHolder.cancelButton
        binding.stickyButton.setText(LocaleHolder.getInstallationGoToSettingsButton())
        setupViews()
        setupListeners()

        collectViewWhenResumed {
            // States are collected only while resumed. collectLatest drops unfinished work for an
            // older state when a newer one arrives.
            viewModel.state.collectLatest {
                when (it) {
                    is CountryOperatorsState.LoadingState -> {
                        // Shows the placeholder rows on each loading state.
                        setupAdapter()
                    }
                    is CountryOperatorsState.ErrorState -> {
                        // Unlike dismiss, this does not throw if the error arrives after the
                        // instance state has been saved.
                        dismissAllowingStateLoss()
                    }
                    is CountryOperatorsState.SuccessState -> {
                        // The list adapter is attached again here, because a loading state may
                        // have replaced it with the placeholder adapter.
                        binding.recyclerView.adapter = adapter
                        // The cache is replaced before submitting, so later searches filter the
                        // newly loaded data.
                        countries = it.countryOperators.map { operator -> operator.toDetailItem() }
                        adapter.submitList(countries)
                    }
                }
            }
        }
    }
}
