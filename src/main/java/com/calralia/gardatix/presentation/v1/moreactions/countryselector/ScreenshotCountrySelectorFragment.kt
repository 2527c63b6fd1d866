/*
 * Shows a dialog that lists the countries for one operator, lets the user search them by title and
 * passes the chosen country back through a callback. newInstance sets the style, the operator and
 * the callback. onViewCreated shows skeleton rows, registers observers and listeners, then asks
 * the view model to load countries for the operator's id. The loaded list reaches showOperators,
 * which keeps it in operators and installs a title-sorted CountryAdapter. Search edits filter that
 * stored list, and a row tap builds a label from the operator's APN type before dismissing.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callback.setGone
import app.callback.setVisible
import app.extensions.createDivider
import app.extensions.hideKeyboard
import app.extensions.showErrorAlert
import app.extensions.showSuccessAlert
import app.localization.LocaleHolder
import preferences.PreferenceStorage
import app.ui.common.FragmentViewBindingDelegate
import app.res.LayoutIds
import app.resources.StyleIds
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.util.afterTextChanged
import com.calralia.additionalinfo.databinding.FragmentApnDialogBinding
import com.calralia.additionalinfo.presentation.SkeletonAdapter
import com.calralia.sdk.model.ActivationMode
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Operator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.localization.automaticApnText
import app.localization.noCountryAvailableLabel
import app.localization.searchCountryPlaceholder
import app.localization.supportedCountriesNavigationTitle

@AndroidEntryPoint
class ScreenshotCountrySelectorFragment : Hilt_ScreenshotCountrySelectorFragment(LayoutIds.fragment_apn_dialog) {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    private var selectedOperator: Operator? = null
    /**
     * Receives the label paired with the chosen country. It is set only by newInstance, so a
     * fragment built any other way just dismisses on selection.
     */
    private var onSelect: ((Pair<String?, CountryOperator?>) -> Unit)? = null

    private val binding: FragmentApnDialogBinding by FragmentViewBindingDelegate(FragmentApnDialogBinding::class.java, this)
    private val viewModelDelegate by viewModels<CountrySelectorViewModel>()

    /**
     * Stays null until showOperators runs, so filtering before then submits nothing.
     */
    private var adapter: CountryAdapter? = null
    private var searchJob: Job? = null
    /**
     * Starts empty, so a search typed before the list arrives finds no match and shows the
     * not-found text.
     */
    private var operators: List<CountryOperator>? = arrayListOf()

    /**
     * With showAll the full sorted list is restored. Otherwise titles are matched
     * case-insensitively, e.g. "an" keeps "Japan" and "Canada" and shows them as Canada, Japan.
     */
    private fun filterCountries(query: String, showAll: Boolean) {
        if (showAll) {
            showResults()
            // The full list is sorted here as in showOperators, so the order stays the same after
            // the search is cleared.
            operators?.let { adapter?.submitList(it.sortedWith(CountryNameComparator())) }
            return
        }
        // A null operators list also gives null here and falls into the not-found branch.
        val filteredList = operators?.filter { it.title.contains(query, true) }?.sortedWith(CountryNameComparator())
        if (!filteredList.isNullOrEmpty()) {
            adapter?.submitList(filteredList)
            showResults()
        } else {
            binding.recyclerCountry.setGone()
            showNotFound()
        }
    }

    /**
     * The result comes back through operatorsLiveData, not as a return value.
     */
    private fun selectOperator(operatorId: Int) {
        viewModelDelegate.loadOperators(operatorId)
    }

    private fun showResults() {
        binding.recyclerCountry.setVisible()
        binding.tvNotFound.setGone()
    }

    private fun setupViews() = with(binding) {
        textInputSearch.hint = LocaleHolder.searchCountryPlaceholder
        label.text = LocaleHolder.supportedCountriesNavigationTitle()
        tvNotFound.text = LocaleHolder.noCountryAvailableLabel()

        recyclerCountry.addItemDecoration(createDivider())
        tvPromptTitle.setVisible()
    }

    fun setupListeners() = with(binding) {
        toolbar.setOnClickListener { dismissAllowingStateLoss() }
        textInputSearch.setOnFocusChangeListener { _, focused -> if (focused) tvCancel.setVisible() }
        textInputSearch.afterTextChanged(::onSearchTextChanged)
        tvCancel.setOnClickListener { onCancelSearchClick() }
        ivClear.setOnClickListener { onClearClick() }
    }

    /**
     * Each edit cancels the pending search, so only the latest text gets filtered after the delay.
     * Empty or null text restores the full list at once, with no delay.
     */
    private fun onSearchTextChanged(text: String?) = with(binding) {
        searchJob?.cancel()
        when {
            !text.isNullOrEmpty() -> {
                ivClear.setVisible()
                tvCancel.setVisible()
                // The job is tied to the view lifecycle, so it is cancelled when the view is
                // destroyed. It runs on the main dispatcher, so it can touch the binding.
                searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                    // Debounce typing before filtering
                    delay(50)
                    filterCountries(text, false)
                }
            }
            else -> {
                filterCountries(text ?: "", true)
                ivClear.setGone()
            }
        }
    }

    /**
     * Hiding the cancel button and clearing focus lets the focus listener show it again the next
     * time the field gains focus.
     */
    private fun onCancelSearchClick() = with(binding) {
        if (textInputSearch.text.isNotEmpty()) {
            filterCountries("", false)
            textInputSearch.setText("")
        }
        tvCancel.setGone()
        activity?.hideKeyboard(textInputSearch)
        textInputSearch.clearFocus()
    }

    private fun onClearClick() = with(binding) {
        textInputSearch.setText("")
        ivClear.setGone()
    }

    private fun showLoading() {
        binding.loading.showLoading()
    }

    private fun hideLoading() {
        binding.loading.hideLoading()
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the dialog's view is destroyed.
     */
    private fun initObservers() {
        viewModelDelegate.success.observe(viewLifecycleOwner, EventObserver { showLoading() })
        viewModelDelegate.loading.observe(viewLifecycleOwner, EventObserver { hideLoading() })
        viewModelDelegate.title.observe(viewLifecycleOwner, EventObserver { showSuccessAlert(it) })
        viewModelDelegate.error.observe(viewLifecycleOwner, EventObserver { showErrorAlert(it) })
        viewModelDelegate.operatorsLiveData.observe(viewLifecycleOwner, EventObserver { showOperators(it) })
    }

    /**
     * A null list dismisses the dialog. Otherwise the unsorted list is kept for later filtering,
     * and a new adapter replaces the skeleton one.
     */
    private fun showOperators(operators: List<CountryOperator>?) {
        operators?.let {
            this.operators = it
            adapter = CountryAdapter { operator -> onCountrySelected(operator) }
            adapter?.submitList(it.sortedWith(CountryNameComparator()))
            binding.recyclerCountry.adapter = adapter
        } ?: dismissAllowingStateLoss()
    }

    /**
     * MULTIPLE looks up a name by the country's slug, and AUTO uses the localized automatic text.
     * Any other type, including no operator, uses apnSingle, which is null when no operator was
     * set.
     */
    private fun onCountrySelected(operator: CountryOperator?) {
        when (selectedOperator?.rawApnType) {
            ActivationMode.MULTIPLE.type -> onSelect?.invoke(Pair(viewModelDelegate.findOperatorName(operator?.slug), operator))
            ActivationMode.AUTO.type -> onSelect?.invoke(Pair(LocaleHolder.automaticApnText(), operator))
            else -> onSelect?.invoke(Pair(selectedOperator?.apnSingle, operator))
        }
        dismissAllowingStateLoss()
    }

    private fun showNotFound() {
        binding.recyclerCountry.setGone()
        binding.tvNotFound.setVisible()
    }

    /**
     * Ten placeholder rows show until showOperators swaps in the real adapter.
     */
    private fun showPlaceholder() {
        binding.recyclerCountry.adapter = SkeletonAdapter(10)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.attributes?.windowAnimations = StyleIds.CountrySelectorAnimation
        }
    }

    /**
     * The placeholder goes first so the loaded list replaces it. Loading starts only when an
     * operator was set; without one, the skeleton stays.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPlaceholder()
        initObservers()
        setupViews()
        setupListeners()
        selectedOperator?.let {
            selectOperator(it.id)
        }
    }

    /**
     * Orders by title in natural String order, which is case-sensitive, so "Zambia" sorts before
     * "angola".
     */
    private class CountryNameComparator : Comparator<CountryOperator> {
        override fun compare(p0: CountryOperator, p1: CountryOperator): Int = compareValues(p0.title, p1.title)
    }

    /**
     * Takes effect only if called before onViewCreated, since that is where loading is triggered.
     */
    fun setOperator(operator: Operator?) {
        this.selectedOperator = operator
    }

    companion object {

        /**
         * Builds the dialog with its theme, operator and callback before it is shown, so
         * onViewCreated finds them set.
         */
        fun newInstance(operator: Operator?, onSelect: (Pair<String?, CountryOperator?>) -> Unit): ScreenshotCountrySelectorFragment {
            val fragment = ScreenshotCountrySelectorFragment()
            fragment.setStyle(STYLE_NORMAL, StyleIds.CountrySelectorTheme)
            fragment.setOperator(operator)
            fragment.onSelect = onSelect
            return fragment
        }
    }
}
