/*
 * Shows a bottom sheet listing an operator's networks, lets the user filter them by title, and
 * passes the picked network back through a callback. create sets the operator and callback before
 * the sheet is shown. onViewCreated shows placeholder rows, wires the observers and listeners, and
 * asks the view model for the operator's networks. When the networks event arrives,
 * renderCountryList stores a sorted copy and installs an adapter whose click handler decides which
 * APN value goes with the network. Picking a network, receiving a null list and pressing close all
 * dismiss the dialog.
 */
package com.calvania.calralia.ui.mysims.installation.more_actions.country_selector

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.ApnTypeEnum
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.shared.model.OperatorNetworks
import com.calvania.calralia.ui.mysims.additional_info.PlaceholderAdapter
import com.calvania.calralia.util.afterTextChanged
import com.calvania.calralia.util.divider
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentApnDialogBinding
import app.callback.setGone as gone
import app.callback.setVisible as visible
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localization.LocalizationManager

@AndroidEntryPoint
class ScreenshotCountrySelectorFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private val viewModel by viewModels<ScreenshotCountrySelectorViewModel>()

    /**
     * Full sorted list from the last networks event. filterCountries always filters this list, not
     * the adapter's current rows, so widening a query brings rows back. It starts empty, so
     * filtering before data arrives shows the empty state.
     */
    private var operatorNetworks: List<OperatorNetworks>? = mutableListOf()

    private var countryAdapter: CountryAdapter? = null

    /**
     * Set only through create and not saved in a Bundle, so a fragment recreated by the system has
     * both values null and skips the fetch in onViewCreated.
     */
    var selectedOperator: Operator? = null
    private var onSelect: ((Pair<String?, OperatorNetworks?>?) -> Unit)? = null

    /**
     * Milliseconds to wait after the last keystroke before filtering.
     */
    private val searchDebounceMillis = 50L

    private var searchJob: Job? = null

    companion object {
        /**
         * Callers should build the sheet here so the style, operator and callback are set before
         * it is shown.
         */
        fun create(
            operator: Operator?,
            _onSelect: (Pair<String?, OperatorNetworks?>?) -> Unit
        ): ScreenshotCountrySelectorFragment {
            val fragment = ScreenshotCountrySelectorFragment()
            fragment.setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.DialogFragmentThemeNoPadding
            )
            fragment.selectedOperator = operator
            fragment.onSelect = _onSelect

            return fragment
        }
    }

    /**
     * When isEmpty is true, the full list is restored and s is ignored. Otherwise titles are
     * matched by case-insensitive substring, with a null title treated as "". For example, "ger"
     * matches both "Germany" and "Algeria". Passing "" with isEmpty false matches every title,
     * because every string contains "".
     */
    private fun filterCountries(s: String, isEmpty: Boolean) {
        if (isEmpty) {
            showList()
            operatorNetworks?.let {
                countryAdapter?.updateList(it)
            }
        } else {
            val filteredList = operatorNetworks?.filter { operatorNetwork ->
                operatorNetwork.title.orEmpty().contains(s, ignoreCase = true)
            }

            // This also covers a null stored list, not just a query with no matches.
            if (filteredList.isNullOrEmpty()) {
                dataBinding.recyclerCountry.gone()
                showEmptyState()
            } else {
                countryAdapter?.updateList(filteredList)
                showList()
            }
        }
    }

    private fun showEmptyState() {
        dataBinding.recyclerCountry.gone()
        dataBinding.tvNotFound.visible()
    }

    /**
     * Texts come from localization keys rather than resources, and the divider is added once
     * because this runs once per view.
     */
    private fun setupViews() {
        dataBinding.apply {
            textInputSearch.hint = localizationManager.getString("placeholders.search.bar.country")
            tvTitle.text = localizationManager.getString("scenes.supported.countries.navigation-title")
            tvNotFound.text = localizationManager.getString("global.no-country-avaliable")
            recyclerCountry.apply {
                addItemDecoration(divider(this@ScreenshotCountrySelectorFragment))
            }
            tvPromptTitle.visible()
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, even if
     * the sheet's lifecycle goes on.
     */
    private fun initObservers() {
        viewModel.showLoadingEvent().observe(viewLifecycleOwner, EventObserver {
            showLoader()
        })

        viewModel.hideLoadingEvent().observe(viewLifecycleOwner, EventObserver {
            hideLoader()
        })

        viewModel.errorEvent().observe(viewLifecycleOwner, EventObserver {
            showError(this@ScreenshotCountrySelectorFragment, it)
        })

        viewModel.successEvent().observe(viewLifecycleOwner, EventObserver {
            showSucces(this@ScreenshotCountrySelectorFragment, it)
        })

        viewModel.operatorNetworksEvent().observe(viewLifecycleOwner, EventObserver {
            renderCountryList(it)
        })
    }
    private fun showList() {
        dataBinding.recyclerCountry.visible()
        dataBinding.tvNotFound.gone()
    }

    fun initListeners() {
        dataBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        dataBinding.textInputSearch.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                dataBinding.tvCancel.visible()
            }
        }

        // Each keystroke cancels the pending filter, so only text left unchanged for
        // searchDebounceMillis gets filtered. Empty text restores the list at once, with no delay.
        dataBinding.textInputSearch.afterTextChanged { search ->
            searchJob?.cancel()

            if (search.isEmpty()) {
                filterCountries(search, true)
                dataBinding.ivClear.gone()
            } else {
                dataBinding.ivClear.visible()
                dataBinding.tvCancel.visible()
                // Debounce typing before filtering the list
                searchJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(searchDebounceMillis)
                    filterCountries(search, false)
                }
            }
        }

        // Cancel resets the list, hides the keyboard and drops focus. The list is reset only when
        // there is text, because an empty box already shows everything.
        dataBinding.tvCancel.setOnClickListener {
            if (dataBinding.textInputSearch.text.isNotEmpty()) {
                filterCountries("", false)
                dataBinding.textInputSearch.setText("")
            }

            dataBinding.tvCancel.gone()
            activity?.hideKeyboard(dataBinding.textInputSearch)
            dataBinding.textInputSearch.clearFocus()
        }

        // Clear only empties the text and hides the icon. It calls no filter here.
        dataBinding.ivClear.setOnClickListener {
            dataBinding.textInputSearch.setText("")
            dataBinding.ivClear.gone()
        }
    }

    /**
     * A null list closes the sheet instead of leaving the placeholder rows showing.
     */
    private fun renderCountryList(
        countryList: List<OperatorNetworks>?
    ) {
        countryList?.let { networks ->
            operatorNetworks = networks.sortedBy { it.title }
            // Clicks launch in the fragment's scope rather than the view's, so the suspend fetch
            // below is bound to the fragment's lifecycle, not the view's.
            val applicationScope = lifecycleScope
            countryAdapter = CountryAdapter(localizationManager) {
                applicationScope.launch {
                    // There are three outcomes. AUTO sends the localized automatic label. Any
                    // other type except MULTIPLE sends apnSingle, which includes a null operator,
                    // whose apnSingle is null. MULTIPLE fetches the saved APNs first.
                    if (selectedOperator?.apnType != ApnTypeEnum.MULTIPLE.type) {
                        if (selectedOperator?.apnType == ApnTypeEnum.AUTO.type) {
                            onSelect?.invoke(Pair(localizationManager.getString("global.automatic-apn"), it))
                        } else {
                            onSelect?.invoke(Pair(selectedOperator?.apnSingle, it))
                        }
                        dismissAllowingStateLoss()
                    } else {
                        val select = onSelect
                        // With no callback there is nothing to report, so the suspend fetch is
                        // skipped.
                        if (select == null) {
                            dismissAllowingStateLoss()
                            return@launch
                        } else {
                            val packageId = selectedOperator?.id
                            // The operator id and the clicked network's slug pick the APNs. Either
                            // may be null here.
                            val selectedApns = viewModel.fetchSelectedApns(packageId, it?.slug)
                            select.invoke(Pair(selectedApns, it))
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }

            // The stored list is sorted the same way, so filtered results keep this order because
            // filter preserves it, and an empty query in filterCountries reloads the sorted
            // stored list.
            val sortedOperatorNetworks = networks.sortedBy { it.title }
            // This replaces the placeholder adapter set in setupRecycler.
            countryAdapter?.updateList(sortedOperatorNetworks)
            dataBinding.recyclerCountry.adapter = countryAdapter
        } ?: dismissAllowingStateLoss()
    }

    private fun hideLoader() {
        dataBinding.loadingView.hide()
    }

    private fun showLoader() {
        dataBinding.loadingView.show()
    }

    private fun setupRecycler() {
        // Ten placeholder rows stand in until the networks event delivers the real list.
        dataBinding.recyclerCountry.adapter = PlaceholderAdapter(10)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The animation style goes on the dialog window, so it is set after the base dialog is
        // built.
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dataBinding is first assigned here. Every helper that touches it must run after
        // onCreateView, or reading the lateinit property throws.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_apn_dialog,
            container,
            false
        )
        dataBinding.localizationManager = localizationManager
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        initObservers()
        setupViews()
        initListeners()
        // Without an operator nothing is fetched, and the placeholder rows stay.
        selectedOperator?.let {
            fetchNetworks(it.id)
        }
    }

    /**
     * The view model answers through the loading, error and networks events observed in
     * initObservers.
     */
    private fun fetchNetworks(id: Int) {
        viewModel.fetchOperatorNetworks(id)
    }

    private lateinit var dataBinding: FragmentApnDialogBinding
}
