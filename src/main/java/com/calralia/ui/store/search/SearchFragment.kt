/*
 * Runs a package search screen. Typing in the search field is debounced by 250 ms: short input
 * brings back the recently visited list, and longer input goes to the view model's search. The
 * view model's search state flow is then rendered as a ranked result list, a not-found message or
 * a progress spinner. The text watcher is built and attached in onResume and detached in onPause.
 * One coroutine job holds the pending search, so each keystroke cancels the one before it. Picking
 * a result or a recent entry sends an analytics event, saves the entry as recently visited and
 * navigates to the package listing.
 */
package com.calralia.ui.store.search

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.EventName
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
import com.calralia.app.R
import com.calralia.app.databinding.FragmentSearchBinding
import com.calralia.shared.model.PackageDetail
import com.calralia.shared.model.recentlyvisited.RecentlyVisitedItem
import com.calralia.shared.model.recentlyvisited.toSearchItem
import com.calralia.shared.model.search.SearchItem
import com.calralia.shared.model.search.toRecentlyVisitedModel
import com.calralia.ui.store.PackageListingViewModel
import com.calralia.ui.store.RecentlyVisitedAdapter
import com.calralia.util.extensions.isJapaneseKoreanChineseCharacter
import coroutine.launchInLifecycle
import dagger.hilt.android.AndroidEntryPoint
import drawables.ImageResources
import javax.inject.Inject
import keyboard.hideKeyboard
import keyboard.showKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.observeEvent
import app.localization.Strings
import app.localization.`immoScreensHome-recent`
import app.localization.`immoScreensHome-resentClearButton`
import app.localization.`immoUiCommon-cd-BackNavigation`
import app.localization.`immoUiSearch-screenPlaceholderSearch`
import app.localization.`immoUiSearch-screenTextNotFound`
import app.navigation3.navigateWithDirection
import com.calralia.mobilytics.event.navigation.ScreenName
import preferences.PreferenceStorage
import timber.log.Timber
import analytics.Mobilytics
import viewbinding.ViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible

@AndroidEntryPoint
class SearchFragment :
    Hilt_SearchFragment(R.layout.fragment_search) {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Holds the delayed search started by the latest text change. It is cancelled on every new
     * change and in onDestroyView, so at most one search is ever waiting.
     */
    private var searchJob: Job? = null
    private val viewModel: PackageListingViewModel by viewModels()
    private val binding: FragmentSearchBinding by ViewBindingDelegate(FragmentSearchBinding::class.java, this)

    /**
     * Created on the first non-empty result and reused through updateItems after that. It is
     * nulled with the view so a recreated view gets a new adapter bound to its own RecyclerView.
     */
    private var searchAdapter: SearchResultAdapter? = null
    private var searchTextWatcher: TextWatcher? = null
    /**
     * The last text actually sent to search, or empty after the clear button. filterByQuery reads
     * it to rank results, so it must be set before viewModel.search runs.
     */
    var currentQuery = ""

    /**
     * Cancelling the job keeps a search still in its delay from touching the binding after the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchAdapter = null
        searchTextWatcher = null
        searchJob?.cancel()
        searchJob = null
    }

    override fun onPause() {
        super.onPause()
        // While paused, no watcher is attached, so text changes start no searches until onResume
        // attaches a new one.
        searchTextWatcher?.let { binding.searchView.removeTextChangedListener(it) }
    }

    override fun onResume() {
        super.onResume()
        // A fresh watcher instance is built on each resume; the one removed in onPause is not
        // reused.
        initTextWatcher()
        binding.searchView.run {
            addTextChangedListener(searchTextWatcher)
            setOnEditorActionListener { v, actionId, event ->
                handleEditorAction(v, actionId, event)
            }
        }
        mobilytics.track(ScreenName.SEARCH)
    }

    /**
     * Observers are registered before loadRecent asks for the recent list, and the search state is
     * collected before the keyboard is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLocalizedText()
        binding.searchView.requestFocus()
        initObservers()
        viewModel.loadRecent()
        binding.ivClear.setOnClickListener { onClearClicked(it) }
        binding.tvBack.setOnClickListener { onBackClicked(it) }
        binding.tvClear.setOnClickListener { onClearAllClicked(it) }
        initTextWatcher()
        collectSearchState()
        showKeyboard(requireActivity())
        binding.searchView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
    }

    private fun bindLocalizedText() {
        binding.tvRecentlyVisited.text = Strings.`immoScreensHome-recent`()
        binding.searchView.hint = Strings.`immoUiSearch-screenPlaceholderSearch`()
        binding.tvNotFound.text = Strings.`immoUiSearch-screenTextNotFound`()
        binding.tvClear.text = Strings.`immoScreensHome-resentClearButton`()
        binding.tvBack.text = Strings.`immoUiCommon-cd-BackNavigation`()
    }

    private fun initTextWatcher() {
        searchTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Example: typing "f" hides not-found, shows the clear icon and schedules a job.
            // Typing "fr" within 250 ms cancels that job, and the new job then calls search("fr").
            // A single character shows the recent list instead, unless
            // isJapaneseKoreanChineseCharacter returns true for it.
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let { searchText ->
                    searchJob?.cancel()
                    binding.tvNotFound.setGone()
                    if (searchText.isNotEmpty()) {
                        binding.ivClear.setVisible()
                    }
                    searchJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        delay(250)
                        if (searchText.length < 2 && !searchText.isJapaneseKoreanChineseCharacter()) {
                            showSearchIcon()
                            // Renders only when consumeEvent yields a list; otherwise the views
                            // are left as they were.
                            viewModel.recentlyVisited.value?.consumeEvent()
                                ?.let { recentlyVisited ->
                                    renderRecentlyVisited(recentlyVisited)
                                }
                            if (searchText.isEmpty()) {
                                // The clear icon is hidden only once the field is fully empty, and
                                // only after the delay, so a one-character query keeps it.
                                binding.ivClear.setGone()
                            }
                        } else {
                            currentQuery = searchText
                            viewModel.search(currentQuery)
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the field holds text that differs from its hint string.
     */
    private fun hasSearchText(): Boolean {
        val searchText = binding.searchView.text.toString()
        val hint = binding.searchView.hint.toString()
        return searchText.length > 0 && searchText != hint
    }

    private fun initObservers() {
        observeEvent(viewModel.recentlyVisited) { recentlyVisited ->
            recentlyVisited?.let {
                // The recent list replaces the screen only while the field has at most one
                // character, so recent data arriving late cannot cover the results of a longer
                // query.
                if (binding.searchView.text.length <= 1)
                    renderRecentlyVisited(it)
            }
        }
    }

    private fun collectSearchState() {
        launchInLifecycle {
            // Ignored changes nothing, Searching swaps the search icon for the spinner, and
            // Results and Cleared both restore the icon.
            viewModel.searchState.collect { state ->
                when (state) {
                    SearchState.Ignored -> {}
                    SearchState.Searching -> showSearchProgress()
                    is SearchState.Results -> {
                        // Groups are appended as countries, then regions, then global. Each group
                        // is ranked by filterByQuery and tagged with its item type, so
                        // openSearchItem can tell them apart.
                        val newSearchList = mutableListOf<SearchItem>()

                        Timber.d(">>> Getting back this!!")

                        // Item types: 8833 countries, 8834 regions, 8835 global
                        newSearchList.apply {
                            addAll(
                                filterByQuery(
                                    state.countries,
                                    8833
                                )
                            )
                            addAll(
                                filterByQuery(
                                    state.regions,
                                    8834
                                )
                            )
                            addAll(
                                filterByQuery(
                                    state.global,
                                    8835
                                )
                            )
                        }

                        // An empty combined list shows the not-found text instead of an empty
                        // RecyclerView.
                        if (newSearchList.count() > 0) {
                            // The run block executes only when no adapter exists yet; after that,
                            // the same adapter is refreshed in place.
                            searchAdapter?.updateItems(newSearchList) ?: run {
                                searchAdapter = SearchResultAdapter(
                                    newSearchList
                                ) { openSearchItem(it, true) }
                                binding.recyclerCountry.adapter = searchAdapter
                            }

                            showCountryList()
                        } else {
                            showNotFound()
                        }

                        showSearchIcon()
                    }
                    SearchState.Cleared -> {
                        showSearchIcon()
                    }
                }
            }
        }
    }

    private fun showCountryList() {
        binding.rvRecently.setGone()
        binding.tvNotFound.setGone()
        binding.tvRecentlyVisited.setGone()
        binding.listTopDivider.setGone()
        binding.tvClear.setGone()
        binding.recyclerCountry.setVisible()
    }

    /**
     * Done hides the keyboard, clears focus and returns true to consume the action. Any other
     * action returns false so the default handling still runs.
     */
    private fun handleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity?.hideKeyboard()
            binding.searchView.clearFocus()
            true
        } else {
            false
        }
    }

    private fun onClearClicked(view: View) {
        // Because the watcher is attached while resumed, this empty text also goes through
        // afterTextChanged, which after the delay brings back the recent list.
        binding.searchView.setText("")
        currentQuery = ""
        binding.ivClear.setGone()
    }

    private fun onBackClicked(view: View) {
        requireActivity().hideKeyboard()
        findNavController().navigateUp()
    }

    private fun onClearAllClicked(view: View) {
        clearRecentlyVisited()
    }

    /**
     * Swaps the field background for its focus state. The clear icon is shown on focus only when
     * hasSearchText is true, and it is not hidden on focus loss.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.searchWrapper.setBackgroundResource(ImageResources.img_edit_bg_focused)
            if (hasSearchText()) {
                binding.ivClear.setVisible()
            }
        } else {
            binding.searchWrapper.setBackgroundResource(ImageResources.img_edit_bg_regular)
        }
    }

    private fun openSearchItem(
        item: SearchItem,
        isFromSearch: Boolean
    ) {
        // The channel records whether the item came from search results or the recent list.
        val channel = if (isFromSearch) "search" else "recent"
        var packageDetail: PackageDetail
        // Package types: 3333 country, 3334 regional, 3335 global
        when (item.type) {
            8835 -> {
                trackGlobalSearch(channel, item.slug)
                packageDetail = item.toPackageDetail(3335)
            }
            8834 -> {
                trackRegionSearch(channel, item.slug)
                packageDetail = item.toPackageDetail(3334)
            }
            else -> {
                trackCountrySearch(channel, item.slug)
                packageDetail = item.toPackageDetail(3333)
            }
        }
        // The item is saved as recently visited before navigating, so the recent list includes it
        // the next time it loads.
        viewModel.saveRecentlyVisited(item.toRecentlyVisitedModel())
        navigateToPackageListing(packageDetail)
        activity?.hideKeyboard()
    }

    private fun navigateToPackageListing(packageDetail: PackageDetail) {
        findNavController().navigateWithDirection(
            SearchFragmentDirections.actionToPackageListing(packageDetail)
        )
    }

    /**
     * A null keyword or channel is sent as an empty string, while the view model is told only
     * about a non-null keyword. The three trackers differ only in the event name and the view
     * model method they call.
     */
    private fun trackCountrySearch(channel: String?, keyword: String?) {
        val eventParams =
            mapOf("keyword" to (keyword ?: ""), "channel" to (channel ?: ""))
        eventManager.sendEvent(AnalyticsEvent(EventName.country_searched, eventParams))
        keyword?.let {
            viewModel.recordCountrySearch(it)
        }
    }

    private fun trackGlobalSearch(channel: String?, keyword: String?) {
        val eventParams =
            mapOf("keyword" to (keyword ?: ""), "channel" to (channel ?: ""))
        eventManager.sendEvent(AnalyticsEvent(EventName.global_searched, eventParams))
        keyword?.let {
            viewModel.recordGlobalSearch(it)
        }
    }

    private fun trackRegionSearch(channel: String?, keyword: String?) {
        val eventParams =
            mapOf("keyword" to (keyword ?: ""), "channel" to (channel ?: ""))
        eventManager.sendEvent(AnalyticsEvent(EventName.region_searched, eventParams))
        keyword?.let {
            viewModel.recordRegionSearch(it)
        }
    }

    /**
     * Example: with currentQuery "ja" and titles [Spain, Japan, Jamaica], matches are {Japan,
     * Jamaica} in original order, giving [Japan, Jamaica, Spain]. The match ignores case, and null
     * titles never match. Because removeAll drops every equal entry and the set keeps one copy, a
     * repeated matching item appears only once.
     */
    private fun filterByQuery(
        searchList: List<SearchItem>,
        type: Int
    ): List<SearchItem> =
        searchList.toMutableList().apply {
            // Items whose title contains the query are moved to the front
            val matches = searchList.filter {
                it.title?.lowercase()?.contains(currentQuery.lowercase()) ?: false
            }.toSet()
            removeAll(matches)
            addAll(0, matches)
        }.map {
            // The type is stamped after ranking, replacing whatever type the items arrived with.
            it.copy(type = type)
        }

    /**
     * Hides all six list, header and message views. It runs when the recent list is empty or has
     * just been cleared.
     */
    private fun hideResultLists() {
        binding.rvRecently.setGone()
        binding.tvNotFound.setGone()
        binding.tvRecentlyVisited.setGone()
        binding.listTopDivider.setGone()
        binding.tvClear.setGone()
        binding.recyclerCountry.setGone()
    }

    /**
     * Sets the same six views as showCountryList, so whichever of these helpers ran last decides
     * what is shown.
     */
    private fun showNotFound() {
        binding.rvRecently.setGone()
        binding.recyclerCountry.setGone()
        binding.tvRecentlyVisited.setGone()
        binding.listTopDivider.setGone()
        binding.tvClear.setGone()
        binding.tvNotFound.setVisible()
    }

    /**
     * A new adapter is built on each call over a copy of the list. Its clicks go to openSearchItem
     * with isFromSearch false.
     */
    private fun renderRecentlyVisited(
        recentlyVisitedList: List<RecentlyVisitedItem>
    ) {
        if (recentlyVisitedList.isNotEmpty()) {
            val recentlyVisitedAdapter = RecentlyVisitedAdapter(
                ArrayList(recentlyVisitedList)
            ) { openSearchItem(it.toSearchItem(), false) }

            binding.rvRecently.adapter = recentlyVisitedAdapter

            binding.recyclerCountry.setGone()
            binding.tvNotFound.setGone()

            binding.rvRecently.setVisible()
            binding.listTopDivider.setVisible()

            binding.tvRecentlyVisited.setVisible()
            binding.tvClear.setVisible()
        } else {
            hideResultLists()
        }
    }

    /**
     * The icon and the spinner are always toggled as a pair, so exactly one of them is visible
     * after either helper runs.
     */
    private fun showSearchIcon() {
        binding.searchProgressBar.setGone()
        binding.ivSearch.setVisible()
    }

    private fun showSearchProgress() {
        binding.ivSearch.setGone()
        binding.searchProgressBar.setVisible()
    }

    /**
     * The lists are hidden at once, without waiting for the view model to report the cleared
     * state.
     */
    private fun clearRecentlyVisited() {
        viewModel.clearAll()
        hideResultLists()
    }

    /**
     * Missing fields get fixed fallbacks: a null packageCount becomes 3 and a null title becomes
     * empty. A null id stays null rather than becoming a string.
     */
    private fun SearchItem.toPackageDetail(type: Int): PackageDetail {
        return PackageDetail(
            this.packageCount ?: 3,
            this.title ?: "",
            this.id?.toString(),
            type
        )
    }

    private companion object
}
