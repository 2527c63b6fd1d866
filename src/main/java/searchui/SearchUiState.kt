package searchui

import com.calralia.sdk.model.RecentlyVisitedItem

/**
 * What the store's search shows: country hits, region and global hits, the recently visited entries
 * and whether a search is running (written from app.store.SearchViewModel, which builds it).
 */
data class SearchUiState(
    val results: List<SearchItemUi> = emptyList(),
    val countries: List<SearchItemUi> = emptyList(),
    val recent: List<RecentlyVisitedItem> = emptyList(),
    val isLoading: Boolean = false,
)
