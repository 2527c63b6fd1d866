/*
 * Shows a full-screen dialog listing a country's operator groups, with a search box that narrows
 * the list. When a country id is set, onCreate asks the view model to load operators, and uiState
 * then drives the list: Loading shows placeholder rows, Success puts in the real adapter with
 * mapped groups and sets the settings button's visibility, and Error closes the dialog. Each
 * search text change calls filterCountries, which filters the cached countryOperators by group
 * name and switches between the list and the not-found text. Until Success arrives,
 * countryOperators is empty, so a search before then finds nothing.
 */
package com.calralia.additionalinfo

import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.ScreenName
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.calralia.additionalinfo.databinding.FragmentNetworkListingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import lifecycleutils.launchInLifecycle
import lifecycleutils.launchInScope
import app.localization.Strings
import app.localization.networkListSubtitle
import app.localization.noResultsText
import app.localization.settingsButtonText
import operatormappers.toCountryOperatorGroup
import operatormodels.CountryOperatorGroup
import timber.log.Timber
import uiutils.createItemDecoration
import uiutils.hideKeyboard
import uiutils.updateStatusBarIfTranslucent
import viewbinding.ViewBindingProperty
import app.callback.setGone
import app.callback.setVisible
import viewutils.textChanges
import app.localization.Babel2
import app.localization.getCancelLabel
import app.localization.getSearchPlaceholder
import app.localization.LocaleHolder
import app.localization.networkListNavigationTitle

@AndroidEntryPoint
class NetworkListingScreen :
    Hilt_NetworkListingScreen(R.layout.fragment_network_listing) {

    companion object {
        /**
         * The style and both fields are set directly on the new instance rather than through
         * arguments, and onCreate reads countryId, so both must be set before the fragment is
         * created.
         */
        fun newInstance(countryId: Int?, settingsButtonVisible: Boolean = true): NetworkListingScreen {
            val f = NetworkListingScreen()
            f.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
            f.countryId = countryId
            f.isSettingsButtonVisible = settingsButtonVisible
            return f
        }
    }

    @Inject
    lateinit var mobilytics: Mobilytics

    val viewModel: CountryOperatorListingViewModel by viewModels()

    private val binding by ViewBindingProperty(FragmentNetworkListingBinding::class.java, this)

    /**
     * One adapter is kept per fragment, and each Success emission and search reuses it through
     * setItems.
     */
    private val adapter: NetworkListingRecyclerAdapter by lazy {
        NetworkListingRecyclerAdapter()
    }

    var countryId: Int? = null

    var isSettingsButtonVisible = false

    /**
     * Holds the full mapped list from the latest Success. filterCountries always filters from this
     * list, not from the adapter's items, so shortening a keyword brings back groups that a longer
     * keyword hid.
     */
    private var countryOperators: List<CountryOperatorGroup> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null countryId sends no load action.
        countryId?.let {
            viewModel.onAction(CountryOperatorListingViewModel.Action.LoadOperators(it))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationSlideUp
        return dialog
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.NETWORK_LIST)
        // While the screen is resumed, the status bar is asked not to use the light style.
        updateStatusBarIfTranslucent(this) { theme ->
            theme.lightStatusBar = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = LocaleHolder.networkListNavigationTitle()
        binding.tvCancel.text = Babel2.INSTANCE.getCancelLabel()
        binding.btSettings.setText(Strings.settingsButtonText())

        // Views and listeners are set up once per view, so a recreated view whose view model
        // replays Success still gets them.
        setupViews()
        setupListeners()

        launchInScope {
            // collectLatest cancels the handling of an older state when a newer one arrives.
            viewModel.uiState.collectLatest { state ->
                when (state) {
                    is OperatorListingState.Loading -> {
                        showPlaceholders()
                    }
                    is OperatorListingState.Success -> {
                        // The adapter is assigned again here because Loading replaced it with the
                        // placeholder adapter.
                        binding.recyclerCountry.adapter = adapter
                        countryOperators = state.operators.map {
                            it.toCountryOperatorGroup()
                        }
                        adapter.setItems(countryOperators)
                        // Button visibility is decided only on Success, so during Loading the
                        // button keeps its layout default.
                        if (isSettingsButtonVisible) {
                            binding.btSettings.setVisible()
                        } else {
                            binding.btSettings.setGone()
                        }
                    }
                    is OperatorListingState.Error -> {
                        // Allowing state loss means the dialog can still close after its state has
                        // been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * The isEmpty flag, not the keyword, picks the branch. For example, the keyword "vo" keeps a
     * group named "Vodafone" because the match ignores case, and a keyword that matches no group
     * hides the list and shows the not-found text.
     */
    private fun filterCountries(keyword: String, isEmpty: Boolean) {
        if (isEmpty) {
            showResults()
            adapter.setItems(countryOperators)
        } else {
            val filteredList = arrayListOf<CountryOperatorGroup>().apply {
                countryOperators.forEach {
                    if (it.groupName.contains(keyword, true)) {
                        add(it)
                    }
                }
            }

            if (filteredList.isNotEmpty()) {
                adapter.setItems(filteredList)
                showResults()
            } else {
                binding.recyclerCountry.setGone()
                showNotFound()
            }
        }
    }

    private fun showResults() {
        binding.recyclerCountry.setVisible()
        binding.tvNotFound.setGone()
    }

    private fun setupViews() {
        binding.textInputSearch.hint = Babel2.INSTANCE.getSearchPlaceholder()
        binding.tvTitle.text = LocaleHolder.networkListNavigationTitle()
        binding.tvSubtitle.text = Strings.networkListSubtitle()
        binding.tvNotFound.text = Strings.noResultsText()
        binding.recyclerCountry.addItemDecoration(createItemDecoration(this))
        binding.tvSubtitle.setVisible()
    }

    private fun showNotFound() {
        binding.recyclerCountry.setGone()
        binding.tvNotFound.setVisible()
    }

    private fun showPlaceholders() {
        // Shows ten placeholder rows while loading.
        binding.recyclerCountry.adapter = PlaceholderAdapter(10)
    }

    fun setupListeners() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Gaining focus shows the cancel label, but losing focus does not hide it.
        binding.textInputSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvCancel.setVisible()
            }
        }

        launchInLifecycle {
            // Empty text restores the full list and hides the clear icon. Non-empty text shows the
            // clear icon and cancel label, then filters the list.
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
                // An empty keyword on the filtering branch matches every group, because every name
                // contains the empty string, so the full list is shown.
                filterCountries("", false)
                binding.textInputSearch.setText("")
            }
            // Hide cancel button
            binding.tvCancel.setGone()
            activity?.hideKeyboard(binding.textInputSearch)
            binding.textInputSearch.clearFocus()
        }

        binding.ivClear.setOnClickListener {
            // This only empties the field and hides the clear icon. The cancel label and the
            // field's focus are left as they are.
            binding.textInputSearch.setText("")
            binding.ivClear.setGone()
        }

        binding.btSettings.setOnButtonClicked {
            try {
                // Allow user to trigger system network search
                val intent = Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS)
                startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
