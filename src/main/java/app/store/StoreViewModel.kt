package app.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.AnalyticsEvent
import app.fetch.flow.guard
import app.localization.Babel
import app.localization.getOperatorListGlobalTitle
import app.sdk.delegate.SdkClient
import com.calralia.sdk.model.PackageCategory
import com.calralia.sdk.model.StoreItem
import com.calralia.trek.components.OperatorSimUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import refresh.RefreshPolicy

class StoreViewModel(
    private val sdk: SdkClient,
    private val eventManager: EventTracker
) : ViewModel() {

    private val initialStateProvider = { createLoadingGrid() }
    /**
     * The loading grid is shown until each category's fetch replaces its row.
     */
    private val mutableState = MutableStateFlow(initialStateProvider())

    val uiState = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = initialStateProvider()
    )

    enum class Category {
        Popular, Global, Regional, Local, All
    }

    /**
     * Builds the placeholder grid of loading items, one row per package category.
     */
    private fun createLoadingGrid(): List<List<OperatorSimUI>> {
        // Four rows match the four categories and indexes 0 to 3 in loadCategory.
        return List(4) {
            List(4) { OperatorSimUI.loading() }
        }
    }

    /**
     * Called with Category.All, all four rows refresh; any other value refreshes only its own row
     * and leaves the rest as they are.
     */
    fun loadCategory(category: Category = Category.All, fetch: RefreshPolicy = RefreshPolicy.Default) {
        val targets = listOf(
            Pair(0, PackageCategory.Popular),
            Pair(1, PackageCategory.Global),
            Pair(2, PackageCategory.Regional),
            Pair(3, PackageCategory.Local)
        ).filter {
            when (category) {
                Category.Popular -> it.second == PackageCategory.Popular
                Category.Global -> it.second == PackageCategory.Global
                Category.Regional -> it.second == PackageCategory.Regional
                Category.Local -> it.second == PackageCategory.Local
                Category.All -> true
            }
        }

        // Each category loads in its own coroutine, so rows fill in whatever order their fetches
        // finish, and a slow row never holds back the others.
        targets.forEach { (index, apiCategory) ->
            viewModelScope.launch {
                // The fetch runs inside update, whose lambda is retried if another row changed the
                // state meanwhile, so one row's call may be made more than once.
                mutableState.update {
                    // The state list is copied before being changed; the row index must stay
                    // within the four rows built by createLoadingGrid.
                    val currentPage = it.toMutableList()
                    // A failed fetch leaves an empty row for that category.
                    guard {
                        currentPage[index] = sdk.getStoreItems(apiCategory, fetch)
                            .unwrapOrRaise()
                            .map { storeItem ->
                                if (apiCategory == PackageCategory.Global) {
                                    // Global items show one localized title in place of their own
                                    // title.
                                    storeItem.copy(title = getOperatorListGlobalTitle(Babel))
                                } else {
                                    storeItem
                                }
                            }
                            .mapSimsList()
                    }
                        .getOrElse { currentPage[index] = listOf() }
                    currentPage
                }
            }
        }
    }

    /**
     * Both events are always sent, store page view first.
     */
    fun logStoreVisit() {
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.storePageView)
        )
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.visited_store)
        )
    }

    private fun List<StoreItem>.mapSimsList() = this.map {
        OperatorSimUI(
            imageUrl = it.imageUrl,
            title = it.title,
            formattedPrice = it.formattedPrice,
            currency = it.currency,
            itemId = it.itemId,
            slug = it.slug,
        )
    }
}
