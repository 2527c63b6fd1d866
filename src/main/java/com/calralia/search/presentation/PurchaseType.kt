package com.calralia.search.presentation

/**
 * The search screen's state: nothing searched yet, a search running, its results in order, or a
 * failed search.
 */
sealed interface PurchaseType {
    data object Idle : PurchaseType
    data object Loading : PurchaseType
    data class Success(val items: List<SearchItemState>) : PurchaseType
    data object Error : PurchaseType
}
