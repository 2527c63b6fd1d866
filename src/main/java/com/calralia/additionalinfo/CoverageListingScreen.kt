/*
 * A dialog that lists countries supplied by its view model and lets the user narrow the list by
 * typing a name prefix. create stores the style and selected country id before the dialog is
 * shown, and onCreate sends an Initialize event only when an id was set. While the screen is
 * started, onViewCreated collects view state. Loading shows placeholder rows and, once per view,
 * binds texts and listeners; Success stores the mapped countries and shows them; Failure closes
 * the dialog. Search text feeds filterCountries, which switches between the list and a not-found
 * message.
 */
package com.calralia.additionalinfo

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import bindings.ViewBindingProperty
import com.calralia.additionalinfo.databinding.FragmentCoverageListingBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import lifecycles.launchWhenStarted
import lifecycles.repeatWhenStarted
import mappers.toUICountry
import models.Country
import translations.Translations
import translations.cancel
import translations.coverageTitle
import translations.loadingDots
import translations.noCountryMessage
import translations.noResultsMessage
import translations.searchHint
import translations.tryAgain
import ui.createDividerDecoration
import ui.hideKeyboard
import ui.setStatusBarColor
import app.callback.setGone
import views.textFlow
import app.callback.setVisible
import app.localization.Babel2
import app.localization.getSearchPlaceholder
import app.localization.LocaleHolder
import app.localization.cancelButton

@AndroidEntryPoint
class CoverageListingScreen : Hilt_CoverageListingScreen(R.layout.fragment_coverage_listing) {

    companion object {
        /**
         * The id must be stored before onCreate runs, because onCreate is the only place that
         * sends it to the view model.
         */
        fun create(
            selectedCountryId: Int?,
            isSearchEnabled: Boolean = true
        ): CoverageListingScreen {
            return CoverageListingScreen().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.CoveragesDialogTheme)
                setSelectedCountryId(selectedCountryId)
                setSearchEnabled(isSearchEnabled)
            }
        }
    }

    /**
     * When null, onCreate sends no Initialize event.
     */
    private var selectedCountryId: Int? = null
    private var searchEnabled: Boolean? = false
    val viewModel: CountryOperatorListingViewModel by viewModels()
    /**
     * The full mapped list from the last Success state. filterCountries always filters this list,
     * not the adapter's current rows, so both narrowing and widening a query work.
     */
    private var countries: List<Country> = emptyList()
    /**
     * Created once per fragment and reused across views; each Success state attaches it to the
     * recycler again.
     */
    private val adapter: CountryAdapter by lazy {
        CountryAdapter()
    }
    private val binding: FragmentCoverageListingBinding by ViewBindingProperty(FragmentCoverageListingBinding::class.java, this)

    fun setSearchEnabled(boolean: Boolean?) {
        this.searchEnabled = boolean
    }

    fun setSelectedCountryId(id: Int?) {
        this.selectedCountryId = id
    }

    fun bindListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }
        // Gaining focus only reveals Cancel; losing focus does not hide it, because only the
        // Cancel click does.
        binding.textInputSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.tvCancel.setVisible()
        }
        // Each text change filters again. Clearing "Fr" back to "" takes the empty branch, which
        // restores the full list and hides the clear icon.
        launchWhenStarted {
            binding.textInputSearch.textFlow().collect {
                if (it.isEmpty()) {
                    filterCountries(it, true)
                    binding.ivClear.setGone()
                } else {
                    binding.ivClear.setVisible()
                    binding.tvCancel.setVisible()
                    filterCountries(it, false)
                }
            }
        }
        binding.tvCancel.setOnClickListener {
            // The list is reset only when there is text to discard. An empty prefix matches every
            // name, so this shows the full list.
            if (binding.textInputSearch.text.isNotEmpty()) {
                filterCountries("", false)
                binding.textInputSearch.setText("")
            }
            binding.tvCancel.setGone()
            activity?.hideKeyboard(binding.textInputSearch)
            binding.textInputSearch.clearFocus()
        }
        // Cancel stays visible here, and the full list is left to the text collector.
        binding.ivClear.setOnClickListener {
            binding.textInputSearch.setText("")
            binding.ivClear.setGone()
        }
    }

    private fun bindViewTexts() {
        binding.textInputSearch.hint = Babel2.INSTANCE.getSearchPlaceholder()
        binding.tvTitle.text = Translations.coverageTitle
        binding.tvNotFoundMessage.text = Translations.noCountryMessage
        binding.tvNotFound.text = Translations.noResultsMessage
        binding.recyclerCountry.addItemDecoration(createDividerDecoration())
    }

    private fun showEmptyState() {
        binding.recyclerCountry.setGone()
        binding.tvNotFound.setVisible()
    }

    private fun showList() {
        binding.recyclerCountry.setVisible()
        binding.tvNotFound.setGone()
    }

    // showAll restores the full list; otherwise the list is filtered by searchText.
    private fun filterCountries(searchText: String, showAll: Boolean) {
        if (showAll) {
            showList()
            adapter.update(countries)
        } else {
            // Case-insensitive prefix match: "ger" matches "Germany" but not "Algeria".
            val filteredCountries = countries.filter {
                it.name.startsWith(searchText, ignoreCase = true)
            }
            if (filteredCountries.isNotEmpty()) {
                adapter.update(filteredCountries)
                showList()
            } else {
                binding.recyclerCountry.setGone()
                showEmptyState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any view exists, so loading can start before onViewCreated begins
        // collecting state.
        selectedCountryId?.let { viewModel.handle(CountryOperatorListingViewModel.CountryListingViewEvent.Initialize(it)) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the window animation is changed; the theme set in create is kept.
        dialog.window?.attributes?.run {
            windowAnimations = R.style.DialogAnimation
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the status bar takes this color again whenever the dialog
        // returns to the foreground.
        setStatusBarColor(R.color.background)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = Translations.loadingDots
        binding.tvCancel.text = LocaleHolder.cancelButton
        binding.tryAgain.text = Translations.tryAgain
        // Local to this view, so a recreated view binds its texts and listeners again.
        var viewBound = false
        repeatWhenStarted {
            // collectLatest cancels handling of a state when a newer one arrives.
            // repeatWhenStarted restarts collection after each stop.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is CountryListingViewState.Loading -> {
                        bindPlaceholderAdapter()
                        // Texts and listeners are bound only on the first Loading state of this
                        // view, so a repeated Loading adds no second text collector or decoration.
                        if (!viewBound) {
                            viewBound = true
                            bindViewTexts()
                            bindListeners()
                        }
                    }
                    is CountryListingViewState.Success -> {
                        // Replaces the placeholder adapter. The full list is shown even if search
                        // text is already typed.
                        binding.recyclerCountry.adapter = adapter
                        countries = state.countries.map { it.toUICountry() }
                        adapter.update(countries)
                    }
                    is CountryListingViewState.Failure -> {
                        // The state-loss variant lets the dialog close even if the failure arrives
                        // after the fragment state was saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    // Shows ten placeholder rows while the countries are loading.
    private fun bindPlaceholderAdapter() {
        binding.recyclerCountry.adapter = PlaceholderAdapter(10)
    }

}
