/*
 * Loads the used assets of one SIM destination page by page and keeps the view state and one-off
 * effects in step with user intents. Selecting a SIM stores its ids, clears the old data, then
 * loads the details and the first page in parallel. Each page result goes through reduce, where
 * mergePages appends it to the list already shown. Later pages are requested only while the last
 * loaded page is a Leaf and no load is running. The stored ids in simDetails are what refresh and
 * paging read back.
 */
package com.calralia.destinationhistory.viewmodel

import androidx.lifecycle.viewModelScope
import com.calralia.common.io.model.PageState
import com.calralia.sdk.model.UniversalSimDestinationAssetStatus
import com.calralia.sdk.model.UniversalSimRequest
import com.calralia.sdk.model.DestinationId
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.sdk.delegate.SdkApi
import language.LanguageCodeHelper
import language.LanguageCodes
import base.BaseViewModel
import resource.Resource
import errors.ErrorMessages
import mapper.AssetMapper
import asset.AssetItem
import kotlinx.coroutines.launch

internal class DestinationHistoryViewModel(
    private val sdk: SdkApi,
    private val languageCodeHelper: LanguageCodeHelper,
) : BaseViewModel<ViewState, Mutation, Effect>(ViewState()) {

    private companion object {
        // Number of assets requested per page.
        const val PAGE_SIZE = 20
    }

    private suspend fun fetchPage(simId: UniversalSimRequest, destinationId: DestinationId, page: Int) {
        mutate(Mutation.SetLoading(true))
        // Only assets with USED status are requested, PAGE_SIZE at a time, for the page number
        // given.
        val result = sdk.listSimAssets(simId, destinationId, UniversalSimDestinationAssetStatus.USED, page, PAGE_SIZE)
        when (result) {
            is Resource.Success -> {
                val pageData = result.value
                // The locale is rebuilt from the current language on every fetch, so dates on
                // later pages follow a language change.
                val locale = Locale.Builder().setLanguage(LanguageCodes.toTag(languageCodeHelper.currentLanguage())).build()
                val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", locale)
                val items = pageData.items.map { AssetMapper.toItem(it, formatter) }
                // With lastPage 3, page 2 becomes Leaf(2) and the next load asks for 3, while page
                // 3 or beyond becomes Last and ends paging.
                val pageValue = when {
                    page >= pageData.lastPage -> PageState.Page.Last
                    else -> PageState.Page.Leaf(page)
                }
                val content: PageState<AssetItem> = when {
                    // Only an empty first page counts as Empty; an empty later page stays Content,
                    // and mergePages then adds nothing.
                    items.isEmpty() && page == 1 -> PageState.Empty("", emptyList())
                    else -> PageState.Content(pageValue, emptyList(), items)
                }
                // The reducer merges this into the existing list rather than replacing it.
                mutate(Mutation.SetPageState(Resource.Success(content)))
            }
            is Resource.Error -> {
                val error = result.error
                // A failing first page replaces the list unless data is already shown; later failures only notify.
                if (page == 1 && state.value.pageState !is Resource.Success) {
                    mutate(Mutation.SetPageState(Resource.Error(error)))
                } else {
                    sendEffect(Effect.ShowMessage(ErrorMessages.messageFor(error)))
                }
            }
            Resource.Idle -> {}
        }
        // Runs after both success and error, so a failed page can be retried through loadNextPage.
        mutate(Mutation.SetLoading(false))
    }

    private fun refresh(simId: UniversalSimRequest, destinationId: DestinationId) {
        viewModelScope.launch {
            // The ids are stored first, so RefreshIntent and loadNextPage can reuse them while
            // both requests run.
            mutate(Mutation.SetSimDetails(Resource.Success(SimDestination(simId, destinationId))))
            mutate(Mutation.SetDestinations(Resource.Idle))
            // Idle is not a Success, so mergePages passes it through unchanged and the previous
            // SIM's items are dropped before page 1 arrives.
            mutate(Mutation.SetPageState(Resource.Idle))
            // Both requests run concurrently, and neither waits for the other.
            launch { fetchSimDetails(simId, destinationId) }
            launch { fetchPage(simId, destinationId, 1) }
        }
    }

    private suspend fun fetchSimDetails(simId: UniversalSimRequest, destinationId: DestinationId) {
        val result = sdk.getSimDetails(simId, destinationId)
        when (result) {
            is Resource.Success -> {
                val sim = result.value
                // A missing product title becomes an empty string.
                mutate(Mutation.SetDestinations(Resource.Success(SimDetails(sim.product().title().orEmpty(), sim.id()))))
            }
            is Resource.Error -> mutate(Mutation.SetDestinations(Resource.Error(result.error)))
            Resource.Idle -> {}
        }
    }

    private fun loadNextPage() {
        val current = state.value
        // Blocks a second request while any page is loading, so the same page is not fetched
        // twice.
        if (current.loading) return
        val simDestination = (current.simDetails as? Resource.Success)?.value ?: return
        val nextPage = currentPageNumber(current.pageState) ?: return

        viewModelScope.launch {
            fetchPage(simDestination.simId, simDestination.destinationId, nextPage)
        }
    }

    // Appends a newly loaded page to the shown content, dropping items whose key is already present.
    private fun mergePages(
        existing: Resource<PageState<AssetItem>>?,
        incoming: Resource<PageState<AssetItem>>,
    ): Resource<PageState<AssetItem>> {
        // Without shown Content (null, Idle, Error or Empty), the incoming result replaces the
        // state as it is.
        val previous = ((existing as? Resource.Success)?.value as? PageState.Content) ?: return incoming
        // An incoming Error or Idle replaces the list, but fetchPage sends Error only when no
        // Success is shown.
        val next = (incoming as? Resource.Success)?.value ?: return incoming
        return when (next) {
            is PageState.Content -> {
                // Earlier items come first, and distinctBy keeps the first occurrence, so a
                // repeated key keeps its earlier position, while the page marker comes from the
                // new page.
                val merged = (previous.items + next.items).distinctBy { it.key }
                Resource.Success(next.copy(items = merged))
            }
            is PageState.Empty -> Resource.Success(previous.copy(page = PageState.Page.Last))
            PageState.Idle -> incoming
        }
    }

    // Returns the number of the page after the last loaded one, or null when there is none to load.
    private fun currentPageNumber(value: Resource<PageState<AssetItem>>?): Int? {
        val content = (value as? Resource.Success)?.value as? PageState.Content ?: return null
        // A Last page gives null, so loadNextPage does nothing.
        val leaf = content.page as? PageState.Page.Leaf ?: return null
        return leaf.value + 1
    }

    override fun reduce(model: ViewState, mutation: Mutation): ViewState = when (mutation) {
        is Mutation.SetSimDetails -> model.copy(simDetails = mutation.value)
        is Mutation.SetDestinations -> model.copy(destinations = mutation.value)
        is Mutation.SetPageState -> model.copy(pageState = mergePages(model.pageState, mutation.value))
        is Mutation.SetLoading -> model.copy(loading = mutation.value)
    }

    fun handleIntent(intent: ViewIntent) =
        when (intent) {
            is ViewIntent.SelectSimIntent -> refresh(UniversalSimRequest(intent.simId), DestinationId(intent.destinationId))
            // Reloads from page 1 with the stored ids, and does nothing until a SIM has been
            // selected.
            ViewIntent.RefreshIntent -> when (val d = state.value.simDetails) {
                is Resource.Success -> refresh(d.value.simId, d.value.destinationId)
                else -> {}
            }
            // Loads the page after the last loaded one, subject to the guards in loadNextPage.
            ViewIntent.RetryIntent -> loadNextPage()
            ViewIntent.OpenIntent -> sendEffect(Effect.NavigateBack)
            // Shows the destination name only after fetchSimDetails has succeeded.
            ViewIntent.ToggleIntent -> when (val d = state.value.destinations) {
                is Resource.Success -> sendEffect(Effect.ShowDestination(d.value.name))
                else -> {}
            }
            is ViewIntent.LoadNextPageIntent -> sendEffect(Effect.ShowError(intent.message))
        }
}
