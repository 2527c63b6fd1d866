/*
 * Drives a screen that shows one eSIM item and a paged list of its destinations, turning intents
 * into mutations that reduceState folds into PackagesState, plus one-off effects for navigation
 * and errors. Initialization fetches the item, the SIM list, the legacy-packages flag and a
 * settings value, then loads page 1 for that item. Paging always targets activeItem, falling back
 * to selectedItem, while navigation uses selectedItem. Each fetched page is sorted by asset status
 * and merged into the content already shown. The next page number comes from a Leaf page state.
 */
package com.calralia.packages.viewmodel

import androidx.lifecycle.viewModelScope
import ch.BaseViewModel
import com.calralia.common.io.model.PageState
import com.calralia.sdk.model.UniversalSimDestination
import com.calralia.sdk.model.UniversalSimDestinationAssetStatus
import com.calralia.sdk.model.UniversalSimItem
import com.calralia.sdk.model.UniversalSimRequest
import jt.CalraliaSdk
import kh0.ApiResult
import kotlinx.coroutines.launch
import lo.GetUniversalESimUseCase
import lo.HasLegacyPackagesUseCase
import mapper.ErrorMapper
import wg.GeneralSettingsRepository

class PackagesViewModel(
    private val sdk: CalraliaSdk,
    private val getUniversalESimUseCase: GetUniversalESimUseCase,
    private val hasLegacyPackagesUseCase: HasLegacyPackagesUseCase,
    private val generalSettings: GeneralSettingsRepository
) : BaseViewModel<PackagesState, PackagesMutation, PackagesIntent, PackagesEffect>(
    initial = PackagesState()
) {
    fun handleIntent(intent: PackagesIntent) {
        when (intent) {
            PackagesIntent.Initialize -> initialize()
            PackagesIntent.Back -> sendEffect(PackagesEffect.NavigateBack)
            PackagesIntent.Close -> sendEffect(PackagesEffect.NavigateClose)
            is PackagesIntent.ActivateSim -> activateSim(intent.item)
            PackagesIntent.LoadFirstPage -> launchLoadPage(1)
            PackagesIntent.LoadNextPage -> loadNextPage()
            is PackagesIntent.SelectDestination -> emitSelectDestination(intent.destination)
            PackagesIntent.Refresh -> refresh()
        }
    }

    override fun reduce(state: PackagesState, mutation: PackagesMutation): PackagesState =
        reduceState(state, mutation)

    /**
     * Pure reducer. SetPageState merges with the current page state and clears any error, so an
     * error must be dispatched after it to stay visible.
     */
    fun reduceState(model: PackagesState, mutation: PackagesMutation): PackagesState {
        return when (mutation) {
            is PackagesMutation.SetLoading -> model.copy(isLoading = mutation.value)
            is PackagesMutation.SetSimActive -> model.copy(isSimActive = mutation.value)
            is PackagesMutation.SetHasLegacyPackages -> model.copy(hasLegacyPackages = mutation.value)
            is PackagesMutation.SetSims -> model.copy(sims = mutation.value)
            is PackagesMutation.SetSelectedItem -> model.copy(selectedItem = mutation.value)
            is PackagesMutation.SetActiveItem -> model.copy(activeItem = mutation.value)
            is PackagesMutation.SetPageState ->
                model.copy(pageState = mergePageState(model, mutation.value), error = null)
            is PackagesMutation.SetPageLoading -> model.copy(isPageLoading = mutation.value)
            is PackagesMutation.SetError -> model.copy(error = mutation.value)
            is PackagesMutation.SetSettingValue -> model.copy(settingValue = mutation.value)
            PackagesMutation.ResetPageState -> model.copy(pageState = PageState.Idle, error = null)
        }
    }

    /**
     * Runs each fetch in turn in one coroutine. A failed item or SIM fetch is ignored and leaves
     * those fields unchanged. The isLoading flag drops before the first page loads, because page
     * loading uses its own isPageLoading flag.
     */
    private fun initialize() {
        viewModelScope.launch {
            dispatchMutation(PackagesMutation.SetLoading(true))
            var item: UniversalSimItem? = null
            when (val result = getUniversalESimUseCase()) {
                is ApiResult.Success -> {
                    item = result.value
                    dispatchMutation(PackagesMutation.SetSelectedItem(item))
                    dispatchMutation(PackagesMutation.SetActiveItem(item))
                    dispatchMutation(PackagesMutation.SetSimActive(item.isActive))
                }
                else -> {}
            }
            when (val simsResult = sdk.fetchSims()) {
                is ApiResult.Success -> dispatchMutation(PackagesMutation.SetSims(simsResult.value))
                else -> {}
            }
            dispatchMutation(PackagesMutation.SetHasLegacyPackages(hasLegacyPackagesUseCase()))
            dispatchMutation(PackagesMutation.SetSettingValue(fetchSettingValue()))
            dispatchMutation(PackagesMutation.SetLoading(false))
            // Without an item there is nothing to page, so the state becomes Empty instead of
            // staying Idle.
            if (item != null) {
                loadPage(item, 1)
            } else {
                dispatchMutation(PackagesMutation.SetPageState(PageState.Empty("", emptyList())))
            }
        }
    }

    private fun activateSim(item: UniversalSimItem) {
        viewModelScope.launch {
            // Only activeItem changes here. selectedItem stays the same, so navigation still uses
            // the selected item while paging follows the active item.
            dispatchMutation(PackagesMutation.SetActiveItem(item))
            dispatchMutation(PackagesMutation.ResetPageState)
            loadPage(item, 1)
        }
    }

    private fun launchLoadPage(page: Int) {
        // Reads the active item (or selectedItem) before launching, so a missing item does nothing.
        // Page 1 first resets the state, so the merge starts fresh instead of appending.
        val item = state.value.activeItem ?: state.value.selectedItem ?: return
        viewModelScope.launch {
            if (page == 1) dispatchMutation(PackagesMutation.ResetPageState)
            loadPage(item, page)
        }
    }

    private fun loadNextPage() {
        val model = state.value
        val item = model.activeItem ?: model.selectedItem ?: return
        // Skips the request while a page load is in flight, so taps and refreshes do not ask for
        // the same page twice.
        if (model.isPageLoading) return
        // Only a Leaf page yields a next page, for example Leaf(2) gives 3. Last, Empty and Idle
        // give null, so paging stops.
        val nextPage = currentLeafPage()?.plus(1) ?: return
        viewModelScope.launch { loadPage(item, nextPage) }
    }

    private suspend fun loadPage(item: UniversalSimItem, page: Int) {
        dispatchMutation(PackagesMutation.SetPageLoading(true))
        when (val result = sdk.fetchPage(UniversalSimRequest(item.id), page, PAGE_SIZE)) {
            is ApiResult.Success -> {
                val paged = result.value
                // The page counts as the end when it equals the server's lastPage. With lastPage
                // 3, page 3 becomes Last and page 2 becomes Leaf(2).
                val pageState = if (page == paged.lastPage) PageState.Page.Last
                    else PageState.Page.Leaf(page)
                // A destination sorts by its best-ranked asset, and a destination with no assets
                // gets 3. Assets IN_USE and USED give key 0.
                val sortedItems = paged.items.sortedBy { dest ->
                    dest.assets.minOfOrNull { it.status.rank() } ?: 3
                }
                // An empty page becomes Empty. If content is already shown, mergePageState keeps
                // those items and marks them Last.
                val newState = if (sortedItems.isEmpty()) PageState.Empty("", emptyList()) else
                    PageState.Content(pageState, emptyList(), sortedItems)
                dispatchMutation(PackagesMutation.SetPageState(newState))
            }
            is ApiResult.Failure -> {
                // On failure the page state is set before the error, because SetPageState clears
                // error. The Empty value also ends paging on the content already shown.
                val message = ErrorMapper.errorMessage(result.error)
                dispatchMutation(PackagesMutation.SetPageState(PageState.Empty("", emptyList())))
                dispatchMutation(PackagesMutation.SetError(message))
                sendEffect(PackagesEffect.ShowError(message))
            }
            else -> {}
        }
        // Runs after every result kind, including the ignored ones, so isPageLoading is cleared.
        dispatchMutation(PackagesMutation.SetPageLoading(false))
    }

    private fun refresh() {
        // Refresh depends on selectedItem, not activeItem, so it does nothing before
        // initialization has found an item.
        if (state.value.selectedItem == null) return
        viewModelScope.launch { dispatchMutation(PackagesMutation.SetError(null)) }
        // When content with items is still on a Leaf page, refresh fetches the next page.
        // Otherwise it reloads from page 1 with a reset.
        when (val pageState = state.value.pageState) {
            is PageState.Content -> if (pageState.items.isNotEmpty() && currentLeafPage() != null) {
                loadNextPage()
                return
            }
            else -> {}
        }
        launchLoadPage(1)
    }

    private fun currentLeafPage(): Int? {
        val pageState = state.value.pageState
        // Any state other than Content, or Content whose page is Last, has no leaf page.
        val content = pageState as? PageState.Content ?: return null
        val page = content.page
        return (page as? PageState.Page.Leaf)?.value
    }

    private fun emitSelectDestination(destination: UniversalSimDestination) {
        val item = state.value.selectedItem ?: return
        // The effect carries the selected item's id even when activateSim has switched the active
        // item.
        sendEffect(PackagesEffect.NavigateToDestination(item.id, destination.id))
    }

    private suspend fun fetchSettingValue(): String {
        // A failed settings call or a missing value both give an empty string.
        val result = generalSettings.getSettings(forceUpdate = false).getOrNull()
        return result?.value.orEmpty()
    }

    /**
     * Appends only when both old and new states are Content. ResetPageState sets Idle first, so a
     * page-1 reload replaces the list instead of appending to it. Old items A, B plus new B, C
     * give A, B, C, keeping the earlier B and re-sorting by rank. The result takes its page from
     * the new state.
     */
    private fun mergePageState(model: PackagesState, newPageState: PageState): PageState {
        val previous = model.pageState
        return if (newPageState is PageState.Content && previous is PageState.Content) {
            val combined = (previous.items + newPageState.items)
                .distinctBy { it.id }
                .sortedBy { dest -> dest.assets.minOfOrNull { it.status.rank() } ?: 3 }
            newPageState.copy(items = combined)
        } else if (newPageState is PageState.Empty && previous is PageState.Content) {
            previous.copy(page = PageState.Page.Last)
        } else {
            newPageState
        }
    }

    // Sort order: in use first, then ready to use, then used, then everything else.
    private fun UniversalSimDestinationAssetStatus.rank(): Int = when (this) {
        UniversalSimDestinationAssetStatus.IN_USE -> 0
        UniversalSimDestinationAssetStatus.READY_TO_USE -> 1
        UniversalSimDestinationAssetStatus.USED -> 2
        // These statuses share rank 3 with destinations that have no assets. sortedBy is stable,
        // so tied destinations keep their arrival order.
        UniversalSimDestinationAssetStatus.PENDING,
        UniversalSimDestinationAssetStatus.FAILED,
        UniversalSimDestinationAssetStatus.SETUP_NEEDED,
        UniversalSimDestinationAssetStatus.UNKNOWN -> 3
    }

    private companion object {
        /**
         * Number of destinations requested per page in each fetchPage call.
         */
        private const val PAGE_SIZE = 5
    }
}
