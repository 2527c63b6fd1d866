/*
 * Runs a search screen where typed text, after a 250 ms pause, goes to the view model, and the
 * collected uiState is shown as a result list, a not-found message or a progress spinner. When the
 * input is not searchable, the recently visited items from resultsLiveData are shown instead.
 * Picking a result or a recent item sends an analytics event, saves the item as recent and
 * navigates to the package listing with a PackageDetail tagged by SIM type. The text watcher is
 * attached in onResume and removed in onPause, and the pending search job and adapter are dropped
 * in onDestroyView.
 */
package com.calralia.search.presentation

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.calralia.common.io.model.PackageDetail
import com.calralia.common.io.model.SIM_TYPE_GLOBAL
import com.calralia.common.io.model.SIM_TYPE_LOCAL
import com.calralia.common.io.model.SIM_TYPE_REGIONAL
import com.calralia.search.databinding.FragmentSearchBinding
import com.calralia.sdk.model.RecentlyVisitedItem
import com.calralia.sdk.model.SearchItem
import dagger.hilt.android.AndroidEntryPoint
import app.event.observeNonNullLegacy
import app.extensions.hideKeyboard
import app.extensions.isSearchableToken
import app.extensions.showKeyboard
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.calvania.calralia.R
import app.localization.LocaleHolder
import app.localization.countrySearchRecentSection
import app.localization.cancelButton
import app.localization.getClearLabel
import app.localization.searchCountryPlaceholder
import app.localization.noCountryAvailableLabel
import analytics.Mobilytics
import navigation.PackageListingNavigator
import app.resources.DrawableIds
import com.calralia.mobilytics.event.navigation.ScreenName
import app.util.collectViewWhenResumed
import app.ui.common.FragmentViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible

/**
 * SearchFragment provides a search interface allowing users to find regions and countries.
 * 
 * Features:
 * - Debounced search while typing
 * - Recently visited items list
 * - Separate handling for regions, countries and global items
 * - Not found state when a search has no results
 * - Navigation to the package listing on item selection
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search) {

    /**
     * Receives one analytics event per selected item, sent through setUserProperty in the three
     * track methods.
     */
    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var packageListingNavigator: PackageListingNavigator


    private companion object

    private val viewModel by viewModels<SearchViewModel>()

    private val binding: FragmentSearchBinding by FragmentViewBindingDelegate(FragmentSearchBinding::class.java, this)

    /**
     * Holds the pending debounced search, so each keystroke can cancel the one before it.
     */
    private var searchJob: Job? = null
    private var textWatcher: TextWatcher? = null
    /**
     * Last query that was actually sent to viewModel.search; onClearClicked resets it to empty.
     */
    var keyword = ""

    /**
     * Created on the first non-empty Success and then reused through setItems; set to null in
     * onDestroyView so a recreated view builds a new one.
     */
    private var countryAdapter: SearchAdapter? = null
    /**
     * Builds a new watcher on each call; onViewCreated and onResume both call it, and the instance
     * that gets registered is the one made in onResume, which onPause later removes through this
     * same field.
     */
    private fun setupTextWatcher() {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    val query = editable.toString()
                    // Typing "fra" within 250 ms cancels the jobs for "f" and "fr", so only "fra"
                    // reaches the search.
                    searchJob?.cancel()
                    binding.emptyText.setGone()
                    if (query.isNotEmpty()) {
                        binding.clearButton.setVisible()
                    }
                    // Runs in the view lifecycle scope, so a pending search is also cancelled when
                    // the view is destroyed.
                    searchJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        delay(250)
                        // Input that fails isSearchableToken falls back to the last recent list;
                        // peekContent reads that value without consuming the event.
                        if (query.isSearchableToken()) {
                            keyword = query
                            viewModel.search(keyword)
                        } else {
                            showSearchIcon()
                            viewModel.resultsLiveData.value?.peekContent()?.let {
                                showRecentlyVisited(it)
                            }
                            // The clear button is hidden only for a fully empty query; non-empty
                            // but unsearchable text keeps it visible.
                            if (query.isEmpty()) {
                                binding.clearButton.setGone()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Text equal to the hint string does not count as typed.
     */
    private fun hasTypedText(): Boolean {
        val text = binding.searchInput.text.toString()
        val hint = binding.searchInput.hint.toString()
        return text.isNotEmpty() && text != hint
    }

    private fun showSearchProgress() {
        binding.searchIcon.setGone()
        binding.loadingProgress.setVisible()
    }

    private fun collectSearchState() {
        collectViewWhenResumed {
            viewModel.uiState.collect { state ->
                handleState(state)
            }
        }
    }

    /**
     * Both Success branches restore the search icon; Error only stops the spinner and leaves the
     * current list on screen; Idle changes nothing.
     */
    private fun handleState(state: PurchaseType) {
        when (state) {
            is PurchaseType.Success -> {
                if (state.items.isNotEmpty()) {
                    // The elvis branch runs when countryAdapter is null, creating the adapter and
                    // attaching it to the recycler once.
                    countryAdapter?.setItems(state.items) ?: run {
                        countryAdapter = SearchAdapter(state.items) { country ->
                            onCountrySelected(country)
                        }
                        binding.searchResultsRecycler.adapter = countryAdapter
                    }
                    showCountryList()
                } else {
                    showNotFound()
                }
                showSearchIcon()
            }
            is PurchaseType.Loading -> {
                showSearchProgress()
            }
            is PurchaseType.Error -> {
                showSearchIcon()
            }
            is PurchaseType.Idle -> {}
        }
    }

    /**
     * Hides the recent section and the results together, so only the empty message remains.
     */
    private fun showNotFound() {
        binding.recentRecycler.setGone()
        binding.searchResultsRecycler.setGone()
        binding.subtitleText.setGone()
        binding.divider.setGone()
        binding.tvClear.setGone()
        binding.emptyText.setVisible()
    }

    private fun onCountrySelected(country: SearchItemState) {
        handleItemSelected(country, true)
    }

    /**
     * Makes a new adapter on each call from a copy of the list; an empty list hides every section
     * instead.
     */
    private fun showRecentlyVisited(items: List<RecentlyVisitedItem>) {
        if (items.isNotEmpty()) {
            binding.recentRecycler.adapter =
                RecentlyVisitedAdapter(ArrayList(items)) { onRecentlyVisitedClicked(it) }
            binding.searchResultsRecycler.setGone()
            binding.emptyText.setGone()
            binding.recentRecycler.setVisible()
            binding.divider.setVisible()
            binding.subtitleText.setVisible()
            binding.tvClear.setVisible()
        } else {
            hideAllResults()
        }
    }

    private fun initObservers() {
        // Recent items replace the view only while the input holds at most one character, so an
        // update does not overwrite results of a longer typed search.
        observeNonNullLegacy(viewModel.resultsLiveData) { items ->
            if (binding.searchInput.text.length <= 1) {
                showRecentlyVisited(items)
            }
        }
    }

    /**
     * Consumes only the Done action; returning false for any other action leaves it to default
     * handling.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity?.hideKeyboard()
            binding.searchInput.clearFocus()
            true
        } else {
            false
        }
    }

    /**
     * If the watcher is attached, setText("") triggers it, and after the delay the empty query
     * brings back the recent list.
     */
    private fun onClearClicked(v: View) {
        binding.searchInput.setText("")
        keyword = ""
        binding.clearButton.setGone()
    }

    private fun onBackClicked(v: View) {
        requireActivity().hideKeyboard()
        // The screen is popped after the keyboard is hidden.
        findNavController().popBackStack()
    }

    /**
     * Bound to the tvClear label, so it clears recents rather than starting a search.
     */
    private fun onSearchClicked(v: View) {
        clearRecentSearches()
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.contentLayout.setBackgroundResource(DrawableIds.bgSearchFocused)
            // Show clear button if there's text
            if (hasTypedText()) {
                binding.clearButton.setVisible()
            }
        } else {
            binding.contentLayout.setBackgroundResource(DrawableIds.bgSearchUnfocused)
        }
    }

    private fun showSearchIcon() {
        binding.loadingProgress.setGone()
        binding.searchIcon.setVisible()
    }

    private fun onRecentlyVisitedClicked(item: RecentlyVisitedItem) {
        handleItemSelected(viewModel.toSearchItemState(item), false)
    }

    /**
     * A "search" channel marks picks from the result list and "recent" marks picks from the recent
     * list. The when expression must be exhaustive, so every SearchItemState subtype maps to one
     * tracker and one SIM type. Saving, navigating and hiding the keyboard then run the same way
     * for every subtype.
     */
    private fun handleItemSelected(item: SearchItemState, fromSearch: Boolean) {
        val channel = if (fromSearch) "search" else "recent"
        val searchItem = item.searchItem
        val packageDetail = when (item) {
            is SearchItemState.RegionResult -> {
                trackRegionSearch(channel, searchItem.slug)
                searchItem.toPackageDetail(SIM_TYPE_REGIONAL)
            }
            is SearchItemState.GlobalResult -> {
                trackGlobalSearch(channel, searchItem.slug)
                searchItem.toPackageDetail(SIM_TYPE_GLOBAL)
            }
            is SearchItemState.LocalResult -> {
                trackCountrySearch(channel, searchItem.slug)
                searchItem.toPackageDetail(SIM_TYPE_LOCAL)
            }
        }
        viewModel.saveRecentItem(item)
        navigateToPackageDetail(packageDetail)
        activity?.hideKeyboard()
    }

    /**
     * A null slug still sends the event with an empty keyword, but skips searchCountries.
     */
    private fun trackCountrySearch(channel: String?, query: String?) {
        eventManager.setUserProperty(AnalyticsEvent(
            EventName.country_searched,
            mapOf("keyword" to (query ?: ""), "channel" to (channel ?: ""))
        ))
        query?.let { viewModel.searchCountries(it) }
    }

    /**
     * Same pattern as trackCountrySearch, with the global event and searchGlobal.
     */
    private fun trackGlobalSearch(channel: String?, query: String?) {
        eventManager.setUserProperty(AnalyticsEvent(
            EventName.global_searched,
            mapOf("keyword" to (query ?: ""), "channel" to (channel ?: ""))
        ))
        query?.let { viewModel.searchGlobal(it) }
    }

    /**
     * Same pattern as trackCountrySearch, with the region event and searchRegional.
     */
    private fun trackRegionSearch(channel: String?, query: String?) {
        eventManager.setUserProperty(AnalyticsEvent(
            EventName.region_searched,
            mapOf("keyword" to (query ?: ""), "channel" to (channel ?: ""))
        ))
        query?.let { viewModel.searchRegional(it) }
    }

    /**
     * Used for an empty recent list and after clearing recents, leaving no section visible.
     */
    private fun hideAllResults() {
        binding.recentRecycler.setGone()
        binding.emptyText.setGone()
        binding.subtitleText.setGone()
        binding.divider.setGone()
        binding.tvClear.setGone()
        binding.searchResultsRecycler.setGone()
    }

    private fun showCountryList() {
        binding.recentRecycler.setGone()
        binding.emptyText.setGone()
        binding.subtitleText.setGone()
        binding.divider.setGone()
        binding.tvClear.setGone()
        binding.searchResultsRecycler.setVisible()
    }

    private fun navigateToPackageDetail(packageDetail: PackageDetail) {
        packageListingNavigator.navigate(findNavController(), packageDetail)
    }

    /**
     * Missing fields get defaults: a null packageCount becomes 3 and a null title becomes "", so
     * an item with neither yields PackageDetail(3, "", slug, simType).
     */
    private fun SearchItem.toPackageDetail(simType: Int): PackageDetail {
        return PackageDetail(
            this.packageCount ?: 3,
            this.title ?: "",
            this.slug,
            simType
        )
    }

    /**
     * Hides the sections right away instead of waiting for resultsLiveData to emit an empty list.
     */
    private fun clearRecentSearches() {
        // Clear all recent items
        viewModel.clearRecentItems()
        hideAllResults()
    }

    private fun applyLocalizedStrings() {
        binding.titleText.text = LocaleHolder.cancelButton
        binding.searchInput.hint = LocaleHolder.searchCountryPlaceholder
        binding.subtitleText.text = LocaleHolder.countrySearchRecentSection()
        binding.tvClear.text = LocaleHolder.getClearLabel()
        binding.emptyText.text = LocaleHolder.noCountryAvailableLabel()
    }

    /**
     * Dropping the adapter and watcher stops them from outliving this view; the cancelled job
     * cannot touch the binding afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countryAdapter = null
        textWatcher = null
        searchJob?.cancel()
        searchJob = null
    }

    /**
     * Text changes while paused do not start searches; onResume registers a fresh watcher.
     */
    override fun onPause() {
        super.onPause()
        textWatcher?.let { binding.searchInput.removeTextChangedListener(it) }
    }

    override fun onResume() {
        super.onResume()
        setupTextWatcher()
        binding.searchInput.addTextChangedListener(textWatcher)
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        mobilytics.trackScreen(ScreenName.SEARCH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply localized strings
        applyLocalizedStrings()

        // Focus the search input
        binding.searchInput.requestFocus()

        // Load recent search items on initial load
        initObservers()
        // Fills resultsLiveData, which both the observer from initObservers and the watcher's
        // fallback read.
        viewModel.loadRecentItems()

        // Setup clear button listener
        binding.clearButton.setOnClickListener { onClearClicked(it) }

        // Setup back button listener
        binding.titleText.setOnClickListener { onBackClicked(it) }

        // Setup clear recent searches listener
        binding.tvClear.setOnClickListener { onSearchClicked(it) }

        // Setup text change listener for search suggestions
        setupTextWatcher()

        // Setup search state observer
        collectSearchState()

        // Show keyboard automatically
        requireActivity().showKeyboard()

        // Setup focus change listener
        binding.searchInput.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(v, hasFocus)
        }
    }
}
