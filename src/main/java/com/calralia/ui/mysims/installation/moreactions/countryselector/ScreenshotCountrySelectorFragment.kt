/*
 * Shows a searchable dialog of country entries for one operator and passes the chosen entry back
 * through a callback. newInstance stores the operator and the callback in plain fields, not in
 * arguments. onViewCreated shows a placeholder adapter, registers observers and listeners, then
 * asks the view model to load networks for the operator id. When the list arrives it is sorted by
 * title, cached in countryEntities and shown in a new adapter, and search text filters that cache
 * after a short delay. Tapping an entry builds a pair whose first value depends on the operator's
 * apnType, invokes the callback and dismisses the dialog.
 */
package com.calralia.ui.mysims.installation.moreactions.countryselector

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import apn.ApnType
import bindings.ViewBindingDelegate
import com.calralia.additionalinfo.R
import com.calralia.additionalinfo.databinding.FragmentApnDialogBinding
import com.calralia.additionalinfo.presentation.SkeletonAdapter
import com.calralia.model.Operator
import com.calralia.network.model.CountryOperatorEntity
import dagger.hilt.android.AndroidEntryPoint
import extensions.dividerItemDecoration
import extensions.hideKeyboard
import extensions.info
import extensions.snackbarError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import observers.ResourceObserver
import preferences.PreferenceStorage
import strings.Strings
import strings.allCountryList
import strings.notFoundText
import strings.promptSubtitle
import strings.searchHint
import styles.DialogStyles
import textinput.bindTextChange
import app.callback.setGone
import app.callback.setVisible
import app.localization.Babel2
import app.localization.getSearchPlaceholder

@AndroidEntryPoint
class ScreenshotCountrySelectorFragment :
    BaseDialogFragment(R.layout.fragment_apn_dialog) {

    companion object {
        /**
         * Both values exist only on this instance. With a null operator, onViewCreated starts no
         * load, and onCountrySelected falls to its last branch with a null first value.
         */
        fun newInstance(
            operator: Operator?,
            onSelect: (Pair<String?, CountryOperatorEntity?>) -> Unit
        ): ScreenshotCountrySelectorFragment = ScreenshotCountrySelectorFragment().apply {
            setStyle(STYLE_NORMAL, DialogStyles.theme)
            setOperator(operator)
            this.onSelect = onSelect
        }
    }

    private val viewModel: CountrySelectorViewModel by viewModels()

    //region View Binding
    private val binding: FragmentApnDialogBinding by ViewBindingDelegate(FragmentApnDialogBinding::class.java, this)
    //endregion

    //region Properties
    private var operator: Operator? = null
    /**
     * Receives the endpoint or label chosen in onCountrySelected, paired with the tapped entity.
     */
    private var onSelect: ((Pair<String?, CountryOperatorEntity?>) -> Unit)? = null

    private var countryAdapter: CountryOperatorAdapter?= null
    /**
     * Pending debounced filter. Each keystroke cancels it, so only the latest query is applied.
     */
    private var searchJob: Job? = null
    /**
     * Holds the title-sorted list from the last emission, which filtering works from.
     */
    private var countryEntities: List<CountryOperatorEntity>?= mutableListOf()

    @Inject
    @Suppress("unused")
    lateinit var dependency: PreferenceStorage
    //endregion

    //region Dialog Setup
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).also {
        it.window?.attributes?.windowAnimations = DialogStyles.windowAnimations
    }
    //endregion

    //region Initialization
    private fun setupViews() = binding.run {
        textInputSearch.hint = Babel2.INSTANCE.getSearchPlaceholder()
        tvPromptSubtitle.text = Strings.promptSubtitle()
        tvNotFound.text = Strings.notFoundText()

        recyclerCountry.addItemDecoration(dividerItemDecoration())
        tvPromptTitle.setVisible()
    }

    private fun setupAdapter() = binding.run {
        // Ten placeholder rows stay until the first non-null networks emission replaces the
        // adapter. Until then countryAdapter is null, so the submitList calls in filterCountries
        // do nothing, though view visibility still changes.
        recyclerCountry.adapter = SkeletonAdapter(10)
    }

    fun setupListeners() = binding.run {
        ivClose.setOnClickListener(::onCloseClick)
        textInputSearch.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        textInputSearch.bindTextChange(::onSearchTextChanged)
        tvCancel.setOnClickListener(::onCancelClick)
        ivClear.setOnClickListener(::onClearTextClick)
    }

    private fun initObservers() = with(viewModel) {
        startLoadingEvent().observe(viewLifecycleOwner, ResourceObserver {
            startLoading()
        })
        stopLoadingEvent().observe(viewLifecycleOwner, ResourceObserver {
            stopLoading()
        })
        errorMessageEvent().observe(viewLifecycleOwner, ResourceObserver {
            onErrorMessage(it)
        })
        infoMessageEvent().observe(viewLifecycleOwner, ResourceObserver {
            onInfoMessage(it)
        })
        operatorNetworks().observe(viewLifecycleOwner, ResourceObserver {
            onOperatorNetworksChanged(it)
        })
    }
    //endregion

    //region Event Handlers
    private fun onClearTextClick(view: View) = binding.run {
        textInputSearch.setText("")
        ivClear.setGone()
    }

    private fun onCancelClick(view: View) = binding.run {
        val textInput = textInputSearch.text
        // The list is only reset when there is text to clear. filterCountries with an empty text
        // and false matches every title, so the full cache is shown again.
        if (textInput.isNotEmpty()) {
            filterCountries("", false)
            textInputSearch.setText("")
        }
        tvCancel.setGone()
        // hideKeyboard is skipped when the fragment is no longer attached to an activity.
        activity?.hideKeyboard(textInputSearch)
        textInputSearch.clearFocus()
    }

    private fun onSearchTextChanged(text: String?) {
        searchJob?.cancel()
        val query = text.orEmpty()
        // An empty query restores the full list at once, without waiting for the debounce.
        if (query.isEmpty()) {
            filterCountries(query, true)
            binding.ivClear.setGone()
        } else {
            binding.ivClear.setVisible()
            binding.tvCancel.setVisible()
            // Short debounce so the list is filtered once typing pauses
            searchJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
                // For example, if "f" and then "fr" are typed within 50 ms, the "f" job is
                // cancelled before its delay ends, and only "fr" is filtered.
                delay(50)
                filterCountries(query, false)
            }
        }
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) = binding.run {
        if (hasFocus) {
            tvCancel.setVisible()
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onInfoMessage(message: String) {
        info(message)
    }

    private fun onErrorMessage(message: String) {
        snackbarError(message)
    }

    private fun onOperatorNetworksChanged(operatorNetworks: List<CountryOperatorEntity>?) {
        if(operatorNetworks != null) {
            // The cache and the list given to the adapter are sorted separately from the same
            // source, so they hold the same order. Filtering always starts from this full cache,
            // not from what is currently shown.
            countryEntities = operatorNetworks.sortedBy { it.title }
            countryAdapter = CountryOperatorAdapter{ entity ->
                onCountrySelected(entity)
            }
            countryAdapter?.submitList(
                operatorNetworks.sortedBy { it.title }
            )
            binding.recyclerCountry.adapter = countryAdapter
        } else {
            // A null emission closes the dialog instead of leaving the placeholder rows up.
            dismissAllowingStateLoss()
        }

    }

    private fun onCountrySelected(entity: CountryOperatorEntity?) {
        val apnType = operator?.apnType
        // apnType is compared with each enum's type value. MULTIPLE asks the view model to resolve
        // the entity's slug, AUTO passes the all-countries label, and any other value, null
        // included, passes operator.apnSingle.
        if (apnType == ApnType.MULTIPLE.type) {
            val endpoint = viewModel.resolveCountrySlug(entity?.slug)
            onSelect?.invoke(Pair(endpoint, entity))
        } else if (apnType == ApnType.AUTO.type) {
            onSelect?.invoke(Pair(Strings.allCountryList(), entity))
        } else {
            onSelect?.invoke(Pair(operator?.apnSingle, entity))
        }
        // The dialog closes after the callback in every branch.
        dismissAllowingStateLoss()
    }
    //endregion

    //region Helper Methods
    private fun filterCountries(text: String, allCountry: Boolean) {
        // allCountry restores the whole cache. Otherwise titles are matched by case-insensitive
        // substring, so "ger" matches "Germany". No match, or no cache at all, shows the not-found
        // text.
        if(allCountry) {
            showCountryList()
            countryEntities?.let {
                countryAdapter?.submitList(it)
            }
        } else {
            val apns = countryEntities?.filterTo(ArrayList()) {
                it.title.contains(text, true)
            }
            if (!apns.isNullOrEmpty()) {
                countryAdapter?.submitList(apns)
                showCountryList()
            } else {
                binding.recyclerCountry.setGone()
                showEmptyState()
            }
        }
    }

    private fun selectOperator(operatorID: Int) {
        viewModel.loadOperatorNetworks(operatorID)
    }

    private fun showCountryList() = binding.run {
        recyclerCountry.setVisible()
        tvNotFound.setGone()
    }

    private fun showEmptyState() = binding.run {
        recyclerCountry.setGone()
        tvNotFound.setVisible()
    }

    private fun startLoading() = binding.run {
        loadingView.start()
    }

    private fun stopLoading() = binding.run {
        loadingView.stop()
    }

    fun setOperator(operator: Operator?) {
        this.operator = operator
    }
    //endregion

    //region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before the load is requested, and the placeholder adapter is
        // set before either.
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        initObservers()
        setupViews()
        setupListeners()
        operator?.let { selectOperator(it.id) }
    }
    //endregion
}
