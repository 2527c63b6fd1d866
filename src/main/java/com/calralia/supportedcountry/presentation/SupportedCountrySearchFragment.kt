package com.calralia.supportedcountry.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewCompositionStrategy
import bb.ActivityUtils
import bb.StatusBarUtils
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentShowRegionalCountryBinding
import com.calralia.model.CountryOperator
import dagger.hilt.android.AndroidEntryPoint
import fc.ColorResources
import fc.DialogStyles
import fc.ImageResources
import fi.CountryListComposable
import h90.CountryItems
import app.callback.setGone
import app.callback.setVisible
import javax.inject.Inject
import kj.CountryItemMapper
import o9.KycStringKeys
import o9.Strings
import preferences.PreferenceStorage
import analytics.Mobilytics
import ae.AnalyticsEvent
import app.res.LayoutIds
import ya.onTextChanged
import app.localization.Babel2
import app.localization.getCancelLabel
import app.localization.getSearchPlaceholder

@AndroidEntryPoint
class SupportedCountrySearchFragment : Hilt_SupportedCountrySearchFragment(
    LayoutIds.fragmentShowRegionalCountry,
) {

    companion object {
        fun newInstance(countryList: List<CountryOperator>?): SupportedCountrySearchFragment {
            return SupportedCountrySearchFragment().apply {
                // The style is set here, before the dialog is shown, so that onCreateDialog builds
                // the window with the dialog theme.
                setStyle(STYLE_NORMAL, DialogStyles.dialogTheme)
                // A null list is stored as empty, so the fragment opens with no rows instead of
                // failing.
                setCountries(countryList ?: emptyList())
            }
        }
    }

    private val binding: FragmentShowRegionalCountryBinding by ViewBindingDelegate(
        FragmentShowRegionalCountryBinding::class.java,
        this,
    )

    @Inject
    lateinit var appConfig: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * The list is held only in this field and not in arguments, so it is not restored when the
     * fragment is recreated.
     */
    private var countries: List<CountryOperator> = mutableListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = DialogStyles.dialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(AnalyticsEvent.SUPPORTED_COUNTRIES)
        StatusBarUtils.setStatusBarColor(this@SupportedCountrySearchFragment, ColorResources.statusBarBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        setupClickListeners()
        setupListeners()
    }

    fun setCountries(countries: List<CountryOperator>) {
        this.countries = countries
    }

    private fun setupTexts() {
        binding.textInputSearch.hint = Babel2.INSTANCE.getSearchPlaceholder()
        binding.tvTitle.text = Strings.supportedCountriesTitle(KycStringKeys)
        binding.tvNotFound.text = Strings.notFoundMessage(KycStringKeys)
        binding.tvCancel.text = Babel2.INSTANCE.getCancelLabel()
        
        // The full list is drawn on view creation, before any search text exists.
        showCountryList(countries)
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // setupListeners() replaces this listener later in onViewCreated, so this branch never
        // runs. The cancel label is still shown through the text watcher.
        binding.textInputSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvCancel.setVisible()
            }
        }

        // An empty or null text restores the full list and hides the clear icon. Any other text
        // filters by title.
        binding.textInputSearch.onTextChanged { text ->
            if (!text.isNullOrEmpty()) {
                binding.ivClear.setVisible()
                binding.tvCancel.setVisible()
                applySearchFilter(text, false)
            } else {
                applySearchFilter(text ?: "", true)
                binding.ivClear.setGone()
            }
        }

        binding.tvCancel.setOnClickListener {
            val currentText = binding.textInputSearch.text
            // The filter is reset here as well as by the text watcher, so the full list is visible
            // even before setText("") fires the watcher.
            if (currentText.isNotEmpty()) {
                applySearchFilter("", false)
                binding.textInputSearch.setText("")
            }
            binding.tvCancel.setGone()
            // The keyboard is hidden before focus is cleared, while the field still owns the input
            // connection.
            activity?.let { ActivityUtils.hideKeyboard(it, binding.textInputSearch) }
            binding.textInputSearch.clearFocus()
        }

        binding.ivClear.setOnClickListener {
            binding.textInputSearch.setText("")
            binding.ivClear.setGone()
        }
    }

    private fun setupListeners() {
        // Replaces the focus listener set in setupClickListeners()
        binding.textInputSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.searchContainer.setBackgroundResource(ImageResources.searchFieldFocused)
            } else {
                binding.searchContainer.setBackgroundResource(ImageResources.searchFieldDefault)
            }
        }

        binding.textInputSearch.setOnEditorActionListener { _, actionCode, _ ->
            if (actionCode == EditorInfo.IME_ACTION_DONE) {
                binding.textInputSearch.clearFocus()
                activity?.let { ActivityUtils.hideKeyboard(it, binding.textInputSearch) }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * When showAll is true, searchText is ignored. An empty match hides the list and shows the
     * not-found text instead of an empty list.
     */
    private fun applySearchFilter(searchText: String, showAll: Boolean) {
        if (showAll) {
            binding.supportedCountriesComposeView.setVisible()
            binding.tvNotFound.setGone()
            showCountryList(countries)
        } else {
            val filteredList = countries.filter { country ->
                country.title.lowercase().contains(searchText.lowercase(), ignoreCase = true)
            }

            if (filteredList.isNotEmpty()) {
                binding.supportedCountriesComposeView.setVisible()
                binding.tvNotFound.setGone()
                showCountryList(filteredList)
            } else {
                binding.supportedCountriesComposeView.setGone()
                binding.tvNotFound.setVisible()
            }
        }
    }

    /**
     * Each call replaces the Compose content with a list mapped fresh from the given countries.
     */
    private fun showCountryList(countryList: List<CountryOperator>) {
        val items = countryList.map { country -> CountryItemMapper.map(country) }
        val countryItems = CountryItems.create(items)
        binding.supportedCountriesComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.b.b
            )
            setContent {
                CountryListComposable(
                    items = countryItems
                )
            }
        }
    }
}
