/*
 * Runs the store search screen: typed text is debounced, queries of two or more characters go to
 * StoreViewModel, and the results are shown with title matches first, or the recently visited list
 * is shown instead. Country, region and global result lists are merged into one adapter. Tapping a
 * result or a recent entry sends an analytics event, records the item as recently visited and
 * navigates to the package listing. The binding and root view are built once and reused across
 * view recreations, guarded by viewsInitialized. The text watcher is attached in onResume and
 * detached in onPause.
 */
package com.calvania.calralia.ui.store.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.PackageDetail
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.recently_visited.RecentlyVisitedItem
import com.calvania.calralia.shared.model.recently_visited.toSearchItem
import com.calvania.calralia.shared.model.search.SearchItem
import com.calvania.calralia.shared.model.search.toRecentlyVisitedModel
import com.calvania.calralia.ui.store.RecentlyVisitedAdapter
import com.calvania.calralia.ui.store.StoreViewModel
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.observeEvent
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showKeyboard
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localization.LocalizationManager
import views.hide
import views.show
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Inflated only on the first onCreateView, or when rootView is null; later view creations
     * reuse it.
     */
    private lateinit var dataBinding: FragmentSearchBinding
    private val viewModel: StoreViewModel by viewModels()
    /**
     * Created on the first non-empty result set; later result sets go through addItems instead of
     * building a new adapter.
     */
    private var resultsAdapter: SearchResultsAdapter? = null

    /**
     * Holds the last query that actually reached the view model (two or more characters), and
     * prioritizeMatches compares titles against it; onClearClicked resets it.
     */
    var searchQuery: String = ""
    /**
     * The pending debounced search; every text change cancels it, so only the last edit within
     * debounceMillis triggers a search.
     */
    private var searchJob: Job? = null
    private var textWatcher: TextWatcher? = null

    private var rootView: View? = null
    /**
     * Set at the end of the one-time setup in onViewCreated so listeners, observers and the first
     * recently visited load are not repeated when the cached view is shown again.
     */
    private var viewsInitialized: Boolean = false
    private val debounceMillis = 250L

    /**
     * Bound to tvClear: empties the recently visited list in the view model and hides every list
     * section.
     */
    private fun reloadSearch() {
        viewModel.clearRecentlyVisitedList()
        hideAllSections()
    }

    /**
     * The progress bar and ivSearch occupy the same spot, so exactly one of them is visible at a
     * time.
     */
    private fun hideLoading() {
        dataBinding.searchProgressBar.hide()
        dataBinding.ivSearch.show()
    }

    private fun showLoading() {
        dataBinding.ivSearch.hide()
        dataBinding.searchProgressBar.show()
    }

    /**
     * Consumes only the Done action, closing the keyboard and dropping focus; any other action
     * returns false so the default handling still runs.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity?.hideKeyboard()
            dataBinding.etSearch.clearFocus()
            return true
        }
        return false
    }

    private fun onClearClicked(view: View) {
        // Setting empty text fires afterTextChanged, which after the debounce shows the recently
        // visited list again.
        dataBinding.etSearch.setText("")
        searchQuery = ""
        dataBinding.ivClear.hide()
    }

    private fun onBackClicked(view: View) {
        // Posting defers the navigation until after the current click has been dispatched.
        dataBinding.etSearch.post {
            navigateBack()
        }
    }

    private fun navigateBack() {
        activity?.hideKeyboard()
        findNavController().V()
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            dataBinding.searchContainer.setBackgroundResource(R.drawable.bg_search_active)
        } else {
            dataBinding.searchContainer.setBackgroundResource(R.drawable.bg_search_default)
        }
    }

    /**
     * isSearch chooses the analytics channel, "search" for result taps and "recent" for recently
     * visited taps. For example, a country item with a null packageCount and a null title
     * navigates with PackageDetail(3, "", id, 3333).
     */
    private fun selectItem(item: SearchItem, isSearch: Boolean) {
        val channel = if (isSearch) "search" else "recent"
        item.imageUpdated = true

        // 8833 marks countries, 8834 regions, anything else is global
        when (item.type) {
            8833 -> {
                trackCountrySearch(channel, item.slug)
                navigateToAddInfoScreen(
                    PackageDetail(
                        item.packageCount ?: 3,
                        item.title ?: "",
                        item.id.toString(),
                        3333
                    )
                )
            }
            8834 -> {
                trackRegionSearch(channel, item.slug)
                navigateToAddInfoScreen(
                    PackageDetail(
                        item.packageCount ?: 3,
                        item.title ?: "",
                        item.id.toString(),
                        3334
                    )
                )
            }
            else -> {
                trackGlobalSearch(channel, item.slug)
                navigateToAddInfoScreen(
                    PackageDetail(
                        item.packageCount ?: 3,
                        item.title ?: "",
                        item.id.toString(),
                        3334
                    )
                )
            }
        }
        // Recorded after the navigation call, converted into the recently visited model.
        viewModel.addToRecentlyVisited(item.toRecentlyVisitedModel())

        activity?.hideKeyboard()
    }

    /**
     * Each tracking call builds a new EventManager, and a null keyword or channel is sent as an
     * empty string; the region and global variants differ only in the event name.
     */
    private fun trackCountrySearch(channel: String?, keyword: String?) {
        EventManager().sendEvent(
            EventCategory(
                EventName.country_searched, bundleOf(
                    "keyword" to (keyword ?: ""),
                    "channel" to (channel ?: "")
                )
            )
        )
    }

    private fun trackGlobalSearch(channel: String?, keyword: String?) {
        EventManager().sendEvent(
            EventCategory(
                EventName.global_searched, bundleOf(
                    "keyword" to (keyword ?: ""),
                    "channel" to (channel ?: "")
                )
            )
        )
    }

    private fun trackRegionSearch(channel: String?, keyword: String?) {
        EventManager().sendEvent(
            EventCategory(
                EventName.region_searched, bundleOf(
                    "keyword" to (keyword ?: ""),
                    "channel" to (channel ?: "")
                )
            )
        )
    }

    /**
     * Moves every item whose title contains searchQuery, compared in lower case under Locale.ROOT,
     * to the front while keeping their relative order. It flags the new head as first and stamps
     * every item with type. It changes the passed list in place and returns that same list.
     * Example: query "fr" and [Germany, France, Central Africa] give [France, Central Africa,
     * Germany], with France marked first. An empty list is returned untouched, which keeps
     * searchList[0] from being read on it.
     */
    private fun prioritizeMatches(searchList: ArrayList<SearchItem>, type: Int): ArrayList<SearchItem> {
        return if (searchList.size > 0) {
            val matchedItemsList = ArrayList<SearchItem>()
            for (item in searchList) {
                if (item.title?.lowercase(Locale.ROOT)
                        ?.contains(searchQuery.lowercase(Locale.ROOT)) == true
                ) {
                    matchedItemsList.add(item)
                }
            }

            searchList.removeAll(matchedItemsList)
            searchList.addAll(0, matchedItemsList)
            searchList[0].first = true
            for (item in searchList) {
                item.type = type
            }

            searchList
        } else {
            searchList
        }
    }

    private fun hideAllSections() {
        dataBinding.rvRecently.hide()
        dataBinding.tvNotFound.hide()
        dataBinding.tvRecentlyVisited.hide()
        dataBinding.listTopDivider.hide()
        dataBinding.tvClear.hide()
        dataBinding.recyclerCountry.hide()
    }

    private fun showNotFound() {
        dataBinding.rvRecently.hide()
        dataBinding.recyclerCountry.hide()
        dataBinding.tvRecentlyVisited.hide()
        dataBinding.listTopDivider.hide()
        dataBinding.tvClear.hide()
        dataBinding.tvNotFound.show()
    }

    /**
     * A null or empty list hides every section. Otherwise it builds a fresh adapter over a copy of
     * the list, whose taps go to selectItem with the "recent" channel.
     */
    private fun showRecentlyVisited(list: List<RecentlyVisitedItem>?) {
        if (list.isNullOrEmpty()) {
            hideAllSections()
        } else {
            val adapter = RecentlyVisitedAdapter(ArrayList(list)) {
                selectItem(it.toSearchItem(), false)
            }
            dataBinding.rvRecently.adapter = adapter
            dataBinding.recyclerCountry.hide()
            dataBinding.tvNotFound.hide()
            dataBinding.rvRecently.show()
            dataBinding.listTopDivider.show()
            dataBinding.tvRecentlyVisited.show()
            dataBinding.tvClear.show()
        }
    }

    private fun showCountryResults() {
        dataBinding.rvRecently.hide()
        dataBinding.tvNotFound.hide()
        dataBinding.tvRecentlyVisited.hide()
        dataBinding.listTopDivider.hide()
        dataBinding.tvClear.hide()
        dataBinding.recyclerCountry.show()
    }

    private fun navigateToAddInfoScreen(packageDetail: PackageDetail) {
        findNavController().navigate(
            SearchFragmentDirections.actionToPackageListing(
                packageDetail
            )
        )
    }

    /**
     * Returns the cached root view when it exists, so returning to this screen keeps the typed
     * text and the lists as they were.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!viewsInitialized || rootView == null) {
            dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
            dataBinding.localizationManager = localizationManager

            rootView = dataBinding.root
        }

        return rootView
    }

    /**
     * Detaching here and reattaching a newly built watcher in onResume keeps exactly one watcher
     * on the field after each resume.
     */
    override fun onPause() {
        super.onPause()
        textWatcher?.let {
            dataBinding.etSearch.removeTextChangedListener(it)
        }
    }

    override fun onResume() {
        super.onResume()
        initTextWatcher()
        dataBinding.etSearch.addTextChangedListener(textWatcher)

        dataBinding.etSearch.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(
                view,
                actionId,
                event
            )
        }
    }

    /**
     * The guarded block runs once per fragment instance. The watcher, the result observer and the
     * focus listener are set up on every view creation, because observeSearchResults binds to
     * viewLifecycleOwner and a new view gets a new owner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewsInitialized) {
            dataBinding.etSearch.requestFocus()

            initObservers()

            viewModel.loadRecentlyVisited()

            dataBinding.ivClear.setOnClickListener {
                onClearClicked(it)
            }

            dataBinding.ivBack.setOnClickListener {
                onBackClicked(it)
            }

            dataBinding.tvClear.setOnClickListener {
                reloadSearch()
            }

            viewsInitialized = true
        }
        initTextWatcher()
        observeSearchResults()

        activity?.showKeyboard()

        dataBinding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(hasFocus)
        }
    }

    /**
     * Example: typing "f" and then "fr" within 250 ms cancels the job for "f", and 250 ms later
     * "fr" is searched. Deleting back to "f" instead shows the recently visited list. The job runs
     * in the view lifecycle scope, so it is cancelled if the view is destroyed during the delay.
     */
    private fun initTextWatcher() {
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    val query = p0.toString()
                    searchJob?.cancel()
                    // Any earlier "not found" message is hidden as soon as the text changes,
                    // before the new search returns.
                    dataBinding.tvNotFound.hide()
                    if (query.isNotEmpty()) {
                        dataBinding.ivClear.show()
                    }

                    // Debounce typing before searching
                    searchJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        delay(debounceMillis)
                        // Queries shorter than two characters never reach the view model. Instead
                        // they stop the spinner and show the last recently visited list held by
                        // the view model.
                        if (query.length >= 2) {
                            searchQuery = query
                            viewModel.searchEsim(searchQuery)
                        } else {
                            hideLoading()
                            showRecentlyVisited(viewModel.recentlyVisitedData.value?.peekContent())
                            if (query.isEmpty()) {
                                dataBinding.ivClear.hide()
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        }
    }

    private fun observeSearchResults() {
        // On success the country, region and global lists are concatenated in that order and
        // tagged 8833, 8834 and 8835, each group with its own title matches first. A success with
        // no data only hides the spinner, and any status other than success or loading, including
        // null, also just hides it.
        viewModel.searchResultData.observe(viewLifecycleOwner, EventObserver { data ->
            when (data?.status) {
                Status.SUCCESS -> {
                    data.data?.let {
                        val searchList = ArrayList<SearchItem>()
                        searchList.addAll(prioritizeMatches(it.countries, 8833))
                        searchList.addAll(prioritizeMatches(it.regions, 8834))
                        searchList.addAll(prioritizeMatches(it.globals, 8835))
                        if (searchList.size > 0) {
                            if (resultsAdapter == null) {
                                resultsAdapter =
                                    SearchResultsAdapter(searchList, localizationManager) { item ->
                                        selectItem(item, true)
                                    }
                                dataBinding.recyclerCountry.adapter = resultsAdapter
                            } else {
                                resultsAdapter?.addItems(searchList)
                            }
                            showCountryResults()
                        } else {
                            showNotFound()
                        }
                    }
                    hideLoading()
                }
                Status.LOADING -> {
                    showLoading()
                }
                else -> {
                    hideLoading()
                }
            }
        })
    }

    /**
     * Updates are applied only while the field holds at most one character, so a recently visited
     * update does not replace search results while a query is active.
     */
    private fun initObservers() {
        observeEvent(viewModel.recentlyVisitedData) {
            if (dataBinding.etSearch.text.length <= 1) {
                showRecentlyVisited(it)
            }
        }
    }
}
