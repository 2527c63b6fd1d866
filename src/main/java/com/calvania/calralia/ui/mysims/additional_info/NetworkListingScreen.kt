/*
 * Shows a dialog listing the operator networks for one operator id, with a search box that filters
 * the list by title. After the view is created, ten placeholder rows are shown first. Texts and
 * listeners are set up next, and then a coroutine asks StoreViewModel for the networks. A
 * successful response is sorted by title, kept in networks and handed to a NetworkListAdapter.
 * Typing re-filters that kept list after a short debounce, while an empty box restores it. A
 * failed or empty response closes the dialog.
 */
package com.calvania.calralia.ui.mysims.additional_info

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.OperatorNetworks
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.ui.store.StoreViewModel
import com.calvania.calralia.util.afterTextChanged
import com.calvania.calralia.util.divider
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNetworkListingBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localization.LocalizationManager
import visibility.hide
import visibility.show

@AndroidEntryPoint
class NetworkListingScreen : Hilt_NetworkListingScreen() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Both fields are set only by newInstance. A null operatorId means loadNetworks starts no
     * fetch, so the placeholder rows stay on screen.
     */
    private var operatorId: Int? = null
    private var fromInstallation: Boolean = false
    private var adapter: NetworkListAdapter? = null
    /**
     * The debounce window is in milliseconds. Each keystroke cancels the previous searchJob, so
     * typing "a" and then "b" within 50 ms filters only once, for "ab".
     */
    private val debounceDelay = 50L
    private var searchJob: Job? = null
    private val viewModel: StoreViewModel by viewModels()

    private lateinit var dataBinding: FragmentNetworkListingBinding
    /**
     * This holds the full sorted list from the last successful load. Every filter runs against it,
     * and a reset restores it, so filtering never narrows the source itself.
     */
    private var networks = listOf<OperatorNetworks>()

    /**
     * A null list closes the dialog instead of leaving the placeholders showing. The settings
     * button appears only when the dialog was opened with fromInstallation set to true.
     */
    private fun showNetworks(list: List<OperatorNetworks>?) {
        list?.let {
            networks = list.sortedWith(TitleSortComparator())
            adapter = NetworkListAdapter(localizationManager, false).apply {
                setItems(list.sortedWith(TitleSortComparator()))
            }
            dataBinding.recyclerCountry.adapter = adapter
            if (fromInstallation) {
                dataBinding.btSettings.show()
            } else {
                dataBinding.btSettings.hide()
            }
        } ?: run {
            dismissAllowingStateLoss()
            return
        }
    }

    private fun showResults() {
        dataBinding.recyclerCountry.show()
        dataBinding.tvNotFound.hide()
    }

    private fun setupTexts() {
        dataBinding.apply {
            textInputSearch.hint =
                localizationManager.getLocalizedString("placeholders.search.bar.country")
            tvTitle.text = localizationManager.getLocalizedString("scenes.network.list.navigation-title")
            tvSubtitle.text =
                localizationManager.getLocalizedString("scenes.network.list.navigation-prompt")
            tvNotFound.text = localizationManager.getLocalizedString("global.no-country-avaliable")
            recyclerCountry.addItemDecoration(divider())
            tvSubtitle.show()
        }
    }

    private fun showNotFound() {
        dataBinding.recyclerCountry.hide()
        dataBinding.tvNotFound.show()
    }

    /**
     * With reset set, the full list comes back without a search. Otherwise the list is filtered by
     * title, and an empty result swaps the list for the not-found text.
     */
    private fun filterNetworks(query: String, reset: Boolean) {
        if (reset) {
            showResults()
            adapter?.setItems(networks)
        } else {
            // The match ignores case. A null title counts as an empty string, so that entry
            // matches only an empty query.
            val list = networks.filter {
                (it.title ?: "").contains(query, true)
            }
            if (list.isNotEmpty()) {
                adapter?.setItems(list)
                showResults()
            } else {
                dataBinding.recyclerCountry.hide()
                showNotFound()
            }
        }
    }

    /**
     * If the result is null or its status is anything but SUCCESS, the dialog is dismissed and no
     * list is shown.
     */
    private fun loadNetworks(id: Int?) {
        id?.let { safeId ->
            lifecycleScope.launch {
                viewModel.fetchOperatorNetworks(safeId).apply {
                    if (this != null && this.status == Status.SUCCESS)
                        showNetworks(this.data)
                    else
                        dismissAllowingStateLoss()
                }
            }

        }
    }

    fun initListeners() {
        dataBinding.ivClose.setOnClickListener {
            dismiss()
        }
        dataBinding.textInputSearch.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                dataBinding.tvCancel.show()
            }
        }

        dataBinding.textInputSearch.afterTextChanged { search ->
            searchJob?.cancel()
            if (search.isEmpty()) {
                filterNetworks(search, true)
                dataBinding.ivClear.hide()
            } else {
                dataBinding.ivClear.show()
                dataBinding.tvCancel.show()
                // The job runs in the view lifecycle's scope on the main thread, so a pending
                // filter is dropped when the view is destroyed.
                searchJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(debounceDelay)
                    filterNetworks(search, false)
                }
            }
        }

        dataBinding.tvCancel.setOnClickListener {
            // An empty query matches every entry, so the filter shows the whole list. Clearing the
            // text then fires afterTextChanged, which resets the list again and hides the clear
            // icon.
            if (dataBinding.textInputSearch.text.isNotEmpty()) {
                filterNetworks("", false)
                dataBinding.textInputSearch.setText("")
            }
            dataBinding.tvCancel.hide()
            activity?.let { hideKeyboard(it, dataBinding.textInputSearch) }
            dataBinding.textInputSearch.clearFocus()
        }

        dataBinding.ivClear.setOnClickListener {
            dataBinding.textInputSearch.setText("")
            dataBinding.ivClear.hide()
        }

        // Starting the system network-operator settings can throw when no activity handles that
        // action. The exception is logged to Crashlytics and the tap does nothing.
        dataBinding.btSettings.setOnButtonClicked {
            try {
                startActivity(Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS))
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState)).apply {
            window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_network_listing,
            container,
            false
        )
        dataBinding.localizationManager = localizationManager
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholder adapter must be set before loadNetworks, because showNetworks replaces
        // it only once data arrives.
        setupAdapter()
        setupTexts()
        initListeners()
        loadNetworks(operatorId)
    }

    private fun setupAdapter() = with(dataBinding) { recyclerCountry.adapter = PlaceholderAdapter(10) }

    companion object {
        /**
         * fromInstallation defaults to true here, while the field itself starts as false. The
         * values are assigned straight to fields rather than passed as fragment arguments.
         */
        fun newInstance(operatorID: Int?, fromInstallation: Boolean = true): NetworkListingScreen =
            NetworkListingScreen().apply {
                setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
                this.operatorId = operatorID
                this.fromInstallation = fromInstallation
            }
    }
}
