/*
 * Shows a full-screen dialog fragment that lists supported countries and filters them by title as
 * the user types in a search box. newInstance stores the list through setCountries before the view
 * exists, and onViewCreated then sets texts, renders the full list into a Compose view and wires
 * the listeners. Every text change goes through applySearchFilter, which shows all countries,
 * shows a matching subset, or hides the list and shows the empty label. The countries field is the
 * one source every filter call reads, and the cancel label and clear icon both reset the query by
 * emptying the input.
 */
package com.calralia.supportedcountry.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.extensions.hideKeyboard
import app.extensions.setStatusBarColor
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.supportedcountry.databinding.FragmentShowRegionalCountryBinding
import com.calralia.sdk.model.CountryOperator
import dagger.hilt.android.AndroidEntryPoint
import app.resources.ColorIds
import app.resources.StyleIds
import app.resources.DrawableIds
import components2.LazyColumnCountryList
import kotlinx.collections.immutable.toImmutableList
import app.callback.setGone
import app.callback.setVisible
import javax.inject.Inject
import kj.CountryItemMapper
import app.localization.LocaleHolder
import app.localization.noCountryAvailableLabel
import app.localization.supportedCountriesNavigationTitle
import preferences.PreferenceStorage
import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.ScreenName
import app.res.LayoutIds
import com.calvania.calralia.util.afterTextChanged
import app.localization.Babel2
import app.localization.getCancelLabel
import app.localization.getSearchPlaceholder

@AndroidEntryPoint
class SupportedCountrySearchFragment : Hilt_SupportedCountrySearchFragment(
    LayoutIds.fragmentShowRegionalCountry,
) {

    companion object {
        /**
         * A null list becomes an empty one. The style is set here, before the dialog is created,
         * so onCreateDialog builds it with the dialog theme.
         */
        fun newInstance(countryList: List<CountryOperator>?): SupportedCountrySearchFragment {
            return SupportedCountrySearchFragment().apply {
                setStyle(STYLE_NORMAL, StyleIds.dialogTheme)
                setCountries(countryList ?: emptyList())
            }
        }
    }

    private val binding: FragmentShowRegionalCountryBinding by FragmentViewBindingDelegate(
        FragmentShowRegionalCountryBinding::class.java,
        this,
    )

    @Inject
    lateinit var appConfig: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Starts empty and is only replaced as a whole by setCountries. It is held in a field rather
     * than the fragment arguments, so a fragment the system recreates starts with no countries.
     */
    private var countries: List<CountryOperator> = mutableListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case the animation is simply not applied.
        dialog.window?.attributes?.windowAnimations = StyleIds.dialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the screen again.
        mobilytics.trackScreen(ScreenName.SUPPORTED_COUNTRIES)
        setStatusBarColor(ColorIds.statusBarBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupTexts renders the initial list from countries, and setupListeners
        // must run after setupClickListeners so its focus listener is the one that stays.
        setupTexts()
        setupClickListeners()
        setupListeners()
    }

    /**
     * Must be called before the view is created for the list to appear at first. A later call
     * changes only what the next filter call reads.
     */
    fun setCountries(countries: List<CountryOperator>) {
        this.countries = countries
    }

    private fun setupTexts() {
        binding.searchInput.hint = Babel2.INSTANCE.getSearchPlaceholder()
        binding.titleText.text = LocaleHolder.supportedCountriesNavigationTitle()
        binding.emptyText.text = LocaleHolder.noCountryAvailableLabel()
        binding.subtitleText.text = Babel2.INSTANCE.getCancelLabel()
        
        showCountryList(countries)
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            dismiss()
        }

        // setupListeners() replaces this listener later in onViewCreated, and its listener shows
        // the cancel label on focus as well.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.subtitleText.setVisible()
            }
        }

        // Typing "an" filters the list and shows the clear icon and cancel label. Deleting back to
        // empty restores the full list through showAll, but the cancel label stays visible.
        binding.searchInput.afterTextChanged { text ->
            if (!text.isNullOrEmpty()) {
                binding.searchIcon.setVisible()
                binding.subtitleText.setVisible()
                applySearchFilter(text, false)
            } else {
                applySearchFilter(text ?: "", true)
                binding.searchIcon.setGone()
            }
        }

        // With text present, filtering by "" matches every title, so all countries show.
        // setText("") then fires afterTextChanged with empty text, which restores the list again
        // through showAll and hides the clear icon.
        binding.subtitleText.setOnClickListener {
            val currentText = binding.searchInput.text
            if (currentText.isNotEmpty()) {
                applySearchFilter("", false)
                binding.searchInput.setText("")
            }
            binding.subtitleText.setGone()
            activity?.hideKeyboard(binding.searchInput)
            binding.searchInput.clearFocus()
        }

        binding.searchIcon.setOnClickListener {
            // Emptying the text also triggers afterTextChanged, which restores the full list.
            binding.searchInput.setText("")
            binding.searchIcon.setGone()
        }
    }

    private fun setupListeners() {
        // Replaces the focus listener set in setupClickListeners()
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.contentContainer.setBackgroundResource(DrawableIds.bgSearchFocused)
                binding.subtitleText.setVisible()
            } else {
                binding.contentContainer.setBackgroundResource(DrawableIds.bgSearchUnfocused)
            }
        }

        // Only the Done action is consumed. Returning false for other actions leaves them to the
        // default handling.
        binding.searchInput.setOnEditorActionListener { _, actionCode, _ ->
            if (actionCode == EditorInfo.IME_ACTION_DONE) {
                binding.searchInput.clearFocus()
                activity?.hideKeyboard(binding.searchInput)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * showAll skips filtering and is used when the query is empty.
     */
    private fun applySearchFilter(searchText: String, showAll: Boolean) {
        if (showAll) {
            binding.composeView.setVisible()
            binding.emptyText.setGone()
            showCountryList(countries)
        } else {
            // Case-insensitive substring match on title: "an" matches "Canada" and "Japan".
            val filteredList = countries.filter { country ->
                country.title.lowercase().contains(searchText.lowercase(), ignoreCase = true)
            }

            // The list is empty when nothing matches or when countries itself is empty. Then the
            // empty label replaces the list.
            if (filteredList.isNotEmpty()) {
                binding.composeView.setVisible()
                binding.emptyText.setGone()
                showCountryList(filteredList)
            } else {
                binding.composeView.setGone()
                binding.emptyText.setVisible()
            }
        }
    }

    private fun showCountryList(countryList: List<CountryOperator>) {
        // Each country is mapped to a list item, and the result is passed to Compose as an
        // immutable list.
        val items = countryList.map { country -> CountryItemMapper.map(country) }
        val countryItems = items.toImmutableList()
        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed. Each call
            // to setContent replaces the previously shown list.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LazyColumnCountryList(
                    countries = countryItems
                )
            }
        }
    }
}
