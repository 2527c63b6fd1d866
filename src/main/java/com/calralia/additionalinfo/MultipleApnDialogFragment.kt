/*
 * Shows a dialog that lists APN entries by country, with search, using a view model scoped to this
 * fragment. onCreate passes the stored country id to the view model. onViewCreated then reacts to
 * the view model's UI state: a loading state shows placeholder rows and sets up strings and
 * listeners, a success state maps the operators to ApnItem rows and installs the real adapter, and
 * a closed state dismisses the dialog. Search text filters the cached list by country name and
 * switches between the list and a not-found message, and tapping a row saves its APN name and
 * opens its detail screen.
 */
package com.calralia.additionalinfo

import a7.ApnItem
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import b7.ApnMapper
import c9.hideKeyboard
import c9.itemDecoration
import c9.navigate
import app.callback.setGone
import app.callback.setVisible
import ca.textChanges
import com.calralia.additionalinfo.databinding.FragmentApnDialogBinding
import d9.ViewBindingProperty
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import analytics.Mobilytics
import t7.Strings
import t7.apnDetail
import t7.cancel
import t7.notFound
import t7.searchHint
import t7.searchLabel
import t7.settingsButton
import t7.title
import timber.log.Timber
import w8.AnalyticsTracker
import com.calralia.mobilytics.event.navigation.ScreenName
import z8.PrefsUtil
import z8.launchWhenCreated
import z8.launchWhenStarted
import app.localization.Babel2
import app.localization.getSearchPlaceholder
import app.localization.LocaleHolder
import app.localization.cancelButton

@AndroidEntryPoint
class MultipleApnDialogFragment : Hilt_MultipleApnDialogFragment(R.layout.fragment_apn_dialog) {

    @Inject lateinit var mobilytics: Mobilytics
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Set only through setCountryId, which newInstance calls before onCreate; when it is null, no
     * country is sent to the view model.
     */
    private var countryId: Int? = null
    private val viewModel by viewModels<CountryOperatorListingViewModel>()
    /**
     * Holds the full list from the last success state, and each filter starts from it, so widening
     * a query brings rows back. It starts empty, so a search before any data arrives shows the
     * not-found message.
     */
    var countries: List<ApnItem>? = mutableListOf()

    /**
     * Lazy, so every success state reuses one adapter; a row click opens the APN detail for that
     * item.
     */
    private val adapter by lazy {
        ApnSelectionAdapter {
            openApnSettings(it)
        }
    }

    private val binding by ViewBindingProperty(FragmentApnDialogBinding::class.java, this)

    // reset = true shows the full list again, otherwise the list is filtered by country name
    private fun filterCountries(query: String, reset: Boolean) {
        if (reset) {
            showCountryList()
            countries?.let { adapter.setItems(it) }
        } else {
            // Matching ignores case and accepts any substring, so "an" keeps both "France" and
            // "Japan"; a null list gives null, which counts as empty and shows not-found.
            val filteredCountries = countries?.filter { it.countryName.contains(query, true) }
            if (!filteredCountries.isNullOrEmpty()) {
                adapter.setItems(filteredCountries)
                showCountryList()
            } else {
                binding.recyclerCountry.setGone()
                showNotFound()
            }
        }
    }

    private fun openApnSettings(APNItem: ApnItem) {
        // Saves under the "APN" key; a null apnName becomes an empty string both here and in the
        // navigation target.
        PrefsUtil.save(requireContext(), "APN", APNItem.apnName ?: "")
        navigate(Strings.apnDetail(APNItem.apnName ?: "", APNItem.countryName))
    }

    private fun showCountryList() {
        binding.recyclerCountry.setVisible()
        binding.tvNotFound.setGone()
    }

    private fun bindStrings() {
        with(binding) {
            textInputSearch.hint = Babel2.INSTANCE.getSearchPlaceholder()
            tvSearchLabel.text = Strings.searchLabel
            tvNotFound.text = Strings.notFound
            recyclerCountry.addItemDecoration(itemDecoration())
        }
    }

    fun setupListeners() {
        binding.btCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.textInputSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvCancel.setVisible()
            }
        }

        // Each text value drives filtering: empty text restores the full list and hides the clear
        // icon, while non-empty text shows the clear and cancel controls and filters.
        launchWhenStarted() {
            binding.textInputSearch.textChanges().collect {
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
            if (binding.textInputSearch.text.isNotEmpty()) {
                // Every name contains the empty string, so this lists all countries; setText("")
                // below also sends an empty value to the collector, which runs the reset path.
                filterCountries("", false)
                binding.textInputSearch.setText("")
            }

            binding.tvCancel.setGone()
            activity?.hideKeyboard(binding.textInputSearch)
            binding.textInputSearch.clearFocus()
        }

        binding.ivClear.setOnClickListener {
            // The empty text also reaches the text collector, which restores the full list.
            binding.textInputSearch.setText("")
            binding.ivClear.setGone()
        }

        binding.btSettings.setOnButtonClicked {
            // Any exception from starting the system APN settings, such as no activity for the
            // intent, is logged instead of ending the app.
            try {
                val intent = Intent(Settings.ACTION_APN_SETTINGS)
                startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun showNotFound() {
        binding.recyclerCountry.setGone()
        binding.tvNotFound.setVisible()
    }

    private fun showLoadingPlaceholders() {
        // Ten shimmer rows stay until the success state puts the real adapter in place.
        binding.recyclerCountry.adapter = ShimmerAdapter(10)
    }

    companion object {
        fun newInstance(integer: Int?): MultipleApnDialogFragment = MultipleApnDialogFragment().apply {
            // The style is set on the new instance before its dialog is created, so the dialog
            // uses it.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.ApnDialogStyle)
            setCountryId(integer)
        }
    }

    fun setCountryId(integer: Int?) {
        countryId = integer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent before any view exists, so loading for that country can start early.
        countryId?.let { viewModel.dispatch(CountryOperatorListingViewModel.Action.SetCountry(it)) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, and in that case no animation is set.
        dialog.window?.attributes?.windowAnimations = R.style.ApnDialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the detail or settings screen logs the screen
        // again.
        mobilytics.track(ScreenName.APN_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            tvTitle.text = Strings.title
            tvCancel.text = LocaleHolder.cancelButton
            btSettings.text = Strings.settingsButton
        }

        // Views are set up on the first loading state, the list is filled once operators arrive
        launchWhenCreated() {
            viewModel.uiState()
                    .collectLatest {
                        when (it) {
                            is OperatorListState.Loading -> {
                                showLoadingPlaceholders()
                                bindStrings()
                                setupListeners()
                            }
                            is OperatorListState.Success -> {
                                binding.recyclerCountry.adapter = adapter
                                // Replaces the cached list, so later searches filter the new
                                // items.
                                countries = it.items.map { item ->
                                    ApnMapper.toApnItem(item)
                                }
                                adapter.setItems(countries)
                                binding.recyclerCountry.adapter = adapter
                                binding.btSettings.setVisible()
                            }
                            is OperatorListState.Closed -> dismissAllowingStateLoss()
                        }
                    }
        }
    }
}
